/*
 * Binds one favorite entry to a card that reports view type 3 and can be highlighted. bind picks
 * the card color from the entry's selected flag, fills the icons and texts, sets the star, and
 * attaches play and favorite listeners. The chosen color is kept in cardColor, so clearHighlight
 * can restore it after highlight has painted over it.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import magic.sudoku.pro.R;

import app.help.HelpUtils;
import app.highlight.Highlightable;
import app.palette.EntryList;
import app.palette.PaletteCatalog;
import app.palette.PaletteEntry;

public class EmbraceViewHolder extends CardViewHolder implements Highlightable {

    public final CardView cardView;
    public final ImageView perfectIcon;
    public final ImageView clutterIcon;
    public final TextView typeText;
    public final TextView sizeText;
    public final ImageView starIcon;
    /**
     * Last color set by bind; it stays 0 until bind runs, so a clearHighlight before the first
     * bind paints with 0.
     */
    private int cardColor;

    public EmbraceViewHolder(View rowView) {
        super(rowView, 3);
        this.cardView = rowView.findViewById(R.id.embrace_card_view);
        this.perfectIcon = rowView.findViewById(R.id.embrace_icon_perfect);
        this.clutterIcon = rowView.findViewById(R.id.embrace_icon_clutter);
        this.typeText = rowView.findViewById(R.id.embrace_text_type);
        this.sizeText = rowView.findViewById(R.id.embrace_text_size);
        this.starIcon = rowView.findViewById(R.id.embrace_icon_star);
    }

    @Override
    public void clearHighlight() {
        this.cardView.setCardBackgroundColor(this.cardColor);
    }

    @Override
    public void highlight() {
        // Fixed highlight color. It does not touch cardColor, so the next clearHighlight returns
        // to the bound color.
        this.cardView.setCardBackgroundColor(0xffffffaf);
    }

    public void bind(MainActivity2 activity, PaletteCatalog catalog, EntryList entries, PaletteEntry entry) {
        // Returns before touching any view if the activity is finishing or destroyed, which leaves
        // the holder's previous content in place.
        if(activity.isFinishing()) { return; }
        if(activity.isDestroyed()) { return; }

        // Selected and unselected entries get different card colors, and the star below follows
        // the same flag.
        if(entry.selected) {
            this.cardColor = 0xFFafafff;
        } else {
            this.cardColor = 0xFF9797ff;
        }

        this.cardView.setCardBackgroundColor(cardColor);
        HelpUtils.setIcon(this.perfectIcon, entry.iconRes);
        HelpUtils.setIcon(this.clutterIcon, entry.colorRes);
        this.typeText.setText(entry.displayName);
        this.sizeText.setText(entry.description);

        if(entry.selected) {
            this.starIcon.setImageResource(R.drawable.ic_star_on);
        } else {
            this.starIcon.setImageResource(R.drawable.ic_star_embrace_off);
        }

        // A tap on the card opens the gallery for this entry; a tap on the star toggles its
        // selection through toggleFavorite.
        this.cardView.setOnClickListener(new CardClicks.PlayClickListener(activity, entry));
        this.starIcon.setOnClickListener(new CardClicks.FavoriteClickListener(activity, catalog, entries, entry));
    }

}
