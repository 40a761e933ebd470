/*
 * Base for runnables that read a copied boolean array plus an index; setFlags fills the buffer,
 * whose size is fixed at construction.
 */
package app.action;

import debug.Assertions;

public abstract class FlagBufferTask implements Runnable {

    protected final boolean[] flags;
    protected int index;

    protected FlagBufferTask(int size) {
        flags = new boolean[size];
        // -1 means no index has been set yet.
        index = -1;
    }

    public void setFlags(boolean[] flags, int index) {
        // The index reads -1 until the copy completes, and a source of another length triggers
        // Assertions.fail.
        this.index = -1;
        if (this.flags.length != flags.length)
            Assertions.fail();
        System.arraycopy(
                flags, 0,
                this.flags, 0, this.flags.length);
        this.index = index;
    }
}
