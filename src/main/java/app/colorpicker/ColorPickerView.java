/*
 * Shows a color picker that splits its clip area into a hue panel on the left half and a
 * saturation/value panel on the right half, and turns touches into a selected color. A touch is
 * sent to whichever panel contains it. Hue, saturation and value are then read back into the
 * shared hsv array and pushed to both panels, so the saturation/value gradient follows the new
 * hue. The result is stored as a packed int and as an RgbColor with channels in 0..1. setColor
 * runs the same sync the other way, and the panels are laid out inside onDraw only when the clip
 * bounds change.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import gfx.RgbColor;

public class ColorPickerView extends View
{
    //-----------------------------------------------------------------------------

    private final HuePicker huePanel    = new HuePicker();

    private final SatValPanel satValPanel = new SatValPanel();

    /**
     * Clip bounds used for the last layout; starting at -1 on every side makes the first draw
     * normally see a change and lay the panels out.
     */
    private final Rect previousBounds  = new Rect(-1,-1,-1,-1);
    
    /**
     * Scratch rect: it first receives the clip bounds, then during layout it is reused as the rect
     * of each panel in turn.
     */
    private final Rect currentBounds   = new Rect(-1,-1,-1,-1);

    /**
     * Shared buffer of hue in degrees, saturation and value, filled by the panels or
     * Color.colorToHSV and read by Color.HSVToColor.
     */
    private final float hsv[]   = new float[] { 1f, 1f, 1f };

    private int color = 0;

    /**
     * Selected color with channels in 0..1, kept in step with color and handed out by copyColorTo.
     */
    private final RgbColor selectedColor = new RgbColor();
    
    //-----------------------------------------------------------------------------

    private int pointerId;

    //-----------------------------------------------------------------------------

    public ColorPickerView(Context context) {
        super(context);

        // -1 means no pointer is tracked, so touch events are rejected until an ACTION_DOWN
        // records one.
        pointerId = -1;
    }
    
    //-----------------------------------------------------------------------------
    
    private void updateSelection(float x, float y)
    {
        // Rounded copies serve the integer Rect containment tests, while the panels still get the
        // exact float position.
        final int ix = Math.round(x);
        final int iy = Math.round(y);

        // The two checks are independent; a point outside both panels changes nothing, so the
        // read-back in onTouchEvent returns the previous values.
        if (huePanel.containsPoint(ix, iy)) {
            huePanel.onTouch(x, y);
        }

        if (satValPanel.containsPoint(ix, iy)) {
            satValPanel.setFromTouch(x, y);
        }
    }

    //-----------------------------------------------------------------------------

    private float getHue() { return huePanel.getHue(); }

    private float getSaturation() { return satValPanel.getSaturation(); }

    private float getValue() { return satValPanel.getValue(); }

    //-----------------------------------------------------------------------------

    private void pushHsvToPanels()
    {
        // The saturation/value panel gets the hue as well, because its gradient and preview are
        // drawn for that hue.
        huePanel.setHue(hsv[0]);
        satValPanel.setHue(hsv[0]);
        satValPanel.setSaturation(hsv[1]);
        satValPanel.setValue(hsv[2]);
    }

    //-----------------------------------------------------------------------------

    public void copyColorTo(RgbColor dstColor) {
        // Copies into the caller's object, so the caller does not share this view's selectedColor.
        dstColor.set(this.selectedColor);
    }
    
    //-----------------------------------------------------------------------------

    public void resetHuePanel() {
        huePanel.releaseBitmap();
        // The next draw lays the panels out again, which rebuilds the bitmap.
        previousBounds.set(-1, -1, -1, -1);
    }

    //-----------------------------------------------------------------------------

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        canvas.getClipBounds(currentBounds);

        // Each side is compared on its own; any difference makes same false and triggers a layout.
        boolean same = true;
        same &= previousBounds.left == currentBounds.left;
        same &= previousBounds.right == currentBounds.right;
        same &= previousBounds.top == currentBounds.top;
        same &= previousBounds.bottom == currentBounds.bottom;

        // The new bounds are saved here first, because the layout below overwrites currentBounds
        // with each panel's rect.
        previousBounds.left = currentBounds.left;
        previousBounds.right = currentBounds.right;
        previousBounds.top = currentBounds.top;
        previousBounds.bottom = currentBounds.bottom;

        // lay the panels out again only when the clip bounds changed
        if (!same)
        {
            int w = previousBounds.width();
            int h = previousBounds.height();

            // Both radii scale with the view but are capped; for example, a 1000 x 800 clip gives
            // roundRadius = min(32, 31) = 31 and thumbRadius = min(48, 33) = 33.
            int roundRadius = Math.min(32, w / 32);
            int thumbRadius = Math.min(48, h / 24);
            
            int boundsLeft   = previousBounds.left;
            int boundsMiddle = boundsLeft + w / 2;

            currentBounds.top = previousBounds.top;
            currentBounds.bottom = previousBounds.bottom;

            // With left 0 and width 1000, the hue panel spans 0..500 and the saturation/value
            // panel spans 500..1000 at full height.
            currentBounds.left = boundsLeft;
            currentBounds.right = boundsMiddle;

            huePanel.layout(currentBounds, roundRadius, thumbRadius);

            currentBounds.left = boundsMiddle;
            currentBounds.right = previousBounds.right;

            satValPanel.layout(currentBounds, roundRadius, thumbRadius);
        }
        
        // Both panels are drawn on every frame, whether or not a layout happened.
        huePanel.draw(canvas);
        satValPanel.draw(canvas);
    }

    //-----------------------------------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The masked action drops the pointer-index bits, so the switch matches plain action
        // codes.
        final int action = event.getActionMasked();

        boolean changesSelection = false;
        
        switch(action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The gesture follows the pointer that went down by its id, because a pointer's
                // index within the event can change when other fingers come and go.
                pointerId = event.getPointerId(event.getActionIndex());
                changesSelection = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                changesSelection = true;
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                changesSelection = true;
                break;
            }
        }

        // All other actions are consumed without changing the selection.
        if (!changesSelection) {
            return true;
        }

        // No ACTION_DOWN has been seen yet, so there is no pointer to follow.
        if (pointerId == -1) {
            return false;
        }

        int idx = event.findPointerIndex(pointerId);
        
        // The tracked pointer is not part of this event.
        if (idx < 0) {
            return false;
        }
        
        float x = event.getX(idx);
        float y = event.getY(idx);
        
        updateSelection(x, y);

        // Reads all three components back, even those the touch did not change.
        hsv[0] = getHue();
        hsv[1] = getSaturation();
        hsv[2] = getValue();

        // Pushes the values back so a hue change also reaches the saturation/value panel's
        // gradient.
        pushHsvToPanels();
        
        this.color = Color.HSVToColor(hsv);

        // Each 0..255 channel is scaled to 0..1, for example 255 becomes 1.0 and 128 becomes about
        // 0.502.
        selectedColor.r = red(color) / 255.0f;
        selectedColor.g = green(color) / 255.0f;
        selectedColor.b = blue(color) / 255.0f;

        invalidate();

        return true;
    }

    //-----------------------------------------------------------------------------

    public void setColor(final RgbColor c)
    {
        this.selectedColor.set(c);

        // Channels in 0..1 are scaled to 0..255 and rounded, for example 0.5 becomes round(127.5)
        // = 128.
        int r = Math.round(c.r * 255.0f);
        int g = Math.round(c.g * 255.0f);
        int b = Math.round(c.b * 255.0f);
        
        // The packed int has no alpha bits, which colorToHSV does not need because it reads only
        // red, green and blue.
        int rgb = toRgb(r, g, b);

        this.color = rgb;
        
        Color.colorToHSV(rgb, hsv);

        pushHsvToPanels();
        
        invalidate();
    }

    //-----------------------------------------------------------------------------
    
    public static int toRgb(int r, int g, int b)
    {
        // Packs the channels as 0xRRGGBB, for example r = 0x12, g = 0x34, b = 0x56 gives 0x123456;
        // a channel above 255 would spill into the channel above it.
        return (((r << 8) + g) << 8) + b;
    }
    
    //-----------------------------------------------------------------------------
    
    public static int red(int col) {
        // The mask drops the alpha byte, so both alpha-less and opaque colors give the same
        // channel.
        return (col >> 16) & 0xFF;
    }
    
    //-----------------------------------------------------------------------------
    
    public static int green(int col) {
        return (col >> 8) & 0xFF;
    }
    
    //-----------------------------------------------------------------------------
    
    public static int blue(int col) {
        return (col)      & 0xFF;
    }
    
    //-----------------------------------------------------------------------------    

}
