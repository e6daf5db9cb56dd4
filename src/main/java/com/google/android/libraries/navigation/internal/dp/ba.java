/*
 * Chained builder for bb, setting position and icon before a() builds it.
 */
package com.google.android.libraries.navigation.internal.dp;

abstract class ba {
    abstract ba a(com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2 position);

    abstract ba a(com.google.android.libraries.navigation.internal.qe.bb icon);

    abstract bb a();
}
