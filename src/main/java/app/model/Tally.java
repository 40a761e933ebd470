/*
 * A history table, a count, and two int arrays named givens and solution.
 */
package app.model;

public class Tally {
    public final IntPairTable history = new IntPairTable();
    public int count;
    public int[] givens;
    public int[] solution;
}
