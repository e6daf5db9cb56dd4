/*
 * Builds tiles (aq) for label entities, and the base-style tile for a provider. An entity that is
 * not visible per g().d(), or is spotlight-highlighted, comes back wrapped as it is. Any other
 * entity goes to one of two ch builders, with the plainer one chosen by the private a(ep) check.
 * a() assembles a feature proto with a range from the model, a center-justified copy of the base
 * style and a highlight flag, then wraps the built entity. Style state arrives per call through cm
 * instead of being held here.
 */
package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.ael.a;
import com.google.android.libraries.navigation.internal.ael.bg;
import com.google.android.libraries.navigation.internal.ael.bh;
import com.google.android.libraries.navigation.internal.ael.bk;
import com.google.android.libraries.navigation.internal.ael.bo;
import com.google.android.libraries.navigation.internal.aen.ak;
import com.google.android.libraries.navigation.internal.aen.u;
import com.google.android.libraries.navigation.internal.aeq.h;
import com.google.android.libraries.navigation.internal.afw.ap;
import com.google.android.libraries.navigation.internal.qe.aq;
import com.google.android.libraries.navigation.internal.qg.m;
import com.google.android.libraries.navigation.internal.qg.q;
import com.google.android.libraries.navigation.internal.labels.cv;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.labels.et;
import com.google.android.libraries.navigation.internal.rw.ar;

/**
 * Class responsible for building tiles for entities. It does not manage any state regarding the
 * style; the state is passed in as a parameter.
 */
final class cp {

  private final ch c;
  private final y a_6;
  private final bg b_4;

  public cp(ch owner, y model, bg baseStyle) {
    this.c = owner;
    this.a_6 = model;

    this.b_4 = baseStyle;
  }

  /**
   * Returns a styled tile for the given entity, using the entity itself when it is not visible or
   * is highlighted by spotlight.
   */
  public final aq a(
      final ep entity, final cm styleState, ak.a mapType) {

    // Every map type except ROADMAP_SATELLITE uses the map id. The night flag comes from the
    // rendering settings ar gives for the map type.
    final boolean useMapId = mapType != ak.a.ROADMAP_SATELLITE;
    boolean isNightMode = ar.a(mapType).z;

    // An area or volume entity passes true here and false for the last flag below, so those two
    // booleans always differ.
    boolean isAreaOrVolume = ch.access$5100(entity);

    // A visible entity falls through unless it is spotlight-highlighted; an invisible one returns
    // at once.
    if (entity.g().d()) {
      if (entity.aa() == u.GMM_SPOTLIGHT_HIGHLIGHTING) {
        return new aq(entity, true);
      }
    } else {
      return new aq(entity, true);
    }
    if (a(entity)) {
      return ch.a(c, entity, a_6, !isAreaOrVolume);
    } else {
      return ch.a(
          c,
          entity,
          useMapId,
          isNightMode,
          a_6,
          styleState,
          isAreaOrVolume,
          !isAreaOrVolume);
    }
  }

  /**
   * Returns the tile for the base style, or {@code ch.b_4} if there is no base style.
   */
  public final aq a() {
    // Without a base style, the shared ch.b_4 tile is returned.
    if (b_4 == null) {
      return ch.b_4;
    }
    final bk.a tileCriteria = (bk.a) bk.a_7.o();

    final a.b tileStyle = (a.b) a.a_7.o();

    com.google.android.libraries.navigation.internal.ael.b rangeOverride = q.a(a_6);
    // Before each group of direct field writes on b_4, p() runs if z() is false. Each write also
    // sets its presence bit in b or b_5.
    if (!tileStyle.b_4.z()) {
      tileStyle.p();
    }
    a tileStyle2 = (a) tileStyle.b_4;
    rangeOverride.getClass();
    tileStyle2.c = rangeOverride;
    // Presence bit 1 marks the range field c.
    tileStyle2.b |= 1;

    if (!tileCriteria.b_4.z()) {
      tileCriteria.p();
    }
    bk tileCriteria2 = (bk) tileCriteria.b_4;
    a builtStyle = (a) tileStyle.n();
    builtStyle.getClass();
    tileCriteria2.e = builtStyle;
    // Bit 8 marks the embedded style e; bit 64 below marks h = 1.
    tileCriteria2.b_5 |= 8;

    if (!tileCriteria.b_4.z()) {
      tileCriteria.p();
    }

    bk tileCriteria3 = (bk) tileCriteria.b_4;
    tileCriteria3.b_5 |= 64;
    tileCriteria3.h = 1;

    final bh.a style = ((bh.a) bh.a_7.o()).a(b_4);
    bh.b justification = bh.b.CENTER_JUSTIFY;
    if (!style.b_4.z()) {
      style.p();
    }
    bh labelStyle = (bh) style.b_4;
    // Justification is stored as the enum's numeric value d, with presence bit 4.
    labelStyle.f = justification.d;
    labelStyle.b_5 |= 4;

    if (!tileCriteria.b_4.z()) {
      tileCriteria.p();
    }

    bh builtLabelStyle = (bh) style.n();
    builtLabelStyle.getClass();
    tileCriteria3 = (bk) tileCriteria.b_4;
    tileCriteria3.c_3 = builtLabelStyle;
    tileCriteria3.b_5 |= 1;

    // m.a receives the criteria builder, and the builder it returns is used for the remaining
    // steps.
    final bk.a tileCriteria4 = m.a(tileCriteria);

    final ap.h tag = com.google.android.libraries.navigation.internal.aeq.d.a_6;
    final h.a highlightStyle;
    highlightStyle = (h.a) h.a.o();
    if (!highlightStyle.b_4.z()) {
      highlightStyle.p();
    }
    h highlight = (h) highlightStyle.b_4;
    // Sets j = true with presence bit 0x80, then attaches the highlight under extension tag
    // aeq.d.a_6.
    highlight.b |= 0x80;
    highlight.j = true;
    tileCriteria4.b(tag, (h) highlightStyle.n());

    // The built feature, two values from ch.a(c) and a cv made from the model go to et.a. The same
    // true flag is used for the entity-as-is tiles above.
    return new aq(
        et.a(
            (bk) tileCriteria4.n(),
            ch.a(c).c(),
            ch.a(c).c.a(),
            cv.a(com.google.android.libraries.navigation.internal.rw.b.a(a_6), null)),
        true);
  }

  private boolean a(ep entity) {
    // Takes the plain path when both ch.d(c) and entity.L() hold, or when bit 4 of the feature's
    // m.a extension is set.
    if (ch.d(c) && entity.L()) {
      return true;
    }

    if ((m.a((bo) entity.t()).b & 4) != 0) {
      return true;
    }

    return false;
  }
}
