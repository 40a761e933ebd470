/*
 * Builds a puzzle chart scene on top of ChartRenderer. The constructor adds entries in a fixed
 * order: background quad, place shapes, note grids, a base entry and ridge caps. It records the
 * entry index of each place, notes and base entry so that render() and prepare() can later find
 * those tracks in getTracks(). render() writes glyphs from the current solution in dataSource.tree
 * into each binding's text writer. prepare() hands each place track to the subclass's drawPlace
 * and colours note cells from dataSource.cellState. Both run from this constructor, so a
 * subclass's own fields still hold their defaults when drawPlace first runs.
 */
package app.puzzle;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.ChartRenderer;
import app.map.LayerConfig;
import app.model.Match;
import app.model.Range;
import app.model.Round;
import app.model.Season;
import app.model.Stage;
import app.motion.Binding;
import app.motion.Marker;
import app.motion.Sweeper;
import app.motion.Track;
import debug.Assertions;
import geometry.RgbaColor;
import graphics.Vector3d;
import graphics.Matrix4d;
import graphics.VectorMath;
import atlas.PaintingAtlas;
import s4.GlyphAtlas;
import mesh.transform.TextureRect;
import java.util.ArrayList;
import java.util.Locale;
import mesh.MeshBuilder;
import mesh.model.Mesh;
import mesh.model.ShapeMeshWriter;
import mesh.pool.PoolRegistry;
import render.IndexPath;
import render.QuadList;
import render.TwoDigits;
import solution.Bits;
import solution.PuzzleSolution;
import triangulation.Outline;
import triangulation.Triangulator;

/**
 * Builds a chart scene with one background entry, one place entry and one notes entry per place,
 * and ridge entries. render() then writes the text and prepare() applies the colours.
 */
public abstract class AbstractSceneBuilder extends ChartRenderer {
	protected final StyleOptions config;
	protected final BaseStyle styles;
	protected final ScaledRenderer shapes;
	protected final ChartModel spec;
	protected final BoardModel dataSource;
	protected final boolean mirrored;

	protected final ArrayList<Integer> placeIndices;
	protected final ArrayList<Integer> noteIndices;
	protected int ridgeIndex;

	protected final TwoDigits digits;
	protected final int dimension;
	protected final IndexPath glyphPath;
	protected final RgbaColor scratchColor;

	protected final double width;
	protected final double height;
	protected final Vector3d center;

