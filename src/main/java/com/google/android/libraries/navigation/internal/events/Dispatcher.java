package com.google.android.libraries.navigation.internal.events;

import java.util.concurrent.Executor;

/**
 * A dispatcher dispatches events.
 */
public interface Dispatcher {

  /**
   * Dispatches the event.
   * @param event the event to dispatch
   */
  void dispatch(Event event);

  /**
   * Dispatches the event on the given executor.
   * @param event the event to dispatch
   * @param executor executor to run the event on
   */
  void dispatch(Event event, Executor executor);

}
