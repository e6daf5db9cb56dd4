/*
 * Turns the server's answer about the newest version into a handler message: 85 when the server's
 * version is newer than the one stored for the battery code, 86 when it is equal or older.
 * onSuccess splits both dotted strings into integer lists, and compareVersions orders them part by
 * part. A missing newver, an unparsable version or a failed request sends nothing.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import com.telbenex.batteryonline.api.Data
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils

class VersionCallback(
    private val mcu_version: String,
    private val handler: Handler
) : HiCallback<Data>{
    override fun onSuccess(response: HiResponse<Data>) {
        // ApiFactory leaves rawData null for an HTTP error answer, so such answers stop here.
        if (response.rawData != null) {
            // Only code 100 is handled; other codes send no message.
            if (100 == response.code) {
                try {
                    //当前服务器的最新版本
                    val newversion = response.data?.newver
                    if (newversion.isNullOrEmpty()) return
                    // Split at dots, so "1.2.3" becomes [1, 2, 3]; a non-numeric value throws and is
                    // ignored below.
                    val serverversion = newversion?.split(".")?.map { it.trim().toInt() }

                    //当前电池码的当前版本
                    val dataFromLocalSD2: String =
                        DataStoreUtils.getSyncData(SetingFragment.MCUNAME, mcu_version) as String
                    // Each part keeps only its leading digits, so "1.1.4b" becomes [1, 1, 4]; an
                    // empty part throws.
                    val currentversion =
                        dataFromLocalSD2.trim().split(".")
                            .map { it.trim().takeWhile { c -> c.isDigit() }.toInt() }
                    if (compareVersions(serverversion!!, currentversion) > 0) {
                        //                        不是最新版本 就提示
                        handler.sendEmptyMessage(85)
                    } else {
                        //                        是最新版本
                        handler.sendEmptyMessage(86)
                    }
                } catch (e: Exception) {
//                    版本解析失败时忽略
                }
            }
        }
    }

    private fun compareVersions(a: List<Int>, b: List<Int>): Int {
        // Missing parts count as 0, so [1, 2] equals [1, 2, 0], and [1, 1, 5] against [1, 1, 4]
        // returns 1 at index 2.
        for (i in 0 until maxOf(a.size, b.size)) {
            val c = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    /**
     * Failures send no message, so the handler hears nothing.
     */
    override fun onFailed(throwable: Throwable) {

    }

}
