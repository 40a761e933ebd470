package game.variant.board;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartModel;
import app.map.ChartProvider;
import app.map.LayerConfig;
import app.map.SelectionState;
import app.puzzle.BasePatternState;
import app.puzzle.BaseStyle;
import app.puzzle.BaseRenderer;
import app.puzzle.LevelTable;
import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import app.puzzle.PuzzleActivity;
import app.puzzle.PuzzleTree;
import app.puzzle.SceneBuilderAdapter;
import app.puzzle.ScaledRenderer;
import s4.Handler2;
import atlas.PaintingAtlas;
import debug.Assertions;
import colors.ColorSet;
import themes.PastelTheme;
import variant.VariantBase;
import variant.VariantSpec;

import java.util.Locale;
import java.util.Random;

/**
 * Creates specs and builders for games whose name is both diagonal and complete.
 */
public class DiagonalVariantFactory implements variant.VariantFactory {

    @Override
    public VariantSpec createSpec(LayerConfig game) {
        return new PresetGrid(game);
    }

    @Override
    public boolean supports(LayerConfig game) {
        // Both name checks must pass; a diagonal name that is not complete is rejected.
        return PatternNames.isDiagonal(game.name) && PatternNames.isComplete(game.name);
    }

    @Override
    public VariantBase createVariant(VariantSpec spec, ChartProvider zip, BoardSource resources) {
        return new ThemedBoardBuilder(spec, zip, resources);
    }

    /**
     * Builds the renderer, styles, puzzle, board, activity and painter for one variant, then hands
     * them all to setup.
     */
    private static class ThemedBoardBuilder extends BaseRenderer {

        /**
         * initializes the board model
         */
        public ThemedBoardBuilder(VariantSpec spec, ChartProvider zip, BoardSource resources) {
            super(spec, zip, resources);

            // init
            LayerConfig sweep = getOwner().getSource();
            ColorSet rules = (ColorSet) getOwner().getDimensions();
            BaseStyle layout = (BaseStyle) getOwner().getOptions();
            PaintingAtlas painting = PatternRegistry.loadPaintingAtlas(resources);
            Handler2 alphabet = PatternRegistry.loadAlphabetAtlas(resources);
            // Theme folder is the name plus zoom padded to two digits, e.g. name "x" with minZoom
            // 5 reads "x_05/theme.xml".
            String sub = sweep.name + "_" + String.format(Locale.US, "%02d", sweep.minZoom);
            String xml1 = provider.lookupString(sub + "/theme.xml");

            // populate
            ScaledRenderer renderer = new ScaledRenderer(sweep, renderState);
            ChartModel styles = new ChartModel(sweep, painting, alphabet, renderState, xml1);
            SelectionState renderer2 = new SelectionState(styles.model.layout);
            PuzzleTree puzzle = new PuzzleTree(
                    provider, styles, sweep.flat);
            // With visible set, the seed is 0, so newGame repeats the same puzzle every time;
            // otherwise the clock seeds it.
            Random random = new Random(sweep.visible ? 0 : System.currentTimeMillis());
            // The game is generated before the puzzle is passed to the board and the activity.
            puzzle.newGame(random);
            BoardModel board = new BoardModel(
                    config, styles, renderer2, puzzle, sweep.draggable);
            PuzzleActivity shape = new PuzzleActivity(
                    config, styles, renderer2, board, sweep, alphabet);
            CellHighlighter painter = new CellHighlighter(sweep, rules, layout, renderer, styles, board, painting, alphabet, renderState);

            // done
            setup(renderer, renderer2, styles, painter, new SceneBuilderAdapter(rules, renderer, styles, painter, alphabet, renderState), shape, board);

        }

    }

    private static class PresetGrid extends BasePatternState {

        /**
         * An unparsed shape keeps the base sizes; a parsed shape with no template fails.
         */
        public PresetGrid(LayerConfig sweep) {
            super(sweep);

            // grid sizes
            String presetName = PatternNames.parseShape(sweep.name);
            if (presetName != null) {
                int[] grid = LevelTable.templateSizes(presetName);
                if (grid == null) {
                    Assertions.fail();
                }
                setBlockIndices(grid);
            }

            // theme colors
            ColorSet rules = new ColorSet();
            // The theme is built on the same ColorSet that is applied with it.
            configure(rules, new PastelTheme(rules));

        }

    }

}
