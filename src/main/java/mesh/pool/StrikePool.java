/*
 * Preallocates a fixed set of Hit objects as pooled items; once every item is taken, acquire
 * returns null.
 */
package mesh.pool;

import graphics.Hit;
import debug.Assertions;

/**
 * A pooled collection of strikes.
 */
public class StrikePool extends ReusePool<Hit>
{

	public StrikePool(int capacity)
	{
		// A capacity of zero or less fails the assertion before any item is built.
		if (!(capacity > 0))
		{ Assertions.fail(); }
		PoolItem<Hit>[] strikes = new PooledStrike[capacity];
		for (int i = 0; i < capacity; i++)
		{ strikes[i] = new PooledStrike(i); }
		this.initialize(strikes, "ReuseStrike");
	}

	public static class PooledStrike extends PoolItem<Hit>
	{
		private final Hit obj;

		public PooledStrike(int index)
		{
			super(index);
			this.obj = new Hit();
		}

		@Override
		public Hit get()
		{
			return this.obj;
		}
	}

}
