/*
 * Draws and edits the saturation and value of a color whose hue is set from outside. layout must
 * run before draw or setFromTouch, because it fixes the gradient square, the preview swatch and
 * the pixel range the thumb moves in. draw paints a gradient with saturation left to right and
 * value top to bottom, a ringed thumb at the current pair, and a swatch in the resulting color.
 * setFromTouch maps a point back to that pair.
 */
package app.colorpicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

public class SatValPanel
{
    //-----------------------------------------------------------------------------

    private final Rect bounds = new Rect();

    /**
     * Area of the gradient square, inset from bounds by cornerRadius + thumbRadius so the thumb
     * stays inside bounds.
     */
    private final Rect gradientBounds = new Rect();
    
    private final RectF roundRect = new RectF();

    /**
     * Shared by the background fill and the preview swatch, and recolored before each use.
     */
    private final Paint fillPaint = new Paint();

    private final Paint gradientPaint = new Paint();
    
    private final Paint strokePaint = new Paint();

    /**
     * Scratch buffer for Color.HSVToColor, first filled with the pure hue and then with the
     * current color.
     */
    private final float hsv[] = new float[] { 0f, 0f, 0f };

    private int color = 0;
    
    private float hue = 0.0f;

    private float saturation = 1.0f;

    private float value = 1.0f;

    private int cornerRadius = 0;

    private int thumbRadius = 0;

    /**
     * The thumb's pixel range: saturation 0..1 maps to minX..maxX and value 0..1 maps to
     * minY..maxY.
     */
    private int minY = 0;

    private int maxY = 0;

    private int minX = 0;

    private int maxX = 0;
    
    //-----------------------------------------------------------------------------

    public void draw(final Canvas canvas)
    {
        fillPaint.setColor(0xffafafaf);
        canvas.drawRect(bounds, fillPaint);
        
        // Full saturation and value give the pure hue for the right edge of the saturation
        // gradient.
        hsv[0] = hue;
        hsv[1] = 1.0f;
        hsv[2] = 1.0f;

        color = Color.HSVToColor(hsv);

        // Horizontal gradient from white on the left to the pure hue on the right.
        Shader saturationShader = new LinearGradient(
            gradientBounds.left, gradientBounds.top,
            gradientBounds.right, gradientBounds.top,
            0xffffffff, color,
            Shader.TileMode.CLAMP);

        // Vertical gradient from black at the top to white at the bottom, so value grows downward,
        // matching the thumb's y mapping.
        Shader valueShader = new LinearGradient(
            gradientBounds.left, gradientBounds.top,
            gradientBounds.left, gradientBounds.bottom,
            Color.BLACK, 0xffffffff,
            Shader.TileMode.CLAMP);

        // Multiplying the two gives black along the top, white at the bottom left and the pure hue
        // at the bottom right.
        Shader squareShader =
                new ComposeShader(saturationShader, valueShader, PorterDuff.Mode.MULTIPLY);

        gradientPaint.setShader(squareShader);
        
        canvas.drawRect(gradientBounds, gradientPaint);

        // For example, minX 564, maxX 935 and saturation 0.5 put the thumb at x = 749.5.
        float x = minX + (maxX - minX) * saturation;
        float y = minY + (maxY - minY) * value;

        // A white ring of width 7 with a black ring 7 pixels further out keeps the thumb visible
        // on both light and dark parts of the gradient.
        strokePaint.setARGB(0xff, 0xff, 0xff, 0xff);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(7);
        canvas.drawCircle(x, y, thumbRadius, strokePaint);

        strokePaint.setARGB(0xff, 0x00, 0x00, 0x00);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(7);
        canvas.drawCircle(x, y, thumbRadius + 7, strokePaint);

        // The preview swatch shows the full selected color, which uses the current saturation and
        // value.
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = value;
        
        this.color = Color.HSVToColor(hsv);

        fillPaint.setColor(color);
        
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, fillPaint);
    }

    //-----------------------------------------------------------------------------

    public float getSaturation() {
        return saturation;
    }

    //-----------------------------------------------------------------------------

    public float getValue() {
        return value;
    }

    //-----------------------------------------------------------------------------

    public void layout(final Rect rect, final int cornerRadius, final int thumbRadius)
    {
        bounds.left = rect.left;
        bounds.right = rect.right;
        bounds.top = rect.top;
        bounds.bottom = rect.bottom;

        this.cornerRadius = cornerRadius;
        this.thumbRadius = thumbRadius;

        int h = rect.height();
        // Splits the panel at three quarters of its height. For example, top 0 and bottom 800 give
        // splitY = 600: the gradient sits above, the preview below.
        int splitY = rect.bottom - h / 4;
        
        // With left 500, right 1000, corner 31 and thumb 33, the gradient spans x 564..936 and the
        // thumb range is 564..935.
        gradientBounds.left = rect.left + cornerRadius + thumbRadius;
        gradientBounds.right = rect.right - cornerRadius - thumbRadius;
        gradientBounds.top = rect.top + cornerRadius + thumbRadius;
        gradientBounds.bottom = splitY - cornerRadius - thumbRadius;

        minY = rect.top + cornerRadius + thumbRadius;
        // maxY and maxX are one pixel less than the gradient's bottom and right edges, which Rect
        // treats as exclusive.
        maxY = splitY - 1 - cornerRadius - thumbRadius;

        minX = rect.left + cornerRadius + thumbRadius;
        maxX = rect.right - 1 - cornerRadius - thumbRadius;

        roundRect.left = rect.left + cornerRadius + thumbRadius;
        roundRect.right = rect.right - cornerRadius - thumbRadius;
        // The swatch starts cornerRadius below the split and ends cornerRadius above the bottom,
        // and has the gradient's horizontal inset.
        roundRect.top = splitY + cornerRadius;
        roundRect.bottom = rect.bottom - cornerRadius;
    }

    //-----------------------------------------------------------------------------

    public boolean containsPoint(int x, int y) {
        // Tests the whole panel, including the margins and the preview, so a touch there still
        // moves the thumb after clamping.
        return bounds.contains(x, y);
    }

    //-----------------------------------------------------------------------------

    public void setHue(float hue) {
        this.hue = hue;
    }

    //-----------------------------------------------------------------------------

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    //-----------------------------------------------------------------------------

    public void setValue(float value) {
        this.value = value;
    }

    //-----------------------------------------------------------------------------

    public void setFromTouch(float x, float y)
    {
        // Inverts the mapping in draw and clamps to 0..1; for example, x = 749.5 with minX 564 and
        // maxX 935 gives 185.5 / 371 = 0.5, and a touch left of minX gives 0.
        float s = Math.max(0.0f, Math.min(1.0f, (x - minX) / (maxX - minX)));
        float v = Math.max(0.0f, Math.min(1.0f, (y - minY) / (maxY - minY)));
        this.saturation = s;
        this.value = v;
    }

    //-----------------------------------------------------------------------------

}
