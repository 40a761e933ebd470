/*
 * Renders the game scene with OpenGL ES 2.0 as a GLSurfaceView.Renderer. onSurfaceCreated sets the
 * clear colour and blending, then initializes the four shader programs with their atlases.
 * onSurfaceChanged feeds the new size into the host's projector and rebuilds the viewport and
 * frustum. onDrawFrame clears the buffers, combines projection and view, and draws the primary and
 * secondary layouts. When the touch tracker is enabled and active, onDrawFrame also projects the
 * tracker's points and draws a focus sight and a circle mask over them. Each callback does nothing
 * while host is null and otherwise does its work inside the shared lock.
 */
package app.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.DisplayMetrics;

import app.browse.SudokuApp;
import app.map.MapPresenter;
import graphics.Vector3d;
import graphics.Matrix4d;
import app.math.MatrixUtils;
import graphics.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends MapPresenter implements GLSurfaceView.Renderer {

    private final CircleMaskProgram circleMaskProgram;
    private final SimpleTextureProgram textureProgram;
    private final FocusSightProgram focusSightProgram;
    private final ColorProgram colorProgram;
    private final Context context;
    /**
     * Double-precision copy of the combined matrix. It is allocated once and reloaded only on
     * frames where the tracker is drawn.
     */
    private final Matrix4d viewProjection4d;
    /**
     * Reused output vectors for the projected anchor and smoothed points, so drawing the tracker
     * allocates no objects per frame.
     */
    private final Vector3d projectedAnchor;
    private final Vector3d projectedSmoothed;

    public GameRenderer(Context context) {
        this.context = context;
        colorProgram = new ColorProgram();
        textureProgram = new SimpleTextureProgram();
        focusSightProgram = new FocusSightProgram();
        circleMaskProgram = new CircleMaskProgram();
        viewProjection4d = new Matrix4d();
        projectedAnchor = new Vector3d();
        projectedSmoothed = new Vector3d();
    }

    @Override
    public double getScale() {
        // Uses the display's pixel size, not the surface size, and returns a quarter of the
        // shorter side. For example, 1080 by 2400 gives 1080 / 4.0 = 270.0.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 4.0;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Without a host there is no projector or pipeline to read, so the frame is left
        // untouched.
        if (host == null) {
            return;
        }
        synchronized (lock) {
            host.setForeground(this.background);
            GLES20.glClearColor(background.red, background.green, background.blue, 1.0f);
            GLES20.glViewport(host.getProjector().getViewX(), host.getProjector().getViewY(), host.getProjector().getViewWidth(), host.getProjector().getViewHeight());
            // The frustum is rebuilt every frame from the projector, so camera changes take effect
            // without a surface change.
            Matrix.frustumM(projection.values, 0, (float) host.getProjector().getLeft(), (float) host.getProjector().getRight(), (float) host.getProjector().getBottom(), (float) host.getProjector().getTop(), (float) host.getProjector().getNear(),
                    (float) host.getProjector().getFar());
            host.suspendTimer();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Depth testing and back-face culling are set on every frame, while blending is
            // enabled once in onSurfaceCreated. The depth test needs the 16-bit depth buffer that
            // the surface view requests.
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glEnable(GLES20.GL_CULL_FACE);
            GLES20.glCullFace(GLES20.GL_BACK);
            // Runs before the product below, so anything it sets in view is part of this frame's
            // matrix.
            updateView();
            // The product is projection times view. Swapping the operands gives a different
            // matrix.
            Matrix.multiplyMM(viewProjection.values, 0, projection.values, 0, view.values, 0);
            // The colour program draws the primary layout before the texture program draws the
            // secondary one.
            colorProgram.draw(viewProjection.values, host.pipeline.getPrimaryLayout());
            textureProgram.draw(viewProjection.values, host.pipeline.getSecondaryLayout());
            if (touchTracker.enabled && touchTracker.isActive()) {
                // The double matrix is loaded with the combined matrix before the tracker points
                // are projected through it.
                MatrixUtils.loadMatrix(viewProjection4d, viewProjection);
                // The anchor goes through projectPoint and the smoothed value through
                // projectOffset, each into its own reused vector.
                viewProjection4d.projectPoint(projectedAnchor, touchTracker.anchor);
                viewProjection4d.projectOffset(projectedSmoothed, touchTracker.smoothed);
                // Only x and y of the projected anchor are passed on, while all three components
                // of the projected smoothed value are.
                float anchorX = (float) projectedAnchor.x;
                float anchorY = (float) projectedAnchor.y;
                float smoothedX = (float) projectedSmoothed.x;
                float smoothedY = (float) projectedSmoothed.y;
                float smoothedZ = (float) projectedSmoothed.z;
                Vector screenPoint = touchTracker.screenPoint;
                // The focus sight and the circle mask are drawn with the same projected points and
                // tracker values. The sight uses the primary layout and the mask the secondary
                // one.
                focusSightProgram.draw(viewProjection.values, host.pipeline.getPrimaryLayout(), anchorX, anchorY, smoothedX, smoothedY, smoothedZ, (float) screenPoint.x, (float) screenPoint.y, touchTracker.radius, touchTracker.gain);
                circleMaskProgram.draw(viewProjection.values, host.pipeline.getSecondaryLayout(), anchorX, anchorY, smoothedX, smoothedY, smoothedZ, (float) screenPoint.x, (float) screenPoint.y, touchTracker.radius, touchTracker.gain);
            }
            // frameDrawn is set on the first frame that reaches this point and is never cleared
            // here, so a non-null value means at least one frame has been drawn.
            if (frameDrawn == null) {
                frameDrawn = new Object();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (host == null) {
            return;
        }
        synchronized (lock) {
            // The projector takes the new size and is updated before its viewport and frustum
            // bounds are read below.
            host.getProjector().setViewport(0, 0, width, height);
            host.getProjector().recompute();
            GLES20.glViewport(host.getProjector().getViewX(), host.getProjector().getViewY(), host.getProjector().getViewWidth(), host.getProjector().getViewHeight());
            Matrix.frustumM(projection.values, 0, (float) host.getProjector().getLeft(), (float) host.getProjector().getRight(), (float) host.getProjector().getBottom(), (float) host.getProjector().getTop(), (float) host.getProjector().getNear(),
                    (float) host.getProjector().getFar());
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (host == null) {
            return;
        }
        synchronized (lock) {
            host.setForeground(this.background);
            GLES20.glClearColor(background.red, background.green, background.blue, 1.0f);
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for colours already premultiplied by
            // alpha.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            // Program setup needs the GL thread and a live context, which this callback provides.
            // It runs again whenever the context is recreated, and always before the next
            // onDrawFrame.
            colorProgram.init(SudokuApp.getInstance().getPaintingAtlas());
            textureProgram.init(SudokuApp.getInstance().getAlphabetAtlas());
            focusSightProgram.init();
            circleMaskProgram.init();
        }
    }
}
