// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class a extends ap<Object> {
    public static final a a = new a();
}
