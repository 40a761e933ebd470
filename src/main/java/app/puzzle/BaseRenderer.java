package app.puzzle;

import app.map.BoardSource;
import app.map.ChartProvider;
import mesh.pool.PoolRegistry;
import variant.VariantBase;
import variant.VariantSpec;

public abstract class BaseRenderer extends VariantBase 
{
    protected final VariantSpec owner;
    protected final ChartProvider config;
    protected final BoardSource provider;
    protected final PoolRegistry renderState;
    
    protected BaseRenderer(final VariantSpec owner, final ChartProvider config, final BoardSource provider) {
        // Fields are assigned only after super() returns, so the create* methods return null if
        // they are called while the VariantBase constructor runs.
        super(owner, config, provider);
        // Each renderer owns one registry. createPools returns that same instance on every call.
        this.renderState = new PoolRegistry();
        this.owner = owner;
        this.config = config;
        this.provider = provider;
    }
    
    @Override
    public ChartProvider createConfig() {
        return this.config;
    }
    
    @Override
    public BoardSource createBoardSource() {
        return this.provider;
    }
    
    @Override
    public PoolRegistry createPools() {
        return this.renderState;
    }
    
    public VariantSpec getOwner() {
        return this.owner;
    }
}
