/*
 * Holds one package's config state: account, names, flags, a memoized value map filled from the
 * subclass's fetchValues, and a ConfigHolder. Subclasses supply load, fetchValues and refresh,
 * while getValue reads through the memoizer and getKey chooses between the fallback name and an
 * account-derived key. Every subclass shares one PackageConfigCache through the static registry
 * field.
 */
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.yd.q;

import java.util.Map;
import java.util.Set;

abstract class PackageConfig<T> {
    public final q account;
    public final String packageName;
    public final String fallbackName;
    private final boolean stickyAccount;
    public final boolean prefetch;
    public final boolean hasSessionFlag;
    public final Set<String> flagNames;
    public final ConfigMemoizer<T> valueCache;
    public final ConfigHolder loader;
    public static final PackageConfigCache registry = new PackageConfigCache();

    final T getValue(String key) {
        return this.valueCache.get(key);
    }

    // Sticky-account packages use a key derived from the account.
    final String getKey() {
        // Non-sticky configs return fallbackName as it is, which may be empty.
        return !this.stickyAccount ? this.fallbackName : ConfigRegistration.accountKey(this.account.a_6, this.packageName);
    }

    protected PackageConfig(q account, String packageName, String fallbackName, boolean stickyAccount, final boolean prefetch, final boolean hasSessionFlag, final Set<String> names) {
        super();
        this.account = account;
        this.packageName = packageName;
        this.fallbackName = fallbackName;
        this.stickyAccount = stickyAccount;
        this.prefetch = prefetch;
        this.hasSessionFlag = hasSessionFlag;
        this.flagNames = names;
        this.valueCache = new ConfigMemoizer<>(this::fetchValues);
        this.loader = new ConfigHolder();
    }

    protected abstract com.google.android.libraries.navigation.internal.abe.bb<Void> load();

    protected abstract Map<String, T> fetchValues();

    protected abstract void refresh();

    /**
     * Static accessor for the private flag; PackageConfigCache uses it to reject registering one
     * package both with and without sticky account.
     */
    static boolean hasStickyAccount(final PackageConfig packageConfig) {
        return packageConfig.stickyAccount;
    }
}
