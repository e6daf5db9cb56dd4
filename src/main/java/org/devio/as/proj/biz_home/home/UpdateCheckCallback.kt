/*
 * Compares the version in the update response with the MCU version stored under
 * SetingFragment.MCUNAME, sending handler message 85 when the response's is higher and 86
 * otherwise. Missing raw data, a failed request or any parse error lets fragment.NoNetWorkUpdate
 * choose between 85 and 86 instead; a code other than 100 or an empty newver sends nothing.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class UpdateCheckCallback(private val mcanme2: String, private val handler: Handler, private val fragment: StandTestDeleteFragment, private val filename: String) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            if (100 == response.code) {
                try {
                    if (!response.data?.newver.isNullOrEmpty()) {
                        // Dots are removed, so "1.3.0" becomes 130.
                        val fwversion = response.data?.newver?.replace(".", "")?.toInt()
                        // The stored version is trimmed, stripped of dots and cut to newver's
                        // digit count, at least 3: stored "1.2.34" against "1.3.0" compares 123
                        // with 130, giving 85.
                        val syncData = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2) as String?
                        val prMcu = syncData!!.trim { it <= ' ' }.replace(".", "")
                            .substring(0, response.data!!.newver!!.replace(".", "").length.coerceAtLeast(3)).toInt()
                        if (fwversion!! > prMcu) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    if (fragment.NoNetWorkUpdate(mcanme2, filename)) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            if (fragment.NoNetWorkUpdate(mcanme2, filename)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        if (fragment.NoNetWorkUpdate(mcanme2, filename)) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
