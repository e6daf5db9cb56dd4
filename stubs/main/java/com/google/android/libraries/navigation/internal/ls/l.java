// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ls;

import com.google.android.libraries.navigation.internal.lq.j;
import com.google.android.libraries.navigation.internal.pj.br;
import com.google.android.libraries.navigation.internal.pj.db;
import com.google.android.libraries.navigation.internal.pn.y;
import com.google.android.libraries.navigation.internal.ps.ad;
import com.google.android.libraries.navigation.internal.ps.ag;
import com.google.android.libraries.navigation.internal.ps.w;

public abstract class l<T> {
    abstract int a();
    abstract int b();
    abstract br<T, ad> c();
    abstract br<T, ad> d();
    abstract br<T, Boolean> e();
    abstract br<T, Boolean> f();
    abstract br<T, Boolean> g();
    abstract db<T, j> h();
    abstract y<T> i();
    abstract y<T> j();
    abstract y<T> k();
    abstract y<T> l();
    abstract y<T> m();
    abstract w n();
    abstract w o();
    abstract w p();
    abstract w q();
    abstract w r();
    abstract ag s();
    abstract Boolean t();
    abstract boolean u();
    abstract boolean v();
}
