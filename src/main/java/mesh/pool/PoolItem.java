package mesh.pool;

import debug.Assertions;

/**
 * Representation of an item pooled in a pool.
 * This class ensures that each item has a unique stable index for reuse in arrays.
 * Subclasses must implement the get method to return the underlying data structure.
 */
public abstract class PoolItem<T> {

	/** The index of this item in the pool is fixed and must be unique. */
	private final int index;

	/** Creates the pooled item with its index.
	 * @param index The unique index for this item in the pool.
	 */
	public PoolItem(int index)  {
		// A negative index fails. Uniqueness is not checked here; ReusePool.initialize enforces
		// that each index matches its slot.
		if (!(index >= 0)) Assertions.fail();
		this.index = index;
	}

	/** Returns the index of this item in the pool. */
	public int getIndex() {
		return index;
	}

	/** Returns the data structure associated with this item. */
	public abstract T get();

}
