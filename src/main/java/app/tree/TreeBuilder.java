/*
 * Turns a node's board into a small picture. The canvas size comes from the largest section
 * coordinates, each cell is coloured from the solution arrays, and the encoded result is stored as
 * the node's title.
 */
package app.tree;

import app.map.BoardSource;
import app.map.ChartModel;
import app.model.Span;
import app.util.PixelCanvas;
import solution.PuzzleSolution;

import java.util.ArrayList;

/**
 * Draws the title picture of a tree node: one pixel per cell at the cell's board position.
 */
public class TreeBuilder {
    private static final int COLOR_GIVEN = 0xFF404040;
    private static final int COLOR_VALUE = 0xFF3F51B5;
    private static final int COLOR_EMPTY = 0xFFFFFFFF;
    private static final int COLOR_BRANCH = 0xFFFF4081;

    /**
     * Given cells are dark, filled cells blue, empty cells white, and the node's branch cell (if
     * any) takes the accent colour. Board positions without a cell stay transparent.
     */
    public static void build(NodeInfo info, PuzzleSolution solution, NodeInfo parent, ChartModel chart, BoardSource source) {
        ArrayList<Span> sections = chart.model.board.sections;
        int width = 0;
        int height = 0;
        for (Span s : sections) {
            // A section's to is the column and its from is the row (see setPixel below); sections
            // reaching to 8 and from 8 give a 9 by 9 canvas.
            width = Math.max(width, s.to + 1);
            height = Math.max(height, s.from + 1);
        }
        PixelCanvas canvas = source.createCanvas(width, height);
        int count = sections.size();
        // solution.given and solution.values must have at least as many entries as there are
        // sections, since both are read by the section index.
        for (int i = 0; i < count; i++) {
            int color;
            // The checks run in priority order, so a branch cell wins over given and filled cells.
            // A root's cell of -1 never matches, so the root has no accent pixel.
            if (i == info.cell) {
                color = COLOR_BRANCH;
            } else if (solution.given[i] != 0) {
                color = COLOR_GIVEN;
            } else if (solution.values[i] >= 0) {
                color = COLOR_VALUE;
            } else {
                color = COLOR_EMPTY;
            }
            Span s = sections.get(i);
            canvas.setPixel(s.to, s.from, color);
        }
        info.title = canvas.encodeBitmap();
    }
}
