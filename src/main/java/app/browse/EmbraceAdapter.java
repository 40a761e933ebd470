/*
 * Shows the saved favorite entries as cards in a RecyclerView and lets the user reorder them by
 * dragging. Each position maps to an EntryItem in the shared EntryList. When a card is bound, that
 * item's target type and size are looked up in the PaletteCatalog. A move rearranges the list in
 * place, saves it through EmbraceSync and then notifies the view, so storage and display stay in
 * step.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import debug.Assertions;
import magic.sudoku.pro.R;
import app.palette.EmbraceSync;
import app.palette.EntryItem;
import app.palette.EntryList;
import app.palette.PaletteCatalog;
import app.palette.PaletteEntry;
import touch.ItemTouchAdapter;

// Adapting the embrace_model screen.
//
public class EmbraceAdapter extends RecyclerView.Adapter<EmbraceViewHolder>
        implements ItemTouchAdapter {

    // ---- REFERENCES ----

    private final MainActivity2 activity;
    /**
     * The PaletteCatalog used to look up entries by type and size.
     */
    private final PaletteCatalog catalog;
    /**
     * MainActivity2 hands this same EntryList to GroupAdapter as well; positions in this adapter
     * are indices into its entries list.
     */
    private final EntryList embraceData;
    private final LayoutInflater inflater;

    // ---- CONSTRUCTORS ----

    public EmbraceAdapter(MainActivity2 activity, @NonNull EntryList embraceData, @NonNull PaletteCatalog catalog) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.embraceData = embraceData;
        this.catalog = catalog;
    }

    // ---- INTERFACE: RecyclerView.Adapter<EmbraceViewHolder> ----

    @Override
    public void onBindViewHolder(@NonNull EmbraceViewHolder holder, final int i) {
        // Every holder bound here must report type 3; any other type trips Assertions.fail before
        // binding continues.
        int current = holder.getType();
        int request = 3;
        if (current!= request) {
            Assertions.fail();
        }
        EntryList dataset = this.embraceData;
        EntryItem item = dataset.entries.get(i);
        // The card shows the catalog entry that matches the favorite's target type and size, not
        // the EntryItem itself.
        PaletteEntry entry = this.catalog.findEntry(item.targetType, item.targetSize);
        holder.bind(this.activity, this.catalog, dataset, entry);
    }

    @NonNull
    @Override
    public EmbraceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout = R.layout.card_embrace_view;
        View view = this.inflater.inflate(layout, parent, false);
        return new EmbraceViewHolder(view);
    }

    @Override
    public void onItemMove(int source, int target) {
        ArrayList<EntryItem> dataset = this.embraceData.entries;
        int dimension = dataset.size();
        boolean withinBoundaries = 0 <= source;
        if (withinBoundaries) {
            withinBoundaries = source < dimension;
        }
        // A source outside 0..size-1 ends the move silently, before anything is swapped or saved;
        // the same holds for target below.
        if (!withinBoundaries) return;
        withinBoundaries = 0 <= target;
        if (withinBoundaries) {
            withinBoundaries = target < dimension;
        }
        if (!withinBoundaries) return;
        if (source == target) {
            return;
        }
        // Successive adjacent swaps walk the dragged item to target while the items in between
        // shift one place: with [A,B,C,D], source 1 and target 3 gives [A,C,B,D] and then
        // [A,C,D,B].
        if (source < target) {
            for (int i = source; i < target; i++) {
                Collections.swap(dataset, i, i + 1);
            }
        } else {
            for (int i = source; i > target; i--) {
                Collections.swap(dataset, i, i - 1);
            }
        }
        // The new order is saved before the view is told of the move, and only when a move
        // actually happened.
        EmbraceSync.saveState(activity, catalog, embraceData);
        notifyItemMoved(source, target);
    }

    @Override
    public int getItemCount() {
        return this.embraceData.entries.size();
    }
}
