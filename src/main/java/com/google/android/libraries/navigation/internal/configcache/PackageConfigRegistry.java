/*
 * Registration writes a ConfigEntry into one of two static lookup maps and indexes it under every
 * requested name in the matching set map. The first registration with a non-empty name set also
 * installs a request interceptor. That interceptor leaves a request alone when its a_6 reports
 * true. Otherwise it attaches the entries indexed under the request's m paired with l, then those
 * under m alone. All maps and the install flag are static, so every instance shares them.
 */
package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.aab.as;
import com.google.android.libraries.navigation.internal.aab.cd;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.ew;
import com.google.android.libraries.navigation.internal.afw.q;
import com.google.android.libraries.navigation.internal.ni.i;
import com.google.android.libraries.navigation.internal.ni.j;
import com.google.android.libraries.navigation.internal.ni.k;
import com.google.android.libraries.navigation.internal.on.f;
import com.google.android.libraries.navigation.internal.yd.af;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores config entries by application name, or by application name and companion, and adds
 * the matching entries to requests passing through the installed interceptor.
 */
public final class PackageConfigRegistry extends ConfigManager {
  /**
   * Flipped once by getAndSet, so at most one registration installs the interceptor; it is never
   * reset.
   */
  private final static AtomicBoolean initialized = new AtomicBoolean(false);

  /**
   * Latest entry per (application name, companion), written by the four-argument register.
   */
  private static final af<as<String, String>, ConfigEntry> pairEntries = af.a();

  /**
   * Latest entry per application name, written by the three-argument register.
   */
  private static final af<String, ConfigEntry> nameEntries = af.a();

  /**
   * Entries indexed by (requested name, companion), holding at most one per application name per
   * key.
   */
  private final static af<as<String, String>, Set<ConfigEntry>> pairSets = af.a();

  /**
   * The same index keyed by requested name alone, for registrations without a companion.
   */
  private final static af<String, Set<ConfigEntry>> nameSets = af.a();

  /**
   * Pair-keyed entries are applied before name-only entries, and each applyEntries call makes its
   * own req.a call when it finds any.
   */
  private final static k initializer = req -> {
    if (((i) req.a_6).a()) {
      return req;
    }
    applyEntries(
        req,
        () -> ConfigManager.getInstance().getSetByPair(req.m, req.l),
        k -> ConfigManager.getInstance().getEntryByPair(k, req.l));
    applyEntries(
        req, () -> ConfigManager.getInstance().getSet(req.m), k -> ConfigManager.getInstance().getEntry(k));
    return req;
  };

  @Override
  public final ConfigEntry getEntry(String name) {
    return nameEntries.get(name);
  }

  @Override
  public final ConfigEntry getEntryByPair(String name, String companion) {
    return pairEntries.get(as.a(name, companion));
  }

  @Override
  public final Set<ConfigEntry> getSet(String name) {
    return nameSets.get(name);
  }

  @Override
  public final Set<ConfigEntry> getSetByPair(String name, String companion) {
    return pairSets.get(as.a(name, companion));
  }

  PackageConfigRegistry() {}

  @Override
  public final void register(q config, Set<String> newNames, String companion, String applicationName) {
    registerInternal(config, newNames, companion, applicationName, true, false);
  }

  @Override
  public final void register(q config, Set<String> newNames, String applicationName) {
    registerInternal(config, newNames, "", applicationName, false, false);
  }

  private final void registerInternal(
      q config,
      Set<String> names,
      String companion,
      String applicationName,
      boolean pair,
      boolean forceInitialization) {
    // A registration with an empty name set adds nothing to the set maps, so it leaves the
    // interceptor uninstalled.
    if (!names.isEmpty() && !initialized.getAndSet(true)) {
      i.b(initializer);
    }
    f info = new f(
        companion,
        config.j(),
        f.a,
        f.a,
        f.a,
        f.a,
        null);

    ConfigEntry entry = new ConfigEntry(info, applicationName);

    if (pair) {
      pairEntries.put(as.a(applicationName, companion), entry);
    } else {
      nameEntries.put(applicationName, entry);
    }

    // Each requested name maps to every entry that asked for it. Passing true replaces earlier
    // entries from the same application with the new one.
    for (String name : names) {
      if (pair) {
        addToMultimap(entry, as.a(name, companion), pairSets, true);
      } else {
        addToMultimap(entry, name, nameSets, true);
      }
    }
  }

  private static void applyEntries(
      j req, cd<Set<ConfigEntry>> entries, ae<String, ConfigEntry> get) {
    List<f> implicitRegistrations = new ArrayList<>();
    Set<String> namesToRegister = new HashSet<>();

    // A request with an empty m is left untouched; otherwise each entry found adds its info to the
    // list and its application name to the set, so repeated names collapse.
    if (!req.m.isEmpty()) {
      Set<ConfigEntry> entry = entries.a();

      if (entry != null) {
        for (ConfigEntry localEntry : entry) {
          implicitRegistrations.add(localEntry.info);
          namesToRegister.add(localEntry.applicationName);
        }
      }
    }

    if (!implicitRegistrations.isEmpty()) {
      req.a(f.a(implicitRegistrations), namesToRegister);
    }
  }

  /**
   * Synchronized so that concurrent registrations cannot both read the same old set and lose an
   * update. For example, if key "x" holds entries from apps A and B, adding a new A entry with
   * removeSameName true yields B and the new A.
   */
  private static synchronized <T> void addToMultimap(ConfigEntry entry, T key, af<T, Set<ConfigEntry>> map, boolean removeSameName) {
    Set<ConfigEntry> oldData = map.putIfAbsent(key, eu.a(entry));

    // A key seen for the first time is stored by putIfAbsent and needs no merge.
    if (oldData != null) {
      ds<ConfigEntry> newData = new ew<>();

      if (removeSameName) {
        Set<ConfigEntry> filteredData = new HashSet<>();

        for (ConfigEntry element : oldData) {
          if (!element.applicationName.equals(entry.applicationName)) {
            filteredData.add(element);
          }
        }

        newData.a(filteredData);
      } else {
        newData.a(oldData);
      }

      newData.a(entry);

      map.put(key, (eu<ConfigEntry>) newData.a());
    }
  }
}
