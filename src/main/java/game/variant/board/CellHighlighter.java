package game.variant.board;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.LayerConfig;
import app.model.Match;
import app.motion.Binding;
import app.motion.Track;
import app.puzzle.AbstractSceneBuilder;
import app.puzzle.ScaledRenderer;
import atlas.AlphabetAtlas;
import atlas.PaintingAtlas;
import check.Assertions;
import colors.ColorSet;
import mesh.pool.PoolRegistry;
import solution.PuzzleSolution;
import themes.PastelTheme;

import java.util.ArrayList;

/**
 * Builds the scene for one board cell, choosing its colours from the current solution flags and
 * the cell's code.
 */
public class CellHighlighter extends AbstractSceneBuilder {
	
	public CellHighlighter(LayerConfig spec, ColorSet rules, PastelTheme layout, ScaledRenderer renderer, ChartModel styles, BoardModel board, PaintingAtlas painting, AlphabetAtlas alphabet, PoolRegistry renderState) {
		super(spec, rules, layout, renderer, styles, board, painting, alphabet, renderState);
	}
	
	@Override
	protected void drawPlace(Track track, int p) {
		
		// gather information
		int n = spec.getCount();
		if (p < 0) {
			Assertions.fail();
		}
		if (p >= n) {
			Assertions.fail();
		}
		PuzzleSolution stats = puzzle.current.getStats().solution;
		if (stats.size != n) {
			Assertions.fail();
		}
		int[] codes = puzzle.codes;
		if (codes.length != n) {
			Assertions.fail();
		}
		
		// fill colors
		ArrayList<Binding> log = track.getBindings();
		if (log.size() != 1) {
			Assertions.fail();
		}
		Binding writer = log.get(0);
		Match m = spec.source.layout.matches.get(p);
		// Only a flag of exactly 1 counts as filled and picks the primary colour; every other
		// value picks secondary.
		boolean filled = stats.flags[p] == 1;
		ColorSet colors = (ColorSet) config;
		int code = codes[p];
		if (filled) {
			keys.table.highlight(colors.primary, vertexBuffer);
		}
		else {
			keys.table.highlight(colors.secondary, vertexBuffer);
		}
		// The base colour always goes into valueMap first; the code-specific colours below follow
		// it.
		writer.valueMap.add(vertexBuffer);
		// highlight style per cell code
		switch (code) {
		// Code 0 depends on the match's selection: 0, 1 and 2 pick cornerA, cornerB and cornerC,
		// and any other value adds nothing to blackboard.
		case 0: {
			if (m.selected == 0) {
				keys.table.highlight(colors.cornerA, vertexBuffer);
				writer.blackboard.add(vertexBuffer);
			}
			if (m.selected == 1) {
				keys.table.highlight(colors.cornerB, vertexBuffer);
				writer.blackboard.add(vertexBuffer);
			}
			if (m.selected == 2) {
				keys.table.highlight(colors.cornerC, vertexBuffer);
				writer.blackboard.add(vertexBuffer);
			}
		}
			break;
		case 1: {
			keys.table.highlight(colors.lineC, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
		}
			break;
		// Codes 2 and 10 write two colours, one to blackboard and a second to valueMap, so
		// valueMap ends with two entries for these codes.
		case 2: {
			keys.table.highlight(colors.lineA, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
			keys.table.highlight(colors.lineB, vertexBuffer);
			writer.valueMap.add(vertexBuffer);
		}
			break;
		case 3: {
			keys.table.highlight(colors.lineD, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
		}
			break;
		case 10: {
			keys.table.highlight(colors.accentA, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
			keys.table.highlight(colors.accentB, vertexBuffer);
			writer.valueMap.add(vertexBuffer);
		}
			break;
		case 11: {
			keys.table.highlight(colors.cornerA, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
		}
			break;
		case 12: {
			keys.table.highlight(colors.cornerB, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
		}
			break;
		case 13: {
			keys.table.highlight(colors.cornerC, vertexBuffer);
			writer.blackboard.add(vertexBuffer);
		}
			break;
		// Any code other than 0 to 3 or 10 to 13 fails.
		default:
			Assertions.fail();
		}
	}
	
}
