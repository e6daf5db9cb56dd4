/*
 * Waits two seconds, then parses the device reply gathered in the fragment's charList and checks
 * its header and CRC. On a valid reply it stores the device type and version and sends the
 * firmware version to the handler as message 81. The sleep blocks the calling thread, so calling
 * this on the UI thread would freeze it for that time.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

fun runChargeCheck(fragment: StandTestDeleteFragment, handler: Handler) {
    Thread.sleep(2000)
    if (fragment.charList != null) {
        if (fragment.charList!!.size > 0) {
            val listToHex = ArrayToStringUtils.getCharlistString(fragment.charList)
            if (!listToHex.isNullOrEmpty()) {
                // A reply needs at least 104 hex characters: 100 of payload followed by a
                // 4-character CRC computed over that payload.
                if (listToHex.length >= 104) {
                    val bb = listToHex.substring(8, 12)
                    var crcs = listToHex.substring(100, 104)
                    val hex = listToHex.substring(0, 100)
                    val crcString = HexUtil.getCrcString(hex)
                    // Only frames whose characters 8–11 read "4301" and whose trailing CRC matches
                    // are used; these also clear the shared chaXunFlag.
                    if (bb == "4301" && crcs == crcString) {
                        StandTestDeleteFragment.chaXunFlag = false
                        // Fields are fixed hex slices: type 12–31, version 32–51 and firmware
                        // 52–71.
                        val fwversion = listToHex.substring(52,72)
                        val type = listToHex.substring(12,32)
                        val version = listToHex.substring(32,52)

                        DataStoreUtils.putSyncData("devicename",type)
                        DataStoreUtils.putSyncData("iapversion",version)
                        StandTestDeleteFragment.chaxunmap?.put("devname",type)
                        if (fwversion.isNotEmpty()) {
                            val message = Message()
                            message.what = 81
                            message.obj = fwversion
                            handler.sendMessage(message)
                        }
                    }
                }
            }
        }
    }
}
