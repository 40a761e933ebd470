package app.render;

import app.map.GameController;
import app.map.LayerConfig;

import magic.mobot.gles.EntityGlesActivity;

public class ActivityUpdateTask implements Runnable
{

	private final EntityGlesActivity activity;

	private final LayerConfig config;

	public ActivityUpdateTask(EntityGlesActivity activity, LayerConfig config)
	{
		this.activity = activity;
		this.config = config;
	}

	@Override
	public void run()
	{
		// Stop before building a controller when there is no activity, it is finishing or
		// destroyed, or there is no config, so no controller is handed to a screen that is going
		// away.
		if (activity == null)
		{
			return;
		}
		if ( activity.isFinishing() )
		{
			return;
		}
		if ( activity.isDestroyed() )
		{
			return;
		}
		if (config == null)
		{
			return;
		}
		
		// Build the controller off the UI thread, then hand it over on the UI thread
		GameController controller = activity.createEntityManager(config);

		activity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						activity.loadEntityManager(controller);
					}
				}
				);
	}

}
