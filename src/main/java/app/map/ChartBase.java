package app.map;

import mesh.pool.PoolRegistry;
import render.ChartData;

/**
 * abstract base class holding the data of a chart.
 */
public abstract
class ChartBase {

    /** the chart data */
    protected final ChartData data;

    /** construct a ChartBase with the given configuration */
    protected
    ChartBase(LayerConfig config,
              PoolRegistry pool) {
        String name = config.name;
        // Each ChartBase gets its own ChartData here; the final field means it is never replaced.
        this.data = new ChartData();
    }

    /** get the chart data */
    public
    ChartData getData() {
        return data;
    }

}
