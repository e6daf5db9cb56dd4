/*
 * Decides from a server version reply whether to post message 85 or 86 to the handler. A code-100
 * reply is compared with the MCU version stored under SetingActivity.MCUNAME. A missing body, a
 * failed request or any parse error instead asks acticity.NoNetWorkUpdate(mcanme2, filename), and
 * a true result posts 85. Replies with any other code post nothing.
 */
package com.telbenex.batteryonline.activitys

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class OtaVersionCallback(
    private val mcanme2: String,
    private val handler: Handler,
    private val acticity: StandTestActicity,
    private val filename: String
) : HiCallback<Data> {
    override fun onSuccess(response: HiResponse<Data>) {
        //判断是否正确返回数据
        if (response.rawData != null) {
            if (100 == response.code) {
                try {
                    // The cast throws if newver is null or not a String, which also leads to the
                    // catch.
                    StandTestActicity.versontext = response.data?.newver as String
                    // An empty newver posts nothing.
                    if (StandTestActicity.versontext.length != 0) {
                        // Dots are removed from both versions, and the stored one is cut to the
                        // server's digit count (at least 3). For example, server "1.2.3" gives 123
                        // and stored "1.2.05" gives "1205", then 120, so 85 is posted. A stored
                        // value that is too short throws and lands in the catch.
                        val newVersion =
                            StandTestActicity.versontext.replace(".", "").toInt()

                        //判断MCU版本号
                        val mnumcu = DataStoreUtils.getSyncData(SetingActivity.MCUNAME, mcanme2)
                            .toString().trim().replace(".", "")
                            .substring(0, StandTestActicity.versontext.replace(".", "").length.coerceAtLeast(3)).toInt()
                        //MCU版本号比较 服务器上的大于当前的mcu版本号+更新
                        if (newVersion > mnumcu) {
                            handler.sendEmptyMessage(85)
                        } else {
                            handler.sendEmptyMessage(86)
                        }
                    }
                } catch (e: Exception) {
                    if (acticity.NoNetWorkUpdate(
                            mcanme2, filename
                        )) {
                        handler.sendEmptyMessage(85)
                    } else {
                        handler.sendEmptyMessage(86)
                    }
                }
            }
        } else {
            //返回成功但是没有数据为异常
            if (acticity.NoNetWorkUpdate(
                    mcanme2, filename
                )) {
                handler.sendEmptyMessage(85)
            } else {
                handler.sendEmptyMessage(86)
            }
        }
    }

    override fun onFailed(throwable: Throwable) {
        if (acticity.NoNetWorkUpdate(
                mcanme2, filename
            )) {
            handler.sendEmptyMessage(85)
        } else {
            handler.sendEmptyMessage(86)
        }
    }
}
