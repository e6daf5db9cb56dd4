/*
 * Callback for a version request that compares the server's newver with the version stored under
 * SetingActivity.MCUNAME and reports the result to a Handler as message 85 or 86. When the
 * response has no raw data, the request fails, or parsing throws, the activity's NoNetWorkUpdate
 * picks the message instead. A response code other than 100, or an empty newver, sends no message.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler

import com.telbenex.batteryonline.api.Data

import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

// Sends 85 when the server version is newer than the stored one, 86 otherwise.
internal class WaveformAcitivtyVersionCallback(
    private val mcanme2: String, private val handler: Handler,
    private val activity: WaveformAcitivty, private val filename: String
) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            if (response.code == 100) {
                try {
                    // A null data or newver fails this cast and lands in the catch.
                    val newver = response.data?.newver as String
                    // Set before parsing, so it keeps the server string even when the comparison
                    // below throws.
                    WaveformAcitivty.versontext = newver
                    if (newver.isNotEmpty()) {
                        val chargInt = newver.replace(".", "").toInt()
                        val mcunamestr = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, mcanme2)
                        // Fewer characters after removing dots than the server version (at least
                        // three), or any non-digit, throws and falls back to NoNetWorkUpdate.
                        val hubversion = (mcunamestr as String).trim().replace(".", "")
                            .substring(0, newver.replace(".", "").length.coerceAtLeast(3))
                        // With newver "1.2", the cut length is raised from 2 to 3, so a stored
                        // "1.2.1" gives 121 against chargInt 12, and message 86 is sent.
                        val hubInt = hubversion.toInt()
                        if (chargInt > hubInt) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                    if (activity.NoNetWorkUpdate(mcanme2, filename)) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            if (activity.NoNetWorkUpdate(mcanme2, filename)) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        if (activity.NoNetWorkUpdate(mcanme2, filename)) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