	protected AbstractSceneBuilder(
			LayerConfig singleEntryWithName,
			StyleOptions config,
			BaseStyle styles,
			ScaledRenderer shapes,
			ChartModel spec,
			BoardModel dataSource,
			PaintingAtlas paintingPalette,
			GlyphAtlas alphabetPalette,
			PoolRegistry registry) {
		super(
				singleEntryWithName,
				config,
				styles,
				paintingPalette,
				alphabetPalette,
				registry);
		this.config = config;
		this.styles = styles;
		this.shapes = shapes;
		this.spec = spec;
		this.dataSource = dataSource;
		// When true, render() skips setupRidge, but it still fetches the track at ridgeIndex.
		this.mirrored = singleEntryWithName.visible;

		this.placeIndices = new ArrayList<>();
		this.noteIndices = new ArrayList<>();
		// Stays -1 until addBase records the index of the entry it adds.
		this.ridgeIndex = -1;

		this.digits = new TwoDigits();
		// Passed to every QuadList that a place or note cell creates.
		this.dimension = 2;
		// Shared by every setup method, so each text write overwrites what the previous one left
		// there.
		this.glyphPath = new IndexPath(2, glyphs);
		this.scratchColor = new RgbaColor();

		// Two indices per label plus three. With 9 labels that is 21. The check after the add
		// calls fails if size() then returns anything else.
		int bindingCount = spec.getCellCount() * 2 + 3;
		reserve(bindingCount);

		// Used by addScene as half extents before scaling by ratio. For example, maxX 4 and
		// spacing 0.2 give a width of 4.5.
		width = spec.maxX + 0.3 + spec.spacing;
		height = spec.maxY + 0.3 + spec.spacing;
		center = new Vector3d();
		Matrix4d sceneOffset = new Matrix4d();
		Matrix4d placesOffset = new Matrix4d();
		Matrix4d notesOffset = new Matrix4d();
		Matrix4d ridgesOffset = new Matrix4d();
		Matrix4d baseOffset = new Matrix4d();

		double sceneShift = 0.0;
		double layerShift = 0.0;

		// Each layer gets its own small z offset so no two share a depth. With both shifts at
		// zero, the scene sits at -0.001, notes at +0.0005 and the base just above the spacing.
		sceneOffset.translate(0.0, 0.0, sceneShift - 1 * 0.001);
		placesOffset.translate(0.0, 0.0, layerShift);
		notesOffset.translate(0.0, 0.0, 0.5 * 0.001);
		ridgesOffset.translate(0.0, 0.0, layerShift);
		baseOffset.translate(0.0, 0.0, spec.spacing + 1 * 0.0001);
		// This call order fixes the entry indices: scene first, then one place per place, then one
		// notes entry per place, then the base, then the ridge caps. placeIndices, noteIndices and
		// ridgeIndex each capture size() just before their entry is added.
		addScene(sceneOffset, shapes.ratio);

		addPlaces(placesOffset, spec.model.season);
		addNoteGrids(notesOffset, spec.model.season);
		addBase(baseOffset, spec.model.season, spec.model.stage);
		addRidgeCaps(ridgesOffset, spec.model.season);
		// The add calls produce two entries per place plus three single ones, so this check holds
		// only when season.places.size() equals getCellCount().
		if (bindingCount != size()) {
			Assertions.fail();
		}

		// Text is written before colours are applied. Both calls dispatch to subclass overrides,
		// if any.
		render();
		prepare();
	}

	@Override
	public void prepare() {
		// The loop counter is the place number p, which drawPlace and styleNote use to index
		// per-place data.
		ArrayList<Track> tracks = getTracks();

		int N = placeIndices.size();
		for (int job = 0; job < N; job++) {
			Track track = tracks.get(placeIndices.get(job));
			drawPlace(track, job);
		}

		N = noteIndices.size();
		for (int job = 0; job < N; job++) {
			Track track = tracks.get(noteIndices.get(job));
			styleNote(track, job);
		}
	}

	@Override
	public void render() {
		int m = spec.getCellCount();
		// The note loop below also runs m times, so noteIndices must hold at least m entries as
		// well.
		if (placeIndices.size() != m) {
			Assertions.fail();
		}

		ArrayList<Track> tracks = getTracks();

		for (int p = 0; p < m; p++) {
			Track track = tracks.get(placeIndices.get(p));
			setupPlace(track, p);
		}
		for (int p = 0; p < m; p++) {
			Track track = tracks.get(noteIndices.get(p));
			setupNote(track, p);
		}

		// Fetched even when mirrored, so ridgeIndex must hold a valid index; an ArrayList get with
		// -1 throws.
		Track track = tracks.get(ridgeIndex);
		if (!mirrored) {
			setupRidge(track);
		}
	}

	protected void addNoteCell(
			Track track,
			double W,
			double E,
			double S,
			double N,
			double z) {
		// The binding is placed at the cell centre and at the place's mid depth z.
		Matrix4d offset = new Matrix4d();
		double posX = 0.5 * (W + E);
		double posY = 0.5 * (S + N);
		offset.translate(posX, posY, z);

		Mesh mesh = new Mesh();
		{
			// Corners go W,S then E,S then E,N then W,N, one turn around the cell rectangle, and
			// the start point is its centre.
			Match loop = new Match();
			loop.start.set(posX, posY, 0.0);
			loop.spans.add(new Vector3d(W, S, 0.0));
			loop.spans.add(new Vector3d(E, S, 0.0));
			loop.spans.add(new Vector3d(E, N, 0.0));
			loop.spans.add(new Vector3d(W, N, 0.0));
			MeshBuilder.appendLoop(mesh, loop, spec.getPlane());
		}

		QuadList shape = new QuadList(dimension);

		ShapeMeshWriter writer = new ShapeMeshWriter(shape);
		writer.begin();
		writer.setZ(0.0);
		// The text scale depends on the value count: 0.6 by 0.5 for 4, 6 or 9 values, 0.3 by 0.5
		// for 12, and 0.3 by 0.4 for 16. Any other count fails.
		switch (spec.getValueCount()) {
			case 4:
			case 6:
			case 9:
				writer.setScale(0.6, 0.5);
				break;
			case 12:
				writer.setScale(0.3, 0.5);
				break;
			case 16:
				writer.setScale(0.3, 0.4);
				break;
			default:
				Assertions.fail();
		}
		writer.end();
		// The first argument is null, so unlike place cells a note cell gets no triangulated
		// graph.
		Binding binding = new Binding(
				null,
				true, true,
				mesh,
				writer,
				null);
		track.addBinding(offset, binding);
	}

