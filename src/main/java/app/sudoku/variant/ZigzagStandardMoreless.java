package app.sudoku.variant;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.model.Model;
import app.model.Values;
import app.puzzle.PuzzleTree;
import app.render.AssetBoardSource;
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
        AssetBoardSource assets = new AssetBoardSource();
        Model model = loadTheme(assets);
        // Create solution
        PuzzleSolution solution = new PuzzleSolution();
        // A fixed seed of 0 gives the same example solution on every call, so the rules page
        // always shows the same boards.
        PuzzleTree.generate(solution, new Random(0), model, 0, assets);
        // Create tables
        IntGrid cellData = new IntGrid();
        IntGrid groupData = new IntGrid();
        IntGrid highlight = new IntGrid();
        // Adds the main rules description and images
        Values values = new Values();
        // Sized to solution.count so that each arraycopy below fills the whole array.
        values.values = new int[solution.count];
        addRulesHeader(buf, res);
        // groupData holds the group colors. It is filled once and reused by every composite grid
        // below.
        TableRenderer.applyGroupColors(groupData, model.layout, model.board);

        // Add first board rules and images
        System.arraycopy(solution.values, 0, values.values, 0, solution.count);
        TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
        // Appended before the common rules, so the moreless text comes first on the page.
        RulesText.addMorelessRules(buf);
        addCommonRules(buf, res, model, cellData, groupData);

        // Add second board rules and images
        System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
        // This overwrites cellData with the second values, so the first board's cells are gone from
        // here on.
        TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
        int cellsToOverlap = 4;
        HtmlPages.appendParagraphText(buf, res.getString(R.string.common_rules_overlap_1, cellsToOverlap));
        HtmlPages.appendParagraphText(buf, res.getString(R.string.common_rules_overlap_2));

        // Add central board rules and images
        int[] centralGroups = new int[]{4, 12};
        HtmlPages.appendParagraphText(buf, res.getString(R.string.standard_rules_board_left, size, size));
        // highlight is marked again for the corner groups further down. This composite has to be
        // written before that happens.
        TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, centralGroups);
        TableRenderer.writeCompositeGrid(buf.getBuffer(), cellData, groupData, highlight);
        RulesText.addRegularRules(buf, res, model, cellData, groupData, highlight, R.string.common_rules_block_1_central, centralGroups);

        // Add corner board rules and images
        int[] cornerGroups = new int[]{8, 16};
        HtmlPages.appendParagraphText(buf, res.getString(R.string.standard_rules_board_right, size, size));
        // This replaces the central marks in highlight with the corner groups.
        TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, cornerGroups);
        TableRenderer.writeCompositeGrid(buf.getBuffer(), cellData, groupData, highlight);
        RulesText.addRegularRules(buf, res, model, cellData, groupData, highlight, R.string.common_rules_block_1_corners, cornerGroups);

    }

}
