// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.dp;

import com.google.android.libraries.navigation.internal.aew.df;

// The builder of av that am starts with new d().
public class d extends au {
    public d() {
    }
    au a(int value) { return this; }
    au a(com.google.android.libraries.navigation.internal.ael.bg entry) { return this; }
    au a(df.d value) { return this; }
    au a(i value) { return this; }
    au a(j value) { return this; }
    au a(l value) { return this; }
    au a(com.google.android.libraries.navigation.internal.qe.bb style) { return this; }
    au a(String text) { return this; }
    au a(boolean enabled) { return this; }
    av a() { return null; }
    au b(int value) { return this; }
    au b(com.google.android.libraries.navigation.internal.ael.bg entry) { return this; }
    au b(com.google.android.libraries.navigation.internal.qe.bb style) { return this; }
    au b(boolean enabled) { return this; }
    au c(com.google.android.libraries.navigation.internal.qe.bb style) { return this; }
    au c(boolean enabled) { return this; }
    au d(boolean enabled) { return this; }
    au e(boolean enabled) { return this; }
    au f(boolean enabled) { return this; }
    au g(boolean enabled) { return this; }
    au h(boolean enabled) { return this; }
}
