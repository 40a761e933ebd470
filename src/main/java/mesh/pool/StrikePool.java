package mesh.pool;

import geometry.Strike;
import checks.Assertions;

/**
 * A pooled collection of strikes.
 */
public class StrikePool extends ReusePool<Strike>
{

	public StrikePool(int capacity)
	{
		// The capacity must be positive, because initialize also rejects an empty pool.
		if (!(capacity > 0))
		{ Assertions.fail(); }
		// Each item's index equals its slot, which initialize requires.
		PoolItem<Strike>[] strikes = new PooledStrike[capacity];
		for (int i = 0; i < capacity; i++)
		{ strikes[i] = new PooledStrike(i); }
		this.initialize(strikes, "ReuseStrike");
	}

	public static class PooledStrike extends PoolItem<Strike>
	{
		private final Strike obj;

		public PooledStrike(int index)
		{
			super(index);
			this.obj = new Strike();
		}

		@Override
		public Strike get()
		{
			return this.obj;
		}
	}

}
