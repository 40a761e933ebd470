/*
 * Static helpers that build asset paths for paint icons, find a paint in a list by name, and reset
 * saved paint state through SudokuApp.
 */
package app.colorpicker;

import java.util.ArrayList;

import app.browse.SudokuApp;
import debug.Assertions;
import app.puzzle.PatternRegistry;

public class PaintUtils
{
    //--------------------------------------------------------------------------

    public static String getIconDirectory() {
        return "paint_icon";
    }

    //--------------------------------------------------------------------------

    public static String getIconPath(final String paint)
    {
        // For example, paint "red" gives "paint_icon/red.png".
        return getIconDirectory() + "/" + paint + ".png";
    }

    //--------------------------------------------------------------------------

    public static int indexOfIgnoreCase(final String paint,
        final ArrayList<String> paints)
    {
        final int count = paints.size();

        // An empty list is asserted against, since the index 0 returned below must be valid.
        if (count <= 0) {
            Assertions.fail();
        }

        // A null name, or one that matches nothing, falls back to index 0; for example, "blue" in
        // ["Red", "Blue"] gives 1 and "green" gives 0.
        if (paint == null) {
            return 0;
        }
        
        for (int i = 0; i < count; ++i)
        {
            if (paint.equalsIgnoreCase(paints.get(i))) {
                return i;
            }
        }

        return 0;
    }

    //--------------------------------------------------------------------------

    public static void loadPaint(final String paint)
    {
        SudokuApp app = SudokuApp.getInstance();

        // The saved state is deleted before the theme is reset.
        app.deleteSave(paint);

        SudokuApp.getPuzzleInfo(paint).getTheme().reset();
    }

    //--------------------------------------------------------------------------

    public static void loadAllPaints()
    {
        // Runs loadPaint for each base name from PatternRegistry.
        for (String paint : PatternRegistry.listBaseNames())
        {
            loadPaint(paint);
        }
    }

    //--------------------------------------------------------------------------
}
