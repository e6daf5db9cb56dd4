/*
 * Chained builder for av: each setter returns an au so calls can be strung together, and a()
 * produces the av. Setters overload a() by parameter type, and the counts per type match av's
 * getters: two ints, three bb styles, two bg entries and eight booleans.
 */
package com.google.android.libraries.navigation.internal.dp;

import com.google.android.libraries.navigation.internal.aew.df;

abstract class au {
    abstract au a(int value);

    abstract au a(com.google.android.libraries.navigation.internal.ael.bg entry);

    abstract au a(df.d value);

    abstract au a(i value);

    abstract au a(j value);

    abstract au a(l value);

    abstract au a(com.google.android.libraries.navigation.internal.qe.bb style);

    abstract au a(String text);

    abstract au a(boolean enabled);

    /**
     * Ends the chain and returns the built value.
     */
    abstract av a();

    abstract au b(int value);

    abstract au b(com.google.android.libraries.navigation.internal.ael.bg entry);

    abstract au b(com.google.android.libraries.navigation.internal.qe.bb style);

    abstract au b(boolean enabled);

    abstract au c(com.google.android.libraries.navigation.internal.qe.bb style);

    abstract au c(boolean enabled);

    abstract au d(boolean enabled);

    abstract au e(boolean enabled);

    abstract au f(boolean enabled);

    abstract au g(boolean enabled);

    abstract au h(boolean enabled);
}
