/*
 * Shows the level list from LevelListFactory in a RecyclerView and lets the user pick a mastery
 * level. Binding compares each row's level with activity.masteryLevel to mark the chosen row, and
 * each bind attaches a new MasteryClickListener for that row. A tap on a level row writes its
 * level into the activity, then asks it to refresh the mastery list and the group list, which
 * rebinds every row against the new value.
 */
package app.browse;

import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import magic.sudoku.pro.R;

public class MasteryAdapter extends RecyclerView.Adapter<MasteryAdapter.MasteryViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<LevelItem> levels;
    private final MainActivity2 activity;

    /**
     * The level list is held as passed, and getItemCount reads its size on each call.
     */
    public MasteryAdapter(MainActivity2 activity, ArrayList<LevelItem> levels) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.levels = levels;
    }

    @Override
    public void onBindViewHolder(MasteryViewHolder holder, int position) {
        // Returns without binding when the activity is null, destroyed or finishing, so the holder
        // keeps whatever it showed before.
        if (this.activity == null) {
            return;
        }

        if (this.activity.isDestroyed()) {
            return;
        }

        if (this.activity.isFinishing()) {
            return;
        }

        LevelItem item = levels.get(position);
        // A header has level -1, so it counts as selected only if masteryLevel is -1, and the
        // header branch of bind ignores the flag anyway.
        holder.bind(item, item.level == activity.masteryLevel);
        holder.cardView.setOnClickListener(new MasteryClickListener(this.activity, item));
    }

    @Override
    public MasteryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = inflater.inflate(R.layout.card_mastery_view, parent, false);
        return new MasteryViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        return this.levels.size();
    }

    /**
     * Inner rather than static, so bind can reach the adapter's activity for string resources.
     */
    public class MasteryViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final RelativeLayout upperSet;
        public final RelativeLayout lowerSet;
        public final TextView mainText;
        public final ImageView mainIcon;
        public final ImageView markIcon;
        public final TextView markText;
        public final ImageView usedIcon;
        public final TextView infoText;

        public MasteryViewHolder(View rowView) {
            super(rowView);
            this.cardView = rowView.findViewById(R.id.mastery_card_view);

            this.upperSet = rowView.findViewById(R.id.mastery_set_upper);
            this.lowerSet = rowView.findViewById(R.id.mastery_set_lower);

            this.mainText = rowView.findViewById(R.id.mastery_text_main);

            this.mainIcon = rowView.findViewById(R.id.mastery_icon_main);
            this.markIcon = rowView.findViewById(R.id.mastery_icon_mark);
            this.markText = rowView.findViewById(R.id.mastery_text_mark);
            this.usedIcon = rowView.findViewById(R.id.mastery_icon_used);
            this.infoText = rowView.findViewById(R.id.mastery_text_info);
        }

        public void bind(LevelItem item, boolean selected) {
            // Negative levels are headers: only the label shows, on a header color, and both icon
            // sets are hidden.
            if (item.level < 0) {
                this.mainText.setVisibility(View.VISIBLE);
                this.upperSet.setVisibility(View.GONE);
                this.lowerSet.setVisibility(View.GONE);
                this.cardView.setCardBackgroundColor(0xFF7F7FFF);
                this.mainText.setText(item.label);
                this.mainText.setTextColor(0xFFFFFFFF);
            } else {
                this.mainText.setVisibility(View.GONE);
                this.upperSet.setVisibility(View.VISIBLE);
                // The lower set, which holds the used icon and the info text, shows only on the
                // selected row.
                if (selected) {
                    this.lowerSet.setVisibility(View.VISIBLE);
                } else {
                    this.lowerSet.setVisibility(View.GONE);
                }
                this.cardView.setCardBackgroundColor(0xFFafafff);
                this.mainIcon.setImageResource(item.iconRes);

                this.markIcon.setImageResource(R.drawable.ic_mastery_mark);
                // Level numbers are shown one-based, so level 4 reads 5. Locale.US keeps the
                // digits ASCII whatever the device locale is.
                this.markText.setText(String.format(Locale.US, "%d", item.level + 1));

                this.usedIcon.setImageResource(R.drawable.checkbox_marked_outline);

                // The count placed into the string comes from the app's LevelTable.countAtLeast
                // for this row's level.
                this.infoText.setText(activity.getResources().getString(R.string.level_complexity_available, SudokuApp.getInstance().getStats().countAtLeast(item.level)));
            }
        }

    }

    /**
     * Static and holding the activity itself, so it works without the adapter instance.
     */
    private static class MasteryClickListener implements View.OnClickListener {
        private final MainActivity2 activity;
        private final LevelItem item;

        public MasteryClickListener(MainActivity2 activity, LevelItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            if (activity == null) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (item == null) {
                return;
            }
            // Taps on headers are ignored before any haptic feedback plays.
            if (item.level < 0) {
                return;
            }

            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // The level is stored before both refreshes, so both rebinds read the new value.
            this.activity.masteryLevel = item.level;
            activity.refreshMastery();
            activity.refreshGroups(true);
        }
    }
}
