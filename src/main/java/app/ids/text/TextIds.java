/*
 * Holds a single integer text resource identifier as a constant.
 */
package app.ids.text;

public final class TextIds {
    public final static int textRes = 2131689503;
}
