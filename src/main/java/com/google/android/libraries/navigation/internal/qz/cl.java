package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.geo.mapcore.api.model.j;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.ael.cv;
import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.rw.f;

/**
 * A filter that accepts visible entities which either carry the id of the given spec or use a
 * style that matches the spec's filter.
 */
final class cl implements au {
  private final cv a;

  /**
   * Construct a filter based on the given spec.
   *
   * @param spec the spec whose id and style filter are matched against
   */
  cl(cv spec) {
    this.a = spec;
  }

  @Override
  public boolean a(Object subject) {
    ep label = (ep) subject;
    if (label == null || label.ah()) {
      return false;
    }
    // The id path applies only when j.a holds on the entity's id and that id equals the spec's c.
    // Otherwise the style is matched against the spec's d, with m.a used when d is null.
    if (j.a(label.e()) && a.c == label.e()) {
      // The id matches, so the style does not need to be checked.
    } else if (!f.a(label.t().q, a.d == null ? m.a : a.d)) {
      // Neither the id nor the style matches: fail.
      return false;
    }
    // Whichever path matched, the result also depends on g().d().
    return label.g().d();
  }
}
