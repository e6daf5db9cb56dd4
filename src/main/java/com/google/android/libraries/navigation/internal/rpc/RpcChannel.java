package com.google.android.libraries.navigation.internal.rpc;

import com.google.android.libraries.navigation.internal.abe.bb;
import com.google.android.libraries.navigation.internal.afw.cj;
import com.google.android.libraries.navigation.internal.jl.n;
import com.google.android.libraries.navigation.internal.ju.ad;

/**
 * Interface for sending requests and receiving responses for a given rpc.
 */
public interface RpcChannel<S extends cj> {

  /**
   * Sends the request with the given headers and returns a future for the response.
   */
  bb<S> send(ad headers, n metadata);
}
