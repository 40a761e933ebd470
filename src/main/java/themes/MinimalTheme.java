package themes;

import app.puzzle.BaseStyle;
import geometry.RgbaColor;
import style.ColorScheme;

/**
 * Style that puts a fixed color palette on the color keys of a {@link ColorScheme}.
 */
public class MinimalTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public MinimalTheme(ColorScheme config)
	{
		super(config);
		// Only two keys are set, both here and in execute.
		colors.defaults.put(config.primaryKey  , new RgbaColor(0.95f, 0.95f, 0.95f));
		colors.defaults.put(config.secondaryKey, colorLight);
	}

	/** Sets the palette colors. */
	@Override
	public void execute()
	{
		ColorScheme config = (ColorScheme)this.context;
		// This overwrites both keys that the constructor set.
		colors.defaults.put(config.primaryKey  , new RgbaColor(1.0f, 1.0f, 0.8f));
		colors.defaults.put(config.secondaryKey, new RgbaColor(0.9f, 0.8f, 1.0f));
	}

}
