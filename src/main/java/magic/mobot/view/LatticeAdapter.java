/*
 * Base RecyclerView adapter for a grid of cells labelled 1 to n, one per entry of a boolean array.
 * A set cell is drawn white with black text and a clear cell light grey with white text. It keeps
 * its own copy of the states, which toggle flips in place and getStates returns as is; subclasses
 * supply onBindViewHolder.
 */
package magic.mobot.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import magic.mobot.gles.EntityGlesActivity;
import magic.sudoku.pro.R;

public abstract class LatticeAdapter extends RecyclerView.Adapter<LatticeAdapter.LatticeViewHolder> {
	protected final LayoutInflater inflater;
	protected final int count;
	protected final String[] labels;
	protected final boolean[] states;
	public class LatticeViewHolder extends RecyclerView.ViewHolder {
		public final CardView cardView;
		public final TextView textInfo;
		public LatticeViewHolder(View itemView) {
			super(itemView);
			cardView = itemView.findViewById(R.id.lattice_card_view);
			textInfo = itemView.findViewById(R.id.lattice_text_info);
		}
		public void bind(int position) {
			textInfo.setText(labels[position]);
			if (states[position]) {
				cardView.setCardBackgroundColor(0xFFFFFFFF);
				textInfo.setTextColor(0xFF000000);
			} else {
				cardView.setCardBackgroundColor(0xFFDFDFDF);
				textInfo.setTextColor(0xFFFFFFFF);
			}
		}
	}
	protected LatticeAdapter(EntityGlesActivity activity, boolean[] states) {
		super();
		inflater = LayoutInflater.from(activity);
		count = states.length;
		labels = new String[count];
		// Labels are one-based: an array of 4 gives "1" to "4".
		for (int k = 0; k < count; k++) {
			labels[k] = Integer.toString(k + 1);
		}
		// Because of this copy, toggle leaves the caller's array untouched, and count stays fixed
		// at the length given here.
		this.states = new boolean[count];
		System.arraycopy(states, 0, this.states, 0, count);
	}
	/**
	 * The position must lie in 0..count-1; the view is not refreshed here, so callers notify the
	 * adapter themselves.
	 */
	public void toggle(int position) {
		states[position] = !states[position];
	}
	public boolean[] getStates() {
		return states;
	}
	@Override
	public LatticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.card_lattice_view, parent, false);
		return new LatticeViewHolder(itemView);
	}
	@Override
	public int getItemCount() {
		return count;
	}
}
