/*
 * Holds three doubles that move between a settings document and a Vector3d: store copies the
 * vector in, load copies it out, and the text hooks convert the numbers.
 */
package app.puzzle.fields;

import graphics.Vector3d;
import settings.Setting;

/**
 * Three numbers written as "x y z", whole ones without ".0" and z left out when 0 ("-3.5 3");
 * in a list's text all three 0 is left empty. load fills the given Vector3d; store takes its
 * values.
 */
public class VectorField extends Setting {

    private double x, y, z;

    public VectorField(String path) {
        super(path);
    }

    public void load(Vector3d range) {
        range.x = x;
        range.y = y;
        range.z = z;
    }

    public void store(Vector3d range) {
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
        return number(x) + " " + number(y) + (z == 0 ? "" : " " + number(z));
    }

    /**
     * Whole numbers print without a fraction: 4.0 gives "4", -0.0 gives "0" and 2.5 gives "2.5".
     * Values beyond long range, such as 1e20, fail the cast test and keep Double.toString's form,
     * "1.0E20".
     */
    private static String number(double value) {
        return value == (long) value ? Long.toString((long) value) : Double.toString(value);
    }

    @Override
    protected void fromText(String text) {
        // Needs at least two numbers; a third is optional and any after it are ignored. Text that
        // is not a number throws NumberFormatException.
        String[] parts = text.trim().split("\\s+");
        x = Double.parseDouble(parts[0]);
        y = Double.parseDouble(parts[1]);
        z = parts.length > 2 ? Double.parseDouble(parts[2]) : 0;
    }

    @Override
    protected String toCompact(int level) {
        return x == 0 && y == 0 && z == 0 ? "" : toText();
    }

    @Override
    protected void fromCompact(String text, int level) {
        if (text.isEmpty()) {
            reset();
        } else {
            fromText(text);
        }
    }
}
