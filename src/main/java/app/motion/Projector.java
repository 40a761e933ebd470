package app.motion;

import debug.Assertions;
import graphics.Extent;
import graphics.Vector3d;
import graphics.Lens;
import graphics.Matrices;
import graphics.Matrix4d;
import graphics.Transforms;
import graphics.Vector;
import mesh.pool.PoolRegistry;

/**
 * Maps screen positions to eye-space points using a frustum derived from camera size, depth and
 * field of view. The frustum edges and clips stay zero until recompute runs.
 */
public class Projector {
    /** Left edge of the viewport frustum. */
    protected double left;
    /** Right edge of the viewport frustum. */
    protected double right;
    /** Bottom edge of the viewport frustum. */
    protected double bottom;
    /** Top edge of the viewport frustum. */
    protected double top;

    /** Near clip value. */
    protected double near;
    /** Far clip value. */
    protected double far;

    /** The lens driven by this projector. */
    protected final Lens lens;
    /** Left edge of the screen. */
    protected int viewX;
    /** Top edge of the screen. */
    protected int viewY;

    /** Screen width of the viewport. */
    protected int viewWidth;
    /** Screen height of the viewport. */
    protected int viewHeight;

    /** Objects spatial offset. */
    protected final Vector3d offset;

    /** Matrix built from the lens. */
    protected final Matrix4d viewMatrix;

    protected final Matrix4d transform;

    protected final Matrix4d projectionMatrix;

    /** Horizontal width of the camera model. */
    protected double sizeX;

    /** Vertical width of the camera model. */
    protected double sizeY;

    /** Depth of the camera model. */
    protected double depth;

    /** Field of view angle of the projector, in degrees. */
    protected double fovDegrees;

    /**
     * Constructs a new camera.
     *
     * @param lens The lens to drive.
     */
    public Projector(Lens lens) {
        this.lens = lens;

        // Default camera
        viewX = 0;
        viewY = 0;

        // Default view width/height
        viewWidth = 100;
        // Non-zero defaults keep the divisions in placeEye and recompute defined before
        // setViewport is called.
        viewHeight = 100;

        offset = new Vector3d();

        viewMatrix = new Matrix4d();

        transform = new Matrix4d();

        new Vector3d();
        new Vector3d();

        projectionMatrix = new Matrix4d();
        new Matrix4d();

        new Extent();

        // Default camera parameters
        sizeX = 5.0;
        sizeY = 5.0;
        depth = 5.0;
        fovDegrees = 10.0;
    }

    /**
     * Places the eye at the given screen position and depth.
     */
    protected void placeEye(Vector3d out, double x, double y, double anchor, PoolRegistry pool){
        // Screen x maps linearly from [viewX, viewX + viewWidth] onto [left, right]. For example,
        // left -2, right 2, viewWidth 100 and x - viewX 25 give cameraX -1.
        double cameraX = left + (right - left) * (x - viewX) / viewWidth;
        // Flip around the Y axis for world space
        double cameraY = top - (top - bottom) * (y - viewY) / viewHeight;

        // Scales the near-plane point out to the requested depth, with the middle clip depth as
        // the z origin. With near 10, far 20 and anchor 15, ray is 1.5 and the z offset is 0.
        double ray = anchor / near;
        double mid = (near + far) / 2.0;

        offset.set(cameraX * ray, cameraY * ray, mid - anchor);
        // The view matrix is rebuilt from the lens on every call, so lens changes apply
        // immediately.
        Matrices.fromLens(viewMatrix, lens.matrix, pool);

        Transforms.copy(transform, viewMatrix, pool);

        transform.transformDirection(out, offset);
    }

    public void placeAtFarClip(Vector3d out, double x, double y, PoolRegistry pool){
        // Depth just inside the far clip
        Projector.this.placeEye(out, x, y, far - 1e-6, pool);
    }

    public void placeAtMidDepth(Vector3d out, double x, double y, PoolRegistry pool){
        // The middle depth gives a zero z offset in placeEye.
        double anchor = (near + far) / 2.0;
        Projector.this.placeEye(out, x, y, anchor, pool);
    }

    public void placeAtNearClip(Vector3d out, double x, double y, PoolRegistry pool){
        // Depth just inside the near clip
        Projector.this.placeEye(out, x, y, near + 1e-6, pool);
    }

    /**
     * Converts the given point to screen coordinates relative to the view.
     *
     * @param out
     * @param px
     * @param py
     */
    public void toScreen(Vector out, double px, double py) {
        out.x = px - viewX;
        // Screen space Y increases downward, world space Y increases upward.
        out.y = viewHeight - (py - viewY);
    }

    /**
     * Builds the lens matrix combined with the given source matrix,
     * shifted back by the middle clip depth.
     */
    public void buildViewProjection(Matrix4d out, Matrix4d source, PoolRegistry pool) {
        out.loadIdentity();
        Matrices.fromLens(projectionMatrix, lens.matrix, pool);
        Transforms.multiply(out, source, projectionMatrix, pool);
        // Uses the same middle clip depth that placeEye treats as its z origin.
        double t = (near + far) / 2.0;
        out.translate(0.0, 0.0, -t);
    }

