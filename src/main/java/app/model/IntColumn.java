/*
 * Wraps one int array; values stays null until it is assigned.
 */
package app.model;

// integer column(=array)
public class IntColumn {
    public int[] values;
}
