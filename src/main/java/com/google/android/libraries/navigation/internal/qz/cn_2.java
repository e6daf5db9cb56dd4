/*
 * Adapts a filter, a {@link cp} styler and an optional default style to the tile-provider
 * interface. Accepting an entity is left to the filter. Building a tile floors the zoom and stores
 * it with the entity in one reused cm holder. It then reads the map type under the owner's lock
 * and passes all three to the styler.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.aen.ak;
import com.google.android.libraries.navigation.internal.qe.ap;
import com.google.android.libraries.navigation.internal.qe.aq;
import com.google.android.libraries.navigation.internal.labels.ep;

/**
 * Provides tiles built by a {@link cp} for all entities that the given filter accepts.
 */
final class cn_2 implements ap {
  private final cp b;
  private final cm c;
  private final au<ep> a;
  private final com.google.android.libraries.navigation.internal.ael.cs d;
  private final ch e;

  cn_2(
      ch owner, au<ep> filter, cp styler) {
    this(owner, filter, styler, null);
  }

  cn_2(
      ch owner, au<ep> filter, cp styler,
      com.google.android.libraries.navigation.internal.ael.cs defaultStyle) {
    this.e = owner;
    this.c = new cm(owner, 0 /* zoom */);

    this.a = filter;
    this.b = styler;
    this.d = defaultStyle;
  }

  @Override
  public com.google.android.libraries.navigation.internal.ael.cs b() {
    return d;
  }

  @Override
  public boolean a(ep label) {
    return a.a(label);
  }

  @Override
  public aq a(ep entity, float zoomLevel) {
    // The same cm instance is overwritten on every call. For example, zoom 14.7 is stored as 14
    // and -0.5 as -1.
    c.a(entity, (int) Math.floor(zoomLevel));
    ak.a mapType;
    // The map type is read while holding the monitor of the owner passed to the constructor.
    synchronized (e) {
      mapType = ch.c(e);
    }
    return this.b.a(entity, c, mapType);
  }

  @Override
  public aq a() {
    return this.b.a();
  }

}
