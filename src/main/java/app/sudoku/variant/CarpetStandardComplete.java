/*
 * Generates a sample carpet puzzle from a fixed seed and writes its help page as HTML. Group
 * colours go into groupData once for the whole page. cellData is filled first from the primary
 * values for the common rules, then overwritten with the secondary values for the board sections.
 * For each board, highlight is marked before the composite table is written.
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
 * Builds the carpet_standard_complete help page: the common rules on the primary values, then one
 * section per board on the secondary values.
 */
public class CarpetStandardComplete extends RulesText {

public CarpetStandardComplete(final int size) {
   super("carpet_standard_complete", size); }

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
   // Sized to solution.count, so each arraycopy below fills it completely; the same array holds
   // the primary values and then the secondary ones.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // Must run before the secondary copy, because cellData is shared and refilled in place on the
   // next lines.
   addCommonRules(html, r, model, cellData, groupData);
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // One leading id per board, then 4 ids per board, so the board count comes from the
   // model's group list.
   var boards = model.trial.groups.size() / (1 + 4);
   // Integer division: 25 group ids give 5 boards, and 27 still give 5. With no groups the count
   // is 0, and the loop adds no sections.
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_1, boards));
   HtmlPages.appendParagraphText(html, r.getString(R.string.common_rules_overlap_3));

   var groups = new int[1];
   // One id per pass, reused across passes. The i + 1 gives the 1-based section number.
   for (var i = 0; i < boards; i++) {
      // Per-board ids start right after the leading ones; with 5 boards they are 5, 9, 13, 17 and
      // 21.
      groups[0] = boards + i * 4;
      HtmlPages.appendParagraphText(html, r.getString(R.string.standard_rules_board, i + 1, size, size));
      TableRenderer.markGroupsAt0(highlight, model.trial.groups, model.layout, model.board, groups);
      TableRenderer.writeCompositeGrid(html.getBuffer(), cellData, groupData, highlight);
      addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1, groups); } } }
