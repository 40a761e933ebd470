/*
 * Builds this variant's rules help page as HTML from one puzzle generated from the theme model.
 * The common rules are written while the cell grid holds the primary solution values. The grid is
 * then refilled with the secondary values for the regular rules of group 0, whose highlight grid
 * is passed without being marked.
 */
package app.sudoku.variant;

import android.content.res.Resources;

import java.util.Random;

import app.help.HtmlBuilder;
import app.model.Values;
import app.puzzle.PuzzleTree;
import app.render.AssetBoardSource;
import solution.PuzzleSolution;
import game.variant.catalog.RulesText;
import htmltable.IntGrid;
import htmltable.TableRenderer;
import magic.sudoku.pro.R;

public class SingleStandardComplete extends RulesText {

public SingleStandardComplete(final int size) {
   super("single_standard_complete", size); }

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
   // Allocated only after generate, since its length is solution.count; both arraycopy calls copy
   // exactly that many values.
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   addCommonRules(html, r, model, cellData, groupData);
   // Refills values and cellData with the secondary solution in place; only the addRegularRules
   // call sees these values.
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // Holds one id, 0. The highlight grid was never marked, so addRegularRules receives it empty of
   // marks.
   var groups = new int[1];
   groups[0] = 0;
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1, groups); } }
