/*
 * Plain holder of a label and three integer fields.
 */
package app.model;

public class Measurement {
    public String label;
    public int value;
    public int stamp;
    public int extra;
}
