package mesh.pool;

/**
 * Factory responsible for creating and recycling pooled objects.
 * <p>
 * The factory defines how objects of type {@code T} are instantiated, how arrays of
 * this type are created, and how objects should restore their underlying data to its
 * initial state when returned.
 * </p>
 * <p>
 * Typical usage inside a pool:
 * <pre>
 *   T obj = factory.create();
 *   // use obj
 *   factory.recycle(obj);   // reset to initial state
 * </pre>
 *
 * @param <T> the type of objects produced by this factory
 */
public abstract class ObjectFactory<T>
{

	/** Creates a new object.
	 * @return the new object
	 */
	public abstract T create();

	/**
	 * Recycles the given object by returning it to a neutral, reusable state.
	 *
	 * @param obj the object to recycle
	 */
	public abstract void recycle(T obj);

	/**
	 * Creates an array of objects for the pool.
	 *
	 * @param capacity number of elements in the array
	 * @return a new array
	 */
	public abstract T[] createArray(int capacity);

}
