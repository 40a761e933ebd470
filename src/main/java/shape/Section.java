package shape;

import geometry.RgbaColor;

public class Section {

    public final double width;
    public final double height;

    public final RgbaColor top;
    public final RgbaColor bottom;

    public Section(double width, double height, RgbaColor top, RgbaColor bottom) {
        this.width = width;
        this.height = height;
        // Stores new RgbaColor instances built from the arguments rather than the argument
        // references.
        this.top = new RgbaColor(top);
        this.bottom = new RgbaColor(bottom);
    }

}
