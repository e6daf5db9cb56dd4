/*
 * Timer task that posts each tick to the UI thread, where two labels are hidden and shown in turn.
 * The tick count and on/off state live in the activity's count and change fields. After count
 * passes 6, it restores the label colour and cancels the activity's timer4, so no further blinking
 * happens.
 */
package com.telbenex.batteryonline.activitys

import android.widget.TextView

import com.telbenex.batteryonline.R

import java.util.TimerTask

// Blinks the two time labels a few times, then leaves them visible and stops the timer.
internal class WaveformAcitivtyBlinkTask(
    private val activity: WaveformAcitivty,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {

    override fun run() {
        try {
            // A null actemp throws here, and the catch drops this tick.
            WaveformAcitivty.actemp!!.runOnUiThread {
                activity.count++
                if (activity.count > 6) {
                    tvTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    if (activity.timer4 != null) {
                        activity.timer4!!.cancel()
                    }
                } else {
                    if (activity.change) {
                        activity.change = false
                        tvTime.setTextColor(0)
                        tvDetectionTime.setTextColor(0)
                    } else {
                        activity.change = true
                        tvTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    }
                }
            }
        } catch (e: Exception) { }
    }

}
