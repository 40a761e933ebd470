/*
 * Holds fail(), which stops execution where a required condition does not hold.
 */
package debug;

/**
 * Checks of conditions the code relies on.
 */
public class Assertions {

    /**
     * Throws; called where a condition the code relies on does not hold.
     */
    public static void fail() {
        // Always throws, so code after a call to fail() never runs.
        throw new IllegalStateException("assertion failed");
    }

}
