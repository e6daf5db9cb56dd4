/*
 * Handles the reply to a version query for SetingActivity by filling activity.strArray and
 * signalling activity.handler. It ends in one of three outcomes. Message 14 carries lanyamcutemp
 * when there is no raw body, the code is not 100, newver is empty, or anything in the parse
 * throws. Message 2 carries the server version, and empty message 6 is the third outcome. Each
 * path that sends message 14 first cancels the IOSLoad dialog and resets strArray[0] to
 * lanyamcutemp.
 */
package com.telbenex.batteryonline.activitys

import android.os.Message
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.api.Data
import com.telbenex.batteryonline.view.IOSLoad
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class DodulietableCallback(val lanyamcutemp: String?,val activity: SetingActivity) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        // A reply with no raw body is handled the same way as onFailed.
        if (response.rawData == null) {
            IOSLoad.cancelDialog()
            val message = activity.handler.obtainMessage()
            message.obj = lanyamcutemp
            activity.strArray[0] = lanyamcutemp
            message.what = 14
            activity.handler.sendMessage(message)
        } else {
            if (response.code == 100) {
                try {

                    if (response.data?.newver!=null && !response.data?.newver.equals("")) {
                        // Dots are stripped before parsing, so "1.2.3" must read as a number. A
                        // non-numeric or null version throws here, before strArray is touched.
                        val newver = Integer.valueOf(response.data?.newver?.replace(".", ""))
                        // A null or non-numeric lanyamcutemp also throws here. For example, null
                        // makes Integer.valueOf fail, which lands in the catch and sends message
                        // 14.
                        val canlytemp = Integer.valueOf(
                                lanyamcutemp?.replace(".", ""))
                        // Index 2 of strArray is left as it was.
                        activity.strArray[0] = response.data?.newver
                        activity.strArray[1] = response.data?.url


                        activity.strArray[3] = response.data?.md5
                        // When "update1" is set, message 2 is sent without comparing versions.
                        if (DataStoreUtils.getSyncData<Boolean>("update1", false)) {
                            val message = activity.handler.obtainMessage()
                            message.what = 2
                            message.obj = activity.strArray[0]
                            activity.handler.sendMessage(message)
                        } else {
                            val autoupdate = DataStoreUtils.getSyncData<Boolean>("auto_update", false)
                            // Otherwise message 2 goes out if isNewerVersion(newver, lanyamcutemp)
                            // returns true or "auto_update" is set, and empty message 6 if neither
                            // holds.
                            if (CommonUtils.isNewerVersion(response.data?.newver, lanyamcutemp) || autoupdate) {
                                val message = activity.handler.obtainMessage()
                                message.what = 2
                                message.obj = activity.strArray[0]
                                activity.handler.sendMessage(message)
                            } else {
                                activity.handler.sendEmptyMessage(6)
                            }
                        }
                    } else {
                        // A null or empty newver ends the same way as a transport failure: message
                        // 14 with the current version.
                        onFailed(IllegalStateException())
                    }
                }catch (e:Exception){
                    // Any exception raised in the try block, including a failed number parse, ends
                    // here with message 14.
                    IOSLoad.cancelDialog()
                    val message = activity.handler.obtainMessage()
                    message.obj = lanyamcutemp
                    activity.strArray[0] = lanyamcutemp
                    message.what = 14
                    activity.handler.sendMessage(message)
                }
            } else {
                onFailed(IllegalStateException())
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        IOSLoad.cancelDialog()
        val message: Message = activity.handler.obtainMessage()
        message.obj = lanyamcutemp
        activity.strArray[0] = lanyamcutemp
        message.what = 14
        activity.handler.sendMessage(message)
    }
}
