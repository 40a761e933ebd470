package mesh.model;

import java.util.ArrayList;

import app.motion.Track;

public class OutlineLayer extends Layer
{
    public OutlineLayer ()
    {
    }

    /**
     * Replaces all children with one primitive per track, built by buildStrokePrimitive, in
     * track order.
     */
    public void rebuild (ArrayList<Track> tracks)
    {
        children.clear ();
        children.ensureCapacity (tracks.size ());

        for (Track track : tracks)
        {
            Primitive primitive = track.buildStrokePrimitive ();
            children.add (primitive);
        }
    }
}
