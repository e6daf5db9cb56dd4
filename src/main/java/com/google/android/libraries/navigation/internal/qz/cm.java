package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bn;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.rw.bl;

/**
 * Holds the entity and zoom level that are passed into {@link cp} to resolve the styles of a
 * tile.
 */
final class cm {
  private final ch c;
  private int b = 0;
  private ep a;

  /**
   * The zoom level starts at 0 and changes only through a(ep, int). An entity must be set before
   * any style query.
   */
  cm(ch owner, int zoomLevel) {
    this.c = owner;
  }

  /**
   * Update the current entity and zoom with the new values.
   */
  void a(ep entity, int zoomLevel) {
    this.a = entity;
    this.b = zoomLevel;
  }

  /**
   * Each query resolves the style again for the current entity and zoom, so nothing is kept
   * between calls.
   */
  boolean b(bg style) {
    av.a(a);
    return ch.b(c).a(style, a, b).i();
  }

  boolean c(bg style) {
    av.a(a);
    return ch.b(c).a(style, a, b).o();
  }

  boolean d(bg style) {
    av.a(a);
    return !ch.b(c).a(style, a, b).i()
        && !style.c.isEmpty();
  }

  bn a(bg style) {
    av.a(a);
    bl resolved = ch.b(c).a(style, a, b);
    // Only a style that passes p() has its n read. Any other style yields bn.a_7.
    if (resolved.p()) {
      return resolved.n.j();
    }
    return bn.a_7;
  }
}
