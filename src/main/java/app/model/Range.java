/*
 * Plain pair of integer bounds named start and end.
 */
package app.model;

public class Range {
    public int start;
    public int end;
}
