/*
 * Resolves the zoom-specific style of a label entity from a style table (gn), and builds per-table
 * style-filter predicates. Each resolution path tries its sources in a fixed priority: a named
 * style id first, then a sub-style reference or style id, then a style index. When none is set,
 * the result is the empty style bq.a. The chosen fragment is evaluated at a zoom clamped to zero
 * or above. The nested b class caches per-entity style and transform ids, and the nested a class
 * uses it to pick and cache one cq predicate per raw style id.
 */
package com.google.android.libraries.navigation.internal.qz;

import android.util.SparseArray;

import com.google.android.libraries.navigation.internal.aab.av;
import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aad.kv;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ael.bs;
import com.google.android.libraries.navigation.internal.ael.bt;
import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.aid.dd;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.labels.er;
import com.google.android.libraries.navigation.internal.rw.ax;
import com.google.android.libraries.navigation.internal.rw.bl;
import com.google.android.libraries.navigation.internal.rw.bn;
import com.google.android.libraries.navigation.internal.rw.bp;
import com.google.android.libraries.navigation.internal.rw.bq;
import com.google.android.libraries.navigation.internal.rw.bv;
import com.google.android.libraries.navigation.internal.rw.f;
import com.google.android.libraries.navigation.internal.rw.x;

/** This class resolves the styles of entities. */
class co implements com.google.android.libraries.navigation.internal.rn.e {
  private static final com.google.android.libraries.navigation.internal.aaf.g a =
      com.google.android.libraries.navigation.internal.aaf.g.a(
          "com/google/android/libraries/navigation/internal/qz/co");
  /**
   * Receives the feature details and a formatted message each time a style id is resolved.
   */
  private static final com.google.android.libraries.navigation.internal.labels.dr b_4 =
      com.google.android.libraries.navigation.internal.labels.ds.b_4;

  /**
   * Table used for every id-to-style lookup; it is also handed to each predicate set created by
   * a().
   */
  private final gn c;

  co(gn styleTable) {
    this.c = styleTable;
  }

  @Override
  public final com.google.android.libraries.navigation.internal.rn.g a() {
    // Each call creates a new predicate set with its own id cache and its own per-entity tracker.
    return new a(c);
  }

  @Override
  public final bl a(ep entity, int zoom) {
    // Delegates to rn.h.a, passing this resolver together with the entity and zoom.
    return com.google.android.libraries.navigation.internal.rn.h.a(this, entity, zoom);
  }

  @Override
  public final bl a(bg style, ep entity, int zoom) {
    // Derives the transform set from the entity's feature details, then resolves through the
    // four-argument overload.
    da transform = dd.a(er.a(entity.t()));
    return a(style, entity, transform, zoom);
  }

