/*
 * Picks the tab icon style from the device's smallest screen width in dp.
 */
package help;

import android.content.Context;

/**
 * How the main screen's tabs show their icons: on large screens (600dp and wider) as plain images
 * at their own size, otherwise as tab icons that the tab layout sizes and tints.
 */
public class TabStyle {
    public static boolean useImageIcons(Context context) {
        // smallestScreenWidthDp does not change when the screen rotates, so a device gets the same
        // style in both orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
