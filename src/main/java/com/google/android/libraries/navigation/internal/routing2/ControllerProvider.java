/*
 * Builds an fo.a object from three injected sources for context, request and options. The public
 * create factory stores the three sources. Each a() call then calls a() on every source, in
 * context, request, options order, and hands the results to ProviderFactory.createController. That
 * result passes through ahj.g.b before it is returned. Nothing is cached here, so every a() call
 * runs createController again with fresh source values.
 */
package com.google.android.libraries.navigation.internal.routing2;

public final class ControllerProvider implements com.google.android.libraries.navigation.internal.ahj.f {
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.q> requestProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> contextProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.p> optionsProvider;

   /**
    * Private, so instances come only through create, which keeps the same context, request,
    * options argument order.
    */
   private ControllerProvider(
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> contextProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.q> requestProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.p> optionsProvider
   ) {
      this.contextProvider = contextProvider;
      this.requestProvider = requestProvider;
      this.optionsProvider = optionsProvider;
   }

   public static com.google.android.libraries.navigation.internal.routing2.ControllerProvider create(
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> contextProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.q> requestProvider,
      com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.br.p> optionsProvider
   ) {
      return new com.google.android.libraries.navigation.internal.routing2.ControllerProvider(contextProvider, requestProvider, optionsProvider);
   }

   @Override
   public final Object a() {
      return this.createController();
   }

   private com.google.android.libraries.navigation.internal.fo.a createController() {
      return provideController(
         this.contextProvider.a(),
         this.requestProvider.a(),
         this.optionsProvider.a()
      );
   }

   /**
    * Static, so it depends only on its arguments. ProviderFactory.createController reads two
    * values from the context before building the result.
    */
   private static com.google.android.libraries.navigation.internal.fo.a provideController(
      com.google.android.libraries.navigation.internal.ke.d context,
      com.google.android.libraries.navigation.internal.br.q request,
      com.google.android.libraries.navigation.internal.br.p options
   ) {
      return com.google.android.libraries.navigation.internal.ahj.g.b(ProviderFactory.createController(context, request, options));
   }
}
