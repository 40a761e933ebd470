/*
 * ChartBase built from a layer config and pool registry that exposes a fixed ratio of 1.5.
 */
package app.puzzle;

import app.map.ChartBase;
import app.map.LayerConfig;
import mesh.pool.PoolRegistry;

public class ScaledRenderer extends ChartBase
{
    public final double ratio;
    
    public ScaledRenderer(final LayerConfig layerConfig, final PoolRegistry poolRegistry) {
        super(layerConfig, poolRegistry);
        this.ratio = 1.5;
    }
}
