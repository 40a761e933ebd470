/*
 * Appends HTML table markup to a caller's StringBuilder and keeps no state. A table is written as
 * appendTableStart, then for each row appendRowStart, one appendCell or appendEmptyCell per
 * column, and appendRowEnd, and finally appendTableEnd; nothing checks this order. appendCell
 * takes its inline colors from the palettes through textColor and backgroundColor, and its text
 * from cellLabel.
 */
package htmltable;

import debug.Assertions;

/**
 * A class for writing HTML tables.
 * All methods are static.
 */
public class HtmlTableWriter {
    /**
     * Text palettes indexed by group: the array whose length equals groupCount, from 1 to 4, is
     * the one textColor reads.
     */
    private static final String[] textColors1 = new String[]{"#000000"};
    private static final String[] textColors2 = new String[]{"#000000", "#000000"};
    private static final String[] textColors3 = new String[]{"#000000", "#000000", "#000000"};
    private static final String[] textColors4 = new String[]{"#000000", "#000000", "#000000", "#000000"};

    /**
     * Background palettes with the same layout as the text palettes; backgroundColor reads them.
     */
    private static final String[] backgroundColors1 = new String[]{"#FFFFFF"};
    private static final String[] backgroundColors2 = new String[]{"#FFDFDF", "#DFDFFF"};
    private static final String[] backgroundColors3 = new String[]{"#FFCFCF", "#CFCFFF", "#CFFFCF"};
    private static final String[] backgroundColors4 = new String[]{"#FFCFCF", "#CFCFFF", "#CFFFCF", "#FFFFCF"};

    public static void appendTableStart(StringBuilder b) {
        b.append("<table align=\"center\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\" bgcolor=\"#FFFFFF\">");
        b.append("\n");
    }

    /**
     * Group must be negative or below groupCount, or the color lookups fail. For example, group 1
     * with groupCount 2 reads entry 1 of backgroundColors2 and of textColors2.
     */
    public static void appendCell(StringBuilder b, int color, int value, int group, int groupCount) {
        // begin td tag for table cell
        b.append("<td style=\"background-color:");
        b.append(backgroundColor(group, groupCount));
        b.append(";");
        b.append("min-width:20px;");
        b.append("color:");
        b.append(textColor(group, groupCount));
        b.append(";");
        // The outline is added only for cells with a color, which sets them apart from uncolored
        // cells.
        if (color >= 0) {
            b.append("outline:thin solid gray;");
        }
        b.append("\">");
        // write inner text (the one-based value, or a blank)
        b.append(cellLabel(value, color, group));
        // end td tag
        b.append("</td>");
    }

    /**
     * Writes a fixed-background blank cell with the same minimum width as appendCell, but with no
     * text color and no outline.
     */
    public static void appendEmptyCell(StringBuilder b) {
        b.append("<td style=\"background-color:#FFFFFF;");
        b.append("min-width:20px;");
        b.append("\">");
        b.append("&nbsp;");
        b.append("</td>");
    }

    public static void appendTableEnd(StringBuilder b) {
        b.append("</table>");
        b.append("\n");
    }

    public static void appendRowStart(StringBuilder b) {
        b.append("<tr align=\"center\">");
    }

    public static void appendRowEnd(StringBuilder b) {
        b.append("</tr>");
        b.append("\n");
    }

    /**
     * A negative group, or a groupCount above 4, gets the default instead of a palette entry.
     */
    public static String textColor(int group, int groupCount) {
        if (group < 0) {
            return "#000000";
        }
        if (group >= groupCount) {
            Assertions.fail(); // logic error
        }
        if (groupCount == 1) {
            return textColors1[group];
        }
        if (groupCount == 2) {
            return textColors2[group];
        }
        if (groupCount == 3) {
            return textColors3[group];
        }
        if (groupCount == 4) {
            return textColors4[group];
        }
        return "#000000";
    }

    /**
     * Same selection rule as textColor, using the background palettes and their own default.
     */
    public static String backgroundColor(int group, int groupCount) {
        if (group < 0) {
            return "#DFDFDF";
        }
        if (group >= groupCount) {
            Assertions.fail(); // logic error
        }
        if (groupCount == 1) {
            return backgroundColors1[group];
        }
        if (groupCount == 2) {
            return backgroundColors2[group];
        }
        if (groupCount == 3) {
            return backgroundColors3[group];
        }
        if (groupCount == 4) {
            return backgroundColors4[group];
        }
        return "#DFDFDF";
    }

    /**
     * Checks value, color and group in that order, and any negative one gives a non-breaking
     * space. Otherwise the label is one-based, so value 0 shows as "1".
     */
    public static String cellLabel(int value, int color, int group) {
        if (value < 0) {
            return "&nbsp;"; // no value for this cell
        }
        if (color < 0) {
            return "&nbsp;"; // no color for this cell
        }
        if (group < 0) {
            return "&nbsp;"; // cell is outside of all groups
        }
        return Integer.toString(value + 1);
    }
}