    /**
     * Builds the lens matrix, shifted back by the middle clip depth.
     */
    public void buildView(Matrix4d out, PoolRegistry pool) {
        out.loadIdentity();
        Matrices.fromLens(out, lens.matrix, pool);
        double t = (near + far) / 2.0;
        out.translate(0.0, 0.0, -t);
    }

    /**
     * Returns the bottom boundary of the frustum.
     *
     * @return Bottom boundary of the frustum.
     */
    public double getBottom() {
        return bottom;
    }

    /**
     * Returns the far clip of the frustum.
     *
     * @return Far clip of the frustum.
     */
    public double getFar() {
        return far;
    }

    /**
     * Returns the left boundary of the frustum.
     *
     * @return Left boundary of the frustum.
     */
    public double getLeft() {
        return left;
    }

    /**
     * Returns the near clip of the frustum.
     *
     * @return Near clip of the frustum.
     */
    public double getNear() {
        return near;
    }

    /**
     * Returns the right boundary of the frustum.
     *
     * @return Right boundary of the frustum.
     */
    public double getRight() {
        return right;
    }

    /**
     * Returns the top boundary of the frustum.
     *
     * @return Top boundary of the frustum.
     */
    public double getTop() {
        return top;
    }

    /**
     * Returns the height of the current render viewport.
     *
     * @return View height.
     */
    public int getViewHeight() {
        return viewHeight;
    }

    /**
     * Returns the left edge of the current render viewport.
     *
     * @return View X.
     */
    public int getViewX() {
        return viewX;
    }

    /**
     * Returns the top edge of the current render viewport.
     *
     * @return View Y.
     */
    public int getViewY() {
        return viewY;
    }

    /**
     * Return the width of the current render viewport.
     *
     * @return View width.
     */
    public int getViewWidth() {
        return viewWidth;
    }

    /**
     * Re-compute frustum values from camera parameters.
     * This updates left, right, bottom, top, near and far clipping values.
     * It is called when the camera size changes or the view size changes.
     */
    public void recompute() {
        // Every camera parameter and view size must be positive, and the field of view must stay
        // below 90 degrees, where tan grows without bound.
        if (sizeX < 1.0e-6) {
            Assertions.fail();
        }
        if (sizeY < 1.0e-6) {
            Assertions.fail();
        }
        if (depth < 1.0e-6) {
            Assertions.fail();
        }
        if (fovDegrees < 1.0e-6) {
            Assertions.fail();
        }
        if (fovDegrees > 89.999999) {
            Assertions.fail();
        }
        if (viewWidth <= 0) {
            Assertions.fail();
        }
        if (viewHeight <= 0) {
            Assertions.fail();
        }

        // Distance at which the camera size fills the field of view.
        double scale = Math.max(sizeX / Math.tan(fovDegrees * Math.PI / 180.0), sizeY / Math.tan(fovDegrees * Math.PI / 180.0));
        // shrink is positive only while depth is less than scale. The same condition keeps near =
        // scale - depth above zero. The defaults give about 0.824.
        double shrink = 1.0 - depth / scale;

        // World units per screen pixel along each axis.
        double distanceX = sizeX * shrink / viewWidth;
        double distanceY = sizeY * shrink / viewHeight;
        double minDistance = Math.max(distanceX, distanceY);

        // Set screen size according to ratio between view size and screen size
        if (distanceX < distanceY) {
            left = -viewWidth * minDistance;
            right = viewWidth * minDistance;
            bottom = -sizeY * shrink;
            top = sizeY * shrink;
        } else {
            left = -sizeX * shrink;
            right = sizeX * shrink;
            bottom = -viewHeight * minDistance;
            top = viewHeight * minDistance;
        }
        // Zoom divides all four edges, so zoom 2 halves the visible width and height. Zoom must
        // not be zero.
        double z = lens.zoomLevel;
        left /= z;
        right /= z;
        top /= z;
        bottom /= z;
        // near and far lie depth on either side of scale. The defaults give about 23.36 and 33.36.
        near = scale - depth;
        far = scale + depth;
    }

    /**
     * Sets the camera frustum parameters.
     *
     * @param width Width of the camera in world units.
     * @param height Height of the camera in world units.
     * @param depth Depth of the camera in world units.
     * @param fov Field of view of the camera in degrees.
     */
    public void setFrustum(double width, double height, double depth, double fov) {
        this.sizeX = width;
        this.sizeY = height;
        this.depth = depth;
        this.fovDegrees = fov;
        // Changing any frustum parameter recomputes the edges and clips immediately.
        recompute();
    }

    /**
     * Sets the view rectangle for the camera.
     *
     * @param viewX Left edge of the viewport in screen coordinates.
     * @param viewY Top edge of the viewport in screen coordinates.
     * @param width Width of the viewport in screen coordinates.
     * @param height Height of the viewport in screen coordinates.
     */
    public void setViewport(int viewX, int viewY, int width, int height) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewWidth = width;
        this.viewHeight = height;
        if (width <= 0) {
            Assertions.fail();
        }
        if (viewHeight <= 0) {
            Assertions.fail();
        }
        // Recomputing after storing the new size makes the pixel ratio take effect at once.
        recompute();
    }
}
