package theme.attrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Wraps a context in the theme overlay named by the view's attributes.
 */
public class ThemeAttrHelper
{
    private static final int[] THEME_ATTRS;
    private static final int[] ATTR_THEME_OVERLAY;
    
    private static int resolveThemeResourceId(final Context context, final AttributeSet set) {
        final TypedArray typedArray = context.obtainStyledAttributes(set, ThemeAttrHelper.THEME_ATTRS);
        // If both attributes are set, the first THEME_ATTRS entry wins. A 0 result means neither
        // is set.
        final int resourceId = typedArray.getResourceId(0, 0);
        final int resourceId2 = typedArray.getResourceId(1, 0);
        typedArray.recycle();
        return (resourceId != 0) ? resourceId : resourceId2;
    }
    
    /**
     * n and n2 are passed on as the default style attribute and default style resource.
     */
    private static int resolveAttrResourceId(final Context context, final AttributeSet set, final int n, final int n2) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, ThemeAttrHelper.ATTR_THEME_OVERLAY, n, n2);
        final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
    
    public static Context wrapContext(final Context context, final AttributeSet set, final int n, final int n2) {
        final int resolveAttrResourceId = resolveAttrResourceId(context, set, n, n2);
        // If the context already wraps this same overlay, it is reused so the same theme is not
        // nested twice.
        final boolean b = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == resolveAttrResourceId;
        if (resolveAttrResourceId != 0 && !b) {
            final ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, resolveAttrResourceId);
            final int resolveThemeResourceId = resolveThemeResourceId(context, set);
            if (resolveThemeResourceId != 0) {
                // force=true lets the resolved theme override values from the overlay.
                themeWrapper.getTheme().applyStyle(resolveThemeResourceId, true);
            }
            return themeWrapper;
        }
        return context;
    }
    
    static {
        THEME_ATTRS = new int[] { 16842752, R.attr.theme };
        ATTR_THEME_OVERLAY = new int[] { R.attr.materialThemeOverlay };
    }
}
