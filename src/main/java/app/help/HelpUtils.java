/*
 * Two thin wrappers over platform calls: setting an ImageView's image resource and testing for a
 * file in app-private storage.
 */
package app.help;

import android.content.Context;
import android.widget.ImageView;

public class HelpUtils {

    public static void setIcon(ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }

    /**
     * True if the app's private files directory holds a file of this name.
     */
    public static boolean fileExists(Context context, String fileName) {
        // getFileStreamPath resolves the name inside getFilesDir without creating anything.
        return context.getFileStreamPath(fileName).exists();
    }
}
