package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.rw.f;

/**
 * A style filter that handles both style and transform for an entity.
 */
/* package */ final class cs implements cq {
  private final co.b a;
  private final f b;

  cs(co.b tracker, f table) {
    this.a = tracker;
    this.b = table;
  }

  @Override
  public boolean a(ep entity, m filterSpec) {
    if (f.a(entity.t().q, filterSpec)) {
      // If spec directly matches style, then we're good, and no need to check transforms.
      return true;
    }

    // The transform id comes from the shared tracker, which recomputes only when the entity
    // changes.
    int transformId = a.b(entity);
    if (transformId == -1) {
      // If there's no transform that applies, but we already know spec doesn't match, we can give up.
      return false;
    }

    // Otherwise the spec is matched against q through the table for that transform.
    return b.a(transformId, entity.t().q, filterSpec);
  }
}
