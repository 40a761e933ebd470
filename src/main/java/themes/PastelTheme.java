package themes;

import app.puzzle.BaseStyle;
import geometry.Color2;
import configs.PastelConfig;

/**
 * Style that puts a fixed color palette on the color keys of a {@link PastelConfig}.
 */
public class PastelTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public PastelTheme(PastelConfig config)
	{
		super(config);
		// These are the initial colors. applyPalette replaces all three keys.
		theme.colorMap.put(config.primaryKey,   colorLight);
		theme.colorMap.put(config.secondaryKey, colorLight);
		theme.colorMap.put(config.tertiaryKey, new Color2(0.89f, 0.89f, 0.89f));
	}

	/** Sets the palette colors. */
	@Override
	public void applyPalette()
	{
		PastelConfig config = (PastelConfig)this.config;
		// This overwrites every key that the constructor set.
		theme.colorMap.put(config.primaryKey,   new Color2(1.0f, 1.0f, 0.8f));
		theme.colorMap.put(config.secondaryKey, new Color2(0.9f, 0.8f, 1.0f));
		theme.colorMap.put(config.tertiaryKey,  new Color2(0.2f, 0.8f, 0.3f));
	}

}
