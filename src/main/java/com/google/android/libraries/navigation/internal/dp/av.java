/*
 * Read side of au: getters for the values that builder collects, with one getter per au setter
 * grouped by type. No setters exist here, so an av is read only once au.a() has produced it.
 */
package com.google.android.libraries.navigation.internal.dp;

import com.google.android.libraries.navigation.internal.aew.df;

abstract class av {
    abstract int a();

    abstract int b();

    abstract j c();

    abstract i d();

    abstract l e();

    abstract com.google.android.libraries.navigation.internal.qe.bb f();

    abstract com.google.android.libraries.navigation.internal.qe.bb g();

    abstract com.google.android.libraries.navigation.internal.qe.bb h();

    abstract com.google.android.libraries.navigation.internal.ael.bg i();

    abstract com.google.android.libraries.navigation.internal.ael.bg j();

    abstract df.d k();

    abstract String l();

    /**
     * The eight boolean getters, m() through t(), match au's eight boolean setters a() through h()
     * by count.
     */
    abstract boolean m();

    abstract boolean n();

    abstract boolean o();

    abstract boolean p();

    abstract boolean q();

    abstract boolean r();

    abstract boolean s();

    abstract boolean t();
}
