package mesh.pool;

import graphics.Vector3d;
import debug.Assertions;

/**
 * A pooled collection of vectors.
 */
public class VectorPool extends ReusePool<Vector3d>
{

	public VectorPool(int capacity)
	{
		// The capacity must be positive. The items wrap Vector3d objects.
		if (!(capacity > 0))
		{ Assertions.fail(); }
		// Each item's index equals its slot, which initialize requires.
		PoolItem<Vector3d>[] vectors = new PooledVector[capacity];
		for (int i = 0; i < capacity; i++)
		{ vectors[i] = new PooledVector(i); }
		this.initialize(vectors, "ReuseVector3d");
	}

	public static class PooledVector extends PoolItem<Vector3d>
	{
		private final Vector3d obj;

		public PooledVector(int index)
		{
			super(index);
			this.obj = new Vector3d();
		}

		@Override
		public Vector3d get()
		{
			return this.obj;
		}
	}

}
