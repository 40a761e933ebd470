/*
 * Draws a grid of Tiles and turns a single-finger press into a cell key for subclasses. Cells
 * whose junction differs from the view's junction are skipped for drawing and touch. onDraw
 * re-lays out cells when the clip changes, then derives one font scale from every frame's text. It
 * then fills the background and paints each visible cell's rounded box, bitmap or text, and
 * outline. Subclasses fill cells, set columnCount and rowCount to nonzero values, call
 * setJunction, and receive presses through onCellSelected.
 */
package magic.mobot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import debug.Assertions;

public abstract class TileBoardView extends View {
    /**
     * Used as the red, green and blue value alike in drawARGB, giving a gray background.
     */
    protected final int backgroundColor;
    /**
     * Also written to all three channels, so text and outlines are black.
     */
    protected final int textColor;
    protected final ArrayList<Tile> cells;
    private final Rect unclippedBounds;
    private final Rect clipBounds;
    private final Paint paint;
    private final Rect textBounds;
    protected int columnCount;
    protected int rowCount;
    private int junction;

    protected TileBoardView(Context context) {
        super(context);
        backgroundColor = 239;
        textColor = 0;
        cells = new ArrayList<>();
        // Starts at -1 on every side so the first clip differs from it and the cells get laid out.
        unclippedBounds = new Rect(-1, -1, -1, -1);
        clipBounds = new Rect();
        paint = new Paint();
        textBounds = new Rect();
    }

    /**
     * Ids of zero or below yield null, which onDraw treats as no icon; density scaling is off and
     * inSampleSize 2 decodes at half width and height.
     */
    protected Bitmap loadBitmap(int resourceId) {
        if (resourceId <= 0) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inDensity = 0;
        opts.inTargetDensity = 0;
        opts.inSampleSize = 2;

        return BitmapFactory.decodeResource(getResources(), resourceId, opts);
    }

    /**
     * Finds the first cell in the current junction whose key matches case-insensitively, returning
     * its list index or -1.
     */
    protected int findCellIndex(String key) {
        int count = cells.size();
        for (int i = 0; i < count; i++) {
            Tile cell = cells.get(i);
            if (cell.junction == junction && cell.key.equalsIgnoreCase(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.getClipBounds(clipBounds);

        // Cells are laid out again unless the clip matches the cached bounds
        boolean boundsUnchanged = (clipBounds.left == unclippedBounds.left) & (clipBounds.right == unclippedBounds.right)
                & (clipBounds.top == unclippedBounds.top) & (clipBounds.bottom == unclippedBounds.bottom);

        int layoutWidth = clipBounds.width();
        int layoutHeight = clipBounds.height();

        // The square cell size is the smaller of column width and row height; a 1080 by 1350 clip
        // with 4 columns and 5 rows gives 270, radius 54, button inset 13.5 and icon inset 27.
        float cellSize = Math.min(layoutWidth / (float) columnCount, layoutHeight / (float) rowCount);
        float buttonRadius = cellSize / 5;
        float buttonInsetSize = cellSize / 20;
        float controlViewIconInset = cellSize / 10;
        // With those numbers textWidth and textSize are both 270 - 54 = 216.
        float textWidth = (layoutWidth / (float) columnCount) - (controlViewIconInset * 2);
        float textSize = (layoutHeight / (float) rowCount) - (controlViewIconInset * 2);
        // Starts at 1 and only shrinks, so every cell's text is drawn at the same size.
        float fontScale = 1;

        int size = cells.size();

        if (!boundsUnchanged) {
            for (int i = 0; i < size; i++) {
                Tile cell = cells.get(i);
                // Integer arithmetic gives cells only the top 25/27 of the height; 1350 becomes
                // 1250.
                cell.layout(layoutWidth, layoutHeight * 25 / 27);
                cell.computeInsetBounds(buttonInsetSize);
                cell.computeIconBounds(controlViewIconInset);
            }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);

        // Every frame of every cell is measured, including other junctions, so the scale does not
        // change when the frame or junction changes.
        for (int i = 0; i < size; i++) {
            Tile cell = cells.get(i);
            int frames = cell.frames.length;

            for (int j = 0; j < frames; j++) {
                String text = cell.frames[j].text;
                if (text != null) {
                    paint.getTextBounds(text, 0, text.length(), textBounds);
                    // A 300-pixel-wide text against a textWidth of 216 brings fontScale down to
                    // 0.72.
                    fontScale = Math.min(fontScale, textWidth / textBounds.width());
                }
            }
        }

        canvas.drawARGB(255, backgroundColor, backgroundColor, backgroundColor);

        for (int i = 0; i < size; i++) {
            Tile cell = cells.get(i);

            if (cell.junction != junction) continue;

            int color = cell.getColor();
            Bitmap bitmap = cell.getBitmap();
            String text = cell.getText();
            paint.setColor(color);
            // Forces the fill to be opaque whatever alpha the frame color carries.
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(cell.insetBounds, buttonRadius, buttonRadius, paint);
            paint.setARGB(255, textColor, textColor, textColor);
            paint.setTextSize(textSize * fontScale);
            // A bitmap takes precedence, so a frame's text shows only when it has no bitmap.
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, cell.iconBounds, null);
            } else if (text != null) {
                paint.getTextBounds(text, 0, text.length(), textBounds);
                // Subtracting the text bounds' center from the box center centers the glyphs,
                // since drawText positions the text by its baseline.
                canvas.drawText(text,
                        cell.insetBounds.centerX() - textBounds.centerX(),
                        cell.insetBounds.centerY() - textBounds.centerY(),
                        paint);
            }
            // The outline reuses the text color still set on paint from the earlier setARGB call.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0f);
            canvas.drawRoundRect(cell.insetBounds, buttonRadius, buttonRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                // A down event with more than one pointer goes straight to the superclass without
                // selecting a cell.
                if (pointerCount != 1) return super.onTouchEvent(event);
                int pointerId = event.getPointerId(event.getActionIndex());
                int primaryIndex = event.findPointerIndex(pointerId);
                // If the pointer index cannot be found, the event is reported as not handled.
                if (primaryIndex < 0) return false;
                float x = event.getX(primaryIndex);
                float y = event.getY(primaryIndex);
                int size = cells.size();
                for (int i = 0; i < size; i++) {
                    Tile cell = cells.get(i);
                    if (cell.junction != junction) continue;
                    // Hit-testing uses cellBounds, so a press on the gap around the drawn box
                    // still selects the cell.
                    if (cell.cellBounds.contains(x, y)) {
                        onCellSelected(cell.key);
                        return super.onTouchEvent(event);
                    }
                }
                // An empty key tells the subclass that the press hit no cell.
                onCellSelected("");
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
            }
            // Any action other than the six listed, such as hover events, reaches Assertions.fail.
            default -> Assertions.fail();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Nothing here requests a redraw, so callers must invalidate the view themselves for the
     * change to show.
     */
    protected void setJunction(int junction) {
        this.junction = junction;
    }

    /**
     * Receives the key of the pressed cell, or an empty string when no cell was hit.
     */
    protected abstract void onCellSelected(String key);
}
