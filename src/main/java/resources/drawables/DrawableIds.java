package resources.drawables;

/**
 * Each decimal equals the aapt hex above it, e.g. 0x7f0800ba = 2131230906.
 */
public final class DrawableIds {

    // aapt resource value: 0x7f0800ba
    public static final int iconMarker = 2131230906;

    // aapt resource value: 0x7f080216
    public static final int iconShadow = 2131231254;
}
