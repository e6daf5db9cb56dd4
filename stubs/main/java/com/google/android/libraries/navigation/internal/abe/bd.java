// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import java.util.concurrent.ScheduledFuture;

public interface bd<V> extends bb<V>, ScheduledFuture<V> {
}
