package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.qe.r;

import java.util.List;

/** Provides the segments for a polyline input. */
public interface RouteSegmentProvider {
  /**
   * Obtained through a style source's accept, which picks the factory method for its kind.
   */
  List<r> segmentsFor(PolylineInput input, boolean hasCustomColor);
}
