package app.model;

import java.util.ArrayList;

public class Layout {
    public int count;
    public final ArrayList<IntColumn> rows = new ArrayList<>();
    public final ArrayList<IntColumn> cols = new ArrayList<>();
}
