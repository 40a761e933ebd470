package resources.views;

/**
 * Each decimal equals the aapt hex above it, e.g. 0x7f090002 = 2131296258.
 */
public final class ViewIds {

    // aapt resource value: 0x7f090002
    public static final int viewIdFirst = 2131296258;

    // aapt resource value: 0x7f090016
    public static final int viewIdSecond = 2131296278;
}
