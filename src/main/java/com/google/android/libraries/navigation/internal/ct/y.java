/*
 * Receiver that r's tile and vertex callbacks notify, on r's executor, with an incident and its
 * bitmap value.
 */
package com.google.android.libraries.navigation.internal.ct;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.aew.ax;

public interface y {
  void a(ax incident, ap<com.google.android.libraries.navigation.internal.lx.f> mainThreadBitmap);
}
