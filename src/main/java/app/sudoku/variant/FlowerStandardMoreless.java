/*
 * Writes the rules help page for this variant as HTML, taking its sample grids from one puzzle
 * generated from the loaded theme model. The grid buffers are shared across the whole method. The
 * primary solution values feed the moreless and common rules. The secondary values feed the
 * overlap text and the two highlighted grids, and each grid's group ids drive both the marking and
 * the text that follows it.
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

public class FlowerStandardMoreless extends RulesText {

public FlowerStandardMoreless(final int size) {
   super("flower_standard_moreless", size); }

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
   // The length comes from solution.count after generation, which matches the element count copied
   // by both arraycopy calls.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // Called before addCommonRules, so the moreless text comes first on the page, ahead of the
   // common rules.
   addMorelessRules(html);
   addCommonRules(html, r, model, cellData, groupData);

   // Replaces the primary values in values and cellData in place. Only the overlap and block
   // sections below are built from the secondary solution.
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_1, 5));
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_2));

   var center = new int[1];
   center[0] = 5;
   HtmlPages.appendParagraphText(html, r.getString(R.string.standard_rules_board_central, size, size));
   // center, holding the single id 5, is handed to both markGroupsAt0 and addRegularRules, so the
   // highlight and the text agree.
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, center);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_central, center);

   var corner = new int[4];
   corner[0] = 9;
   corner[1] = 13;
   corner[2] = 17;
   corner[3] = 21;
   HtmlPages.appendParagraphText(html, r.getString(R.string.standard_rules_board_corners, size, size));
   // The same highlight grid is marked again, this time with the four ids in corner, before the
   // second composite grid is written.
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, corner);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_corners, corner); } }
