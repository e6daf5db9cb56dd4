/*
 * Compares the server's newver with the version stored under MCUNAME, using mcanme2 as the
 * default. It sends handler message 95 when the server version is larger and 96 otherwise. A null
 * raw data, another code, an empty newver or a failed request sends nothing.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.text.TextUtils

import com.telbenex.batteryonline.api.Data

import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class VersionCompareCallback(private val mcanme2: String?, private val handler: Handler) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null) {
            if (100 == response.code) {
                // Any exception inside is swallowed and no message is sent. This includes
                // non-numeric text and a stored version with fewer digits than the compared
                // length.
                try {
                    val lastver: String? = response.data?.newver
                    if (!TextUtils.isEmpty(lastver)) {
                        val firmwarelastver: Int? = lastver?.replace(".", "")?.toInt()
                        val mcunum: String? = DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcanme2) as String

                        // as many digits of the stored version as the server's (at least three) are compared
                        val firmwarecurrver= mcunum?.trim()?.replace(".", "")?.substring(0, lastver!!.replace(".", "").length.coerceAtLeast(3))?.toInt()
                        if (firmwarelastver!! > firmwarecurrver!!) {
                            handler.sendEmptyMessage(95)
                        } else {
                            handler.sendEmptyMessage(96)
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
    }

    /**
     * On failure neither 95 nor 96 is sent, so the handler hears nothing.
     */
    override fun onFailed(throwable: Throwable) {
    }
}
