/*
 * Produces a j on each a() call by reading all six inputs from their a holders and passing them to
 * ChimeChannelFactory.createChannel. Nothing is cached here: every call re-reads each holder,
 * builds a new channel, and returns the result of passing it through g.b. Instances come only from
 * create, because the constructor is private.
 */
package com.google.android.libraries.navigation.internal.chime;

import com.google.android.libraries.navigation.internal.aab.ap;
import com.google.android.libraries.navigation.internal.ahj.g;
import com.google.android.libraries.navigation.internal.aig.a;
import com.google.android.libraries.navigation.internal.ik.b;
import com.google.android.libraries.navigation.internal.ix.j;
import com.google.android.libraries.navigation.internal.ix.k;
import com.google.android.libraries.navigation.internal.ke.d;

import java.net.URL;

public final class ChimeChannelProvider implements com.google.android.libraries.navigation.internal.ahj.f {
  /**
   * Each of these fields is read once per a() call, inside createChannel, in the order they are
   * declared.
   */
  private final a<k> config;
  private final a<ap<k>> configSupplier;
  private final a<b> clientFactory;
  private final a<d> timer;
  private final a<URL> serverUrl;
  private final a<Runnable> callback;

  /**
   * Returns Object to satisfy ahj.f; the value built is a j.
   */
  @Override
  public final Object a() {
    return this.createChannel();
  }

  public static ChimeChannelProvider create(
      a<k> config,
      a<ap<k>> configSupplier,
      a<b> clientFactory,
      a<d> timer,
      a<URL> serverUrl,
      a<Runnable> callback) {
    return new ChimeChannelProvider(
        config,
        configSupplier,
        clientFactory,
        timer,
        serverUrl,
        callback);
  }

  private static j newChannel(
      k config,
      ap<k> configSupplier,
      b clientFactory,
      d timer,
      URL serverUrl,
      Runnable callback) {
    return g.b(
        ChimeChannelFactory.createChannel(
            config, configSupplier, clientFactory, timer, serverUrl, callback));
  }

  private j createChannel() {
    // Java evaluates these arguments left to right, so every holder is queried in this order
    // before any channel is built. If one of them throws, no channel is created.
    return newChannel(
        this.config.a(),
        this.configSupplier.a(),
        this.clientFactory.a(),
        this.timer.a(),
        this.serverUrl.a(),
        this.callback.a());
  }

  private ChimeChannelProvider(
      a<k> config,
      a<ap<k>> configSupplier,
      a<b> clientFactory,
      a<d> timer,
      a<URL> serverUrl,
      a<Runnable> callback) {
    this.config = config;
    this.configSupplier = configSupplier;
    this.clientFactory = clientFactory;
    this.timer = timer;
    this.serverUrl = serverUrl;
    this.callback = callback;
  }
}
