package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.labels.ep;
import com.google.android.libraries.navigation.internal.rw.f;

/**
 * A style filter that does not handle transforms.
 */
/* package */ final class cr implements cq {
  @Override
  public boolean a(ep entity, m filterSpec) {
    // Only the entity's own q is matched against the spec. Transforms are never consulted.
    return f.a(entity.t().q, filterSpec);
  }
}
