package com.google.android.libraries.navigation.internal.routedecoration;

import com.google.android.libraries.navigation.internal.qe.j;

import java.util.List;

/** Turns tile requests into jobs. */
public interface TileLoader extends TileRequestVisitor<j> {
  /** Dispatches the request to the matching visit method of this loader. */
  j load(TileRequest request, int tag);

  /**
   * RouteTileLoader implements this by resetting its job factory.
   */
  void clear();

  /**
   * Jobs are handed on in list order.
   */
  void submit(List<j> jobs);
}