	protected abstract void drawPlace(Track track, int p);

	/**
	 * Adds one triangulated place shape plus its text writer for a place's loop.
	 */
	protected void addPlaceCell(
			Track track,
			Match loop) {
		Outline outline = new Outline();
		{
			// The radius is measured on the corners before they are shifted, so it is their
			// distance from the origin, not from loop.start. A corner at (3,4,0) gives 5.
			double maxRadius = Double.NEGATIVE_INFINITY;
			outline.start.copyFrom(loop.start);
			{
				int corners = loop.spans.size();
				outline.points.ensureCapacity(corners);
				for (int k = 0; k < corners; k++) {
					outline.points.add(new Vector3d(loop.spans.get(k)));
				}
				// This second pass makes the outline relative to loop.start, which matches the
				// translation that offset applies below.
				for (int k = 0; k < corners; k++) {
					Vector3d point = outline.points.get(k);
					maxRadius = Math.max(maxRadius, VectorMath.norm(point));
					point.x -= loop.start.x;
					point.y -= loop.start.y;
					point.z -= loop.start.z;
				}
			}

			Matrix4d offset = new Matrix4d();
			offset.translate(loop.start.x, loop.start.y, loop.start.z);
			Sweeper graph = new Sweeper();
			// Fills graph using the pool inherited from the superclass.
			Triangulator.triangulate(graph, outline, pool);

			// costLimit only grows here, so a track ends up with the largest radius among all its
			// shapes.
			track.costLimit = Math.max(
					track.costLimit,
					maxRadius);

			TextureRect planeDepth = spec.getPlane();
			Mesh mesh = new Mesh();
			MeshBuilder.appendLoop(mesh, loop, planeDepth);

			QuadList shape = new QuadList(dimension);

			ShapeMeshWriter writer = new ShapeMeshWriter(shape);
			writer.begin();
			writer.setZ(0.0);
			// The place digit is drawn larger than note digits: 1.5 for up to 9 values, and 1.2 by
			// 1.4 for 12 or 16. Other counts fail.
			switch (spec.getValueCount()) {
				case 4:
				case 6:
				case 9:
					writer.setScale(1.5, 1.5);
					break;
				case 12:
				case 16:
					writer.setScale(1.2, 1.4);
					break;
				default:
					Assertions.fail();
			}
			writer.end();
			Binding binding = new Binding(
					graph,
					true, true,
					mesh,
					writer,
					null);
			track.addBinding(offset, binding);
		}
	}

	/**
	 * One cap mesh per ridge at the identity transform. It has no writer, so it carries no text.
	 */
	protected void addRidgeCell(Track track, Round ridge) {
		TextureRect planeDepth = spec.getPlane();
		Mesh mesh = new Mesh();
		MeshBuilder.appendCap(
				mesh,
				ridge,
				spec.styles,
				planeDepth,
				pool);
		Binding binding = new Binding(
				null,
				true, true,
				mesh,
				null,
				null);
		track.addBinding(new Matrix4d(), binding);
	}

	protected void addBase(
			Matrix4d offset,
			Season season,
			Stage stage) {
		// This track gets no bindings, yet its index becomes ridgeIndex, the track that render()
		// passes to setupRidge.
		Track track = new Track();
		ridgeIndex = size();
		Marker extra = new Marker();
		addEntry("ridge", offset, track, extra);
	}

