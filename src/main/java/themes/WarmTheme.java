package themes;

import app.puzzle.BaseStyle;
import geometry.RgbaColor;
import styles.TemplateStyles;

/**
 * Style that puts a fixed color palette on the color keys of a {@link TemplateStyles}.
 */
public class WarmTheme extends BaseStyle
{

	//@formatter:off
	/** Creates the style and sets its initial colors.
	 * @param config the configuration holding the color keys
	 */
	public WarmTheme(TemplateStyles config)
	{
		super(config);
		// These are the initial colors. The tertiary color matches the one in execute.
		colors.defaults.put(config.primaryKey  , new RgbaColor(0.95f, 0.95f, 0.95f));
		colors.defaults.put(config.secondaryKey, colorLight);
		colors.defaults.put(config.tertiaryKey , new RgbaColor(0.5f, 0.25f, 0.25f));
	}

	/** Sets the palette colors. */
	@Override
	public void execute()
	{
		TemplateStyles config = (TemplateStyles)this.context;
		colors.defaults.put(config.primaryKey  , new RgbaColor(1.0f, 1.0f, 0.8f));
		colors.defaults.put(config.secondaryKey, new RgbaColor(0.9f, 0.8f, 1.0f));
		// This is the same tertiary value the constructor set, so only the other two keys change.
		colors.defaults.put(config.tertiaryKey , new RgbaColor(0.5f, 0.25f, 0.25f));
	}

}
