/*
 * Produces a uf.c object from six injected sources: two Executor sources, a Set and a dy of uf.c,
 * a uj.a and an iy.h. create stores the sources. Each a() call reads one value from every source,
 * in the order main executor, background executor, set, list, event, handler. It then delegates to
 * ProviderFactory.createCachedExecutor and returns that result after ahj.g.b. The class keeps no
 * state beyond the six final sources, so each a() call reruns the whole chain.
 */
package com.google.android.libraries.navigation.internal.routing2;

import com.google.android.libraries.navigation.internal.aad.dy;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorProvider implements com.google.android.libraries.navigation.internal.ahj.f {
   private final com.google.android.libraries.navigation.internal.aig.a<Set<com.google.android.libraries.navigation.internal.uf.c>> listenerSet;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.uj.a> eventProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<dy<com.google.android.libraries.navigation.internal.uf.c>> listenerList;
   /**
    * The two Executor sources share a type, so their position in create and the constructor is the
    * only thing that tells them apart. Swapping those arguments would still compile and silently
    * exchange them.
    */
   private final com.google.android.libraries.navigation.internal.aig.a<Executor> mainExecutor;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> handlerProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<Executor> backgroundExecutor;

   /**
    * Argument order differs from field declaration order. The assignments below match by name, not
    * position.
    */
   private ExecutorProvider(com.google.android.libraries.navigation.internal.aig.a<Executor> mainExecutor, com.google.android.libraries.navigation.internal.aig.a<Executor> backgroundExecutor, com.google.android.libraries.navigation.internal.aig.a<Set<com.google.android.libraries.navigation.internal.uf.c>> listenerSet, com.google.android.libraries.navigation.internal.aig.a<dy<com.google.android.libraries.navigation.internal.uf.c>> listenerList, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.uj.a> eventProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> handlerProvider) {
      this.mainExecutor = mainExecutor;
      this.backgroundExecutor = backgroundExecutor;
      this.listenerSet = listenerSet;
      this.listenerList = listenerList;
      this.eventProvider = eventProvider;
      this.handlerProvider = handlerProvider;
   }

   /**
    * Reads each source exactly once per call, in parameter order, and forwards the values
    * unchanged.
    */
   private com.google.android.libraries.navigation.internal.uf.c createCachedExecutor() {
      return provideCachedExecutor(
         mainExecutor.a(),
         backgroundExecutor.a(),
         listenerSet.a(),
         listenerList.a(),
         eventProvider.a(),
         handlerProvider.a()
      );
   }

   public static com.google.android.libraries.navigation.internal.routing2.ExecutorProvider create(com.google.android.libraries.navigation.internal.aig.a<Executor> mainExecutor, com.google.android.libraries.navigation.internal.aig.a<Executor> backgroundExecutor, com.google.android.libraries.navigation.internal.aig.a<Set<com.google.android.libraries.navigation.internal.uf.c>> listenerSet, com.google.android.libraries.navigation.internal.aig.a<dy<com.google.android.libraries.navigation.internal.uf.c>> listenerList, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.uj.a> eventProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.iy.h> handlerProvider) {
      return new com.google.android.libraries.navigation.internal.routing2.ExecutorProvider(mainExecutor, backgroundExecutor, listenerSet, listenerList, eventProvider, handlerProvider);
   }

   /**
    * Static helper that keeps the reads from the sources separate from construction. The result of
    * ProviderFactory.createCachedExecutor goes through ahj.g.b before it is returned.
    */
   private static com.google.android.libraries.navigation.internal.uf.c provideCachedExecutor(
      Executor executor, Executor executor2, Set<com.google.android.libraries.navigation.internal.uf.c> set, dy<com.google.android.libraries.navigation.internal.uf.c> list, com.google.android.libraries.navigation.internal.uj.a event, com.google.android.libraries.navigation.internal.iy.h handler
   ) {
      return com.google.android.libraries.navigation.internal.ahj.g.b(ProviderFactory.createCachedExecutor(executor, executor2, set, list, event, handler));
   }

   @Override
   public final Object a() {
      return this.createCachedExecutor();
   }
}