  @Override
  public final bl a(
      bg baseStyle, ep entity, da transform, int zoom) {
    final bq styleFragment;
    // Negative zooms are clamped, so zoom -3 resolves as zoom 0.
    zoom = Math.max(0, zoom);

    bk featureDetails = entity.t();

    // Reads the named style extension of the style.
    ap.h namedStyleExtension = ap.a(bt.e);
    // When the style carries no value for the named-style extension, the extension's default
    // instance is used instead.
    baseStyle.a(namedStyleExtension);
    Object namedStyleValue = baseStyle.v_2.a(namedStyleExtension.d);
    bs namedStyle =
        (bs) (namedStyleValue == null
            ? namedStyleExtension.b
            : namedStyleExtension.a(namedStyleValue));

    // If a named ID was provided, use that one first --- ignore other IDs.
    if (namedStyle.c != 0) {
      // The named id is looked up against the table's default style id (c.b()), and the resulting
      // raw id is resolved with the transforms. Every other id on the base style is ignored.
      styleFragment = a(
          c.a(namedStyle.c, c.b()).b, transform, c);

      b_4
          .a(featureDetails)
          .a(
              "Resolved named style id=%s to %s (transforms=%s)",
              namedStyle.c,
              styleFragment.b,
              transform);
    } else if ((baseStyle.b & 0x10) != 0) {
      // Then if a reference was provided, use that one second...
      styleFragment =
          a(
              a(entity, transform).b(baseStyle.g), entity, dd.a, c);

      // In this reference branch, sub-style g is taken from the entity's own top-level style and
      // then resolved again with dd.a in place of the computed transforms.
      b_4
          .a(featureDetails)
          .a(
              "Resolved sub style id=%s to %s (transforms=%s)",
              baseStyle.g,
              styleFragment.b,
              transform);
    } else if ((baseStyle.b & 0x4) != 0) {
      // An id was provided; it is rejected if it is restricted to another entity setting.
      if ((baseStyle.b & 0x8) != 0 && entity.i() != null) {
        // With bit 0x8 set, the id applies only to entity setting f. An entity whose settings
        // carry another id gets the empty style, and entities without settings skip this check.
        if (entity.i().a != baseStyle.f) return bq.a.a();
      }

      // Resolves through the entity's own settings when it has them, otherwise through the shared
      // table.
      styleFragment = a(baseStyle.e, entity, transform, c);
      // Logs only when the transforms mapped the id to a different one.
      if (baseStyle.e != styleFragment.b) {
        b_4
            .a(featureDetails)
            .a(
                "Resolved id=%s to %s (transforms=%s)",
                baseStyle.e, styleFragment.b, transform);
      }
    } else if ((baseStyle.b & 0x2) != 0) {
      // Bit 0x2 selects style d by index from the table entry chosen by entity.c().
      styleFragment =
          c.b(entity.c()).a(baseStyle.d);
    } else {
      // With no source bit set, the empty style is returned without evaluating zoom or feature
      // overrides.
      return bq.a.a();
    }

    // Evaluates the fragment at the clamped zoom before any feature-level override is applied.
    bl result = styleFragment.a(zoom);
    ap.h overrideExtension = ap.a(com.google.android.libraries.navigation.internal.aeq.d.b);
    featureDetails.a(overrideExtension);
    Object overrideValue = featureDetails.v_2.a(overrideExtension.d);
    // The transform override is applied only when bit 2 of the feature's override extension is
    // set; otherwise result is returned as evaluated.
    if ((((com.google.android.libraries.navigation.internal.aeq.a) (overrideValue == null
        ? overrideExtension.b
        : overrideExtension.a(overrideValue))).b & 2) != 0) {
      ap.h transformExtension = ap.a(com.google.android.libraries.navigation.internal.aeq.d.b);
      featureDetails.a(transformExtension);
      Object transformValue = featureDetails.v_2.a(transformExtension.d);
      com.google.android.libraries.navigation.internal.aeq.a transformOverride =
          (com.google.android.libraries.navigation.internal.aeq.a) (transformValue == null
              ? transformExtension.b
              : transformExtension.a(transformValue));
      // When the override has no d, aeq.b.a is used instead, so the patch step still runs with
      // that default's bits.
      result =
          a(
              transformOverride.d == null
                  ? com.google.android.libraries.navigation.internal.aeq.b.a
                  : transformOverride.d,
              result);
    }
    return result;
  }

  @Override
  public final bl a(bh style, ep entity, int zoom) {
    bk featureDetails = entity.t();
    zoom = Math.max(0, zoom);
    da transform = dd.a(er.a(featureDetails));
    ap.h namedStyleExtension = ap.a(bt.d);
    style.a(namedStyleExtension);
    Object namedStyleValue = style.v_2.a(namedStyleExtension.d);
    bs namedStyle =
        (bs) (namedStyleValue == null
            ? namedStyleExtension.b
            : namedStyleExtension.a(namedStyleValue));
    // Same clamping and priority as the bg overload, but with bh's bit layout: 0x2 marks a style
    // id and 0x1 a style index.
    if (namedStyle.c != 0) {
      return a(
              c.a(namedStyle.c, c.b()).b, transform, c)
          .a(zoom);
    } else if ((style.b_5 & 0x2) != 0) {
      return a(style.e, entity, transform, c).a(zoom);
    } else if ((style.b_5 & 0x1) != 0) {
      return c.b(entity.c()).a(style.d).a(zoom);
    } else {
      return bq.a.a();
    }
  }

