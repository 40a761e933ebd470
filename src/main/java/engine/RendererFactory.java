/*
 * Supplies the specification and renderer for standard, complete pattern layers. supports accepts
 * a layer only when both name checks pass. createSpec returns a BoardLoader that sizes the board
 * from the layer's shape name and configures a colour scheme and theme. createVariant returns a
 * BoardBuilder, which reads that scheme and theme back from its owner and loads both atlases and
 * the layer's theme.xml. It then builds the chart, selection, puzzle tree with a first game, board
 * model, activity, painter and scene adapter, and hands them all to setup.
 */
package engine;

import app.map.BoardModel;
import app.map.BoardSource;
import app.map.ChartModel;
import app.map.GameTasks;
import app.map.LayerConfig;
import app.map.SelectionState;
import app.puzzle.BaseRenderer;
import app.puzzle.BasePatternState;
import app.puzzle.LevelTable;
import app.puzzle.PatternNames;
import app.puzzle.PatternRegistry;
import app.puzzle.PuzzleActivity;
import app.puzzle.PuzzleTree;
import app.puzzle.ScaledRenderer;
import app.puzzle.SceneBuilderAdapter;

import s4.GlyphAtlas;
import atlas.PaintingAtlas;

import style.ColorScheme;

import themes.MinimalTheme;

import debug.Assertions;

import variant.VariantBase;
import variant.VariantFactory;
import variant.VariantSpec;

import java.util.Locale;
import java.util.Random;

/**
 * Builder for renderer
 */
public class RendererFactory implements VariantFactory {
  // ----------------------------
  // factory
  // ----------------------------

  @Override
  public VariantSpec createSpec(LayerConfig layer) {
    return new BoardLoader(layer);
  }

  @Override
  public boolean supports(LayerConfig layer) {
    // Both name tests must pass; a standard but incomplete name is rejected.
    return PatternNames.isStandard(layer.name) && PatternNames.isComplete(layer.name);
  }

  @Override
  public VariantBase createVariant(
      VariantSpec spec, GameTasks tasks, BoardSource source) {
    return new BoardBuilder(spec, tasks, source);
  }
  // ----------------------------
  // renderer spec
  // ----------------------------

  private static class BoardLoader extends BasePatternState {
    public BoardLoader(LayerConfig owner) {
      super(owner);

      // A null shape name keeps the spec's default shape, while a name the level table cannot size
      // fails the assertion.
      String templateName = PatternNames.parseShape(owner.name);

      if (templateName != null) {
        int[] shape = LevelTable.templateSizes(templateName);

        if (null == shape) {
          Assertions.fail();
        }

        setSizes(shape);
      }

      // The theme is built around this same scheme, and both are stored by configure for
      // BoardBuilder to read back.
      ColorScheme colors = new ColorScheme();
      MinimalTheme basicTheme = new MinimalTheme(colors);

      configure(colors, basicTheme);
    }
  }

  // ----------------------------
  // renderer
  // ----------------------------

  private static class BoardBuilder extends BaseRenderer {
    public BoardBuilder(VariantSpec spec, GameTasks tasks, BoardSource source) {
      super(spec, tasks, source);

      LayerConfig owner = getOwner().getSource();
      // These casts rely on the owner having been configured by BoardLoader with a ColorScheme and
      // MinimalTheme.
      ColorScheme colors = (ColorScheme) getOwner().getStyleOptions();
      MinimalTheme basicTheme = (MinimalTheme) getOwner().getTheme();

      // Both atlases are loaded once and shared by the chart, activity, painter and scene adapter.
      PaintingAtlas painting = PatternRegistry.loadPaintingAtlas(source);
      GlyphAtlas alphabet = PatternRegistry.loadAlphabetAtlas(source);

      // For example, a layer named "grid" with size 3 gives "grid_03/theme.xml". Locale.US
      // keeps the digits ASCII whatever the device locale is.
      String name =
          owner.name + "_" + String.format(Locale.US, "%02d", Integer.valueOf(owner.size));
      String path = name + "/theme.xml";
      String theme = assets.readAsset(path);

      ScaledRenderer scaled = new ScaledRenderer(owner, pools);

      ChartModel chart =
          new ChartModel(owner, painting, alphabet, pools, theme);

      SelectionState selection = new SelectionState(chart.model.layout);

      // The layer's visible flag is what selects the debug seed here.
      boolean debug = owner.visible;

      long puzzleSeed;

      // a fixed seed keeps debug runs reproducible
      if (debug) {
        puzzleSeed = 0;
      } else {
        // Outside debug the seed is the current time in milliseconds, so each new game differs.
        puzzleSeed = System.currentTimeMillis();
      }

      PuzzleTree tree = new PuzzleTree(assets, chart, owner.cleanNotes);
      // The tree gets its first game before the board model and activity that take it are created.
      tree.newGame(new Random(puzzleSeed));

      BoardModel board =
          new BoardModel(config, chart, selection, tree, owner.keepFocus);

      PuzzleActivity timedGame =
          new PuzzleActivity(config, chart, selection, board, owner, alphabet);

      // The painter receives the same scheme and theme objects that BoardLoader configured, so its
      // colour lookups use that scheme.
      CellPainter painter =
          new CellPainter(
              owner,
              colors,
              basicTheme,
              scaled,
              chart,
              board,
              painting,
              alphabet,
              pools);

      SceneBuilderAdapter glView =
          new SceneBuilderAdapter(
              colors,
              scaled,
              chart,
              painter,
              alphabet,
              pools);

      setup(scaled, selection, chart, painter, glView, timedGame, board);
    }
  }
}
