package mesh.pool;

import app.math.Matrix;
import debug.Assertions;

/**
 * Fixed‑size custom matrix pool.
 * <p>
 * This pool preallocates a fixed number of {@link Matrix}
 * matrices upfront and never grows.
 * </p>
 * <p>
 * Matrices are owned by the pool and recycled via {@link #resetAll()}.
 * </p>
 *
 * <p><b>Thread safety:</b>
 * This implementation is NOT thread‑safe. Concurrent access must be
 * externally synchronized.
 * </p>
 *
 * @see Matrix
 * @see FixedPool
 */
public class MatrixPool extends FixedPool<Matrix>
{

	/** Creates a matrix pool. */
	public MatrixPool(int capacity)
	{
		// FixedPool calls createArray first, so the capacity check below runs before any matrix is
		// created.
		super(new MatrixFactory(), capacity);
	}

	/** Factory implementation for Matrix objects. */
	private static class MatrixFactory extends ObjectFactory<Matrix>
	{
		@Override
		public Matrix[] createArray(int capacity)
		{
			// The capacity must be positive. Zero or a negative value fails here.
			if (!(capacity > 0))
			{ Assertions.fail(); } return new Matrix[capacity];
		}

		@Override
		public void recycle(Matrix obj)
		{
			// Recycling a matrix means resetting it.
			obj.reset();
		}

		@Override
		public Matrix create()
		{
			return new Matrix();
		}
	}

}
