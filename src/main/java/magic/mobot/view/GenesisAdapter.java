/*
 * Fills a RecyclerView list with SceneEntity rows for BoardGenesisActivity, showing each item's
 * decoded icon, title and extra text, indented by how deeply the title is nested. Each bind sets
 * the colors and a flag icon from isEnabled, isVictory and isCurrent. It also sets an action icon
 * that shows accept on enabled rows and delete on disabled ones. Row positions travel as view tags
 * to two click listeners: the card selects a variant, and the action icon asks for confirmation
 * before accepting or deleting through the activity.
 */
package magic.mobot.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.scene.SceneEntity;
import magic.sudoku.pro.R;
import app.imaging.BitmapEncoder;

public class GenesisAdapter extends RecyclerView.Adapter<GenesisAdapter.GenesisViewHolder> {
	private final BoardGenesisActivity activity;
	protected final LayoutInflater inflater;
	private final ArrayList<SceneEntity> items;
	/**
	 * A public switch read in bindItem together with showActions; changing it affects rows only
	 * when they are bound again. It starts false.
	 */
	public boolean actionsEnabled;
	/**
	 * Set once at construction and also passed to VariantActionListener, which refuses to act when
	 * it is false whatever actionsEnabled says.
	 */
	private final boolean showActions;
	/**
	 * Caches the child views of one card_genesis_view row; the root must be a LinearLayout because
	 * of the cast.
	 */
	public class GenesisViewHolder extends RecyclerView.ViewHolder {
		public final LinearLayout container;
		public final CardView cardView;
		public final ImageView iconMain;
		public final TextView textMain;
		public final TextView textInfo;
		public final ImageView iconFlag;
		public final ImageView iconMake;
		public GenesisViewHolder(View itemView) {
			super(itemView);
			container = (LinearLayout) itemView;
			cardView = itemView.findViewById(R.id.genesis_card_view);
			iconMain = itemView.findViewById(R.id.genesis_icon_main);
			textMain = itemView.findViewById(R.id.genesis_text_main);
			textInfo = itemView.findViewById(R.id.genesis_text_info);
			iconFlag = itemView.findViewById(R.id.genesis_icon_flag);
			iconMake = itemView.findViewById(R.id.genesis_icon_make);
		}
		public void bindItem(SceneEntity item, int position) {
			int verticalPadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_size_1);
			int sidePadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_size_2);
			int stepPadding = activity.getResources().getDimensionPixelSize(R.dimen.padding_size_3);
			int depth = 0;
			int index;
			// Each '>' in the title marks one nesting level; the indent is capped at three steps
			for (index = item.title.indexOf('>'); index >= 0; index++, index = item.title.indexOf('>', index)) {
				depth++;
			}
			// Subtracting one leaves top-level titles unindented. "A>B>C" has two '>', so depth
			// becomes 1 and the left padding is sidePadding + stepPadding. A title with no '>'
			// gives -1, clamped to 0, and five '>' give 4, clamped to 3.
			depth = Math.max(0, Math.min(3, depth - 1));
			container.setPadding(sidePadding + depth * stepPadding, verticalPadding, sidePadding, verticalPadding);
			Bitmap icon = BitmapEncoder.decode(item.icon);
			iconMain.setImageBitmap(icon);
			textMain.setText(item.title);
			textInfo.setText(item.extra);
			// Both the adapter-wide switch and the constructor flag must be on for any action icon
			// to show.
			boolean toggleOn = showActions && actionsEnabled;
			if (item.isEnabled) {
				// Victory rows and plain enabled rows share colors; only the flag for a current
				// item differs, ic_current_best versus ic_current_this.
				if (item.isVictory) {
					cardView.setCardBackgroundColor(0xFFFFFFFF);
					textMain.setTextColor(0xFF000000);
					textMain.setBackgroundColor(0xFFFFFFFF);
					textInfo.setTextColor(0xFFFF0000);
					textInfo.setBackgroundColor(0xFFFFFFFF);
					if (item.isCurrent) {
						iconFlag.setImageResource(R.drawable.ic_current_best);
					} else {
						iconFlag.setImageResource(R.drawable.ic_current_none);
					}
				} else {
					cardView.setCardBackgroundColor(0xFFFFFFFF);
					textMain.setTextColor(0xFF000000);
					textMain.setBackgroundColor(0xFFFFFFFF);
					textInfo.setTextColor(0xFFFF0000);
					textInfo.setBackgroundColor(0xFFFFFFFF);
					if (item.isCurrent) {
						iconFlag.setImageResource(R.drawable.ic_current_this);
					} else {
						iconFlag.setImageResource(R.drawable.ic_current_none);
					}
				}
				iconMake.setImageResource(R.drawable.ic_action_accept);
				// Row 0 never offers accept, even with actions on; INVISIBLE keeps the icon's
				// space so the rows stay aligned.
				if (toggleOn && position > 0) {
					iconMake.setEnabled(true);
					iconMake.setVisibility(View.VISIBLE);
				} else {
					iconMake.setEnabled(false);
					iconMake.setVisibility(View.INVISIBLE);
				}
			} else {
				cardView.setCardBackgroundColor(0xFFCFCFCF);
				textMain.setTextColor(0xFF7F7F7F);
				textMain.setBackgroundColor(0xFFCFCFCF);
				textInfo.setTextColor(0xFF7F7F7F);
				textInfo.setBackgroundColor(0xFFCFCFCF);
				if (item.isCurrent) {
					iconFlag.setImageResource(R.drawable.ic_current_prev);
				} else {
					iconFlag.setImageResource(R.drawable.ic_current_none);
				}
				iconMake.setImageResource(R.drawable.ic_action_delete);
				if (toggleOn) {
					iconMake.setEnabled(true);
					iconMake.setVisibility(View.VISIBLE);
				} else {
					iconMake.setEnabled(false);
					iconMake.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	public GenesisAdapter(BoardGenesisActivity activity, ArrayList<SceneEntity> items, boolean showActions) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
		this.showActions = showActions;
		actionsEnabled = false;
	}
	@Override
	public void onBindViewHolder(GenesisViewHolder holder, int position) {
		SceneEntity item = items.get(position);
		if (item == null) {
			return;
		}
		holder.bindItem(item, position);
		// Positions are stored as tags at bind time, and both listeners read them back on click
		// instead of holding the position themselves.
		holder.cardView.setTag(position);
		holder.cardView.setOnClickListener(new CardClickListener(activity, item));
		holder.iconMake.setTag(position);
		holder.iconMake.setOnClickListener(new VariantActionListener(activity, item, showActions));
	}
	@Override
	public GenesisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.card_genesis_view, parent, false);
		return new GenesisViewHolder(itemView);
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	/**
	 * Selects a variant by the card's tagged position; clicks on disabled items are ignored before
	 * any haptic feedback.
	 */
	private static class CardClickListener implements View.OnClickListener {
		private final BoardGenesisActivity activity;
		private final SceneEntity item;
		public CardClickListener(BoardGenesisActivity activity, SceneEntity item) {
			this.activity = activity;
			this.item = item;
		}
		@Override
		public void onClick(View view) {
			int position = (Integer) view.getTag();
			if (activity == null) return;
			if (activity.isFinishing()) return;
			if (activity.isDestroyed()) return;
			if (!item.isEnabled) {
				return;
			}
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			activity.selectVariant(position);
		}
	}
	/**
	 * Asks for confirmation before changing a variant: disabled items lead to deleteVariant and
	 * enabled ones to acceptVariant, both using the position read from the tag at click time.
	 */
	private static class VariantActionListener implements View.OnClickListener {
		private final BoardGenesisActivity activity;
		private final SceneEntity item;
		private final boolean actionEnabled;
		public VariantActionListener(BoardGenesisActivity activity, SceneEntity item, boolean actionEnabled) {
			this.activity = activity;
			this.item = item;
			this.actionEnabled = actionEnabled;
		}
		@Override
		public void onClick(View view) {
			final int position = (Integer) view.getTag();
			if (activity == null) return;
			if (activity.isFinishing()) return;
			if (activity.isDestroyed()) return;
			if (!actionEnabled) return;
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
			AlertDialog.Builder builder;
			if (!item.isEnabled) {
				builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getResources().getString(R.string.variant_delete) + "\n" + activity.getResources().getString(R.string.confirm_proceed));
				// The dialog cannot be cancelled, so it closes only through yes or no; an
				// exception from deleteVariant is printed and otherwise dropped.
				builder.setCancelable(false);
				builder.setPositiveButton(activity.getResources().getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							activity.deleteVariant(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				builder.setNegativeButton(activity.getResources().getString(R.string.dialog_button_no), null);
				builder.show();
			} else {
				builder = new AlertDialog.Builder(activity);
				builder.setMessage(activity.getResources().getString(R.string.variant_accept) + "\n" + activity.getResources().getString(R.string.confirm_proceed));
				// Same confirmation flow as the delete branch, ending in acceptVariant.
				builder.setCancelable(false);
				builder.setPositiveButton(activity.getResources().getString(R.string.dialog_button_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							activity.acceptVariant(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				builder.setNegativeButton(activity.getResources().getString(R.string.dialog_button_no), null);
				builder.show();
			}
		}
	}
}
