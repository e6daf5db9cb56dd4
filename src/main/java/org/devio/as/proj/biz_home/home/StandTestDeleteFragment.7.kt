package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothGattCharacteristic
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {
    private var deviceParams: BleConnetDeviceParams? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    private var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()

    fun onCharacteristicChangedExtend(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // Runs for every notification, even a malformed one, so any incoming data stops the
        // MyCounter5 timeout and sets "pipei".
        isConnnectFanhui = false
        timer5?.cancel()
        DataStoreUtils.putSyncData("pipei", true)
        charList?.add(HexUtil.formatHexString(data, false))
        // Reset on every notification, whatever the frame holds.
        mConnectFailName = arrayOfNulls(300)
        // Fragments collect in charList until the joined hex ends in the 0d0a terminator. The
        // command literals below are lowercase, so the hex must be lowercase too.
        if (charList != null && (charList?.size ?: 0) > 0) {
            var connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=$connectStr")
            // 18 hex chars is the shortest frame: 4 header bytes, 2 command bytes (8..12), 1 code
            // byte (12..14) and 2 CRC bytes (14..18).
            if (!connectStr.isNullOrEmpty() && connectStr.length >= 18) {
                if (connectStr.endsWith("0d0a")) {
                    if (connectStr.contains("4601")) {
                        // Keeps only the 9 bytes before the first terminator plus the terminator
                        // itself (18 + 4 = 22 chars), dropping anything buffered ahead of them.
                        if (connectStr.contains("0d0a") && connectStr.length >= 22) {
                            val endIndex = connectStr.indexOf("0d0a")
                            val substring = connectStr.substring(endIndex - 18, endIndex + 4)
                            connectStr = substring
                        }
                    }
                    val cmd = connectStr.substring(8, 12)
                    val manuCode = connectStr.substring(12, 14)
                    if ("4601" == cmd) {
                        // The CRC covers the first 7 bytes and is compared as a hex string.
                        val crcStr = connectStr.substring(14, 18)
                        val data1 = connectStr.substring(0, 14)
                        val crcStr1 = HexUtil.getCrcString(data1)
                        if (crcStr == crcStr1) {
                            // Code 00 is answered with 0603 and an empty payload. Code 01 ends the
                            // wait: the buffer is dropped, MyCounter2 is cancelled and message 1
                            // is posted.
                            if (manuCode == "00") {
                                charList?.clear()
                                if (deviceParams != null) {
                                    SendDataUtils.writeSendDataNew(
                                        deviceParams!!.getmDevice(),
                                        deviceParams!!.getmServiceUuid(),
                                        deviceParams!!.getmWriteUUID(),
                                        "0603",
                                        "",
                                        this
                                    )
                                }
                            } else if (manuCode == "01") {
                                charList?.clear()
                                timer2?.cancel()
                                handler.sendEmptyMessage(1)
                            }
                        }
                    } else if ("4603" == cmd) {
                        // Cancelled before the CRC check, so even a corrupt 4603 frame stops the
                        // MyCounter2 timeout.
                        timer2?.cancel()
                        val crcStr = connectStr.substring(32, 36)
                        val data1 = connectStr.substring(0, 32)
                        val crcStr1 = HexUtil.getCrcString(data1)
                        if (crcStr == crcStr1) {
                            val decimalFormat = DecimalFormat("0.00")
                            // Voltages are 2-byte fields in hundredths, e.g. 1250 → 12.5.
                            // bank2_current, status, dataCnt and progress are each 1 byte.
                            val bank1_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(12, 16)) / 100f).toString())
                            val bank1_current = getDaduan(connectStr.substring(16, 20))
                            val bank2_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(20, 24)) / 100f).toString())
                            val bank2_current = getDaduan(connectStr.substring(24, 26))
                            val status = getDaduan(connectStr.substring(26, 28))
                            val dataCnt = getDaduan(connectStr.substring(28, 30))
                            val progress = getDaduan(connectStr.substring(30, 32))
                            // A leftover first row with progress 0 and battery status -1 is
                            // deleted before the new reading is stored.
                            if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.baifenprogress?.toInt() == 0) {
                                if (adapter?.mDatas?.get(0)?.batterystatus?.toInt() == -1) {
                                    mStandTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                                }
                            }
                            val string = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
                            // Uses the text after the first "/"; without a "/" the title is "CCA".
                            val select_batterytitle = if (string.contains("/")) {
                                string.split("/")[1]
                            } else "CCA"
                            val standTestBean = StandTestBean(
                                0,
                                1,
                                CommonUtils.getCurrentTimeFormat(),
                                status.toString(),
                                dataCnt.toString(),
                                bank1_current.toString(),
                                bank1_voltage.toString(),
                                bank2_voltage.toString(),
                                bank2_current.toString(),
                                select_batterytitle, progress.toString()
                            )
                            // Cleared on every 4603 frame whose CRC matches.
                            currentdatalist.clear()
                            // 0xFE is never stored. 0xFF, 0xFE and 0xFD also post messages 4, 5
                            // and 6. Any other value only stores the row and refreshes after 300
                            // ms.
                            if (progress != 0xFE) {
                                mStandTestViewViewDeleteModel!!.insert(standTestBean)
                                handler.sendEmptyMessageDelayed(2, 300)
                            }
                            when (progress) {
                                0xFF -> {
                                    handler.sendEmptyMessage(4)
                                }
                                0xFE -> {
                                    handler.sendEmptyMessage(5)
                                }
                                0xFD -> {
                                    handler.sendEmptyMessage(6)
                                }
                            }
                        } else {
                            // CRC mismatch is reported through message 3 and the buffer is kept.
                            handler.sendEmptyMessage(3)
                        }
                    } else if ("4203" == cmd) {
                        if (connectStr.endsWith("0d0a")) {
                            charList?.clear()
                            timer5?.cancel()
                            // Byte 6 is the result. 00 marks update1 false and posts 40 (after 1
                            // s) and 80; anything else closes the dialog, marks update1 true and
                            // posts "4" on "dialogshow".
                            connectStr = connectStr.substring(12, 14)
                            if (connectStr == "00") {
                                handler.sendEmptyMessageDelayed(40, 1000)
                                DataStoreUtils.putSyncData("update1", false)
                                flag = false
                                handler.sendEmptyMessage(80)
                            } else {
                                IOSLoad.cancelDialog()
                                DataStoreUtils.putSyncData("update1", true)
                                flag = true
                                LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                                    .postValue("4")
                            }
                        }
                    } else if ("4502" == cmd) {
                        if (connectStr.endsWith("0d0a")) {

                        }
                    } else if ("4a01" == cmd) {
                        if (connectStr.endsWith("0d0a")) {
                            val iiii1 = connectStr.substring(12, 16)
                            val iiii = getDaduan(iiii1)
                            val revertstring = connectStr.substring(16, 28)
                            val tempdata = StringBuilder()
                            var mstobber = 0
                            // The payload is a 2-byte count (12..16), a 6-byte key (16..28) and
                            // then count 4-byte entries, so count 3 needs at least 28 + 24 = 52
                            // chars.
                            if (iiii > 0 && connectStr.length >= 28 + iiii * 8) {
                                for (k in 0 until iiii) {
                                    val roaddata = connectStr.substring(28 + k * 8, 28 + (k + 1) * 8)
                                    var flag = false
                                    for (i in currentdatalist.indices) {
                                        val standTestBean = currentdatalist[i]
                                        val batterystand = standTestBean.batterystand
                                        val dataname = standTestBean.baifenprogress
                                        // An entry is skipped if a current row with the same key
                                        // already holds it; only the missing ones are requested
                                        // again.
                                        if (batterystand.equals(revertstring) && dataname.contains(
                                                roaddata
                                            )
                                        ) {
                                            flag = true
                                            break
                                        }
                                    }
                                    if (!flag) {
                                        ++mstobber
                                        tempdata.append(roaddata)
                                    }
                                }
                                if (mstobber > 0) {
                                    // 4a02 handling compares this with lengthreceive2 to decide
                                    // when to close the dialog.
                                    lengthsend2 = mstobber
                                    val lengthdata = HexUtil.formatHexString(
                                        HexUtil.int2Bytes(
                                            mstobber, ByteOrder.LITTLE_ENDIAN
                                        )
                                    )
                                    // Keeps the first two little-endian bytes of the count, e.g. 3
                                    // → "0300".
                                    val lengthdata1 = lengthdata.substring(0, 4)
                                    val lengthdata2 = "$lengthdata1$tempdata"
                                    if (deviceParams != null) {
                                        // Cleared before the request so the reply is assembled
                                        // from an empty buffer.
                                        charList!!.clear()
                                        SendDataUtils.writeSendDataNew(
                                            deviceParams!!.getmDevice(),
                                            deviceParams!!.getmServiceUuid(),
                                            deviceParams!!.getmWriteUUID(),
                                            "0A02",
                                            lengthdata2,
                                            this
                                        )
                                    }
                                } else {
                                    // Nothing is missing, so there is nothing to wait for.
                                    IOSLoad.cancelDialog()
                                }
                            }
                        }
                    } else if ("4a02" == cmd) {
                        if (connectStr.endsWith("0d0a")) {
                            // Counts 4a02 frames; the dialog closes once as many frames have
                            // arrived as entries were requested.
                            ++lengthreceive2
                            val iiii1 = connectStr.substring(12, 16)
                            val iiii = getDaduan(iiii1)
                            currentdatalist!!.clear()
                            if (iiii > 0) {
                                var k = 0
                                // offset grows by the length of each variable-sized record
                                var mm = 0
                                while (k < iiii) {
                                    // Each record begins at 16 + k*4 + mm: a 2-byte length field
                                    // (4 hex chars), then fixed fields, then a variable tail. A
                                    // record that would run past the buffer ends the loop and
                                    // keeps the rows parsed so far.
                                    if (20 + k * 4 + mm > connectStr.length) {
                                        break
                                    }
                                    val MM = connectStr.substring(16 + k * 4 + mm, 20 + k * 4 + mm)
                                    // The length field counts bytes, so ×2 gives hex chars, e.g.
                                    // 40 → 80.
                                    val lenghtreal = getDaduan(MM) * 2
                                    // Records shorter than 66 hex chars end parsing, which keeps
                                    // the start of the tail substring at or before its end.
                                    if (lenghtreal < 66 || k * 4 + mm + lenghtreal > connectStr.length) {
                                        break
                                    }
                                    val batterystand = connectStr.substring(20 + k * 4 + mm, 28 + k * 4 + mm)
                                    val batterytime = connectStr.substring(28 + k * 4 + mm, 36 + k * 4 + mm)
                                    val batteryholdtime =
                                        getDaduan(batterytime)
                                    val batterytempmin =
                                        connectStr.substring(36 + k * 4 + mm, 40 + k * 4 + mm)
                                    val batterytemperaturemin = getDaduan(batterytempmin)
                                    val batterytempmax = connectStr.substring(40 + k * 4 + mm, 44 + k * 4 + mm)
                                    val batterytemperaturemax = getDaduan(batterytempmax)
                                    val batterymultiple =
                                        connectStr.substring(44 + k * 4 + mm, 48 + k * 4 + mm)
                                    val batterymultipl = getDaduan(batterymultiple)
                                    val baifenshu = connectStr.substring(48 + k * 4 + mm, 50 + k * 4 + mm)
                                    val baifennum = getDaduan(baifenshu)
                                    val baifenshumm =
                                        connectStr.substring(66 + k * 4 + mm, k * 4 + mm + lenghtreal)
                                    val macids = DataStoreUtils.getSyncData("macids", "")
                                    val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    // The device time is in seconds; format takes milliseconds,
                                    // e.g. 60 → 60000. The output uses the default time zone.
                                    val d = batteryholdtime.toLong() * 1000L
                                    val date = dateformat.format(d)
                                    val standTestBean = StandTestBean(
                                        0,
                                        1,
                                        date,
                                        batterystand.toString(),
                                        batterytemperaturemin.toString(),
                                        batterytemperaturemax.toString(),
                                        batterymultipl.toString(),
                                        baifennum.toString(),
                                        baifenshumm.toString(),
                                        macids, "0"
                                    )
                                    charList?.clear()
                                    mStandTestViewViewDeleteModel!!.insert(standTestBean)
                                    // Sleeps the calling thread 100 ms per parsed record, so a
                                    // frame with n records blocks it for at least n × 100 ms.
                                    Thread.sleep(100)
                                    mm += lenghtreal
                                    k++
                                }
                            }
                            if (lengthreceive2 == lengthsend2) {
                                IOSLoad.cancelDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses the hex of the long as an Int, so a value above 7fffffff makes toInt(16) throw
     * NumberFormatException.
     */
    fun getDaduan(s1: String): Int {
        val i = DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)
        val result = java.lang.Long.toHexString(i)
        return result.toInt(16)
    }

    var adapter: StandRecyclerViewAdapterDelete? = null
    lateinit var currentdatalist: ArrayList<StandTestBean>

    override fun notifySuccess() {
        isNotifyBleChange = true
        charList?.clear()
        flag = true
        val upd = DataStoreUtils.getSyncData("update1", false)
        val btnext = DataStoreUtils.getSyncData("pipei", false)
        // The follow-up message 51 is posted only when "update1" is false and device params are
        // set.
        if (!upd) {
            if (deviceParams != null) {
                handler.sendEmptyMessageDelayed(51, 10)
            }
        }
        Log.i("data", "succcess1====")
    }

    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        onCharacteristicChangedExtend(data, characteristics)
    }

    /**
     * Shared by every instance of this fragment, so timers, flags and counters outlive a single
     * fragment.
     */
    companion object {
        private var flag = false
        private var timer5: MyCounter5? = null
        var isNotifyBleChange = false
        private var timer2: MyCounter2? = null
        private var mConnectFailName = arrayOfNulls<String>(300)
        var isConnnectFanhui = true
        private var lengthsend2 = 0
        private var lengthreceive2 = 0
    }

    /**
     * handler must be assigned before the timer finishes, otherwise onFinish throws
     * UninitializedPropertyAccessException.
     */
    internal class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() { //任务倒计时结束执行此方法
            val shoudong = DataStoreUtils.getSyncData("shoudong", false)
            // Message 87 is skipped while "shoudong" is true.
            if (!shoudong) {
                handler.sendEmptyMessageDelayed(87, 300)
            }
        }
    }

    internal class MyCounter2(millisInFuture: Long, countDownInterval: Long)
        : CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() { //任务倒计时结束执行此方法
            // Posts 97 after 300 ms unless a 4601/01 or 4603 frame cancelled the timer first.
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }
}
