/*
 * Builds the cue result for a route: an empty route gives the constant az.a, otherwise a builder
 * starts from route.a() and receives at most one extra cue for the current step of the first
 * section. That cue comes from the step itself, or, when navigation-state cues are requested, from
 * scanning the navigator's step cues against the user's position and converting the chosen one
 * through g.
 */
package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.tk.ak;
import com.google.android.libraries.navigation.internal.tk.ax;
import com.google.android.libraries.navigation.internal.tk.ay;
import com.google.android.libraries.navigation.internal.tk.az;
import com.google.android.libraries.navigation.internal.tk.bb;
import com.google.android.libraries.navigation.internal.tk.bi;

/**
 * Implementation of {@link com.google.android.libraries.navigation.internal.th.f}.
 */
public final class l implements com.google.android.libraries.navigation.internal.th.f {

  private final com.google.android.libraries.navigation.internal.th.c a_6;

  public l() {
    // g is the converter that turns one navigator step cue into an optional ak.
    this.a_6 = new g();
  }

  @Override
  public az a(
      bi route,
      com.google.android.libraries.navigation.internal.uz.g navigatorState,
      boolean addNavStateCues) {
    if (route.b().isEmpty()) {
      return az.a;
    }

    final ay cues = az.c()
        .a(route.a());

    final ax firstRouteSection = route.b().get(0);
    // The section's a() is an index into its own step list c(), picking its current step.
    final bb firstStep =
        firstRouteSection.c().get(firstRouteSection.a());

    // Do not add navigation state cues if the next step is invalid.
    if (!firstStep.i() || !firstStep.e().c()) {
      return cues.a();
    }

    final ap<ak> fancyCue;
    if (addNavStateCues) {
      // Replaces the step's own cue; this may be absent even when the step's cue is present, and
      // then nothing is added.
      fancyCue = a(navigatorState);
    } else {
      fancyCue = firstStep.e();
    }

    if (fancyCue.c()) {
      cues.a(fancyCue.a());
    }

    return cues.a();
  }

  /** Returns the first step cue that is not behind the user's current position on the route. */
  private ap<ak> a(com.google.android.libraries.navigation.internal.uz.g navigatorState) {
    com.google.android.libraries.navigation.internal.adu.a stepCues = navigatorState.i.e;
    com.google.android.libraries.navigation.internal.ej.j userState = navigatorState.a;
    // Any missing navigator or user state yields the absent value instead of a cue.
    if (stepCues == null || userState == null || !userState.l()) {
      return (ap<ak>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
    }
    long routeId = navigatorState.i.c().a.N;
    com.google.android.libraries.navigation.internal.adq.b position =
        userState.e().h.c(routeId);
    // The position is usable only when its route id matches the step cues' route, both low bits of
    // b_5 are set and its index c is non-negative.
    if (routeId != stepCues.d_3
        || position == null
        || (position.b_5 & 1) == 0
        || (position.b_5 & 2) == 0
        || position.c < 0) {
      return (ap<ak>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
    }
    int index = position.c;
    float segProg = position.d;
    for (com.google.android.libraries.navigation.internal.adu.a.a_2 stepCue : stepCues.c_3) {
      final com.google.android.libraries.navigation.internal.adq.b cuePosition =
          stepCue.d_3 == null
              ? com.google.android.libraries.navigation.internal.adq.b.a
              : stepCue.d_3;
      int cueIndex = cuePosition.c;
      float cueSegProg = cuePosition.d;
      // A cue passes at a later index, or at the same index with progress not below the user's.
      // With the user at index 3 and progress 0.4, cues at 3/0.4 and 4/0.0 pass, while 3/0.2 and
      // 2/0.9 do not; the first passing cue in list order wins.
      if (cueIndex >= index && (cueIndex != index || !(cueSegProg < segProg))) {
        return a_6.a(stepCue);
      }
    }
    return (ap<ak>) (ap) com.google.android.libraries.navigation.internal.aab.a.a;
  }
}
