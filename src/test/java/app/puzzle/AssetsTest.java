/*
 * Checks the assets as the app reads them. First come the painting and alphabet atlases, both as
 * SudokuApp holds them and as PatternRegistry loads them from an AssetBoardSource, plus a clock
 * text built from alphabet glyph indices. Then comes a generated game for every pattern name,
 * template size and level up to the level table's maximum, each checked cell by cell.
 */
package app.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.browse.SudokuApp;
import app.map.ChartModel;
import app.model.Model;
import app.render.AssetBoardSource;

import java.util.Locale;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import render.IndexPath;
import render.TimeDigits;
import s4.GlyphAtlas;
import solution.PuzzleSolution;

/**
 * The assets as the app reads them: the atlases at the start, and a new game of every variant,
 * size and level from its theme and template (jobs J5, J18).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Test
    public void atlasesLoadAtTheStart() {
        SudokuApp app = SudokuApp.getInstance();
        assertNotNull(app.getPaintingAtlas());
        assertNotNull(app.getAlphabetAtlas());

        AssetBoardSource assets = new AssetBoardSource();
        assertNotNull(PatternRegistry.loadPaintingAtlas(assets).rects.get("plane"));
        GlyphAtlas alphabet = PatternRegistry.loadAlphabetAtlas(assets);
        // Indices above 9 keep these letters off the slots the digits use, since a digit's value
        // is its glyph index.
        assertTrue(alphabet.indexOf("M") > 9);
        assertTrue(alphabet.indexOf("L") > 9);
        // digit values are glyph indices, and the clock finds its separators by name
        IndexPath clock = new IndexPath(12, alphabet);
        TimeDigits time = new TimeDigits();
        // 3723456 ms is 1 h, 2 min and 3.456 s; written with two fraction digits it reads 03.45,
        // so the third digit is cut off, not rounded to 46.
        time.set(3723456L);
        time.write(clock, 2);
        assertEquals("1:02:03.45", clock.toString());
    }

    @Test
    public void everyVariantSizeAndLevelStartsAGame() {
        AssetBoardSource assets = new AssetBoardSource();
        LevelTable table = new LevelTable();
        int games = 0;
        for (String name : PatternRegistry.listPatternNames()) {
            for (int size : LevelTable.templateSizes(PatternNames.parseShape(name))) {
                // Size 4 of single_standard_complete gives single_standard_complete_04/theme.xml;
                // Locale.US keeps the padded digits in ASCII.
                String theme = String.format(Locale.US, "%s_%02d/theme.xml", name, size);
                Model model = ChartModel.loadTheme(assets.readAsset(theme));
                // maxLevelFor returns the highest level index, so adding 1 turns it into a count
                // of levels starting at 0.
                int levels = table.maxLevelFor(name, size) + 1;
                for (int level = 0; level < levels; level++) {
                    PuzzleSolution game = new PuzzleSolution();
                    // loads <name>_<NN>/<level>.xml and verifies the board it makes
                    PuzzleTree.generate(game, new Random(level), model, level, assets);
                    for (int i = 0; i < game.count; i++) {
                        // A given cell must hold its solution value from secondary, and every
                        // other cell must stay -1; the theme path labels any failure.
                        assertEquals(theme, game.given[i] == 1 ? game.secondary[i] : -1, game.values[i]);
                    }
                    games++;
                }
            }
        }
        // The total over all three loops pins the catalogue: adding or dropping a variant, a size
        // or a level changes it.
        assertEquals(763, games);
    }
}
