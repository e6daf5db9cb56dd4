/*
 * Timer task that makes two TextViews blink by switching their text between transparent and
 * color_setting_text, keeping its state in the fragment's shared count and change fields. Each run
 * hops to the UI thread. Once fragment.count passes 6, both views are left in color_setting_text
 * and fragment.timer4 is cancelled.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

//让文字周期性地变色
class DetectionTimerTask(
    private val fragment: StartTestDeleteFragment,
    private val tvTime: TextView,
    private val tvDetectionTime: TextView
) : TimerTask() {
    override fun run() {
        try {
            // A detached fragment has no activity, so the run is skipped instead of posting to it.
            if (fragment.activity == null) {
                return
            }
            fragment.activity!!.runOnUiThread {
                // Checked again on the UI thread because the fragment can be removed between
                // posting and execution.
                if (!fragment.isAdded) return@runOnUiThread
                fragment.count = fragment.count + 1;
                // Starting from count 0, runs one to six toggle the colors and run seven restores
                // the text color and stops timer4.
                if (fragment.count > 6) {
                    tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text));
                    tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text));
                    fragment.timer4?.cancel();
                } else {
                    // change records which color was applied last, so each run picks the opposite
                    // one.
                    when (fragment.change) {
                        true -> {
                            fragment.change = false
                            tvTime.setTextColor(Color.TRANSPARENT);
                            tvDetectionTime.setTextColor(Color.TRANSPARENT);
                        }
                        false -> {
                            fragment.change = true
                            tvTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text));
                            tvDetectionTime.setTextColor(fragment.resources.getColor(R.color.color_setting_text));
                        }
                    }
                }

            }

        } catch (e: Exception) {
        }
    }
}
