/*
 * Plain holder pairing a name string with an integer number.
 */
package app.model;

public class Caption {
    public String name;
    public int number;
}
