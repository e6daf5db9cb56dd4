/*
 * A side item: an icon style a() and a position b().
 */
package com.google.android.libraries.navigation.internal.dp;

public abstract class bb {
    abstract com.google.android.libraries.navigation.internal.qe.bb a();

    abstract com.google.android.libraries.navigation.internal.aew.ag.c.b.b_2 b();
}
