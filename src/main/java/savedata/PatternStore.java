package savedata;

import app.map.Session;

public class PatternStore {
    public final ColorStore colorStore = new ColorStore();
    public final PaintStore paintStore = new PaintStore();
    public void clear() {
        colorStore.colors.clear();
        paintStore.entries.clear();
    }
    /**
     * Counters and tracker are cleared first, so names absent from this store don't survive the
     * load.
     */
    public void load(final Session session) {
        session.counters.clear();
        session.tracker.resetAll();
        colorStore.writeTo(session.counters);
        paintStore.applyTo(session.tracker);
    }
    /**
     * Clearing before reading keeps repeated saves from appending duplicate entries.
     */
    public void save(final Session session) {
        // clear both
        colorStore.colors.clear();
        paintStore.entries.clear();
        colorStore.readFrom(session.counters);
        paintStore.readFrom(session.tracker);
    }
}
