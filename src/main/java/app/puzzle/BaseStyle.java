/*
 * Abstract Session whose constructor fills the default color table: the fixed "background" key
 * plus twelve keys taken from StyleOptions each get an RGBA value. The three shared colors come
 * from the static block and back the background and the light, dark and red pairs, while the
 * others are made fresh for each instance.
 */
package app.puzzle;

import geometry.RgbaColor;
import app.map.Session;
import app.motion.StateMap;
import java.util.Objects;

public abstract class BaseStyle extends Session 
{
    protected static final RgbaColor colorLight;
    protected static final RgbaColor colorDark;
    protected static final RgbaColor colorAccent;
    
    protected BaseStyle(final StyleOptions options) {
        super(options);
        final StateMap colorMap = this.colors.defaults;
        Objects.requireNonNull(options);
        colorMap.put("background", BaseStyle.colorLight);
        // The only entry given an explicit alpha; 0 makes it fully transparent.
        colorMap.put(options.transparentKey, new RgbaColor(0.0f, 0.0f, 0.0f, 0.0f));
        colorMap.put(options.darkBlueKey, new RgbaColor(0.0f, 0.0f, 0.6f));
        colorMap.put(options.primaryDarkKey, BaseStyle.colorDark);
        colorMap.put(options.secondaryDarkKey, BaseStyle.colorDark);
        colorMap.put(options.grayKey, new RgbaColor(0.52f, 0.52f, 0.52f));
        colorMap.put(options.darkGrayKey, new RgbaColor(0.48f, 0.48f, 0.48f));
        colorMap.put(options.greenKey, new RgbaColor(0.2f, 0.9f, 0.3f));
        colorMap.put(options.lightBlueKey, new RgbaColor(0.7f, 0.7f, 1.0f));
        colorMap.put(options.primaryRedKey, BaseStyle.colorAccent);
        colorMap.put(options.primaryLightKey, BaseStyle.colorLight);
        colorMap.put(options.secondaryRedKey, BaseStyle.colorAccent);
        colorMap.put(options.secondaryLightKey, BaseStyle.colorLight);
    }
    
    static {
        // Near-white, near-black and pure red, shared by every style.
        colorLight = new RgbaColor(0.99f, 0.99f, 0.99f);
        colorDark = new RgbaColor(0.01f, 0.01f, 0.01f);
        colorAccent = new RgbaColor(1.0f, 0.0f, 0.0f);
    }
}
