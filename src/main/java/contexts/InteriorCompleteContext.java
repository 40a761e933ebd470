/*
 * Registers the interior_complete family under its title and icon resources. One ColorSet goes
 * both to init and to the NeutralTheme, so the theme reads the same keys the palette offers:
 * primary, secondary and tertiary, the last labelled as the hyper colour.
 */
package contexts;

import app.map.EntryRegistry;
import colors.ColorSet;
import game.variant.catalog.VariantContext;
import magic.sudoku.pro.R;
import presets.InteriorCompletePreset;
import themes.NeutralTheme;

/**
 * The interior_complete family: title, icon, variant names, the NeutralTheme session and
 * the colours a player may change.
 */
public class InteriorCompleteContext extends VariantContext {

    public InteriorCompleteContext() {
        super(R.string.family_interior_complete, R.drawable.variant_single_interior_complete_small);
        final ColorSet config = new ColorSet();
        // The registry is an anonymous subclass whose initializer block adds the entries while it
        // is built, capturing config.
        init(config, new InteriorCompletePreset(), new NeutralTheme(config), new EntryRegistry() {
            {
                addEntry(config.primaryKey, R.string.palette_primary, 0);
                addEntry(config.secondaryKey, R.string.palette_secondary, 0);
                addEntry(config.tertiaryKey, R.string.palette_hyper, 0);
            }
        });
    }
}
