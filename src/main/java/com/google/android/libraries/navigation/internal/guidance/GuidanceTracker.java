/*
 * Keeps the latest k.d state and, while that state reports GUIDING, loads its route into the ti.a
 * guidance source and sends a GuidanceUpdate to the Callback collection. The constructor reads the
 * controller's current state first, then passes itself and the executor to controller.a. State
 * changes arrive through a(k.d); onRerouteNeeded reuses the stored state.
 */
package com.google.android.libraries.navigation.internal.guidance;

import com.google.android.libraries.navigation.internal.callbacks.Callback;
import com.google.android.libraries.navigation.internal.callbacks.RerouteListener;
import com.google.android.libraries.navigation.internal.te.k;
import com.google.android.libraries.navigation.internal.tk.ai;
import com.google.android.libraries.navigation.internal.uz.g;

import java.util.concurrent.Executor;

/** Tracks guidance. */
public final class GuidanceTracker implements RerouteListener,
    k.c {

  private final com.google.android.libraries.navigation.internal.wl.b<Callback> callbacks =
      new com.google.android.libraries.navigation.internal.wl.b<Callback>();

  @Override
  public final void onRerouteNeeded() {
    // A reroute only recomputes guidance and does not reapply the route, so the source keeps
    // whatever route the last GUIDING state gave it.
    if (state.a() == k.b.GUIDING) {
      updateGuidance();
    }
  }

  private final void updateGuidance() {
    // Compute the updates.
    ai update = guidanceSource.a();
    callbacks.a(new GuidanceUpdate(this, update));
  }

  @Override
  public final void a(k.d state) {
    // The state is stored before the check, so later reroute checks see the newest state even when
    // it is not GUIDING.
    this.state = state;
    if (state.a() == k.b.GUIDING) {
      // The route is applied before updateGuidance so that guidanceSource.a() computes from the
      // new route.
      applyRoute(state);
      updateGuidance();
    }
  }

  private final void applyRoute(k.d state) {
    g guidingRoute = state.c();
    // A GUIDING state with no route leaves the source unchanged, but updateGuidance still runs
    // afterwards.
    if (guidingRoute != null) {
      guidanceSource.a(converter.a(guidingRoute.i.c().a.D));
      guidanceSource.a(guidingRoute);
    }
  }

  private final com.google.android.libraries.navigation.internal.ti.a guidanceSource;

  private final com.google.android.libraries.navigation.internal.kw.b converter;

  private k.d state;

  public GuidanceTracker(
      com.google.android.libraries.navigation.internal.ti.a guidanceSource,
      com.google.android.libraries.navigation.internal.kw.b converter,
      k controller,
      Executor executor) {
    this.guidanceSource = guidanceSource;
    this.converter = converter;
    // Reading the state before calling controller.a gives onRerouteNeeded a state to test before
    // the first a(k.d) call arrives.
    state = controller.b();
    controller.a(this, executor);
  }

}
