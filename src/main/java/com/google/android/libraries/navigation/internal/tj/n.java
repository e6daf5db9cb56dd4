package com.google.android.libraries.navigation.internal.tj;

import android.content.Context;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aab.cc;
import com.google.android.libraries.navigation.internal.cu.bc;
import com.google.android.libraries.navigation.internal.cu.bm;
import com.google.android.libraries.navigation.internal.tk.ah;
import com.google.android.libraries.navigation.internal.tk.ak;
import com.google.android.libraries.navigation.internal.tk.ba;
import com.google.android.libraries.navigation.internal.tk.bb;

/**
 * Implementation of {@link com.google.android.libraries.navigation.internal.th.i} which produces
 * cues based on a step of the route and the user's progress along the route.
 * See {@link o}
 */

final class n implements com.google.android.libraries.navigation.internal.th.i {

  private final Context d;
  private final com.google.android.libraries.navigation.internal.cu.bb b;
  private final ba a_6;
  private final boolean g;
  private final com.google.android.libraries.navigation.internal.th.b e;
  private final com.google.android.libraries.navigation.internal.th.a f_3;
  private com.google.android.libraries.navigation.internal.tp.a c;

  n(
      Context context,
      com.google.android.libraries.navigation.internal.tp.a routeState,
      int index,
      com.google.android.libraries.navigation.internal.th.k cueProvider,
      com.google.android.libraries.navigation.internal.th.b timeFormatter,
      com.google.android.libraries.navigation.internal.th.d annotationFormatter,
      com.google.android.libraries.navigation.internal.th.a directionFactory,
      com.google.android.libraries.navigation.internal.th.e nameFormatter,
      com.google.android.libraries.navigation.internal.th.c laneGuidance) {
    // index must be a valid entry of routeState.a.h.
    this.b = routeState.a.h[index];
    this.c = routeState;
    this.d = context;
    this.e = timeFormatter;
    this.f_3 = directionFactory;
    // Set up immutable fields.
    this.a_6 = bb.n();
    a_6.a(index);
    // The provider call is passed in wrapped, not evaluated here.
    a_6.b(cc.a(() -> cueProvider.a(b)));
    a_6.c(b.O != null);

    final ap<ak> laneCue = laneGuidance.a(b.D);
    // g records whether a lane cue exists; hasAdvancedSheet depends on it.
    g = laneCue.c();

    // Set up dynamic fields.
    b();

    // Calculate static fields.
    a_6.a(nameFormatter.a(b));
    a_6.a(annotationFormatter.a(b));
    if (g) {
      a_6.a(laneCue);
    }
  }

  /** Returns the cue for this instruction. */
  @Override
  public bb a() {
    return a_6.a();
  }

  /**
   * Updates state based on the user's new relative location.
   *
   * @param progress where the user is along the route.
   */
  @Override
  public void a(com.google.android.libraries.navigation.internal.tp.a progress) {
    c = progress;
    b();
  }

  /**
   * Sets dynamic state, such as distance, based on the user's progress.
   */
  private void b() {
    // Set dynamic data.
    final com.google.android.libraries.navigation.internal.cu.bb leg = c.b;
    // Steps are ordered by their i. A null leg makes the step count as upcoming.
    final boolean isAfter = leg != null && b.i < leg.i;
    final boolean isCurrent = leg != null && b.i == leg.i;

    // Ready the side sheet if we are before this step.
    a_6.d(!isCurrent && !isAfter && b.P != null);

    // Decide whether there should be a time side sheet and set it up if necessary.
    final bc timeSheet = bm.a(b);
    // The time sheet is only for the current step, with c.d above 4900 and a sheet from bm.a.
    final boolean hasTimeSheet = isCurrent && c.d > 4900 && timeSheet != null;
    if (hasTimeSheet) {
      final ah direction = f_3.a(c);
      // The direction text passed on is c() followed by b().
      a_6.a(cc.a(() ->
          e.a(
              b,
              timeSheet,
              direction.c() + direction.b())));
    }
    a_6.e(hasTimeSheet);

    // Calculate directions and if the step is completed.
    ah direction;
    if (isCurrent) {
      direction = f_3.a(c);
    } else if (isAfter) {
      direction = f_3.a();
    } else {
      direction = f_3.a(b);
    }
    // A DEPART step always gets an empty direction, overriding the choice above.
    if (b.d.equals(com.google.android.libraries.navigation.internal.abr.f.DEPART)) {
      direction = ah.e().a();
    }
    a_6.a(direction);

    // Calculate advanced sheet bindings.
    final boolean stepCompleted =
        !hasTimeSheet && bm.d(b)
            && (isAfter || (isCurrent && bm.a(b, c.c)));
    final boolean hasAdvancedSheet = g && !hasTimeSheet && (isAfter || bm.a(b, c.c));

    a_6
        .a(hasAdvancedSheet)
        .b(stepCompleted);

    String stepString = b.q;
    String bearingDirection = direction.c();
    final String localizedBearingDirection = direction.d();
    // For example, "N" plus "" gives "N", then the preposition and the step name. If both parts
    // are empty, the plain step name is used.
    bearingDirection += localizedBearingDirection;
    if (!bearingDirection.isEmpty()) {
      final String preposition =
          d.getResources().getString(com.google.android.libraries.navigation.internal.tg.a.a);
      a_6.a(bearingDirection + preposition + stepString);
    } else {
      a_6.a(stepString);
    }
  }

}
