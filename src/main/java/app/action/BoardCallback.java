package app.action;

public interface BoardCallback {

    void onStart();
    void onStop();

    void onPause();
    void onResume();

    void onReset();
    void onRestart();

    void onProgress(int value);
    void onFinish();
}
