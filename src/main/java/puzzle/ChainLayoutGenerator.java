package puzzle;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.LayerConfig;
import app.model.Match;
import app.model.Range;
import app.model.Season;
import app.model.Stage;
import app.puzzle.AbstractSceneBuilder;
import app.puzzle.ScaledRenderer;
import solution.PuzzleSolution;
import debug.Assertions;
import graphics.Vector3d;
import graphics.Matrix4d;
import graphics.VectorMath;
import s4.GlyphAtlas;
import atlas.PaintingAtlas;
import mesh.model.ShapeMeshWriter;
import mesh.pool.PoolRegistry;
import app.motion.Binding;
import app.motion.Marker;
import app.motion.Track;
import render.QuadList;
import styles.TemplateStyles;
import themes.WarmTheme;

import java.util.ArrayList;

/**
 * Builds the chain layer: one rotated ellipse per move, and colors each place by its given flag
 * and place type.
 */
public class ChainLayoutGenerator extends AbstractSceneBuilder {

	public ChainLayoutGenerator(LayerConfig source, TemplateStyles config, WarmTheme theme, ScaledRenderer renderer, ChartModel model, BoardModel board, PaintingAtlas painting, GlyphAtlas alphabet, PoolRegistry pools) {
		super(source, config, theme, renderer, model, board, painting, alphabet, pools);
	}

	@Override
	protected void addBase(Matrix4d offset, Season season, Stage stage) {
		// One arc segment per move, placed halfway between the two places it links.

		int nMoves = stage.ranges.size();
		Track track = new Track();
		track.reserve(nMoves);

		int nPlaces = season.places.size();

		for (int i = 0; i < nMoves; i++) {
			Range move = stage.ranges.get(i);

			// Both ends of a move must be valid place indices and must differ; any violation fails
			// the assertion.
			if (move.start < 0) Assertions.fail();
			if (move.start >= nPlaces) Assertions.fail();
			if (move.end < 0) Assertions.fail();
			if (move.end >= nPlaces) Assertions.fail();
			if (move.start == move.end) Assertions.fail();

			Match startPlace = season.places.get(move.start);
			Match endPlace = season.places.get(move.end);

			// The segment sits at the midpoint of the two place starts, e.g. starts (2,4) and
			// (4,4) give (3,4).
			VectorMath.combine(
				center
				,startPlace.start, 0.5
				,endPlace.start, 0.5
			);

			// A move must be either horizontal or vertical, never both or neither.
			boolean sameRow = Math.abs(startPlace.start.y - endPlace.start.y) < 0.001;
			// Coordinates within 0.001 of each other count as equal, so small float drift still
			// reads as aligned.
			boolean sameColumn = Math.abs(startPlace.start.x - endPlace.start.x) < 0.001;
			if (sameRow && sameColumn) Assertions.fail();
			if (!(sameRow || sameColumn)) Assertions.fail();

			// -180 marks the angle as unset; each branch below replaces it with 0, 90, 180 or 270.
			double angle = -180;

			// On a shared row the angle is 0 when x grows from startPlace to endPlace, otherwise 180.
			if (sameRow) {
				if (startPlace.start.x < endPlace.start.x) {
					angle = 0;
				} else {
					angle = 180;
				}
			}

			// In a shared column the angle is 270 when y shrinks from startPlace to endPlace, otherwise 90.
			if (sameColumn) {
				if (startPlace.start.y > endPlace.start.y) {
					angle = 270;
				} else {
					angle = 90;
				}
			}

			if (angle < -90) Assertions.fail();

			addSegmentArc(track, center, angle);
		}

		ridgeIndex = size();

		addEntry("chain", offset, track, new Marker());
	}

	@Override
	protected void drawPlace(Track track, int placeIndex) {
		int nPlaces = this.spec.getCellCount();

		// placeIndex must index a place, and the given-flag and place-type arrays must hold one entry per
		// place.
		if (placeIndex < 0) Assertions.fail();
		if (placeIndex >= nPlaces) Assertions.fail();

		PuzzleSolution solution = dataSource.tree.getCurrent().solution;

		if (solution.count != nPlaces) Assertions.fail();
		if (dataSource.rowState.length != nPlaces) Assertions.fail();

		ArrayList<Binding> bindings = track.getBindings();

		// A place track must hold exactly one binding, whose two maps are colored below.
		if (bindings.size() != 1) Assertions.fail();

		Binding binding = bindings.get(0);
		Match match = this.spec.model.season.places.get(placeIndex);

		// Only a given flag of 1 marks a clue.
		boolean given = (solution.given[placeIndex] == 1);

		TemplateStyles styles = (TemplateStyles) this.config;
		int type = dataSource.rowState[placeIndex];

		// The value color is set first; types 2 and 10 overwrite it afterwards.
		if (given) {
			this.styles.colors.fetch(styles.clueFill, scratchColor);
			binding.textWriter.setColor(scratchColor);
		} else {
			this.styles.colors.fetch(styles.cellFill, scratchColor);
			binding.textWriter.setColor(scratchColor);
		}

		switch (type) {
		// Type 0 takes its mark from the match selection: 0 uses primary, 1 uses secondary, and
		// any other value leaves the mark untouched.
		case 0:
			if (match.selected == 0) {
				this.styles.colors.fetch(styles.markPrimary, scratchColor);
				binding.mesh.setColor(scratchColor);
			}

			if (match.selected == 1) {
				this.styles.colors.fetch(styles.markSecondary, scratchColor);
				binding.mesh.setColor(scratchColor);
			}
			break;
		case 1:
			this.styles.colors.fetch(styles.markType1, scratchColor);
			binding.mesh.setColor(scratchColor);
			break;
		case 2:
			this.styles.colors.fetch(styles.markType2, scratchColor);
			binding.mesh.setColor(scratchColor);
			this.styles.colors.fetch(styles.valueType2, scratchColor);
			binding.textWriter.setColor(scratchColor);
			break;
		case 3:
			this.styles.colors.fetch(styles.markType3, scratchColor);
			binding.mesh.setColor(scratchColor);
			break;
		case 10:
			this.styles.colors.fetch(styles.markType10, scratchColor);
			binding.mesh.setColor(scratchColor);
			this.styles.colors.fetch(styles.valueType10, scratchColor);
			binding.textWriter.setColor(scratchColor);
			break;
		case 11:
			this.styles.colors.fetch(styles.markPrimary, scratchColor);
			binding.mesh.setColor(scratchColor);
			break;
		case 12:
			this.styles.colors.fetch(styles.markSecondary, scratchColor);
			binding.mesh.setColor(scratchColor);
			break;
		// Any place type not listed fails the assertion.
		default:
			Assertions.fail();
		}
	}

	/**
	 * Adds one ellipse, rotated by angle, scaled to 85%, in the chain color, and translated to
	 * position.
	 */
	protected void addSegmentArc(Track track, Vector3d position, double angle) {
		TemplateStyles styles = (TemplateStyles) this.config;
		// scratchColor is shared scratch; each convert overwrites it, so it must come just before
		// the setColor that reads it.
		this.styles.colors.fetch(styles.chainColor, scratchColor);

		QuadList shape = new QuadList(dimension);
		ShapeMeshWriter ellipse = new ShapeMeshWriter(shape);

		ellipse.begin();
		ellipse.rotate(angle);
		ellipse.setScale(0.85, 0.85);
		ellipse.setColor(scratchColor);
		ellipse.end();

		Binding binding = new Binding(null, true, true, null, ellipse, null);

		Matrix4d offset = new Matrix4d();
		offset.translate(position.x, position.y, position.z);
		track.addBinding(offset, binding);
	}
}
