package mesh.model;

import java.util.ArrayList;

import app.motion.Track;

public class FillLayer extends Layer
{
    public FillLayer ()
    {
    }

    /**
     * Replaces all children with one primitive per track, built by buildFillPrimitive, in track
     * order.
     */
    public void rebuild (ArrayList<Track> tracks)
    {
        children.clear ();
        children.ensureCapacity (tracks.size ());

        for (Track track : tracks)
        {
            Primitive primitive = track.buildFillPrimitive ();
            children.add (primitive);
        }
    }
}
