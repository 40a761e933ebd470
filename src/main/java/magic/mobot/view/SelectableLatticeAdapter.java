/*
 * Makes each lattice cell clickable to flip its state, and keeps a dialog's positive button
 * enabled only while at least two cells are set.
 */
package magic.mobot.view;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import magic.mobot.gles.EntityGlesActivity;

public class SelectableLatticeAdapter extends LatticeAdapter {
	/**
	 * Null until setDialog is called; updateConfirmButton does nothing while it is null.
	 */
	private AlertDialog dialog;
	public SelectableLatticeAdapter(EntityGlesActivity activity, boolean[] states) {
		super(activity, states);
		dialog = null;
	}
	@Override
	public void onBindViewHolder(LatticeAdapter.LatticeViewHolder holder, int position) {
		holder.bind(position);
		holder.cardView.setOnClickListener(new LatticeItemClickListener(this, position));
	}
	public void setDialog(AlertDialog dialog) {
		this.dialog = dialog;
	}
	public void updateConfirmButton() {
		if (dialog == null) return;
		int selectedCount = 0;
		// For example, states {true, false, true} count 2 and enable the button, while a single
		// set cell disables it.
		for (int k = 0; k < count; k++) {
			if (states[k]) {
				selectedCount += 1;
			}
		}
		// At least two entries must be selected to confirm
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(selectedCount >= 2);
	}
	private static class LatticeItemClickListener implements View.OnClickListener {
		private final SelectableLatticeAdapter adapter;
		private final int position;
		public LatticeItemClickListener(SelectableLatticeAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}
		@Override
		public void onClick(View view) {
			if (position < 0) return;
			// Flip the cell first, then recount, then redraw every cell so the tapped one shows
			// its new color.
			adapter.toggle(position);
			adapter.updateConfirmButton();
			adapter.notifyDataSetChanged();
		}
	}
}
