/*
 * Timer task that blinks two TextViews by switching their text colour between transparent and
 * R.color.color_setting_text. Each run moves to the UI thread, raises the activity's shared count
 * and flips its change flag; once count passes 6 it restores the colour and cancels timer4.
 */
package com.telbenex.batteryonline.activitys

import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

internal class ColorBlinkTask(
    private val acticity: StandTestActicity,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        try {
            if (StandTestActicity.actemp!! == null) {
                return
            }
            StandTestActicity.actemp!!.runOnUiThread {
                // count is not reset here: from 0, runs one to six blink and run seven stops, so a
                // new blink needs count reset first.
                acticity.count++
                //闪烁超过6次后恢复文字颜色并取消定时器
                if (acticity.count > 6) {
                    try {
                        tvTime.setTextColor(StandTestActicity.actemp!!.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(StandTestActicity.actemp!!.resources.getColor(R.color.color_setting_text))
                        acticity.timer4?.cancel()
                    } catch (e: Exception) {
                    }
                } else {
                    if (acticity.change) {
                        acticity.change = false
                        // Colour 0 is fully transparent ARGB, hiding the text without changing the
                        // layout.
                        tvTime.setTextColor(0)
                        tvDetectionTime.setTextColor(0)
                    } else {
                        acticity.change = true
                        tvTime.setTextColor(StandTestActicity.actemp!!.resources.getColor(R.color.color_setting_text))
                        tvDetectionTime.setTextColor(StandTestActicity.actemp!!.resources.getColor(R.color.color_setting_text))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
