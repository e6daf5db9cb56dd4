// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.frame;

public interface FrameRegulator {
    void ensureScheduled();
    long getFrameRate();
    boolean hasPendingFrame();
    boolean isPaused();
    void markIdle();
    void markStopped();
    void requestFrame();
    void setFrameRate(long p0);
    void startRegulating();
    void stopRegulating();
}
