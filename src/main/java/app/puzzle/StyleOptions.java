/*
 * Gives each colour key as a final string field, so callers name keys by field rather than by
 * literal. The pencil-mark fields at the end copy four of these keys. Java rejects a forward
 * reference in a field initialiser, so they must stay below the keys they copy.
 */
package app.puzzle;

/**
 * The colour keys of a board: names under which a style puts its colours into the session's
 * colour table. Subclasses add the keys of one family's painter.
 */
public class StyleOptions {

    /**
     * Static, unlike the keys below, so it can be read without an instance.
     */
    public static final String TAG_BACKGROUND = "background";

    public final String transparentKey = "transparent";
    public final String primaryKey = "primary";
    public final String secondaryKey = "secondary";
    public final String darkBlueKey = "dark_blue";
    public final String primaryDarkKey = "primary_dark";
    public final String secondaryDarkKey = "secondary_dark";
    public final String grayKey = "gray";
    public final String darkGrayKey = "dark_gray";
    public final String greenKey = "green";
    public final String lightBlueKey = "light_blue";
    public final String primaryRedKey = "primary_red";
    public final String primaryLightKey = "primary_light";
    public final String secondaryRedKey = "secondary_red";
    public final String secondaryLightKey = "secondary_light";

    // pencil marks: a plain note, and a note of the selected value
    public final String busyFill = transparentKey;
    public final String busyLabel = darkGrayKey;
    /**
     * Only this pair has a visible fill, dark blue text on light blue; the busy pair keeps a
     * transparent fill with dark gray text.
     */
    public final String freeFill = lightBlueKey;
    public final String freeLabel = darkBlueKey;
}
