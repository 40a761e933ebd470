package mesh.pool;

import debug.Assertions;

/** Base class for reusable object pools, manages a fixed‑size pool of objects.
 *
 * @param <T> the type of objects managed by the pool
 */
public abstract class ReusePool<T> {

	/** The individual pooled items. */
	private PoolItem[] items;

	/** Tracks which items are available. */
	private boolean[] available;

	/** Total number of entries in this pool. */
	private int size;

	/** Level of debugging verbosity. */
	private int debugLevel;

	 /** Stored stack traces for debugging. */
	private String[] stackTraces;

	/** Number of active (currently acquired) objects. */
	private int inUse;

	/** Maximum number of items in used at any time. */
	private int maxUsage;

	/** Name of the pool, used in debug output. */
    private String poolName;

	/** Sets up the pool with its items; subclasses call this from their constructors.
	 */
	protected void initialize(PoolItem[] items, String name) {
		size = items.length;
		if (!(size > 0)) Assertions.fail();
		this.items = items;
		this.available = new boolean[size];
		this.stackTraces = new String[size];
		for (int i = 0; i < size; i++) {
			// Each item's index must equal its slot, because release uses that index to find the
			// availability flag.
			if (this.items[i].getIndex() != i) Assertions.fail();
			this.available[i] = true;
			this.stackTraces[i] = "";
		}
		debugLevel = 0;
		inUse = 0;
        maxUsage = 0;
        poolName = name;
}

	/** Check if there is an available entry, and if so, mark it as used and return it; returns null if none is free. */
	public PoolItem<T> acquire() {
		// inUse goes up before the search, so a request that returns null still counts toward
		// inUse and maxUsage.
		inUse++;
		int oldMax = maxUsage;
		int newMax = this.maxUsage = Math.max(this.maxUsage, inUse);
		// At debug level 1, a line is printed only when the peak usage rises.
		if (debugLevel >= 1 && newMax > oldMax)  System.out.println("MaxUsage[" + poolName + "] = " + maxUsage);
		// Takes the first free slot in a linear scan.
		for (int i = 0; i < size; i++) {
			if (available[i]) {
				available[i] = false;
				if (debugLevel >= 2) {
					// At debug level 2, the acquirer's stack is recorded so that toString can show
					// who holds each item.
					StackTraceElement[] st = new Throwable().getStackTrace();
					StringBuilder sb = new StringBuilder();
					for (int j = 0, n = st.length; j < n; j++)
						sb.append(st[j].toString()).append("\n");
					stackTraces[i] = sb.toString();
				}
				return items[i];
			}
		}
		if (debugLevel >= 2) System.out.println(toString());
		// Null means the pool is exhausted, and the caller must check for it.
		return null;
	}

	/** Release the item back to the pool, marking it as available. */
	public void release(PoolItem<T> item) {
		// This runs before the null check, matching the increment that a failed acquire made.
		inUse--;
		if (item == null) return;
		try {
			final int index = item.getIndex();
			if (index < 0) Assertions.fail();
			if (index >= size) Assertions.fail();
			// Releasing an item that is already available fails.
			if (available[index] == true) Assertions.fail();
			available[index] = true;
			stackTraces[index] = "";
		} catch (Exception e) { e.printStackTrace(); }
	}

	/** Returns a string representation of the pool,
	 * including the stack traces of any items that are currently acquired.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size; i++) {
			// Only items currently acquired are listed.
			if (available[i] == false) {
				sb.append("-----------------").append("\n");
				sb.append(stackTraces[i]).append("\n");
			}
		}
		return sb.toString();
	}

}
