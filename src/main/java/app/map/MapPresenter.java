/*
 * Forwards UI commands (moves, zoom, board management, hints, timer, branches) to an attached
 * GameController, serialising every call to it on a single lock. Most public entry points drop the
 * call silently until both host and frameDrawn are set; acceptBoard, deleteBoard, selectBoard and
 * saveTo need only a host. Actions posted through postWhenReady before any host exists are queued
 * and replayed by attachEngine. Touches flow from onTouchDown through the touchTracker, then
 * pickAt builds a ray from the tracked point and dispatchGesture turns the hit into a selection
 * change. After commands that may change zoom or marks, updateZoom reconfigures the tracker.
 */
package app.map;

import app.action.ItemActionTask;
import geometry.RgbaColor;
import graphics.Hit;
import graphics.Vector3d;
import app.math.Matrix;
import graphics.Matrix4d;
import graphics.Ray;
import app.math.MatrixUtils;
import graphics.Vector;
import graphics.VectorMath;
import app.motion.Controller;
import app.motion.Follower;
import app.scene.SceneEntity;
import debug.Assertions;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public abstract class MapPresenter {

    /**
     * Guards every host call and the pendingActions queue, so a postWhenReady racing attachEngine
     * either queues before the drain or sees the new host and runs at once.
     */
    protected final Object lock = new Object();
    public GameController host = null;
    /**
     * Only its nullness is read here; attachEngine resets it to null, so frame-gated commands are
     * ignored after each attach until it is set again.
     */
    protected Object frameDrawn = null;
    public final Controller gesture = new Controller();
    public final Follower touchTracker = new Follower();
    protected final Matrix view = new Matrix();
    /**
     * These scratch objects are reused by every pick; pickAt holds no lock itself, so callers must
     * already hold lock, as onTouchDown does.
     */
    private final Vector3d rayStart = new Vector3d();
    private final Vector3d rayEnd = new Vector3d();
    private final Ray pickRay = new Ray();
    private final Matrix4d screenFrom = new Matrix4d();
    private final Matrix4d screenTo = new Matrix4d();
    private final Hit touchHit = new Hit();
    /**
     * FIFO queue filled only while host is null and emptied in insertion order by attachEngine.
     */
    private final Deque<Runnable> pendingActions = new ArrayDeque<>();
    protected final Matrix viewProjection = new Matrix();
    protected final Matrix projection = new Matrix();
    protected final RgbaColor background;

    protected MapPresenter() {
        background = new RgbaColor();
        new Vector();
        new Vector();
    }

    /**
     * Like most entry points, this checks host and frameDrawn before taking the lock and returns
     * silently if either is null.
     */
    public void undoLastMove() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.undoLastMove();
        }
    }

    public void toggleZoom() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.toggleZoom();
            // Runs after host.toggleZoom so the tracker is configured with the scale that results
            // from the toggle.
            updateZoom();
        }
    }

    /**
     * Needs only a host; saving works before the first frame is recorded.
     */
    public void saveTo(FileOutputStream stream) {
        if (host == null) return;
        synchronized (lock) {
            host.saveGame(stream);
        }
    }

    public void collectSummaries(ArrayList<SceneEntity> items) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.collectSummaries(items);
        }
    }

    /**
     * Both branches write screenTo into view. recompute runs only after that write, whichever
     * mode is active.
     */
    protected void updateView() {
        // NAVIGATE mode fills screenTo through buildViewProjection, which also takes screenFrom,
        // while other modes fill screenTo through buildView alone.
        if (gesture.getMode() == Controller.Phase.NAVIGATE) {
            host.getProjector().buildViewProjection(screenTo, screenFrom, host.getPool());
            MatrixUtils.apply(view, screenTo);
        }
        else {
            host.getProjector().buildView(screenTo, host.getPool());
            MatrixUtils.apply(view, screenTo);
        }
        host.getProjector().recompute();
    }

    /**
     * Unprojects the same screen point twice, once for rayStart and once for rayEnd, then passes
     * their midpoint to handleTouch. Returns before doing so if there is no host or frameDrawn.
     */
    protected void pickAt(Hit pointer, double x, double y) {
        pointer.reset();
        GameController engine = this.host;
        if (engine == null) return;
        if (this.frameDrawn == null) return;
        engine.getProjector().placeAtNearClip(rayStart, x, y, host.getPool());
        host.getProjector().placeAtFarClip(rayEnd, x, y, host.getPool());
        VectorMath.midpoint(pickRay, rayStart, rayEnd);
        host.handleTouch(pointer, pickRay);
    }

    /**
     * Unlike the public entry points, a missing host or frameDrawn is treated as a failed assertion
     * rather than a silent return.
     */
    protected void dispatchGesture(Hit hit) {
        if (host == null) Assertions.fail();
        if (frameDrawn == null) Assertions.fail();
        // A miss clears the current selection and a hit chooses the cell at the hit position.
        if (!hit.hit)
        {
            host.clearSelection();
        }
        else {
            host.chooseCellAt(hit.position);
        }
    }

    /**
     * Does no null checks and reads host.boardModel directly, so host must be set; every caller in
     * this class checks or assigns host before calling it.
     */
    public void updateZoom() {
        boolean enabled = host.boardModel.getCursor().marks;
        double scale = getScale();
        touchTracker.configure(enabled, 2.0, scale);
    }

    /**
     * Nothing is dispatched until the tracker reports arrival. The pointer is reset here and again
     * inside pickAt before it is filled.
     */
    public void onTouchDown(float x, float y) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            touchTracker.follow(x, y, host.getProjector(), host.getPool());
            // Presses the tracker has not yet settled end here, without picking or changing the
            // selection.
            if (!touchTracker.isArrived()) return;
            touchHit.reset();
            pickAt(touchHit, touchTracker.getX(), touchTracker.getY());
            dispatchGesture(touchHit);
        }
    }

    public void onTouchMove(float x, float y) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            // Moves only feed the tracker; no pick or dispatch happens until a later onTouchDown
            // finds the tracker arrived.
            touchTracker.followArriving(x, y, host.getProjector(), host.getPool());
        }
    }

    /**
     * Requires only a host. frameDrawn is not checked, unlike most other entry points.
     */
    public void acceptBoard(String s) {
        if (host == null) return;
        synchronized (lock) {
            host.acceptBoard(s);
            updateZoom();
        }
    }

    /**
     * Ignores frameDrawn. With a host attached the task runs immediately under the lock; otherwise
     * it waits. For example, posting A and then B before any attach queues both, and attachEngine
     * runs A, then B.
     */
    public void postWhenReady(String itemId, String action) {
        synchronized (lock) {
            Runnable cmd = new ItemActionTask(this, itemId, action);
            GameController engine = host;
            if (engine == null) pendingActions.addLast(cmd);
            else cmd.run();
        }
    }

    public void deleteBoard(String s) {
        if (host == null) return;
        synchronized (lock) {
            host.deleteBoard(s);
            updateZoom();
        }
    }

    public void selectBoard(String s) {
        if (host == null) return;
        synchronized (lock) {
            host.selectBoard(s);
            updateZoom();
        }
    }

    public void clearMarks() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.clearMarks();
            updateZoom();
        }
    }

    public void resetCursor() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.resetCursor();
        }
    }

    public void removeValue() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.removeValue();
        }
    }

    public void reshuffle() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.reshuffle();
        }
    }

    public void showHint() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.showHint();
        }
    }

    public void selectValue(int value) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.selectValue(value);
        }
    }

    public abstract double getScale();

    public void attachEngine(GameController engine) {
        if (engine == null) return;
        synchronized (lock) {
            // Cleared before the queue is drained, so replayed tasks run while frame-gated entry
            // points on this presenter would still ignore calls.
            this.frameDrawn = null;
            this.host = engine;
            while (true) {
                if (pendingActions.isEmpty()) break;
                Runnable cmd = pendingActions.pollFirst();
                // pollFirst on a non-empty ArrayDeque cannot yield null, since ArrayDeque rejects
                // null elements; the check only guards the run call.
                if (cmd != null) cmd.run();
            }
            // Queued actions have already run against the new host before the background is set,
            // the tracker is reconfigured and the timer resumes.
            host.setBackground(background);
            updateZoom();
            // The timer resumes on every attach, including a re-attach of a new engine.
            host.resumeTimer();
        }
    }

    public void setPlaying(boolean playing) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            if (playing) host.resumeTimer();
            else host.pauseTimer();
            // Stopping the tracker in both branches discards any touch still in progress when play
            // pauses or resumes.
            touchTracker.stop();
        }
    }

    public void checkMistakes() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.checkMistakes();
        }
    }

    public void toggleNotes() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.toggleNotes();
        }
    }

    public void restartBoard() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.restartBoard();
        }
    }

    public void createBranches(boolean[] flags, int note) {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.createBranches(flags, note);
        }
    }

    public void requestBranches() {
        if (host == null) return;
        if (frameDrawn == null) return;
        synchronized (lock) {
            host.requestBranches();
        }
    }
}
