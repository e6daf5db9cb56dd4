/*
 * Routes each BeaconIdsEvent posted on the event bus to BeaconScanner.setBeaconFilter, with the
 * handling done on the LOCATION_SENSORS thread. BeaconScanner.start calls register, which
 * registers the subscriber on the bus keyed by the scanner.
 */
package com.google.android.libraries.navigation.internal.sensors;

import com.google.android.libraries.navigation.internal.aad.es;
import com.google.android.libraries.navigation.internal.aad.ex;
import com.google.android.libraries.navigation.internal.eventbus.EventSubscriber;
import com.google.android.libraries.navigation.internal.events.Event;
import com.google.android.libraries.navigation.internal.threading.AppThread;

/**
 * Provides subscribers for {@link BeaconIdsEvent}.
 */
public final class BeaconEventSubscriber extends EventSubscriber<BeaconScanner> {
  private final int switchState;

  /**
   * Create a beacon subscriber.
   */
  private BeaconEventSubscriber(
      int switchState, Class<? extends Event> eventClass, BeaconScanner sensor,
      AppThread thread) {
    super(eventClass, sensor, thread);
    this.switchState = 0;
  }

  @Override
  protected void handle(Event input) {
    // Case 0 casts the input to BeaconIdsEvent, so this subscriber must only be registered for
    // that event class.
    switch (switchState) {
      case 0:
        sensor.setBeaconFilter((BeaconIdsEvent) input);
        break;
      default:
        throw new IllegalStateException("SubscriberGenerator codegenned incomplete switch statement!");
    }
  }

  public static void register(com.google.android.libraries.navigation.internal.eventbus.EventBus eventBus, BeaconScanner sensor) {
    es.a builder = new ex.a();
    builder.b(
        BeaconIdsEvent.class,
        new BeaconEventSubscriber(
            0, BeaconIdsEvent.class, sensor, AppThread.LOCATION_SENSORS));
    // Keying the registration by the sensor lets BeaconScanner.stop remove this subscriber with
    // eventBus.unregister(this).
    eventBus.register(sensor, (ex) builder.a());
  }
}
