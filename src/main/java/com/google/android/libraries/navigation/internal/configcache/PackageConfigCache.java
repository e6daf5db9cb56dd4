/*
 * Keeps one PackageConfig per (package name, fallback name) pair and creates it on first request
 * through a ConfigFactory. A newly stored config gets a RefreshCallback bound for the account. It
 * also gets either a no-op change listener, for sticky-account packages, or a listener that reads
 * values through getValue. Later requests for the same pair return the stored config after
 * checking that it matches the requested sticky-account setting.
 */
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aab.as;
import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.yd.af;
import com.google.android.libraries.navigation.internal.yd.q;

import java.util.Set;

final class PackageConfigCache {
  // Registered package configs, keyed by (package name, fallback name).
  private final af<as<String, String>, PackageConfig<?>> cache = af.a();

  /**
   * Returns the config registered for the package, creating and registering it if it is absent.
   */
  private final <T> PackageConfig<T> getOrCreate(
      q account,
      String packageName,
      String fallbackName,
      boolean stickyAccount,
      cd<PackageConfig<T>> creator) {
    as<String, String> key = as.a(packageName, fallbackName);
    PackageConfig<T> config = (PackageConfig<T>) cache.get(key);

    if (config == null) {
      config = creator.a();
      PackageConfig<T> verify = (PackageConfig<T>) cache.putIfAbsent(key, config);

      if (verify == null) {
        // Only the caller whose config was actually stored binds callbacks, so each key is bound
        // once.
        ConfigBinder.register(account.a_6, key, new RefreshCallback(config));

        if (stickyAccount) {
          ConfigRegistration.addListener(packageName, new NoopChangeListener());
        } else {
          ConfigListenerRegistry.register(key, config::getValue);
        }
      } else {
        // This must be an already-registered PackageConfig: A race condition can cause this.
        config = verify;
      }
    }
    // Runs for found and new configs alike, so a second request with the opposite sticky flag
    // fails here.
    av.a(
        PackageConfig.hasStickyAccount(config) == stickyAccount,
        "Package %s cannot be registered both with and without stickyAccountSupport",
        packageName);
    return config;
  }

  public final <T> PackageConfig<T> getConfig(
      q account,
      String packageName,
      String fallbackName,
      boolean gservices,
      boolean cacheConfig,
      boolean prefetch,
      boolean hasFlagName,
      Set<String> flagNames,
      ConfigFactory<T> creator) {
    // Sticky account needs an empty fallback name; for example, package "p" with fallback "f" and
    // gservices true throws.
    if (!fallbackName.isEmpty() && gservices) {
      throw new IllegalStateException(
          "Configuration for "
              + packageName
              + " can not enable_sticky_account");
    }
    return getOrCreate(
        account,
        packageName,
        fallbackName,
        gservices,
        () ->
            creator.create(
                account,
                packageName,
                fallbackName,
                gservices,
                cacheConfig,
                prefetch,
                hasFlagName,
                flagNames));
  }
}
