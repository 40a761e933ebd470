package app.action;

public interface BoardCallback {

    void openBoardList();
    void onTouchReset();

    void removeValue();
    void requestBranches();

    void toggleNotes();
    void undoLastMove();

    void onProgress(int value);
    void toggleZoom();
}
