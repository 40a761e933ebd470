package app.motion;

import debug.Assertions;
import graphics.Vector3d;
import graphics.Vector;
import graphics.VectorMath;
import mesh.pool.PoolItem;
import mesh.pool.PoolRegistry;

/**
 * Smooths a cursor-driven point through three phases: IDLE, SEEK and ARRIVED.
 */
public class Follower {
    private static final int IDLE = 0;
    private static final int SEEK = 1;
    private static final int ARRIVED = 2;

    /** Current midpoint X position. */
    private float x;

    /** Current midpoint Y position. */
    private float y;

    /** Phase of the follower. One of IDLE, SEEK, ARRIVED. */
    private int state;

    /** Target anchor X position. */
    private float targetX;

    /** Target anchor Y position. */
    private float targetY;

    /** Offset from the cursor to the target, added on each update while seeking. */
    private float offsetX;

    /** Offset from the cursor to the target, added on each update while seeking. */
    private float offsetY;

    /** When false, disables any attempt at following. */
    public boolean enabled = false;

    /** Gain to use. */
    public float gain = 2.f;

    /** Slop radius to use. */
    public float radius = 100.f;

    /** Current follower screen point. */
    public final Vector screenPoint;

    /** Current eye to point ray. */
    public final Vector3d anchor;

    /** Smoothed eye to point ray. */
    public final Vector3d smoothed;

    /** Constructs a new Follower, and sets all values to safe initial defaults. */
    public Follower() {
        screenPoint = new Vector();
        anchor = new Vector3d();
        smoothed = new Vector3d();
        reset();
    }

    /**
     * From IDLE, a new target is placed at the cursor. From SEEK or ARRIVED, the phase is chosen
     * by the cursor's distance from the target.
     */
    private void updateSeeking(float cursorX, float cursorY, Projector projector, PoolRegistry pool) {
        switch (state) {
        case IDLE: {
            state = SEEK;
            targetX = cursorX;
            targetY = cursorY;
            offsetX = 0.0f;
            offsetY = 0.0f;
            refreshAnchor(projector, pool);
            break;
        }
        case ARRIVED:
        case SEEK: {
            state = ARRIVED;
            float dx = cursorX - targetX;
            float dy = cursorY - targetY;
            float dist = (float)Math.sqrt(dx * dx + dy * dy);
            // Example: radius 100 gives an outer radius of 140. A distance of 150 goes IDLE, 120
            // goes SEEK, and 60 stays ARRIVED.
            float outerRadius = radius * 1.4f;
            if (dist > outerRadius) {
                state = IDLE;
            } else if (dist > radius) {
                state = SEEK;
                // The offset is kept so updateArriving can carry the target along with the cursor
                // at the same spacing.
                offsetX = targetX - cursorX;
                offsetY = targetY - cursorY;
            } else {
                state = ARRIVED;
                // The point moves toward the cursor by the displacement divided by gain. With gain
                // 2 and dx 60, x ends 30 past targetX. gain must not be zero.
                x = targetX + dx / gain;
                y = targetY + dy / gain;
            }
            break;
        }
        default: {
            Assertions.fail();
            break;
        }
        }
    }

    /**
     * Only SEEK changes here, with the target following the cursor by the stored offset. IDLE and
     * ARRIVED keep their phase and position.
     */
    private void updateArriving(float cursorX, float cursorY, Projector projector, PoolRegistry pool) {
        switch (state) {
        case IDLE: {
            state = IDLE;
            break;
        }
        case SEEK: {
            state = SEEK;
            targetX = cursorX + offsetX;
            targetY = cursorY + offsetY;
            refreshAnchor(projector, pool);
            break;
        }
        case ARRIVED: {
            state = ARRIVED;
            break;
        }
        default: {
            Assertions.fail();
            break;
        }
        }
    }

    /**
     * Snap follower to the given screen position and enter the arrived state.
     * Used when smoothing is disabled.
     */
    private void snapTo(float screenX, float screenY) {
        state = ARRIVED;
        x = screenX;
        y = screenY;
    }

    /** Refresh screen point, anchor, and smoothed anchors from the current target. */
    private void refreshAnchor(Projector projector, PoolRegistry pool) {
        // Uses the current target, so targetX and targetY must be set before calling.
        projector.toScreen(screenPoint, targetX, targetY);
        PoolItem<Vector3d> offsetItem = pool.vectorPool.acquire();
        Vector3d offset = offsetItem.get();
        projector.placeAtMidDepth(anchor, targetX, targetY, pool);
        projector.placeAtNearClip(offset, targetX, targetY, pool);
        VectorMath.combine(smoothed, offset, 0.5, anchor, -0.5);
        pool.vectorPool.release(offsetItem);
    }

    /**
     * Clears the state of this follower.
     */
    public void reset() {
        x = 0.0f;
        y = 0.0f;
        state = IDLE;
        targetX = 0.0f;
        targetY = 0.0f;
        offsetX = 0.0f;
        offsetY = 0.0f;
        screenPoint.reset();
        anchor.reset();
        smoothed.reset();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * Returns true when the follower is in the arrived state.
     */
    public boolean isArrived() {
        return state == ARRIVED;
    }

    /**
     * Returns true when smoothing is enabled and the follower is not idle.
     */
    public boolean isActive() {
        // A disabled follower is never active, even when ARRIVED after a snap.
        return enabled && state != IDLE;
    }

    /** Stops following the cursor, if it is currently following it. */
    public void stop() {
        state = IDLE;
    }

    /**
     * Configures this follower with the given smoothing settings.
     *
     * @param enable True to enable smoothing, false if not.
     * @param gainTarget New gain to apply.
     * @param radiusTarget New radius to apply.
     */
    public void configure(boolean enable, double gainTarget, double radiusTarget) {
        // Every configure call resets position and phase, even if the settings are unchanged.
        enabled = enable;
        gain = (float)gainTarget;
        radius = (float)radiusTarget;
        reset();
    }

    /**
     * Updates the follower for the given cursor position.
     * Without smoothing the follower snaps to the cursor.
     */
    public void follow(float cursorX, float cursorY, Projector projector, PoolRegistry pool) {
        // With following disabled, every call snaps and leaves the follower ARRIVED.
        if (!enabled) {
            snapTo(cursorX, cursorY);
        } else {
            updateSeeking(cursorX, cursorY, projector, pool);
        }
    }

    /**
     * Updates the follower for the given cursor position while keeping its state;
     * a seeking follower moves its target along with the cursor.
     * Without smoothing the follower snaps to the cursor.
     */
    public void followArriving(float cursorX, float cursorY, Projector projector, PoolRegistry pool) {
        if (!enabled) {
            snapTo(cursorX, cursorY);
        } else {
            updateArriving(cursorX, cursorY, projector, pool);
        }
    }
}
