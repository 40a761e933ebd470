/*
 * Takes an Android Context and reads its package name; class loading also constructs an f_2 with
 * the class name.
 */
package splitinstall;

import android.content.Context;

import f2.f_2;

public final class SplitInstallInfoProvider {
  static {
    new f_2("SplitInstallInfoProvider");
  }

  SplitInstallInfoProvider(Context context) {
    context.getPackageName();
  }
}
