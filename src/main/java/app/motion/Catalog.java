package app.motion;

import java.util.ArrayList;

import debug.Assertions;
import graphics.Matrix4d;

/**
 * Keeps four parallel lists where index i in each list belongs to the same entry. Every list must
 * grow only through addEntry.
 */
public abstract class Catalog {
    private final ArrayList<String> names = new ArrayList<String>();
    private final ArrayList<Matrix4d> positions = new ArrayList<Matrix4d>();
    private final ArrayList<Track> tracks = new ArrayList<Track>();
    private final ArrayList<Marker> extras = new ArrayList<Marker>();

    protected Catalog() {
    }

    /**
     * Adds a new entry with the given tag, position, track, and marker.
     */
    public void addEntry(String tag, Matrix4d entry, Track track, Marker marker) {
        // A null tag fails the assertion. The four lists are then appended together so their
        // lengths stay equal.
        if (tag == null) {
            Assertions.fail();
        }
        names.add(tag);
        positions.add(entry);
        tracks.add(track);
        extras.add(marker);
    }

    /**
     * Returns the list of tracks in this catalog.
     *
     * @return List of Track objects.
     */
    public ArrayList<Track> getTracks() {
        // Returns the live list, not a copy. Adding to it directly breaks the equal-length check
        // in size().
        return tracks;
    }

    /**
     * Returns the list of positions in this catalog.
     *
     * @return List of Matrix4d objects.
     */
    public ArrayList<Matrix4d> getPositions() {
        return positions;
    }

    /**
     * Reserve capacity for at least the given number of entries.
     * This does not add entries; it only reserves capacity in the underlying arraylists.
     */
    protected void reserve(int count) {
        names.ensureCapacity(count);
        positions.ensureCapacity(count);
        tracks.ensureCapacity(count);
        extras.ensureCapacity(count);
    }

    /**
     * Returns the size of this catalog.
     *
     * @return The number of entries in the catalog.
     */
    public int size() {
        // All four lists must have the same length. A mismatch means an entry was added outside
        // addEntry.
        int result = names.size();
        if (positions.size() != result) {
            Assertions.fail();
        }
        if (tracks.size() != result) {
            Assertions.fail();
        }
        if (extras.size() != result) {
            Assertions.fail();
        }
        return result;
    }
}
