package game.variant.catalog;

import app.map.EntryRegistry;
import app.map.NameSet;
import app.map.Session;
import app.puzzle.StyleOptions;

/**
 * The title and icon ids are fixed at construction; names, theme and entries stay null until
 * init runs.
 */
public abstract class VariantContext {
    private NameSet names;
    private Session theme;
    private EntryRegistry entries;

    public final int titleRes;
    public final int iconRes;

    protected VariantContext(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public EntryRegistry getEntries() {
        return entries;
    }

    public Session getTheme() {
        return theme;
    }

    public NameSet getNames() {
        return names;
    }

    public void init(StyleOptions options, NameSet names,
                     Session theme, EntryRegistry entries) {
        this.names = names;
        this.theme = theme;
        this.entries = entries;
    }

}
