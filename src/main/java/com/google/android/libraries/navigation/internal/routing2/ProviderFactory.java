/*
 * Holds the static construction steps that the provider classes in this package call with values
 * they have already read. Each method builds an fo.a, an x, an ak, a dy of uf.c or a Set of uf.a,
 * and keeps no state. Methods that gather several items add them to a builder in a fixed order
 * that differs from their parameter order.
 */
package com.google.android.libraries.navigation.internal.routing2;

import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.aad.eu;
import com.google.android.libraries.navigation.internal.aad.ew;
import com.google.android.libraries.navigation.internal.ty.be;

import java.util.Set;
import java.util.concurrent.Executor;

public class ProviderFactory {
   /**
    * The set goes through dy.a, and only the first executor reaches the x constructor.
    */
   static com.google.android.libraries.navigation.internal.uf.a createSimpleExecutor(Executor executor, Executor executor2, Set<com.google.android.libraries.navigation.internal.uf.a> set, com.google.android.libraries.navigation.internal.iy.h handler) {
      return new x(executor, dy.a(set));
   }

   /**
    * Calls context.b twice, with keys ke.p.ae and then ke.p.af, each with false as the second
    * argument. Those two values are passed ahead of context, request and options to the fo.a
    * constructor.
    */
   static com.google.android.libraries.navigation.internal.fo.a createController(com.google.android.libraries.navigation.internal.ke.d context, com.google.android.libraries.navigation.internal.br.q request, com.google.android.libraries.navigation.internal.br.p options) {
      return new com.google.android.libraries.navigation.internal.fo.a(context.b(com.google.android.libraries.navigation.internal.ke.p.ae, false), context.b(com.google.android.libraries.navigation.internal.ke.p.af, false), context, request, options);
   }

   /**
    * Adds the ten values in the order route, clock, navcore, theme, state, config, map, view,
    * traffic, timer, which is not parameter order. Reordering the parameters leaves the built
    * result alone, but moving the a calls below changes it.
    */
   static dy<com.google.android.libraries.navigation.internal.uf.c> createRouteList(com.google.android.libraries.geo.navcore.service.base.m navcore, com.google.android.libraries.navigation.internal.ut.n route, com.google.android.libraries.navigation.internal.ul.h map, be theme, com.google.android.libraries.navigation.internal.ul.z config, com.google.android.libraries.navigation.internal.ut.x traffic, com.google.android.libraries.navigation.internal.ul.as state, com.google.android.libraries.navigation.internal.ul.av view, com.google.android.libraries.navigation.internal.em.b timer, com.google.android.libraries.navigation.internal.ut.c clock) {
      ds itemListBuilder = new dy.b<>();
      itemListBuilder.a(route);
      itemListBuilder.a(clock);
      itemListBuilder.a(navcore);
      itemListBuilder.a(theme);
      itemListBuilder.a(state);
      itemListBuilder.a(config);
      itemListBuilder.a(map);
      itemListBuilder.a(view);
      itemListBuilder.a(traffic);
      itemListBuilder.a(timer);
      // The builder is held through the raw ds type, so the compiler does not check element types
      // here, and the result is cast to dy.
      return (dy) itemListBuilder.a();
   }

   /**
    * Adds list, then set, then event to one builder, and passes the combined result with the first
    * executor to the ak constructor.
    */
   static com.google.android.libraries.navigation.internal.uf.c createCachedExecutor(Executor executor, Executor executor2, Set<com.google.android.libraries.navigation.internal.uf.c> set, dy<com.google.android.libraries.navigation.internal.uf.c> list, com.google.android.libraries.navigation.internal.uj.a event, com.google.android.libraries.navigation.internal.iy.h handler) {
      ds itemListBuilder = new dy.b<>();
      itemListBuilder.a(list);
      itemListBuilder.a(set);
      itemListBuilder.a(event);
      return new ak(executor, (dy) itemListBuilder.a());
   }

   /**
    * Same pattern as createCachedExecutor but with eight items: base listener first, then list,
    * set, the navigation, extra, service and additional listeners, and set2 last.
    */
   static com.google.android.libraries.navigation.internal.uf.c createCompositeExecutor(Executor executor, Executor executor2, Set<com.google.android.libraries.navigation.internal.uf.c> set, Set<com.google.android.libraries.navigation.internal.uf.c> set2, dy<com.google.android.libraries.navigation.internal.uf.c> list, com.google.android.libraries.navigation.internal.ul.n navigationListener, com.google.android.libraries.navigation.internal.ul.x extraListener, com.google.android.libraries.navigation.internal.ul.b baseListener, com.google.android.libraries.geo.navcore.service.base.a serviceListener, com.google.android.libraries.navigation.internal.ul.am additionalListener, com.google.android.libraries.navigation.internal.iy.h handler) {
      ds itemListBuilder = new dy.b<>();
      itemListBuilder.a(baseListener);
      itemListBuilder.a(list);
      itemListBuilder.a(set);
      itemListBuilder.a(navigationListener);
      itemListBuilder.a(extraListener);
      itemListBuilder.a(serviceListener);
      itemListBuilder.a(additionalListener);
      itemListBuilder.a(set2);
      return new ak(executor, (dy) itemListBuilder.a());
   }

   /**
    * Uses an ew builder instead of the dy builder used elsewhere and casts the result to eu. Items
    * go in as source, settings, service.
    */
   static Set<com.google.android.libraries.navigation.internal.uf.a> createServiceSet(com.google.android.libraries.navigation.internal.ul.l source, com.google.android.libraries.geo.navcore.service.base.k settings, com.google.android.libraries.geo.navcore.service.base.aa service) {
      ds itemSetBuilder = new ew<>();
      itemSetBuilder.a(source);
      itemSetBuilder.a(settings);
      itemSetBuilder.a(service);
      return (eu) itemSetBuilder.a();
   }
}
