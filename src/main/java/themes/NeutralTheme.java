package themes;

import app.puzzle.BaseStyle;
import geometry.RgbaColor;
import colors.ColorSet;

/**
 * Style that puts a fixed color palette on the color keys of a {@link ColorSet}.
 */
public class NeutralTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public NeutralTheme(ColorSet config)
	{
		super(config);

		// These are the initial colors. execute replaces all three keys, using the same
		// values as PastelTheme.
		colors.defaults.put(config.primaryKey,   colorLight);
		colors.defaults.put(config.secondaryKey, colorLight);
		colors.defaults.put(config.tertiaryKey, new RgbaColor(0.89f, 0.89f, 0.89f));
	}

	/** Sets the palette colors. */
	@Override
	public void execute()
	{
		ColorSet config = (ColorSet)this.context;
		// This overwrites every key that the constructor set.
		colors.defaults.put(config.primaryKey,   new RgbaColor(1.00f, 1.00f, 0.80f));
		colors.defaults.put(config.secondaryKey, new RgbaColor(0.90f, 0.80f, 1.00f));
		colors.defaults.put(config.tertiaryKey,  new RgbaColor(0.20f, 0.80f, 0.30f));
	}

}
