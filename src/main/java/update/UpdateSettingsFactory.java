/*
 * Hands out a new UpdateSettingsStore on each get call, and getInstance delegates to
 * UpdateSettingsFactoryHolder.
 */
package update;

import provider.InstanceProvider;

public final class UpdateSettingsFactory implements InstanceProvider {

	@Override
	public final Object get() {
		return new UpdateSettingsStore();
	}

	public static UpdateSettingsFactory getInstance() {
		return UpdateSettingsFactoryHolder.get();
	}
}