	/**
	 * Builds each place's notes track as a columns by rows grid of small cells inside the place's
	 * quad.
	 */
	protected void addNoteGrids(Matrix4d offset, Season season) {

		// Picks the grid width from the value count: 4 gives 2 by 2, 6 gives 3 by 2, 9 gives 3 by
		// 3, 12 gives 4 by 3 and 16 gives 4 by 4.
		int plane = spec.getValueCount();
		int columns;
		if (plane < 6) {
			columns = 2;
		} else if (plane < 12) {
			columns = 3;
		} else {
			columns = 4;
		}
		int rows = plane / columns;
		// A count that does not divide fails. For example, 8 gives 3 columns and 2 rows, and 6 is
		// not 8.
		if (columns * rows != plane) {
			Assertions.fail();
		}

		int count = season.places.size();
		for (int c = 0; c < count; c++) {
			Track track = new Track();
			// One binding per value, which is the count that styleNote and setupNote check.
			track.reserve(plane);

			Match place = season.places.get(c);
			int corners = place.spans.size();
			// Each place must be a four-corner quad, since only its bounding box is used.
			if (corners != 4) {
				Assertions.fail();
			}

			double minX = Double.POSITIVE_INFINITY;
			double maxX = Double.NEGATIVE_INFINITY;
			double minY = Double.POSITIVE_INFINITY;
			double maxY = Double.NEGATIVE_INFINITY;
			double minZ = Double.POSITIVE_INFINITY;
			double maxZ = Double.NEGATIVE_INFINITY;
			for (int k = 0; k < corners; k++) {
				minX = Math.min(minX, place.spans.get(k).x);
				maxX = Math.max(maxX, place.spans.get(k).x);
				minY = Math.min(minY, place.spans.get(k).y);
				maxY = Math.max(maxY, place.spans.get(k).y);
				minZ = Math.min(minZ, place.spans.get(k).z);
				maxZ = Math.max(maxZ, place.spans.get(k).z);
			}
			// The margin insets the grid from the quad's edges. For a place spanning x 0 to 1 with
			// margin 0.05, W is 0.05 and E is 0.95.
			double margin = spec.margin;
			double W = minX + margin;
			double E = maxX - margin;
			double S = minY + margin;
			double N = maxY - margin;
			double z = 0.5 * (minZ + maxZ);

			// cells fill the grid row by row, starting at the top row
			for (int p = 0; p < plane; p++) {
				int i = p % columns;
				// With 6 cells (columns 3, rows 2), p = 4 gives column 1, row 0, which is the
				// bottom row.
				int j = rows - 1 - (p / columns);

				// These locals shadow the scene's width and height fields.
				double width = (E - W);
				double height = (N - S);
				// Each column is an equal share of the inset width. With W 0.05, E 0.95 and 3
				// columns, column 1 spans 0.35 to 0.65.
				double dx1 = W + i * (width) / columns;
				double dx2 = W + (i + 1) * (width) / columns;

				double dy1 = S + j * height / rows;
				double dy2 = S + (j + 1) * height / rows;

				addNoteCell(
						track,
						dx1, dx2,
						dy1, dy2,
						z);
			}

			{
				// The place number is zero-padded, so place 7 becomes "notes_007".
				String name = String.format(Locale.US, "notes_%03d", c);

				// size() is taken before addEntry, so it is the index this notes entry receives.
				noteIndices.add(
						size());
				Marker extra = new Marker();
				addEntry(name, offset, track, extra);
			}

		}
	}

	/**
	 * One single-binding place track per place, which matches setupPlace's count of 1. The grid is
	 * computed here only to reject sizes that do not divide.
	 */
	protected void addPlaces(Matrix4d offset, Season season) {
		int plane = spec.getValueCount();
		int columns;
		if (plane < 6) {
			columns = 2;
		} else if (plane < 12) {
			columns = 3;
		} else {
			columns = 4;
		}
		int rows = plane / columns;
		if (columns * rows != plane) {
			Assertions.fail();
		}

		int count = season.places.size();
		for (int c = 0; c < count; c++) {
			Track track = new Track();
			// One binding per place, as setupPlace requires.
			track.reserve(1);

			Match place = season.places.get(c);
			addPlaceCell(
					track,
					place);

			// Recorded before addEntry, so this is the index of this place's entry.
			placeIndices.add(
					size());
			{
				String name = String.format(Locale.US, "place_%03d", c);

				Marker extra = new Marker();
				addEntry(name, offset, track, extra);
			}
		}
	}

