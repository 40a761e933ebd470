package app.model;

import graphics.IntRange;

import java.util.ArrayList;

public class Match {
    public final IntRange start = new IntRange();
    public final IntRange end = new IntRange();
    public final IntRange center = new IntRange();
    public final ArrayList<IntRange> spans = new ArrayList<>();
    public int selected = -1;
}
