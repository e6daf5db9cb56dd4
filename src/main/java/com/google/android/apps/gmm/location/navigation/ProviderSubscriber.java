/*
 * Delivers one event type, br.o, to a ProviderEventHandler. registerSubscriber pairs br.o with a
 * single subscriber that runs on LOCATION_DISPATCHER and registers it for the target. When a br.o
 * event arrives, a(event) casts it and calls onEvent on b_4.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aad.es;
import com.google.android.libraries.navigation.internal.aad.ex;

/**
 * Subscriber methods for ProviderEventHandler.
 */
public final class ProviderSubscriber extends com.google.android.libraries.navigation.internal.ik.i<ProviderEventHandler> {
  private final int caseIndex;
  private ProviderSubscriber(int caseIndex, Class<? extends com.google.android.libraries.navigation.internal.in.a> method,
      ProviderEventHandler target,
      com.google.android.libraries.navigation.internal.kn.bh dispatcher) {
    super(method, target, dispatcher);
    this.caseIndex = 0;
  }

  @Override
  protected final void a(com.google.android.libraries.navigation.internal.in.a event) {
    // The constructor stores 0 for every instance, so this check always passes and delivery
    // proceeds.
    if (caseIndex != 0) {
      throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }

    // The cast selects the br.o overload of onEvent at compile time. An event of any other type
    // would throw ClassCastException here.
    this.b_4.onEvent((com.google.android.libraries.navigation.internal.br.o) event);
  }

  public static void registerSubscriber(com.google.android.libraries.navigation.internal.ik.b subscriberRegistration, ProviderEventHandler
      target) {
    es.a<Class<? extends com.google.android.libraries.navigation.internal.in.a>,
        com.google.android.libraries.navigation.internal.ik.i<?>> builder = new ex.a<>();
    // Only one entry is built. Its key and method argument are both br.o, and index 0 selects the
    // only delivery path in a().
    builder.b(com.google.android.libraries.navigation.internal.br.o.class, new ProviderSubscriber(0, com.google.android.libraries.navigation.internal.br.o.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    subscriberRegistration.a(target, (ex) builder.a());
  }
}
