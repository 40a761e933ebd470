/*
 * Holds one triangle as three public vertex indices; the three-argument constructor and set fill
 * all three, and the empty constructor leaves them at 0.
 */
package l4;

/**
 * A triangle as three vertex indices.
 */
public class Face {
    public int first;
    public int second;
    public int third;

    public Face() {
    }

    public Face(int first, int second, int third) {
        set(first, second, third);
    }

    public void set(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
