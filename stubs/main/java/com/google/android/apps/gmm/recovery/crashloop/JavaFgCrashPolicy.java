// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.recovery.crashloop;

public class JavaFgCrashPolicy implements JavaCrashLoop.CrashLoopPolicy {
    public JavaFgCrashPolicy() { }
}
