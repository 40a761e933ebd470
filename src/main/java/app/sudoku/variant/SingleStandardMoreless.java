/*
 * Produces this variant's rules help page as HTML, sampling one generated puzzle from the loaded
 * theme. The moreless and common rules are written while cellData holds the primary values. Then
 * cellData is refilled with the secondary values, and addRegularRules is called for group 0 with a
 * highlight grid that has not been marked.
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

public class SingleStandardMoreless extends RulesText {

public SingleStandardMoreless(final int size) {
   super("single_standard_moreless", size); }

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
   values.values = new int[solution.count];
   addRulesHeader(html, r);
   TableRenderer.applyGroupColors(groupData, model.layout, model.board);

   System.arraycopy(solution.values, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The moreless text precedes the common rules because this call comes first; both are written
   // before the secondary values are copied in.
   addMorelessRules(html);
   addCommonRules(html, r, model, cellData, groupData);
   // Overwrites the shared values array and cellData in place, so the regular rules below see only
   // the secondary solution.
   System.arraycopy(solution.secondary, 0, values.values, 0, solution.count);
   TableRenderer.fillCellValues(cellData, values, model.layout, model.board);
   // The single id 0 goes straight to addRegularRules with no markGroupsAt0 step.
   var groups = new int[1];
   groups[0] = 0;
   addRegularRules(html, r, model, cellData, groupData, highlight, R.string.common_rules_block_1, groups); } }
