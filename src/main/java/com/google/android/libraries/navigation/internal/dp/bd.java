package com.google.android.libraries.navigation.internal.dp;

import com.google.android.libraries.navigation.internal.aab.cd;

/**
 * Creates an ay from a supplier of bf; bc's constructor has that shape.
 */
public interface bd {
    ay a(cd<bf> resources);
}
