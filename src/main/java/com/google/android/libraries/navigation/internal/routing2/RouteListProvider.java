/*
 * Produces a dy of uf.c from ten injected sources for navcore, route, map, theme, config, traffic,
 * state, view, timer and clock values. create passes the sources to the private constructor. Each
 * a() call goes through createRouteList, which reads one value from every source and hands them to
 * provideRouteList. That static helper calls ProviderFactory.createRouteList, which sets the item
 * order of the result, and passes the outcome through ahj.g.b before returning it. The instance
 * keeps only its ten final sources, so nothing from one a() call carries into the next.
 */
package com.google.android.libraries.navigation.internal.routing2;

import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.ty.be;

public final class RouteListProvider implements com.google.android.libraries.navigation.internal.ahj.f {
   /**
    * Fields are declared in a different order from the constructor parameters. Each assignment
    * below is by name, so field order has no effect on behaviour.
    */
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.c> clockProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.h> mapProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.m> navcoreProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> timerProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.z> configProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<be> themeProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.av> viewProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.n> routeProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.x> trafficProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.as> stateProvider;

   /**
    * All ten parameters have distinct generic types, so a misplaced argument in create fails to
    * compile rather than silently swapping two values.
    */
   private RouteListProvider(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.m> navcoreProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.n> routeProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.h> mapProvider, com.google.android.libraries.navigation.internal.aig.a<be> themeProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.z> configProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.x> trafficProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.as> stateProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.av> viewProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> timerProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.c> clockProvider) {
      this.navcoreProvider = navcoreProvider;
      this.routeProvider = routeProvider;
      this.mapProvider = mapProvider;
      this.themeProvider = themeProvider;
      this.configProvider = configProvider;
      this.trafficProvider = trafficProvider;
      this.stateProvider = stateProvider;
      this.viewProvider = viewProvider;
      this.timerProvider = timerProvider;
      this.clockProvider = clockProvider;
   }

   /**
    * Takes its ten sources in the same order as the constructor and forwards them unchanged.
    */
   public static com.google.android.libraries.navigation.internal.routing2.RouteListProvider create(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.geo.navcore.service.base.m> navcoreProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.n> routeProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.h> mapProvider, com.google.android.libraries.navigation.internal.aig.a<be> themeProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.z> configProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.x> trafficProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.as> stateProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ul.av> viewProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.em.b> timerProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ut.c> clockProvider) {
      return new RouteListProvider(navcoreProvider, routeProvider, mapProvider, themeProvider, configProvider, trafficProvider, stateProvider, viewProvider, timerProvider, clockProvider);
   }

   /**
    * Reads every source exactly once per call, in navcore, route, map, theme, config, traffic,
    * state, view, timer, clock order. That is only the order in which the values are requested.
    * The order of items in the result is set later by ProviderFactory.createRouteList, which
    * starts with route and clock.
    */
   private dy<com.google.android.libraries.navigation.internal.uf.c> createRouteList() {
      return provideRouteList(
         navcoreProvider.a(),
         routeProvider.a(),
         mapProvider.a(),
         themeProvider.a(),
         configProvider.a(),
         trafficProvider.a(),
         stateProvider.a(),
         viewProvider.a(),
         timerProvider.a(),
         clockProvider.a()
      );
   }

   /**
    * Static, so it depends only on its arguments. For example, the clock value passed here as the
    * tenth argument becomes the second item added in ProviderFactory.createRouteList, right after
    * route.
    */
   private static dy<com.google.android.libraries.navigation.internal.uf.c> provideRouteList(
      com.google.android.libraries.geo.navcore.service.base.m navcore, com.google.android.libraries.navigation.internal.ut.n route, com.google.android.libraries.navigation.internal.ul.h map, be theme, com.google.android.libraries.navigation.internal.ul.z config, com.google.android.libraries.navigation.internal.ut.x traffic, com.google.android.libraries.navigation.internal.ul.as state, com.google.android.libraries.navigation.internal.ul.av view, com.google.android.libraries.navigation.internal.em.b timer, com.google.android.libraries.navigation.internal.ut.c clock
   ) {
      return com.google.android.libraries.navigation.internal.ahj.g.b(ProviderFactory.createRouteList(navcore, route, map, theme, config, traffic, state, view, timer, clock));
   }

   @Override
   public final Object a() {
      return this.createRouteList();
   }
}
