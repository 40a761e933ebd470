/*
 * Registers the standard_moreless family under its title and icon resources. One TemplateStyles
 * goes both to init and to the WarmTheme, so the theme reads the same keys the palette offers:
 * primary, secondary and tertiary, the last labelled as the chain colour.
 */
package contexts;

import app.map.EntryRegistry;
import styles.TemplateStyles;
import game.variant.catalog.VariantContext;
import magic.sudoku.pro.R;
import presets.StandardMorelessPreset;
import themes.WarmTheme;

/**
 * The standard_moreless family: title, icon, variant names, the WarmTheme session and
 * the colours a player may change.
 */
public class StandardMorelessContext extends VariantContext {

    public StandardMorelessContext() {
        super(R.string.family_standard_moreless, R.drawable.variant_single_standard_moreless_small);
        final TemplateStyles config = new TemplateStyles();
        // The registry is an anonymous subclass whose initializer block adds the entries while it
        // is built, capturing config.
        init(config, new StandardMorelessPreset(), new WarmTheme(config), new EntryRegistry() {
            {
                addEntry(config.primaryKey, R.string.palette_primary, 0);
                addEntry(config.secondaryKey, R.string.palette_secondary, 0);
                addEntry(config.tertiaryKey, R.string.palette_chain, 0);
            }
        });
    }
}
