/*
 * Wraps a view's Context in a ContextThemeWrapper when its attributes or default style name a
 * materialThemeOverlay. The overlay id is resolved first; if it is non-zero and the context is not
 * already a wrapper for that same theme, a wrapper is built and any theme set on the view is
 * forced on top of the overlay. In every other case the original context comes back unchanged.
 */
package theme.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeAttrHelper
{
    private static final int[] THEME_ATTRS;
    private static final int[] ATTR_THEME_OVERLAY;
    
    private static int resolveThemeResourceId(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrHelper.THEME_ATTRS);
        final int androidTheme = typedArray.getResourceId(0, 0);
        final int appTheme = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        // android:theme wins over the app theme attribute; 0 means neither is set.
        return (androidTheme != 0) ? androidTheme : appTheme;
    }
    
    /**
     * defStyleAttr and defStyleRes are passed on as the default style attribute and resource.
     */
    private static int resolveAttrResourceId(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrHelper.ATTR_THEME_OVERLAY, defStyleAttr, defStyleRes);
        final int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }
    
    public static Context wrapContext(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        final int overlayId = resolveAttrResourceId(context, attrs, defStyleAttr, defStyleRes);
        final boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped) {
            final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, overlayId);
            final int themeId = resolveThemeResourceId(context, attrs);
            if (themeId != 0) {
                // Force true lets the view's own theme override the overlay's values wherever both
                // set an attribute.
                themeWrapper.getTheme().applyStyle(themeId, true);
            }
            return themeWrapper;
        }
        return context;
    }
    
    static {
        // Indexes 0 and 1 of the TypedArray follow this order, which resolveThemeResourceId relies
        // on.
        THEME_ATTRS = new int[] { android.R.attr.theme, R.attr.theme };
        ATTR_THEME_OVERLAY = new int[] { R.attr.materialThemeOverlay };
    }
}
