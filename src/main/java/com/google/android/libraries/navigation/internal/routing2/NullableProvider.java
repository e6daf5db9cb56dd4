/*
 * Acts as an ahj.f whose a() always returns null, though it still pulls a value from each of its
 * three sources. create stores the oz.b, ik.b and ke.d sources. Every a() call reads them in that
 * order through createNullable and then yields null, so anything consuming this provider must
 * handle a null result.
 */
package com.google.android.libraries.navigation.internal.routing2;

public final class NullableProvider implements com.google.android.libraries.navigation.internal.ahj.f {
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> sessionProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> dataProvider;
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> eventProvider;

   /**
    * Parameter order is event, session, data, and create passes its arguments in that same order.
    */
   private NullableProvider(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> eventProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> sessionProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> dataProvider) {
      this.eventProvider = eventProvider;
      this.sessionProvider = sessionProvider;
      this.dataProvider = dataProvider;
   }

   /**
    * The only way to obtain an instance, since the constructor is private.
    */
   public static com.google.android.libraries.navigation.internal.routing2.NullableProvider create(com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.oz.b> eventProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ik.b> sessionProvider, com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.ke.d> dataProvider) {
      return new com.google.android.libraries.navigation.internal.routing2.NullableProvider(eventProvider, sessionProvider, dataProvider);
   }

   /**
    * Declared to return ul.t, but the only return statement returns null.
    */
   private com.google.android.libraries.navigation.internal.ul.t createNullable() {
      // The dependencies are still requested, but no instance is provided.
      com.google.android.libraries.navigation.internal.oz.b event = eventProvider.a();
      com.google.android.libraries.navigation.internal.ik.b session = sessionProvider.a();
      com.google.android.libraries.navigation.internal.ke.d data = dataProvider.a();
      return null;
   }

   @Override
   public final Object a() {
      return this.createNullable();
   }
}
