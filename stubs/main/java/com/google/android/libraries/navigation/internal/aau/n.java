// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aau;

public class n {
    public enum a {
        ANR, JAVA_BG_CRASH, JAVA_CRASH, JAVA_FG_CRASH;
    }
}
