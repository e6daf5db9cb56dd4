// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.recovery.crashloop;

public class DefaultCrashCountPolicy extends CrashCountPolicy {
    public DefaultCrashCountPolicy(int count, int maxLen) {
        super(count, maxLen, (byte) 0);
    }
}
