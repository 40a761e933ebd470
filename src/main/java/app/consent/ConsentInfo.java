/*
 * Holds two consent debug settings that cannot change after construction: whether the device
 * counts as a debug device, and a debug geography code. The Builder gathers the inputs and works
 * out the debug flag in build(). It then passes itself to the constructor, which reads the
 * geography from it.
 */
package app.consent;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.consent_sdk.zzbx;

import java.util.ArrayList;
import java.util.List;

public class ConsentInfo {
  private final boolean debugDevice;
  private final int debugGeography;

    ConsentInfo(boolean debugDevice, Builder builder, ConsentHelper helper) {
      this.debugDevice = debugDevice;
      this.debugGeography = builder.geography;
    }

    public int getDebugGeography() {
      return debugGeography;
    }

    public boolean isDebugDevice() {
      return debugDevice;
    }

  public static class Builder {
    private final Context context;
    private final List<String> testDeviceIds = new ArrayList<>();
    private int geography = 0;
    private boolean forceDebug;

    public Builder(@RecentlyNonNull Context context) {
      // Keeps the application context rather than the one passed in, so the builder does not hold
      // on to a shorter-lived context such as an Activity.
      this.context = context.getApplicationContext();
    }

    @RecentlyNonNull
    public ConsentInfo build() {
      // True when zzbx.zzb() is true, when testDeviceIds contains the string zzbx.zza(context)
      // returns, or when forceDebug is set; the || chain stops at the first true check.
      boolean debugDevice =
          zzbx.zzb()
              || testDeviceIds.contains(zzbx.zza(context))
              || forceDebug;
      return new ConsentInfo(debugDevice, this, null);
    }
  }
}
