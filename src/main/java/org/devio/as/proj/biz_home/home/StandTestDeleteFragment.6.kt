package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>,
    WriteandNotifyCallBack, View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    private var deviceParams: BleConnetDeviceParams? = null
    var recyclerView: XRecyclerView? = null
    private var dialog: ChargeDialog? = null
    private var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var change = false
    var count = 0
    private var batteryid = 0
    private var timer4: Timer? = null


    private var shake: Animation? = null
    private val manager: GlobalDialogManager? = GlobalDialogManager.getInstance()



    /**
     * The record is removed before anything is sent. If a device is connected and the progress is
     * not "0", a "0A03" command carrying the progress follows.
     */
    override fun OnDelete(t: StandTestBean?) {
        if(timer4!=null){
            count =7
        }
        mStandTestViewViewDeleteModel!!.delete(t)
        if (deviceParams != null) {
            val baifenprogress = t!!.baifenprogress
            charList!!.clear()
            if ("0" == t.baifenprogress) {
                return
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0A03",
                baifenprogress,
                this@StandTestDeleteFragment
            )
        }
    }

    /**
     * When the countdown ends, message 97 is posted 300 ms later. The handler must be set before
     * then, or onFinish throws.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler


        override fun onTick(millisUntilFinished: Long) {


        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }

    override fun onTestClick() {
        Log.i("data", "devname=" + chaxunmap?.get("devname"))
        // While a query is pending, the click is deferred: message 100 is posted after a second
        // and nothing else runs now.
        if (deviceParams != null && chaXunFlag) {
            handler.sendEmptyMessageDelayed(100, 1000)
            return
        }else if(deviceParams != null && chaxunmap?.get("devname")!=null && HexUtil.hexStringToString(chaxunmap?.get("devname")).uppercase().contains("BK100"))
        {
            if("2" == DataStoreUtils.getSyncData("select_batteryvoltage","1")) {
                Toast.makeText(
                    activity,
                    getString(R.string.please_nozhichi_battery),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }

        try {
            clickTest=true
            IOSLoad.cancelDialog()
            // With no device there is nothing to test. This branch only starts permission checks
            // and a 500 ms scan countdown, and stops early if Bluetooth is off.
            if(deviceParams == null) {
                flag3 = true
                val tongyi = DataStoreUtils.getSyncData("tongyi", true)
                Date()
                checkPermissions()

                try {
                    if (activity != null) {
                        IOSLoad.Builder(activity!!).show()
                    }
                    Toast.makeText(activity,getString(R.string.ble_is_connect),Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {

                }

                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    return
                }
                timer = MyCounter(500,100)
                timer!!.cancel()
                timer?.start()
                DataStoreUtils.putSyncData("isscaning", true)
                return
            }


            // Notifications are turned on once per process. The 50 ms sleep blocks the calling
            // thread before the connection flag is read.
            if(!isNotifyBleChange){
                openBleNotify(true)
                Thread.sleep(50)
            }

            if(!DataStoreUtils.getSyncData("connected",false)){
                return
            }

            // -1 means no battery is selected. The title shakes and no command is sent.
            if (batteryid == -1) {
                requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand).title.startAnimation(
                    shake
                )
                Toast.makeText(
                    activity,
                    getString(R.string.stand_select_battery),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }else{
                count=8
                if (timer4 != null) {
                    timer4!!.cancel()
                }
                change =false

                timer?.cancel()
                // The handler is assigned after start(). That still works because it is only read
                // in onFinish, after the countdown.
                timer2?.start()
                timer2?.handler = handler


                charList?.clear()
                manager?.getmLoadingDialog()
                    ?.let { it.setHintMsg(getString(R.string.stand_test_testing)) }


                manager?.getmLoadingDialog()?.let { it.setOnTouchOutside(true) }
                manager?.show(activity?.getFragmentManager())
                val select_batterytitle =
                    DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
                var key = ""
                // The title must hold at least three "/"-separated parts. Fewer parts throw here,
                // and the outer catch ends the click silently.
                if ((select_batterytitle as String).contains("/")) {
                    key = select_batterytitle
                    val stringBuilder = StringBuilder()
                    val split = key.split("/")
                    val key3 = split[0]
                    val key4 = split[1]
                    val key1 = split[2]

                    val select_cheneiwai = DataStoreUtils.getSyncData("select_cheneiwai", 0) as Int

                    //参数为电压+车内外标识+两位标志+测试标准+容量(小端16进制前两字节)
                    stringBuilder.append("0"+ DataStoreUtils.getSyncData("select_batteryvoltage","1"))
                    stringBuilder.append("0"+select_cheneiwai.toString())
                    // Type "5" sends "00" for both the two-digit flag and the test standard,
                    // whatever the title holds.
                    if ("5" == key3) {
                        stringBuilder.append("00")
                    } else {
                        stringBuilder.append("0" +key3)

                    }
                    if ("5" == key3) {
                        stringBuilder.append("00")
                    } else {
                        stringBuilder.append(getTestStand(key4))

                    }
                    // Capacity goes in as little-endian hex, and only the first four hex
                    // characters are kept, which are its low two bytes. For example, "1/CCA/600"
                    // with voltage "1" and flag 0 gives "01" + "00" + "01" + "00" + "5802" (600 =
                    // 0x0258). Capacities above 65535 lose their high bytes.
                    stringBuilder.append(
                        HexUtil.formatHexString(
                            HexUtil.int2Bytes(
                                Integer.valueOf(key1),
                                ByteOrder.LITTLE_ENDIAN
                            )
                        ).substring(0, 4)
                    )

                    if (deviceParams != null) {
                        charList?.clear()
                        // While a query is pending, the command (message 50) is held back one
                        // second. The flag is then cleared, so the next click sends at once.
                        if (chaXunFlag) {
                            handler.sendMessageDelayed(
                                handler.obtainMessage().also {
                                    it.what = 50
                                    it.obj = stringBuilder
                                }, 1000
                            )
                        } else {
                            handler.sendMessage(handler.obtainMessage().also {
                                it.what = 50
                                it.obj = stringBuilder
                            })
                        }
                        chaXunFlag = false
                    }
                }
            }
        }catch (e:Exception){

        }

    }

    lateinit var handler: Handler

    /**
     * Maps a standard name to its one-byte hex code. Unknown names return null.
     */
    fun getTestStand(stand: String): String? {
        val standmaps = HashMap<String, String>()
        standmaps["CCA"] = "00"
        standmaps["IEC"] = "01"
        standmaps["EN"] = "02"
        standmaps["DIN"] = "03"
        standmaps["CA"] = "04"
        standmaps["BCI"] = "05"
        standmaps["MCA"] = "06"
        standmaps["SAE"] = "07"
        standmaps["JIS"] = "08"
        return standmaps[stand]
    }

    override fun onShareClick(view: View, standTestBean: StandTestBean) {
        if (recyclerView != null && activity != null) {
            ScreenShotTools.getInstance().takeCapture(
                activity!!, view,
                object : IScreenShotCallBack {
                    // A null capture is ignored. The PNG bytes and the title travel to the share
                    // route as extras, and PNG ignores the quality value 100.
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (screenBitmap == null) return
                        val stream = ByteArrayOutputStream()
                        screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        ARouter.getInstance().build("/telbenex/share")
                            .withByteArray("sharebitmap", stream.toByteArray())
                            .withString(
                                "navtitile",
                                requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand).title.text.toString()
                            )
                            .withSerializable("standtestbean", standTestBean).navigation()
                    }
                })
        }
    }

    /**
     * These fields are shared by every instance and outlive any single fragment view.
     */
    companion object {
        var clickTest = false
        var timer: MyCounter? = null
        private var timer2: MyCounter2? = null
        var chaxunmap: HashMap<String, String>? = null
        var chaXunFlag = false
        var flag3 = true
        var isNotifyBleChange = false
    }
}
