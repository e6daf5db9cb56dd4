/*
 * Declares a single operation: given an ae that maps an h to its df, load returns a w of df.
 */
package com.google.android.libraries.navigation.internal.providers;

import com.google.android.libraries.navigation.internal.aab.ae;
import com.google.android.libraries.navigation.internal.adm.df;
import com.google.android.libraries.navigation.internal.iy.h;
import com.google.android.libraries.navigation.internal.jb.w;

public interface TileSource {

  w<df> load(ae<h, df> pointerProvider);
}
