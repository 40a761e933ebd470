/*
 * Colours one board cell on its track's single binding. drawPlace first checks that the index is
 * in range and that the solution and row-state arrays both match the cell count. It then sets the
 * text colour from the clue or cell fill. Finally it uses the cell's row-state value to choose the
 * mesh colour, and for some states it overrides the text colour. Each colour is fetched from the
 * scheme into the inherited scratchColor just before the setColor call that uses it.
 */
package engine;

import app.map.BoardModel;
import app.map.ChartModel;
import app.map.LayerConfig;
import app.model.Match;
import app.motion.Binding;
import app.motion.Track;
import app.puzzle.AbstractSceneBuilder;
import app.puzzle.ScaledRenderer;

import s4.GlyphAtlas;
import atlas.PaintingAtlas;

import mesh.pool.PoolRegistry;

import solution.PuzzleSolution;

import style.ColorScheme;

import themes.MinimalTheme;

import debug.Assertions;

import java.util.ArrayList;

/**
 * Paints onto a renderer.
 */
public class CellPainter extends AbstractSceneBuilder {

  // ----------------------------
  // lifecycle
  // ----------------------------

  public CellPainter(
      LayerConfig owner,
      ColorScheme config,
      MinimalTheme theme,
      ScaledRenderer renderer,
      ChartModel chart,
      BoardModel board,
      PaintingAtlas paintingAtlas,
      GlyphAtlas glyphs,
      PoolRegistry poolRegistry) {

    super(owner, config, theme, renderer, chart, board, paintingAtlas, glyphs, poolRegistry);
  }

  // ----------------------------
  // render
  // ----------------------------

  @Override
  protected void drawPlace(Track track, int index) {
    // n is the cell count; index must lie in 0..n - 1, and the solution and rowState sizes must
    // both equal n.
    int n = spec.getCellCount();

    if (index < 0) {
      Assertions.fail();
    }
    if (index >= n) {
      Assertions.fail();
    }

    PuzzleSolution solution = dataSource.tree.getCurrent().solution;

    if (solution.count != n) {
      Assertions.fail();
    }

    if (dataSource.rowState.length != n) {
      Assertions.fail();
    }

    ArrayList<Binding> bindings = track.getBindings();

    // Each cell track is expected to carry exactly one binding, whose mesh and text writer receive
    // the colours.
    if (bindings.size() != 1) {
      Assertions.fail();
    }

    Binding binding = bindings.get(0);
    Match match = spec.model.season.places.get(index);

    // A given value of 1 marks a clue cell.
    boolean bClue = 1 == solution.given[index];

    ColorScheme pal = (ColorScheme) config;

    int place = dataSource.rowState[index];

    // This text colour is the default; states 2 and 10 replace it below.
    if (bClue) {
      styles.colors.fetch(pal.clueFill, scratchColor);
    } else {
      styles.colors.fetch(pal.cellFill, scratchColor);
    }
    binding.textWriter.setColor(scratchColor);

    // State 0 uses match.selected to pick the primary or secondary mark, and any other selected
    // value leaves the mesh colour as it was. States 1, 3, 11 and 12 set only the mesh, states 2
    // and 10 set mesh and text, and any other value fails the assertion.
    switch (place) {

      case 0:
        {
          if (match.selected == 0) {
            styles.colors.fetch(pal.primaryMark, scratchColor);
            binding.mesh.setColor(scratchColor);
          }

          if (match.selected == 1) {
            styles.colors.fetch(pal.secondaryMark, scratchColor);
            binding.mesh.setColor(scratchColor);
          }
          break;
        }

      case 1:
        {
          styles.colors.fetch(pal.filledMark, scratchColor);
          binding.mesh.setColor(scratchColor);
          break;
        }

      case 2:
        {
          styles.colors.fetch(pal.highlightMark, scratchColor);
          binding.mesh.setColor(scratchColor);

          styles.colors.fetch(pal.highlightFill, scratchColor);
          binding.textWriter.setColor(scratchColor);
          break;
        }

      case 3:
        {
          styles.colors.fetch(pal.crossedMark, scratchColor);
          binding.mesh.setColor(scratchColor);
          break;
        }

      case 10:
        {
          styles.colors.fetch(pal.conflictMark, scratchColor);
          binding.mesh.setColor(scratchColor);

          styles.colors.fetch(pal.conflictFill, scratchColor);
          binding.textWriter.setColor(scratchColor);
          break;
        }

      case 11:
        {
          styles.colors.fetch(pal.primaryMark, scratchColor);
          binding.mesh.setColor(scratchColor);
          break;
        }

      case 12:
        {
          styles.colors.fetch(pal.secondaryMark, scratchColor);
          binding.mesh.setColor(scratchColor);
          break;
        }

      default:
        {
          Assertions.fail();
          break;
        }
    }
  }
}
