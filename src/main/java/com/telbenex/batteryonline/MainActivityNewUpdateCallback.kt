/*
 * Handles the result of a version lookup request and tells a Handler whether to offer an update.
 * On a response with code 100, it records the returned version on MainActivityNew.versontext,
 * reads the stored version from DataStoreUtils under SetingActivity.MCUNAME, and compares the two.
 * When there is no raw data, the request fails, or parsing throws, it asks man.NoNetWorkUpdate
 * with the file name instead.
 */
package com.telbenex.batteryonline

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import com.telbenex.batteryonline.activitys.SetingActivity
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

// Sends 85 to the handler when a newer version is available, 86 otherwise
class MainActivityNewUpdateCallback(
    private val mcanme2: String, private val handler: Handler, private val man: MainActivityNew,
    private val filename:String?
) : HiCallback<Data?> {

    override fun onSuccess(response: HiResponse<Data?>) {
        if(response.rawData != null) {
            // Any code other than 100 sends no message at all.
            if (100 == response.code) {
                try {
                    // A null newver throws here and lands in the catch, which takes the
                    // NoNetWorkUpdate path.
                    val newver:String = (response.data?.newver ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")) as String
                    MainActivityNew.versontext =newver
                    // An empty version has already been recorded above but sends no message.
                    if (!newver.isNullOrEmpty()) {
                        val newverint = newver.replace(".", "").toInt()

                        val oldvere3 = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, mcanme2)
                        val oldver = (oldvere3 as String).trim()

                       val oldvertmp = oldver.replace(".", "")

                        // The stored version needs at least three digits, e.g. "1.2.3" gives 123.
                        // Fewer than three digits throws, and the catch below handles it. The
                        // versions themselves are compared part by part.
                        val oldverint = oldvertmp.substring(0,3).toInt()
                        // For example, "1.10.0" against "1.9.5" compares 10 with 9, so 85 is sent.
                        if (compareVersions(newver, oldver) > 0) {
                            handler.sendEmptyMessage(85)

                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }

                } catch (e: Exception) {
                    // Without a file name NoNetWorkUpdate cannot run, so no message is sent.
                    if(filename == null) return
                    if(man.NoNetWorkUpdate(mcanme2,filename!!)) {
                        handler.sendEmptyMessage(85)
                    }else{
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        }else{
            if(filename == null) return
            if(man.NoNetWorkUpdate(mcanme2,filename!!)) {
                handler.sendEmptyMessage(85)
            }else{
                handler.sendEmptyMessage(86)
            }
        }
    }

        /**
         * A failed request uses the same file-based check as a response without raw data.
         */
        override fun onFailed(throwable: Throwable) {
            if(filename == null){
                return
            }
            if(man.NoNetWorkUpdate(mcanme2,filename)) {
                handler.sendEmptyMessage(85)
            }else{
                handler.sendEmptyMessage(86)
            }
        }

    /**
     * Returns a negative, zero or positive result like compareTo. Missing parts count as 0, so
     * "1.2" equals "1.2.0". A non-numeric part throws NumberFormatException, which in onSuccess
     * reaches the catch.
     */
    private fun compareVersions(a: String, b: String): Int {
        val pa = a.split(".").map { it.trim().toInt() }
        val pb = b.split(".").map { it.trim().toInt() }
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val c = pa.getOrElse(i) { 0 }.compareTo(pb.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
