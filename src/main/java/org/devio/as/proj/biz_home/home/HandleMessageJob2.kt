/*
 * Reads the same "4301" frame as handleMessageJob1, after the same SLEEPTIME2 sleep, but stays
 * silent when the frame is bad. For a valid frame, it stores the name and version and records the
 * name as "devname" in chaxunmap, which handleMessageJob1 later compares against. It then sends
 * message 100, followed by message 98 carrying the field at 52..72.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message

import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

import org.devio.hi.library.util.DataStoreUtils

fun handleMessageJob2(handler: Handler) {
    Thread.sleep(SetingFragment.SLEEPTIME2)
    // With no reply collected, this returns without any handler message, unlike handleMessageJob1.
    if (SetingFragment.charList == null) {
        return
    }
    if (SetingFragment.charList!!.size > 0) {
        val data = ArrayToStringUtils.getCharlistString(SetingFragment.charList)
        if (!data.isNullOrEmpty() && data.length >= 104) {
            // command at 8..12, CRC over the first 100 characters at 100..104
            val data_cmd: String = data.substring(8, 12)
            val data_crc: String = data.substring(100, 104)
            val yuanshidata: String = data.substring(0, 100)
            val shoujicrc: String = HexUtil.getCrcString(yuanshidata)
            if ("4301" == data_cmd && data_crc == shoujicrc) {
                val name: String = data.substring(12, 32)
                val xiaobanhao: String = data.substring(52, 72)
                val version: String = data.substring(32, 52)
                DataStoreUtils.putSyncData("devicename", name)
                DataStoreUtils.putSyncData("iapversion", version)
                // If chaxunmap is null, nothing is stored here, and handleMessageJob1 later
                // returns early.
                SetingFragment.chaxunmap?.put("devname", name)
                handler.sendEmptyMessage(100)
                if (xiaobanhao != null && xiaobanhao.isNotEmpty()) {
                    val msg = Message()
                    msg.what = 98
                    msg.obj = xiaobanhao
                    handler.sendMessage(msg)
                }
            }
        }
    }
}
