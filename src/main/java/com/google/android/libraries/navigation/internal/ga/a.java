/*
 * Resolves a source value r to a gd.b result. The injected vw.b lookup is asked first, and only
 * when it returns null is the source dispatched by its runtime type to one of six handlers held in
 * fields. The handlers are fixed at construction and never reassigned. Which handler runs depends
 * only on the order of the checks and on which handlers are present.
 */
package com.google.android.libraries.navigation.internal.ga;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.gc.ae;
import com.google.android.libraries.navigation.internal.gc.ak;
import com.google.android.libraries.navigation.internal.gc.bh;
import com.google.android.libraries.navigation.internal.gc.t;
import com.google.android.libraries.navigation.internal.gc.u;
import com.google.android.libraries.navigation.internal.gc.z;
import com.google.android.libraries.navigation.internal.uz.aa;
import com.google.android.libraries.navigation.internal.uz.f;
import com.google.android.libraries.navigation.internal.uz.p;
import com.google.android.libraries.navigation.internal.uz.q;
import com.google.android.libraries.navigation.internal.uz.r;
import com.google.android.libraries.navigation.internal.uz.s;
import com.google.android.libraries.navigation.internal.uz.y;

public final class a {
   private final com.google.android.libraries.navigation.internal.vw.b a;
   private final ap<bh> b;
   private final ap<ak> c;
   private final ae d;
   private final t e;
   private final u f;
   private final z g;

   // Tries the primary lookup first, then the handler matching the source's type, if one is set.
   public final com.google.android.libraries.navigation.internal.gd.b a(r source,
         com.google.android.libraries.navigation.internal.gd.b.b_2 params, boolean flag) {
      // The third argument is the literal true, not flag. A non-null result ends the search before
      // any handler is tried.
      com.google.android.libraries.navigation.internal.gd.b result = this.a.a(source, params, true);
      if (result != null) {
         return result;
      }
      // The checks run in a fixed order and the first match returns, so a source implementing
      // several of these types goes to the earliest one. For b and c, presence is tested with c()
      // rather than with a null check.
      if (this.b.c() && source instanceof aa) {
         return this.b.a().a((aa) source);
      }
      if (this.c.c() && source instanceof y) {
         return this.c.a().a((y) source);
      }
      ae handlerD = this.d;
      if (handlerD != null && source instanceof com.google.android.libraries.navigation.internal.uz.z) {
         return handlerD.a((com.google.android.libraries.navigation.internal.uz.z) source);
      }
      t handlerE = this.e;
      if (handlerE != null && source instanceof q) {
         return handlerE.a((q) source);
      }
      u handlerF = this.f;
      if (handlerF != null && source instanceof p) {
         return handlerF.a((p) source);
      }
      // An f source yields null here even if it is also an s and g is set, because this check
      // comes before g's.
      if (source instanceof f) {
         return null;
      }
      z handlerG = this.g;
      if (handlerG != null && source instanceof s) {
         return handlerG.a((s) source);
      }
      // Also reached when the handler for the source's type is null or reports absent.
      return null;
   }

   public a(com.google.android.libraries.navigation.internal.vw.b primary, ap<bh> optionalHandlerB,
         ap<ak> optionalHandlerC, ae handlerD, t handlerE, u handlerF, z handlerG) {
      this.a = primary;
      this.b = optionalHandlerB;
      this.c = optionalHandlerC;
      this.d = handlerD;
      this.e = handlerE;
      this.f = handlerF;
      this.g = handlerG;
   }
}
