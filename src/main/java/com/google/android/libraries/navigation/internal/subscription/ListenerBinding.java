/*
 * Pairs a listener with the SubscriptionSource it registered. SubscriptionRegistry stores these
 * pairs per subscription key, and each pair forwards style and transform-map queries to its
 * source.
 */
package com.google.android.libraries.navigation.internal.subscription;

import com.google.android.libraries.navigation.internal.aad.eb;
import com.google.android.libraries.navigation.internal.aid.da;
import com.google.android.libraries.navigation.internal.ro.n;
import com.google.android.libraries.navigation.internal.rw.bx;

import java.util.Arrays;

final class ListenerBinding {
  public final n listener;
  private final SubscriptionSource source;
  @Override
  public final int hashCode() {
    // Hashing and equals both use the listener and the source, so removing a freshly built binding
    // matches the stored one.
    return Arrays.hashCode(new Object[]{ listener, source });
  }
  public final bx getStyle() {
    return source.getStyle();
  }
  public final eb<Long, da> getTransformMap() {
    return source.getTransformMap();
  }
  public ListenerBinding(n listener, SubscriptionSource source) {
    this.listener = listener;
    this.source = source;
  }
  @Override
  public final boolean equals(Object ptr) {
    if (!(ptr instanceof ListenerBinding)) {
      return false;
    }
    ListenerBinding other = (ListenerBinding) ptr;
    return other.source.equals(source)
        && other.listener.equals(listener);
  }
}
