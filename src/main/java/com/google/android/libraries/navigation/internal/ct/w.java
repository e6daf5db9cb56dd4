/*
 * Callback that r attaches to each vertex layer built for an incident with bit 0x200 set; when it
 * fires, it notifies the owner's listener on its executor, passing the fixed value aab.a.a as the
 * bitmap.
 */
package com.google.android.libraries.navigation.internal.ct;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.qe.bi;

import java.util.concurrent.Executor;

final class w extends bi {

  private final r b;
  private final ax a_6;

  w(r owner, ax incident) {
    this.b = owner;
    this.a_6 = incident;
  }

  @Override
  public final void a(Object obj) {
    com.google.android.libraries.navigation.internal.qe.r result =
        (com.google.android.libraries.navigation.internal.qe.r) obj;
    // The listener is read from the owner at callback time; when it is null, no task is queued.
    if (b.a_6 != null) {
      y listener = b.a_6;
      Executor executor = b.b;
      ax incident = this.a_6;
      executor.execute(
          () -> listener.a(incident, (ap) com.google.android.libraries.navigation.internal.aab.a.a));
    }
  }
}
