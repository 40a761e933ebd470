/*
 * Preallocates a fixed set of Matrix4d objects, each wrapped in a pooled item whose get returns
 * the same Matrix4d instance for the item's whole life.
 */
package mesh.pool;

import graphics.Matrix4d;
import debug.Assertions;

/**
 * A pooled collection of 4x4 matrices.
 */
public class Matrix4dPool extends ReusePool<Matrix4d>
{

	public Matrix4dPool(int capacity)
	{
		if (!(capacity > 0))
		{ Assertions.fail(); }
		PoolItem<Matrix4d>[] matrices = new PooledMatrix4d[capacity];
		// Each item's index must equal its slot, as initialize requires.
		for (int i = 0; i < capacity; i++)
		{ matrices[i] = new PooledMatrix4d(i); }
		this.initialize(matrices, "ReuseMatrix4d");
	}

	public static class PooledMatrix4d extends PoolItem<Matrix4d>
	{
		private final Matrix4d obj;

		public PooledMatrix4d(int index)
		{
			super(index);
			this.obj = new Matrix4d();
		}

		@Override
		public Matrix4d get()
		{
			return this.obj;
		}
	}

}
