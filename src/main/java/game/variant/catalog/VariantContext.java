package game.variant.catalog;

import app.map.EntryRegistry;
import app.map.NameSet;
import app.map.Session;
import app.puzzle.StyleOptions;

/**
 * Width and height are fixed at construction; session, theme and layout stay null until init runs.
 */
public abstract class VariantContext {
    private NameSet session;
    private Session theme;
    private EntryRegistry layout;

    public final int width;
    public final int height;

    protected VariantContext(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public EntryRegistry getLayout() {
        return layout;
    }

    public Session getTheme() {
        return theme;
    }

    public NameSet getSession() {
        return session;
    }

    public void init(StyleOptions engine, NameSet session,
                     Session theme, EntryRegistry layout) {
        this.session = session;
        this.theme = theme;
        this.layout = layout;
    }

}
