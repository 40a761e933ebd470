/*
 * Plain data holder for one row of the board list; every field is public and is set directly by
 * the code that fills the row.
 */
package app.scene;

/**
 * One board of the puzzle tree as the board list shows it: its picture (encoded), its key, the
 * 1-based value of the branch that made it, and whether it is a leaf, lies on the path to the
 * current board, and is solved.
 */
public class SceneEntity {
    public String icon;
    public String title;
    public String extra;
    public boolean isEnabled;
    public boolean isCurrent;
    public boolean isVictory;
}
