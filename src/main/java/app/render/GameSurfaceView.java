/*
 * Hosts GameRenderer in a GLSurfaceView with an OpenGL ES 2.0 context, an 8-8-8-8 RGBA colour
 * buffer, a 16-bit depth buffer and continuous rendering. Most public commands wrap their
 * arguments in a small Runnable and pass it to queueEvent. The presenter method therefore runs on
 * the render thread that also calls the drawing callbacks, not on the UI thread that issued the
 * command. Touch input follows one pointer: a single-finger down queues a MoveToTask, and later
 * moves of that pointer queue DragTasks. getList and setController instead call the renderer
 * directly on the caller's thread.
 */
package app.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import app.action.CheckMistakesTask;
import app.action.DragTask;
import app.action.MoveToTask;
import app.action.ShowHintTask;
import app.action.SetFlagTask;
import app.action.UndoLastMoveTask;
import app.map.GameController;
import app.map.MapPresenter;
import app.scene.SceneEntity;

import java.util.ArrayList;

import magic.mobot.gles.EntityGlesActivity;

public class GameSurfaceView extends GLSurfaceView {

    /**
     * Created once in the constructor and given to every queued task as its presenter.
     */
    public final GameRenderer renderer;
    /**
     * Id of the pointer whose moves are followed, or -1 before any single-finger down. It is not
     * reset when a gesture ends; the next ACTION_DOWN replaces it.
     */
    private int activePointerId; // pointer id

    public GameSurfaceView(Context context) {
        super(context);
        // GLSurfaceView accepts the client version and the config chooser only before setRenderer,
        // which starts the render thread. Calling either afterwards throws.
        setEGLContextClientVersion(2);
        renderer = new GameRenderer(context);
        // Requests 8 bits each for red, green, blue and alpha, 16 depth bits for the renderer's
        // depth test, and no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setRenderer(renderer);
        // Continuous mode draws frames without requestRender, so a queued task's effect appears on
        // the next frame.
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        activePointerId = -1;
    }

