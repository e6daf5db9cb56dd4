/*
 * Timer task that blinks two text views by switching their colour between transparent and the
 * setting text colour. It uses the fragment's count and change fields as shared state. Once count
 * passes 6, the text stays visible and timer4 is cancelled.
 */
package org.devio.`as`.proj.biz_home.home

import android.graphics.Color
import android.widget.TextView
import com.telbenex.batteryonline.R
import java.util.TimerTask

class ScheduleTask(
    private val fragment: StartTestDeleteBeifenFragment,
    private val tv_timer: TextView,
    private val tv_detection_time: TextView
) : TimerTask() {
    override fun run() {
        // With no activity there is no UI thread to post to, so the tick is skipped.
        if (fragment.activity == null) {
            return
        }
        fragment.activity!!.runOnUiThread {
            // The fragment may be removed between posting and running, so this is checked again.
            if (!fragment.isAdded) return@runOnUiThread
            fragment.count++
            if (fragment.count > 6) {
                tv_timer.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                tv_detection_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                fragment.timer4.let {
                    it?.cancel()
                }

            } else {
                if (fragment.change) {
                    fragment.change = false
                    tv_timer.setTextColor(Color.TRANSPARENT)
                    tv_detection_time.setTextColor(Color.TRANSPARENT)
                } else {
                    fragment.change = true
                    tv_timer.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                    tv_detection_time.setTextColor(fragment.resources.getColor(R.color.color_setting_text))
                }
            }
        }
    }
}
