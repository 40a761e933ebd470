/*
 * Copies the inherited flags and index into a CreateBoardDialogRunnable posted to the activity's
 * UI thread, posting nothing when the activity is finishing or destroyed or index is negative.
 */
package magic.mobot.view;

import app.action.FlagBufferTask;
import magic.mobot.gles.EntityGlesActivity;

public class BoardSnapshotTask extends FlagBufferTask {
	private final EntityGlesActivity activity;
	public BoardSnapshotTask(EntityGlesActivity activity) {
		super(activity.getGridSize());
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;
		if (index < 0) {
			return;
		}
		boolean[] buffer = new boolean[flags.length];
		System.arraycopy(flags, 0, buffer, 0, flags.length);
		activity.runOnUiThread(new CreateBoardDialogRunnable(activity, buffer, index));
	}
}
