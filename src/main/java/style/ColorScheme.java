/*
 * Names the colour keys of a board style as fields, each copied from a key inherited from
 * StyleOptions when the scheme is built.
 */
package style;

import app.puzzle.StyleOptions;

/**
 * Colour keys of the standard complete boards. Place labels take clueFill on given cells and
 * cellFill elsewhere; place backgrounds take a mark by the cell's state.
 */
public class ColorScheme extends StyleOptions {
    /**
     * Every field is final and set from an inherited key, so a scheme cannot change after it is
     * built.
     */
    public final String cellFill = darkBlueKey;
    public final String clueFill = primaryDarkKey;
    public final String primaryMark = primaryKey;
    public final String secondaryMark = secondaryKey;
    public final String filledMark = greenKey;
    public final String highlightMark = primaryRedKey;
    public final String highlightFill = primaryLightKey;
    public final String crossedMark = lightBlueKey;
    public final String conflictMark = secondaryRedKey;
    public final String conflictFill = secondaryLightKey;
}
