/*
 * Decodes a bitmap from the app's packaged assets without density scaling.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmaps {

    /**
     * Decodes an image from the app's assets at its own pixel size; null if it cannot be read.
     */
    public static Bitmap load(Context context, String assetName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Without this, BitmapFactory may scale the image by the screen density.
        options.inScaled = false;
        try (InputStream in = context.getAssets().open(assetName)) {
            // decodeStream itself returns null when the data is not an image; the stream is closed
            // after decoding.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // A missing or unreadable asset is logged and reported as null, the same as
            // undecodable data.
            e.printStackTrace();
            return null;
        }
    }
}
