package com.google.android.libraries.navigation.internal.tj;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.ds;
import com.google.android.libraries.navigation.internal.aad.dy;
import com.google.android.libraries.navigation.internal.cu.ap;
import com.google.android.libraries.navigation.internal.cu.bb;
import com.google.android.libraries.navigation.internal.cu.bo;
import com.google.android.libraries.navigation.internal.tk.af;
import com.google.android.libraries.navigation.internal.tk.aw;
import com.google.android.libraries.navigation.internal.tk.ax;

import org.joda.time.Duration;

/**
 * Builder to create and update instances of {@link ax}.
 *
 * <p>Builds the initial {@link ax} for one segment of the route, then updates it whenever the
 * user's progress along the route changes.
 */
final class j implements com.google.android.libraries.navigation.internal.th.g {

  private dy<com.google.android.libraries.navigation.internal.th.i> b = dy.h();
  private final aw a = ax.e();
  private final int c;
  private int d = 0;

  /**
   * @param routeSegment the initial position along the route.
   * @param factory a factory for creating instances of
   *     {@link com.google.android.libraries.navigation.internal.th.i}
   * @param segmentIndex the index of the segment of the route this builder covers.
   */
  j(
      com.google.android.libraries.navigation.internal.tp.a routeSegment,
      com.google.android.libraries.navigation.internal.th.h factory,
      int segmentIndex) {
    this.c = segmentIndex;
    final ap route = routeSegment.a;
    final ds cueList = dy.g();
    final bb[] steps = route.K();
    // Determine the range of steps covered by this segment and create an instruction for each.
    int first = 0;
    // With no steps, the segment spans every entry of route.h.
    int last = route.h.length;
    if (steps.length > 0) {
      // Segment 0 starts at entry 0, and later segments start just after the previous step's i.
      // For example, steps i values of 4 and 9 make segment 1 cover entries 5 to 9.
      first = segmentIndex == 0 ? 0 : (steps[segmentIndex - 1].i + 1);
      // segmentIndex must be below steps.length here, or this throws. The upper bound is
      // exclusive, hence the +1.
      last = (steps[segmentIndex].i + 1);
    }
    for (int i = first; i < last; ++i) {
      cueList.a(factory.a(routeSegment, i));
    }
    b = (dy) cueList.a();

    // Set dynamic fields.
    final bo nextLeg = route.c(segmentIndex + 1);
    // R() is used when non-null; otherwise the text falls back to b(true).
    a.a(af.b().a(nextLeg.R() != null ? av.a(nextLeg.R()) : nextLeg.b(true)).a());
    // Only segment 0 follows live progress. Later segments get a fixed 0 and a duration summed
    // from their own entries.
    if (segmentIndex != 0) {
      a.a(0);

      int durationSeconds = 0;
      // The sum is an int of each entry's n. For example, 30 and 45 give 75 seconds.
      for (int i = first; i < last; i++) {
        durationSeconds += route.h[i].n;
      }
      a.a(Duration.standardSeconds(durationSeconds));
    } else {
      // Set up initial time.
      final bb leg = routeSegment.b;
      if (leg != null) {
        // A null leg leaves d and the index unchanged.
        d = leg.i;
        a.a(d);
      }
      a.a(Duration.standardSeconds(routeSegment.c()));
    }
  }

  @Override
  public ax a() {
    final ds cueSets = dy.g();
    // The cue list is rebuilt from each controller's current state on every call.
    for (com.google.android.libraries.navigation.internal.th.i cue : b) {
      cueSets.a(cue.a());
    }
    return a.a((dy) cueSets.a()).a();
  }

  @Override
  public void a(com.google.android.libraries.navigation.internal.tp.a routeSegment) {
    final bb leg = routeSegment.b;
    // Only segment 0 refreshes index and duration; other segments keep their constructor values.
    // Every cue controller is updated either way.
    if (c == 0) {
      if (leg != null) {
        d = leg.i;
        a.a(d);
      }
      a.a(Duration.standardSeconds(routeSegment.c()));
    }
    for (com.google.android.libraries.navigation.internal.th.i cueSetController : b) {
      cueSetController.a(routeSegment);
    }
  }
}
