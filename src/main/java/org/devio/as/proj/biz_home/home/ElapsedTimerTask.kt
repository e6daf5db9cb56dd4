/*
 * Timer task that blinks two time labels on the UI thread, switching their text color between
 * transparent (0) and the setting color on each tick. It counts ticks in the fragment's shared
 * count, and once that count exceeds 6 it leaves both labels visible and cancels timer4.
 */
package org.devio.`as`.proj.biz_home.home

import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

class ElapsedTimerTask(private val fragment: StandTestDeleteFragment, private val tvTime: TextView, private val tvDetectionTime: TextView) : TimerTask() {
    override fun run() {
        try {
            // A fragment with no activity is detached, so this tick is skipped.
            if (fragment.activity == null) {
                return
            }
            fragment.activity!!.runOnUiThread {
                // The check is repeated on the UI thread because the fragment may detach between
                // posting and running.
                if (!fragment.isAdded) return@runOnUiThread
                fragment.count++
                if (fragment.count > 6) {
                    try {
                        tvTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                        fragment.timer4?.cancel()
                    } catch (e: Exception) {

                    }
                    return@runOnUiThread
                }
                // change holds the last phase shown, so consecutive ticks alternate.
                if (fragment.change) {
                    fragment.change = false
                    tvTime.setTextColor(0)
                    tvDetectionTime.setTextColor(0)
                } else {
                    fragment.change = true
                    tvTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                    tvDetectionTime.setTextColor(fragment.activity!!.resources.getColor(R.color.color_setting_text))
                }
            }
        } catch (e: Exception) {
        }
    }
}
