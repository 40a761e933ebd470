/*
 * Holds one cell of a tile board: its span on a columns-by-rows sheet, the frames it can show, and
 * three rectangles derived from a host size. layout must run before computeInsetBounds and
 * computeIconBounds, because both read cellBounds. The getters return fields of
 * frames[frameIndex], so frames must be set and frameIndex must be in range before any of them is
 * called.
 */
package magic.mobot.view;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class Tile {
    public final RectF cellBounds;
    public final RectF insetBounds;
    public final RectF iconBounds;
    public final int columns;
    public final int rows;
    public final int sheetLeft;
    public final int sheetBottom;
    public final int sheetRight;
    public final int sheetTop;
    public String key;
    public TileFrame[] frames;
    public int frameIndex;
    /**
     * TileBoardView draws and hit-tests this cell only while this value equals its own junction.
     */
    public int junction;

    public Tile(int sheetLeft, int sheetRight, int columns, int sheetTop,
                int sheetBottom, int rows) {
        this.sheetLeft = sheetLeft;
        this.sheetRight = sheetRight;
        this.columns = columns;
        this.sheetTop = sheetTop;
        this.sheetBottom = sheetBottom;
        this.rows = rows;
        cellBounds = new RectF();
        insetBounds = new RectF();
        iconBounds = new RectF();
    }

    public int getColor() {
        return frames[frameIndex].color;
    }

    public Bitmap getBitmap() {
        return frames[frameIndex].bitmap;
    }

    public String getText() {
        return frames[frameIndex].text;
    }

    public void layout(int hostWidth, int hostHeight) {
        // Sheet edges are scaled by hostWidth - 1 over the column count; for example, hostWidth
        // 1081, 4 columns, sheetLeft 1 and sheetRight 2 give left 270 and right 540.
        cellBounds.left = sheetLeft * (float) (hostWidth - 1) / columns;
        cellBounds.right = sheetRight * (float) (hostWidth - 1) / columns;
        cellBounds.top = sheetTop * (float) (hostHeight - 1) / rows;
        cellBounds.bottom = sheetBottom * (float) (hostHeight - 1) / rows;
    }

    public void computeIconBounds(float inset) {
        // abs keeps width and height positive even if the edges were given in reverse order.
        float width = Math.abs(cellBounds.right - cellBounds.left);
        float height = Math.abs(cellBounds.bottom - cellBounds.top);
        float centerX = (cellBounds.right + cellBounds.left) / 2;
        float centerY = (cellBounds.bottom + cellBounds.top) / 2;
        // The icon is a square centered in the cell, with side equal to the shorter edge; a 270 by
        // 180 cell with inset 18 gives a square 144 wide.
        float radius = Math.min(width, height) / 2;

        iconBounds.left = (centerX - radius) + inset;
        iconBounds.right = (centerX + radius) - inset;
        iconBounds.top = (centerY - radius) + inset;
        iconBounds.bottom = (centerY + radius) - inset;
    }

    /**
     * Each side moves inward by insetSize; an inset larger than half the cell leaves left greater
     * than right.
     */
    public void computeInsetBounds(float insetSize) {
        insetBounds.left = cellBounds.left + insetSize;
        insetBounds.right = cellBounds.right - insetSize;
        insetBounds.top = cellBounds.top + insetSize;
        insetBounds.bottom = cellBounds.bottom - insetSize;
    }
}
