package geometry;

/**
 * A pooled 3-D axis; AxisPool only builds them.
 */
public class Axis {
}
