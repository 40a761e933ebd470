package htmltable;

import app.model.Board;
import app.model.Group;
import app.model.IntColumn;
import app.model.Layout;
import app.model.Measurement;
import app.model.Span;
import app.model.Values;
import debug.Assertions;

import java.util.ArrayList;

public class TableRenderer {
    /**
     * Writes one HTML row per grid row, y outer and x inner. Cells with a negative color are
     * written empty; every other cell is group 0 of 1, so they share one background.
     */
    public static void writeGrid(StringBuilder b, IntGrid values, IntGrid colors) {
        int xCount = values.getWidth();
        if (xCount <= 0) {
            Assertions.fail(); // invalid case
        }
        int yCount = values.getHeight();
        if (yCount <= 0) {
            Assertions.fail(); // invalid case
        }
        if (values.getWidth() != xCount) {
            Assertions.fail(); // logic error
        }
        if (colors.getWidth() != xCount) {
            Assertions.fail(); // logic error
        }
        if (values.getHeight() != yCount) {
            Assertions.fail(); // logic error
        }
        if (colors.getHeight() != yCount) {
            Assertions.fail(); // logic error
        }

        // we have a 2d array of colors. write the table.
        HtmlTableWriter.appendTableStart(b);
        for (int i = 0; i < yCount; ++i) {
            HtmlTableWriter.appendRowStart(b);
            for (int j = 0; j < xCount; ++j) {
                // The index comes from values but is also used for colors, which is why both grids
                // must have equal width and height.
                int k = values.indexOf(j, i);
                int value = values.cells[k];
                int color = colors.cells[k];
                if (color < 0) {
                    HtmlTableWriter.appendEmptyCell(b);
                } else {
                    HtmlTableWriter.appendCell(b, color, value, 0, 1);
                }
            }
            HtmlTableWriter.appendRowEnd(b);
        }
        HtmlTableWriter.appendTableEnd(b);
    }

    /**
     * Like writeGrid, but each cell's background and text color come from its group in groups.
     */
    public static void writeCompositeGrid(StringBuilder b, IntGrid values, IntGrid colors, IntGrid groups) {
        int xCount = values.getWidth();
        if (xCount <= 0) {
            Assertions.fail(); // invalid case
        }
        int yCount = values.getHeight();
        if (yCount <= 0) {
            Assertions.fail(); // invalid case
        }
        if (values.getWidth() != xCount) {
            Assertions.fail(); // logic error
        }
        if (colors.getWidth() != xCount) {
            Assertions.fail(); // logic error
        }
        if (groups.getWidth() != xCount) {
            Assertions.fail(); // logic error
        }
        if (values.getHeight() != yCount) {
            Assertions.fail(); // logic error
        }
        if (colors.getHeight() != yCount) {
            Assertions.fail(); // logic error
        }
        if (groups.getHeight() != yCount) {
            Assertions.fail(); // logic error
        }

        // we have a 2d array of colors. write the table.
        HtmlTableWriter.appendTableStart(b);
        // groupCount ends as the largest group plus one: groups {-1, 0, 2} give 3. If every cell
        // is -1 it ends at 0, and all cells get the out-of-group colors.
        int groupCount = -1;
        for (int i = 0; i < yCount; ++i) {
            for (int j = 0; j < xCount; ++j) {
                int k = values.indexOf(j, i);
                int group = groups.cells[k];
                groupCount = Math.max(groupCount, group);
            }
        }
        ++groupCount;
        for (int i = 0; i < yCount; ++i) {
            HtmlTableWriter.appendRowStart(b);
            for (int j = 0; j < xCount; ++j) {
                int k = values.indexOf(j, i);
                int value = values.cells[k];
                int color = colors.cells[k];
                int group = groups.cells[k];
                if (color < 0) {
                    HtmlTableWriter.appendEmptyCell(b);
                } else {
                    // group may be -1 for a colored cell; the writer then uses grey and a blank
                    // label.
                    HtmlTableWriter.appendCell(b, color, value, group, groupCount);
                }
            }
            HtmlTableWriter.appendRowEnd(b);
        }
        HtmlTableWriter.appendTableEnd(b);
    }

    /**
     * Sets each section's cell to the center color of the column holding it; cells with no section
     * stay -1 and render empty.
     */
    public static void applyGroupColors(IntGrid colors, Layout map, Board board) {
        colors.reset();

        // confirm mapping but don't do anything with it yet
        int sCount = map.groupsOfCell.size();
        if (board.sections.size() != sCount) {
            Assertions.fail(); // logic error
        }
        resizeToMapping(colors, map, board);

        // reset colors to outside data
        int xCount = colors.getWidth();
        int yCount = colors.getHeight();
        for (int y = 0; y < yCount; ++y) {
            for (int x = 0; x < xCount; ++x) {
                int c = colors.indexOf(x, y);
                colors.cells[c] = -1;
            }
        }

        // map columns to colors
        int cCount = map.cellsOfGroup.size();
        // map.cellsOfGroup and board.cells are matched by index, so their sizes must agree.
        if (board.cells.size() != cCount) {
            Assertions.fail(); // logic error
        }
        for (int c = 0; c < cCount; ++c) {
            Measurement cell = board.cells.get(c);
            int color = cell.value;
            // A negative center leaves that column's sections at -1.
            if (color < 0) {
                continue;
            }
            int lCount = map.cellsOfGroup.get(c).values.length;
            for (int u = 0; u < lCount; ++u) {
                // The column holds section indices; a section listed in several columns keeps the
                // color of the last one.
                int k = map.cellsOfGroup.get(c).values[u]; // match cell within column
                Span s = board.sections.get(k);
                // x is span.to and y is span.from, matching the dimensions set by resizeToMapping.
                int index = colors.indexOf(s.to, s.from);
                colors.cells[index] = color;
            }
        }
    }

