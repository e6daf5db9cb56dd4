/*
 * Waits two seconds, blocking the calling thread, then joins the fragment's collected bytes into
 * one string and checks it as a reply frame. Characters 8 to 12 must be "4301", and characters 100
 * to 104 must equal the CRC string HexUtil computes over the first 100. On a match it clears the
 * static query flag, stores the device name and IAP version, and posts message 81 with the record
 * date.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message

import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

import org.devio.hi.library.util.DataStoreUtils

/**
 * Job for querying charge information with delay
 */
class ChargeQueryJob(
    private val fragment: ChargeTestFragment,
    private val handler: Handler
) {

    fun run() {
        Thread.sleep(2000L)
        if (fragment.charList != null && fragment.charList!!.size > 0) {
            val rt = ArrayToStringUtils.getCharlistString(fragment.charList)
            // Frames shorter than 104 characters are skipped, which also keeps every substring
            // below in range.
            if (!rt.isNullOrEmpty() && rt.length >= 104) {
                val head = rt.substring(8, 12)
                val tail = rt.substring(100, 104)
                val crc = rt.substring(0, 100)
                val rt1 = HexUtil.getCrcString(crc)

                if (head == "4301" && tail == rt1) {
                    ChargeTestFragment.chaXunFlag = false
                    // Fields sit at fixed positions: name 12 to 32, IAP version 32 to 52, record
                    // date 52 to 72.
                    val recdate = rt.substring(52, 72)
                    val devname = rt.substring(12, 32)
                    val iapver = rt.substring(32, 52)

                    DataStoreUtils.putSyncData("devicename", devname)
                    DataStoreUtils.putSyncData("iapversion", iapver)
                    fragment.chaxunmap?.put("devname", devname)

                    if (recdate.isNotEmpty()) {
                        val msg = Message()
                        msg.what = 81
                        msg.obj = recdate
                        handler.sendMessage(msg)
                    }
                }
            }
        }
    }
}
