/*
 * Confirms a CaijiDialog choice for StandTestActicity: the bean goes into caijilist, its
 * caijipinlu and testtime go into the activity's statics, the time is shown, two sends run and the
 * dialog closes.
 */
package com.telbenex.batteryonline.activitys

import android.widget.TextView
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.bean.CaijiTestBean
import com.telbenex.batteryonline.view.CaijiDialog
import com.telbenex.batteryonline.view.CustomToast
import java.text.SimpleDateFormat
import java.util.Date

internal class CaijiConfirmListener(
    private val acticity: StandTestActicity,
    private val dialog: CaijiDialog?
) : CaijiDialog.OnClickBottomListener {
    override fun onNegtiveClick(bean: CaijiTestBean?) {
        val client = acticity.caijilist!!
        // Only adds while four or fewer are stored, so the list holds at most five; new beans go
        // to index 0, newest first.
        if (client.size <= 4) {
            StandTestActicity.chartjiangefinal = bean!!.caijipinlu!!.toInt()
            acticity.caijilist!!.add(0, bean)
            StandTestActicity.testTime = bean.testtime
            val ss = SimpleDateFormat("yyyy-MM-dd HH:mm")
            try {
                val lcc_time =
                    ss.format(Date(StandTestActicity.testTime!!.toLong() * 1000))
                val tvStandTime: TextView = acticity.findViewById(R.id.tv_stand_time)
                tvStandTime.text = "" + lcc_time
            } catch (e: Exception) {
            }
            acticity.sendOpenVoltage(1)
            Thread.sleep(300)
            acticity.sendLastData2()
            if (dialog != null) {
                dialog.dismiss()
            }
        } else {
            CustomToast.showToast(StandTestActicity.actemp, acticity.getString(R.string.main_text14))
        }
    }
}
