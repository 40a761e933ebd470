package mesh.pool;

/**
 * Fixed‑size custom object pool.
 * <p>
 * This pool pre‑allocates a fixed number of objects upfront and never grows.
 * It is designed for scenarios where the maximum number of concurrently used
 * objects is known in advance.
 * <p>
 * Objects are owned by the pool and recycled via {@link #resetAll()}
 * </p>
 * Thread safety:
 * This implementation is NOT thread‑safe. Concurrent access must be externally synchronized.
 *
 * @param <T> the type of objects managed by the pool
 */
public abstract class FixedPool<T>
{

	/** Factory used to create and recycle all pooled objects. */
	protected final ObjectFactory<T> factory;

	/** Pool capacity (number of available slots), fixed and immutable. */
	protected final int capacity;

	/** Backing array of all pooled objects. */
	protected final T[] items;

	/**
	 * Creates a fixed‑size pool and prefills it with objects.
	 *
	 * @param factory  the factory that creates and recycles objects
	 * @param capacity number of items to preallocate
	 */
	protected FixedPool(ObjectFactory<T> factory, int capacity)
	{
		this.factory = factory;
		this.capacity = capacity;
		// The array comes from the factory, because Java cannot create a generic T[] directly.
		this.items = factory.createArray(capacity);
		for (int i = 0; i < capacity; i++)
		{
			// Every slot is filled, so items never holds null.
			items[i] = this.factory.create();
		}
		// Every object starts in its recycled state, not just the state create gives it.
		resetAll();
	}

	/**
	 * Recycles every pooled object through the factory.
	 */
	public void resetAll()
	{
		// Every item is recycled, whether or not it is in use.
		for (int i = 0; i < capacity; i++)
		{ factory.recycle(items[i]); }
	}

}
