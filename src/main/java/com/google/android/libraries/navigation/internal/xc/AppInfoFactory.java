/*
 * Builds AppInfo instances for the f interface: each a() call takes a Context from contextProvider
 * and wraps it in a new AppInfo, so no instance is shared between calls. Factory instances come
 * only from create, since the constructor is private.
 */
package com.google.android.libraries.navigation.internal.xc;

import android.content.Context;

import com.google.android.libraries.navigation.internal.ahj.f;

public final class AppInfoFactory implements f {
  private final com.google.android.libraries.navigation.internal.aig.a<Context> contextProvider;

  private final AppInfo createAppInfo() {
    return newAppInfo(this.contextProvider.a());
  }

  private static AppInfo newAppInfo(Context context) {
    return new AppInfo(context);
  }

  public static AppInfoFactory create(
      com.google.android.libraries.navigation.internal.aig.a<Context> contextProvider) {
    return new AppInfoFactory(contextProvider);
  }

  @Override
  public final Object a() {
    return createAppInfo();
  }

  private AppInfoFactory(
      com.google.android.libraries.navigation.internal.aig.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
}
