package magic.mobot.view;

import app.action.BaseTask;
import magic.mobot.gles.EntityGlesActivity;
import magic.mobot.gles.GameWonDialogs;

public class RefreshRunnable extends BaseTask {
	private final EntityGlesActivity activity;
	public RefreshRunnable(EntityGlesActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity == null) return;
		if (activity.isFinishing()) return;
		if (activity.isDestroyed()) return;
		// Passes itself as the state to PanelStateTask on the UI thread. Nothing is posted once
		// the activity is finishing or destroyed.
		activity.runOnUiThread(new GameWonDialogs.PanelStateTask(activity, this));
	}
}
