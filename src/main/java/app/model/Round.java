package app.model;

import graphics.IntRange;

public class Round {
    public final IntRange start = new IntRange();
    public final IntRange end = new IntRange();
    public final IntRange center = new IntRange();
    public final IntRange rest = new IntRange();
    public int selected = -1;
}
