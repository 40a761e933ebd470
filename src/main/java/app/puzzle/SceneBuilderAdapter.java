package app.puzzle;

import app.map.ChartBase;
import app.map.ChartModel;
import app.map.ChartPipeline;
import s4.Handler2;
import mesh.pool.PoolRegistry;

/**
 * Passes all inputs to ChartPipeline unchanged, with the given builder as the single layer.
 */
public class SceneBuilderAdapter extends ChartPipeline {

	public SceneBuilderAdapter(
			StyleOptions inputData,
			ChartBase outputData,
			ChartModel spec,
			AbstractSceneBuilder single,
			Handler2 paletteFont,
			PoolRegistry poolRegistry) {
		super(
				inputData,
				outputData,
				spec,
				single,
				paletteFont,
				poolRegistry);
	}
}
