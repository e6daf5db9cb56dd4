/*
 * Eases a float value toward a target, one frame at a time. setTarget sets the goal, update moves
 * value by a share of the remaining difference that grows with elapsed time, and isSettled tells
 * callers when frames can stop.
 */
package com.google.android.libraries.navigation.internal.camera;

import com.google.android.libraries.navigation.internal.kl.p;

final class ValueSmoother {
    private static final long CAP_ELAPSED_TIME_MS = 40;
    private static final int DEFAULT_ELAPSED_TIME_MS = 16;
    private static final float TARGET_REACHED_DIFF = 0.05f;
    private static final float SETTLED_DIFF = 0.0001f;
    private static final float SMOOTHNESS = 10;
    /**
     * Both start at -1, and setTarget jumps value straight to the first target.
     */
    private float targetValue = -1;
    private long lastTime;
    public float value = -1;

    /**
     * Within 0.05 of the target it snaps exactly to it; otherwise it moves the given fraction of
     * the difference.
     */
    private static float interpolate(float current, float target, float timeMultiplier) {
        float diff = p.d(target - current);
        if (Math.abs(diff) <= TARGET_REACHED_DIFF) {
            return target;
        }
        return p.c(current + diff * timeMultiplier);
    }

    /**
     * The first call assumes 16, a backwards or repeated time gives 0, and gaps are capped at 40
     * so a long pause does not cause a jump.
     */
    private final long getElapsed(long currentTime) {
        if (this.lastTime == 0) {
            return DEFAULT_ELAPSED_TIME_MS;
        }
        long elapsed = currentTime - this.lastTime;
        if (elapsed <= 0) {
            return 0;
        }
        return Math.min(elapsed, CAP_ELAPSED_TIME_MS);
    }

    public final void setTarget(float newTarget) {
        this.targetValue = p.c(newTarget);
        if (this.value == -1 || this.lastTime == 0) {
            this.value = newTarget;
        }
    }

    /**
     * A 16 ms frame moves 0.016 * 10 = 0.16 of the remaining difference. Settled calls only
     * refresh lastTime, so the next real step does not see a stale gap.
     */
    public final void update(long currentTime) {
        if (isSettled()) {
            this.lastTime = currentTime;
            return;
        }
        float delta = getElapsed(currentTime) / 1000.0f;
        this.lastTime = currentTime;
        this.value = interpolate(this.value, this.targetValue, delta * SMOOTHNESS);
    }

    /**
     * The threshold is far tighter than interpolate's 0.05 snap, so a value counts as settled only
     * once it has snapped.
     */
    public final boolean isSettled() {
        float diff = this.value - this.targetValue;
        return Math.abs(diff) < SETTLED_DIFF;
    }
}
