// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.qb;

public class a {
    public <R> R i() { return null; }
    public <R> R j() { return null; }
    public <R> R k() { return null; }
    public <R> R l() { return null; }
    public <R> R m() { return null; }
    public <R> R n() { return null; }
    public <R> R q() { return null; }
}
