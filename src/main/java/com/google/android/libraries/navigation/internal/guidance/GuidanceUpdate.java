/*
 * Holds a GuidanceTracker and an ai update as a bi. Its a(Object) casts the argument to Callback
 * and calls execute, without passing on the stored tracker or update.
 */
package com.google.android.libraries.navigation.internal.guidance;

import com.google.android.libraries.navigation.internal.aab.bi;
import com.google.android.libraries.navigation.internal.callbacks.Callback;
import com.google.android.libraries.navigation.internal.tk.ai;

/** Notifies a callback of a guidance update. */
public final class GuidanceUpdate implements bi {

  /**
   * An argument that is not a Callback causes a ClassCastException.
   */
  @Override
  public final void a(Object arg0) {
    ((Callback) arg0).execute();
  }

  private GuidanceTracker tracker;
  private ai update;

  public GuidanceUpdate(GuidanceTracker tracker, ai update) {
    this.tracker = tracker;
    this.update = update;
  }

}
