/*
 * Plain row data for the mastery list. All three public fields are final, so a row never changes
 * after construction.
 */
package app.browse;

/**
 * One row of the mastery list: a header when level is below 0 (label only), otherwise a level
 * with its icon.
 */
public class LevelItem {
    public final String label;
    public final int iconRes;
    public final int level;

    public LevelItem(String label, int iconRes, int level) {
        this.label = label;
        this.iconRes = iconRes;
        this.level = level;
    }
}
