/*
 * Names the palette keys for boards with a third cell kind. It adds the "tertiary" key and gives
 * each drawing role the key it takes its colour from.
 */
package colors;

import app.puzzle.StyleOptions;

/**
 * Colour keys of the boards with a third kind of cell (diagonal and interior complete). Place
 * labels take clueFill on given cells and cellFill elsewhere; place backgrounds take primaryMark
 * to tertiaryMark by the cell's kind, or a mark by its state.
 */
public class ColorSet extends StyleOptions {
    public final String tertiaryKey = "tertiary";

    /**
     * Each role field holds the same string as the key it copies; pointing a role at another key
     * changes which colour it uses.
     */
    public final String clueFill = primaryDarkKey;
    public final String cellFill = darkBlueKey;
    public final String primaryMark = primaryKey;
    public final String secondaryMark = secondaryKey;
    public final String tertiaryMark = tertiaryKey;
    public final String highlightMark = primaryRedKey;
    public final String highlightFill = primaryLightKey;
    public final String filledMark = greenKey;
    public final String crossedMark = lightBlueKey;
    public final String conflictMark = secondaryRedKey;
    public final String conflictFill = secondaryLightKey;
}
