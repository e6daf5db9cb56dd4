/*
 * Builds instances of class a on demand. The static factory captures seven sources, one per
 * constructor argument of a. Each call to a() reads every source's a() once and passes the values
 * straight to a's constructor. Nothing is cached, so each request gets a new a built from whatever
 * the sources return at that moment.
 */
package com.google.android.libraries.navigation.internal.ga;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ahj.f;
import com.google.android.libraries.navigation.internal.gc.ae;
import com.google.android.libraries.navigation.internal.gc.ak;
import com.google.android.libraries.navigation.internal.gc.bh;
import com.google.android.libraries.navigation.internal.gc.t;
import com.google.android.libraries.navigation.internal.gc.u;
import com.google.android.libraries.navigation.internal.gc.z;

public final class b implements f {
   /**
    * Each field holds the source for the same-named field of class a. None is read until a() is
    * called.
    */
   private final com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.vw.b> a;
   private final com.google.android.libraries.navigation.internal.aig.a<ap<bh>> b;
   private final com.google.android.libraries.navigation.internal.aig.a<ap<ak>> c;
   private final com.google.android.libraries.navigation.internal.aig.a<ae> d;
   private final com.google.android.libraries.navigation.internal.aig.a<t> e;
   private final com.google.android.libraries.navigation.internal.aig.a<u> f;
   private final com.google.android.libraries.navigation.internal.aig.a<z> g;

   /**
    * Arguments are evaluated left to right, so source a is read first and source g last. A null
    * from the sources for d through g is passed through, and a then skips that handler; a does not
    * null-check the other values.
    */
   private final a b() {
      return a(
         this.a.a(),
         this.b.a(),
         this.c.a(),
         this.d.a(),
         this.e.a(),
         this.f.a(),
         this.g.a()
      );
   }

   /**
    * Passes its arguments to a's constructor unchanged and in the same order.
    */
   private static a a(com.google.android.libraries.navigation.internal.vw.b primary, ap<bh> optionalHandlerB,
         ap<ak> optionalHandlerC, ae handlerD, t handlerE, u handlerF, z handlerG) {
      return new a(primary, optionalHandlerB, optionalHandlerC, handlerD, handlerE, handlerF, handlerG);
   }

   /**
    * Only stores the seven sources through the private constructor. None is read here, so creating
    * a b creates no a and no handler.
    */
   public static b a(
         com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.vw.b> primaryProvider,
         com.google.android.libraries.navigation.internal.aig.a<ap<bh>> optionalHandlerBProvider,
         com.google.android.libraries.navigation.internal.aig.a<ap<ak>> optionalHandlerCProvider,
         com.google.android.libraries.navigation.internal.aig.a<ae> handlerDProvider,
         com.google.android.libraries.navigation.internal.aig.a<t> handlerEProvider,
         com.google.android.libraries.navigation.internal.aig.a<u> handlerFProvider,
         com.google.android.libraries.navigation.internal.aig.a<z> handlerGProvider) {
      return new b(primaryProvider, optionalHandlerBProvider, optionalHandlerCProvider, handlerDProvider,
            handlerEProvider, handlerFProvider, handlerGProvider);
   }

   /**
    * Returns Object to match the implemented f. The value is always a fresh a built by b().
    */
   @Override
   public final Object a() {
      return this.b();
   }

   private b(
         com.google.android.libraries.navigation.internal.aig.a<com.google.android.libraries.navigation.internal.vw.b> primaryProvider,
         com.google.android.libraries.navigation.internal.aig.a<ap<bh>> optionalHandlerBProvider,
         com.google.android.libraries.navigation.internal.aig.a<ap<ak>> optionalHandlerCProvider,
         com.google.android.libraries.navigation.internal.aig.a<ae> handlerDProvider,
         com.google.android.libraries.navigation.internal.aig.a<t> handlerEProvider,
         com.google.android.libraries.navigation.internal.aig.a<u> handlerFProvider,
         com.google.android.libraries.navigation.internal.aig.a<z> handlerGProvider) {
      // All fields are final and set only here, so the sources are fixed for the life of this b.
      this.a = primaryProvider;
      this.b = optionalHandlerBProvider;
      this.c = optionalHandlerCProvider;
      this.d = handlerDProvider;
      this.e = handlerEProvider;
      this.f = handlerFProvider;
      this.g = handlerGProvider;
   }
}
