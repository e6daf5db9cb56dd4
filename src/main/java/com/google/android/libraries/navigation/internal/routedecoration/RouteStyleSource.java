package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.qe.bb;

/** Provides the styles of the primary, secondary and tertiary route. */
public interface RouteStyleSource extends StyleSource {
  /**
   * When built by RouteStyleSet.create, these are the prepared styles.
   */
  bb primary();

  bb secondary();

  bb tertiary();
}
