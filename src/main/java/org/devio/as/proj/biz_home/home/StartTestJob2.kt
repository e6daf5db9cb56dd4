/*
 * After two seconds, checks the fragment's collected characters as a hex frame. If the frame is
 * valid, it passes one field to the handler.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

fun startTestJob2(fragment: StartTestDeleteBeifenFragment, handler: Handler) = with(fragment) {
    Thread.sleep(2000)
    if (charList != null && charList!!.size > 0) {
        val result = ArrayToStringUtils.getCharlistString(charList)
        // A frame needs at least 104 characters: 0 to 99 are the payload and 100 to 103 hold its
        // CRC string.
        if (!result.isNullOrEmpty() && result.length >= 104) {
            val isfirst = result.substring(8, 12)
            val lastdata = result.substring(100, 104)
            val preStr = result.substring(0, 100)
            val crc16Str = HexUtil.getCrcString(preStr)
            // Only frames whose characters 8 to 11 read 4301 and whose CRC matches are accepted.
            if (isfirst == "4301" && lastdata == crc16Str) {
                val code1 = result.substring(52, 72)
                if (code1.isNotEmpty()) {
                    val message = Message()
                    // Characters 52 to 71 are posted with what 81.
                    message.what = 81
                    message.obj = code1
                    handler.sendMessage(message)
                }
            }
        }
    }
}
