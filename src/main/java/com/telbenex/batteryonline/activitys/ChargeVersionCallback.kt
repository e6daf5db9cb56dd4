/*
 * Handles the server's version check reply and posts message 85 or 86 to the handler, where 85
 * means an update applies. It compares the server version with the version stored under the
 * SetingActivity.MCUNAME key for mcanme2. On failure, missing raw data or any parse error, it asks
 * the activity's NoNetWorkUpdate to decide instead.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class ChargeVersionCallback(
    private val mcanme2: String,
    private val handler: Handler,
    private val activity: ChargeAciticty,
    private val filename: String
) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            // A reply with any code other than 100 posts no message.
            if (response.code == 100) {
                try {
                    val data = response.data
                    // A null data or newver makes this cast throw, which leads to the
                    // NoNetWorkUpdate fallback below.
                    val newver = data?.newver as String
                    ChargeAciticty.versontext = newver
                    // An empty server version posts no message.
                    if (newver.isNotEmpty()) {
                        // Compare the server version with the locally stored one
                        val NewVer = newver.replace(".", "")
                        val UpdateVersion = Integer.parseInt(NewVer)
                        var OldVer = DataStoreUtils.getSyncData(
                            SetingActivity.MCUNAME, mcanme2
                        ) as String
                        // For example, " 1.2.3 " becomes "123", cut to the server version's digit
                        // count (at least three). A stored value with fewer digits throws and takes
                        // the catch path.
                        OldVer = OldVer.trim().replace(".", "").substring(0, NewVer.length.coerceAtLeast(3))
                        val OldVersion = Integer.parseInt(OldVer)
                        // For example, server "1.2.4" gives 124 and stored "1.2.3" gives 123, so
                        // 85 is sent. Equal or lower values send 86.
                        if (UpdateVersion > OldVersion) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                    // Any cast, substring or parse failure above ends up here.
                    if (activity.NoNetWorkUpdate(
                            mcanme2,
                            filename
                        )
                    ) handler.sendEmptyMessage(85) else handler.sendEmptyMessage(86)
                }
            }
        } else {
            // A reply with no raw data uses the same fallback as a failed request.
            if (activity.NoNetWorkUpdate(mcanme2, filename)) handler.sendEmptyMessage(
                85
            ) else handler.sendEmptyMessage(86)
        }
    }

    /**
     * A failed request posts 85 or 86 based on NoNetWorkUpdate.
     */
    override fun onFailed(throwable: Throwable) {
        if (activity.NoNetWorkUpdate(mcanme2, filename)) handler.sendEmptyMessage(
            85
        ) else handler.sendEmptyMessage(86)
    }
}
