/*
 * Registers a puzzle variant. supports picks the layer configs it handles, and createSpec builds
 * their spec with template sizes and a warm theme. createVariant wires the renderer, model,
 * selection, puzzle tree, board and ChainLayoutGenerator into BaseRenderer.setup. A spec and a
 * variant must come from this factory together, because the variant casts the spec's style and
 * theme back to the types MorelessSpec gave them.
 */
package puzzle;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartModel;
import app.map.GameTasks;
import app.map.LayerConfig;
import app.map.SelectionState;
import app.puzzle.BasePatternState;
import app.puzzle.BaseRenderer;
import app.puzzle.LevelTable;
import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import app.puzzle.PuzzleActivity;
import app.puzzle.PuzzleTree;
import app.puzzle.ScaledRenderer;
import app.puzzle.SceneBuilderAdapter;
import debug.Assertions;
import s4.GlyphAtlas;
import atlas.PaintingAtlas;
import styles.TemplateStyles;
import themes.WarmTheme;
import variant.VariantBase;
import variant.VariantFactory;
import variant.VariantSpec;

import java.util.Locale;
import java.util.Random;

/**
 * Creates chain-layout variants; it accepts only names that pass both PatternNames checks.
 */
public class MorelessVariantFactory implements VariantFactory {

	private static class MorelessSpec extends BasePatternState {

		public MorelessSpec(LayerConfig source) {
			super(source);

			// With no parsed shape the default sizes stay; a parsed shape must have template
			// sizes.
			String pattern = PatternNames.parseShape(source.name);

			if (pattern != null) {
				int[] sizes = LevelTable.templateSizes(pattern);

				if (sizes == null) Assertions.fail();

				setSizes(sizes);
			}

			TemplateStyles styles = new TemplateStyles();

			// The same TemplateStyles instance goes to configure and to the theme, so both read
			// one set of styles.
			configure(styles, new WarmTheme(styles));
		}
	}

	private static class MorelessVariant extends BaseRenderer {

		public MorelessVariant(VariantSpec spec, GameTasks config, BoardSource resources) {
			super(spec, config, resources);

			LayerConfig source = getOwner().getSource();
			// These casts hold only for specs built by MorelessSpec, which passes TemplateStyles
			// and WarmTheme to configure.
			TemplateStyles styles = (TemplateStyles) getOwner().getStyleOptions();
			WarmTheme theme = (WarmTheme) getOwner().getTheme();

			// Both atlases are loaded once here and shared by the model, the activity and the
			// builders below.
			PaintingAtlas painting = PatternRegistry.loadPaintingAtlas(resources);
			GlyphAtlas alphabet = PatternRegistry.loadAlphabetAtlas(resources);

			// The folder is the name plus a two-digit size, e.g. "x" with size 3 gives
			// "x_03"; Locale.US keeps the digits ASCII.
			String folderName = source.name + "_" + String.format(Locale.US, "%02d", source.size);
			// The theme is read as text and passed to ChartModel below.
			String themeXml = assets.readAsset(folderName + "/theme.xml");

			ScaledRenderer renderer = new ScaledRenderer(source, pools);
			ChartModel model = new ChartModel(source, painting, alphabet, pools, themeXml);
			// The selection follows the layout the model has just built, so the model must be
			// created first.
			SelectionState selection = new SelectionState(model.model.layout);
			PuzzleTree tree = new PuzzleTree(assets, model, source.cleanNotes);

			// A fixed seed keeps generated games reproducible when the flag is set.
			tree.newGame(new Random(source.visible ? 0 : System.currentTimeMillis()));

			// The tree already holds its new game when the board is built on it.
			BoardModel board = new BoardModel(this.config, model, selection, tree, source.keepFocus);
			PuzzleActivity puzzleActivity = new PuzzleActivity(this.config, model, selection, board, source, alphabet);
			// The builder gets the same renderer, model and atlases as the other parts, so all of
			// them draw from shared state.
			ChainLayoutGenerator builder = new ChainLayoutGenerator(source, styles, theme, renderer, model, board, painting, alphabet, pools);

			// setup also receives a SceneBuilderAdapter over the same styles, renderer, model,
			// ChainLayoutGenerator and alphabet.
			setup(renderer, selection, model, builder, new SceneBuilderAdapter(styles, renderer, model, builder, alphabet, pools), puzzleActivity, board);
		}
	}

	@Override
	public VariantSpec createSpec(LayerConfig source) {
		// Builds a fresh spec on each call, with template sizes looked up from the config's name.
		return new MorelessSpec(source);
	}

	@Override
	public boolean supports(LayerConfig source) {
		// Both name checks must pass.
		return PatternNames.isStandard(source.name) && PatternNames.isMoreless(source.name);
	}

	@Override
	public VariantBase createVariant(VariantSpec spec, GameTasks config, BoardSource resources) {
		return new MorelessVariant(spec, config, resources);
	}
}
