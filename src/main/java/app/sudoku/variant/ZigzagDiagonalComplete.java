/*
 * Builds this variant's rules help page as HTML from one puzzle generated from the loaded theme.
 * The common rules are written while cellData holds the primary values, then cellData is refilled
 * with the secondary values. Two sections follow, one per board caption. Each section marks a pair
 * of group ids in the shared highlight grid, writes the composite grid, then writes the diagonal
 * rules for those same ids.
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

public class ZigzagDiagonalComplete extends RulesText {

public ZigzagDiagonalComplete(final int size) {
   super("zigzag_diagonal_complete", size); }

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
   // The length is solution.count, read after generate has filled solution, so both copies fit.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   addCommonRules(html, r, model, cellData, groupData);
   // Switches values and cellData to the secondary solution in place; the overlap text and both
   // board sections use it.
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The literal 4 is the first format argument here; the triple variants pass 3 and the flower
   // variants 5.
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_1, 4));
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_2));

   // The ids 4 and 16 go to both markGroupsAt0 and addDiagonalRules, so the highlight and the text
   // match.
   var center = new int[2];
   center[0] = 4;
   center[1] = 16;
   HtmlPages.appendParagraphText(html, r.getString(R.string.diagonal_rules_board_left, size, size));
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, center);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addDiagonalRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_central, center);

   // The second pair, ids 10 and 22, is handled the same way: it drives the marking and the
   // diagonal rules written under the corners string.
   var corner = new int[2];
   corner[0] = 10;
   corner[1] = 22;
   HtmlPages.appendParagraphText(html, r.getString(R.string.diagonal_rules_board_right, size, size));
   // The highlight grid from the first pair is reused and marked again with corner before the
   // second grid is written.
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, corner);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addDiagonalRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_corners, corner); } }
