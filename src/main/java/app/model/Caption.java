package app.model;

public class Caption {
    public String text;
    public int count;
}
