/*
 * Preallocates a fixed set of Axis objects, each wrapped in a pooled item that ReusePool hands out
 * through acquire and takes back through release.
 */
package mesh.pool;

import geometry.Axis;
import debug.Assertions;

/**
 * A pooled collection of axes.
 */
public class AxisPool extends ReusePool<Axis>
{

	public AxisPool(int capacity)
	{
		if (!(capacity > 0))
		{ Assertions.fail(); }
		PoolItem<Axis>[] axes = new PooledAxis[capacity];
		// Slot i gets index i, which initialize checks item by item.
		for (int i = 0; i < capacity; i++)
		{ axes[i] = new PooledAxis(i); }
		this.initialize(axes, "ReuseAxis3d");
	}

	public static class PooledAxis extends PoolItem<Axis>
	{
		private final Axis obj;

		public PooledAxis(int index)
		{
			super(index);
			this.obj = new Axis();
		}

		@Override
		public Axis get()
		{
			return this.obj;
		}
	}

}
