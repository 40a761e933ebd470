/*
 * Abstract VariantBase that keeps the spec, task set and board source passed to it and hands the
 * same instances back from its create methods instead of building new ones.
 */
package app.puzzle;

import app.map.BoardSource;
import app.map.GameTasks;
import mesh.pool.PoolRegistry;
import variant.VariantBase;
import variant.VariantSpec;

public abstract class BaseRenderer extends VariantBase 
{
    protected final VariantSpec owner;
    protected final GameTasks config;
    protected final BoardSource assets;
    protected final PoolRegistry pools;
    
    protected BaseRenderer(final VariantSpec owner, final GameTasks config, final BoardSource assets) {
        super(owner, config, assets);
        // One registry per renderer, so createPools returns this same object on every call.
        this.pools = new PoolRegistry();
        this.owner = owner;
        this.config = config;
        this.assets = assets;
    }
    
    @Override
    public GameTasks createConfig() {
        return this.config;
    }
    
    @Override
    public BoardSource createBoardSource() {
        return this.assets;
    }
    
    @Override
    public PoolRegistry createPools() {
        return this.pools;
    }
    
    public VariantSpec getOwner() {
        return this.owner;
    }
}
