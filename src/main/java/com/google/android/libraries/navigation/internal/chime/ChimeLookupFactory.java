/*
 * Builds a new ChimeConverterLookup on every a() call and reads the jq.d registry from
 * registryProvider each time. Only create can make an instance, because the constructor is
 * private. The lookup is returned as Object to meet ahj.f.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.jq.d;

public final class ChimeLookupFactory implements com.google.android.libraries.navigation.internal.ahj.f {
  private final a<d> registryProvider;

  @Override
  public final Object a() {
    return this.createLookup();
  }

  public static ChimeLookupFactory create(a<d> registryProvider) {
    return new ChimeLookupFactory(registryProvider);
  }

  private static ChimeConverterLookup newLookup(d registry) {
    return new ChimeConverterLookup(registry);
  }

  private ChimeConverterLookup createLookup() {
    return newLookup(this.registryProvider.a());
  }

  private ChimeLookupFactory(a<d> registryProvider) {
    this.registryProvider = registryProvider;
  }
}
