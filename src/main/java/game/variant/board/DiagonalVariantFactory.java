/*
 * Plugs the diagonal complete boards into the variant catalogue. supports accepts a game only when
 * its name passes both tests. createSpec wraps the game in a PresetGrid, which takes grid sizes
 * from the level table and configures a ColorSet with a PastelTheme. createVariant builds the
 * whole board, and its builder casts the owner's style options and theme to ColorSet and
 * BaseStyle.
 */
package game.variant.board;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartModel;
import app.map.GameTasks;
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
import s4.GlyphAtlas;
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
        // Every call makes a new grid; nothing is cached between games.
        return new PresetGrid(game);
    }

    @Override
    public boolean supports(LayerConfig game) {
        // Both name checks must pass; a diagonal name that is not complete is rejected.
        return PatternNames.isDiagonal(game.name) && PatternNames.isComplete(game.name);
    }

    @Override
    public VariantBase createVariant(VariantSpec spec, GameTasks config, BoardSource resources) {
        // resources is passed on to the builder, which loads both atlases from it.
        return new ThemedBoardBuilder(spec, config, resources);
    }

    /**
     * Builds the renderer, styles, puzzle, board, activity and painter for one variant, then hands
     * them all to setup.
     */
    private static class ThemedBoardBuilder extends BaseRenderer {

        /**
         * initializes the board model
         */
        public ThemedBoardBuilder(VariantSpec spec, GameTasks config, BoardSource resources) {
            // The base class is set up first because getOwner, assets and pools are used below.
            super(spec, config, resources);

            // init
            LayerConfig source = getOwner().getSource();
            // These casts throw ClassCastException if the owner holds other types.
            ColorSet colors = (ColorSet) getOwner().getStyleOptions();
            BaseStyle theme = (BaseStyle) getOwner().getTheme();
            // Loaded once per builder and shared by the model, activity and painter below.
            PaintingAtlas painting = PatternRegistry.loadPaintingAtlas(resources);
            GlyphAtlas alphabet = PatternRegistry.loadAlphabetAtlas(resources);
            // Theme folder is the name plus size padded to two digits, e.g. name "x" with size
            // 5 reads "x_05/theme.xml".
            String folderName = source.name + "_" + String.format(Locale.US, "%02d", source.size);
            // The theme text is handed to ChartModel together with the atlases.
            String themeXml = assets.readAsset(folderName + "/theme.xml");

            // populate
            ScaledRenderer renderer = new ScaledRenderer(source, pools);
            // The model comes before the selection, which is built from its layout, and before
            // every later object that takes it.
            ChartModel model = new ChartModel(source, painting, alphabet, pools, themeXml);
            SelectionState selection = new SelectionState(model.model.layout);
            PuzzleTree tree = new PuzzleTree(
                    assets, model, source.cleanNotes);
            // With visible set, the seed is 0, so newGame repeats the same puzzle every time;
            // otherwise the clock seeds it.
            Random random = new Random(source.visible ? 0 : System.currentTimeMillis());
            // The game is generated before the puzzle is passed to the board and the activity.
            tree.newGame(random);
            // The board receives the selection and a tree that already holds a puzzle, plus the
            // source's keepFocus flag.
            BoardModel board = new BoardModel(
                    config, model, selection, tree, source.keepFocus);
            PuzzleActivity activity = new PuzzleActivity(
                    config, model, selection, board, source, alphabet);
            // The painter takes nearly every piece built above, so it is created last.
            CellHighlighter painter = new CellHighlighter(source, colors, theme, renderer, model, board, painting, alphabet, pools);

            // done
            setup(renderer, selection, model, painter, new SceneBuilderAdapter(colors, renderer, model, painter, alphabet, pools), activity, board);

        }

    }

    /**
     * Spec for one game: grid sizes from the shape parsed out of its name, and a ColorSet with a
     * PastelTheme as its style.
     */
    private static class PresetGrid extends BasePatternState {

        /**
         * An unparsed shape keeps the base sizes; a parsed shape with no template fails.
         */
        public PresetGrid(LayerConfig source) {
            super(source);

            // grid sizes
            String presetName = PatternNames.parseShape(source.name);
            if (presetName != null) {
                int[] grid = LevelTable.templateSizes(presetName);
                if (grid == null) {
                    // fail() always throws, so setSizes below never receives null.
                    Assertions.fail();
                }
                setSizes(grid);
            }

            // theme colors
            ColorSet colors = new ColorSet();
            // The theme is built on the same ColorSet that is applied with it.
            configure(colors, new PastelTheme(colors));

        }

    }

}
