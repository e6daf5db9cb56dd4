/*
 * Wraps one fixed URL and returns the same reference from b() on every call.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.ix.a;

import java.net.URL;

final class ChimeUrlSource implements a {
  private final URL url;

  @Override
  public final URL b() {
    return url;
  }

  ChimeUrlSource(URL url) {
    this.url = url;
  }
}
