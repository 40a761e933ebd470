/*
 * Flattens the palette catalog's groups into one list of typed items for a RecyclerView, so group
 * titles, the entries and rules of one expanded group, and native ad slots share a single
 * scrolling list. rebuildItems derives that list from the catalog, the expanded title and whether
 * the ad pool has ads. Binding turns each item's stored indices back into catalog groups and
 * entries. The expanded group and the group at the top are kept as titles, compared ignoring case,
 * and are read from and written to the default shared preferences. Changing them does not rebuild
 * the list, so rebuildItems and a change notification must follow, as MainActivity2.refreshGroups
 * does.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.NativeAdViewHolder;
import debug.Assertions;
import magic.sudoku.pro.R;
import app.palette.GroupRulesItem;
import app.palette.EntryList;
import app.palette.GroupEntryItem;
import app.palette.GroupItem;
import app.palette.NativeAdPool;
import app.palette.PaletteCatalog;
import app.palette.PaletteEntry;
import app.palette.PaletteGroup;
import app.palette.NativeAdItem;

// Adapting the gallery screen.
//
// We use a single adapter to display the gallery hierarchy
// with expansion of groups as needed.
public class GroupAdapter extends RecyclerView.Adapter<CardViewHolder> {

    /**
     * Preference keys under which the expanded group title and the top group title persist across
     * launches.
     */
    private static final String KEY_GROUP_EXPANDED = "group_expanded";
    private static final String KEY_GROUP_AT_THE_TOP = "group_at_the_top";
    /**
     * Default for both titles when nothing has been saved, and the value toggleGroup stores to
     * collapse the expanded group.
     */
    private static final String EMPTY = "";

    // ---- REFERENCES ----

    @Nullable
    private GroupListener listener;

    private final MainActivity2 activity;
    private final NativeAdPool adPool;
    private final EntryList embraceData;
    private final PaletteCatalog galleryData;
    /**
     * Flat layout list produced by rebuildItems; indices here are adapter positions, ads and
     * expanded entries included.
     */
    private final ArrayList<TypedItem> items;
    private final LayoutInflater inflater;

    // ---- FIELDS ----

    @NonNull
    private String expandedGroup;
    /**
     * Title of the group that scrollToGroupAtTop brings into view; set by toggleGroup and
     * setGroupAtTop.
     */
    @NonNull
    private String groupAtTop;

    // ---- CONSTRUCTORS ----

    public GroupAdapter(MainActivity2 activity,
                 PaletteCatalog galleryData,
                 EntryList embraceData,
                 NativeAdPool adPool) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.galleryData = galleryData;
        this.embraceData = embraceData;
        this.adPool = adPool;
        this.items = new ArrayList<>();

        // Get settings.
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(activity);
        expandedGroup = settings.getString(KEY_GROUP_EXPANDED, EMPTY);
        groupAtTop = settings.getString(KEY_GROUP_AT_THE_TOP, EMPTY);
        // getItemCount and getItemViewType read items directly, so the list is built before the
        // adapter can be queried.
        rebuildItems();
    }

    // ---- QUERIES ----

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the stored item, so it reflects the list as of the last rebuildItems
        // call.
        return items.get(position).getType();
    }

    // ---- COMMANDS ----

    // Expands or collapses the group with the given title and
    // makes it the group at the top; both are saved in the settings.
    @SuppressLint("ApplySharedPref")
    public void toggleGroup(String title) {
        // Choosing the expanded title again collapses it; any other title replaces the expanded
        // one, so at most one group is open at a time.
        boolean visible = title.equalsIgnoreCase(expandedGroup);
        if (visible) {
            expandedGroup = EMPTY;
        } else {
            expandedGroup = title;
        }
        // The toggled group becomes the top group whether it was opened or closed.
        groupAtTop = title;
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_GROUP_EXPANDED, expandedGroup);
        editor.putString(KEY_GROUP_AT_THE_TOP, groupAtTop);
        // commit writes synchronously, so the values are stored when this returns; the item list
        // is not rebuilt here.
        editor.commit();
    }

    // ---- INTERFACE: RecyclerView.Adapter ----

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
        int current = holder.getType();
        int request = getItemViewType(i);
        // The holder's type and the stored item's type are both checked against the position's
        // type; a mismatch trips Assertions.fail.
        if (current != request) {
            Assertions.fail();
        }
        TypedItem entry = this.items.get(i);
        if (entry.getType() != request) {
            Assertions.fail();
        }
        // View types map as follows: 0 is a group title (GroupItem), 1 is an entry
        // (GroupEntryItem), 2 is the group's rules (GroupRulesItem) and 6 is a native ad
        // (NativeAdItem).
        if (0 == request) {
            GalleryTypeViewHolder viewHolder;
            viewHolder = (GalleryTypeViewHolder) holder;
            GroupItem item = (GroupItem) entry;
            final int groupId = item.value;
            PaletteCatalog catalog = this.galleryData;
            // item.value is the group's index in catalog.groups, fixed when rebuildItems ran.
            PaletteGroup data = catalog.groups.get(groupId);
            viewHolder.bind(this.activity, data);
        }
        if (1 == request) {
            GalleryViewHolder viewHolder;
            viewHolder = (GalleryViewHolder) holder;
            GroupEntryItem item = (GroupEntryItem) entry;
            PaletteCatalog catalog = this.galleryData;
            ArrayList<PaletteGroup> data = catalog.groups;
            PaletteGroup group = data.get(item.groupIndex);
            ArrayList<PaletteEntry> groupEntries = group.getEntries();
            // GroupEntryItem carries two indices: the group in catalog.groups and the entry within
            // that group's getEntries list.
            PaletteEntry paletteEntry = groupEntries.get(item.entryIndex);
            EntryList favorites = this.embraceData;
            // The favorites list is passed along with the entry, the same EntryList that
            // EmbraceAdapter displays.
            viewHolder.bind(this.activity, catalog, favorites, paletteEntry);
        }
        if (2 == request) {
            RuleViewHolder viewHolder;
            viewHolder = (RuleViewHolder) holder;
            GroupRulesItem item = (GroupRulesItem) entry;
            int groupId = item.value;
            PaletteCatalog catalog = galleryData;
            ArrayList<PaletteGroup> data = catalog.groups;
            PaletteGroup group = data.get(groupId);
            viewHolder.bind(activity, group);
        }
        if (6 == request) {
            NativeAdViewHolder viewHolder;
            viewHolder = (NativeAdViewHolder) holder;
            NativeAdItem item = (NativeAdItem) entry;
            // item.value is the ad slot number that rebuildItems computed as i / 4, used here as
            // the index into the pool.
            viewHolder.bind(adPool.getAd(item.value));
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (0 == viewType) {
            int layout = R.layout.card_gallery_view_group;
            // Inflating with attachToRoot false gives the view the parent's layout params while
            // leaving the attaching to RecyclerView.
            View view = inflater.inflate(layout, parent, false);
            return new GalleryTypeViewHolder(view);
        }
        if (1 == viewType) {
            int layout = R.layout.card_gallery_view_child;
            View view = inflater.inflate(layout, parent, false);
            return new GalleryViewHolder(view);
        }
        if (2 == viewType) {
            int layout = R.layout.card_gallery_view_rules;
            View view = inflater.inflate(layout, parent, false);
            return new RuleViewHolder(view);
        }
        if (6 == viewType) {
            int layout = R.layout.card_native_ad;
            View view = inflater.inflate(layout, parent, false);
            return new NativeAdViewHolder(view);
        }
        return null;
    }

    // Locate index position of the currently top
    // selection in the current layout set.
    public void scrollToGroupAtTop() {

        // Locate the index of the group item.
        int offset = 0;
        // Only group title items are compared, but the index counts every item, so the result is a
        // ready adapter position. If several titles match ignoring case, the last one wins; if
        // none match, offset stays 0.
        for (int i = 0; i < this.items.size(); i++) {
            TypedItem entry = this.items.get(i);
            if (entry.getType() != 0) {
                continue;
            }
            GroupItem item = (GroupItem) entry;
            final int groupId = item.value;
            PaletteCatalog catalog = this.galleryData;
            PaletteGroup data = catalog.groups.get(groupId);
            String title = data.title;
            if (title.equalsIgnoreCase(groupAtTop)) {
                offset = i;
            }
        }
        GroupListener opener = this.listener;
        // Without a listener the computed position is dropped.
        if (opener == null) return;
        opener.scrollTo(offset);
    }

    public void setListener(GroupListener processor) { listener = processor; }

    /**
     * Saves like toggleGroup but leaves the expanded group as it is; the current expandedGroup is
     * written again next to the new top title.
     */
    @SuppressLint("ApplySharedPref")
    public void setGroupAtTop(@NonNull String title) {
        groupAtTop = title;
        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_GROUP_EXPANDED, expandedGroup);
        editor.putString(KEY_GROUP_AT_THE_TOP, groupAtTop);
        editor.commit();
    }

    // Rebuilds the layout items: a native ad slot before every
    // fourth group starting with the second, a title item per
    // group, and the entries and rules of the expanded group.
    public void rebuildItems() {
        // Clearing first means repeated calls give the same list rather than appending to it.
        this.items.clear();
        int groupCount = this.galleryData.groups.size();

        // Build level specific list of entries.
        for (int i = 0; i < groupCount; ++i) {
            // Add native ad in a round-robin fashion.
            boolean interleave = (i % 4) == 1;
            // Ad slots come before groups 1, 5, 9 and so on, numbered i / 4. With 6 groups, group
            // 2 expanded with 3 entries, and ads available, the list is G0, Ad0, G1, G2, E(2,0),
            // E(2,1), E(2,2), Rules2, G3, G4, Ad1, G5, twelve items.
            if (interleave) {
                // When the pool is empty no ad items are added, and the list holds only groups and
                // the expanded content.
                if (!adPool.isEmpty()) {
                    int adId = i / 4;
                    items.add(new NativeAdItem(adId));
                }
            }

            // Add the group item.
            items.add(new GroupItem(i));

            // Insert the entries of the expanded group.
            PaletteCatalog catalog = galleryData;
            PaletteGroup data = catalog.groups.get(i);
            boolean found = data != null;
            if (!found) {
                Assertions.fail();
            }
            boolean visible;
            // The expanded group is matched by title ignoring case, so toggleGroup's title must be
            // the same text as the group's title.
            visible = data.title.equalsIgnoreCase(expandedGroup);
            if (visible) {
                ArrayList<PaletteEntry> entries = data.getEntries();
                int count = entries.size();
                for (int k = 0; k < count; k++) {
                    this.items.add(new GroupEntryItem(i, k));
                }
                // The rules item follows the last entry of the expanded group.
                items.add(new GroupRulesItem(i));
            }
        }
    }
}
