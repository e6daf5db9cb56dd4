/*
 * Provides the app's package name, version name and certificate string for a Context. Each value
 * comes from a lambda handed to cc.a, and the matching getter reads it back through the resulting
 * cd's a() method.
 */
package com.google.android.libraries.navigation.internal.xc;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.iw.g;

public final class AppInfo {
  private final cd<String> packageName;
  private final cd<String> versionName;
  private final cd<String> appCertificate;

  public final String getAppCertificate() {
    return this.appCertificate.a();
  }

  public final String getPackageName() {
    return this.packageName.a();
  }

  public final String getVersionName() {
    return this.versionName.a();
  }

  public AppInfo(Context context) {
    // packageName must be assigned first, because the other two lambdas read it through
    // getPackageName().
    this.packageName = cc.a(() -> context.getPackageName());
    this.versionName = cc.a(() -> g.a.a(context, getPackageName()));
    this.appCertificate =
        cc.a(() -> g.a(context.getPackageManager(), getPackageName()));
  }
}
