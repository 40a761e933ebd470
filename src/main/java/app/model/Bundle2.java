package app.model;

import java.util.ArrayList;

public class Bundle2 {
    public String name;
    public final ArrayList<Comparison> parts = new ArrayList<>();
}
