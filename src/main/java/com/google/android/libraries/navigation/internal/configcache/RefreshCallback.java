/*
 * Forwards each change notification to its PackageConfig's refresh, ignoring which key changed;
 * PackageConfigCache binds one per stored config.
 */
package com.google.android.libraries.navigation.internal.configcache;

public final class RefreshCallback implements ConfigCallback {
  private PackageConfig<?> config;

  @Override
  public final void onChanged(final String key) {
    config.refresh();
  }

  public RefreshCallback(final PackageConfig<?> config) {
    this.config = config;
  }
}
