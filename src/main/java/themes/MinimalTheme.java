package themes;

import app.puzzle.BaseStyle;
import geometry.Color2;
import configs.MinimalConfig;

/**
 * Style that puts a fixed color palette on the color keys of a {@link MinimalConfig}.
 */
public class MinimalTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public MinimalTheme(MinimalConfig config)
	{
		super(config);
		// Only two keys are set, both here and in applyPalette.
		theme.colorMap.put(config.primaryKey  , new Color2(0.95f, 0.95f, 0.95f));
		theme.colorMap.put(config.secondaryKey, colorLight);
	}

	/** Sets the palette colors. */
	@Override
	public void applyPalette()
	{
		MinimalConfig config = (MinimalConfig)this.config;
		// This overwrites both keys that the constructor set.
		theme.colorMap.put(config.primaryKey  , new Color2(1.0f, 1.0f, 0.8f));
		theme.colorMap.put(config.secondaryKey, new Color2(0.9f, 0.8f, 1.0f));
	}

}
