/*
 * Parses a device reply collected in SetingFragment.charList, after first blocking the calling
 * thread for SLEEPTIME2. A frame is accepted only if it is at least 104 characters, its command is
 * "4301", and its CRC matches. For an accepted frame, it stores the device name and version and
 * sends message 100. It then checks the name against the "devname" stored by handleMessageJob2. A
 * match with a non-empty strArray[0] reports "00", persists that value under MCUNAME and sends 12.
 * Name mismatches and bad frames report "01" and send 10, while a missing devname or strArray[0]
 * returns with no report.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.util.Log

import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

import org.devio.hi.library.util.DataStoreUtils

fun handleMessageJob1(handler: Handler, fragment: SetingFragment) {
    // The sleep gives the reply time to accumulate in charList before it is read.
    Thread.sleep(SetingFragment.SLEEPTIME2)
    if (SetingFragment.charList == null) {
        fragment.sendDeviceSuccessOrFail("01") //查询失败
        handler.sendEmptyMessage(10)
        return
    }
    if (SetingFragment.charList!!.size > 0) {
        val data = ArrayToStringUtils.getCharlistString(SetingFragment.charList)
        if (data.isNullOrEmpty()) {
            fragment.sendDeviceSuccessOrFail("01") //查询失败
            handler.sendEmptyMessage(10)
        } else if (data.length >= 104) {
            // command at 8..12, CRC over the first 100 characters at 100..104
            val data_cmd: String = data.substring(8, 12)
            val data_crc: String = data.substring(100, 104)
            val yuanshidata: String = data.substring(0, 100)
            val shoujicrc: String = HexUtil.getCrcString(yuanshidata)
            if ("4301" == data_cmd && data_crc == shoujicrc) {
                // Each field is 20 characters: the name is at 12..32 and the version at 32..52.
                val name: String = data.substring(12, 32)
                val version: String = data.substring(32, 52)
                DataStoreUtils.putSyncData("devicename", name)
                DataStoreUtils.putSyncData("iapversion", version)
                handler.sendEmptyMessage(100)
                val devicename = SetingFragment.chaxunmap?.get("devname")
                Log.i("data", "devname=$name")
                Log.i("data", "name=$devicename")
                // If handleMessageJob2 has not stored a devname, this returns after message 100
                // without sending any success or failure report.
                if (devicename == null || "" == devicename) {
                    return
                } else {
                    if (devicename == name) {
                        // An empty strArray[0] also returns without a report, because there is
                        // nothing to persist.
                        if (fragment.strArray[0] == null || "" == fragment.strArray[0]) {
                            return
                        } else {
                            fragment.sendDeviceSuccessOrFail("00") //查询成功
                            // This value is whatever DodulietableCallback left in strArray[0],
                            // either the server version or the current version.
                            // VersionCompareCallback later reads it back under MCUNAME.
                            DataStoreUtils.putSyncData(SetingFragment.MCUNAME, fragment.strArray[0])
                            handler.sendEmptyMessage(12)
                        }
                    } else {
                        fragment.sendDeviceSuccessOrFail("01") //查询失败
                        handler.sendEmptyMessage(10)
                    }
                }
            } else {
                fragment.sendDeviceSuccessOrFail("01") //查询失败
                handler.sendEmptyMessage(10)
            }
        } else {
            fragment.sendDeviceSuccessOrFail("01") //查询失败
            handler.sendEmptyMessage(10)
        }
    } else {
        fragment.sendDeviceSuccessOrFail("01") //查询失败
        handler.sendEmptyMessage(10)
    }
}
