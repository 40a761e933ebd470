/*
 * Draws a hue selector as six vertical columns of fully saturated colour, each spanning 60 degrees
 * of hue, and turns touches into a hue value. layout must run before draw shows anything: it
 * recycles any earlier bitmap, stores the bounds, works out the vertical hue range (minY to maxY),
 * the painted and touch rectangles of each column, and paints all columns into an offscreen
 * bitmap. onTouch and setHue update hue and selectedHue, and draw reads both to blit the bitmap
 * and outline a thumb in the selected column. releaseBitmap frees the bitmap, after which draw
 * does nothing until layout runs again.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class HuePicker {

  // ////////////////////////////////////////////////////////////
  // fields
  // ////////////////////////////////////////////////////////////

  private final Rect bounds = new Rect();
  /**
   * Painted column areas in bitmap coordinates, refilled by each layout call.
   */
  private final Rect[] hueRects = new Rect[6];
  private final Rect fillRect = new Rect();
  private final float[] hueStarts;
  private final float[] hueEnds;
  /**
   * Each column widened by radius / 2 on both sides and spanning the full bitmap height; onTouch
   * uses them as hit areas and draw uses their left and right edges for the thumb.
   */
  private final Rect[] hueTouchRects;
  /**
   * Index 0..5 of the column holding the thumb; it is kept apart from hue because a boundary hue
   * such as 60 is both the end of column 0 and the start of column 1.
   */
  private int selectedHue = 0;
  private float hue = 0;
  /**
   * minY and maxY are the bitmap rows that map to a column's start and end hue, inset by radius +
   * thumbInset so the thumb outline stays inside the bitmap.
   */
  private int minY;
  private int maxY;
  private final Paint fillPaint;
  private final Paint strokePaint;
  private int radius;
  private int thumbInset;
  private final RectF thumbRect;
  private final float[] hsv;
  private int lastColor = 0;
  private Bitmap bitmap = null;

  // ////////////////////////////////////////////////////////////
  // public methods
  // ////////////////////////////////////////////////////////////

  public HuePicker() {

    for (int i = 0; i < 6; ++i) {
      hueRects[i] = new Rect();
    }

    hueStarts = new float[6];
    hueEnds = new float[6];

    hueTouchRects = new Rect[6];
    for (int i = 0; i < 6; ++i) {
      hueTouchRects[i] = new Rect();
    }

    fillPaint = new Paint();
    strokePaint = new Paint();
    thumbRect = new RectF();

    hsv = new float[]{0f, 0f, 0f};
  }

  public void draw(Canvas canvas) {

    if (bitmap == null) {
      return;
    }

    canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);

    // Position of hue within the selected column's span; for hue 90 in column 1, (90 - 60) / 60 =
    // 0.5, so cursorY lands halfway between minY and maxY.
    float weight = (hue - hueStarts[selectedHue]) / (hueEnds[selectedHue] - hueStarts[selectedHue]);
    float cursorY = minY + (maxY - minY) * weight;

    thumbRect.left = bounds.left + hueTouchRects[selectedHue].left;
    thumbRect.right = bounds.left + hueTouchRects[selectedHue].right;

    // The thumb is 2 * thumbInset + 1 pixels tall, centred on cursorY and offset from bitmap to
    // parent coordinates by bounds.
    thumbRect.top = bounds.top + cursorY - thumbInset;
    thumbRect.bottom = bounds.top + cursorY + thumbInset + 1;

    strokePaint.setARGB(255, 255, 255, 255);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(7);
    canvas.drawRoundRect(thumbRect, radius, radius, strokePaint);
  }

  public float getHue() {
    return hue;
  }

  public void layout(Rect bounds, int radius, int thumbInset) {
    // Recycling first means a repeated layout frees the previous bitmap before allocating one for
    // the new size.
    releaseBitmap();

    this.bounds.left = bounds.left;
    this.bounds.right = bounds.right;
    this.bounds.top = bounds.top;
    this.bounds.bottom = bounds.bottom;

    int bitmapWidth = bounds.width();
    int bitmapHeight = bounds.height();

    // For a height of 200 with radius 10 and thumbInset 5, minY is 15 and maxY is 184.
    minY = radius + thumbInset;
    maxY = bitmapHeight - 1 - radius - thumbInset;

    this.radius = radius;
    this.thumbInset = thumbInset;

    // bitmap
    bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(bitmap);
    canvas.drawARGB(255, 175, 175, 175);

    for (int i = 0; i < 6; ++i) {

      // init hues
      hueStarts[i] = i * 60.0f;
      hueEnds[i] = (i + 1) * 60.0f;

      hueRects[i].top = radius;
      hueRects[i].bottom = bitmapHeight - radius;

      // Width minus radius is split into sixths and each left edge is shifted by radius, so a
      // radius-wide gap sits between columns; with width 610 and radius 10, column 0 covers
      // 10..100 and column 1 covers 110..200.
      hueRects[i].left = (bitmapWidth - radius) * i / 6 + radius;
      hueRects[i].right = (bitmapWidth - radius) * (i + 1) / 6;

      hueTouchRects[i].top = 0;
      hueTouchRects[i].bottom = bitmapHeight;
      // The touch areas reach radius / 2 into each gap; in the example above column 0 touches
      // 5..105 and column 1 touches 105..205, and since Rect.contains excludes the right edge, x =
      // 105 belongs only to column 1.
      hueTouchRects[i].left = hueRects[i].left - radius / 2;
      hueTouchRects[i].right = hueRects[i].right + radius / 2;

      // draw edge
      fillPaint.setColor(Color.WHITE);

      // draw top edge
      fillRect.left = hueRects[i].left - radius / 4;
      fillRect.right = hueRects[i].right + radius / 4;

      fillRect.top = minY - 1;
      fillRect.bottom = minY + 2;
      canvas.drawRect(fillRect, fillPaint);

      // draw bottom edge
      fillRect.top = maxY - 1;
      fillRect.bottom = maxY + 2;
      canvas.drawRect(fillRect, fillPaint);

      // draw inside
      hsv[1] = 1;
      hsv[2] = 1;

      fillRect.left = hueRects[i].left;
      fillRect.right = hueRects[i].right;

      for (int y = hueRects[i].top; y < hueRects[i].bottom; y++) {
        // Each row maps linearly from minY..maxY onto the column's 60 degrees, and the clamp
        // repeats the start or end hue in the margins above minY and below maxY; with minY 15 and
        // maxY 184, row 100 of column 0 gives 60 * 85 / 169, about 30.2.
        float val = hueStarts[i] + (hueEnds[i] - hueStarts[i]) * (y - minY) / (maxY - minY);
        val = Math.max(hueStarts[i], Math.min(hueEnds[i], val));
        hsv[0] = val;

        int color = Color.HSVToColor(hsv);
        lastColor = color;

        fillRect.top = y;
        fillRect.bottom = y + 1;
        fillPaint.setColor(color);
        canvas.drawRect(fillRect, fillPaint);
      }
    }
  }

  /**
   * Tests the raw point against bounds, in the same parent coordinates that onTouch receives.
   */
  public boolean containsPoint(int x, int y) {
    return bounds.contains(x, y);
  }

  public void releaseBitmap() {
    if (bitmap != null) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  public void onTouch(float touchX, float touchY) {
    // Converts to bitmap-local coordinates, the frame in which hueTouchRects are stored.
    int x = Math.round(touchX) - bounds.left;
    int y = Math.round(touchY) - bounds.top;

    // The touch rectangles do not overlap, so at most one column matches; a touch outside all of
    // them leaves hue and selectedHue unchanged.
    for (int i = 0; i < 6; ++i) {
      if (hueTouchRects[i].contains(x, y)) {
        selectedHue = i;

        // Clamping makes touches in the top or bottom margin give the column's start or end hue; a
        // touch at maxY in column 2 gives 180.
        float weight = Math.max(0, Math.min(1, (float) (y - minY) / (float) (maxY - minY)));
        hue = hueStarts[selectedHue] + (hueEnds[selectedHue] - hueStarts[selectedHue]) * weight;
      }
    }
  }

  public void setHue(float hue) {
    // Wraps the input into 0..360 with 360 itself kept; for example -30 becomes 330 and 725
    // becomes 5.
    while (hue < 0) {
      hue += 360;
    }
    while (hue > 360) {
      hue -= 360;
    }
    // The hue already held keeps its column: a touch at the bottom of a column gives that
    // column's end hue, which the computation below would put at the top of the next column.
    if (hue == this.hue) {
      return;
    }

    this.hue = hue;
    // floor(hue / 60) picks the column, and the clamp to 5 puts 360 in the last column at weight
    // 1, so the thumb sits at its bottom; 150 selects column 2.
    this.selectedHue = Math.max(0, Math.min(5, (int) Math.round(Math.floor(hue / 60.0f))));
  }
}
