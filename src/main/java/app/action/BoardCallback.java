/*
 * Board commands as a callback interface; only setDigit carries an argument, and every other
 * method takes none.
 */
package app.action;

public interface BoardCallback {

    void openBoardList();
    void resetCursor();

    void removeValue();
    void requestBranches();

    void toggleNotes();
    void undoLastMove();

    void setDigit(int digit);
    void toggleZoom();
}