    /**
     * Writes each group's list position into the cells of its sections. Nothing is cleared first,
     * and a section in several groups keeps the last group's index.
     */
    public static void markGroups(IntGrid grid, ArrayList<IntColumn> items, Board board) {
        int count = items.size();
        for (int group = 0; group < count; ++group) { // at index
            IntColumn item = items.get(group);
            int cCount = item.values.length;
            for (int k = 0; k < cCount; ++k) {
                int i = item.values[k]; // at section index
                Span s = board.sections.get(i);
                int index = grid.indexOf(s.to, s.from);
                grid.cells[index] = group;
            }
        }
    }

    /**
     * Clears the grid, then marks the groups of the entries at indices[i] + 3; every such
     * position must exist in entries.
     */
    public static void markColumns(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 3).items, board);
        }
    }

    /**
     * Same as markColumns with an offset of 2.
     */
    public static void markRows(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 2).items, board);
        }
    }

    /**
     * Same as markColumns with an offset of 5.
     */
    public static void markAntiDiagonal(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 5).items, board);
        }
    }

    /**
     * Same as markColumns with an offset of 4.
     */
    public static void markMainDiagonal(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 4).items, board);
        }
    }

    /**
     * reset drops the old array first, so resize always allocates a new one even at an unchanged
     * size; every cell then starts at -1.
     */
    public static void clearCells(IntGrid values, Layout map, Board board) {
        values.reset();
        int sCount = map.groupsOfCell.size();
        if (board.sections.size() != sCount) {
            Assertions.fail(); // logic error
        }
        resizeToMapping(values, map, board);
        // reset data to outside values
        int xCount = values.getWidth();
        int yCount = values.getHeight();
        for (int y = 0; y < yCount; ++y) {
            for (int x = 0; x < xCount; ++x) {
                int i = values.indexOf(x, y);
                values.cells[i] = -1;
            }
        }
    }

    public static void markHyperRegions(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 4).items, board);
        }
    }

    /**
     * Same as markColumns with an offset of 1.
     */
    public static void markBlocks(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 1).items, board);
        }
    }

    /**
     * Same as markColumns with no offset.
     */
    public static void markGroupsAt0(IntGrid groups, ArrayList<Group> entries, Layout map, Board board, int[] indices) {
        clearCells(groups, map, board);
        for (int i : indices) {
            markGroups(groups, entries.get(i + 0).items, board);
        }
    }

    /**
     * vals.values is read by section index and needs at least one entry per section. Cells with no
     * section keep -1.
     */
    public static void fillCellValues(IntGrid values, Values vals, Layout map, Board board) {
        values.reset();
        // confirm mapping but don't do anything with it yet
        int sCount = map.groupsOfCell.size();
        if (board.sections.size() != sCount) {
            Assertions.fail(); // logic error
        }
        resizeToMapping(values, map, board);
        // reset data to outside values
        int xCount = values.getWidth();
        int yCount = values.getHeight();
        for (int y = 0; y < yCount; ++y) {
            for (int x = 0; x < xCount; ++x) {
                int i = values.indexOf(x, y);
                values.cells[i] = -1;
            }
        }
        // write mapped values
        for (int k = 0; k < sCount; ++k) { // at section
            Span s = board.sections.get(k);
            int i = values.indexOf(s.to, s.from);
            values.cells[i] = vals.values[k];
        }
    }

    /**
     * Width is the largest span.to plus one and height the largest span.from plus one: spans
     * reaching from 1 and to 4 give width 5, height 2.
     */
    public static void resizeToMapping(IntGrid values, Layout map, Board board) {
        // determine mapping dimensions, confirm mapping is valid
        int sCount = map.groupsOfCell.size();
        if (board.sections.size() != sCount) {
            Assertions.fail(); // logic error
        }
        int xCount = -1;
        int yCount = -1;
        for (int s = 0; s < sCount; ++s) { // at section
            Span span = board.sections.get(s);
            if (span.from < 0) {
                Assertions.fail(); // invalid case
            }
            if (span.to < 0) {
                Assertions.fail(); // invalid case
            }
            xCount = Math.max(xCount, span.from);
            yCount = Math.max(yCount, span.to);
        }
        // With no sections both counts stay -1 and these checks fail.
        if (xCount < 0) {
            Assertions.fail(); // invalid case
        }
        if (yCount < 0) {
            Assertions.fail(); // invalid case
        }
        // determine grid dimensions, allocate grid
        xCount += 1;
        yCount += 1;
        values.resize(yCount, xCount);
    }
}
