/*
 * Connects a CapabilityListener to the event bus for events of class n. register wraps the
 * listener in a subscriber keyed by n.class and hands the built mapping, together with the
 * listener, to eventBus.a. Each delivery then reaches a(event), which casts the event to n and
 * forwards it to onEvent.
 */
package com.google.android.libraries.navigation.internal.capability;

import com.google.android.libraries.navigation.internal.aad.es;
import com.google.android.libraries.navigation.internal.aad.ex;
import com.google.android.libraries.navigation.internal.ik.b;
import com.google.android.libraries.navigation.internal.ik.i;
import com.google.android.libraries.navigation.internal.iy.n;
import com.google.android.libraries.navigation.internal.kn.bh;

public final class CapabilitySubscriber extends i<CapabilityListener> {
   private final int state;

   private CapabilitySubscriber(int state, Class<? extends com.google.android.libraries.navigation.internal.in.a> eventType,
         CapabilityListener target, bh threadingPolicy) {
      super(eventType, target, threadingPolicy);
      this.state = 0;
   }

   @Override
   protected final void a(com.google.android.libraries.navigation.internal.in.a event) {
      // The constructor always stores 0 here, so every delivered event takes the onEvent branch.
      int state = this.state;
      if (state != 0) {
         throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
      } else {
         this.b_4.onEvent((n)event);
      }
   }

   public static void register(b eventBus, CapabilityListener target) {
      es.a generator = new ex.a();
      CapabilitySubscriber subscriber = new CapabilitySubscriber(0, n.class, target, bh.DANGEROUS_PUBLISHER_THREAD);
      generator.b(n.class, subscriber);
      eventBus.a(target, (ex)generator.a());
   }
}
