/*
 * Binds a palette genus card that reports view type 5, using the app-wide variant info to show the
 * genus icon and title. A tap starts that palette through PaletteClickListener.
 */
package app.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import magic.sudoku.pro.R;

import app.help.HelpUtils;
import app.palette.PaletteGenus;
import game.variant.catalog.VariantContext;

public class PaletteViewHolder extends CardViewHolder {

    public final CardView cardView;
    public final ImageView perfectIcon;
    public final TextView typeText;

    public PaletteViewHolder(View rowView) {
        super(rowView, 5);
        this.cardView = rowView.findViewById(R.id.palette_card_view);
        this.perfectIcon = rowView.findViewById(R.id.palette_icon_perfect);
        this.typeText = rowView.findViewById(R.id.palette_text_type);
    }

    public void bind(MainActivity2 activity, PaletteGenus genus) {
        if(activity.isFinishing()) { return; }
        if(activity.isDestroyed()) { return; }

        // Looks the genus up in the map that SudokuApp fills in onCreate. genus.genus must be one
        // of the base names loaded there, or info comes back null.
        VariantContext info = SudokuApp.getPuzzleInfo(genus.genus);
        this.cardView.setCardBackgroundColor(0xFFafafff);
        HelpUtils.setIcon(this.perfectIcon, info.iconRes);
        this.typeText.setText(info.titleRes);
        this.cardView.setOnClickListener(new CardClicks.PaletteClickListener(activity,  genus));
    }

}
