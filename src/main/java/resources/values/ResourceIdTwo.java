/*
 * Holds a single integer resource value as a compile-time constant for use elsewhere.
 */
package resources.values;

public final class ResourceIdTwo {
    public static final int value = 2131230947;
}
