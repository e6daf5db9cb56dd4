/*
 * Wraps a subscription so that ordering, equality and hashing depend only on its field f. The
 * counted collections in SubscriptionRegistry therefore treat subscriptions with equal f as one
 * element.
 */
package com.google.android.libraries.navigation.internal.subscription;

import com.google.android.libraries.navigation.internal.abb.m;
import com.google.android.libraries.navigation.internal.ael.cs;

final class SubscriptionEntry implements Comparable<SubscriptionEntry> {
  public final cs subscription;
  private int compareKeys(SubscriptionEntry other) {
    return m.a(subscription.f, other.subscription.f);
  }
  @Override
  public final int compareTo(SubscriptionEntry other) {
    return compareKeys(other);
  }
  @Override
  public final int hashCode() {
    // Folds the 64-bit f into 32 bits the way Long.hashCode does, consistent with equals.
    return (int) (subscription.f ^ (subscription.f >>> 32));
  }
  SubscriptionEntry(cs subscription) {
    this.subscription = subscription;
  }
  @Override
  public final boolean equals(Object ptr) {
    if (!(ptr instanceof SubscriptionEntry)) {
      return false;
    }
    SubscriptionEntry other = (SubscriptionEntry) ptr;
    return other.subscription.f == subscription.f;
  }
}
