package app.puzzle.fields;

import graphics.IntRange;
import settings.Setting;

/**
 * Three numbers written as "x y z". load fills the given IntRange; store takes its values.
 */
public class VectorField extends Setting {

    private double x, y, z;

    public VectorField(String path) {
        super(path);
    }

    public void load(IntRange range) {
        range.x = x;
        range.y = y;
        range.z = z;
    }

    public void store(IntRange range) {
        x = range.x;
        y = range.y;
        z = range.z;
    }

    @Override
    public void reset() {
        x = 0;
        y = 0;
        z = 0;
    }

    @Override
    protected String toText() {
        return x + " " + y + " " + z;
    }

    @Override
    protected void fromText(String text) {
        String[] parts = text.trim().split("\\s+");
        x = Double.parseDouble(parts[0]);
        y = Double.parseDouble(parts[1]);
        z = Double.parseDouble(parts[2]);
    }
}
