/*
 * Handles the server's reply to a version check for the version passed in as lanyamcutemp. A
 * usable reply has code 100 and a non-empty numeric newver. For that reply, it fills
 * fragment.strArray with the new version, url and md5, then sends handler message 2 (carrying the
 * new version) or message 6. Every other outcome sends message 14 carrying lanyamcutemp: null raw
 * data, another code, an empty or non-numeric version, or a network failure. Each of these first
 * closes the IOSLoad dialog and puts lanyamcutemp into strArray[0].
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Message
import android.text.TextUtils

import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.api.Data
import com.telbenex.batteryonline.view.IOSLoad

import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class DodulietableCallback(private val lanyamcutemp: String?,private val fragment: SetingFragment) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        if (response.rawData != null && 100 == response.code) {
            // A code other than 100, or an empty newver, ends in message 14 like any other
            // failure.
            if (100 == response.code) {
                try {
                    val lastver: String? =response.data?.newver
                    if (!TextUtils.isEmpty(lastver)) {
                        // Dots are dropped, so "2.1.0" must read as a number. Non-numeric text
                        // throws and ends in message 14.
                        val lastvernum: Int = lastver?.replace(".", "")?.toInt() ?: 0
                        // throws for a missing current version, which leads to the error message below
                        val tempnum: Int? = Integer.valueOf(lanyamcutemp?.replace(".", ""))
                        // Slots 0, 1 and 3 are filled here and slot 2 is left untouched. Slot 0 is
                        // later persisted by handleMessageJob1.
                        fragment.strArray[0] = lastver
                        fragment.strArray[1] = response.data?.url
                        fragment.strArray[3] = response.data?.md5
                        // When the "update1" flag is set, message 2 is always sent and the version
                        // comparison is skipped.
                        val istest = DataStoreUtils.getSyncData("update1", false)
                        if (istest) {
                            val msg: Message = fragment.handler.obtainMessage()
                            msg.what = 2
                            msg.obj = fragment.strArray[0]
                            fragment.handler.sendMessage(msg)
                        } else {
                            val isauto: Boolean = DataStoreUtils.getSyncData("auto_update", false)
                            // Message 6 is sent only when the server version is not newer and
                            // auto_update is off. For example, with lastver "1.0.2" and current
                            // "1.0.2", auto off gives 6, while auto on gives 2.
                            if (!CommonUtils.isNewerVersion(lastver, lanyamcutemp) && !isauto) {
                                fragment.handler.sendEmptyMessage(6)
                            } else {
                                val msg: Message = fragment.handler.obtainMessage()
                                msg.what = 2
                                msg.obj = fragment.strArray[0]
                                fragment.handler.sendMessage(msg)
                            }
                        }
                    } else {
                        throw IllegalStateException("newver is empty")
                    }
                } catch (e: Exception) {
                    // strArray[0] falls back to the current version, so later steps see that value
                    // instead of a partly filled server reply.
                    IOSLoad.cancelDialog()
                    val msg: Message = fragment.handler.obtainMessage()
                    msg.obj = lanyamcutemp
                    fragment.strArray[0] = lanyamcutemp
                    msg.what = 14
                    fragment.handler.sendMessage(msg)
                }

            }
        } else {
            IOSLoad.cancelDialog()
            val msg: Message = fragment.handler.obtainMessage()
            msg.obj = lanyamcutemp
            fragment.strArray[0] = lanyamcutemp
            msg.what = 14
            fragment.handler.sendMessage(msg)
        }
    }

    /**
     * A transport failure ends exactly like a rejected response: the dialog closes and message 14
     * is sent.
     */
    override fun onFailed(throwable: Throwable) {
        IOSLoad.cancelDialog()
        val msg: Message = fragment.handler.obtainMessage()
        msg.obj = lanyamcutemp
        fragment.strArray[0] = lanyamcutemp
        msg.what = 14
        fragment.handler.sendMessage(msg)
    }
}
