package app.render;

import android.app.Activity;

import app.map.GameController;
import app.map.LayerConfig;

import magic.mobot.gles.EntityGlesActivity;

public class ActivityUpdateTask implements Runnable
{

	private final EntityGlesActivity activity;

	private final LayerConfig target;

	public ActivityUpdateTask(EntityGlesActivity activity, LayerConfig target)
	{
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void run()
	{
		// Stop before building a controller when there is no activity, it is finishing or
		// destroyed, or there is no target, so no controller is handed to a screen that is going
		// away.
		Activity hostActivity = activity;
		if (hostActivity == null)
		{
			return;
		}
		if ( hostActivity.isFinishing() )
		{
			return;
		}
		if ( activity.isDestroyed() )
		{
			return;
		}
		if (target == null)
		{
			return;
		}
		
		// Build the controller off the UI thread, then hand it over on the UI thread
		GameController control = activity.createEntityManager(target);

		activity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						activity.loadEntityManager(control);
					}
				}
				);
	}

}
