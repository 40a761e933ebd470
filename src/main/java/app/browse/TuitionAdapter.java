/*
 * Lists the tutorials held by a TutorialManager, one card per item, and starts the chosen tutorial
 * on tap through TutorialClickListener. Both the item count and each item are read from
 * model.tutorials when RecyclerView asks, so the adapter shows that list's current content.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import magic.sudoku.pro.R;

import app.palette.TutorialItem;
import app.palette.TutorialManager;

public class TuitionAdapter extends RecyclerView.Adapter<TuitionAdapter.TuitionViewHolder> {
    private final LayoutInflater inflater;
    private final TutorialManager model;
    private final MainActivity2 activity;

    public TuitionAdapter(MainActivity2 activity, TutorialManager model) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.model = model;
    }

    @Override
    public TuitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.card_tuition_view, parent, false);
        return new TuitionViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(TuitionViewHolder holder, int position) {
        // Unlike the holder's bind, this lookup runs even when the activity is finishing; position
        // must lie within model.tutorials.
        TutorialItem item = model.tutorials.get(position);
        holder.bind(this.activity, item);
    }

    @Override
    public int getItemCount() {
        return model.tutorials.size();
    }

    public static class TuitionViewHolder extends RecyclerView.ViewHolder {

        public final CardView cardView;
        public final ImageView iconView;
        public final TextView nameView;

        public TuitionViewHolder(View rowView) {
            super(rowView);
            this.cardView = rowView.findViewById(R.id.tuition_card_view);
            this.iconView = rowView.findViewById(R.id.tuition_icon_main);
            this.nameView = rowView.findViewById(R.id.tuition_text_name);
        }

        public void bind(MainActivity2 activity, TutorialItem item) {
            // Returns before any view changes while the activity is finishing or destroyed.
            if(activity.isFinishing()) { return; }
            if(activity.isDestroyed()) { return; }

            // Completed tutorials get a different card color from open ones; the icon is the same
            // for every row.
            if(item.completed) {
                cardView.setCardBackgroundColor(0xFFafafff);
            } else {
                cardView.setCardBackgroundColor(0xFF9797ff);
            }

            this.iconView.setImageResource(R.drawable.ic_tuition);
            this.nameView.setText(item.title);
            // A fresh listener on each bind keeps a recycled row tied to the item it now shows.
            this.cardView.setOnClickListener(new CardClicks.TutorialClickListener(activity, item));
        }

    }
}
