/*
 * Shows one card for each PaletteEntry of a PaletteSet, in list order. onCreateViewHolder inflates
 * the card layout. onBindViewHolder has the holder show the entry's current colour or paint from
 * the genus session, and attaches fresh pick and restore listeners from PaletteActions for that
 * entry. Positions and the item count both come from the same live entries list.
 */
package app.colorpicker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.browse.SudokuApp;
import app.map.EntryRegistry;
import app.map.Session;

import assets.AssetBitmaps;

import geometry.RgbaColor;
import graphics.ColorKey;

import magic.mobot.pick.PaletteActivity;
import magic.sudoku.pro.R;

public class PaletteAdapter extends RecyclerView.Adapter<PaletteAdapter.PaletteViewHolder> {

  // ////////////////////////////////////////////////////////////
  // fields
  // ////////////////////////////////////////////////////////////

  private final PaletteActivity activity;
  private final PaletteSet palette;
  private final LayoutInflater inflater;

  // ////////////////////////////////////////////////////////////
  // public methods
  // ////////////////////////////////////////////////////////////

  public PaletteAdapter(PaletteActivity activity, PaletteSet palette) {

    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    this.palette = palette;
  }

  // ////////////////////////////////////////////////////////////
  // overrides
  // ////////////////////////////////////////////////////////////

  @Override
  public int getItemCount() {
    // Read from the live list on every call, so the count stays in step with the indices that
    // onBindViewHolder uses.
    return palette.getEntries().size();
  }

  @Override
  public void onBindViewHolder(PaletteViewHolder holder, int position) {

    PaletteEntry entry = palette.getEntries().get(position);

    holder.bind(activity, entry);

    // New listeners are attached on every bind because a recycled holder may have shown another
    // entry, and its old listeners would act on that entry.
    holder.card.setOnClickListener(new PaletteActions.PickClickListener(activity, entry));
    holder.restoreIcon.setOnClickListener(new PaletteActions.RestoreClickListener(activity, entry));
  }

  @Override
  public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = inflater.inflate(R.layout.card_pick_asset_view, parent, false);

    return new PaletteViewHolder(view);
  }

  // ////////////////////////////////////////////////////////////
  // inner classes
  // ////////////////////////////////////////////////////////////

  public static class PaletteViewHolder extends RecyclerView.ViewHolder {

    // ////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////

    public final CardView card;
    public final TextView majorText;
    public final TextView minorText;
    public final ImageView currentIcon;
    public final ImageView restoreIcon;
    /**
     * A scratch colour that session.colors.fetch fills on each bind, so binding allocates no RgbaColor.
     */
    private final RgbaColor color = new RgbaColor();

    // ////////////////////////////////////////////////////////////
    // public methods
    // ////////////////////////////////////////////////////////////

    public PaletteViewHolder(View root) {
      super(root);

      // card + children
      card = root.findViewById(R.id.pick_asset_card_view);
      majorText = root.findViewById(R.id.pick_text_major);
      minorText = root.findViewById(R.id.pick_text_minor);
      currentIcon = root.findViewById(R.id.pick_icon_current);
      restoreIcon = root.findViewById(R.id.pick_icon_restore);
    }

    /**
     * Binding is skipped once the activity is finishing or destroyed, leaving the views as they
     * were.
     */
    public void bind(PaletteActivity activity, PaletteEntry entry) {
      if (activity.isFinishing()) {
        return;
      }
      if (activity.isDestroyed()) {
        return;
      }

      Session session = SudokuApp.getPuzzleInfo(entry.genus).getTheme();
      boolean restoreEnabled = false;

      majorText.setText(entry.title);
      minorText.setText(entry.subtitle);
      // GONE removes the subtitle's space, so a row without a subtitle shows only the title.
      if (entry.subtitle == null) {
        minorText.setVisibility(View.GONE);
      } else {
        minorText.setVisibility(View.VISIBLE);
      }

      if (EntryRegistry.isColorKind(entry.kind)) {
        restoreEnabled = session.colors.has(entry.asset);
        session.colors.fetch(entry.asset, color);
        // Colour rows clear any bitmap a recycled holder kept from a paint row and show the colour
        // as the icon background instead.
        Bitmap bitmap = null;
        currentIcon.setImageBitmap(bitmap);
        currentIcon.setBackgroundColor(ColorKey.encode(color));
      }
      if (EntryRegistry.isPaintKind(entry.kind)) {
        // Paint rows load the icon for the paint's resolved value and use a transparent
        // background, clearing the colour a previous colour row may have set.
        restoreEnabled = session.paints.map.get(entry.asset).hasPrimary();
        String filename = PaintUtils.getIconPath(session.paints.map.get(entry.asset).resolve());
        Bitmap bitmap = AssetBitmaps.load(activity, filename);
        currentIcon.setImageBitmap(bitmap);
        currentIcon.setBackgroundColor(Color.TRANSPARENT);
      }

      restoreIcon.setImageResource(R.drawable.backup_restore);
      majorText.setText(entry.title);
      minorText.setText(entry.subtitle);
      // The icon is shown and enabled only when the session holds a customisation to restore.
      if (restoreEnabled) {
        restoreIcon.setEnabled(true);
        restoreIcon.setVisibility(View.VISIBLE);
      } else {
        restoreIcon.setEnabled(false);
        // INVISIBLE keeps the icon's space, so rows line up whether or not restoring is possible,
        // and disabling it stops clicks on the hidden view.
        restoreIcon.setVisibility(View.INVISIBLE);
      }
    }
  }
}
