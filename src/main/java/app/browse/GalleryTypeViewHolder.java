/*
 * Binds a palette group header card that reports view type 0. It shows the group's title and two
 * icons on a fixed background. A tap toggles whether the group is expanded through
 * ExpandClickListener, which then refreshes the group list.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import magic.sudoku.pro.R;

import app.help.HelpUtils;
import app.palette.PaletteGroup;

public class GalleryTypeViewHolder extends CardViewHolder {

    public final CardView cardView;
    public final TextView typeText;
    public final ImageView perfectIcon;
    public final ImageView clutterIcon;

    public GalleryTypeViewHolder(View rowView) {
        super(rowView, 0);
        this.cardView = rowView.findViewById(R.id.gallery_card_view);
        this.typeText = rowView.findViewById(R.id.gallery_text_type);
        this.perfectIcon = rowView.findViewById(R.id.gallery_icon_perfect);
        this.clutterIcon = rowView.findViewById(R.id.gallery_icon_clutter);
    }

    public void bind(MainActivity2 activity, PaletteGroup group) {
        // Binding is skipped while the activity is finishing or destroyed, so neither the views
        // nor the listener are updated then.
        if(activity.isFinishing()) { return; }
        if(activity.isDestroyed()) { return; }

        this.cardView.setCardBackgroundColor(0xFFafafff);
        this.typeText.setText(group.title);
        HelpUtils.setIcon(this.perfectIcon, group.iconRes);
        HelpUtils.setIcon(this.clutterIcon, group.colorRes);

        this.cardView.setOnClickListener(new CardClicks.ExpandClickListener(activity, group));
    }

}
