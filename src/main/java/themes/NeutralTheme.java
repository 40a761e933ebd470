package themes;

import app.puzzle.BaseStyle;
import geometry.Color2;
import configs.NeutralConfig;

/**
 * Style that puts a fixed color palette on the color keys of a {@link NeutralConfig}.
 */
public class NeutralTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public NeutralTheme(NeutralConfig config)
	{
		super(config);

		// These are the initial colors. applyPalette replaces all three keys, using the same
		// values as PastelTheme.
		theme.colorMap.put(config.primaryKey,   colorLight);
		theme.colorMap.put(config.secondaryKey, colorLight);
		theme.colorMap.put(config.tertiaryKey, new Color2(0.89f, 0.89f, 0.89f));
	}

	/** Sets the palette colors. */
	@Override
	public void applyPalette()
	{
		NeutralConfig config = (NeutralConfig)this.config;
		// This overwrites every key that the constructor set.
		theme.colorMap.put(config.primaryKey,   new Color2(1.00f, 1.00f, 0.80f));
		theme.colorMap.put(config.secondaryKey, new Color2(0.90f, 0.80f, 1.00f));
		theme.colorMap.put(config.tertiaryKey,  new Color2(0.20f, 0.80f, 0.30f));
	}

}
