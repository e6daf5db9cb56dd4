/*
 * Callback that r attaches to each incident's label tile; when the tile reports back, it hands the
 * incident and the tile's b() value to the owner's listener on the owner's executor.
 */
package com.google.android.libraries.navigation.internal.ct;

import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.qe.bi;
import com.google.android.libraries.navigation.internal.qe.n;

import java.util.concurrent.Executor;

final class u extends bi {

  private final r c;
  private final ax a;
  private final n b;

  u(r owner, ax incident, n tile) {
    this.c = owner;
    this.a = incident;
    this.b = tile;
  }

  @Override
  public final void a(Object obj) {
    com.google.android.libraries.navigation.internal.qe.s result =
        (com.google.android.libraries.navigation.internal.qe.s) obj;
    if (c.a_6 != null) {
      y listener = c.a_6;
      Executor executor = c.b;
      ax incident = this.a;
      n tile = this.b;
      // tile.b() is evaluated inside the task, so it is read on the executor thread rather than
      // when this callback fires.
      executor.execute(() -> listener.a(incident, tile.b()));
    }
  }
}
