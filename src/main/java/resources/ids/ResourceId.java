/*
 * Holds a single integer resource identifier as a compile-time constant for use elsewhere.
 */
package resources.ids;

public final class ResourceId {
    public static final int resourceId = 2131755241;
}
