package colorutil;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Utility class for working with colors in Android applications, specifically
 * focused on accessing color attributes from the current theme and blending colors
 * with different alpha values.
 */
public class ColorUtils {

	/**
	 * Resolves a TypedValue integer from a theme attribute.
	 *
	 * @param context the context used to resolve the attribute
	 * @param attr the attribute ID to resolve
	 * @param defaultValue the default value to return if the attribute cannot be resolved
	 * @return the resolved integer value, or the default if not found
	 */
	public static int resolveThemeInt(Context context, int attr, int defaultValue) {
		TypedValue value = MaterialAttributes.resolve(context, attr);
		// A null result from the resolver means the attribute was not found, and the default is
		// returned.
		return value != null? value.data : defaultValue;
	}

	/**
	 * Retrieves a named color from the theme.
	 *
	 * @param context the context used to resolve the color
	 * @param attr the color attribute ID
	 * @param name a name for the color
	 * @return the resolved color integer
	 */
	public static int getNamedColor(Context context, int attr, String name) {
		return MaterialColors.getColor(context, attr, name);
	}

	/**
	 * Retrieves a color attribute from a view’s context theme.
	 *
	 * @param view the view whose context theme will be used
	 * @param attr the color attribute ID
	 * @return the resolved color integer
	 */
	public static int getViewColor(View view, int attr) {
		return MaterialColors.getColor(view, attr);
	}

	/**
	 * Resolves an integer theme attribute from a view’s context.
	 *
	 * @param view the view whose context theme will be used
	 * @param attr the attribute ID
	 * @param defaultValue the default value to return if not found
	 * @return the resolved integer value, or the default if not found
	 */
	public static int resolveViewAttr(View view, int attr, int defaultValue) {
		// Resolves against the view's own context, so a themed context changes the result.
		return resolveThemeInt(view.getContext(), attr, defaultValue);
	}

	/**
	 * Composites the second color over the first.
	 *
	 * @param colorA the first color (base)
	 * @param colorB the second color (overlay)
	 * @return the blended color
	 */
	public static int blendColors(int colorA, int colorB) {
		// compositeColors receives the arguments in reverse order: overlay first, then base.
		return androidx.core.graphics.ColorUtils.compositeColors(colorB, colorA);
	}

	/**
	 * Composites the second color, with its alpha scaled by the ratio, over the first.
	 *
	 * @param colorA the first color (base)
	 * @param colorB the second color (overlay)
	 * @param ratio the factor applied to the alpha of the second color
	 * @return the blended color
	 */
	public static int blendWithAlpha(int colorA, int colorB, float ratio) {
		// Only the overlay's alpha is scaled. For example, alpha 255 at ratio 0.5 gives
		// round(127.5) = 128. A ratio of 1 keeps the alpha, and a ratio of 0 makes the overlay
		// fully transparent.
		return blendColors(colorA, androidx.core.graphics.ColorUtils.setAlphaComponent(colorB, Math.round(ratio * Color.alpha(colorB))));
	}

	/**
	 * Blends two color attributes from a theme using a specified ratio.
	 *
	 * @param view the view whose context theme will be used
	 * @param attr1 the first color attribute ID
	 * @param attr2 the second color attribute ID
	 * @param ratio the factor applied to the alpha of the second color
	 * @return a blended color integer
	 */
	public static int blendViewColors(View view, int attr1, int attr2, float ratio) {
		int color1 = getViewColor(view, attr1);
		int color2 = getViewColor(view, attr2);
		// color2 is the overlay and color1 is the base.
		return blendWithAlpha(color1, color2, ratio);
	}
}
