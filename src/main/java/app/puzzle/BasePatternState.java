/*
 * Abstract VariantSpec subclass that only forwards its LayerConfig upward.
 */
package app.puzzle;

import app.map.LayerConfig;
import variant.VariantSpec;

public abstract class BasePatternState extends VariantSpec {

	protected BasePatternState(LayerConfig source) {
		super(source);
	}

}
