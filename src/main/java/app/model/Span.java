/*
 * Plain pair of integer bounds named from and to.
 */
package app.model;

public class Span {
    public int from;
    public int to;
}
