/*
 * Converts between a Bitmap and single-line base64 text of its PNG bytes. encode compresses and
 * then encodes, and decode reverses both steps.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps as base64 PNG text, the form used in data: URLs and in serialized board lists.
 */
public class BitmapEncoder {

    /**
     * Null for a null bitmap.
     */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP leaves out line breaks, so the text stays on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Null for text that holds no decodable image.
     */
    public static Bitmap decode(String text) {
        // DEFAULT accepts text with or without line breaks. Text that is not base64 throws
        // IllegalArgumentException here.
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
