// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.br;

public class h extends com.google.android.libraries.navigation.internal.in.a {
}
