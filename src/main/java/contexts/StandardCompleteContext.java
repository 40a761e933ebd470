/*
 * Registers the standard_complete family under its title and icon resources. A ColorScheme, not a
 * ColorSet, goes both to init and to the MinimalTheme, and the palette offers only the primary and
 * secondary keys.
 */
package contexts;

import app.map.EntryRegistry;
import style.ColorScheme;
import game.variant.catalog.VariantContext;
import magic.sudoku.pro.R;
import presets.StandardCompletePreset;
import themes.MinimalTheme;

/**
 * The standard_complete family: title, icon, variant names, the MinimalTheme session and
 * the colours a player may change.
 */
public class StandardCompleteContext extends VariantContext {

    public StandardCompleteContext() {
        super(R.string.family_standard_complete, R.drawable.variant_single_standard_complete_small);
        final ColorScheme config = new ColorScheme();
        // The registry is an anonymous subclass whose initializer block adds the entries while it
        // is built, capturing config.
        init(config, new StandardCompletePreset(), new MinimalTheme(config), new EntryRegistry() {
            {
                addEntry(config.primaryKey, R.string.palette_primary, 0);
                addEntry(config.secondaryKey, R.string.palette_secondary, 0);
            }
        });
    }
}
