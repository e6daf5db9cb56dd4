// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.apps.gmm.location.navigation;

public class NativeBackgroundExecutor {
    public long nativePointer;
    public NativeBackgroundExecutor(Object p0) { }
    public void cancel() { }
    public void destroy() { }
    public void runPending() { }
}
