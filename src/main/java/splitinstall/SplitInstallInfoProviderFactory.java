/*
 * Implements h0_2: zza builds a new SplitInstallInfoProvider from the Context returned by
 * contextProvider.zza, so each call gives a new instance.
 */
package splitinstall;

import android.content.Context;

import f2.h0_2;

public final class SplitInstallInfoProviderFactory implements h0_2 {
  private final h0_2<Context> contextProvider;

  public SplitInstallInfoProviderFactory(h0_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object zza() {
    return new SplitInstallInfoProvider(contextProvider.zza());
  }
}
