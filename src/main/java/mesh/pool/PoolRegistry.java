package mesh.pool;

/**
 * The {@code PoolRegistry} class holds the pools of reusable
 * matrices, vectors and strikes.
 */
public class PoolRegistry
{

	public final 	Matrix4dPool matrixPool	= new Matrix4dPool	( 8);
	public final 	VectorPool vectorPool 	= new VectorPool 	(16);

	// an axis pool is built here but not kept
	{
		// Instance initializers run in declaration order, so this AxisPool is built after
		// vectorPool and before strikePool.
		new AxisPool(4);
	}

	public final 	StrikePool strikePool 	= new StrikePool	( 8);

}
