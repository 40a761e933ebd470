/*
 * Describes one variant for display: title and image resource ids, a size label, a thumbnail
 * encoded from the chosen image, and capability flags that default to selectable, unlocked and
 * timed.
 */
package game.variant.catalog;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.browse.SudokuApp;
import app.imaging.BitmapEncoder;

import java.util.Locale;

import magic.sudoku.pro.R;

public abstract class VariantInfo {
    protected final int size;

    // miscellaneous
    public final int titleRes;
    public final int imageRes;
    public final int altImageRes;

    protected VariantInfo(String variantName, int size, int difficulty, int titleRes, int largeImageRes, int smallImageRes) {
        this.size = size;
        this.titleRes = titleRes;
        this.imageRes = largeImageRes;
        this.altImageRes = smallImageRes;
    }

    public String loadThumbnail(Activity owner, boolean large) {
        Resources resources = owner.getResources();
        // A large thumbnail uses the id passed as largeImageRes, otherwise the one passed as
        // smallImageRes. The decoded bitmap goes straight to BitmapEncoder, and its String result
        // is returned.
        int imageRes = getImageRes(large);
        Bitmap b1 = BitmapFactory.decodeResource(resources, imageRes);
        return BitmapEncoder.encode(b1);
    }

    public int getImageRes(boolean large) {
        if (large) {
            return imageRes;
        } else {
            return altImageRes;
        }
    }

    // resources
    public String getLegacyLabel() {
        Resources resources = SudokuApp.getInstance().getResources();
        return resources.getString(R.string.highscores_legacy, 180);
    }

    public String getSizeLabel() {
        return String.format(Locale.US, "%d\u00D7%d", size, size);
    }

    public String getTitle(Resources resources) {
        return resources.getString(titleRes);
    }

    /**
     * These are default answers; subclasses can override them because none of these methods is
     * final.
     */
    public boolean isSelectable() {
        return true;
    }

    // capabilities
    public boolean isLocked() {
        return false;
    }

    public boolean showsTimer() {
        return true;
    }
}
