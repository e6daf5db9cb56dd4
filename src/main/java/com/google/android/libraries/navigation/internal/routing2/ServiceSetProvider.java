/*
 * Produces a Set of uf.a from three injected sources: an ul.l source, navcore settings and a
 * navcore service. Each a() call reads the three sources in source, settings, service order
 * through createSet and forwards the values to provideServiceSet. That method delegates to
 * ProviderFactory.createServiceSet and passes the result through ahj.g.b.
 */
package com.google.android.libraries.navigation.internal.routing2;

import java.util.Set;

public final class ServiceSetProvider implements com.google.android.libraries.navigation.internal.ahj.f {
   /**
    * Fields are declared in reverse of constructor order, and assignment is by name.
    */
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.aa> serviceProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.k> settingsProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.l> sourceProvider;

   private ServiceSetProvider(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.l> sourceProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.k> settingsProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.aa> serviceProvider) {
      this.sourceProvider = sourceProvider;
      this.settingsProvider = settingsProvider;
      this.serviceProvider = serviceProvider;
   }

   public static com.google.android.libraries.navigation.internal.routing2.ServiceSetProvider create(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.l> sourceProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.k> settingsProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.aa> serviceProvider) {
      return new com.google.android.libraries.navigation.internal.routing2.ServiceSetProvider(sourceProvider, settingsProvider, serviceProvider);
   }

   /**
    * Reads each source once per call and caches nothing between calls.
    */
   private Set<com.google.android.libraries.navigation.internal.uf.a> createSet() {
      return provideServiceSet(this.sourceProvider.a(), this.settingsProvider.a(), this.serviceProvider.a());
   }

   /**
    * Unlike the matching helpers in the sibling providers, this one is public. Other code can
    * build the set directly from already-read values without creating an instance.
    */
   public static Set<com.google.android.libraries.navigation.internal.uf.a> provideServiceSet(com.google.android.libraries.navigation.internal.ul.l source, com.google.android.libraries.geo.navcore.service.base.k settings, com.google.android.libraries.geo.navcore.service.base.aa service) {
      return com.google.android.libraries.navigation.internal.ahj.g.b(ProviderFactory.createServiceSet(source, settings, service));
   }

   @Override
   public final Object a() {
      return this.createSet();
   }
}
