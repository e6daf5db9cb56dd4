/*
 * Finds the cf for a message by looking up its runtime class in a jq.d registry. It returns null
 * when the registry's b reports that class as unknown.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.aho.cf;

final class ChimeConverterLookup implements com.google.android.libraries.navigation.internal.jq.a {

  private final com.google.android.libraries.navigation.internal.jq.d registry;

  ChimeConverterLookup(com.google.android.libraries.navigation.internal.jq.d registry) {
    this.registry = registry;
  }

  @Override
  public final <Q extends cj, S extends cj> cf<Q, S> a(Q message) {
    Class<? extends cj> type = message.getClass();
    if (registry.b(type)) {
      // The double cast drops the registry's generic type so that the caller's Q and S apply; the
      // compiler cannot check this cast.
      return (cf<Q, S>) (cf) registry.c(type);
    }
    return null;
  }
}
