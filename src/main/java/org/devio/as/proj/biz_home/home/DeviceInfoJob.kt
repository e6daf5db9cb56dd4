/*
 * After a 2000 ms pause, parses a device info reply collected in the fragment's charList. It
 * checks the string built from charList against a CRC of its first 100 characters and requires a
 * fixed "4301" marker. A valid reply clears chaXunFlag, stores the type and hardware version in
 * DataStoreUtils, adds the type to chaxunmap and sends the Uid to the handler as message 81.
 */
package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.Message
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import org.devio.hi.library.util.DataStoreUtils

class DeviceInfoJob(private val fragment: StartTestDeleteFragment,private val handler: Handler) {
    fun run(){
        Thread.sleep(2000)
        if (fragment.charList!=null){
            if (fragment.charList!!.size>0){
                //设备的型号、Uid和硬件版本
                val s=ArrayToStringUtils.getCharlistString(fragment.charList)
                // Layout used: 8–12 marker, 12–32 type, 32–52 hardware version, 52–72 Uid, and
                // 100–104 the CRC of 0–100. Strings shorter than 104 characters are ignored.
                if (!s.isNullOrEmpty()&&s.length>=104){
                    val number=s.substring(8,12)
                    val version=s.substring(100,104)
                    val theCrc =s.substring(0,100)
                    val result_crc = HexUtil.getCrcString(theCrc)
                    if (number=="4301"&&version==result_crc){
                        StartTestDeleteFragment.chaXunFlag=false
                        val Uid =s.substring(52,72)
                        val type =s.substring(12,32)
                        val  Hardware_Version=s.substring(32,52)
                        DataStoreUtils.putSyncData("devicename",type)
                        DataStoreUtils.putSyncData("iapversion",Hardware_Version)
                        fragment.chaxunmap?.put("devname",  type)
                        // Uid is always a 20-character slice here, so message 81 is sent whenever
                        // validation passes.
                        if (Uid?.isNotEmpty()!!){
                            val msg= Message()
                            msg.what=81
                            msg.obj=Uid
                            handler.sendMessage(msg)
                        }
                    }
                }
            }
        }
    }
}
