/*
 * Reuses the diagonal factory for interior complete boards. createVariant is inherited, so the
 * same builder and painter draw them. createSpec swaps in a grid styled with a ColorSet and a
 * NeutralTheme, and supports gates on the interior and complete name tests.
 */
package game.variant.puzzle;

import app.map.LayerConfig;
import app.puzzle.BasePatternState;
import app.puzzle.LevelTable;
import app.puzzle.PatternNames;
import colors.ColorSet;
import debug.Assertions;
import themes.NeutralTheme;
import variant.VariantSpec;

/**
 * Creates specs and builders for games whose name is both interior and complete. Their boards
 * mark a third kind of cell (the hyper regions) as the diagonal boards mark their diagonals, so
 * the diagonal builder and painter draw them, here with the neutral theme.
 */
public class InteriorVariantFactory extends game.variant.board.DiagonalVariantFactory {

    @Override
    public VariantSpec createSpec(LayerConfig game) {
        return new InteriorGrid(game);
    }

    @Override
    public boolean supports(LayerConfig game) {
        // Replaces the parent test entirely: a name that is diagonal and complete but not interior
        // is not accepted here.
        return PatternNames.isInterior(game.name) && PatternNames.isComplete(game.name);
    }

    /**
     * Same as the parent's PresetGrid except for the theme; it still needs a ColorSet, since the
     * inherited builder casts the style options to one.
     */
    private static class InteriorGrid extends BasePatternState {

        /**
         * An unparsed shape keeps the base sizes; a parsed shape with no template fails.
         */
        public InteriorGrid(LayerConfig source) {
            super(source);

            String presetName = PatternNames.parseShape(source.name);
            if (presetName != null) {
                int[] grid = LevelTable.templateSizes(presetName);
                if (grid == null) {
                    // fail() always throws, so setSizes below never receives null.
                    Assertions.fail();
                }
                setSizes(grid);
            }

            ColorSet colors = new ColorSet();
            // The theme is built on the same ColorSet it is configured with.
            configure(colors, new NeutralTheme(colors));
        }
    }
}
