/*
 * Checks a sync frame assembled from the fragment's charList and, if it is valid, saves the device
 * identity and posts the BMS work field as message 81. run sleeps for two seconds first, so it
 * blocks its thread.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

internal class SyncCheckJob(
    private val fragment: WaveformTestDeleteFragment,
    private val handler: WaveformTestDeleteHandler
) {
    fun run() {
        Thread.sleep(2000)
        if (fragment.charList == null) {
            return
        }
        if (fragment.charList!!.size <= 0) {
            return
        }
        val hexString = ArrayToStringUtils.getCharlistString(fragment.charList)
        // A frame is 104 hex characters: the first 100 are the payload and the last 4 are its CRC.
        if (hexString.isNullOrEmpty() || hexString.length < 104) {
            return
        }
        val cmdstr = hexString.substring(8, 12)
        val crc = hexString.substring(100, 104)
        val syncresn = hexString.substring(0, 100)

        // 下面判断整包命令是否正确
        val checkdata = HexUtil.getCrcString(syncresn)
        // Only command 4301 with a matching CRC is accepted, and any other frame is dropped
        // silently.
        if (cmdstr != "4301" || crc != checkdata) {
            return
        }
        // The fields are taken by fixed offsets: product id at 12–32, firmware version at 32–52,
        // and BMS work at 52–72.
        val bmswork = hexString.substring(52, 72)
        val prodid = hexString.substring(12, 32)
        val firmwareversion = hexString.substring(32, 52)
        DataStoreUtils.putSyncData("devicename", prodid)
        DataStoreUtils.putSyncData("iapversion", firmwareversion)
        fragment.chaxunmap?.put("devname", prodid)
        if (bmswork.isNotEmpty()) {
            val message = Message()
            message.what = 81
            message.obj = bmswork
            handler.sendMessage(message)
        }
    }
}
