/*
 * Turns one polyline input into a single route segment styled from field a. Selected inputs use
 * a.a() when j() is true and a.b() otherwise; unselected inputs use a.c().
 */
package com.google.android.libraries.navigation.internal.do_;

import com.google.android.libraries.navigation.internal.aad.gk;
import com.google.android.libraries.navigation.internal.qe.r;

import java.util.List;

public final class bk implements bq {
  private final com.google.android.libraries.navigation.internal.qg.f b_4;
  private final bn a;

  public bk(bn styleSource, com.google.android.libraries.navigation.internal.qg.f polylineFactory) {
    this.a = styleSource;
    this.b_4 = polylineFactory;
  }

  @Override
  public final List<r> a(ao polylineInput, boolean isSelected) {
    com.google.android.libraries.navigation.internal.qe.bb style = isSelected
            ? (polylineInput.j() ? a.a() : a.b())
            : a.c();
    // The factory receives the input's e() with zeros for its two int arguments, no end caps and a
    // bevel join; the result is a one-element list.
    r segment = b_4.a(polylineInput.e(), style, 0, 0,
            com.google.android.libraries.navigation.internal.ael.bx.b.CAP_NONE,
            com.google.android.libraries.navigation.internal.ael.bx.b.CAP_NONE,
            com.google.android.libraries.navigation.internal.ael.ay.BEVEL);
    return gk.a(new r[]{segment});
  }
}
