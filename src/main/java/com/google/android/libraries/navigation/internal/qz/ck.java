package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.geo.mapcore.api.model.j;
import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aab.au;
import com.google.android.libraries.navigation.internal.labels.ep;

/**
 * An entity filter that accepts an entity only if the value that {@link ch} computes for it equals
 * the given one.
 */
final class ck implements au {
  private final y a;

  ck(y model) {
    this.a = model;
  }

  @Override
  public boolean a(Object entity) {
    ep label = (ep) entity;
    // Null and the two cases below are rejected before ch.a_6 is overwritten, so they never change
    // the shared value.
    if (label == null) {
      return false;
    }
    if (j.a(label.e())) {
      return false;
    }
    if (label.ah()) {
      return false;
    }
    // ch.b writes the entity's value into the shared ch.a_6, which is then compared.
    ch.b(label, ch.a_6);
    return ch.a_6.equals(a);
  }
}
