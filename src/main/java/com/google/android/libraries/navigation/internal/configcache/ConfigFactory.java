/*
 * Builds the PackageConfig for one package; PackageConfigCache calls create when no config is yet
 * stored for the package and fallback name.
 */
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.yd.q;

import java.util.Set;

public interface ConfigFactory<T> {

  public abstract PackageConfig<T> create(q account, String packageName, String fallbackName, boolean stickyAccount, boolean refreshAll,
                    boolean isPrefetch, boolean isUseSession, Set<String> names);
}
