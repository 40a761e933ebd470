/*
 * Layer whose primitives come one per track and whose elements carry string keys, each distinct
 * key mapped to one KeyState. rebuild replaces the children, then registers every distinct key in
 * first-seen order; fillAll then writes keyed data for each child using a state map.
 */
package mesh.model;

import java.util.ArrayList;
import java.util.HashMap;

import app.motion.Track;
import mesh.transform.KeyState;

public class KeyedLayer extends Layer
{
    /**
     * Distinct keys in the order first met during rebuild.
     */
    private final ArrayList<String> keyOrder;
    private final HashMap<String, KeyState> states;

    public KeyedLayer ()
    {
        keyOrder = new ArrayList<> ();
        states = new HashMap<> ();
    }

    public void rebuild (ArrayList<Track> tracks)
    {
        children.clear ();
        children.ensureCapacity (tracks.size ());

        for (Track track : tracks)
        {
            Primitive primitive = track.buildKeyedPrimitive ();
            children.add (primitive);
        }

        keyOrder.clear ();
        states.clear ();

        for (Primitive primitive : children)
        {
            ArrayList<Element> elements = primitive.getElements ();

            final int size = elements.size ();
            for (int i = 0; i < size; ++i)
            {
                // The cast needs every element of these primitives to be a KeyedElement; any other
                // type throws ClassCastException.
                KeyedElement element = (KeyedElement) elements.get (i);
                // A key already seen keeps its first KeyState, so keys a, b, a give two states
                // shared by three elements.
                if (states.containsKey (element.key))
                {
                    continue;
                }

                keyOrder.add (element.key);
                states.put (element.key, new KeyState ());
            }
        }
    }

    public HashMap<String, KeyState> getStates ()
    {
        return states;
    }

    /**
     * The states parameter shadows the field, so any map may be passed. Each child writes from oi
     * and returns the next free index, which is threaded to the next child.
     */
    public int fillAll (float[] out, int oi, HashMap<String, KeyState> states)
    {
        for (Primitive primitive : children)
        {
            KeyedPrimitive keyedPrimitive = (KeyedPrimitive) primitive;
            oi = keyedPrimitive.fillKeyed (out, oi, states);
        }

        return oi;
    }
}
