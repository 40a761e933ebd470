/*
 * Fills a RecyclerView with one card per paint name taken from the theme of a given genus, and
 * highlights the card at the activity's selectedIndex. Each bind loads the paint's icon from
 * assets, using the path from PaintUtils, and attaches a click listener. While the activity is
 * still alive, that listener gives haptic feedback and calls selectPaint with the card's position.
 * The adapter reads the selection from the activity and does not store it itself.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import assets.AssetBitmaps;
import app.browse.SudokuApp;
import debug.Assertions;
import app.map.Session;

import java.util.ArrayList;

import magic.mobot.pick.PickPaintActivity;
import magic.sudoku.pro.R;

public class PaintAdapter extends RecyclerView.Adapter<PaintAdapter.PaintViewHolder>
{
    //-----------------------------------------------------------------------------

    private final LayoutInflater inflater;

    /**
     * Names in display order; their count is the item count and a card's position indexes this
     * list.
     */
    public final ArrayList<String> paintNames;

    private final PickPaintActivity activity;

    //-----------------------------------------------------------------------------

    public PaintAdapter(final PickPaintActivity activity,
        final String genus, final String asset)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        // The session comes from the theme of the puzzle info for genus, and its paints map is
        // keyed by asset name.
        Session session = SudokuApp.getPuzzleInfo(genus).getTheme();
        
        // The entry named asset must exist in the session's paints; it is asserted before
        // use.
        if (!session.paints.map.containsKey(asset)) {
            Assertions.fail();
        }
        
        // The card list is built once, from the names of this entry.
        paintNames = session.paints.map.get(asset).getNames();
    }

    //-----------------------------------------------------------------------------

    @Override
    public void onBindViewHolder(final PaintViewHolder holder, final int pos)
    {
        String paint = paintNames.get(pos);
        
        // The active card is the one whose position equals the activity's current selectedIndex.
        boolean active = (pos == activity.selectedIndex);

        holder.bind(paint, active);
        // A new listener is created on each bind and carries the position as it was at bind time.
        holder.card.setOnClickListener(new ItemClickListener(activity, pos));
    }

    //-----------------------------------------------------------------------------

    @Override
    public PaintViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        int layout = R.layout.card_pick_paint_view;
        
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only for layout parameters.
        View view = inflater.inflate(layout, parent, false);
        
        return new PaintViewHolder(view);
    }

    //-----------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        return paintNames.size();
    }

    //-----------------------------------------------------------------------------

    public class PaintViewHolder extends RecyclerView.ViewHolder
    {
        // each data item is just a string in this case
        public final CardView card;

        public final ImageView icon;
        public final ImageView radioBox;

        //-----------------------------------------------------------------------------

        public PaintViewHolder(final View view)
        {
            super(view);

            // These ids must exist in card_pick_paint_view, or the fields are null and bind fails.
            card = view.findViewById(R.id.pick_paint_card_view);
            icon = view.findViewById(R.id.pick_paint_icon_main);
            radioBox = view.findViewById(R.id.pick_paint_radio_box);
        }

        //-----------------------------------------------------------------------------

        public void bind(final String paint, final boolean active)
        {
            if (active)
            {
                // The active card gets a lighter gray background and a visible radio mark.
                card.setCardBackgroundColor(0xffafafaf);
                radioBox.setVisibility(View.VISIBLE);
            }
            else {
                card.setCardBackgroundColor(0xff7f7f7f);
                // INVISIBLE, unlike GONE, keeps the radio box's space, so active and inactive
                // cards keep the same layout.
                radioBox.setVisibility(View.INVISIBLE);
            }

            String path = PaintUtils.getIconPath(paint);
            
            // The icon is loaded from assets on every bind, also when a holder is reused for
            // another paint.
            Bitmap b = AssetBitmaps.load(activity, path);
            icon.setImageBitmap(b);
        }

        //-----------------------------------------------------------------------------

    }

    //-----------------------------------------------------------------------------

    private static class ItemClickListener implements View.OnClickListener
    {
        private final PickPaintActivity activity;
        private final int pos;

        //-----------------------------------------------------------------------------

        ItemClickListener(final PickPaintActivity activity, final int pos)
        {
            this.activity = activity;
            this.pos = pos;
        }

        //-----------------------------------------------------------------------------

        @Override
        public void onClick(final View view)
        {
            // Clicks arriving after the activity is gone or finishing are ignored, so selectPaint
            // runs only on a live activity.
            if (activity == null) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }
        
            if (activity.isFinishing()) {
                return;
            }
        
            // Feedback comes before the selection, so it fires even if selectPaint does more work.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        
            activity.selectPaint(pos);
        }

        //-----------------------------------------------------------------------------

    }

    //-----------------------------------------------------------------------------

}
