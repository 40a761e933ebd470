/*
 * Maps the colour roles of a board with inequality chains onto the keys inherited from
 * StyleOptions, plus one key of its own.
 */
package styles;

import app.puzzle.StyleOptions;

/**
 * Colour keys of the standard moreless boards: the place labels and backgrounds as on the other
 * boards, and the colour of the inequality chain.
 */
public class TemplateStyles extends StyleOptions {
    /**
     * tertiaryKey is declared here, not inherited, and chainColor is the only field that uses it.
     */
    public final String tertiaryKey = "tertiary";

    public final String clueFill = primaryDarkKey;
    public final String cellFill = darkBlueKey;
    public final String markPrimary = primaryKey;
    public final String markSecondary = secondaryKey;
    public final String markType1 = greenKey;
    public final String markType2 = primaryRedKey;
    public final String valueType2 = primaryLightKey;
    public final String markType3 = lightBlueKey;
    public final String markType10 = secondaryRedKey;
    public final String valueType10 = secondaryLightKey;
    public final String chainColor = tertiaryKey;
}
