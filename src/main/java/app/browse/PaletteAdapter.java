/*
 * Lists the palette genera from PaletteRegistry as cards in a RecyclerView, with native ad cards
 * interleaved. rebuildItems turns the genera and whether the ad pool is empty into a flat list of
 * typed items. getItemCount, getItemViewType and onBindViewHolder all read that list, so it must
 * be rebuilt, and the adapter notified, whenever the genera change, as
 * MainActivity2.refreshPalette does.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.NativeAdViewHolder;
import debug.Assertions;
import magic.sudoku.pro.R;
import app.palette.GenusItem;
import app.palette.NativeAdPool;
import app.palette.PaletteGenus;
import app.palette.PaletteRegistry;
import app.palette.NativeAdItem;

// Adapting the theme screen.
//
public class PaletteAdapter extends RecyclerView.Adapter<CardViewHolder> {

    // ---- REFERENCES ----

    private final MainActivity2 activity;
    private final NativeAdPool adPool;
    private final PaletteRegistry paletteData;
    /**
     * Flat layout list from rebuildItems; indices here are adapter positions, ad slots included.
     */
    private final ArrayList<TypedItem> items;
    private final LayoutInflater inflater;

    // ---- CONSTRUCTORS ----

    public PaletteAdapter(@NonNull MainActivity2 activity,
                          @NonNull PaletteRegistry paletteData,
                          @NonNull NativeAdPool adPool) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.paletteData = paletteData;
        this.adPool = adPool;
        this.items = new ArrayList<>();
        // Built at construction so that the first count and type queries see the genera that are
        // already loaded.
        rebuildItems();
    }

    // ---- INTERFACE: RecyclerView.Adapter<CardViewHolder> ----

    @Override
    public void onBindViewHolder(CardViewHolder holder, int i) {
        int current = holder.getType();
        // The holder's type and the stored item's type are both checked against the position's
        // type; a mismatch trips Assertions.fail.
        int request = getItemViewType(i);
        if (current != request) {
            Assertions.fail();
        }
        TypedItem entry = items.get(i);
        if (entry.getType() != request) {
            Assertions.fail();
        }
        // View types map as follows: 5 is a palette genus (GenusItem indexing genera) and 6 is a
        // native ad (NativeAdItem indexing the pool).
        if (5 == request) {
            PaletteViewHolder viewHolder;
            viewHolder = (PaletteViewHolder) holder;
            GenusItem option = (GenusItem) entry;
            int ordinal = option.value;
            PaletteRegistry collection = paletteData;
            // GenusItem.value is the genus index fixed at rebuild time, so genera must not change
            // without a rebuild.
            PaletteGenus data = collection.genera.get(ordinal);
            viewHolder.bind(activity, data);
        }
        if (6 == request) {
            NativeAdViewHolder viewHolder;
            viewHolder = (NativeAdViewHolder) holder;
            NativeAdItem item = (NativeAdItem) entry;
            // item.value is the ad slot number i / 4 from rebuildItems, used as the index into the
            // pool.
            viewHolder.bind(adPool.getAd(item.value));
        }
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (5 == viewType) {
            int layout = R.layout.card_palette_view;
            // Inflating with attachToRoot false gives the view the parent's layout params while
            // leaving the attaching to RecyclerView.
            View view = inflater.inflate(layout, parent, false);
            return new PaletteViewHolder(view);
        }
        if (6 == viewType) {
            int layout = R.layout.card_native_ad;
            View view = inflater.inflate(layout, parent, false);
            return new NativeAdViewHolder(view);
        }
        return null;
    }

    // Rebuilds the layout items: a native ad slot before every
    // fourth genus starting with the second, and an item per
    // palette genus.
    public void rebuildItems() {
        // Clearing first means repeated rebuilds give the same list rather than appending to it.
        items.clear();
        int genusCount = paletteData.genera.size();

        // Build level specific list of entries.
        for (int i = 0; i < genusCount; ++i) {
            // Add native ad in a round-robin fashion.
            boolean interleave = (i % 4) == 1;
            // Ads go before genera 1, 5, 9 and so on, with slot number i / 4. With 6 genera and
            // ads available, the list is G0, Ad0, G1, G2, G3, G4, Ad1, G5, eight items, or six
            // when the pool is empty.
            if (interleave) {
                if (!adPool.isEmpty()) {
                    int adId = i / 4;
                    items.add(new NativeAdItem(adId));
                }
            }

            // Insert palette item entry.
            items.add(new GenusItem(i));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }
}
