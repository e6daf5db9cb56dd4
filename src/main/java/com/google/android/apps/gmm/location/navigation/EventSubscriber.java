/*
 * Routes six event types from an event bus to the matching handle overloads on b_4. subscribe
 * builds one EventSubscriber per event class, tags each with an index, and registers the map from
 * class to subscriber with the bus under the given session; all six use LOCATION_DISPATCHER. When
 * an event arrives, a(...) switches on the stored index and casts the event to the class paired
 * with that index before calling the overload.
 */
package com.google.android.apps.gmm.location.navigation;

import static com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER;

import com.google.android.libraries.navigation.internal.aad.ex;

/**
 * Dispatches subscribed events to a {@link SessionInfo}.
 */
public final class EventSubscriber extends com.google.android.libraries.navigation.internal.ik.i<SessionInfo> {
  /**
   * Selects the case in a(...); it must agree with the eventType passed alongside it, because the
   * switch casts to the class that subscribe pairs with this index.
   */
  private final int subscriberIndex;

  /**
   * Instances are made only in subscribe, which keeps each index paired with its event class and
   * map key.
   */
  private EventSubscriber(
      int subscriberIndex,
      Class<? extends com.google.android.libraries.navigation.internal.in.a> eventType,
      SessionInfo session,
      com.google.android.libraries.navigation.internal.kn.bh eventThread) {
    super(eventType, session, eventThread);
    this.subscriberIndex = subscriberIndex;
  }

  @Override
  protected final void a(com.google.android.libraries.navigation.internal.in.a event) {
    // Each case casts to the class registered with that index, so a mismatched index and type pair
    // would throw ClassCastException here rather than reach a handler.
    switch (subscriberIndex) {
      case 0:
        b_4.handle((com.google.android.libraries.navigation.internal.ug.a) event);
        return;
      case 1:
        b_4.handle(
            (com.google.android.libraries.navigation.internal.ub.e) event);
        return;
      case 2:
        b_4.handle(
            (com.google.android.libraries.navigation.internal.ub.d) event);
        return;
      case 3:
        b_4.handle(
            (com.google.android.libraries.navigation.internal.ub.b) event);
        return;
      case 4:
        b_4.handle((com.google.android.libraries.navigation.internal.fi.b) event);
        return;
      case 5:
        b_4.handle((com.google.android.libraries.navigation.internal.br.o) event);
        return;
    }
    // Reached only for an index outside 0 to 5, which subscribe never builds.
    throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
  }

  /**
   * The builder keys each subscriber by its own event class, and .a() finishes the map before
   * bus.a receives it together with the session.
   */
  public static void subscribe(com.google.android.libraries.navigation.internal.ik.b bus, SessionInfo session) {
    bus.a(
        session,
        (ex) new ex.a<>()
          .b(
              com.google.android.libraries.navigation.internal.ug.a.class,
              new EventSubscriber(
                  0,
                  com.google.android.libraries.navigation.internal.ug.a.class,
                  session,
                  LOCATION_DISPATCHER))
          .b(
              com.google.android.libraries.navigation.internal.ub.e.class,
              new EventSubscriber(
                  1,
                  com.google.android.libraries.navigation.internal.ub.e.class,
                  session,
                  LOCATION_DISPATCHER))
          .b(
              com.google.android.libraries.navigation.internal.ub.d.class,
              new EventSubscriber(
                  2,
                  com.google.android.libraries.navigation.internal.ub.d.class,
                  session,
                  LOCATION_DISPATCHER))
          .b(
              com.google.android.libraries.navigation.internal.ub.b.class,
              new EventSubscriber(
                  3,
                  com.google.android.libraries.navigation.internal.ub.b.class,
                  session,
                  LOCATION_DISPATCHER))
          .b(
              com.google.android.libraries.navigation.internal.fi.b.class,
              new EventSubscriber(
                  4,
                  com.google.android.libraries.navigation.internal.fi.b.class,
                  session,
                  LOCATION_DISPATCHER))
          .b(
              com.google.android.libraries.navigation.internal.br.o.class,
              new EventSubscriber(
                  5,
                  com.google.android.libraries.navigation.internal.br.o.class,
                  session,
                  LOCATION_DISPATCHER))
          .a());
  }
}
