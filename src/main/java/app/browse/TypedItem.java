/*
 * Base for list items that carry an int type fixed at construction.
 */
package app.browse;

public abstract class TypedItem {
    private final int type;

    protected TypedItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