    /**
     * Like the other command methods, reads the renderer into a local and queues a task that calls
     * the matching presenter method on the render thread. Queued events run in order, so commands
     * take effect in the order they are called.
     */
    public void requestBranches() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new RequestBranchesTask(current));
    }

    public void toggleNotes() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ToggleNotesTask(current));
    }

    public void resetCursor() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ResetCursorTask(current));
    }

    public void reshuffle() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ReshuffleTask(current));
    }

    public void checkMistakes() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new CheckMistakesTask(current));
    }

    public void showHint() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ShowHintTask(current));
    }

    public void toggleZoom() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ToggleZoomTask(current));
    }

    /**
     * Unlike the commands, runs collectSummaries on the calling thread and returns a new list each
     * time. The result is null only when there is no renderer.
     */
    public ArrayList<SceneEntity> getList() {
        if (renderer == null) {
            return null;
        }
        ArrayList<SceneEntity> arrayList = new ArrayList<>();
        renderer.collectSummaries(arrayList);
        return arrayList;
    }

    public void clearMarks() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new ClearMarksTask(current));
    }

    /**
     * The task copies flags when it is built, so later writes to the caller's array do not reach
     * the queued work. runnable is posted to the activity's UI thread after createBranches has
     * run.
     */
    public void createBranches(EntityGlesActivity activity, boolean[] flags, int index, Runnable runnable) {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new CreateBranchesTask(current, activity, flags, index, runnable));
    }

    public void restartBoard() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new RestartBoardTask(current));
    }

    public void postWhenReady(String itemId, String action) {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new PostTask(current, itemId, action));
    }

    public void undoLastMove() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new UndoLastMoveTask(current));
    }

    public void removeValue() {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new RemoveValueTask(current));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return true;
        }
        // Only single-pointer events are acted on. With two or more fingers, both cases fall
        // through to break and the event is still claimed by returning true.
        int pointerCount = event.getPointerCount();
        // getActionMasked drops the pointer-index bits, so the switch sees plain action codes.
        // Other actions, such as UP or CANCEL, only return true.
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (pointerCount == 1) {
                    // For a single-pointer ACTION_DOWN this is the only pointer. Its id is stored
                    // before the checks so that later MOVE events can find it.
                    int downPointerId = event.getPointerId(event.getActionIndex());
                    activePointerId = downPointerId;
                    if (downPointerId == -1) {
                        // Returning false on a down tells Android the gesture was not handled, so
                        // the rest of that gesture is not delivered to this view.
                        return false;
                    }
                    int pointerIndex = event.findPointerIndex(downPointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    // Coordinates are pixels relative to this view and reach the presenter
                    // unchanged.
                    queueEvent(new MoveToTask(renderer, x, y));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 1) {
                    int pointerId = activePointerId;
                    if (pointerId == -1) {
                        return false;
                    }
                    // A MOVE event carries every active pointer, so the stored id is mapped to
                    // this event's index. findPointerIndex gives -1 when that pointer is absent.
                    int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex < 0) {
                        return false;
                    }
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);
                    queueEvent(new DragTask(renderer, x, y));
                }
                break;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The focus change is queued as a SetFlagTask, so the presenter sees it on the render
        // thread, like the commands.
        setFocusChanged(hasWindowFocus);
    }

    public void setDigit(int digit) {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new DigitTask(current, digit));
    }

    public void setController(GameController controller) {
        // Calls attachEngine directly on the caller's thread rather than through queueEvent.
        renderer.attachEngine(controller);
    }

    public void setFocusChanged(boolean flag) {
        GameRenderer current = renderer;
        if (current == null) {
            return;
        }
        queueEvent(new SetFlagTask(current, flag));
    }

    /**
     * Each task holds the presenter as a MapPresenter and calls one method on it when the render
     * thread runs the task. Tasks that check for null skip the call when presenter is null.
     */
    private static class DigitTask implements Runnable {

        private final MapPresenter presenter;
        private final int digit;

        public DigitTask(MapPresenter presenter, int digit) {
            this.presenter = presenter;
            this.digit = digit;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.selectValue(digit);
        }
    }

    private static class RestartBoardTask implements Runnable {

        private final MapPresenter presenter;

        public RestartBoardTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.restartBoard();
        }
    }

    private static class ResetCursorTask implements Runnable {

        private final MapPresenter presenter;

        public ResetCursorTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.resetCursor();
        }
    }

    private static class ToggleNotesTask implements Runnable {

        private final MapPresenter presenter;

        public ToggleNotesTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.toggleNotes();
        }
    }

    private static class RequestBranchesTask implements Runnable {

        private final MapPresenter presenter;

        public RequestBranchesTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.requestBranches();
        }
    }

    private static class RemoveValueTask implements Runnable {

        private final MapPresenter presenter;

        public RemoveValueTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.removeValue();
        }
    }

    private static class ToggleZoomTask implements Runnable {

        private final MapPresenter presenter;

        public ToggleZoomTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            if (presenter == null) {
                return;
            }
            presenter.toggleZoom();
        }
    }

    private static class CreateBranchesTask implements Runnable {

        private final MapPresenter presenter;
        private final EntityGlesActivity activity;
        private final boolean[] flags;
        private final int index;
        private final Runnable onDone;

        public CreateBranchesTask(MapPresenter presenter, EntityGlesActivity activity, boolean[] flags, int index, Runnable onDone) {
            this.presenter = presenter;
            this.activity = activity;
            // A null flags array throws here, on the calling thread, before anything is queued.
            this.flags = new boolean[flags.length];
            System.arraycopy(flags, 0, this.flags, 0, flags.length);
            this.index = index;
            this.onDone = onDone;
        }

        @Override
        public void run() {
            // A negative index skips createBranches, and onDone is then never run.
            if (index < 0) {
                return;
            }
            // createBranches runs first on the render thread; onDone then goes to the activity's
            // UI thread, so the callback runs after the branches exist.
            presenter.createBranches(flags, index);
            activity.runOnUiThread(onDone);
        }
    }

    private static class PostTask implements Runnable {

        private final MapPresenter presenter;
        private final String itemId;
        private final String action;

        public PostTask(MapPresenter presenter, String itemId, String action) {
            this.presenter = presenter;
            this.itemId = itemId;
            this.action = action;
        }

        @Override
        public void run() {
            presenter.postWhenReady(itemId, action);
        }
    }

    private static class ClearMarksTask implements Runnable {

        private final MapPresenter presenter;

        public ClearMarksTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            presenter.clearMarks();
        }
    }

    private static class ReshuffleTask implements Runnable {

        private final MapPresenter presenter;

        public ReshuffleTask(MapPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            presenter.reshuffle();
        }
    }
}
