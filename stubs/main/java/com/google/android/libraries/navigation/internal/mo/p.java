// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.mo;

public class p {
    public static final p FLUSH_ON_EXPERIMENTS_CHANGED = null;
    public static final p PERIODIC_FLUSH = null;
    public Object e;
}
