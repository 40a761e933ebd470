/*
 * Generates a sample five-board flower diagonal puzzle from a fixed seed and writes its help page
 * as HTML. groupData gets the group colours once. cellData holds the primary values for the common
 * rules, then the secondary values for two sections: the central board, and the four corner boards
 * shown together. Each section marks its ids into highlight, writes one composite table from the
 * three grids, and adds the diagonal rules text.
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
 * Builds the flower_diagonal_complete help page: the common rules on the primary values, then the
 * central board and the four corner boards on the secondary values.
 */
public class FlowerDiagonalComplete extends RulesText {

public FlowerDiagonalComplete(final int size) {
   super("flower_diagonal_complete", size); }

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
   // Sized to solution.count, so both arraycopy calls fill it completely and the secondary values
   // fully replace the primary ones.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // Must run before the secondary copy, because cellData is shared and refilled in place right
   // after.
   addCommonRules(html, r, model, cellData, groupData);
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The 5 equals the number of ids marked below: one central plus four corner.
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_1, 5));
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_2));

   var center = new int[1];
   center[0] = 5;
   HtmlPages.appendParagraphText(html, r.getString(R.string.diagonal_rules_board_central, size, size));
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, center);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   // The central section passes the _central block string, and the corner section below passes the
   // _corners one.
   addDiagonalRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_central, center);

   // Steps of 6 after the central id give the four corner ids.
   var corner = new int[4];
   // 11 is 5 plus 6, then 17, 23 and 29. All four share one array, so a single marking pass and
   // one table cover every corner board.
   corner[0] = 11;
   corner[1] = 17;
   corner[2] = 23;
   corner[3] = 29;
   HtmlPages.appendParagraphText(html, r.getString(R.string.diagonal_rules_board_corners, size, size));
   TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, corner);
   TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
   addDiagonalRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1_corners, corner); } }
