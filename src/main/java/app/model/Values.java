/*
 * Wraps one int array, null until it is assigned.
 */
package app.model;

public class Values {
    public int[] values;
}
