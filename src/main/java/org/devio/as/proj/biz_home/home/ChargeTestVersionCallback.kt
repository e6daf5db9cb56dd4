/*
 * Compares the server's newest version with the stored one and posts 85 to the handler when the
 * server's is higher, otherwise 86. When the response has no raw data, parsing throws, or the
 * request fails, the fragment's NoNetWorkUpdate picks between 85 and 86 instead.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler

import com.telbenex.batteryonline.api.Data

import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

/**
 * HiCallback for version check response
 */
class ChargeTestVersionCallback(
    private val mcanme2: String,
    private val handler: Handler,
    private val fragment: ChargeTestFragment,
    private val filename: String?
) : HiCallback<Data> {

    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            val code = response.code
            // Any code other than 100, or an empty new version, posts no message at all.
            if (code == 100) {
                try {
                    val newVersion = response.data?.newver
                    if (!newVersion.isNullOrEmpty()) {
                        // Removing the dots compares digit strings as integers, so 1.10 (110)
                        // ranks above 1.9 (19), but 2.0 (20) ranks below 1.10 (110).
                        val newVersionint = newVersion.replace(".", "").toInt()
                        val currentVersion = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2)
                        val currentVersionString = currentVersion.trim().replace(".", "")
                        val currentVersionint = currentVersionString.toInt()
                        if (newVersionint > currentVersionint) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                    // A version that does not parse as an integer lands here and gets the same
                    // local decision as a failed request.
                    if (fragment.NoNetWorkUpdate(mcanme2, filename ?: "")) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            if (fragment.NoNetWorkUpdate(mcanme2, filename ?: "")) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        if (fragment.NoNetWorkUpdate(mcanme2, filename ?: "")) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
