/*
 * Handles the reply to a Data request by comparing the server's newver with the version stored
 * under SetingFragment.MCUNAME for mcanme2. It posts message 85 when the server value is higher
 * and 86 otherwise. A null rawData, an exception while comparing, or a failed request all fall
 * back to fragment.NoNetWorkUpdate(mcanme2, filename), which picks between the same two messages.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class DataCallback(private val mcanme2:String, private val handler: Handler,private val fragment: StartTestDeleteFragment,private val filename:String) :
    HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            // Any code other than 100, or an empty newver, posts no message at all.
            if (100 == response.code) {
                try {
                    if (!response.data?.newver.isNullOrEmpty()) {
                        val serverNewver = response.data?.newver?.replace(".", "")?.toInt()
                        val mcuversion =
                            DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2) as String
                        val currentNewver = mcuversion.trim().replace(".", "")
                            .substring(0, response.data!!.newver!!.replace(".", "").length.coerceAtLeast(3)).toInt()
                        if (serverNewver!! > currentNewver) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                        if (fragment.NoNetWorkUpdate(mcanme2,filename)) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }

                }
            }
        } else {
                if (fragment.NoNetWorkUpdate(mcanme2,filename)) {
                    handler.sendEmptyMessage(85)
                } else {
                    handler.sendEmptyMessage(86)
                }
        }
    }

    /**
     * A failed request gets the same fallback as missing raw data.
     */
    override fun onFailed(throwable: Throwable) {
            if (fragment.NoNetWorkUpdate(mcanme2,filename)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }


    }
}
