/*
 * Makes two labels blink each time the timer fires, by switching their text color between
 * transparent and the setting text color. The work runs through the static activity reference on
 * the UI thread. It reads and changes the activity's count and change fields. Any exception in the
 * task is swallowed.
 */
package com.telbenex.batteryonline.activitys

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

class ChargeBlinkTask(
    private val activity: ChargeAciticty,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        try {
            // TimerTask runs on the timer's own thread, so view changes are posted to the UI
            // thread.
            ChargeAciticty.actemp!!.runOnUiThread {
                activity.count++
                // Blink the labels until the counter passes 6, then leave them visible and stop
                if (activity.count > 6) {
                    tvTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    // The count is raised before this check, so runs 1 to 6 toggle the labels six
                    // times and run 7 restores them.
                    activity.timer4?.cancel()
                } else {
                    // The change flag flips on every tick, so its starting value decides whether
                    // the first tick hides or shows the labels.
                    if (activity.change) {
                        activity.change = false
                        tvTime.setTextColor(Color.TRANSPARENT)
                        tvDetectionTime.setTextColor(Color.TRANSPARENT)
                    } else {
                        activity.change = true
                        tvTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(activity.resources.getColor(R.color.color_setting_text))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
