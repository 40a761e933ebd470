/*
 * Holds a single integer resource value as a compile-time constant for use elsewhere.
 */
package resources.values;

public final class ResourceIdOne {
    public static final int value = 2130903762;
}
