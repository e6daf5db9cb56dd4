/*
 * Relays gesture state changes to the follow-my-location controller and to an optional callback. A
 * state of 4 starts a gesture and calls callback.a(). The first later state other than 4 ends it:
 * the controller is paused, the end is recorded and callback.b() runs. Any RemoteException from
 * the callback is rethrown as RuntimeRemoteException.
 */
package com.google.android.libraries.navigation.internal.featurelayer;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.libraries.navigation.internal.ol.w;

/** A middle-man for gesture events in to the follow-my-location state machine. */
public final class CameraGestureTracker implements GestureStateMonitor.Listener {
  private final FollowMyLocationController controller;
  private final InteractionRecorder gestureTracker;

  /**
   * True from a state-4 event until the next non-4 event.
   */
  private boolean gestureActive;

  private w callback;

  public CameraGestureTracker(FollowMyLocationController controller,
      InteractionRecorder gestureTracker, GestureStateMonitor tracker) {
    this.controller = controller;
    this.gestureTracker = gestureTracker;
    tracker.addListener(this);
  }

  @Override
  public void onGestureChanged(int state) {
    if (gestureActive) {
      // A repeated 4 during a gesture is ignored, so a() fires once per gesture.
      if (state == 4) {
        return;
      }

      gestureActive = false;
      controller.pause();
      // Passes true only when the ending state is 1.
      gestureTracker.recordGestureEnd(state == 1);

      if (callback != null) {
        try {
          callback.b();
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    } else {
      if (state != 4) {
        // When no gesture is active only state 4 matters.
        return;
      }

      gestureActive = true;

      if (callback != null) {
        try {
          callback.a();
        } catch (RemoteException e) {
          throw new RuntimeRemoteException(e);
        }
      }
    }
  }

  /** Sets the callback for current interaction state updates. */
  public void setCallback(w callback) {
    // Replaces any earlier callback, and null clears it. If the controller is already following,
    // a() is called at once rather than waiting for a gesture.
    this.callback = callback;

    if (controller.isFollowing()
        && callback != null) {
      try {
        callback.a();
      } catch (RemoteException e) {
        throw new RuntimeRemoteException(e);
      }
    }
  }
}
