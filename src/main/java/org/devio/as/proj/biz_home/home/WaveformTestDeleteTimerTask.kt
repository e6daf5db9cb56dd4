/*
 * Blinks two time labels on the UI thread. Each tick flips fragment.change, which switches both
 * labels between transparent and the setting text color. The shared fragment.count goes up by one
 * on each tick. When count goes above 6, both labels are left in the setting color and timer4 is
 * cancelled. Starting from count 0, ticks 1 to 6 blink and tick 7 stops the timer.
 */
package org.devio.`as`.proj.biz_home.home

import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

internal class WaveformTestDeleteTimerTask(
    private val fragment: WaveformTestDeleteFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        try {
            // The timer runs off the main thread, so a detached fragment with no activity ends the
            // tick.
            if (fragment.activity == null) {
                return
            }
            fragment.activity!!.runOnUiThread {
                // The fragment can be removed after the post but before it runs, and then reading
                // resources would fail.
                if (!fragment.isAdded) {
                    return@runOnUiThread
                }
                fragment.count++
                if (fragment.count > 6) {
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    if (fragment.timer4 != null) {
                        fragment.timer4?.cancel()
                    }
                    return@runOnUiThread
                }
                if (fragment.change) {
                    fragment.change = false
                    // A color of 0 is fully transparent ARGB, which hides the text and leaves the
                    // layout unchanged.
                    tvTime.setTextColor(0)
                    tvDetectionTime.setTextColor(0)
                } else {
                    fragment.change = true
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                }
            }
        } catch (e: Exception) {
        }
    }
}
