/*
 * Binds one palette entry of an expanded group to a card that reports view type 1. It shows the
 * entry's description and a star that reflects entry.selected. Tapping the card opens the entry's
 * game, and tapping the star toggles the entry as a favorite through CardClicks.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import magic.sudoku.pro.R;

import app.palette.EntryList;
import app.palette.PaletteCatalog;
import app.palette.PaletteEntry;

public class GalleryViewHolder extends CardViewHolder {

    public final CardView cardView;
    public final TextView sizeText;
    public final ImageView starIcon;

    public GalleryViewHolder(View rowView) {
        super(rowView, 1);
        this.cardView = rowView.findViewById(R.id.gallery_card_view);
        this.sizeText = rowView.findViewById(R.id.gallery_text_size);
        this.starIcon = rowView.findViewById(R.id.gallery_icon_star);
    }

    public void bind(MainActivity2 activity, PaletteCatalog catalog, EntryList entries, PaletteEntry entry) {
        if(activity.isFinishing()) { return; }
        if(activity.isDestroyed()) { return; }

        this.cardView.setCardBackgroundColor(0xFFafafff);
        this.sizeText.setText(entry.description);

        // Unselected entries use the gallery off-star drawable, which differs from the one
        // EmbraceViewHolder uses.
        if(entry.selected) {
            this.starIcon.setImageResource(R.drawable.ic_star_on);
        } else {
            this.starIcon.setImageResource(R.drawable.ic_star_gallery_off);
        }

        this.cardView.setOnClickListener(new CardClicks.PlayClickListener(activity, entry));
        this.starIcon.setOnClickListener(new CardClicks.FavoriteClickListener(activity, catalog, entries, entry));

    }

}
