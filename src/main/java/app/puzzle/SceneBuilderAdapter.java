/*
 * Forwards all six arguments unchanged to ChartPipeline, requiring the builder argument to be an
 * AbstractSceneBuilder.
 */
package app.puzzle;

import app.map.ChartBase;
import app.map.ChartModel;
import app.map.ChartPipeline;
import s4.GlyphAtlas;
import mesh.pool.PoolRegistry;

public class SceneBuilderAdapter extends ChartPipeline {

	public SceneBuilderAdapter(
			StyleOptions options,
			ChartBase renderer,
			ChartModel spec,
			AbstractSceneBuilder builder,
			GlyphAtlas alphabet,
			PoolRegistry poolRegistry) {
		super(
				options,
				renderer,
				spec,
				builder,
				alphabet,
				poolRegistry);
	}
}
