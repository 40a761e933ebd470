package variant;

import app.map.BoardSource;
import app.map.GameTasks;
import app.map.LayerConfig;

/**
 * Factory for creating the parts of a variant: its
 * {@link VariantSpec} and its {@link VariantBase}.
 */
public interface VariantFactory {

    /**
     * Returns {@code true} if this factory supports the given
     * {@link LayerConfig} instance.
     *
     * @param source the configuration to evaluate
     * @return {@code true} if this factory can create a {@link VariantSpec}
     * for the given source; {@code false} otherwise
     */
    boolean supports(LayerConfig source);

    /**
     * Creates a {@link VariantSpec} for the given source.
     *
     * @param source the source configuration
     * @return a new {@link VariantSpec} instance for this variant
     */
    VariantSpec createSpec(LayerConfig source);

    /**
     * Creates the {@link VariantBase} of this variant.
     *
     * @param spec   the variant specification
     * @param config the configuration
     * @param assets the board source
     * @return a new {@link VariantBase} instance for this variant
     */
    VariantBase createVariant(VariantSpec spec, GameTasks config, BoardSource assets);

}
