/*
 * Static helpers that build conditional attributes. Two of them wrap a value so that, whenever a
 * Boolean br is true for the given component and context, the result becomes ac.a() instead of the
 * source's ad, or y.a(0) instead of the color. The last helper assembles an f from a fixed list of
 * m entries.
 */
package com.google.android.libraries.navigation.internal.ls;

import com.google.android.libraries.navigation.internal.pj.ax;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.cb;
import com.google.android.libraries.navigation.internal.pj.cq;
import com.google.android.libraries.navigation.internal.pj.i;
import com.google.android.libraries.navigation.internal.pn.f;
import com.google.android.libraries.navigation.internal.ps.ac;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.w;
import com.google.android.libraries.navigation.internal.ps.y;

final class b {
  static <T extends cq> br<T, ad> a(br<T, ad> source, br<T, Boolean> condition) {
    // Both br are called with the same component and context. The source is evaluated only when
    // the condition is false.
    return (component, context) -> (condition.a(component, context).booleanValue() ? ac.a() : (ad)source.a(component, context));
  }
  
  static <T extends cq> br<T, w> a(w color, br<T, Boolean> condition) {
    return (component, context) -> (condition.a(component, context).booleanValue() ? y.a(0) : color);
  }
  
  /**
   * This keeps null intact: a null source returns null instead of being wrapped.
   */
  static <T extends cq> br<T, ad> b(br<T, ad> source, br<T, Boolean> condition) {
    if (source == null)
      return null;
    return a(source, condition);
  }
  
  static <T extends cq> f<T> a(w color, br<T, Boolean> condition, boolean isUncheckedChipIcon) {
    // The condition goes first through ax.a, width and height are set to -2, and gravity is set to
    // 17. The 3.0 elevation entry is used only when isUncheckedChipIcon is true; otherwise
    // pn.l.a() fills that slot. The color goes last through lu.a.a.
    return i.e(new com.google.android.libraries.navigation.internal.pn.m[] { 
          ax.a(condition), 
          cb.a(com.google.android.libraries.navigation.internal.pj.b.LAYOUT_WIDTH, Integer.valueOf(-2)), 
          cb.a(com.google.android.libraries.navigation.internal.pj.b.LAYOUT_HEIGHT, Integer.valueOf(-2)), 
          cb.a(com.google.android.libraries.navigation.internal.pj.b.LAYOUT_GRAVITY, Integer.valueOf(17)), 
          isUncheckedChipIcon?
          (com.google.android.libraries.navigation.internal.pn.m)cb.a(com.google.android.libraries.navigation.internal.pj.b.ELEVATION, com.google.android.libraries.navigation.internal.ps.b.a(3.0D)) : (com.google.android.libraries.navigation.internal.pn.m)com.google.android.libraries.navigation.internal.pn.l
          .a(), 
          com.google.android.libraries.navigation.internal.lu.a.a(color) });
  }
}
