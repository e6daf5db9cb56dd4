/*
 * Paces rendering by posting itself as a Choreographer frame callback. On each vsync it either
 * reposts to keep waiting, or ends the wait once the current frame rate's period, less 3 ms, has
 * passed since the last ended wait and the RegulatorCallback reports it is not busy. requestFrame
 * and ensureScheduled post the first callback, and a flag stops scheduleFrame from posting again
 * while one is outstanding. startRegulating and stopRegulating switch whether ensureScheduled
 * posts. markIdle and markStopped set a state that doFrame turns into the hasPendingFrame answer,
 * and instances given no Choreographer share one from a lazily started looper thread.
 */
package com.google.android.libraries.navigation.internal.frame;

import android.os.Looper;
import android.view.Choreographer;

import com.google.android.libraries.geo.mapcore.api.model.y;
import com.google.android.libraries.navigation.internal.aaf.g;
import com.google.android.libraries.navigation.internal.metrics.as;
import com.google.android.libraries.navigation.internal.mo.o;
import com.google.android.libraries.navigation.internal.qn.w;

import java.util.concurrent.TimeUnit;

/**
 * Regulates rendering by posting {@link Choreographer} frame callbacks at the configured frame
 * rate.
 */
public class FrameRateRegulator implements Choreographer.FrameCallback, FrameRegulator {
  private static final g LOGGER = g.a("com/google/android/libraries/navigation/internal/qj/a");
  private static final ChoreographerThread CHOREOGRAPHER_THREAD = new ChoreographerThread();
  /**
   * Runs its own Looper so that Choreographer.getInstance, which binds to the calling thread's
   * looper, can be obtained off the main thread; one static instance serves every regulator built
   * without a Choreographer.
   */
  private static final class ChoreographerThread extends Thread {
    private Choreographer choreographer = null;
    public ChoreographerThread() {
      super("ChoreographerThread");
    }
    /**
     * Starts the thread on first use and blocks until run has published the Choreographer. wait
     * releases this monitor so that run can enter its synchronized block, and interrupts are
     * swallowed so the loop keeps waiting.
     */
    public final synchronized Choreographer getChoreographer() {
      if (getState() == State.NEW) {
        start();
      }
      while (choreographer == null) {
        try {
          wait();
        } catch (InterruptedException ignore) {
        }
      }
      return choreographer;
    }
    @Override
    public final void run() {
      // Looper.prepare must precede Choreographer.getInstance, and Looper.loop blocks for the
      // thread's whole life, so the notify has to happen between them.
      Looper.prepare();
      synchronized (this) {
        this.choreographer = Choreographer.getInstance();
        notifyAll();
      }
      Looper.loop();
    }
  }
  /**
   * Values set by markIdle and markStopped and replaced with STATE_RUNNING by doFrame whenever a
   * wait ends.
   */
  private static final class FrameState {
    public static final int STATE_IDLE = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_STOPPED = 3;
    private static final int[] VALUES = new int[]{
        STATE_IDLE,
        STATE_RUNNING,
        STATE_STOPPED
    };
  }
  public interface RegulatorCallback {
    boolean isBusy();
    void onRegulationChanged(boolean shouldRegulate);
    void onFrameStopped();
  }
  private volatile long frameRate;
  /** Frame duration in milliseconds. */
  private volatile long framePeriodMillis;
  private final com.google.android.libraries.navigation.internal.kl.c clock;
  private final RegulatorCallback callback;
  /**
   * Target interval used only for the lateness metric, derived from maxFps in the constructor.
   */
  private final int frameIntervalMillis;
  private final com.google.android.libraries.navigation.internal.qo.c frameStats;
  private final w clockSource;
  private final as frameTimer;
  private Choreographer choreographer;
  private volatile w frameClock;
  /**
   * Vsync time in milliseconds at which the last wait ended; nextDeadline counts from here.
   */
  private long lastFrameTime;
  /**
   * Clock reading taken when scheduleFrame posted, compared in doFrame against the deadline to
   * decide pendingFrame.
   */
  private volatile long scheduledAt;
  /**
   * Stays true through the reposts doFrame makes. It is cleared when a wait ends, or when
   * regulation starts without a pending request.
   */
  private boolean callbackPosted;
  private boolean pendingRequest;
  private volatile long pollIntervalMillis = TimeUnit.SECONDS.toMillis(1) / 10;
  private volatile boolean paused = false;
  private long prevFrameMillis = 0;
  private boolean frameStatsEnabled = false;
  private final int[] frameHistogram = new int[5];
  private int frameTally = 0;
  private int skipTally = 0;
  /**
   * While true, ensureScheduled does nothing; stopRegulating clears it.
   */
  private boolean running = true;
  private final float[] frameTimings;
  private volatile boolean scheduleEnabled = true;
  private int state = FrameState.STATE_IDLE;
  private boolean pendingFrame = false;
  private int idleFrames = 0;
  private int scheduledFrames = 0;
  private final y lastTimeRange = new y();
  public FrameRateRegulator(com.google.android.libraries.navigation.internal.kl.c clock,
                            RegulatorCallback callback, w frameClock,
                            com.google.android.libraries.navigation.internal.qo.c frameStats,
                            int maxFps,
                            com.google.android.libraries.navigation.internal.mm.d paramsProvider,
                            Choreographer choreographer) {
    this.frameTimings = new float[8];
    this.callback = callback;
    this.choreographer = choreographer;
    if (choreographer == null) {
      this.choreographer = CHOREOGRAPHER_THREAD.getChoreographer();
    }
    this.clockSource = frameClock;
    this.frameStats = frameStats;
    this.frameClock = frameClock.b();
    this.clock = clock;
    setFrameRate(30);
    // With maxFps 60 this is 1000 / 60 = 16 ms; maxFps 0 falls back to 16, avoiding a division by
    // zero.
    this.frameIntervalMillis = maxFps == 0 ? 16 : 1000 / maxFps;
    this.frameTimer = (as) paramsProvider.a(o.c);
  }
  @Override
  public void doFrame(long timeRefNano) {
    try (com.google.android.libraries.navigation.internal.kk.d recordEvent = com.google.android.libraries.navigation.internal.kk.b.a("ActiveFrameRateRegulator.doFrame()")) {
      long frameTime = TimeUnit.NANOSECONDS.toMillis(timeRefNano);
      // The deadline is lastFrameTime plus one period minus 3 ms. At 30 fps with lastFrameTime
      // 1000 it is 1030, so a vsync at 1016 keeps waiting while one at 1033 may end the wait.
      boolean updated = (nextDeadline() - frameTime) > 0;
      // Record how much the interval since the previous frame exceeded the target interval.
      if (prevFrameMillis != 0 && frameStatsEnabled) {
        // With frameIntervalMillis 16, a 40 ms gap records 24 and gaps of 16 ms or less record 0.
        // The enabled flag is read after this check, so a change takes effect from the next frame.
        int frameInterval = (int) (frameTime - prevFrameMillis);
        frameTimer.a(Math.max(0, frameInterval - frameIntervalMillis));
      }
      prevFrameMillis = frameTime;
      frameStatsEnabled = frameStats.b();
      if (!updated) {
        // Past the deadline, the wait continues only while the callback reports busy.
        updated = !callback.isBusy();
      }
      if (!scheduleEnabled || !updated) {
        idleFrames++;
        synchronized (this) {
          callbackPosted = false;
          pendingRequest = false;
          // nextDeadline still uses the previous lastFrameTime here. A stopped state, or an idle
          // one whose post came before that deadline, leaves a pending frame; a running state
          // keeps its earlier value.
          if (state == FrameState.STATE_STOPPED
              || (state == FrameState.STATE_IDLE && scheduledAt < nextDeadline())) {
            pendingFrame = true;
          } else if (state == FrameState.STATE_IDLE) {
            pendingFrame = false;
          }
          state = FrameState.STATE_RUNNING;
        }
        // Updating lastFrameTime after the state check moves the next deadline one period past
        // this vsync.
        lastFrameTime = frameTime;
        frameClock = clockSource.b();
        callback.onFrameStopped();
      } else {
        scheduledFrames++;
        // callbackPosted stays true across this repost, so requestFrame cannot post a second
        // callback meanwhile.
        choreographer.postFrameCallback(this);
      }
    }
  }
  private long nextDeadline() {
    return lastFrameTime + framePeriodMillis - 3;
  }
  @Override
  public final synchronized void requestFrame() {
    pendingRequest = true;
    scheduleFrame();
  }
  @Override
  public final long getFrameRate() {
    return frameRate;
  }
  private final synchronized void setRegulating(boolean shouldRegulate) {
    // The callback is told on every call, even when regulation is already in the requested state.
    callback.onRegulationChanged(shouldRegulate);
    if (running == shouldRegulate) {
      return;
    }
    if (shouldRegulate) {
      running = true;
      // Unless a frame was requested, the outstanding callback is cancelled and the flag cleared,
      // so the next requestFrame can post again.
      if (!pendingRequest) {
        choreographer.removeFrameCallback(this);
        callbackPosted = false;
      }
    } else {
      running = false;
      // Resetting prevFrameMillis keeps the gap across the pause out of the lateness metric.
      prevFrameMillis = 0;
      ensureScheduled();
    }
  }
  @Override
  public final synchronized void markIdle() {
    state = FrameState.STATE_IDLE;
  }
  @Override
  public final synchronized void markStopped() {
    state = FrameState.STATE_STOPPED;
  }
  @Override
  public final void stopRegulating() {
    setRegulating(false);
  }
  @Override
  public final void startRegulating() {
    setRegulating(true);
  }
  private void scheduleFrame() {
    // Both callers hold this object's monitor, which guards callbackPosted.
    if (!callbackPosted) {
      callbackPosted = true;
      choreographer.postFrameCallback(this);
      scheduledAt = clock.a();
    }
  }
  @Override
  public final synchronized void ensureScheduled() {
    if (running) {
      return;
    }
    scheduleFrame();
  }
  @Override
  public void setFrameRate(long frameRate) {
    if (frameRate == 0) {
      // A rate of 0 falls back to 30 fps to avoid dividing by zero; 60 fps gives a 16 ms period by
      // integer division.
      frameRate = 30;
    }
    this.frameRate = frameRate;
    this.framePeriodMillis = TimeUnit.SECONDS.toMillis(1) / frameRate;
  }
  @Override
  public final boolean isPaused() {
    return paused;
  }
  @Override
  public final synchronized boolean hasPendingFrame() {
    return pendingFrame;
  }
}