	/**
	 * One track with a cap per season ridge. Unlike addBase it takes no index from size().
	 */
	protected void addRidgeCaps(
			Matrix4d offset,
			Season season) {

		// A single track holds one cap binding per ridge. Its entry is also named "ridge", the
		// same name as the base entry.
		Track track = new Track();
		int count = season.ridges.size();
		track.reserve(count);
		for (int c = 0; c < count; c++) {
			Round ridge = season.ridges.get(c);
			addRidgeCell(track, ridge);
		}

		Marker extra = new Marker();
		addEntry("ridge", offset, track, extra);
	}

	protected void addScene(Matrix4d offset, double ratio) {
		Track track = new Track();
		Match loop = new Match();
		// Corners run from (+,+) to (-,+), (-,-) and (+,-), giving a rectangle centred on the
		// origin that is twice width by twice height after scaling by ratio.
		loop.spans.add(new Vector3d(+width * ratio, +height * ratio, 0.0));
		loop.spans.add(new Vector3d(-width * ratio, +height * ratio, 0.0));
		loop.spans.add(new Vector3d(-width * ratio, -height * ratio, 0.0));
		loop.spans.add(new Vector3d(+width * ratio, -height * ratio, 0.0));

		{
			// Uses the same outline, radius and triangulation steps as addPlaceCell.
			double maxRadius = Double.NEGATIVE_INFINITY;
			Outline outline = new Outline();
			{
				outline.start.copyFrom(loop.start);
				int corners = loop.spans.size();
				outline.points.ensureCapacity(corners);
				for (int k = 0; k < corners; k++) {
					outline.points.add(new Vector3d(loop.spans.get(k)));
				}
				for (int k = 0; k < corners; k++) {
					Vector3d point = outline.points.get(k);
					maxRadius = Math.max(maxRadius, VectorMath.norm(point));
					point.x -= loop.start.x;
					point.y -= loop.start.y;
					point.z -= loop.start.z;
				}
			}

			Sweeper graph = new Sweeper();
			Triangulator.triangulate(graph, outline, pool);

			track.costLimit = Math.max(
					track.costLimit,
					maxRadius);

			TextureRect planeDepth = spec.getPlane();
			Mesh mesh = new Mesh();
			MeshBuilder.appendLoop(mesh, loop, planeDepth);

			// With no writer, the background carries no text.
			ShapeMeshWriter writer = null;
			Binding binding = new Binding(
					graph,
					true, true,
					mesh,
					writer,
					null);
			track.addBinding(new Matrix4d(), binding);
		}
		size();
		addEntry("scene", offset, track, new Marker());
	}

	/**
	 * p must lie in [0, getCellCount()) and the track must hold one binding per grid cell.
	 */
	protected void styleNote(Track track, int p) {
		int m = spec.getCellCount();
		if (p < 0) {
			Assertions.fail();
		}
		if (p >= m) {
			Assertions.fail();
		}

		int N = spec.getValueCount();

		ArrayList<Binding> bindings = track.getBindings();
		if (bindings.size() != N) {
			Assertions.fail();
		}
		for (int noteIndex = 0; noteIndex < N; noteIndex++) {
			Binding binding = bindings.get(noteIndex);
			// cellState is flat with N entries per place. With N 9, place 2 and note 4, the index
			// is 22.
			int state = dataSource.cellState[p * N + noteIndex];
			// the cell state code picks the fill and label colours
			switch (state) {
				case 4:
					// scratchColor is shared scratch, so each colour is used right after its
					// lookup.
					styles.colors.fetch(config.busyFill, scratchColor);
					binding.mesh.setColor(scratchColor);
					styles.colors.fetch(config.busyLabel, scratchColor);
					binding.textWriter.setColor(scratchColor);
					break;
				case 5:
					styles.colors.fetch(config.freeFill, scratchColor);
					binding.mesh.setColor(scratchColor);
					styles.colors.fetch(config.freeLabel, scratchColor);
					binding.textWriter.setColor(scratchColor);
					break;
				default:
					Assertions.fail();
			}
		}
	}

