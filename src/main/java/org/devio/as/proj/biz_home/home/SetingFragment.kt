/*
 * Runs a settings screen that also drives a firmware update for a Bluetooth LE device. It queries
 * the device with command 0301, offers an update dialog, then sends 0302 and 0303 and streams the
 * firmware file as numbered 0304 packets. Replies arrive in onCharacteristicChanged as hex
 * fragments appended to the shared charList, which is parsed as one concatenated string and
 * checked with a CRC before each stage moves on. The packet loop runs in a coroutine and blocks on
 * the companion lock obj after each packet; acknowledgements, error frames, the 30 s MyCounter
 * timeout, disconnect notices and the dialog close icon all wake it through that lock. Most state
 * lives in companion fields, so all instances and MyCounter share the same counters and flags, and
 * a null on the bleconnetseivce bus starts a rescan for the stored MAC address.
 */
package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.MainActivity
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.DownLoadDialog
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper
import com.zhongjh.retrofitdownloadlib.http.DownloadListener

import java.io.File
import java.io.FileInputStream
import java.nio.ByteOrder
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch

import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Acts as click listener for its own rows, as DownloadHelper listener, and as the notify and write
 * callback that every SendDataUtils call here receives as this.
 */
class SetingFragment : HiBaseFragment(), View.OnClickListener, DownloadListener,
    WriteandNotifyCallBack {

    /**
     * Current connection taken from the bleconnetseivce bus; null means disconnected, and most
     * send paths check it first and either return or show ble_is_connect.
     */
    var deviceParams: BleConnetDeviceParams? = null

    /**
     * Slot 1 holds the download URL that download() reads; dodulietable stores the device's
     * reported text in slot 0 when offline.
     */
    var strArray: Array<String?> = arrayOfNulls(4)

    private var fileName: String? = null

    /**
     * Set by download() from strArray[1]; getFilePath rebuilds the on-disk name from its last path
     * segment when isNetWork is true.
     */
    private var url: String? = null

    private var sendTime: Long? = null
    private var notifyTime: Long? = null
    /**
     * 30 s countdown built in onViewCreated; the packet loop restarts it for each firmware packet
     * and the reply handler cancels it, so its onFinish only acts when the device stays silent.
     */
    private var timer: MyCounter? = null

    /**
     * Attached to each GlobalScope launch with asContextElement, so the coroutine's thread sees
     * "launch" in this ThreadLocal while it runs; "Init" is set only on the thread that constructs
     * the fragment.
     */
    val threadLocal = ThreadLocal<String>().also {
        it.set("Init")
    }

    var tvDeviceName: TextView? = null
    private var ivSetinghongdian: ImageView? = null
    private var ivHongdian: ImageView? = null

    private var apptextversion: TextView? = null

    private var counttemp = 0

    fun getFileName(): String? {
        return fileName
    }

    fun getSendTime(): Long? {
        return sendTime
    }

    fun setSendTime(sendTime: Long?) {
        this.sendTime = sendTime
    }

    fun getNotifyTime(): Long? {
        return notifyTime
    }

    fun getTimer(): MyCounter? {
        return timer
    }

    fun setTimer(timer: MyCounter?) {
        this.timer = timer
    }

    fun getIvSetinghongdian(): ImageView? {
        return ivSetinghongdian
    }

    fun setIvSetinghongdian(ivSetinghongdian: ImageView?) {
        this.ivSetinghongdian = ivSetinghongdian
    }

    fun getIvHongdian(): ImageView? {
        return ivHongdian
    }

    fun setIvHongdian(ivHongdian: ImageView?) {
        this.ivHongdian = ivHongdian
    }

    fun getApptextversion(): TextView? {
        return apptextversion
    }

    fun setApptextversion(apptextversion: TextView?) {
        this.apptextversion = apptextversion
    }

    fun getCounttemp(): Int {
        return counttemp
    }

    fun setCounttemp(counttemp: Int) {
        this.counttemp = counttemp
    }

    /**
     * The single update dialog; initDialog dismisses any showing one before replacing it, and
     * ShowOtaButton adjusts its buttons and text afterwards.
     */
    @JvmField
    var dialog: DownLoadDialog? = null

    /**
     * Builds a fresh single-button DownLoadDialog with the given message; both bottom buttons only
     * dismiss. Any exception is swallowed, so if the activity is gone after show() the dialog
     * stays up without its background or close-icon handler.
     */
    internal fun initDialog(title: String?) {
        try {
            if (null != dialog) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
            dialog = DownLoadDialog(activity)
            if (null != dialog) {
                dialog!!.setMessage(title)?.setSingle(true)?.setOnClickBottomListener(object :
                    DownLoadDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dialog?.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog?.dismiss()
                    }
                })?.show()
            }
            // Picks the Chinese or other-language background by whether the current locale's
            // language ends in zh.
            if (isZh(activity!!)) {
                dialog?.findViewById<LinearLayout>(R.id.linear_back)
                    ?.setBackgroundResource(R.mipmap.device_updatebg)
            } else {
                dialog?.findViewById<LinearLayout>(R.id.linear_back)
                    ?.setBackgroundResource(R.mipmap.device_updateeng)
            }
            // The close icon cancels an upload: isClose false makes the packet loop return on its
            // next pass, sendFlag true ends the busy wait in writeSendDataFile, and notifyAll
            // wakes the loop if it is blocked on obj waiting for an acknowledgement.
            dialog?.imageIv?.setOnClickListener {
                timer?.cancel()
                isClose = false
                dialog?.dismiss()
                currentpackage = 0
                sendcishu = 0
                sendFlag = true
                synchronized(obj) {
                    obj.notifyAll()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Sets up the title bar, restores the red-dot state, and registers the two bus observers that
     * keep deviceParams in step with the connection and wake the upload loop on disconnect.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<HiNavigationBar>(R.id.nav_bar)
            .setBackgroundColor(HiRes.getColor(R.color.white))
        requireView().findViewById<HiNavigationBar>(R.id.nav_bar)
            .setTitle(resources.getString(R.string.nav_setting))
        DataStoreUtils.init(context!!)
        requireView().findViewById<HiNavigationBar>(R.id.nav_bar)
            .setTitleColor(HiRes.getColor(R.color.black))
        tvDeviceName = view.findViewById<View>(R.id.tv_device_name) as TextView
        ivSetinghongdian = view.findViewById<View>(R.id.iv_seting_hongdian) as ImageView
        val showhongdian = DataStoreUtils.getSyncData("hongdian", false)
        // Reset on each view creation: no button-driven reconnect pending, and flag0301 true lets
        // openBleNotify schedule message 18.
        btn_click_button = false
        flag0301 = true
        if (showhongdian) {
            ivSetinghongdian!!.visibility = View.VISIBLE
        } else {
            ivSetinghongdian!!.visibility = View.GONE
        }
        // The cast requires the host to be MainActivity; the activity's own red dot is kept so
        // setHongdianVisable and setHongdianGone can toggle both dots together.
        ivHongdian = (activity as MainActivity).getActivityLogic()!!.getHongdian()
        var devicename = DataStoreUtils.getSyncData(
            MCUNAME, "1.1.4"
        )
        // Shows the first five characters of the stored name after trimming; with the default
        // "1.1.4" that is the whole string.
        devicename?.let {
            if (it.isNotEmpty()) {
                tvDeviceName!!.text = devicename.trim().substring(0, 5)
            }
        }
        // One timer object is reused for every packet; start() and cancel() on the same instance
        // restart the 30 s window.
        timer = MyCounter(30000, 1000)
        isshow = true
        // A non-null value is a new connection: notify is marked off and re-enabled only while the
        // screen is shown. A null value means the link dropped and schedules a rescan 2 s later.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                deviceParams = it
                requestVersionFlag = true
                Log.i("data", "isopen" + isshow.toString())
                deviceParams?.let {
                    // Cleared so the next openBleNotify sends the enable request on the new
                    // connection instead of assuming the old one.
                    isNotifyBleChange = false
                    if (isshow) {
                        openBleNotify(true)
                    } else if (isshowfrage) {
                        openBleNotify(true)
                    }
                } ?: run {
                    if (dialog != null) {
                        if (dialog!!.isShowing) {
                        }
                    }
                    Log.i("data", "bleconnetseivcenullconnect1111")
                    flag0301 = false
                    isNotifyBleChange = false
                    // Cancels StandTestDeleteFragment.timer5; the !! means it must already exist
                    // whenever a null arrives here.
                    val timer5 = StandTestDeleteFragment.timer5
                    timer5!!.cancel()
                    handler.postDelayed({
                    // The MAC stored under the key "B21:00" (default "B3:00") limits the scan to
                    // that single device.
                    val SP_BLEMACADDRESS = DataStoreUtils.getSyncData(
                        "B21:00", "B3:00"
                    )
                    val scanRuleConfig = BleScanRuleConfig.Builder()
                        .setDeviceMac(SP_BLEMACADDRESS) // 只扫描指定mac的设备，可选
                        .setAutoConnect(true)      // 连接时的autoConnect参数，可选，默认false
                        .setScanTimeOut(30000)
                        .build()
                    // Drops any existing link before applying the scan rule so scanAndConnect
                    // starts with no device connected.
                    BleManager.getInstance().disconnectAllDevice();
                    BleManager.getInstance().initScanRule(scanRuleConfig);
                    isshow = true
                    BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                        override fun onScanStarted(success: Boolean) {}
                        override fun onScanning(bleDevice: BleDevice?) {
                        }

                        override fun onScanFinished(scanResult: BleDevice?) {
                        }

                        override fun onStartConnect() {
                        }

                        // Posting null feeds back into this same observer, which schedules another
                        // scan 2 s later, so failed connects keep retrying while the observer is
                        // registered.
                        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                            LiveDataNoLifeCyleBus.get()
                                .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                .postValue(null)
                            Log.i("data", "onDisConnected")
                        }

                        override fun onConnectSuccess(
                            bleDevice: BleDevice?,
                            gatt: BluetoothGatt?,
                            status: Int
                        ) {
                            // Looks for the service whose lowercase UUID contains
                            // ScanActivity.serviceId and records in ScanActivity the last notify
                            // and the last write-without-response characteristic found in it.
                            for (service in gatt!!.services) {
                                if (service.uuid.toString().lowercase(Locale.getDefault())
                                        .contains((ScanActivity.serviceId))
                                ) {
                                    ScanActivity.serviceUUID = service.uuid
                                    var sendMCharacteristic: BluetoothGattCharacteristic? = null
                                    for (bluetoothGattCharacteristic in service.characteristics) {
                                        val property = bluetoothGattCharacteristic.properties
                                        if (property and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                                            ScanActivity.notifyUUID =
                                                bluetoothGattCharacteristic.uuid
                                            sendMCharacteristic = bluetoothGattCharacteristic
                                        }
                                        if (property and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                                            ScanActivity.writeUUID =
                                                bluetoothGattCharacteristic.uuid
                                        }
                                    }
                                    // Either way the new params go back on the bleconnetseivce
                                    // bus, where the non-null branch above picks them up; only the
                                    // first constructor form carries the characteristic object.
                                    if (sendMCharacteristic != null) {
                                        val params = BleConnetDeviceParams(
                                            bleDevice,
                                            sendMCharacteristic,
                                            "" + ScanActivity.serviceUUID,
                                            "" + ScanActivity.notifyUUID,
                                            ScanActivity.writeUUID.toString()
                                        )
                                        LiveDataNoLifeCyleBus.get().with(
                                            "bleconnetseivce", BleConnetDeviceParams::class.java
                                        ).postValue(params)
                                    } else {
                                        val params = BleConnetDeviceParams(
                                            bleDevice,
                                            "" + ScanActivity.serviceUUID,
                                            "" + ScanActivity.notifyUUID,
                                            ScanActivity.writeUUID.toString()
                                        )
                                        LiveDataNoLifeCyleBus.get().with(
                                            "bleconnetseivce", BleConnetDeviceParams::class.java
                                        ).postValue(params)
                                    }
                                }
                            }
                            isshow = true
                            // After reconnecting, tells connectnotify listeners whether the
                            // connect was button-driven (119) or flagged by connectFlagSucesss
                            // (118), clearing whichever flag was used.
                            if (btn_click_button) {
                                LiveDataNoLifeCyleBus.get()
                                    .with("connectnotify", String::class.java)
                                    .postValue("119")
                                btn_click_button = false
                            } else if (connectFlagSucesss) {
                                LiveDataNoLifeCyleBus.get()
                                    .with("connectnotify", String::class.java)
                                    .postValue("118")
                                connectFlagSucesss = false
                            }
                        }

                        override fun onDisConnected(
                            isActiveDisConnected: Boolean, device: BleDevice?,
                            gatt: BluetoothGatt?, status: Int
                        ) {
                            LiveDataNoLifeCyleBus.get()
                                .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                .postValue(null)
                            Log.i("data", "onDisConnected333333")
                        }
                    })
                    }, 2000)
                }
            }
        // Values 2, 3 and any value not listed drop the connection and wake a sender blocked on
        // obj, and 2 and 3 also mark notify as off; 119 schedules message 16 after 2 s, while 1
        // and 118 do nothing here.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) {
                if ("1" == it) {
                } else if ("2" == it) {
                    deviceParams = null
                    isNotifyBleChange = false
                    sendFlag = true
                    synchronized(obj) { obj.notify() }
                } else if ("3" == it) {
                    deviceParams = null
                    isNotifyBleChange = false
                    sendFlag = true
                    synchronized(obj) { obj.notify() }
                } else if ("118" == it) {
                } else if ("119" == it) {
                    handler.sendEmptyMessageDelayed(16, 2000)
                } else {
                    deviceParams = null
                    sendFlag = true
                    synchronized(obj) { obj.notify() }
                }
            }
        // Fresh map for the fields parsed from the 4301 reply; it lives in the companion, so a new
        // view replaces the map any other instance was using.
        chaxunmap = HashMap<String, String>()
        requireView().findViewById<ConstraintLayout>(R.id.relative_language).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_otaupdate).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_about).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_sharereport).setOnClickListener(this)
        requireView().findViewById<View>(R.id.shengchan).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_shengchan).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_question).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_userhead).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.relative_delete).setOnClickListener(this)
        var appversion = requireView().findViewById<TextView>(R.id.appversion)
        // The version text is fixed here, and dodulietable sends the same 1.1.2 string as the app
        // version in its request.
        appversion!!.text = "App Version:1.1.2"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    /**
     * Hiding marks notify as off and the screen as not shown, so a later show re-enables
     * notifications through openBleNotify.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            isNotifyBleChange = false
            isshow = false
            isshowfrage = false
            flag0301 = true
        } else {
            openBleNotify(true)
            isshow = true
            isshowfrage = true
        }
    }

    /**
     * Re-enables notifications only if the fragment is marked shown; notifySuccess clears isshow,
     * so a resume right after a successful enable sends nothing.
     */
    override fun onResume() {
        if (isshow) {
            Log.i("data", "isshow=" + isshow)
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * Enables (flag true) notifications on the connection's notify characteristic with this
     * fragment as callback, unless isNotifyBleChange says they are already on; notifySuccess then
     * sets that flag. When flag0301 is true, message 18 follows 500 ms later.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), flag, this
            )
            if (flag0301) {
                handler.sendEmptyMessageDelayed(18, 500)
            }
        }
    }

    /**
     * Handler.sendMessage may be called from any thread, so the coroutines, BLE callbacks and
     * download listener all report through numeric codes sent here, which SetingFragmentHandler
     * interprets.
     */
    val handler: Handler = SetingFragmentHandler(this)

    /**
     * Reuses initDialog to show the update prompt with the target version chosen from the device
     * name that doOtaUpdate saved; pressing the button starts the transfer with sendNetWork and
     * disables itself so the 0302 frame is not sent twice.
     */
    fun ShowOtaButton() {
        initDialog("")
        dialog?.progressBar?.visibility = View.INVISIBLE
        dialog?.positiveBn?.setText(resources.getString(R.string.ble_gujian_gengxin))
        // chaxunmap's devname holds the raw hex name from the device; it is decoded and uppercased
        // before matching, and BK100 and any unrecognised name both show 1.1.4.
        val devicename = HexUtil.hexStringToString(
            chaxunmap?.get("devname")
        )?.uppercase(Locale.getDefault())
        if (devicename != null && devicename.contains("BK100")) {
            dialog?.getMessageTv()
                ?.setText(
                    resources.getString(R.string.ble_gujian_needgengxin) + "1.1.4"
                )
        } else if (devicename != null && devicename.contains("BK200")) {
            dialog?.getMessageTv()
                ?.setText(
                    resources.getString(R.string.ble_gujian_needgengxin) + "1.0.3"
                )
        } else if (devicename != null && devicename.contains("KW700")) {
            dialog?.getMessageTv()
                ?.setText(
                    resources.getString(R.string.ble_gujian_needgengxin) + "1.0.0"
                )
        } else {
            dialog?.getMessageTv()
                ?.setText(
                    resources.getString(R.string.ble_gujian_needgengxin) + "1.1.4"
                )
        }
        dialog?.positiveBn?.setOnClickListener {
            dialog?.progressBar?.visibility = View.VISIBLE
            sendcishu = 0
            sendNetWork()
            dialog?.positiveBn?.setClickable(false)
            dialog?.positiveBn
                ?.setText(resources.getString(R.string.ble_gujian_isupdate))
        }
    }

    /**
     * Sends a 0305 frame with the given payload after clearing charList so the reply is parsed on
     * its own; does nothing when disconnected.
     */
    fun sendDeviceSuccessOrFail(data: String) {
        if (deviceParams == null) {
            return
        }
        charList!!.clear()
        SendDataUtils.writeSendDataNew(
            deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),
            "0305", data, this
        )
    }

    /**
     * Returns true when there is no connection, after starting StandTestDeleteFragment's 500 ms
     * counter, setting isscaning and telling the user; returns false when connected, first
     * enabling notifications and sleeping 20 ms on the calling thread if they were off.
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        if (deviceParams == null) {
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                if (activity != null) IOSLoad.Builder(activity).show()
                Toast.makeText(
                    activity,
                    resources.getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
            return true
        }
        if (!isNotifyBleChange) {
            openBleNotify(true)
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Copies the three bundled ROM files out of assets, records whether the network is up for
     * getFilePath and dodulietable, and leaves the next step to message 97 after 500 ms.
     * isNotifyBleChange true keeps openBleNotify from resending the enable meanwhile.
     */
    fun doOtaUpdateRukou(value: String) {
        isNotifyBleChange = true
        // getExternalFilesDir("null") names a subfolder literally called null, which is why
        // getFilePath's offline paths begin with /null/downloads/ under the plain external files
        // dir.
        SDcardUtils.copyAssetsSingleFile(
            activity, activity?.getExternalFilesDir(
                "null"
            )?.path + "/downloads/" + "BK100_1.1.4.rom", "BK100_1.1.4.rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            activity, activity?.getExternalFilesDir(
                "null"
            )?.path + "/downloads/" + "BK200_1.0.3.rom", "BK200_1.0.3.rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            activity, activity?.getExternalFilesDir(
                "null"
            )?.path + "/downloads/" + "KW700_1.0.0.rom", "KW700_1.0.0.rom"
        )
        isNetWork = Utils.isNetConnection(activity)
        handler.sendEmptyMessageDelayed(97, 500)
    }

    /**
     * Resets the upload counters and flags, sends the 0301 query and, 3 s later on a background
     * coroutine, parses whatever reply has collected in charList.
     */
    fun doOtaUpdate() {
        timer!!.cancel()
        // isClose true lets the packet loop run; only the dialog close icon sets it false.
        isClose = true
        currentpackage = 0
        sendcishu = 0
        fail = false
        flag = true
        isshougong = true
        shibaicishu = 0
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        IOSLoad.cancelDialog()
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
            charList?.clear()
            try {
                if (activity != null) IOSLoad.Builder(activity!!).show()
            } catch (e: Exception) {
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),
                "0301", "", this
            )
            val timer5 = StandTestDeleteFragment.timer5
            timer5?.cancel()
            // SLEEPTIME gives the device 3 s to answer; the coroutine parses after the full wait
            // even if the reply arrived sooner.
            GlobalScope.launch(threadLocal.asContextElement("launch")) {
                Thread.sleep(SLEEPTIME)
                if (charList != null) {
                    if (charList!!.size > 0) {
                        val connectStr = ArrayToStringUtils.getCharlistString(charList)
                        // A full 4301 reply is at least 104 hex characters: command at 8–12, name
                        // 12–32, three 20-character fields up to 92, two 4-character sizes up to
                        // 100, and a CRC of the first 100 characters at 100–104. A long reply that
                        // fails the command or CRC test sends no message at all.
                        if (!connectStr.isNullOrEmpty() && connectStr.length >= 104) {
                            val res = connectStr.substring(8, 12)
                            val crcMcu = connectStr.substring(100, 104)
                            val connectStrCrc = connectStr.substring(0, 100)
                            val crcYanzheng = HexUtil.getCrcString(connectStrCrc)
                            if ("4301" == res && crcMcu == crcYanzheng) {
                                val devicename = connectStr.substring(12, 32)
                                val mCUversion = connectStr.substring(32, 52)
                                DataStoreUtils.putSyncData("devicename", devicename)
                                DataStoreUtils.putSyncData("iapversion", mCUversion)
                                handler.sendEmptyMessage(100)
                                val mCUversion2 = connectStr.substring(32, 52)
                                val flashVersion2 = connectStr.substring(52, 72)
                                val mcustr = connectStr.substring(72, 92)
                                val mcusizestr = connectStr.substring(92, 96)
                                // The packet size is converted with getLong and round-tripped
                                // through a hex string back to an int, so mcusize ends up as the
                                // decimal byte count the 4303 loop divides the file by.
                                val mcusize2 = Integer.parseInt(
                                    java.lang.Long.toHexString(
                                        DaXiaoDuanConvertUtils.getLong(
                                            DaXiaoDuanConvertUtils.string2Bytes(mcusizestr), true
                                        )
                                    ), 16
                                )
                                val flashsizestr = connectStr.substring(96, 100)
                                val flashsize2 = Integer.parseInt(
                                    java.lang.Long.toHexString(
                                        DaXiaoDuanConvertUtils.getLong(
                                            DaXiaoDuanConvertUtils.string2Bytes(flashsizestr), true
                                        )
                                    ), 16
                                )
                                // The 52–72 field is stored as mcuver and the 72–92 field as
                                // flashver; sendNetWork appends devname, devver, mcuver and
                                // flashver in that order, so the 0302 payload repeats characters
                                // 12–92 of this reply unchanged.
                                chaxunmap?.put("devname", devicename)
                                chaxunmap?.put("devver", mCUversion2)
                                chaxunmap?.put("mcuver", flashVersion2)
                                chaxunmap?.put("flashver", mcustr)
                                chaxunmap?.put("mcusize", mcusize2.toString())
                                chaxunmap?.put("flashsize", flashsize2.toString())
                                // Only the first 3 bytes of the version field (32–38) and the
                                // first 5 bytes of the 52–72 field are decoded for the version
                                // lookup.
                                val requestname = HexUtil.hexStringToString(
                                    connectStr.substring(12, 32)
                                )
                                val requestVersion = HexUtil.hexStringToString(
                                    connectStr.substring(32, 38)
                                )
                                val requestlanyamcustr = HexUtil.hexStringToString(
                                    connectStr.substring(52, 62)
                                )
                                dodulietable(
                                    requestname!!, requestVersion!!,
                                    requestlanyamcustr!!
                                )
                            }
                        } else {
                            // Message 9 covers a reply shorter than 104 characters; message 1
                            // covers no reply at all.
                            handler.sendEmptyMessage(9)
                        }
                    } else {
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    handler.sendEmptyMessage(1)
                }
            }
        } else {
            try {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Records that notifications are on, which makes openBleNotify skip, and clears isshow so
     * onResume does not re-enable them.
     */
    override fun notifySuccess() {
        Log.i("data", "success5=")
        isNotifyBleChange = true
        isshow = false
    }

    override fun notifyFailure() {}

    /**
     * Each notification appends its hex text to charList and the whole list is re-parsed, so a
     * frame split over several notifications is handled once its last piece lands. The command at
     * 8–12 picks the stage: 4302 leads to 0303, 4303 starts the packet loop, 4304 acknowledges a
     * packet, 01ffff reports a failed packet, and 4203 is handled by its one-byte value.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        charList?.add(HexUtil.formatHexString(data, false))
        charList ?: return
        if (charList!!.size <= 0) {
            return
        }
        val connectStr = ArrayToStringUtils.getCharlistString(charList)
        Log.i("data", "SetingconnectStr=$connectStr")
        if (!connectStr.isNullOrEmpty()) {
            // A buffer starting with eight zeros is discarded for later notifications, but this
            // call still goes on parsing the string it already built.
            if (connectStr.startsWith("00000000")) {
                charList?.clear()
            }
        }
        if (connectStr.isNullOrEmpty()) {
            if ("01ffff" != connectStr.trim()) {
                return
            }
        }
        var res: String? = null
        var channelHex: String? = ""
        var crcMcu: String? = ""
        var crcYanzheng: String? = null
        // Short frames carry a 2-character channel at 12–14 and a CRC at 14–18 computed over the
        // first 14 characters; frames under 18 characters leave res null and can only match the
        // 01ffff check.
        if (connectStr.length >= 18) {
            res = connectStr.substring(8, 12)
            channelHex = connectStr.substring(12, 14)
            crcMcu = connectStr.substring(14, 18)
            val connectStrCrc = connectStr.substring(0, 14)
            crcYanzheng = HexUtil.getCrcString(connectStrCrc)
        }
        if ("4302" == res && crcMcu == crcYanzheng && channelHex == "00") {
            btn_click_button = false
            var back = "01"
            var filesize: Long = 0
            try {
                filesize = getFileSize()
            } catch (e: Exception) {
                try {
                    IOSLoad.cancelDialog()
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.ble_gujian_updatefail),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e1: Exception) {
                }
            }
            // A thrown getFileSize leaves filesize at 0, so both failure paths end here without
            // sending 0303.
            if (filesize == 0L) {
                try {
                    IOSLoad.cancelDialog()
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.ble_gujian_updatefail),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
                return
            }
            // The payload is 01 plus the file size as four little-endian bytes; a 1000-byte file
            // is 0x3E8, giving the bytes e8 03 00 00 after the 01.
            val sixiang = HexUtil.formatHexString(
                HexUtil.intduoBytes(filesize.toInt(), 4, ByteOrder.LITTLE_ENDIAN)
            )
            val substring = sixiang.substring(0, 8)
            back = back + substring
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),
                "0303", back, this
            )
        } else if ("4303" == res && crcMcu == crcYanzheng && channelHex == "00") {
            // The loop starts only once the buffered frame ends with 0d0a; until then each
            // fragment falls through to the checks below.
            if (connectStr.endsWith("0d0a")) {
                // The transfer runs on a coroutine because it blocks on obj and obj3 between
                // packets; this callback returns at once, so further replies can still be
                // delivered to wake it.
                GlobalScope.launch(threadLocal.asContextElement("launch")) {
                    charList!!.clear()
                    val files = File(getFilePath())
                    val fileByte = files.readBytes()
                    val cishu = Integer.valueOf(chaxunmap?.get("mcusize"))
                    val devicemac = deviceParams!!.getmDevice().mac
                    // Example: a 1000-byte file with mcusize 256 gives cishu2 = 3 full packets
                    // (0–2) and shengyucishu = 232 bytes in packet 3, which is still sent as 256
                    // bytes with the last 24 left zero because mcubyte is reallocated empty after
                    // each packet.
                    val cishu2 = fileByte.size / cishu
                    val shengyucishu = fileByte.size % cishu
                    val datawenjian = StringBuilder()
                    var mcubyte = ByteArray(cishu)
                    // currentpackage only moves forward in the 4304 branch, so each pass sends the
                    // same packet again until the device acknowledges it.
                    while (currentpackage <= cishu2) {
                        if (!isClose) {
                            datawenjian.clear()
                            return@launch
                        }
                        datawenjian.clear()
                        // On a lost link the loop rescans for the same MAC and blocks on obj3
                        // until something notifies it; it returns instead when connectFlagSucesss
                        // is set.
                        if (deviceParams == null) {
                            if (connectFlagSucesss) {
                                return@launch
                            }
                            Log.i("data", "bleconnetseivcenullconnect222222")
                            val scanRuleConfig = BleScanRuleConfig.Builder()
                                .setDeviceMac(devicemac) // 只扫描指定mac的设备，可选
                                .setAutoConnect(true)      // 连接时的autoConnect参数，可选，默认false
                                .setScanTimeOut(30 * 1000)
                                .build()
                            BleManager.getInstance().disconnectAllDevice()
                            BleManager.getInstance().initScanRule(scanRuleConfig)
                            isshow = true
                            BleManager.getInstance()
                                .scanAndConnect(BleConnectCallback())
                            synchronized(obj3) {
                                (obj3 as Object).wait()
                            }
                        }
                        // Gives up after more than 30 timeouts counted by MyCounter or more than 5
                        // error frames, posting message 10 and resetting the package counter.
                        if (sendcishu > 30 || shibaicishu > 5) {
                            val message = handler.obtainMessage()
                            message.what = 10
                            handler.sendMessage(message)
                            isnotify = false
                            timer!!.cancel()
                            currentpackage = 0
                            break
                        }
                        if (currentpackage < cishu2) {
                            var start = currentpackage * cishu
                            val end = (currentpackage + 1) * cishu
                            var j = 0
                            while (start < end) {
                                mcubyte[j] = fileByte[start]
                                start++
                                j++
                            }
                        } else if (currentpackage == cishu2 && shengyucishu > 0) {
                            var start = cishu * cishu2
                            val end = fileByte.size
                            var j = 0
                            while (start < end) {
                                mcubyte[j] = fileByte[start]
                                start++
                                j++
                            }
                        }
                        // Packet payload: 01, the package number as two little-endian bytes
                        // (package 3 becomes 0300), then the packet bytes in hex.
                        datawenjian.append("01")
                        val packagenum = HexUtil.formatHexString(
                            HexUtil.intduoBytes(
                                currentpackage,
                                2,
                                ByteOrder.LITTLE_ENDIAN
                            )
                        ).substring(0, 4)
                        datawenjian.append(packagenum)
                        datawenjian.append(
                            HexUtil.formatHexString(
                                mcubyte,
                                false
                            )
                        )
                        charList?.clear()
                        // Progress is package × 100 / cishu2, so with cishu2 = 3 packet 2 reports
                        // 66; arg2 2 marks packet progress, as against 1 from onProgress and 3 on
                        // completion.
                        if (currentpackage < cishu2 || currentpackage == cishu2 && shengyucishu > 0) {
                            val jindu = currentpackage * 100 / cishu2
                            val message = handler.obtainMessage()
                            message.what = 3
                            message.arg1 = jindu
                            message.arg2 = 2
                            handler.sendMessage(message)
                            isnotify = false
                            // The timer starts before the write; if no reply sets isnotify within
                            // 30 s, onFinish wakes this thread and counts a timeout.
                            timer!!.start()
                            writeSendDataFile(
                                deviceParams!!.getmDevice(),
                                deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),
                                "0304", datawenjian.toString(), this@SetingFragment
                            )
                        }
                        // Waits only if no reply has already set isnotify, so an acknowledgement
                        // that arrived during the write still releases the loop; when fail is set
                        // the wait is skipped and the same package is sent again.
                        if (!fail) {
                            synchronized(obj) {
                                if (!isnotify) (obj as Object).wait()
                            }
                        }
                        fail = false
                        Log.i("data3", "222222====")
                        datawenjian.clear()
                        mcubyte = ByteArray(cishu)
                        // Stops after the last packet is acknowledged: at cishu2 when there is no
                        // remainder, otherwise at cishu2 + 1, and only while sendcishu is at most
                        // 2, which an acknowledgement resets to 0.
                        if (shengyucishu == 0 && currentpackage == cishu2 && sendcishu <= 2 ||
                            currentpackage == cishu2 + 1 && shengyucishu > 0 && sendcishu <= 2
                        ) {
                            Log.i(
                                "data", "shengyucishu=" + shengyucishu +
                                    "currentpackage=" + currentpackage + "sendcishu=" + sendcishu +
                                    "cishu=" + cishu2
                            )
                            break
                        }
                    }
                    // Reports 100 % with arg2 3 only when neither retry limit was exceeded.
                    if (sendcishu <= 30 && shibaicishu <= 5) {
                        val message = handler.obtainMessage()
                        message.what = 3
                        message.arg1 = 100
                        message.arg2 = 3
                        handler.sendMessage(message)
                    }
                }
                return
            }
        }
        // Both an error frame (01ffff) and a complete 4304 acknowledgement stop the packet timer
        // and consume the buffer.
        if ("01ffff" == connectStr.trim() ||
            ("4304" == res && connectStr.length >= 26 && connectStr.endsWith("0d0a"))
        ) {
            charList!!.clear()
            timer!!.cancel()
            if ("01ffff" == connectStr.trim()) {
                // An error frame counts a failure, wakes the loop after a 3 s pause and sets fail,
                // which stops writeSendDataFile and lets the loop pass without waiting, so the
                // same package is resent.
                shibaicishu += 1
                Log.i("data", "01ffff====")
                Thread.sleep(SLEEPTIME)
                sendFlag = true
                isnotify = true
                synchronized(obj) { obj.notify() }
                fail = true
                sendcishu = 0
                return
            }
            shibaicishu = 0
            // Acknowledgements on another channel wake the loop without advancing the package, so
            // it is sent again.
            if ("00" != channelHex) {
                Thread.sleep(SLEEPTIME)
                isnotify = true
                synchronized(obj) { obj.notify() }
                sendcishu = 0
                return
            }
            // A 4304 acknowledgement echoes the package number at 14–18, with a CRC at 18–22 over
            // the first 18 characters.
            val currentPackageMcu = connectStr.substring(14, 18)
            val crcmcu = connectStr.substring(18, 22)
            val connectStrCrc = connectStr.substring(0, 18)
            val crcwifi = HexUtil.getCrcString(connectStrCrc)
            val files = File(getFilePath())
            val fileByte = files.readBytes()
            val cishu = Integer.valueOf(chaxunmap?.get("mcusize"))
            //此处获取手机端实际发送的currentpackage
            val currentpackage1 = HexUtil.formatHexString(
                HexUtil.intduoBytes(
                    currentpackage,
                    2,
                    ByteOrder.LITTLE_ENDIAN
                )
            ).substring(0, 4)
            val cishu2 = fileByte.size / cishu
            // The package advances only when the CRC matches, or on the final package, and the
            // echoed number equals the one sent, for example 0300 for package 3; otherwise the
            // loop is woken after 3 s to resend.
            if (crcmcu == crcwifi || currentpackage == cishu2) {
                if (currentPackageMcu == currentpackage1 && channelHex == "00") {
                    currentpackage++
                } else {
                    Thread.sleep(SLEEPTIME)
                }
                isnotify = true
                synchronized(obj) { obj.notify() }
                sendcishu = 0
            }
        } else if ("4203" == res && connectStr.endsWith("0d0a")) {
            Log.i("data", "res=4203")
            val roomNum = connectStr.substring(12, 14)
            if (DataStoreUtils.getSyncData("auto_update", false)) {
                if (roomNum == "00") {
                    DataStoreUtils.putSyncData("update1", false)
                    handler.sendEmptyMessage(11)
                    flag = false
                    charList!!.clear()
                } else {
                    DataStoreUtils.putSyncData("update1", true)
                    handler.sendEmptyMessage(13)
                    charList!!.clear()
                }
                return
            }
            // Without auto_update, a 00 always reaches the same outcome by clearing flag; a
            // non-zero value does so only when flag was already false, and otherwise posts 4 on
            // dialogshow and wakes obj.
            if (roomNum == "00") {
                flag = false
                charList?.clear()
            }
            if (!flag) {
                if (roomNum == "00") {
                    DataStoreUtils.putSyncData("update1", false)
                    handler.sendEmptyMessage(11)
                    flag = false
                    charList!!.clear()
                } else {
                    DataStoreUtils.putSyncData("update1", true)
                    handler.sendEmptyMessage(13)
                    charList!!.clear()
                }
                flag = true
            } else {
                LiveDataNoLifeCyleBus.get()
                    .with("dialogshow", String::class.java)
                    .postValue("4")
                synchronized(obj) { obj.notify() }
                sendFlag = true
                fail = false
                flag = true
            }
        }
    }

    /**
     * Left empty; writeSendDataFile's own write callback advances i and releases sendFlag.
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Clears the shared chaxunmap and disposes the download helper along with the bus observers.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java)
            .removeObservers(this)
        chaxunmap?.clear()
        mDownloadHelper.dispose()
        super.onDestroy()
    }

    /**
     * Timeout for one packet: ticks do nothing and only onFinish acts. As a nested class it
     * reaches the companion flags directly and holds no fragment reference.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * If no reply set isnotify in time, waits 3 s, releases sendFlag and obj, resets i, marks
         * the packet answered and adds one to sendcishu, which the loop aborts on once it passes
         * 30.
         */
        override fun onFinish() {
            //超时未写成功
            if (!isnotify) {
                Thread.sleep(SLEEPTIME)
                sendFlag = true
                synchronized(obj) { obj.notify() }
                i = 0
                isnotify = true
                sendcishu += 1
                currentpackage
            }
        }
    }

    /**
     * Downloads strArray[1] into the app's external files dir under its last path segment, so a
     * URL ending in /fw/a.rom is saved as a.rom, the same name getFilePath rebuilds from url.
     */
    fun download() {
        url = strArray[1]
        val i = url!!.lastIndexOf("/") + 1
        val name = url!!.substring(i, url!!.length)
        // 设置文件保存文件夹
        val savaPath = activity!!.getExternalFilesDir(null)
        mDownloadHelper.downloadFile(url, savaPath!!.path, name)
    }

    /**
     * Initialised with the fragment although declared after download(); each listener callback
     * below only posts a handler code.
     */
    private val mDownloadHelper = DownloadHelper(this)

    override fun onStartDownload() {
        handler.sendEmptyMessage(8)
    }

    /**
     * arg1 carries the percentage and arg2 1 tells download progress apart from the packet
     * progress sent with arg2 2.
     */
    override fun onProgress(progress: Int) {
        val message = handler.obtainMessage()
        message.what = 3
        message.arg1 = progress
        message.arg2 = 1
        handler.sendMessage(message)
    }

    override fun onFinishDownload(file: File) {
        handler.sendEmptyMessage(4)
    }

    override fun onFail(ex: Throwable) {
        handler.sendEmptyMessage(5)
    }

    private val GET_PERMISSION_REQUEST = 100

    /**
     * Shows ble_gujian_openpermission when the first result is granted and ble_gujian_pleaseopen
     * when it is denied; other request codes and empty results are ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GET_PERMISSION_REQUEST) {
            val size = 1
            if (grantResults.size >= size) {
                val grantResult = grantResults[0] == PackageManager.PERMISSION_GRANTED
                var openCameraPermission = !grantResult
                if (!openCameraPermission) {
                    try {
                        Toast.makeText(
                            activity,
                            resources.getString(R.string.ble_gujian_openpermission),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                } else {
                    try {
                        Toast.makeText(
                            activity,
                            resources.getString(R.string.ble_gujian_pleaseopen),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Reading this property checks write-storage permission and, when missing, asks for it with
     * GET_PERMISSION_REQUEST; it returns the state before asking. With no activity it is false and
     * nothing is requested.
     */
    private val permissions: Boolean
        private get() {
            val hasCameraPermission =
                activity?.let {
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } == PackageManager.PERMISSION_GRANTED
            if (!hasCameraPermission) {
                activity?.let {
                    ActivityCompat.requestPermissions(
                        it,
                        arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        GET_PERMISSION_REQUEST
                    )
                }
            }
            return hasCameraPermission
        }

    /**
     * Drops taps that Utils.isFastDoubleClick flags and re-enables flag0301 before dispatching on
     * the view id.
     */
    override fun onClick(view: View?) {
        if (Utils.isFastDoubleClick()) {
            return
        }
        flag0301 = true
        when (view?.id) {
            R.id.relative_language -> {
                dolanguage()
            }
            // With a connection, copies the bundled ROMs and takes the online path through
            // doOtaUpdateRukou or goes straight to doOtaUpdate when offline.
            R.id.relative_otaupdate -> {
                isshougong = true
                // fail true makes any writeSendDataFile still running return at its next chunk.
                fail = true
                if (deviceParams != null) {

                    isNetWork = Utils.isNetConnection(activity)
                    SDcardUtils.copyAssetsSingleFile(
                        activity, activity?.getExternalFilesDir(
                            "null"
                        )?.path + "/downloads/" + "BK100_1.1.4.rom", "BK100_1.1.4.rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        activity, activity?.getExternalFilesDir(
                            "null"
                        )?.path + "/downloads/" + "BK200_1.0.3.rom", "BK200_1.0.3.rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        activity, activity?.getExternalFilesDir(
                            "null"
                        )?.path + "/downloads/" + "KW700_1.0.0.rom", "KW700_1.0.0.rom"
                    )
                    charList?.clear()
                    if (isNetWork) {
                        doOtaUpdateRukou("1")
                    } else {
                        doOtaUpdate()
                    }
                } else {
                    try {
                        Toast.makeText(
                            activity,
                            resources.getString(R.string.ble_is_connect),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                }
            }
            R.id.relative_about -> {
                doabout()
            }
            R.id.relative_sharereport -> {
                doshareReport()
            }
            R.id.shengchan -> {
                doshengchan()
            }
            R.id.relative_shengchan -> {
                tiaozhuanSc()
            }
            R.id.relative_question -> {
                doQuestion()
            }
            R.id.relative_userhead -> {
                doUserhead()
            }
            R.id.relative_delete -> {
                doDelete()
            }
        }
    }

    /**
     * Clears the shared reply buffer before leaving so stale fragments are not parsed with the
     * next reply.
     */
    fun doDelete() {
        charList!!.clear()
        ARouter.getInstance().build("/telbenex/delete")
            .navigation(activity)
    }

    fun doUserhead() {
        ARouter.getInstance().build("/telbenex/officalwebsite")
            .withString(
                "navtitile",
                getString(R.string.set_setting_userhead)
            )
            .withString(
                "filepath",
                "http://www.vendor.example/apprecursos/help.png"
            )
            .navigation()
    }

    fun doQuestion() {
        ARouter.getInstance().build("/telbenex/feedback")
            .navigation()
    }

    /**
     * Tap times for doshengchan; null between tap sequences so the next tap starts a fresh array.
     */
    private var mHits: LongArray? = null

    fun getMHits(): LongArray? {
        return mHits
    }

    fun setMHits(mHits: LongArray?) {
        this.mHits = mHits
    }

    /**
     * Reveals the hidden relative_shengchan row after nine taps within 10 s: the array keeps the
     * last nine tap times and the check compares the newest with the oldest. Until nine taps have
     * been made the oldest slot is 0, so the test fails unless uptime itself is under 10 s.
     */
    fun doshengchan() {
        if (mHits == null) {
            //每次连续点击时初始化数组
            mHits = LongArray(9)
        }
        //将mHits数组内的所有元素左移一个位置
        System.arraycopy(mHits, 1, mHits, 0, mHits!!.size - 1)
        //获得当前系统已经启动的时间
        mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
        // Example: taps one second apart from 0 s to 8 s put 8000 ms between the first and ninth,
        // under 10000, so the row shows and the array resets.
        if (SystemClock.uptimeMillis() - mHits!![0] <= 10000) {
            mHits = null
            requireView().findViewById<ConstraintLayout>(R.id.relative_shengchan).visibility =
                View.VISIBLE
        }
    }

    fun doshareReport() {
        ARouter.getInstance()
            .build("/telbenex/sharereport")
            .navigation()
    }

    /**
     * Marks notify as off before navigating with deviceParams, so openBleNotify sends the enable
     * again when this screen is shown.
     */
    fun tiaozhuanSc() {
        isshow = true
        isNotifyBleChange = false
        ARouter.getInstance().build("/telbenex/shengchan")
            .withSerializable("deviceparams", deviceParams)
            .navigation()
    }

    /**
     * Same as tiaozhuanSc: notify is marked off so it is re-enabled on return.
     */
    fun doabout() {
        isshow = true
        isNotifyBleChange = false
        ARouter.getInstance().build("/telbenex/about")
            .withSerializable("deviceparams", deviceParams)
            .navigation()
    }

    /**
     * The result comes back through onActivityResult with CHANGE_LANGUAGE_REQUEST_CODE.
     */
    fun dolanguage() {
        ARouter.getInstance().build("/telbenex/language")
            .navigation(activity, CHANGE_LANGUAGE_REQUEST_CODE)
    }

    fun dozhenduan() {}

    fun dolianjie() {
        ARouter.getInstance().build("/telbenex/scanble")
            .navigation()
    }

    /**
     * Online, asks the version service for the current firmware with a signed request; offline,
     * hands the device's reported text straight to the handler.
     */
    fun dodulietable(requestname: String, requestVersion: String, lanyamcutemp: String) {
        if (isNetWork) {
            val time = System.currentTimeMillis().toString()
            // Signs the request: builds a string around the current millisecond time, hashes it
            // with getMd5Value, and sends the lowercase digest together with that same time.
            val s = "SIGN_KEY_PLACEHOLDER$time" + "SIGN_KEY_PLACEHOLDER"
            val md5String = SDcardUtils.getMd5Value(s)
            var md5String2 = md5String.lowercase(Locale.getDefault())
            val devicename = HexUtil.hexStringToString(
                chaxunmap?.get("devname")
            )?.uppercase(Locale.getDefault())
            // Device type code: 2 for BK200, 3 for KW700, and 1 for BK100 or any other name.
            var devicetype: String? = "1"
            devicetype = if (devicename != null && devicename.contains("BK100")) {
                "1"
            } else if (devicename != null && devicename.contains("BK200")) {
                "2"
            } else if (devicename != null && devicename.contains("KW700")) {
                "3"
            } else {
                "1"
            }
            // The stored iapversion is raw hex; its decoded first three characters become the tag,
            // and 1.0 is used when nothing is stored.
            var iapversiontag: String? = DataStoreUtils.getSyncData("iapversion", "")
            if ("" == iapversiontag) {
                iapversiontag = "1.0"
            } else {
                val temp = HexUtil.hexStringToString(iapversiontag)
                iapversiontag = temp.substring(0, 3)
            }
            val downOtaService = ApiFactory.create2(
                OtaVersionApi::class.java
            )
            val call = downOtaService.request(
                time, md5String2, "1.1.2",
                "android", devicetype, iapversiontag
            )
            // DodulietableCallback gets the device's reported text and this fragment to handle the
            // response.
            call.enqueue(DodulietableCallback(lanyamcutemp, this))
        } else {
            // Offline, the loading dialog closes and message 14 carries the device's reported
            // text, which is also kept in strArray[0].
            IOSLoad.cancelDialog()
            val message = handler.obtainMessage()
            message.obj = lanyamcutemp
            strArray[0] = lanyamcutemp
            message.what = 14
            handler.sendMessage(message)
        }
    }

    /**
     * Online, the file is the download named from url's last segment; offline, it is the bundled
     * ROM for the device family, BK100 when unrecognised. If that throws, for example when url is
     * still null, the offline choice is retried, and an empty string comes back when the name is
     * missing or the retry throws, which getFileSize treats as size 0.
     */
    fun getFilePath(): String {
        return try {
            val dir = activity!!.getExternalFilesDir(null)
            val devicename = HexUtil.hexStringToString(
                chaxunmap?.get("devname")
            )
            if (isNetWork) {
                val end = url!!.lastIndexOf("/") + 1
                val length = url!!.length
                val filename = url!!.substring(end, length)
                dir?.path + File.separator + filename
            } else {
                val devicetemp: String? = devicename?.uppercase(Locale.getDefault())
                val file0 = if (devicetemp != null && devicetemp.contains("BK100")) {
                    dir?.path + "/null/downloads/" + "BK100_1.1.4.rom/BK100_1.1.4.rom"
                } else if (devicetemp != null && devicetemp.contains("BK200")) {
                    dir?.path + "/null/downloads/" + "BK200_1.0.3.rom/BK200_1.0.3.rom"
                } else if (devicetemp != null && devicetemp.contains("KW700")) {
                    dir?.path + "/null/downloads/" + "KW700_1.0.0.rom/KW700_1.0.0.rom"
                } else {
                    dir?.path + "/null/downloads/" + "BK100_1.1.4.rom/BK100_1.1.4.rom"
                }
                file0
            }
        } catch (e: Exception) {
            try {
                val dir = activity!!.getExternalFilesDir(null)
                val devicename = HexUtil.hexStringToString(
                    chaxunmap?.get("devname")
                )
                var devicetemp = ""
                if (devicename != null && !devicename.isEmpty()) {
                    devicetemp = devicename.uppercase(Locale.getDefault())
                    devicetemp = if (devicetemp.contains("BK100")) {
                        dir?.path + "/null/downloads/" + "BK100_1.1.4.rom/BK100_1.1.4.rom"
                    } else if (devicetemp.contains("BK200")) {
                        dir?.path + "/null/downloads/" + "BK200_1.0.3.rom/BK200_1.0.3.rom"
                    } else if (devicetemp.contains("KW700")) {
                        dir?.path + "/null/downloads/" + "KW700_1.0.0.rom/KW700_1.0.0.rom"
                    } else {
                        dir?.path + "/null/downloads/" + "BK100_1.1.4.rom/BK100_1.1.4.rom"
                    }
                }
                devicetemp
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * available() on a local file stream gives its length; a missing file is created empty and 0
     * returned, which the 4302 handler reports as an update failure.
     */
    @Throws(Exception::class)
    fun getFileSize(): Long {
        val filePath = getFilePath()
        if ("" == filePath) {
            return 0
        }
        val file = File(filePath)
        return if (file.exists()) {
            FileInputStream(file).use { fis -> fis.available().toLong() }
        } else {
            file.createNewFile()
            0
        }
    }

    /**
     * Starts the transfer: resets the package counter and sends 0302 with 01 plus the four
     * identity fields from the 4301 reply, so the device's 4302 answer leads on to the 0303 size
     * frame.
     */
    fun sendNetWork() {
        val data = StringBuilder()
        data.append("01").append(chaxunmap?.get("devname")).append(chaxunmap?.get("devver"))
            .append(chaxunmap?.get("mcuver")).append(chaxunmap?.get("flashver"))
        charList?.clear()
        currentpackage = 0
        if (deviceParams != null) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),
                "0302", data.toString(), this
            )
        } else {
            try {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Frames message and data with HexUtil.sendWriteData and writes the result 20 bytes at a time,
     * each write waiting for its callback before the next chunk is prepared. i advances only on a
     * write success, so a failed chunk is written again; every pass returns early if the link
     * drops or fail is set.
     */
    fun writeSendDataFile(
        bleConnetDevice: BleDevice, serviceUuid: String,
        writeUuid: String, message: String, data: String,
        callBack: SetingFragment
    ) {
        if (deviceParams == null) {
            return
        }
        val totalmessage = HexUtil.sendWriteData(message, data)
        var list = totalmessage
        // Example: 45 framed bytes give two 20-byte chunks at i 0 and 1 and a 5-byte last chunk at
        // i 2; the buffer is reallocated to the remainder size once i reaches 2.
        val intmcuhundredshu = totalmessage.size / 20
        val intmcuhundredyushu = totalmessage.size % 20
        i = 0
        var packetMcuwifi = ByteArray(20)
        val instance = BleManager.getInstance()
        while (i < intmcuhundredshu || i == intmcuhundredshu && intmcuhundredyushu > 0) {
            if (deviceParams == null) {
                return
            }
            if (fail) {
                return
            } else {
                sendFlag = false
            }
            if (i == intmcuhundredshu && intmcuhundredyushu > 0) {
                var intmcuhundredindex = 0
                var start = intmcuhundredshu * 20
                val end = list.size
                while (start < end) {
                    packetMcuwifi[intmcuhundredindex] = list[start]
                    intmcuhundredindex++
                    start++
                }
            } else if (i < intmcuhundredshu) {
                var intmcuhundredindex = 0
                var start = i * 20
                val end = (i + 1) * 20
                while (start < end) {
                    try {
                        packetMcuwifi[intmcuhundredindex] = list[start]
                        intmcuhundredindex++
                    } catch (e: Exception) {
                    }
                    start++
                }
            }
            instance.write(
                bleConnetDevice, serviceUuid, writeUuid, packetMcuwifi,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        callBack.writeSuccess(current, total, justWrite)
                        i++
                        sendFlag = true
                    }

                    override fun onWriteFailure(exception: BleException) {
                        callBack.writeFail()
                        sendFlag = true
                    }
                })
            // 等待本包写入回调
            while (!sendFlag) {
            }
            if (i == intmcuhundredshu && intmcuhundredyushu > 0) {
                packetMcuwifi = ByteArray(intmcuhundredyushu)
            } else if (i < intmcuhundredshu) {
                packetMcuwifi = ByteArray(20)
            }
        }
    }

    /**
     * Uses the configuration's primary locale and tests whether its language code ends with zh.
     */
    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language

        return language.endsWith("zh")
    }

    /**
     * After a language change the activity is recreated and StandTestDeleteFragment's failure-name
     * list reset to 300 empty slots; 8 s later notifications are re-enabled if this screen is
     * still marked shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHANGE_LANGUAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity?.let {
                ActivityCompat.recreate(it)
                StandTestDeleteFragment.mConnectFailName = arrayOfNulls<String>(300)
                GlobalScope.launch(threadLocal.asContextElement("launch")) {
                    Thread.sleep(8000)
                    if (isshow) openBleNotify(true)
                }
            }
        }
    }

    /**
     * Shows both red dots and persists hongdian true for the next onViewCreated; ivHongdian must
     * already have been set there.
     */
    fun setHongdianVisable() {
        ivSetinghongdian?.visibility = View.VISIBLE
        ivHongdian!!.visibility = View.VISIBLE
        StorehongdianTrue()
    }

    /**
     * Hides both red dots and persists hongdian false; ivHongdian must already have been set in
     * onViewCreated.
     */
    fun setHongdianGone() {
        ivSetinghongdian?.visibility = View.GONE
        ivHongdian!!.visibility = View.GONE
        StorehongdianFalse()
    }

    fun StorehongdianTrue() {
        DataStoreUtils.putSyncData("hongdian", true)
    }

    fun StorehongdianFalse() {
        DataStoreUtils.putSyncData("hongdian", false)
    }

    /**
     * Process-wide state shared by every instance, the handler, MyCounter and the upload
     * coroutine; a new fragment inherits whatever the last transfer left here.
     */
    companion object {


        /**
         * Fields from the 4301 reply: devname, devver, mcuver and flashver hold raw hex, mcusize
         * and flashsize decimal byte counts.
         */
        var chaxunmap: HashMap<String, String>? = null

        var isshowfrage = false
        var flag0301 = true

        var connectFlagSucesss = false

        var btn_click_button = false
        val CHANGE_LANGUAGE_REQUEST_CODE = 1000
        /**
         * Pause used before parsing the 0301 reply and before waking the loop after a retry or
         * error frame.
         */
        val SLEEPTIME: Long = 3000
        val SLEEPTIME2: Long = 3000
        val obj2 = Object()
        /**
         * The packet loop waits on this lock after starting a rescan for a lost link.
         */
        val obj3 = Object()
        val MCUNAME = "devnamebendi"
        /**
         * Reply buffer: each notification appends a hex fragment, and senders clear it before a
         * command so the next parse sees only that command's reply.
         */
        var charList: CopyOnWriteArrayList<String>? =
            CopyOnWriteArrayList<String>()
        /**
         * Lock between the packet loop and everything that wakes it: replies, MyCounter,
         * disconnect notices and the dialog close icon.
         */
        var obj = Object()
        /**
         * While true the packet loop keeps running; false makes it return on its next pass.
         */
        var isClose = true
        /**
         * Set by an error frame or a user-started update; stops writeSendDataFile and lets the
         * packet loop skip its wait.
         */
        var fail = false
        /**
         * Index of the packet being sent; advanced only by a matching 4304 acknowledgement.
         */
        @Volatile
        var currentpackage = 0
        /**
         * Timeouts for the current packet; reset by acknowledgements, and above 30 ends the
         * transfer.
         */
        var sendcishu = 0
        /**
         * Chunk index inside writeSendDataFile, advanced by its write callback.
         */
        @Volatile
        var i = 0

        /**
         * Controls the 4203 handling: when false, the next 4203 stores update1 and posts 11 or 13
         * instead of posting to dialogshow.
         */
        var flag = true
        /**
         * Error frames since the last good acknowledgement; above 5 ends the transfer.
         */
        var shibaicishu = 0
        /**
         * Whether the screen counts as shown for re-enabling notifications; notifySuccess and
         * hiding clear it.
         */
        var isshow = false
        /**
         * True once notifications are known to be on; openBleNotify sends the enable only while it
         * is false.
         */
        var isNotifyBleChange = false

        /**
         * Set when a reply or timeout has answered the current packet, so the loop skips waiting
         * on obj.
         */
        var isnotify = false

        //默认网络正常
        var isNetWork = true
        var isshougong = true
        var requestVersionFlag = true

        /**
         * Busy-wait flag for writeSendDataFile: false while a chunk write is pending, set by the
         * write callbacks and by anything cancelling the transfer.
         */
        @Volatile
        var sendFlag = false
    }
}
