package app.model;

import java.util.ArrayList;

public class Season {
    public final ArrayList<Match> rounds = new ArrayList<>();
    public final ArrayList<Round> matches = new ArrayList<>();
    public final ArrayList<IntColumn> cells = new ArrayList<>();
}
