/*
 * Radio button whose context is wrapped by ThemeAttrHelper before construction. It applies a
 * buttonTint from XML and can instead tint itself with colors built from the theme's
 * colorControlActivated, colorOnSurface and colorSurface. That theme tint list is built once and
 * cached. On attach it is reapplied only when theme colors are on and no tint is set.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

import colorutil.ColorUtils;
import theme.attrs.ThemeAttrHelper;

public class ThemedCompoundButton extends AppCompatRadioButton {
    private static final int defStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * ColorStateList takes the first state set that matches, and each row here lines up by index
     * with the colors array built below.
     */
    private static final int[][] enabledStates = new int[][] {
        new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
        new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
        new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
        new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
    };

    private ColorStateList themeTintList;
    private boolean useMaterialThemeColors;

    public ThemedCompoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    /**
     * Colors are resolved from the theme on the first call only. Later theme changes are not
     * picked up while this list stays cached.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int colorControlActivated = ColorUtils.getViewColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ColorUtils.getViewColor(this, R.attr.colorOnSurface);
            int colorSurface = ColorUtils.getViewColor(this, R.attr.colorSurface);

            int[] colors = new int[enabledStates.length];
            // Checked and enabled uses the activated color at full alpha, unchecked and enabled
            // uses on-surface at 0.54, and both disabled states use on-surface at 0.38, each
            // combined with the surface color.
            colors[0] = ColorUtils.blendWithAlpha(colorSurface, colorControlActivated, 1.0F);
            colors[1] = ColorUtils.blendWithAlpha(colorSurface, colorOnSurface, 0.54F);
            colors[2] = ColorUtils.blendWithAlpha(colorSurface, colorOnSurface, 0.38F);
            colors[3] = ColorUtils.blendWithAlpha(colorSurface, colorOnSurface, 0.38F);
            themeTintList = new ColorStateList(enabledStates, colors);
        }

        return themeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking for an existing tint first means a buttonTint from XML, set in the constructor,
        // wins over the theme colors.
        if (useMaterialThemeColors && (CompoundButtonCompat.getButtonTintList(this) == null)) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the button tint to null, which removes any tint, including one set from
     * XML.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors)
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        else
            CompoundButtonCompat.setButtonTintList(this, null);
    }

    public ThemedCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs, so the parent sees the themed context, and
        // getContext below returns the wrapped one.
        super(ThemeAttrHelper.wrapContext(context, attrs, defStyleAttr, defStyle), attrs, defStyleAttr);
        Context themedContext = getContext();

        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyle);
        if (typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint))
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, typedArray, R.styleable.MaterialRadioButton_buttonTint));

        // Only the flag is stored here; the theme tint list is applied later, when the view is
        // attached to a window.
        useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        typedArray.recycle();
    }
}
