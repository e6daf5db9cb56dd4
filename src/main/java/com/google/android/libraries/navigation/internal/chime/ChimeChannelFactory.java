/*
 * Static helpers that turn an environment value into a java.net.URL and then build a j from that
 * URL together with its config, client factory, timer and callback. createChannel takes an already
 * parsed URL, such as the one parseUrl returns.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ik.b;
import com.google.android.libraries.navigation.internal.ix.j;
import com.google.android.libraries.navigation.internal.ix.k;
import com.google.android.libraries.navigation.internal.ke.d;
import com.google.android.libraries.navigation.internal.kl.n;
import com.google.android.libraries.navigation.internal.xe.a;

import java.net.MalformedURLException;
import java.net.URL;

public class ChimeChannelFactory {

  /**
   * Creates a {@link j} for the given Chime server URL.
   *
   * @param serverUrl Chime server URL
   */
  static j createChannel(
      k config,
      ap<k> configSupplier,
      b clientFactory,
      d timer,
      URL serverUrl,
      Runnable responseCallback) {
    // The same URL reaches j twice: directly, and wrapped in a ChimeUrlSource whose b() returns it
    // unchanged.
    ChimeUrlSource urlSource = new ChimeUrlSource(serverUrl);
    // config is passed through configSupplier.a before j receives it.
    return new j(
        serverUrl,
        configSupplier.a(config),
        clientFactory,
        timer,
        responseCallback,
        urlSource);
  }

  /**
   * Creates and returns a Chime server URL.
   */
  static URL parseUrl(a environment) {
    try {
      // environment.c must hold a complete URL string with a known protocol; otherwise the URL
      // constructor throws MalformedURLException.
      return new URL(environment.c);
    } catch (MalformedURLException e) {
      // The checked exception goes to n.a with a message and is then rethrown as an unchecked
      // RuntimeException, so this method never returns null.
      n.a("Chime server URL is malformed", e);
      throw new RuntimeException(e);
    }
  }
}
