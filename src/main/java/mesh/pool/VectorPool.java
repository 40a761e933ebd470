package mesh.pool;

import graphics.IntRange;
import debug.Assertions;

/**
 * A pooled collection of vectors.
 */
public class VectorPool extends ReusePool<IntRange>
{

	public VectorPool(int capacity)
	{
		// The capacity must be positive. The items wrap IntRange objects.
		if (!(capacity > 0))
		{ Assertions.fail(); }
		// Each item's index equals its slot, which initialize requires.
		PoolItem<IntRange>[] vectors = new PooledVector[capacity];
		for (int i = 0; i < capacity; i++)
		{ vectors[i] = new PooledVector(i); }
		this.initialize(vectors, "ReuseVector3d");
	}

	public static class PooledVector extends PoolItem<IntRange>
	{
		private final IntRange obj;

		public PooledVector(int index)
		{
			super(index);
			this.obj = new IntRange();
		}

		@Override
		public IntRange get()
		{
			return this.obj;
		}
	}

}