  @Override
  public final bl a(ep entity, da transform, int zoomLevel) {
    zoomLevel = Math.max(0, zoomLevel);
    final bk proto = entity.t();

    // The entity's top-level style comes from its named id, its style id, or its index, in that
    // order.
    bq style = a(entity, transform);

    // A style id of -1 is not logged.
    if (style.b != -1) {
      b_4
          .a(proto)
          .a("Using top-level style with id=%d", style.b);
    }

    return style.a(zoomLevel);
  }

  /**
   * Applies a (possibly partial) transform override to the given base style.
   */
  private static bl a(
      com.google.android.libraries.navigation.internal.aeq.b override, bl baseStyle) {

    bl resolvedStyle;
    // Only a style for which p() holds has a body n to patch; any other style passes through
    // unchanged.
    if (baseStyle.p()) {
      bv builder = baseStyle.n.h();

      // Each override field is applied only if its presence bit is set, so a partial override
      // keeps the base values for the rest. For example, b_5 = 0x2 changes only what builder.a(d)
      // sets.
      if ((override.b_5 & 0x1) != 0) {
        builder.d(override.c);
      }
      if ((override.b_5 & 0x2) != 0) {
        builder.a(override.d);
      }

      // The patched body goes into the base style's builder, and a() builds the resulting style.
      bn copy = baseStyle.c();
      copy.l = builder.a();

      resolvedStyle = copy.a();
    } else {
      resolvedStyle = baseStyle;
    }
    return resolvedStyle;
  }

  /**
   * Resolves the top-level style of the given entity from its named style id, its style id or its
   * style index, in that order.
   *
   * @param entity the entity whose style is to be resolved
   * @return the style that applies to the given entity, or {@code bq.a} if none is given
   */
  private final bq a(ep entity, da transform) {
    final bk featureDetails;

    // Starts as bq.a, so an entity with no named id, no id bit 0x2000 and no index bit 0x1000 gets
    // the empty style.
    bq style = bq.a;

    featureDetails = entity.t();

    bs id = entity.u();
    if (id.c != 0) {
      style =
          a(
              c.a(id.c, c.b()).b, transform, c);

      b_4
          .a(featureDetails)
          .a("Resolved named style id=%s to %s (transforms=%s)", id.c, style.b, transform);
    } else if ((featureDetails.b_5 & 0x2000) != 0) {
      style =
          a(featureDetails.m, entity, transform, c);

      if (featureDetails.m != style.b) {
        b_4
            .a(featureDetails)
            .a("Resolved id=%s to %s (transforms=%s)", featureDetails.m, style.b, transform);
      }
    } else if ((featureDetails.b_5 & 0x1000) != 0) {
      style =
          c.b(entity.c()).a(featureDetails.l);
    }

    return style;
  }

  /**
   * Resolves the style with the given id, using the entity's style settings if it has any.
   */
  private static bq a(
      long id, ep entity, da transforms, gn styleTable) {
    // An entity with its own settings resolves through the static gn helpers, using the settings'
    // look d and settings e. Any other entity uses the shared table.
    final x.a override = entity.i();
    if (override != null) {
      return a(id, transforms, override.d, override.e);
    } else {
      final long rawId = styleTable.a(id, transforms);
      final bq style = styleTable.b(rawId);
      return style;
    }
  }

  /**
   * Applies the given transforms and settings to the style represented as the given raw id.
   */
  private static bq a(
      Long id, da transforms, bp look, ax settings) {
    // The id is first mapped through the transforms and settings, then the raw id is combined with
    // the look.
    long rawId = gn.a(id, transforms, settings);
    return gn.a(rawId, look);
  }

  /**
   * Applies the given transforms to the given style represented as the raw id.
   */
  private static bq a(Long id, da transforms, gn styleTable) {
    long instanceId =
        styleTable.a(id, transforms);
    return styleTable.b(instanceId);
  }

