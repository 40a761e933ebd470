/*
 * Parses an inline theme with ChartModel.loadTheme and checks where each section lands in the
 * model. It then feeds an inline template to PuzzleTree.loadTemplate through a BoardSource that
 * asserts the asset key it is asked for. Last, it checks that a document with another root, or
 * with an element the reader does not know, throws IllegalStateException.
 */
package app.puzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.map.BoardSource;
import app.map.ChartModel;
import app.model.Model;
import app.model.Summary;
import app.util.PixelCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A theme and a template document read through the program's loaders into the model (job J18).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LevelXmlTest {
    /**
     * Each cohort line lists the groups of one cell, in cell order; the place, the fence and the
     * joint each appear once, so index 0 of every list is checked.
     */
    private static final String THEME = """
            <theme>
              <stamp><title>single_standard_complete</title><order>4</order></stamp>
              <logic><order>4</order>
                <entry_list><cohort>0 2</cohort><cohort>0 3</cohort><cohort>1 2</cohort><cohort>1 3</cohort></entry_list>
              </logic>
              <scene><place_list><place><marker>1</marker><center>0.5 0.5 0</center><upward>0 1 0</upward>
                <corner_list><corner>0 0 0</corner><corner>1 1 0</corner></corner_list></place></place_list></scene>
              <quasi><fence_list><fence><specie>cell</specie><assort>2</assort></fence></fence_list></quasi>
              <bound><joint_list><joint><indexA>0</indexA><indexB>1</indexB></joint></joint_list></bound>
            </theme>""";

    private static final String TEMPLATE = """
            <suite><stamp><title>single_standard_complete</title><order>4</order></stamp>
              <board_list><board><complex>3</complex><gold_list>1 2 2 1</gold_list><mask_list>1 0 0 1</mask_list>
                <bond><large_list>1</large_list><small_list>0</small_list></bond></board></board_list>
            </suite>""";

    @Test
    public void themeAndTemplateParseIntoTheModel() {
        Model model = ChartModel.loadTheme(THEME);
        assertEquals("single_standard_complete", model.header.name);
        assertEquals(4, model.header.number);
        assertEquals(4, model.layout.groupsOfCell.size());
        // The fourth cohort, "1 3", becomes the groups of cell 3.
        assertArrayEquals(new int[] {1, 3}, model.layout.groupsOfCell.get(3).values);
        // The reader fills only the cell-to-group direction and leaves cellsOfGroup empty.
        assertEquals(0, model.layout.cellsOfGroup.size());
        assertEquals(1, model.season.places.get(0).selected);
        // The reader maps marker to selected, center to start, upward to center and the corner
        // list to spans, so corner (1 1 0) is span 1 with y = 1.0.
        assertEquals(0.5, model.season.places.get(0).start.x, 0.0);
        assertEquals(1.0, model.season.places.get(0).center.y, 0.0);
        assertEquals(1.0, model.season.places.get(0).spans.get(1).y, 0.0);
        // assort becomes the value, and stamp, which has no element, keeps -1.
        assertEquals(2, model.board.cells.get(0).value);
        assertEquals(-1, model.board.cells.get(0).stamp);
        // The joint's indexB of 1 becomes the range's end.
        assertEquals(1, model.stage.ranges.get(0).end);

        Summary summary = new Summary();
        // Level 3 with the header's name and order 4 forms the key
        // single_standard_complete_04/003.xml: the order is padded to two digits and the level to
        // three.
        PuzzleTree.loadTemplate(summary, model, 3, new BoardSource() {
            @Override
            public String readAsset(String key) {
                assertEquals("single_standard_complete_04/003.xml", key);
                return TEMPLATE;
            }

            @Override
            public PixelCanvas createCanvas(int width, int height) {
                return null;
            }
        });
        // gold_list becomes the solution, mask_list the givens and the bond's large_list the first
        // history list.
        assertArrayEquals(new int[] {1, 2, 2, 1}, summary.entries.get(0).solution);
        assertArrayEquals(new int[] {1, 0, 0, 1}, summary.entries.get(0).givens);
        assertArrayEquals(new int[] {1}, summary.entries.get(0).history.first);

        // A document with another root, or an element the reader does not know, is refused.
        assertThrows(IllegalStateException.class, () -> ChartModel.loadTheme(TEMPLATE));
        assertThrows(IllegalStateException.class, () -> ChartModel.loadTheme("<theme><trial/></theme>"));
    }
}
