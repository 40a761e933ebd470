/*
 * Registers the diagonal_complete family under its title and icon resources. One ColorSet goes
 * both to init and to the PastelTheme, so the theme reads the same keys the palette offers:
 * primary, secondary and tertiary, the last labelled as the diagonal colour.
 */
package contexts;

import app.map.EntryRegistry;
import colors.ColorSet;
import game.variant.catalog.VariantContext;
import magic.sudoku.pro.R;
import presets.DiagonalCompletePreset;
import themes.PastelTheme;

/**
 * The diagonal_complete family: title, icon, variant names, the PastelTheme session and
 * the colours a player may change.
 */
public class DiagonalCompleteContext extends VariantContext {

    public DiagonalCompleteContext() {
        super(R.string.family_diagonal_complete, R.drawable.variant_single_diagonal_complete_small);
        final ColorSet config = new ColorSet();
        // The registry is an anonymous subclass whose initializer block adds the entries while it
        // is built, capturing config.
        init(config, new DiagonalCompletePreset(), new PastelTheme(config), new EntryRegistry() {
            {
                addEntry(config.primaryKey, R.string.palette_primary, 0);
                addEntry(config.secondaryKey, R.string.palette_secondary, 0);
                addEntry(config.tertiaryKey, R.string.palette_diagonal, 0);
            }
        });
    }
}
