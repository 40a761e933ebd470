package app.action;

public interface BoardCallback {

    void openBoardList();
    void onTouchReset();

    void onPauseRequest();
    void onRedraw();

    void onReset();
    void onStateReset();

    void onProgress(int value);
    void onFinish();
}
