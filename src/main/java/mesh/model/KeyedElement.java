/*
 * Base for elements that take their colour from a shared key state rather than from colours of
 * their own.
 */
package mesh.model;

import mesh.transform.KeyState;

/**
 * An element whose colours come from the state of its key, which a KeyedLayer shares between all
 * elements with that key.
 */
public abstract class KeyedElement
    implements Element
{
    /**
     * Final, so an element keeps one key for its whole lifetime.
     */
    public final String key;

    protected KeyedElement (String key)
    {
        this.key = key;
    }

    /**
     * Writes four colour floats per point, as the key's state gives them; state is null for a key
     * the layer does not hold.
     */
    public abstract int fill (float[] out, int oi, KeyState state);
}
