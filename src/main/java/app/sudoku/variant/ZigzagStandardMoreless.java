package app.sudoku.variant;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.model.Model;
import app.model.Values;
import app.puzzle.PuzzleTree;
import app.render.AssetTextureLoader;
import solution.PuzzleSolution;
import game.variant.catalog.RulesText;
import htmltable.IntGrid;
import htmltable.TableRenderer;

import java.util.Random;

import magic.sudoku.pro.R;

/**
 * Rules page for the zigzag standard moreless variant. It matches the complete variant, except
 * that the moreless rules come before the common rules.
 */
public class ZigzagStandardMoreless extends RulesText {

    public ZigzagStandardMoreless(int blockSize) {
        super("zigzag_standard_moreless", blockSize);
    }

    @Override
    public void addRules(HtmlBuilder buf, Resources res) {
        AssetTextureLoader loader = new AssetTextureLoader();
        Model model = loadTheme(loader);
        // Create solution
        PuzzleSolution solution = new PuzzleSolution();
        // A fixed seed of 0 gives the same example solution on every call, so the rules page
        // always shows the same boards.
        PuzzleTree.generate(solution, new Random(0), model, 0, loader);
        // Create tables
        IntGrid table1 = new IntGrid();
        IntGrid table2 = new IntGrid();
        IntGrid table3 = new IntGrid();
        // Adds the main rules description and images
        Values startValues = new Values();
        // Sized to solution.count so that each arraycopy below fills the whole array.
        startValues.values = new int[solution.count];
        addRulesHeader(buf, res);
        // table2 holds the group colors. It is filled once and reused by every composite grid
        // below.
        TableRenderer.applyGroupColors(table2, model.layout, model.board);

        // Add first board rules and images
        System.arraycopy(solution.values, 0, startValues.values, 0, solution.count);
        TableRenderer.fillCellValues(table1, startValues, model.layout, model.board);
        // Appended before the common rules, so the moreless text comes first on the page.
        RulesText.addMorelessRules(buf);
        addCommonRules(buf, res, model, table1, table2);

        // Add second board rules and images
        System.arraycopy(solution.secondary, 0, startValues.values, 0, solution.count);
        // This overwrites table1 with the second values, so the first board's cells are gone from
        // here on.
        TableRenderer.fillCellValues(table1, startValues, model.layout, model.board);
        int cellsToOverlap = 4;
        HtmlPages.appendParagraphText(buf, res.getString(R.string.common_rules_overlap_1, cellsToOverlap));
        HtmlPages.appendParagraphText(buf, res.getString(R.string.common_rules_overlap_2));

        // Add central board rules and images
        int[] GROUPS_TO_MARK__CENTRAL = new int[]{4, 12};
        HtmlPages.appendParagraphText(buf, res.getString(R.string.standard_rules_board_left, size, size));
        // table3 is marked again for the corner groups further down. This composite has to be
        // written before that happens.
        TableRenderer.markGroupsAt0(table3, model.trial.groups, model.layout, model.board, GROUPS_TO_MARK__CENTRAL);
        TableRenderer.writeCompositeGrid(buf.getBuffer(), table1, table2, table3);
        RulesText.addRegularRules(buf, res, model, table1, table2, table3, R.string.common_rules_block_1_central, GROUPS_TO_MARK__CENTRAL);

        // Add corner board rules and images
        int[] GROUPS_TO_MARK__CORNERS = new int[]{8, 16};
        HtmlPages.appendParagraphText(buf, res.getString(R.string.standard_rules_board_right, size, size));
        // This replaces the central marks in table3 with the corner groups.
        TableRenderer.markGroupsAt0(table3, model.trial.groups, model.layout, model.board, GROUPS_TO_MARK__CORNERS);
        TableRenderer.writeCompositeGrid(buf.getBuffer(), table1, table2, table3);
        RulesText.addRegularRules(buf, res, model, table1, table2, table3, R.string.common_rules_block_1_corners, GROUPS_TO_MARK__CORNERS);

    }

}
