/*
 * Holds a single integer layout resource identifier as a constant.
 */
package app.ids;

public final class LayoutIds {
    public final static int layoutRes = 2130903275;
}
