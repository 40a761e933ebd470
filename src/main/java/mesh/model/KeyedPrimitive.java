/*
 * Writes each element's keyed data in order, looking up its KeyState by key and threading the
 * output index through.
 */
package mesh.model;

import java.util.HashMap;

import mesh.transform.KeyState;

public class KeyedPrimitive extends Primitive
{
    public int fillKeyed (float[] out, int oi, HashMap<String, KeyState> states)
    {
        for (Element element : elements)
        {
            KeyedElement keyedElement = (KeyedElement) element;
            // A key absent from the map yields null, which fill receives.
            KeyState key = states.get (keyedElement.key);
            oi = keyedElement.fill (out, oi, key);
        }

        return oi;
    }
}
