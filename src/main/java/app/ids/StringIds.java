/*
 * Holds a single integer string resource identifier as a constant.
 */
package app.ids;

public final class StringIds {
    public final static int stringRes = 2131755766;
}
