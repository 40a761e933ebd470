/*
 * Opens the game screen from a ScoreTarget intent and feeds it taps as MotionEvents, waiting on
 * both the GL thread and the main looper so each step's effects are visible before the models are
 * read. The constructor starts the activity, waits for the board to be built, calls the renderer's
 * surface callbacks by hand and draws one frame. where finds screen points for cells by picking
 * once over the whole view, and tapCell touches them; tapTile finds toolbar tiles by key. flush
 * follows anything that queues GL work, and idle follows anything that posts to the main thread.
 */
package magic.mobot.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.browse.SudokuApp;
import app.map.GameController;
import app.motion.Projector;
import app.render.GameSurfaceView;
import app.scores.ScoreTarget;
import graphics.Hit;
import graphics.Vector3d;
import graphics.Ray;
import graphics.VectorMath;
import magic.mobot.gles.EntityGlesActivity;
import mesh.pool.PoolRegistry;

/**
 * Plays the game screen as a person would: opened with the intent the main screen builds, taps on
 * the board and the toolbar through their onTouchEvent. GLSurfaceView never calls the renderer
 * under Robolectric, so frames are drawn here; queued touch work runs on the real GL thread and
 * is waited for.
 */
class GamePlayer {
    final ActivityController<EntityGlesActivity> controller;
    final EntityGlesActivity activity;
    final GameSurfaceView board;
    /**
     * Per cell index, the summed x, summed y and sample count; filled on the first where call and
     * never refreshed.
     */
    private final HashMap<Integer, float[]> cells = new HashMap<>();

    GamePlayer(String type, int size, int level) throws InterruptedException {
        controller = launch(type, size, level);
        activity = controller.get();
        board = find(activity.getWindow().getDecorView(), GameSurfaceView.class);
        // Surface callbacks in the order GLSurfaceView gives them, with the view's own size,
        // before the first frame.
        board.renderer.onSurfaceCreated(null, null);
        board.renderer.onSurfaceChanged(null, board.getWidth(), board.getHeight());
        frame();
    }

    /** Starts the game screen as the main screen does, and waits until the board is built. */
    static ActivityController<EntityGlesActivity> launch(String type, int size, int level) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntityGlesActivity.class);
        ScoreTarget.toIntent(intent, new ScoreTarget(type, size, level));
        ActivityController<EntityGlesActivity> controller = Robolectric.buildActivity(EntityGlesActivity.class, intent).setup();
        // Waits for a marker task on the data store's executor, then idles the main looper for
        // what the loading posted back.
        await(SudokuApp.getInstance().dataStore.executor);
        return controller;
    }

    GameController game() {
        return board.renderer.host;
    }

    void frame() {
        // Draws on the test thread, then runs what the frame posted to the main looper.
        board.renderer.onDrawFrame(null);
        idle();
    }

    /** The centre of a cell on the screen, found through the board's own picking. */
    float[] where(int cell) {
        // Samples every fourth pixel in both directions. Each sample is placed on the near and far
        // clip planes, a ray is built from the two and picked against the scene, and a hit is
        // mapped to a cell by chartModel. The cache assumes the camera never moves afterwards.
        if (cells.isEmpty()) {
            PoolRegistry pool = new PoolRegistry();
            Projector camera = game().getProjector();
            Vector3d near = new Vector3d();
            Vector3d far = new Vector3d();
            Ray ray = new Ray();
            Hit hit = new Hit();
            for (int y = 0; y < board.getHeight(); y += 4) {
                for (int x = 0; x < board.getWidth(); x += 4) {
                    camera.placeAtNearClip(near, x, y, pool);
                    camera.placeAtFarClip(far, x, y, pool);
                    VectorMath.midpoint(ray, near, far);
                    game().pipeline.pickBest(hit, ray, pool);
                    int index = hit.hit ? game().chartModel.indexOf(hit.position) : -1;
                    if (index < 0) continue;
                    float[] sum = cells.computeIfAbsent(index, k -> new float[3]);
                    sum[0] += x;
                    sum[1] += y;
                    sum[2] += 1;
                }
            }
        }
        float[] sum = cells.get(cell);
        // The centroid of the samples: hits at (100, 40) and (104, 40) give (102, 40). A cell that
        // no sample reached has no entry, so the call fails; GameScreenTest relies on that to
        // check that every cell is reachable.
        return new float[] { sum[0] / sum[2], sum[1] / sum[2] };
    }

    int emptyCell(int skip) {
        int[] given = game().boardModel.getGrid().given;
        int[] values = game().boardModel.getGrid().values;
        for (int i = 0; i < given.length; i++) {
            // Returns the (skip + 1)th cell that is neither given nor filled, because skip counts
            // down only on such cells. With skip 1 the first such cell is passed over and the
            // second returned; -1 when there are too few.
            if (given[i] == 0 && values[i] < 0 && skip-- == 0) return i;
        }
        return -1;
    }

    void tapCell(int cell) throws InterruptedException {
        float[] p = where(cell);
        touch(board, p[0], p[1]);
        flush();
    }

    /** Taps the toolbar tile of the key (a digit tile's key is its 0-based value). */
    void tapTile(String key) throws InterruptedException {
        ToolbarView toolbar = find(activity.getWindow().getDecorView(), ToolbarView.class);
        // Drawing lays the tiles out.
        toolbar.draw(new Canvas(Bitmap.createBitmap(toolbar.getWidth(), toolbar.getHeight(), Bitmap.Config.ARGB_8888)));
        // The first tile with that key is tapped at the centre of its bounds; an unknown key fails
        // the test.
        for (Tile tile : toolbar.cells) {
            if (tile.key.equals(key)) {
                touch(toolbar, tile.cellBounds.centerX(), tile.cellBounds.centerY());
                flush();
                return;
            }
        }
        throw new AssertionError("no tile " + key);
    }

    /** Waits until the GL thread has run what was queued, then runs what it posted back. */
    void flush() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // GL events run in queue order, so once the marker runs, everything queued before it has
        // run; fails after 20 seconds.
        board.queueEvent(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        idle();
    }

    void leave() {
        controller.pause().stop().destroy();
    }

    static void await(Executor executor) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        executor.execute(done::countDown);
        assertTrue(done.await(60, TimeUnit.SECONDS));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down and up at one point, 50 ms apart, sent straight to onTouchEvent without dispatch
     * through parents.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(down);
        view.onTouchEvent(up);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search in child order that returns the first match, or null when there is
        // none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
