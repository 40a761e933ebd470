package shape;

import geometry.Color2;

public class Section {

    public final double width;
    public final double height;

    public final Color2 top;
    public final Color2 bottom;

    public Section(double width, double height, Color2 top, Color2 bottom) {
        this.width = width;
        this.height = height;
        // Stores new Color2 instances built from the arguments rather than the argument
        // references.
        this.top = new Color2(top);
        this.bottom = new Color2(bottom);
    }

}
