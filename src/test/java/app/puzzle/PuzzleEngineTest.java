/*
 * Builds variants through PatternRegistry, where findFactoryFor picks a spec from name, size and
 * level and createFactory assembles the parts with the asset source. It then plays on the
 * BoardModel's PuzzleTree: pencil marks, values, undo, branches, deletion, promotion and a win.
 * Helpers find the first cell that is neither given nor filled and the child node created for a
 * branch value. Other tests check the catalogue's families against its names and the Validator
 * against generated solutions and the orientation of moreless signs.
 */
package app.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.LayerConfig;
import app.map.NameSet;
import app.map.TimedGame;
import app.model.IntColumn;
import app.model.Model;
import app.model.Range;
import app.render.AssetBoardSource;
import app.tree.Node;
import game.variant.catalog.VariantByName;
import game.variant.catalog.VariantContext;
import game.variant.catalog.VariantInfoFactory;
import java.util.ArrayList;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import solution.Bits;
import solution.PuzzleSolution;
import solver.Validator;
import variant.VariantBase;
import variant.VariantSpec;

/**
 * The variant catalogue and the puzzle engine as the game screen uses them: PatternRegistry builds
 * a board from its theme asset, PuzzleTree plays it from its template assets.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleEngineTest {
    private final AssetBoardSource assets = new AssetBoardSource();

    private VariantBase build(String name, int size, int level) {
        VariantSpec spec = PatternRegistry.findFactoryFor(new LayerConfig(name, size, level));
        return PatternRegistry.createFactory(spec, new RenderSet(null, null, null, null, null), assets);
    }

    /**
     * Scans upward from the starting cell and stops at the first cell that is not given and holds
     * no value (negative). There is no bound check, so the caller needs an empty cell to exist at
     * or after from.
     */
    private static int firstEmpty(PuzzleSolution s, int from) {
        int cell = from;
        while (s.given[cell] != 0 || s.values[cell] >= 0) {
            cell++;
        }
        return cell;
    }

    /**
     * Matches a child by its branch valueIndex, looking up each key in the tree's node map;
     * returns null when no child has that value.
     */
    private static String childFor(PuzzleTree tree, Node parent, int valueIndex) {
        for (String key : parent.info.children) {
            if (tree.nodes.get(key).info.valueIndex == valueIndex) {
                return key;
            }
        }
        return null;
    }

    @Test
    public void catalogHasTwentyTwoVariantsInFourFamilies() {
        ArrayList<String> names = PatternRegistry.listPatternNames();
        ArrayList<NameSet> sets = new ArrayList<>();
        for (String family : PatternRegistry.listBaseNames()) {
            VariantContext context = VariantByName.fromName(family);
            assertNotNull(family, context.getTheme());
            sets.add(context.getNames());
        }
        // fails unless the families hold every name exactly once
        PatternRegistry.verifyNameSets(names, sets);
        assertEquals(22, names.size());
        LevelTable clues = new LevelTable();
        for (String name : names) {
            // With size and level at -1 the spec is still found by name, and its size list must
            // match the template sizes one for one.
            VariantSpec spec = PatternRegistry.findFactoryFor(new LayerConfig(name, -1, -1));
            int[] sizes = LevelTable.templateSizes(PatternNames.parseShape(name));
            assertEquals(name, sizes.length, spec.getSizes().size());
            for (int size : sizes) {
                assertTrue(name, clues.maxLevelFor(name, size) >= 0);
            }
            // Every variant labels size 9 as 9×9, with the multiplication sign.
            assertEquals(name, "9\u00D79", VariantInfoFactory.createWith(name, 9, 0).getSizeLabel());
        }
    }

    /**
     * Every variant at every size builds its board with a new game at its top level, and a pencil
     * mark, a value, undo, a branch and a win work on it.
     */
    @Test
    public void everyVariantBuildsAndPlays() {
        LevelTable clues = new LevelTable();
        for (String name : PatternRegistry.listPatternNames()) {
            for (int size : LevelTable.templateSizes(PatternNames.parseShape(name))) {
                String what = name + " " + size;
                int levels = clues.maxLevelFor(name, size) + 1;
                // levels - 1 is the top level, so each board is built at its hardest template.
                VariantBase parts = build(name, size, levels - 1);
                BoardModel board = parts.getBoardModel();
                PuzzleTree tree = board.tree;
                PuzzleSolution root = tree.getCurrent().solution;
                int cell = firstEmpty(root, 0);
                // v is the cell's solution value, and w = (v + 1) % width is another value that
                // wraps to 0, so width 4 with v = 3 gives w = 0.
                int v = root.secondary[cell];
                int w = (v + 1) % root.width;
                tree.setFlag(cell, w);
                assertTrue(what, Bits.contains(root.bits[cell], w));
                tree.setValue(cell, v);
                assertEquals(what, v, root.values[cell]);
                // Undoing the value restores -1 but keeps the mark set before it, so marks and
                // values are separate undo steps.
                tree.undo();
                assertEquals(what, -1, root.values[cell]);
                assertTrue(what, Bits.contains(root.bits[cell], w));

                boolean[] pick = new boolean[root.width];
                pick[v] = true;
                pick[w] = true;
                // Picking two values makes one child per value under Root, which gives three nodes
                // in all.
                board.createBranches(pick, cell, assets);
                assertEquals(what, 3, tree.nodes.size());
                board.selectBoard(childFor(tree, tree.nodes.get("Root"), v));
                PuzzleSolution branch = tree.getCurrent().solution;
                // Filling every non-given cell of the branch with its solution value completes the
                // board before the timer is checked.
                for (int i = 0; i < branch.count; i++) {
                    if (branch.given[i] == 0) {
                        tree.setValue(i, branch.secondary[i]);
                    }
                }
                TimedGame timer = parts.getBoard();
                timer.start();
                // finish(false) after start must leave the timer finished.
                timer.finish(false);
                assertTrue(what, timer.isFinished());
            }
        }
    }

    @Test
    public void validatorAndMorelessOrientation() {
        Model model = ChartModel.loadTheme(assets.readAsset("single_standard_moreless_04/theme.xml"));
        Validator validator = new Validator(model.layout);
        for (int seed = 0; seed < 8; seed++) {
            PuzzleSolution s = new PuzzleSolution();
            PuzzleTree.generate(s, new Random(seed), model, 0, assets);
            assertTrue(validator.check(s.secondary));
            // each sign points from the larger to the smaller solution value
            for (int i = 0; i < model.stage.ranges.size(); i++) {
                Range r = model.stage.ranges.get(i);
                // An order of 1 makes the range's start the larger cell; otherwise its end is the
                // larger one.
                int large = s.order[i] == 1 ? r.start : r.end;
                int small = s.order[i] == 1 ? r.end : r.start;
                assertTrue(s.secondary[large] > s.secondary[small]);
            }
        }
        PuzzleSolution s = new PuzzleSolution();
        PuzzleTree.generate(s, new Random(0), model, 0, assets);
        int[] values = s.secondary.clone();
        IntColumn group = model.layout.cellsOfGroup.get(0);
        // Copying the first cell's value of group 0 into the second cell gives a duplicate, which
        // fails; setting -1 there makes the cell empty, and the validator passes it.
        values[group.values[1]] = values[group.values[0]];
        assertFalse(validator.check(values));
        values[group.values[1]] = -1;
        assertTrue(validator.check(values));
    }

    @Test
    public void treeBranchRules() {
        VariantBase parts = build("single_standard_complete", 4, 0);
        BoardModel board = parts.getBoardModel();
        PuzzleTree tree = board.tree;
        Model model = parts.getSettings().model;
        PuzzleSolution root = tree.getCurrent().solution;

        // placing a value takes it out of the pencil marks of its empty peers; undo puts it back
        int cell = firstEmpty(root, 0);
        int v = root.secondary[cell];
        int peer = -1;
        // Takes the last non-given cell, other than the chosen cell, in the cell's first group as
        // the peer whose pencil mark is watched.
        int group = model.layout.groupsOfCell.get(cell).values[0];
        for (int i : model.layout.cellsOfGroup.get(group).values) {
            if (i != cell && root.given[i] == 0) {
                peer = i;
            }
        }
        tree.setFlag(peer, v);
        tree.setValue(cell, v);
        assertFalse(Bits.contains(root.bits[peer], v));
        tree.undo();
        assertTrue(Bits.contains(root.bits[peer], v));

        // two branches on the cell; deleting the branch keeps only the node itself
        boolean[] pick = new boolean[root.width];
        pick[v] = true;
        // (v + 1) % width is a second, different value, so exactly two children appear.
        pick[(v + 1) % root.width] = true;
        board.createBranches(pick, cell, assets);
        Node home = tree.nodes.get("Root");
        assertEquals(2, home.info.children.size());
        // Deleting the branch from Root removes both children and leaves Root as the only and
        // current node.
        tree.deleteBranch("Root");
        assertEquals(1, tree.nodes.size());
        assertEquals("Root", tree.getCurrentName());

        // a leaf kept as root brings its branch value and its own moves into the root
        board.createBranches(pick, cell, assets);
        String leaf = childFor(tree, home, v);
        board.selectBoard(leaf);
        int other = firstEmpty(tree.getCurrent().solution, 0);
        int x = tree.getCurrent().solution.secondary[other];
        tree.setValue(other, x);
        // Promotion folds the leaf into Root: the branch value v and the leaf's move x become
        // played values, given stays 0, and only Root remains.
        tree.promoteToRoot(leaf);
        assertEquals(1, tree.nodes.size());
        assertEquals("Root", tree.getCurrentName());
        assertEquals(v, home.solution.values[cell]);
        assertEquals(x, home.solution.values[other]);
        assertEquals(0, home.solution.given[cell]);
        // The two undos take back x and then the branch value, so the promoted moves have joined
        // Root's undo history.
        tree.undo();
        tree.undo();
        assertEquals(-1, home.solution.values[cell]);
        assertTrue(tree.hasFewNodes());
    }
}
