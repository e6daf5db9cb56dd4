/*
 * Decides whether a firmware update is offered by posting message 85 or 86 to the handler. It
 * compares the server's newest version with the MCU version stored under SetingFragment.MCUNAME.
 * If there is no raw data, the request fails, or parsing throws, fragment.NoNetWorkUpdate(mcanme2,
 * filename) makes the choice instead. A response code other than 100, null data or an empty newver
 * posts nothing.
 */
package org.devio.`as`.proj.biz_home.home

import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

internal class FirmwareVersionCallback(
    private val mcanme2: String,
    private val handler: WaveformTestDeleteHandler,
    private val fragment: WaveformTestDeleteFragment,
    private val filename: String
) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            if (100 == response.code) {
                try {
                    val data = response.data ?: return
                    val newver = data.newver
                    if (newver.isNullOrEmpty()) {
                        return
                    }
                    // Dots are stripped to compare versions as integers, e.g. "1.2.3" becomes 123.
                    val newVersion = newver.replace(".", "").toInt()
                    val syncData = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2).trim()
                        .replace(".", "").substring(0, newver.replace(".", "").length.coerceAtLeast(3)).toInt()
                    if (newVersion > syncData) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                } catch (e: Exception) {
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
