package resources.views;

/**
 * The decimal equals the aapt hex above it: 0x7f0e0000 = 2131623936.
 */
public final class MenuIds {

    // aapt resource value: 0x7f0e0000
    public static final int menuRootId = 2131623936;
}
