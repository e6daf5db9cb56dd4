/*
 * resolveSource asks a TileSource to load with the method reference h::u, which maps each h to its
 * df.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.adm.df;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.iy.j;

public class TileSourceHelper {

  static j<df> resolveSource(TileSource tileSource) {
    return tileSource.load(h::u);
  }
}
