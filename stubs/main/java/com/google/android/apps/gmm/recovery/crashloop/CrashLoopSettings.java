// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.recovery.crashloop;

public enum CrashLoopSettings {
    ANR, JAVA_BG_CRASH, JAVA_FG_CRASH;
}
