package com.google.android.libraries.navigation.internal.configcache;

import com.google.android.libraries.navigation.internal.afw.q;

import java.util.Set;

/** Interface to query or update registered configs. */
public interface ConfigLookup {

  /** Returns the ConfigEntry registered for a given application name, or null. */
  ConfigEntry getEntry(String applicationName);

  /** Returns the ConfigEntry registered for a given (application name, companion), or null. */
  ConfigEntry getEntryByPair(String applicationName, String companion);

  /** Returns the set of registrations that ask for this application name. */
  Set<ConfigEntry> getSet(String applicationName);

  /** Returns the set of registrations that ask for this (application name, companion). */
  Set<ConfigEntry> getSetByPair(String applicationName, String companion);

  /**
   * Sets the requested entries and registers to use them. This replaces any previous entry
   * registered for (applicationName, companion).
   */
  void register(q config, Set<String> names, String companion, String applicationName);

  /** Sets the requested entries and registers to use them. */
  void register(q config, Set<String> names, String applicationName);
}
