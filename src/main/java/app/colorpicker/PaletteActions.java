/*
 * Holds the palette list's per-row actions: picking opens a colour or paint picker activity for
 * the entry, and restoring asks for confirmation and then drops the entry's customisation from the
 * genus's session. PickClickListener and RestoreClickListener are created per bound row and hold
 * that row's activity and entry. They dispatch on the entry's kind to the static methods. Every
 * entry point returns early when the activity is null, finishing or destroyed. Both restore paths
 * save the session for the entry's genus and then call activity.refreshList so the rows are
 * rebound from the changed session.
 */
package app.colorpicker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.browse.SudokuApp;
import app.map.EntryRegistry;
import app.map.Session;

import magic.mobot.pick.PaletteActivity;
import magic.mobot.pick.PickColorActivity;
import magic.mobot.pick.PickPaintActivity;
import magic.sudoku.pro.R;

import debug.Assertions;

public class PaletteActions {

  // ////////////////////////////////////////////////////////////
  // public methods
  // ////////////////////////////////////////////////////////////

  public static void restoreColor(PaletteActivity activity, PaletteEntry entry) {

    if (activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }
    if (activity.isDestroyed()) {
      return;
    }
    if (!EntryRegistry.isColorKind(entry.kind)) {
      Assertions.fail();
    }

    // The session is the genus theme that PaletteAdapter also reads when binding rows, so removing
    // the asset's key here changes what the rebound row shows.
    Session session = SudokuApp.getPuzzleInfo(entry.genus).getTheme();

    session.colors.remove(entry.asset);
    // Saving comes before refreshList, so the list is rebuilt only after the change has been
    // stored for the genus.
    SudokuApp.getInstance().saveState(entry.genus, session);

    activity.refreshList();
  }

  public static void restorePaint(PaletteActivity activity, PaletteEntry entry) {

    if (activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }
    if (activity.isDestroyed()) {
      return;
    }
    if (!EntryRegistry.isPaintKind(entry.kind)) {
      Assertions.fail();
    }

    Session session = SudokuApp.getPuzzleInfo(entry.genus).getTheme();

    // Clears the primary value of the asset's paint; PaletteAdapter enables the restore icon from
    // hasPrimary on the same paint.
    session.paints.map.get(entry.asset).clearPrimary();
    SudokuApp.getInstance().saveState(entry.genus, session);

    activity.refreshList();
  }

  public static void openColorPicker(PaletteActivity activity, PaletteEntry entry) {

    if (activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }
    if (activity.isDestroyed()) {
      return;
    }
    if (!EntryRegistry.isColorKind(entry.kind)) {
      Assertions.fail();
    }

    // wire up new activity
    Intent intent = new Intent(activity, PickColorActivity.class);
    // The genus and asset go to the picker as extras under these keys; request codes 101 and 102
    // let the activity's result callback tell a colour pick from a paint pick.
    intent.putExtra("PALETTE_GENUS", entry.genus);
    intent.putExtra("PALETTE_ASSET", entry.asset);

    activity.startActivityForResult(intent, 101);
  }

  public static void openPaintPicker(PaletteActivity activity, PaletteEntry entry) {
    if (activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }
    if (activity.isDestroyed()) {
      return;
    }
    // Unlike openColorPicker, an entry that is not of paint kind simply returns here.
    if (!EntryRegistry.isPaintKind(entry.kind)) {
      return;
    }
    Intent intent = new Intent(activity, PickPaintActivity.class);
    intent.putExtra("PALETTE_GENUS", entry.genus);
    intent.putExtra("PALETTE_ASSET", entry.asset);
    activity.startActivityForResult(intent, 102);
  }

  // ////////////////////////////////////////////////////////////
  // inner classes
  // ////////////////////////////////////////////////////////////

  public static class PickClickListener implements View.OnClickListener {

    // ////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////

    private final PaletteActivity activity;
    private final PaletteEntry entry;

    // ////////////////////////////////////////////////////////////
    // public methods
    // ////////////////////////////////////////////////////////////

    public PickClickListener(PaletteActivity activity, PaletteEntry entry) {
      this.activity = activity;
      this.entry = entry;
    }

    // ////////////////////////////////////////////////////////////
    // OnClickListener
    // ////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
      if (activity == null) {
        return;
      }
      if (activity.isFinishing()) {
        return;
      }
      if (activity.isDestroyed()) {
        return;
      }

      // The entry is checked after the activity state because both are fixed at construction, and
      // a null entry must not reach the kind tests below.
      if (entry == null) {
        return;
      }

      // Feedback is given before dispatch, so an entry of neither kind still gets the haptic tap
      // but opens nothing.
      v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

      if (EntryRegistry.isColorKind(entry.kind)) {
        openColorPicker(activity, entry);
      }
      if (EntryRegistry.isPaintKind(entry.kind)) {
        openPaintPicker(activity, entry);
      }
    }
  }

  public static class RestoreClickListener implements View.OnClickListener {

    // ////////////////////////////////////////////////////////////
    // fields
    // ////////////////////////////////////////////////////////////

    private final PaletteActivity activity;
    private final PaletteEntry entry;

    // ////////////////////////////////////////////////////////////
    // public methods
    // ////////////////////////////////////////////////////////////

    public RestoreClickListener(PaletteActivity activity, PaletteEntry entry) {
      this.activity = activity;
      this.entry = entry;
    }

    // ////////////////////////////////////////////////////////////
    // OnClickListener
    // ////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
      if (activity == null) {
        return;
      }
      if (activity.isFinishing()) {
        return;
      }
      if (activity.isDestroyed()) {
        return;
      }
      if (entry == null) {
        return;
      }

      v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

      // Stays null for an entry that is neither colour nor paint kind, which the assertion below
      // reports.
      String message = null;

      if (EntryRegistry.isColorKind(entry.kind)) {
        message = activity.getResources().getString((R.string.palette_restore_color));
      }
      if (EntryRegistry.isPaintKind(entry.kind)) {
        message = activity.getResources().getString((R.string.palette_restore_paint));
      }
      if (message == null) {
        Assertions.fail();
      }

      // Only the positive button reaches confirmRestore; the cancel button, back press or a tap
      // outside dismiss the dialog without changing the session.
      new AlertDialog.Builder(activity)
          .setIcon(ContextCompat.getDrawable(activity, R.drawable.backup_restore))
          .setTitle(message)
          .setCancelable(true)
          .setPositiveButton(
              activity.getResources().getString(R.string.dialog_button_ok),
              (dialog, which) -> {
                confirmRestore(dialog, which);
              })
          .setNegativeButton(activity.getResources().getString(R.string.dialog_button_cancel), null)
          .create()
          .show();
    }

    /**
     * The dialog can be answered after the activity starts finishing, and the restore methods
     * repeat the activity state checks before touching the session.
     */
    private void confirmRestore(DialogInterface dialog, int which) {
      if (EntryRegistry.isColorKind(entry.kind)) {
        restoreColor(activity, entry);
      }
      if (EntryRegistry.isPaintKind(entry.kind)) {
        restorePaint(activity, entry);
      }
    }
  }
}
