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
     * Colors and paints are cleared first, so names absent from this store don't survive the
     * load.
     */
    public void load(final Session session) {
        session.colors.clear();
        session.paints.resetAll();
        colorStore.writeTo(session.colors);
        paintStore.applyTo(session.paints);
    }
    /**
     * Clearing before reading keeps repeated saves from appending duplicate entries.
     */
    public void save(final Session session) {
        // clear both
        colorStore.colors.clear();
        paintStore.entries.clear();
        colorStore.readFrom(session.colors);
        paintStore.readFrom(session.paints);
    }
}
