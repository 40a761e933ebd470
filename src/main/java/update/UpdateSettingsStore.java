/*
 * Answers whether updates are asset-only from a settings map guarded by the object's lock. Until
 * loaded is set, each query first writes the false default.
 */
package update;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateSettingsStore {

	private final Map<String, Object> settings = new HashMap<>();
	private final AtomicBoolean loaded = new AtomicBoolean(false);

	private synchronized void setDefaults() {
		settings.put("assetOnlyUpdates", Boolean.FALSE);
	}

	public final synchronized boolean isAssetOnlyUpdates(String key) {
		// Defaults are applied whenever nothing has been loaded yet.
		if (!loaded.get()) {
			setDefaults();
		}

		Object value = settings.get("assetOnlyUpdates");
		// A missing or non-Boolean entry reads as false.
		if (!(value instanceof Boolean)) {
			return false;
		}
		return ((Boolean) value);
	}
}
