/*
 * Binds the rules row of a palette group, which reports view type 2. It always shows the rules
 * title and info icon in white text on a fixed color. A tap moves the group to the top of the
 * group list and opens its rules through InfoClickListener.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import magic.sudoku.pro.R;

import app.palette.PaletteGroup;

public class RuleViewHolder extends CardViewHolder {

    public final CardView cardView;
    public final TextView ruleText;
    public final ImageView infoIcon;

    public RuleViewHolder(View rowView) {
        super(rowView, 2);
        this.cardView = rowView.findViewById(R.id.gallery_card_view);
        this.ruleText = rowView.findViewById(R.id.gallery_text_rule);
        this.infoIcon = rowView.findViewById(R.id.gallery_icon_info);
    }

    public void bind(MainActivity2 activity, PaletteGroup group) {
        if(activity.isFinishing()) { return; }
        if(activity.isDestroyed()) { return; }

        this.cardView.setCardBackgroundColor(0xff9797ff);
        this.ruleText.setText(R.string.rules_title);
        this.ruleText.setTextColor(0xFFffffff);
        this.infoIcon.setImageResource(R.drawable.ic_rules_info);

        this.cardView.setOnClickListener(new CardClicks.InfoClickListener(activity, group));
    }

}