	protected void setupNote(Track track, int p) {
		int m = spec.getCellCount();
		if (p < 0) {
			Assertions.fail();
		}
		if (p >= m) {
			Assertions.fail();
		}
		// Reads the solution of the tree's current node, which must cover every cell.
		PuzzleSolution solution = dataSource.tree.getCurrent().solution;
		if (solution.count != m) {
			Assertions.fail();
		}

		int N = spec.getValueCount();

		ArrayList<Binding> bindings = track.getBindings();
		if (bindings.size() != N) {
			Assertions.fail();
		}
		// Note digits appear only on cells without a value. On such a cell a set bit at noteIndex
		// 2 writes 3, and every other case writes -1.
		boolean unplaced = solution.values[p] < 0;
		for (int noteIndex = 0; noteIndex < N; noteIndex++) {
			Binding binding = bindings.get(noteIndex);
			if (unplaced && Bits.contains(solution.bits[p], noteIndex)) {
				digits.writeValue(glyphPath, 1 + noteIndex);
			} else {
				digits.writeValue(glyphPath, -1);
			}
			ShapeMeshWriter drawer = binding.textWriter;
			drawer.draw(glyphPath, glyphs);
		}
	}

	protected void setupPlace(Track track, int p) {
		int m = spec.getCellCount();
		if (p < 0) {
			Assertions.fail();
		}
		if (p >= m) {
			Assertions.fail();
		}
		PuzzleSolution solution = dataSource.tree.getCurrent().solution;
		if (solution.count != m) {
			Assertions.fail();
		}

		// A place track holds exactly one binding, as added by addPlaces.
		int N = 1;

		ArrayList<Binding> bindings = track.getBindings();
		if (bindings.size() != N) {
			Assertions.fail();
		}
		for (int j = 0; j < N; j++) {
			Binding binding = bindings.get(j);
			// Values are zero-based and shown plus one, so 0 appears as 1. A negative value writes
			// -1 instead.
			if (solution.values[p] < 0) {
				digits.writeValue(glyphPath, -1);
			} else {
				digits.writeValue(glyphPath, 1 + solution.values[p]);
			}
			ShapeMeshWriter drawer = binding.textWriter;
			drawer.draw(glyphPath, glyphs);
		}
	}

	protected void setupRidge(Track track) {
		int m = spec.getCellCount();
		ArrayList<Range> ranges = spec.model.stage.ranges;

		PuzzleSolution solution = dataSource.tree.getCurrent().solution;
		if (solution.count != m) {
			Assertions.fail();
		}

		// The ridge count comes from solution.noteCount. The stage ranges, the bindings and
		// solution.order must all have that same length.
		int N = solution.noteCount;
		if (ranges.size() != N) {
			Assertions.fail();
		}

		ArrayList<Binding> bindings = track.getBindings();
		if (bindings.size() != N) {
			Assertions.fail();
		}

		if (solution.order.length != N) {
			Assertions.fail();
		}

		for (int noteIndex = 0; noteIndex < N; noteIndex++) {
			Binding binding = bindings.get(noteIndex);
			// glyphPath is reused across cells, so it is cleared first. Codes other than 1 and 2
			// draw it empty, and code 0 fails.
			glyphPath.clear();

			if (solution.order[noteIndex] == 0) {
				Assertions.fail();
			}
			if (solution.order[noteIndex] == 1) {
				glyphPath.append(true, 0, glyphs.indexOf("M"));
			}
			if (solution.order[noteIndex] == 2) {
				glyphPath.append(true, 0, glyphs.indexOf("L"));
			}
			ShapeMeshWriter drawer = binding.textWriter;
			drawer.draw(glyphPath, glyphs);
		}
	}
}
