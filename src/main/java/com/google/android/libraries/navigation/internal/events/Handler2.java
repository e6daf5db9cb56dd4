/*
 * Declares a receiver with one handle overload per argument type, j or k, chosen at compile time.
 */
package com.google.android.libraries.navigation.internal.events;

import com.google.android.libraries.navigation.internal.ado.j;
import com.google.android.libraries.navigation.internal.ado.k;

/**
 * A Handler receives routing events.
 */
public interface Handler2 {

  void handle(j event);
  void handle(k event);

}
