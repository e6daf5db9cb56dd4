package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.ael.bw;
import com.google.android.libraries.navigation.internal.aew.ax;
import com.google.android.libraries.navigation.internal.aew.cb;
import com.google.android.libraries.navigation.internal.qe.bb;

/** Gives access to styles used for route / traffic legend. */
public interface LegendStyleSource extends StyleSource {
  /** Returns the primary route style for the given traffic style. */
  bb primaryStyle(cb.c.b.b_2 jam);

  /** Returns the secondary route style for the given traffic style. */
  bb secondaryStyle(cb.c.b.b_2 jam);

  /** Returns the consumed primary route style for the given traffic style. */
  bb consumedStyle(cb.c.b.b_2 jam);

  /** Returns the inactive primary route style for the given traffic style. */
  bb inactiveStyle(cb.c.b.b_2 jam);

  /** Returns the legend style of the given polyline style. */
  bw legendStyleFor(ax.i.e styleRef);
}
