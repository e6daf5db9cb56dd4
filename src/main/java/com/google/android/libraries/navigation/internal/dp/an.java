/*
 * Contract for building a route callout instruction: a(...) turns callout data and display flags
 * into a bk, and a() is a separate call with no result.
 */
package com.google.android.libraries.navigation.internal.dp;

import android.content.Context;

import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.aew.df;

/**
 * Builds the {@link bk} instruction for a route callout.
 */
public interface an {

  bk a(
      Context context,
      i mode,
      j calloutInfo,
      l calloutInfoFormat,
      boolean currentRouteSelected,
      boolean compact,
      int index,
      int total,
      boolean trafficEnabled,
      boolean manliBnA,
      boolean manliBnB,
      boolean manliBnC,
      boolean isOfflineRoute,
      df.d truckAttributes,
      String routeTripIdForSemanticLabels
      );

  /**
   * In am this calls bf.a() only when a_6's flag is set.
   */
  void a();
}
