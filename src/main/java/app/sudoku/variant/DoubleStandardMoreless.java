/*
 * Generates a sample two-board standard puzzle from a fixed seed and renders its moreless help
 * page as HTML. groupData receives the group colours once. cellData holds the primary values while
 * the moreless and common rules are added, then the secondary values for the left and right
 * sections. Each section marks one group id into highlight, writes a composite table from the
 * three grids, and adds the regular rules for that id.
 */
package app.sudoku.variant;

import android.content.res.Resources;

import java.util.Random;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.model.Values;
import app.puzzle.PuzzleTree;
import app.render.AssetBoardSource;
import solution.PuzzleSolution;
import game.variant.catalog.RulesText;
import htmltable.IntGrid;
import htmltable.TableRenderer;
import magic.sudoku.pro.R;

/**
 * Builds the double_standard_moreless help page: the moreless text and the common rules on the
 * primary values, then the left and the right board on the secondary values.
 */
public class DoubleStandardMoreless extends RulesText {

public DoubleStandardMoreless(final int size) {
   super("double_standard_moreless", size); }

@Override public void addRules(final HtmlBuilder html, final Resources r) {
   var assets = new AssetBoardSource();
   var model = loadTheme(assets);
   var solution = new PuzzleSolution();
   // fixed seed, so the sample board is the same each time
   PuzzleTree.generate(solution, new Random(0), model, 0, assets);
   var cellData = new IntGrid();
   var groupData = new IntGrid();
   var highlight = new IntGrid();
   var values = new Values();
   // Sized to solution.count, so each arraycopy overwrites every entry and no primary value is
   // left after the secondary copy.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The moreless text comes ahead of the common rules and uses only the builder, not the grids.
   addMorelessRules(html);
   // Must run before the secondary copy below, which refills cellData in place.
   addCommonRules(html, r, model, cellData, groupData);
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The 2 equals the boards marked below: the left one and the right one.
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_1, 2));
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_2));

   // Two leading ids, then 4 per board: the left board is id 2, the right one id 6.
   var left = new int[1];
   left[0] = 2;
   HtmlPages.appendParagraphText(html, r.getString(R.string.standard_rules_board_left, size, size));
   // One-element arrays hold each board's id, the form markGroupsAt0 and addRegularRules take.
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, left);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1, left);

   var right = new int[1];
   // 6 is 2 plus the 4 ids the left board owns.
   right[0] = 6;
   HtmlPages.appendParagraphText(html, r.getString(R.string.standard_rules_board_right, size, size));
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, right);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1, right); } }
