/*
 * Routes location-related events to a LocationEventHandler. registerSubscribers builds one
 * LocationEventSubscriber per event class. Each one stores a case index and is bound to the same
 * target and LOCATION_DISPATCHER. All of them are handed to the registration in a single call.
 * When an event arrives, a(event) switches on the stored index, casts the event to the class
 * paired with that index and calls the matching onEvent overload on b_4. Of the 14 indices, 12
 * deliver the event and 2 only cast it.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aad.es;
import com.google.android.libraries.navigation.internal.aad.ex;

/**
 * Subscriber methods for LocationEventHandler.
 */
public final class LocationEventSubscriber extends com.google.android.libraries.navigation.internal.ik.i<LocationEventHandler> {
  /**
   * Chooses the branch in a(). It must match the index that registerSubscribers pairs with the
   * same event class. For example, index 5 is paired with ep.al at registration and selects the
   * ep.al branch here.
   */
  private final int caseIndex;
  /**
   * The method argument goes to the superclass together with target and dispatcher. Only caseIndex
   * is kept in this class.
   */
  private LocationEventSubscriber(int caseIndex, Class<? extends com.google.android.libraries.navigation.internal.in.a> method,
      LocationEventHandler target,
      com.google.android.libraries.navigation.internal.kn.bh dispatcher) {
    super(method, target, dispatcher);
    this.caseIndex = caseIndex;
  }

  @Override
  protected final void a(com.google.android.libraries.navigation.internal.in.a event) {
    // Each branch's cast depends on the index-to-class pairing made in registerSubscribers. If an
    // index were paired with the wrong class, the cast would throw ClassCastException instead of
    // delivering the event.
    switch (caseIndex) {
      case 0:
        // onEvent is overloaded, so the static type produced by the cast decides, at compile time,
        // which handler method runs.
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.br.h) event);

        return;
      case 1:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.a) event);

        return;
      case 2:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.k) event);

        return;
      case 3: {
        // Only the event type is checked; nothing is delivered.
        com.google.android.libraries.navigation.internal.ep.t typedEvent = (com.google.android.libraries.navigation.internal.ep.t) event;

        return;
      }
      case 4: {
        // Only the event type is checked; nothing is delivered.
        com.google.android.libraries.navigation.internal.ep.ac typedEvent = (com.google.android.libraries.navigation.internal.ep.ac) event;

        return;
      }
      case 5:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.al) event);

        return;
      case 6:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.ak) event);

        return;
      case 7:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.ai) event);

        return;
      case 8:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.d) event);

        return;
      case 9:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ep.r) event);

        return;
      case 10:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.ug.a) event);

        return;
      case 11:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.lm.a) event);

        return;
      case 12:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.br.e) event);

        return;
      case 13:
        this.b_4.onEvent((com.google.android.libraries.navigation.internal.cq.a) event);

        return;
      default:
        // Reached only for an index outside 0 through 13. registerSubscribers passes only those
        // values, so this fires only if an index is added there without a matching branch here.
        throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
  }

  /**
   * Registers all 14 subscribers for the target in one call to subscriberRegistration.a. Calling
   * it again for the same target builds a fresh set of 14 subscribers.
   */
  public static void registerSubscribers(com.google.android.libraries.navigation.internal.ik.b subscriberRegistration, LocationEventHandler
      target) {
    // The key type is the event class and the value type is a subscriber, so each builder.b call
    // pairs one event class with the subscriber that handles it.
    es.a<Class<? extends com.google.android.libraries.navigation.internal.in.a>,
        com.google.android.libraries.navigation.internal.ik.i<?>> builder = new ex.a<>();
    // The event class appears twice in each line: as the key and as the subscriber's method
    // argument. Both uses, plus the index, must name the same class.
    builder.b(com.google.android.libraries.navigation.internal.br.h.class, new LocationEventSubscriber(0, com.google.android.libraries.navigation.internal.br.h.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.a.class, new LocationEventSubscriber(1, com.google.android.libraries.navigation.internal.ep.a.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.k.class, new LocationEventSubscriber(2, com.google.android.libraries.navigation.internal.ep.k.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.t.class, new LocationEventSubscriber(3, com.google.android.libraries.navigation.internal.ep.t.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.ac.class, new LocationEventSubscriber(4, com.google.android.libraries.navigation.internal.ep.ac.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.al.class, new LocationEventSubscriber(5, com.google.android.libraries.navigation.internal.ep.al.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.ak.class, new LocationEventSubscriber(6, com.google.android.libraries.navigation.internal.ep.ak.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.ai.class, new LocationEventSubscriber(7, com.google.android.libraries.navigation.internal.ep.ai.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.d.class, new LocationEventSubscriber(8, com.google.android.libraries.navigation.internal.ep.d.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ep.r.class, new LocationEventSubscriber(9, com.google.android.libraries.navigation.internal.ep.r.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.ug.a.class, new LocationEventSubscriber(10, com.google.android.libraries.navigation.internal.ug.a.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.lm.a.class, new LocationEventSubscriber(11, com.google.android.libraries.navigation.internal.lm.a.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.br.e.class, new LocationEventSubscriber(12, com.google.android.libraries.navigation.internal.br.e.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    builder.b(com.google.android.libraries.navigation.internal.cq.a.class, new LocationEventSubscriber(13, com.google.android.libraries.navigation.internal.cq.a.class, target, com.google.android.libraries.navigation.internal.kn.bh.LOCATION_DISPATCHER));
    // The built result is cast to the raw ex type before being passed along with the same target
    // the subscribers were constructed with.
    subscriberRegistration.a(target, (ex) builder.a());
  }
}
