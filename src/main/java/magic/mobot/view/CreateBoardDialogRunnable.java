/*
 * Shows a cancelable dialog with a grid of numbered cells the user can toggle, then passes the
 * resulting flags and the stored index to the activity's createVariant on confirm. The adapter
 * holds a reference to the dialog, so each toggle can check again whether the create button should
 * be enabled.
 */
package magic.mobot.view;

import app.puzzle.LevelTable;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import magic.mobot.gles.EntityGlesActivity;
import magic.sudoku.pro.R;

public class CreateBoardDialogRunnable implements Runnable {
	private final EntityGlesActivity activity;
	private final boolean[] states;
	private final int index;
	public CreateBoardDialogRunnable(EntityGlesActivity activity, boolean[] states, int index) {
		this.activity = activity;
		this.states = states;
		this.index = index;
	}
	@Override
	public void run() {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;
		if (index < 0) {
			return;
		}
		int width = activity.getGridSize();
		boolean[] buffer = new boolean[states.length];
		System.arraycopy(states, 0, buffer, 0, states.length);
		final SelectableLatticeAdapter adapter = new SelectableLatticeAdapter(activity, buffer);
		RecyclerView recycler = new RecyclerView(activity);
		recycler.setHasFixedSize(false);
		int spanCount = LevelTable.depthFor(width);
		RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
		recycler.setLayoutManager(layoutManager);
		recycler.setAdapter(adapter);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.variant_create));
		builder.setCancelable(true);
		builder.setView(recycler);
		builder.setPositiveButton(activity.getResources().getString(R.string.dialog_button_create), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Any exception from createVariant is only printed, and the dialog still closes as
				// it would for any positive button.
				try {
					activity.createVariant(adapter.getStates(), index);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton(activity.getResources().getString(R.string.dialog_button_cancel), null);
		AlertDialog dialog = builder.create();
		// This must come after create(), because the adapter needs the dialog in order to reach
		// its positive button when cells are toggled.
		adapter.setDialog(dialog);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				adapter.updateConfirmButton();
			}
		});
		dialog.show();
	}
}
