/*
 * Supplies a package's config values by reading the stored snapshot through ConfigFetcher on first
 * use, registering its config with ConfigManager and scheduling load and a listener sync on the
 * account's executor. refresh fetches under getKey, passes the result to fetcher.store and pushes
 * the new map into the memoizer, notifying the loader when update reports true. load passes the
 * last stored token to account.b().a and triggers refresh on one error code. lastKey carries that
 * token from loadConfig, which sets it, to load, which reads it.
 */
package com.google.android.libraries.navigation.internal.configcache;

import android.os.StrictMode;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.abe.ap;
import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.yd.q;
import com.google.android.libraries.navigation.internal.ye.e;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

final class StickyPackageConfig extends PackageConfig<Object> {
  private final ConfigFetcher fetcher;
  /**
   * Volatile because loadConfig writes it and load reads it on the account executor.
   */
  private volatile String lastKey;

  private final eb<String, Object> loadConfig() {
    // Read the stored config; disk access is allowed for this read only.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
    ConfigResult.Snapshot result = fetcher.readStored();
    StrictMode.setThreadPolicy(oldPolicy);

    // Prefetch configs take this branch even with an empty token, and load then returns early.
    if (prefetch || !result.token.isEmpty()) {
      // Set before load is scheduled so that load sees this token.
      lastKey = result.token;
      account.e().execute(this::load);

      if (hasSessionFlag) {
        ConfigManager.getInstance().register(result.config, flagNames, fallbackName, packageName);
      } else {
        ConfigManager.getInstance().register(result.config, flagNames, packageName);
      }

      StickyPackageConfig self = this;
      account.e().execute(() -> self.refreshAsync());
      return ConfigFetcher.toMap(result);
    }
    // Nothing stored yet: refresh in the background and return an empty map meanwhile.
    account.e().execute(this::refresh);
    return (eb<String, Object>) (eb) kv.b;
  }

  @Override
  protected final bb<Void> load() {
    if (lastKey.isEmpty()) {
      return (bb<Void>) com.google.android.libraries.navigation.internal.abe.ax.a;
    }
    return com.google.android.libraries.navigation.internal.abe.a.a(
        account.b().a(lastKey),
        e.class,
        (e error) -> {
          int errorCode = error.a;
          // Error 29501 triggers a new fetch of the config.
          if (errorCode == 29501) {
            String finalPackageName = packageName;
            refresh();
          }
          return ap.a(error);
        },
        account.e());
  }

  @Override
  protected final Map<String, Object> fetchValues() {
    return loadConfig();
  }

  StickyPackageConfig(
      q account,
      String packageName,
      String fallbackName,
      boolean stickyAccount,
      boolean refreshAll,
      boolean isPrefetch,
      boolean isUseSession,
      Set<String> names) {
    super(account, packageName, fallbackName, stickyAccount, isPrefetch, isUseSession, names);
    this.fetcher = new ConfigFetcher(account, packageName, fallbackName, refreshAll);
  }

  @Override
  protected final void refresh() {
    // Fetches under getKey: the fallback name, or the account-derived key for sticky accounts.
    bb<ConfigResult.Snapshot> future = fetcher.fetch(getKey());

    com.google.android.libraries.navigation.internal.abe.g
        .a(future, fetcher::store, account.e())
        .addListener(
            () -> {
              try {
                // Reads the result from the fetch future itself, not from the chained future the
                // listener is attached to.
                ConfigResult.Snapshot result = ap.a(future);
                eb<String, Object> newValue = ConfigFetcher.toMap(result);

                if (valueCache.update(newValue, prefetch)) {
                  loader.notifyUpdated();
                  if (prefetch) {
                    com.google.android.libraries.navigation.internal.abe.a.a(
                        account.b().a(result.token),
                        Throwable.class,
                        (ae<Throwable, Void>) (e) -> {
                          String finalPackageName = packageName;
                          return null;
                        },
                        account.e());
                  }
                } else if (account.c() != null) {
                  account.c().b();
                }
              } catch (ExecutionException | CancellationException e) {
                String finalPackageName = packageName;
              }
            },
            account.e());
  }

  private final void refreshAsync() {
    // No sync is attempted for an empty fallback name, which is the case for every sticky-account
    // config built through PackageConfigCache.
    if (fallbackName.equals("")) {
      return;
    }
    bb<Void> callback = ConfigListenerRegistry.sync(account, packageName, fallbackName);
    // Waits for the sync on the account executor only to swallow its failure; the result is not
    // used.
    callback.addListener(
        () -> {
          try {
            ap.a(callback);
          } catch (Exception e) {
            String finalPackageName = packageName;
          }
        },
        account.e());
  }
}
