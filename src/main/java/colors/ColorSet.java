package colors;

import app.puzzle.StyleOptions;

/**
 * Colour keys of the boards with a third kind of cell (diagonal and interior complete). Place
 * labels take primary on given cells and secondary elsewhere; place backgrounds take cornerA to
 * cornerC by the cell's kind, or a line or accent colour by its state.
 */
public class ColorSet extends StyleOptions {
    public final String tertiaryKey = "tertiary";

    public final String primary = primaryDarkKey;
    public final String secondary = darkBlueKey;
    public final String cornerA = primaryKey;
    public final String cornerB = secondaryKey;
    public final String cornerC = tertiaryKey;
    public final String lineA = primaryRedKey;
    public final String lineB = primaryLightKey;
    public final String lineC = greenKey;
    public final String lineD = lightBlueKey;
    public final String accentA = secondaryRedKey;
    public final String accentB = secondaryLightKey;
}
