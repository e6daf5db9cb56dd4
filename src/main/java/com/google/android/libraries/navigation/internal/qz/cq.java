package com.google.android.libraries.navigation.internal.qz;

import com.google.android.libraries.navigation.internal.ael.m;
import com.google.android.libraries.navigation.internal.labels.ep;

/**
 * Predicate that defines whether an entity matches a certain style filter.
 */
/* package */ interface cq {
  /**
   * Returns whether the entity's style satisfies the filter spec.
   */
  boolean a(ep entity, m filterSpec);
}
