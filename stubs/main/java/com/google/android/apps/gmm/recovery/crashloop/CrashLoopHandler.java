// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.recovery.crashloop;

public interface CrashLoopHandler {
    void reset(android.content.Context p0);
}
