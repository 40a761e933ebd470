/*
 * Declares the application class, taking all of its behavior from SudokuApp unchanged.
 */
package magic.sudoku.pro;

import app.browse.SudokuApp;

public class MainApplication extends SudokuApp {
}
