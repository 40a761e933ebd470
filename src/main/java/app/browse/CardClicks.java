/*
 * Click handlers for the browse screen's cards, each a View.OnClickListener that holds the
 * activity and the one item its card shows, plus a shared favorite toggle. Every listener runs the
 * same guard chain first. It does nothing if the activity is null, destroyed or finishing, or if
 * its item is null, so a tap that lands while the screen is closing is dropped. Only after the
 * guards pass does it play key-press haptic feedback and hand the item to the activity or a
 * manager. Holders build a fresh listener on each bind, so a listener always targets the item
 * bound at that moment.
 */
package app.browse;

import android.view.HapticFeedbackConstants;
import android.view.View;

import app.palette.EmbraceSync;
import app.palette.EntryList;
import app.palette.PaletteCatalog;
import app.palette.PaletteEntry;
import app.palette.PaletteGenus;
import app.palette.PaletteGroup;
import app.palette.PaletteRegistry;
import app.palette.TutorialItem;
import app.palette.TutorialManager;

public class CardClicks {

    /**
     * Wired to the star icon of entry cards. It passes its catalog and entry list through to
     * toggleFavorite, which picks add or remove from the entry's selected flag at click time.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final PaletteCatalog catalog;
        private final EntryList entries;
        private final PaletteEntry entry;

        public FavoriteClickListener(MainActivity2 activity, PaletteCatalog catalog, EntryList entries, PaletteEntry entry) {
            this.activity = activity;
            this.catalog = catalog;
            this.entries = entries;
            this.entry = entry;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(entry == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            toggleFavorite(this.activity, this.catalog, this.entries, this.entry);
        }
    }

    /**
     * Wired to the card body of entry cards; it opens the game for the captured entry through the
     * activity.
     */
    public static class PlayClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final PaletteEntry entry;

        public PlayClickListener(MainActivity2 activity, PaletteEntry entry) {
            this.activity = activity;
            this.entry = entry;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(entry == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            this.activity.openGame(this.entry);
        }
    }

    public static class InfoClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final PaletteGroup group;

        public InfoClickListener(MainActivity2 activity, PaletteGroup group) {
            this.activity = activity;
            this.group = group;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(group == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The group's title is moved to the top in the group adapter before the rules screen
            // opens for that group.
            this.activity.groupAdapter.setGroupAtTop(this.group.title);
            this.activity.openRules(this.group);
        }
    }


    public static class ExpandClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final PaletteGroup group;

        public ExpandClickListener(MainActivity2 activity, PaletteGroup group) {
            this.activity = activity;
            this.group = group;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(group == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Flips the group's expanded state by title, then refreshGroups(true) redraws the list
            // so the change shows.
            activity.groupAdapter.toggleGroup(this.group.title);
            activity.refreshGroups(true);
        }
    }


    /**
     * Wired to the palette cards that PaletteViewHolder builds; the genus captured at bind time is
     * the one that starts.
     */
    public static class PaletteClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final PaletteGenus genus;

        public PaletteClickListener(MainActivity2 activity, PaletteGenus genus) {
            this.activity = activity;
            this.genus = genus;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(genus == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            PaletteRegistry.startPalette(this.activity, this.genus);
        }
    }

    /**
     * Wired to each row of the tutorial list; it shows the tutorial captured when the row was
     * bound.
     */
    public static class TutorialClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final TutorialItem item;

        public TutorialClickListener(MainActivity2 activity, TutorialItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if(activity == null) { return; }
            if(activity.isDestroyed()) { return; }
            if(activity.isFinishing()) { return; }
            if(item == null) { return; }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            TutorialManager.showTutorial(this.activity, this.item);
        }
    }

    /**
     * Adds the entry to the favorite list or removes it, persists the catalog and list, then
     * refreshes the activity. It repeats the activity guards so direct callers get them too. The
     * entry must be non-null, which FavoriteClickListener checks before calling.
     */
    public static void toggleFavorite(MainActivity2 activity, PaletteCatalog catalog, EntryList entries, PaletteEntry entry) {
        if(activity == null) { return; }
        if(activity.isDestroyed()) { return; }
        if(activity.isFinishing()) { return; }

        // A selected entry is removed and an unselected one is added, both keyed by the entry's
        // target type and size. saveState follows in each branch, so storage matches the list
        // right after the change.
        if(entry.selected) {
            EmbraceSync.removeEntry(catalog, entries, entry.targetType, entry.targetSize);
            EmbraceSync.saveState(activity, catalog, entries);
        } else {
            EmbraceSync.addEntry(catalog, entries, entry.targetType, entry.targetSize);
            EmbraceSync.saveState(activity, catalog, entries);
        }
        // The embrace section is refreshed first, then the groups with false, so both parts of the
        // screen show the new star state.
        activity.refreshEmbrace();
        activity.refreshGroups(false);
    }
}
