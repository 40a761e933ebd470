/*
 * Runs migration steps in ascending threshold order for a stored value, and every step whose
 * threshold exceeds that value runs. A value of 70 therefore triggers the 74, 77 and 148 steps.
 */
package magic.sudoku.pro;

import app.browse.MainActivity2;
import preferences.AppInitializer;

public class MainActivity extends MainActivity2 {
    @Override
    protected void applyTheme(int storedValue) {
        if (storedValue < 63) {
            AppInitializer.migrateBefore63();
        }
        if (storedValue < 74) {
            AppInitializer.migrateBefore74(this);
        }
        if (storedValue < 77) {
            AppInitializer.migrateBefore77(this);
        }
        if (storedValue < 148) {
            AppInitializer.migrateBefore148();
        }
    }
}
