/*
 * Holds two fixed integer resource identifiers as compile-time constants.
 */
package app.ids2;

public final class ResourceIds {
    public static final int iconResourceA=0x7f03002f;
    public static final int iconResourceB=0x7f03028a;
}