  @Override
  public final eb<Integer, Integer> a(ep entity) {
    // An entity without settings gets the empty kv.b map, cast to the requested generic type.
    if (entity.i() != null) {
      return entity.i().g;
    } else {
      return (eb<Integer, Integer>) (eb) kv.b;
    }
  }

  @Override
  public final com.google.android.libraries.navigation.internal.abb.g b(ep entity) {
    if (entity.i() != null) {
      return entity.i().f;
    } else {
      return com.google.android.libraries.navigation.internal.abb.g.a;
    }
  }

  /* package */ static final class b {
    private final gn a;
    private final int b;

    /**
     * Last entity seen; d and c hold its style id and transform id. They are recomputed only when
     * a different instance, compared by identity, is passed.
     */
    private ep e = null;

    private int d;
    private int c;

    b(gn table, int defaultStyleId) {
      this.a = table;
      this.b = defaultStyleId;
    }

    /** Returns the style ID for a given entity, falling back to the default style ID. */
    synchronized int a(ep entity) {
      // Passing the same instance again returns the cached values. Synchronization keeps the
      // entity and its two ids changing together.
      if (e != entity) {
        e = entity;
        a();
      }

      return d;
    }

    /**
     * Returns the transform ID for a given entity; or -1 if none exists.
     */
    synchronized int b(ep entity) {
      if (e != entity) {
        e = entity;
        a();
      }

      return c;
    }

    private void a() {
      av.a(e);
      bs id = e.u();
      bk featureDetails = e.t();

      // With no named id, X() supplies the style id, and a -1 from either path falls back to
      // default b. For example, named id 7 gives d = b, while named id 0 with X() = 12 gives d =
      // 12.
      d = id.c == 0 ? e.X() : -1;
      if (d == -1) {
        d = b;
      }

      da transform = dd.a(er.a(featureDetails));

      // Compute the transform ID.
      long id0 = -1;
      // For a named id, the transform id is field b of the table entry for (named id, d). With id
      // bit 0x2000 and entity settings, it is computed by gn.a. Otherwise it stays -1.
      if (id.c != 0) {
        id0 = a.a(id.c, d).b;
      } else if ((featureDetails.b_5 & 0x2000) != 0) {
        final x.a override = e.i();
        if (override != null) {
          id0 = gn.a(featureDetails.m, transform, override.e);
        }
      }
      // Narrowed to int; -1 stays -1 and tells cs that no transform applies.
      c = (int) id0;
    }
  }

  /**
   * Per-table predicate set that maps each entity's raw style id to a cached cq.
   */
  private static final class a implements com.google.android.libraries.navigation.internal.rn.g {
    private final gn c;
    private final cq d;
    private final SparseArray<cq> e;
    private final b b;
    private final int a;

    a(gn styleTable) {
      // Default style id; its predicate is built once up front and also stored in the cache.
      this.a = styleTable.b();
      this.b = new b(styleTable, a);
      this.c = styleTable;
      this.d = a(styleTable, a, b);

      e = new SparseArray<>(3);
      e.put(a, d);
    }

    @Override
    public boolean a(ep entity, m filterSpec) {
      // Picks the predicate for the entity's style id, then lets that predicate decide the match.
      return a(b.a(entity)).a(entity, filterSpec);
    }

    private cq a(int rawStyleId) {
      // Both the default id and -1 map straight to the prebuilt default predicate.
      if (rawStyleId == a || rawStyleId == -1) {
        return d;
      }

      cq cached = e.get(rawStyleId);
      // A missing id gets its predicate built once and cached. The SparseArray starts with
      // capacity 3 and grows as needed.
      if (cached == null) {
        cached = a(c, rawStyleId, b);
        e.put(rawStyleId, cached);
      }
      return cached;
    }

    private static cq a(
        gn table, int rawStyleId, b tracker) {
      f styleFilter = table.a(rawStyleId);
      // When the table has no filter for this id, cr checks only the feature's own style.
      // Otherwise cs also tries the tracker's transform id.
      if (styleFilter == null) {
        return new cr();
      } else {
        return new cs(tracker, styleFilter);
      }
    }
  }
}
