/*
 * Writes a variant's rules page as HTML paragraphs and grid tables into an HtmlBuilder. Each
 * instance keeps a variant name, a size and a VariantInfo looked up from them, and that info
 * supplies the title for the header and the opening description. The static helpers append the
 * block, row and column sections, plus diagonal, hyper-region or more-less text where used. Each
 * section ends with a composite grid, written after its cells are marked in a shared highlight
 * grid. loadTheme reads a variant's theme.xml from assets.
 */
package game.variant.catalog;

import android.content.res.Resources;

import app.help.HtmlBuilder;
import app.help.HtmlPages;
import app.map.BoardSource;
import app.model.Model;
import app.map.ChartModel;
import htmltable.IntGrid;
import htmltable.TableRenderer;

import java.util.Locale;

import magic.sudoku.pro.R;

public abstract class RulesText {
	protected final String variantName;
	protected final int size;
	private final VariantInfo info;
	
	protected RulesText(String variantName, int size) {
		this.variantName = variantName;
		this.size = size;
		// Passes -1 as the required level. If the name is not one createWith knows, info is null,
		// and addCommonRules and addRulesHeader then throw NullPointerException when they call
		// getTitle.
		info = VariantInfoFactory.createWith(variantName, size, -1);
	}
	
	/**
	 * Adds sections for blocks, rows, columns, then the main and anti diagonals. Each section
	 * appends its text, marks highlight, then writes the composite grid, so every grid is written
	 * after that section's marks.
	 */
	protected static void addDiagonalRules(HtmlBuilder builder, Resources resources, Model model, IntGrid cellData, IntGrid groupData, IntGrid highlight, int titleRes, int[] groups) {
		// Because the method is static, the size shown in the text comes from model.layout.count
		// and not from an instance size. That count is the only format argument given to titleRes.
		int size = model.layout.count;
		HtmlPages.appendParagraphText(builder, resources.getString(titleRes, size));
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_block_2, size));
		TableRenderer.markBlocks(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);
		
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_row, size));
		TableRenderer.markRows(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);
		
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_column, size));
		TableRenderer.markColumns(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.diagonal_rules_diagonals, size));
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.diagonal_rules_diagonal_main, size));
		TableRenderer.markMainDiagonal(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.diagonal_rules_diagonal_anti, size));
		TableRenderer.markAntiDiagonal(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraph(builder, R.string.digit_rules_diagonal);
	}
	
	/**
	 * Has the same block, row and column sections as addDiagonalRules, then a hyper-region section
	 * instead of diagonals.
	 */
	protected static void addInteriorRules(HtmlBuilder builder, Resources resources, Model model, IntGrid cellData, IntGrid groupData, IntGrid highlight, int titleRes, int[] groups) {
		int size = model.layout.count;
		HtmlPages.appendParagraphText(builder, resources.getString(titleRes, size));
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_block_2, size));
		TableRenderer.markBlocks(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_row, size));
		TableRenderer.markRows(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_column, size));
		TableRenderer.markColumns(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraph(builder, R.string.interior_rules_hyper_1);
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.interior_rules_hyper_2, size));
		TableRenderer.markHyperRegions(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraph(builder, R.string.digit_rules_interior);
	}
	
	/**
	 * Writes only the block, row and column sections, each as text, then marks in highlight, then
	 * a composite grid, and closes with the regular digit rule. The diagonal and interior helpers
	 * open with these same three steps.
	 */
	protected static void addRegularRules(HtmlBuilder builder, Resources resources, Model model, IntGrid cellData, IntGrid groupData, IntGrid highlight, int titleRes, int[] groups) {
		int size = model.layout.count;
		HtmlPages.appendParagraphText(builder, resources.getString(titleRes, size));
		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_block_2, size));
		TableRenderer.markBlocks(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_row, size));
		TableRenderer.markRows(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraphText(builder, resources.getString(R.string.common_rules_column, size));
		TableRenderer.markColumns(highlight, model.trial.groups, model.layout, model.board, groups);
		TableRenderer.writeCompositeGrid(builder.getBuffer(), cellData, groupData, highlight);

		HtmlPages.appendParagraph(builder, R.string.digit_rules_regular);
	}
	
	/**
	 * Appends three fixed paragraphs with no grid and no format arguments, so it needs only the
	 * builder.
	 */
	protected static void addMorelessRules(HtmlBuilder builder) {
		HtmlPages.appendParagraph(builder, R.string.moreless_rules_1);
		HtmlPages.appendParagraph(builder, R.string.moreless_rules_2);
		HtmlPages.appendParagraph(builder, R.string.moreless_rules_3);
	}
	
	/**
	 * Writes the shared introduction: two description paragraphs, three game paragraphs, then a
	 * plain grid of cellData and groupData with no highlight.
	 */
	protected void addCommonRules(HtmlBuilder sb, Resources resources, Model model, IntGrid cellData, IntGrid groupData) {
		
		// labels
		String title = info.getTitle(resources) + " " + info.getSizeLabel();
		
		// description
		HtmlPages.appendParagraphText(sb, resources.getString(R.string.common_rules_info_1, title));
		HtmlPages.appendParagraph(sb, R.string.common_rules_info_2);

		// The second format argument is the entry count of model.layout.groupsOfCell at call time.
		HtmlPages.appendParagraphText(sb, resources.getString(R.string.common_rules_game_1, title, model.layout.groupsOfCell.size()));
		HtmlPages.appendParagraph(sb, R.string.common_rules_game_2);
		HtmlPages.appendParagraph(sb, R.string.common_rules_game_3);
		TableRenderer.writeGrid(sb.getBuffer(), cellData, groupData);
		
	}

	protected Model loadTheme(BoardSource assets) {
		
		// resource
		String folderName = variantName + "_" + String.format(Locale.US, "%02d", size);
		// For "single_standard_complete" and size 9, the path is
		// "single_standard_complete_09/theme.xml". %02d only pads to a minimum of two digits, so
		// 12 gives "12" and 100 gives "100". Locale.US keeps the digits ASCII whatever the device
		// locale.
		return ChartModel.loadTheme(assets.readAsset(folderName + "/theme.xml"));
	}
	
	/**
	 * Each concrete variant writes its whole page here, using the protected helpers of this class
	 * as building blocks.
	 */
	public abstract void addRules(HtmlBuilder sb, Resources resources);
	
	/**
	 * Emits one heading whose text formats rules_header with the title from info.
	 */
	protected void addRulesHeader(HtmlBuilder sb, Resources resources) {
		HtmlPages.appendHeadingText(sb, resources.getString(R.string.rules_header, info.getTitle(resources)));
	}
	
}
