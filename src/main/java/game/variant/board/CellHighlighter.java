package game.variant.board;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.LayerConfig;
import app.model.Match;
import app.motion.Binding;
import app.motion.Track;
import app.puzzle.AbstractSceneBuilder;
import app.puzzle.BaseStyle;
import app.puzzle.ScaledRenderer;
import s4.GlyphAtlas;
import atlas.PaintingAtlas;
import debug.Assertions;
import colors.ColorSet;
import mesh.pool.PoolRegistry;
import solution.PuzzleSolution;

import java.util.ArrayList;

/**
 * Builds the scene for one board cell, choosing its colours from the current solution flags and
 * the cell's code.
 */
public class CellHighlighter extends AbstractSceneBuilder {
	
	public CellHighlighter(LayerConfig source, ColorSet colors, BaseStyle theme, ScaledRenderer renderer, ChartModel model, BoardModel board, PaintingAtlas painting, GlyphAtlas alphabet, PoolRegistry pools) {
		super(source, colors, theme, renderer, model, board, painting, alphabet, pools);
	}
	
	@Override
	protected void drawPlace(Track track, int p) {
		
		// gather information
		int n = spec.getCellCount();
		if (p < 0) {
			Assertions.fail();
		}
		if (p >= n) {
			Assertions.fail();
		}
		PuzzleSolution solution = dataSource.tree.getCurrent().solution;
		if (solution.count != n) {
			Assertions.fail();
		}
		int[] codes = dataSource.rowState;
		if (codes.length != n) {
			Assertions.fail();
		}
		
		// fill colors
		ArrayList<Binding> bindings = track.getBindings();
		if (bindings.size() != 1) {
			Assertions.fail();
		}
		Binding binding = bindings.get(0);
		Match place = spec.model.season.places.get(p);
		// Only a flag of exactly 1 counts as filled and picks clueFill; every other value picks
		// cellFill.
		boolean filled = solution.given[p] == 1;
		ColorSet colors = (ColorSet) config;
		int code = codes[p];
		if (filled) {
			styles.colors.fetch(colors.clueFill, scratchColor);
		}
		else {
			styles.colors.fetch(colors.cellFill, scratchColor);
		}
		// The base colour always goes into textWriter first; codes 2 and 10 below replace it.
		binding.textWriter.setColor(scratchColor);
		// highlight style per cell code
		switch (code) {
		// Code 0 depends on the match's selection: 0, 1 and 2 pick primaryMark, secondaryMark and
		// tertiaryMark, and any other value adds nothing to mesh.
		case 0: {
			if (place.selected == 0) {
				styles.colors.fetch(colors.primaryMark, scratchColor);
				binding.mesh.setColor(scratchColor);
			}
			if (place.selected == 1) {
				styles.colors.fetch(colors.secondaryMark, scratchColor);
				binding.mesh.setColor(scratchColor);
			}
			if (place.selected == 2) {
				styles.colors.fetch(colors.tertiaryMark, scratchColor);
				binding.mesh.setColor(scratchColor);
			}
		}
			break;
		case 1: {
			styles.colors.fetch(colors.filledMark, scratchColor);
			binding.mesh.setColor(scratchColor);
		}
			break;
		// Codes 2 and 10 write two colours, one to mesh and a second to textWriter.
		case 2: {
			styles.colors.fetch(colors.highlightMark, scratchColor);
			binding.mesh.setColor(scratchColor);
			styles.colors.fetch(colors.highlightFill, scratchColor);
			binding.textWriter.setColor(scratchColor);
		}
			break;
		case 3: {
			styles.colors.fetch(colors.crossedMark, scratchColor);
			binding.mesh.setColor(scratchColor);
		}
			break;
		case 10: {
			styles.colors.fetch(colors.conflictMark, scratchColor);
			binding.mesh.setColor(scratchColor);
			styles.colors.fetch(colors.conflictFill, scratchColor);
			binding.textWriter.setColor(scratchColor);
		}
			break;
		case 11: {
			styles.colors.fetch(colors.primaryMark, scratchColor);
			binding.mesh.setColor(scratchColor);
		}
			break;
		case 12: {
			styles.colors.fetch(colors.secondaryMark, scratchColor);
			binding.mesh.setColor(scratchColor);
		}
			break;
		case 13: {
			styles.colors.fetch(colors.tertiaryMark, scratchColor);
			binding.mesh.setColor(scratchColor);
		}
			break;
		// Any code other than 0 to 3 or 10 to 13 fails.
		default:
			Assertions.fail();
		}
	}
	
}
