/*
 * Blinks two time labels by switching their text color between the setting text color and 0 on the
 * UI thread each time the timer fires, counting ticks in the fragment's shared count field. Once
 * the count passes six it restores the visible color and cancels the fragment's timer4, so the
 * blink always ends with the text shown. Whether a tick hides or shows the text depends on the
 * fragment's change flag.
 */
package org.devio.`as`.proj.biz_home.home

import android.widget.TextView

import com.telbenex.batteryonline.R

import java.util.TimerTask

/**
 * TimerTask for blinking time display during charging test
 */
class BlinkTask(
    private val fragment: ChargeTestFragment,
    private val tv_time: TextView,
    private val tv_detection_time: TextView
) : TimerTask() {

    override fun run() {
        try {
            fragment.activity?.runOnUiThread {
                // Returns before count changes when the fragment is not added, so a detached
                // fragment's resources are not read.
                if (!fragment.isAdded) return@runOnUiThread
                fragment.count++
                if (fragment.count > 6) {
                    tv_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tv_detection_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    fragment.timer4?.cancel()
                    return@runOnUiThread
                }
                
                if (fragment.change) {
                    fragment.change = false
                    // Color 0 is fully transparent ARGB, so the text disappears but its space in
                    // the layout stays.
                    tv_time.setTextColor(0) // Invisible
                    tv_detection_time.setTextColor(0)
                } else {
                    fragment.change = true
                    tv_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tv_detection_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                }
            }
        } catch (e: Exception) {
            // Ignored
        }
    }
}
