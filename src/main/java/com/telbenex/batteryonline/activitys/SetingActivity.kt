/*
 * Presents the device settings screen and runs the firmware update of a connected Bluetooth LE
 * device over a command and reply protocol. The live connection is a BleConnetDeviceParams posted
 * on the "bleconnetseivce" bus key, and a null post starts a rescan by saved MAC. Commands go out
 * through SendDataUtils or writeSendDataFile. Every notification reaches onCharacteristicChanged,
 * which buffers hex pieces in charList and branches on the reply code. An update runs the 0301
 * query, an optional server check and download, 0302, the 0303 file size, then numbered 0304
 * packets. A background coroutine sends these packets and waits on obj until a reply, the
 * MyCounter timeout or a reconnect wakes it, with shared state kept in the companion fields.
 */
package com.telbenex.batteryonline.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.MainActivityNew
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.common.Utils
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.CustomToast
import com.telbenex.batteryonline.view.DownLoadDialog
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.zhongjh.retrofitdownloadlib.http.DownloadHelper
import com.zhongjh.retrofitdownloadlib.http.DownloadListener
import java.io.File
import java.io.FileInputStream
import java.nio.ByteOrder
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import org.devio.`as`.proj.biz_login.api.OtaVersionApi
import org.devio.`as`.proj.common.http.ApiFactory
import org.devio.hi.library.restful.HiCallback
import org.devio.hi.library.restful.HiResponse
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered with ARouter under ConstAct.DOSETTING. The class is also the click listener for the
 * settings rows and the DownloadListener for the firmware file. As the WriteandNotifyCallBack, it
 * is the object SendDataUtils reports notify and write results to, and that callback also delivers
 * every device reply.
 */
@Route(path = ConstAct.DOSETTING)
class SetingActivity : HiBaseActivity(), View.OnClickListener, DownloadListener, WriteandNotifyCallBack {

    /**
     * The current connection, replaced by each value the "bleconnetseivce" observer receives, so
     * it is null after a disconnect or failed connect. The send methods check it before writing,
     * and the upload loop uses it to decide whether to reconnect before the next packet.
     */
    var deviceParams: BleConnetDeviceParams? = null

    var sendTime: Long? = null
    var notifyTime: Long? = null
        private set

    /**
     * The 30-second reply timeout. The upload loop starts it before each 0304 packet, and the
     * reply branch for 4304 and 01ffff cancels it. doOtaUpdate also cancels it before a new round.
     */
    var timer: MyCounter? = null

    /**
     * Holds "Init" only on the thread that constructs the activity. The upload coroutines install
     * it through asContextElement, so it reads "launch" on whichever worker thread runs them.
     */
    val threadLocal = ThreadLocal<String>().apply { set("Init") }

    var tvDeviceName: TextView? = null
    var ivSetinghongdian: ImageView? = null
    var apptextversion: TextView? = null
    var counttemp = 0

    /**
     * Set in the server reply handler to the bundled image name that matches the decoded device
     * model, just before download is called.
     */
    var fileName: String? = null
        private set
    /**
     * The single update dialog. initDialog dismisses any shown instance before it builds a new
     * one, so only the latest dialog stays open.
     */
    var dialog: DownLoadDialog? = null

    /**
     * The firmware URL from the last server reply. download and getFilePath both cut the name
     * after its last slash, so the saved file and the path read back for the transfer agree.
     */
    private var url :String? = null

    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage permission
     * prompt raised by getPermissions.
     */
    private val GET_PERMISSION_REQUEST = 100

    /**
     * Reports to this activity through the DownloadListener overrides below, and is disposed in
     * onDestroy.
     */
    private val mDownloadHelper = DownloadHelper(this)

    /**
     * Server reply fields in the order version, url, name and an empty slot. Index 0 is
     * overwritten with the device's decoded MCU version whenever the offline path posts message
     * 14.
     */
    var strArray: Array<String?> = arrayOfNulls(4)
    /**
     * Assigned only in initDeviceWake. Until then, the safe-call acquire in onResume and the
     * release in onPause do nothing.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Replaces any visible update dialog with a new DownLoadDialog that shows the given message.
     * Both bottom buttons only dismiss it. The background image depends on isZh, and any exception
     * while building the dialog is swallowed.
     */
    fun initDialog(newVersion: String?) {
        try {
            if (null != dialog && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            dialog = DownLoadDialog(this)
            dialog!!.setMessage(newVersion)?.setSingle(true)?.setOnClickBottomListener(object :
                DownLoadDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    dialog?.dismiss()
                }


                override fun onNegtiveClick() {
                    dialog?.dismiss()

                }
            })?.show()
            if (isZh(this)){
                dialog?.findViewById<LinearLayout>(R.id.linear_back)?.setBackgroundResource(R.mipmap.device_updatebg)
            }else{
                dialog?.findViewById<LinearLayout>(R.id.linear_back)?.setBackgroundResource(R.mipmap.device_updateeng)
            }
            // The close icon stops an upload in progress. It cancels the reply timeout and clears
            // isClose, so the packet loop returns at its next pass. It then zeroes the packet
            // counters and wakes any thread blocked on obj so that the loop actually reaches that
            // check.
            dialog?.imageIv?.setOnClickListener {
                timer?.cancel()
                isClose = false
                dialog?.dismiss()
                currentpackage = 0
                sendcishu = 0
                sendFlag = true
                synchronized (obj) {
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
     * Builds a wake lock that turns the screen on and keeps it fully awake, and also keeps the
     * window on. onResume acquires the lock and onPause releases it.
     */
    private fun initDeviceWake() {
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP or
                    PowerManager.FULL_WAKE_LOCK, "YourApp::MyWakeLockTag"
        )
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_me)
        findViewById<HiNavigationBar>(R.id.nav_bar).setBackgroundColor(
            HiRes.getColor(R.color.white)
        )
        findViewById<HiNavigationBar>(R.id.nav_bar).setTitle(this.resources.getString(R.string.nav_setting))

        DataStoreUtils.init(this)

        val drawable: Drawable = this.resources.getDrawable(R.mipmap.nav_back)

        findViewById<HiNavigationBar>(R.id.nav_bar).addLeftImageView(
            drawable, R.id.nav_bar_title
        ).setOnClickListener {
            finish()
        }

        findViewById<HiNavigationBar>(R.id.nav_bar).setTitleColor(
            HiRes.getColor(R.color.black)
        )
        // Static handle to the most recently created instance, overwritten on every onCreate.
        actemp = this
        // Five-second timer that doOtaUpdate starts together with the 0301 query. Its onFinish
        // posts message 17 to this activity's handler after 300 ms, which is why the handler must
        // be set before any start.
        timer2 = MyCounter2(5000, 1000)
        timer2!!.handler = handler

        tvDeviceName = findViewById<View>(R.id.tv_device_name) as TextView
        ivSetinghongdian = findViewById<View>(R.id.iv_seting_hongdian) as ImageView

        // Red-dot flag persisted under "hongdian". It is read once here, and StorehongdianTrue and
        // StorehongdianFalse write the same key.
        val booleanvalue = DataStoreUtils.getSyncData("hongdian", false)
        btn_click_button = false
        // caijianopenorclose lives in the companion object, so the toggle state survives
        // recreation of the screen, and refreshButton1 redraws both buttons from it.
        if (caijianopenorclose) {
            refreshButton1(0)
        } else {
            refreshButton1(1)
        }
        // Lets the next openBleNotify on a live link also schedule message 18. The null branch of
        // the connection observer clears it for reconnects, and onClick sets it again.
        flag0301 = true

        if (booleanvalue) {
            ivSetinghongdian!!.visibility = View.VISIBLE
        } else {
            ivSetinghongdian!!.visibility = View.GONE
        }

        // The stored name must have at least five characters after trimming, otherwise substring
        // throws. Only those first five characters are shown.
        val devicename = DataStoreUtils.getSyncData(MCUNAME, "1.1.4")
        if (!devicename.isNullOrEmpty()) {
            tvDeviceName!!.text = devicename.trim().substring(0, 5)
        }

        timer = MyCounter(30000, 1000)

        // isshow makes onResume and the next non-null connection event open notifications. The
        // observer clears it right after calling openBleNotify, and notifySuccess sets it again.
        isshow = true
        // Each button writes command 0B07 with 01 or 00 and redraws itself as selected at once. A
        // non-00 status in the later 4b07 reply only shows a toast and does not revert the
        // buttons.
        findViewById<Button>(R.id.btn_gongzhi).setOnClickListener {
            sendGetLastData("01")
            refreshButton1(0)
        }
        findViewById<Button>(R.id.btn_yingzhi).setOnClickListener {
            sendGetLastData("00")
            refreshButton1(1)
        }
        // Receives every connection change posted on "bleconnetseivce", including the posts made
        // by the scan callbacks below and by the upload loop's reconnect.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this, { value ->
                deviceParams = value
                // Set on every connection event whether the value is null or not.
                requestVersionFlag = true

                Log.i("data", "deviceParams=" + deviceParams)
                // Null means the link dropped or a connect failed. After one second this branch
                // rescans for the saved MAC and reconnects. A failure or disconnect posts null
                // again, so the cycle repeats until a connection succeeds.
                if (null == value) {
                    if (dialog?.isShowing() == true) {

                    }
                    Log.i("data", "bleconnetseivcenullconnect1111")
                    // With isNotifyBleChange cleared, openBleNotify will really enable
                    // notifications on the new link. With flag0301 cleared, it will not schedule
                    // message 18 there.
                    flag0301 = false
                    isNotifyBleChange = false
                    handler.postDelayed({
                    // The MAC that the last successful connect stored under this same key. The
                    // scan is restricted to that address, with no auto-connect and a 30-second
                    // timeout.
                    var macid = DataStoreUtils.getSyncData("B21:00", "B3:00")
                    val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                        .setDeviceMac(macid).setAutoConnect(false)
                        .setScanTimeOut(30000).build()
                    // Drops any existing links before the scan rule is replaced, so scanAndConnect
                    // starts from a disconnected state.
                    BleManager.getInstance().disconnectAllDevice()
                    BleManager.getInstance().initScanRule(scanRuleConfig)
                    isshow = true
                    BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                        override fun onScanFinished(scanResult: BleDevice?) {

                        }

                        override fun onConnectSuccess(
                            bleDevice: BleDevice?,
                            gatt: BluetoothGatt?,
                            status: Int
                        ) {

                            try {
                                // Saves the MAC for the next rescan, plus a form with the colons
                                // removed and lower-cased, for example AA:BB:CC:DD:EE:FF becomes
                                // aabbccddeeff. Any exception here, such as a null device, is
                                // swallowed and the service scan still runs.
                                DataStoreUtils.putSyncData("B21:00", bleDevice!!.mac)
                                val macids = bleDevice.mac.replace(":", "").lowercase(Locale.getDefault())
                                DataStoreUtils.putSyncData("macids", macids)
                                DataStoreUtils.putSyncData("devicename2", bleDevice!!.name)

                            } catch (e: Exception) {

                            }
                            // Checks each service whose lower-cased UUID contains
                            // ScanActivity.serviceId. Within such a service, the last
                            // characteristic with the notify property and the last with
                            // write-without-response become the ones used, and they are stored in
                            // ScanActivity's shared fields.
                            val gattServices: List<BluetoothGattService> = gatt!!.services

                            for (gattService in gattServices) {
                                val uuid = gattService.uuid.toString()
                                var service: String = uuid.lowercase(Locale.getDefault())
                                if (service.contains(ScanActivity.serviceId)) {
                                    ScanActivity.serviceUUID = gattService.uuid
                                    var notifycharac: BluetoothGattCharacteristic? = null
                                    for (gattCharacteristic in gattService.characteristics) {
                                        val charaProp = gattCharacteristic.properties
                                        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                            ScanActivity.notifyUUID = gattCharacteristic.uuid
                                            notifycharac = gattCharacteristic
                                        }
                                        if ((charaProp and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                            ScanActivity.writeUUID = gattCharacteristic.uuid
                                        }
                                    }
                                    // Both branches post the new parameters back on the same key,
                                    // which lands in this observer's non-null branch. The notify
                                    // characteristic is passed only when one was found.
                                    if (notifycharac != null) {
                                        val connectDevice = BleConnetDeviceParams(
                                            bleDevice,
                                            notifycharac,
                                            "" + ScanActivity.serviceUUID,
                                            "" + ScanActivity.notifyUUID,
                                            "" + ScanActivity.writeUUID
                                        )
                                        LiveDataNoLifeCyleBus.get().with(
                                            "bleconnetseivce",
                                            BleConnetDeviceParams::class.java
                                        )
                                            .postValue(connectDevice)
                                    } else {
                                        val connectDevice = BleConnetDeviceParams(
                                            bleDevice,
                                            "" + ScanActivity.serviceUUID,
                                            "" + ScanActivity.notifyUUID,
                                            "" + ScanActivity.writeUUID
                                        )
                                        LiveDataNoLifeCyleBus.get().with(
                                            "bleconnetseivce",
                                            BleConnetDeviceParams::class.java
                                        )
                                            .postValue(connectDevice)
                                    }
                                }

                            }
                            // Posts 119 when btn_click_button is set; otherwise it posts 118 when
                            // connectFlagSucesss is set. Each flag is cleared after its post so
                            // the message goes out once. The connectnotify observer turns these
                            // into delayed handler messages 16 and 88.
                            isshow = true
                            if (btn_click_button) {
                                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                                    .postValue("119")
                                btn_click_button = false

                            } else {
                                if (connectFlagSucesss) {
                                    LiveDataNoLifeCyleBus.get().with(
                                        "connectnotify",
                                        String::class.java
                                    ).postValue("118")
                                    connectFlagSucesss = false
                                }
                            }

                        }

                        override fun onScanning(bleDevice: BleDevice?) {

                        }

                        override fun onStartConnect() {

                        }

                        override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                            // A failed connect posts null, which re-enters the null branch above
                            // and schedules another scan one second later.
                            LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                            Log.i("data", "onDisConnected")
                        }

                        override fun onDisConnected(
                            isActiveDisConnected: Boolean,
                            device: BleDevice?,
                            gatt: BluetoothGatt?,
                            status: Int
                        ) {
                            LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                            Log.i("data", "onDisConnected333333")
                        }

                        override fun onScanStarted(success: Boolean) {

                        }
                    })
                    }, 1000)

                } else {
                    // A live link. The observer enables notifications once per isshow cycle and
                    // then releases threads that are blocked waiting for the link.
                    isNotifyBleChange = false
                    if (isshow) {
                        Log.i("data", "openBleNotify2")
                        isshow = false
                        openBleNotify(true)
                    }
                    // Wakes every waiter on the three monitors. obj3 is where the upload loop
                    // parks after starting a reconnect, and obj is where it waits for a packet
                    // reply, so both resume once the link is back.
                    synchronized (obj3) {
                        obj3.notifyAll()
                    }
                    synchronized(obj) {
                        obj.notifyAll()
                    }
                    synchronized(SetingActivity.obj2) {
                        SetingActivity.obj2.notifyAll()
                    }

                }
            })


        // Status codes from the rest of the app about notify and connect results.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(this, { value ->
                when (value) {
                    "3" -> {
                        // Codes 2 and 3 release a waiting upload loop without setting isnotify or
                        // advancing currentpackage, so the loop resends the same packet.
                        isNotifyBleChange = false
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                    }
                    "2" -> {
                        isNotifyBleChange = false
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                    }
                    "1" -> {

                    }
                    "118" -> {
                        // 118 and 119 become handler messages 88 after five seconds and 16 after
                        // two seconds.
                        handler.sendEmptyMessageDelayed(88, 5000)
                    }
                    "119" -> {
                        handler.sendEmptyMessageDelayed(16, 2000)
                    }
                    else -> {
                        /**
                         * 接受notify失败
                         */
                        sendFlag = true
                        synchronized(obj) {
                            obj.notify()
                        }
                    }
                }
            })

        // A fresh map on every creation. It holds the 4301 reply fields: devname, devver, mcuver
        // and flashver as raw hex text, and mcusize and flashsize as decimal strings. sendNetWork,
        // getFilePath and the packet loop read it.
        chaxunmap = HashMap()

        findViewById<ConstraintLayout>(R.id.relative_language).setOnClickListener(this)

        findViewById<ConstraintLayout>(R.id.relative_otaupdate).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_about).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_sharereport).setOnClickListener(this)
        findViewById<View>(R.id.shengchan).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_shengchan).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_question).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_userhead).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_delete).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.relative_changeble).setOnClickListener(this)

        val toString = findViewById<TextView>(R.id.appversion)
        // The same version text, 1.1.2, is sent to the server as the app version in dodulietable.
        toString!!.text = "App Version:1.1.2"
    }

    override fun onPause() {
        // wakeLock is released here and acquired in onResume; both calls are skipped while it is
        // null.
        wakeLock?.release()
        super.onPause()
    }

    /**
     * Clears the shared reply buffer so the 4b07 reply is parsed from its start, then writes
     * command 0B07 with the one-byte value. It does nothing while disconnected.
     */
    fun sendGetLastData(value: String) {
        Log.i("data", "deviceParams=" + deviceParams)
        deviceParams?.let {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0B07",
                value,
                this@SetingActivity
            )

        }
    }

    /**
     * Mode 0 selects the btn_gongzhi side and sets caijianopenorclose; any other mode selects
     * btn_yingzhi and clears it. The 4b07 handler later picks its toast from this flag.
     */
    fun refreshButton1(mode: Int) {
        if (mode == 0) {
            caijianopenorclose = true
            findViewById<Button>(R.id.btn_gongzhi).setBackground(
                resources.getDrawable(R.drawable.divial_blue_left)
            )
            findViewById<Button>(R.id.btn_gongzhi).setTextColor(
                resources.getColor(R.color.seting_color_4)
            )
            findViewById<Button>(R.id.btn_yingzhi).setBackground(
                resources.getDrawable(R.drawable.divial_black_right)
            )
            findViewById<Button>(R.id.btn_yingzhi).setTextColor(
                resources.getColor(R.color.seting_color_3)
            )
        } else {
            caijianopenorclose = false
            findViewById<Button>(R.id.btn_yingzhi).setBackground(
                resources.getDrawable(R.drawable.divial_blue_right)
            )
            findViewById<Button>(R.id.btn_yingzhi).setTextColor(
                resources.getColor(R.color.seting_color_4)
            )
            findViewById<Button>(R.id.btn_gongzhi).setBackground(
                resources.getDrawable(R.drawable.divial_black_left)
            )
            findViewById<Button>(R.id.btn_gongzhi).setTextColor(
                resources.getColor(R.color.seting_color_3)
            )
        }
    }

    override fun onResume() {
        // Reopens notifications when returning from a screen that set isshow, such as about or the
        // hidden screen, after they cleared isNotifyBleChange.
        if (isshow) {

            Log.i("data", "isshow=" + isshow)
            Log.i("data", "openBleNotify3")

            openBleNotify(true)
        }
        wakeLock?.acquire()
        super.onResume()
    }

    /**
     * Enables notifications only when connected and not already marked enabled. notifySuccess sets
     * isNotifyBleChange, so repeated calls skip until a path clears it. isOpen is passed straight
     * to SendDataUtils. When flag0301 is set, message 18 follows 500 ms later.
     */
    fun openBleNotify(isOpen: Boolean) {

        deviceParams?.let {
            if (!isNotifyBleChange) {
                SendDataUtils.isOpenNotify(
                    deviceParams!!.getmCharacteristic(),
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmNotifyUUID(), isOpen, this@SetingActivity
                )
                if (flag0301) {
                    handler.sendEmptyMessageDelayed(18, 500)
                }
            }
        }

    }


    /**
     * Reuses initDialog to state the required firmware version. The model comes from the
     * hex-decoded devname in chaxunmap, matched against three model substrings, and the first
     * version is the default. The positive button starts sendNetWork, then disables itself and
     * changes its label, so 0302 goes out once per dialog.
     */
    @SuppressLint("WrongConstant")
    fun ShowOtaButton() {
        initDialog("");
        dialog?.progressBar?.visibility = View.INVISIBLE
        dialog?.positiveBn?.text = this.getString(R.string.ble_gujian_gengxin)
        val devicename = HexUtil.hexStringToString(chaxunmap?.get("devname"))
        if (devicename != null) {
            if (devicename.uppercase(Locale.getDefault()).contains("BK100")) {
                dialog?.getMessageTv()?.text =
                    this.getString(R.string.ble_gujian_needgengxin) + "1.1.4"
            } else if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("BK200")
            ) {
                dialog?.getMessageTv()?.text =
                    this.getString(R.string.ble_gujian_needgengxin) + "1.0.3"
            } else if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("KW700")
            ) {
                dialog?.getMessageTv()?.text =
                    this.getString(R.string.ble_gujian_needgengxin) + "1.0.0"
            } else {
                dialog?.getMessageTv()?.text =
                    this.getString(R.string.ble_gujian_needgengxin) + "1.1.4"
            }
        } else {
            dialog?.getMessageTv()?.text =
                this.getString(R.string.ble_gujian_needgengxin) + "1.1.4"
        }
        dialog?.positiveBn?.setOnClickListener(View.OnClickListener {
            dialog?.progressBar?.visibility = View.VISIBLE
            sendcishu = 0
            sendNetWork()
            dialog?.positiveBn?.setClickable(false)
            dialog?.positiveBn?.setText(this.getString(R.string.ble_gujian_isupdate))

        })
    }

    /**
     * Writes command 0305 with the given data after clearing the reply buffer. It returns silently
     * when there is no connection.
     */
    fun sendDeviceSuccessOrFail(data: String) {
        deviceParams ?: return
        charList!!.clear()
        SendDataUtils.writeSendDataNew(
            deviceParams!!.getmDevice(),
            deviceParams!!.getmServiceUuid(),
            deviceParams!!.getmWriteUUID(),
            "0305",
            data,
            this@SetingActivity
        )
    }

    /**
     * Returns true when there is no connection, after storing isscaning and showing a toast. When
     * connected, it enables notifications if needed, waits 20 ms for that write, and returns
     * false.
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        if (null == deviceParams) {
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                Toast.makeText(this, this.getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {

            }
            return true
        } else {
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(20)
            }
            return false
        }
    }

    /**
     * The online entry to an update. Setting isNotifyBleChange here stops openBleNotify from
     * re-enabling notifications. The method copies the bundled images, rechecks the network, and
     * leaves the next step to handler message 97 after 500 ms.
     */
    fun doOtaUpdateRukou(value: String) {
        isNotifyBleChange = true

        // getExternalFilesDir("null") is the "null" subdirectory of getExternalFilesDir(null).
        // This is the same directory that the offline branch of getFilePath builds by appending
        // "/null/downloads/" and the image name twice.
        SDcardUtils.copyAssetsSingleFile(
            this,
            getExternalFilesDir("null")?.path + "/downloads/BK100_1.1.4.rom",
            "BK100_1.1.4.rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            this,
            getExternalFilesDir("null")?.path + "/downloads/BK200_1.0.3.rom",
            "BK200_1.0.3.rom"
        )
        SDcardUtils.copyAssetsSingleFile(
            this,
            getExternalFilesDir("null")?.path + "/downloads/KW700_1.0.0.rom",
            "KW700_1.0.0.rom"
        )
        isNetWork = Utils.isNetConnection(this)
        handler.sendEmptyMessageDelayed(97, 500)
    }

    /**
     * Starts an update round. It resets the shared counters and flags, closes the dialogs, enables
     * notifications, sends the 0301 query, and then parses the collected reply on a background
     * coroutine one second later. When disconnected, it only shows a toast.
     */
    @SuppressLint("WrongConstant")
    fun doOtaUpdate() {
        timer!!.cancel()
        isClose = true
        currentpackage = 0
        sendcishu = 0
        fail = false
        // flag true decides how the 4203 handler treats a first non-00 result, and fail false lets
        // the packet loop wait for replies again.
        flag = true;
        isshougong = true
        shibaicishu = 0

        if (null != dialog && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        IOSLoad.cancelDialog()

        deviceParams?.let {
            if (!isNotifyBleChange) {
                Log.i("data", "openBleNotify1")
                openBleNotify(true)
                // The short pause gives the notify-enable write time to go out before the query
                // command is written.
                Thread.sleep(20)
            }
            charList?.clear()
            try {
                // Starts the five-second timer and the loading overlay; failures of either are
                // swallowed and the query is still sent.
                timer2!!.start()
                IOSLoad.Builder(this).show()
            } catch (e: Exception) {

            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0301",
                "",
                this@SetingActivity
            )
            // Runs on a worker thread because GlobalScope.launch is given no dispatcher. It sleeps
            // one second instead of waiting for a signal, so any reply pieces that arrive later
            // are not part of this parse.
            GlobalScope.launch(threadLocal.asContextElement(value = "launch")) {
                Thread.sleep(1000)
                var getCharlistString: String? = ""
                // An empty buffer posts message 1. Empty text, or fewer than 104 hex characters
                // (52 bytes), posts message 9.
                if (charList != null && charList!!.size > 0) {
                    getCharlistString = ArrayToStringUtils.getCharlistString(charList)
                    if (getCharlistString.isNullOrEmpty()) {
                        handler.sendEmptyMessage(9)
                    } else {
                        if (getCharlistString.length < 104) {
                            handler.sendEmptyMessage(9)
                        }else{
                            // Accepted only when characters 8 to 12 read 4301 and the CRC of the
                            // first 100 characters equals characters 100 to 104. Any mismatch
                            // posts nothing.
                            val substring =
                                getCharlistString.substring(8, 12)
                            val substring1 = getCharlistString.substring(100, 104)
                            val substring2 = getCharlistString.substring(0, 100)
                            val crcString =
                                HexUtil.getCrcString(substring2)
                            if (substring == "4301" && substring1 == crcString) {
                                IOSLoad.cancelDialog()
                                // Reply layout in hex characters: 12..32 device name, 32..52 its
                                // version, 52..72 MCU version, 72..92 flash version, 92..96 MCU
                                // page size, 96..100 flash size. Each text field is 10 bytes.
                                val devicename = getCharlistString.substring(12, 32)
                                val iapversion = getCharlistString.substring(32, 52)
                                DataStoreUtils.putSyncData("devicename", devicename)
                                DataStoreUtils.putSyncData("iapversion", iapversion)
                                handler.sendEmptyMessage(100)

                                val devname = getCharlistString.substring(12, 32)
                                val devver = getCharlistString.substring(32, 52)
                                val mcuver = getCharlistString.substring(52, 72)
                                val flashver = getCharlistString.substring(72, 92)
                                val mcusize = getCharlistString.substring(92, 96)
                                // The two-byte size goes through DaXiaoDuanConvertUtils.getLong,
                                // then to hex text and back, which leaves the same value as an
                                // Int. For example, 256 becomes "100" and parses back to 256. The
                                // packet loop reads this decimal string as its page size.
                                val mcusize2 = Integer.parseInt(
                                    java.lang.Long.toHexString(
                                        DaXiaoDuanConvertUtils.getLong(
                                            DaXiaoDuanConvertUtils.string2Bytes(
                                                mcusize
                                            ), true
                                        )
                                    ), 16
                                )
                                val flashsize = getCharlistString.substring(96, 100)
                                val flashsize2 = Integer.parseInt(
                                    java.lang.Long.toHexString(
                                        DaXiaoDuanConvertUtils.getLong(
                                            DaXiaoDuanConvertUtils.string2Bytes(
                                                flashsize
                                            ), true
                                        )
                                    ), 16
                                )

                                chaxunmap?.put("devname", devname)
                                chaxunmap?.put("devver", devver)
                                chaxunmap?.put("mcuver", mcuver)
                                chaxunmap?.put("flashver", flashver)
                                chaxunmap?.put("mcusize", mcusize2.toString())
                                chaxunmap?.put("flashsize", flashsize2.toString())
                                // Decoded text for the server request: the whole name field, the
                                // first three bytes of the version field, and the first five bytes
                                // of the MCU version field.
                                val requestname =
                                    HexUtil.hexStringToString(getCharlistString.substring(12, 32))
                                val requestVersion =
                                    HexUtil.hexStringToString(getCharlistString.substring(32, 38))
                                val lanyamcutemp =
                                    HexUtil.hexStringToString(getCharlistString.substring(52, 62))

                                dodulietable(requestname, requestVersion, lanyamcutemp)
                            }
                        }

                    }
                } else {
                    handler.sendEmptyMessage(1)
                }


            }


        }
            ?: try {
                Toast.makeText(this, this.getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {

            }


    }

    override fun onDestroy() {
        // Removes both bus observers so later posts no longer reach this finished instance. It
        // also empties the shared chaxunmap and disposes the downloader.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        chaxunmap?.clear()
        mDownloadHelper.dispose()
        super.onDestroy()
    }

    /**
     * Uses strArray[1] as the URL and the part after its last slash as the file name, so
     * x/y/fw.bin gives fw.bin. A URL without a slash is used whole because lastIndexOf returns -1.
     * The file goes to the app's external files directory, where getFilePath looks when isNetWork
     * is set.
     */
    fun download() {
        url = strArray[1]
        val i = url!!.lastIndexOf("/") + 1
        val name = url!!.substring(i, url!!.length)
        mDownloadHelper.downloadFile(
            url, getExternalFilesDir(null)!!.path.toString(), name
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is read because the request in getPermissions asks for one
        // permission. An empty result array shows nothing.
        if (requestCode == GET_PERMISSION_REQUEST) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.size >= 1) {
                val isPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
                try {
                    if (isPermissionGranted) {
                        Toast.makeText(
                            this,
                            this.getString(R.string.ble_gujian_openpermission),
                            Toast.LENGTH_SHORT
                        ).show()

                    } else {
                        Toast.makeText(
                            this,
                            this.getString(R.string.ble_gujian_pleaseopen),
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                } catch (e: Exception) {

                }
            }
        }
    }


    /**
     * Returns whether write-external-storage is already granted. If it is not, the method requests
     * it and returns false, and the answer arrives in onRequestPermissionsResult.
     */
    private fun getPermissions(): Boolean {

        val permissions =
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        if (!permissions) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                GET_PERMISSION_REQUEST
            )
        }
        return permissions

    }

    fun dozhenduan() {
    }

    fun dolianjie() {
        ARouter.getInstance().build("/telbenex/scanble").navigation()
    }

    /**
     * Asks the server for the firmware that matches this device. Offline, it skips the request and
     * posts message 14 carrying the device's MCU version, which also replaces strArray[0].
     */
    fun dodulietable(requestname: String, requestVersion: String, lanyamcutemp: String) {
        if (isNetWork) {
            val md5Key = "MD5_KEY_PLACEHOLDER"
            // The signature is the lower-case MD5 of the key, the millisecond timestamp and the
            // key again. The same timestamp is sent as the request's first argument.
            val change = System.currentTimeMillis()
            val temp = md5Key + change + md5Key
            val tempString = SDcardUtils.getMd5Value(temp)
            val messagetoString = tempString.lowercase(Locale.getDefault())

            val devicename =
                HexUtil.hexStringToString(chaxunmap?.get("devname"))
            // Device type 1, 2 or 3 follows which of the three model substrings the decoded name
            // contains. A missing or unmatched name counts as type 1.
            var device_type = "1"
            if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("BK100")
            ) {
                device_type = "1"
            } else if (devicename != null && devicename.uppercase(Locale.getDefault())
                    .contains("BK200")
            ) {
                device_type = "2"
            } else if (devicename != null && devicename.uppercase(Locale.getDefault())
                    .contains("KW700")
            ) {
                device_type = "3"
            } else {
                device_type = "1"
            }

            // Hex-decodes the stored iapversion field and keeps its first three characters, so a
            // decoded 2.1.0 gives 2.1. An empty stored value gives 1.0. A decoded text shorter
            // than three characters throws, which surfaces in the caller's coroutine.
            val iapversion = DataStoreUtils.getSyncData("iapversion", "");
            var firware_version = ""
            if ("" == iapversion) {
                firware_version = "1.0"
            } else {
                val iapPaver = HexUtil.hexStringToString(iapversion)
                firware_version = iapPaver.substring(0, 3)
            }
            ApiFactory.create2(OtaVersionApi::class.java)
                .requestOta(
                    change.toString(),
                    messagetoString,
                    "1.1.2",
                    "android",
                    device_type,
                    firware_version
                )
                .enqueue(object : HiCallback<String> {
                    override fun onSuccess(response: HiResponse<String>) {
                        // An empty body, a code other than 200, malformed JSON or any other
                        // exception all end the same way. Each shows the server-failure toast and
                        // closes the update dialog and the loading overlay.
                        if (TextUtils.isEmpty(response.data)) {
                            Toast.makeText(
                                this@SetingActivity,
                                getString(R.string.ble_gujian_serverfail),
                                Toast.LENGTH_SHORT
                            ).show()

                            if (null != dialog && dialog!!.isShowing) {
                                dialog!!.dismiss()
                            }
                            IOSLoad.cancelDialog()
                            return;
                        }
                        try {
                            val jsonObject = JSONObject(response.data)
                            val code = jsonObject.getInt("code")
                            if (code != 200) {
                                Toast.makeText(
                                    this@SetingActivity,
                                    getString(R.string.ble_gujian_serverfail),
                                    Toast.LENGTH_SHORT
                                ).show()

                                if (null != dialog && dialog!!.isShowing) {
                                    dialog!!.dismiss()
                                }
                                IOSLoad.cancelDialog()
                                return;

                            }
                            // On code 200 the body must hold name, version and url; getString
                            // throws JSONException if any of them is missing.
                            val jsonObject1 = jsonObject.getJSONObject("body")

                            val name = jsonObject1.getString("name")
                            val version = jsonObject1.getString("version")
                            val file = jsonObject1.getString("url")

                            strArray[0] = version
                            strArray[1] = file
                            strArray[2] = name
                            strArray[3] = ""
                            url = file

                            // isNetWork is read again because it is a shared field that may have
                            // changed while the request was running.
                            if (isNetWork) {
                                // With no parsed reply fields, the method returns without
                                // downloading and leaves any dialog open.
                                if (chaxunmap == null || chaxunmap!!.size == 0) {
                                    return;
                                }
                                var devicename =
                                    HexUtil.hexStringToString(chaxunmap!!.get("devname"))

                                // A missing decoded name falls into the third model branch, unlike
                                // the other model checks in this class, which default to the
                                // first.
                                if (devicename == null) {
                                    devicename = "KW700"
                                }
                                if (devicename.uppercase(Locale.getDefault()).contains("BK100")) {
                                    fileName = "BK100_1.1.4.rom"
                                } else if (devicename.uppercase(Locale.getDefault())
                                        .contains("BK200")
                                ) {
                                    fileName = "BK200_1.0.3.rom"
                                } else if (devicename.uppercase(Locale.getDefault())
                                        .contains("KW700")
                                ) {
                                    fileName = "KW700_1.0.0.rom"
                                } else {
                                    fileName = "BK100_1.1.4.rom"
                                }
                                download()
                            } else {
                                IOSLoad.cancelDialog()
                                // The same offline result as the no-network branch below, message
                                // 14 with the MCU version.
                                val msg = handler.obtainMessage()
                                msg.obj = lanyamcutemp
                                strArray[0] = lanyamcutemp
                                msg.what = 14
                                handler.sendMessage(msg)
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            IOSLoad.cancelDialog()

                            Toast.makeText(
                                this@SetingActivity,
                                getString(R.string.ble_gujian_serverfail),
                                Toast.LENGTH_SHORT
                            ).show()

                            if (null != dialog && dialog!!.isShowing) {
                                dialog!!.dismiss()
                            }
                            return;
                        } catch (pe: Exception) {
                            IOSLoad.cancelDialog()
                            Toast.makeText(
                                this@SetingActivity,
                                getString(R.string.ble_gujian_serverfail),
                                Toast.LENGTH_SHORT
                            ).show()
                            if (null != dialog && dialog!!.isShowing) {
                                dialog!!.dismiss()
                            }
                            return;
                        }
                    }

                    override fun onFailed(throwable: Throwable) {
                        // A transport failure gets the same toast and dialog cleanup as a bad
                        // server reply.
                        IOSLoad.cancelDialog()
                        Toast.makeText(
                            this@SetingActivity,
                            getString(R.string.ble_gujian_serverfail),
                            Toast.LENGTH_SHORT
                        ).show()
                        if (null != dialog && dialog!!.isShowing) {
                            dialog!!.dismiss()
                        }
                    }
                })
        } else {
            IOSLoad.cancelDialog()
            val msg = handler.obtainMessage()
            msg.obj = lanyamcutemp
            strArray[0] = lanyamcutemp;
            msg.what = 14
            handler.sendMessage(msg)
        }
    }

    /**
     * Setting isshow and clearing isNotifyBleChange makes onResume re-enable notifications on
     * return. The current connection, which may be null, is passed to the about screen.
     */
    fun doabout() {
        isshow = true

        isNotifyBleChange = false
        ARouter.getInstance().build("/telbenex/about")
            .withSerializable("deviceparams", deviceParams)
            .navigation()
    }

    /**
     * Started for a result so onActivityResult can rebuild this screen in the new language.
     */
    fun dolanguage() {
        ARouter.getInstance().build("/telbenex/language")
            .navigation(this, CHANGE_LANGUAGE_REQUEST_CODE)
    }

    fun doshareReport() {
        ARouter.getInstance().build("/telbenex/sharereport").navigation()
    }

    /**
     * Returns the firmware file's byte count, read through FileInputStream.available, which for a
     * local file is its remaining length. An empty path returns 0, and a missing file is created
     * empty and also returns 0, which the 4302 handler treats as a failed update.
     */
    @Throws(Exception::class)
    fun getFileSize(): Long {
        var filesize: Long = 0
        var filepath = getFilePath()
        if ("" == filepath) {
            return filesize
        }
        var file: File = File(filepath)
        if (file.exists()) {
            var fis: FileInputStream? = null
            fis = FileInputStream(file);
            filesize = fis.use { it.available().toLong() };
        } else {
            file.createNewFile()
        }

        return filesize;
    }

    /**
     * Resolves the firmware file for the transfer. Online, it is the downloaded file named after
     * the URL's last segment. Offline, it is the bundled image for the model decoded from
     * chaxunmap, with the first model as default.
     */
    fun getFilePath(): String {
        var filepathss = ""
        try {
            val externalFilesDir = getExternalFilesDir(null)
            var devicename =
                HexUtil.hexStringToString(chaxunmap?.get("devname"))
            // This branch needs url, which only a successful server reply sets. A null url throws
            // here and lands in the catch below.
            if (isNetWork) {
                val name = url!!.substring(url!!.lastIndexOf("/") + 1, url!!.length)
                filepathss =
                    externalFilesDir?.path + File.separator + name
                return filepathss
            }
            if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("BK100")
            ) {
                filepathss =
                    externalFilesDir?.path + "/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"
            } else if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("BK200")
            ) {
                filepathss =
                    externalFilesDir?.path + "/null/downloads/BK200_1.0.3.rom/BK200_1.0.3.rom"
            } else if (devicename != null && devicename.uppercase(
                    Locale.getDefault()
                ).contains("KW700")
            ) {
                filepathss =
                    externalFilesDir?.path + "/null/downloads/KW700_1.0.0.rom/KW700_1.0.0.rom"
            } else {
                filepathss =
                    externalFilesDir?.path + "/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"

            }
            return filepathss

        } catch (e: Exception) {
            try {
                val externalFilesDir = getExternalFilesDir(null)
                val devicename =
                    HexUtil.hexStringToString(chaxunmap?.get("devname"))
                if (devicename != null && !devicename.isNullOrEmpty()) {
                    if (devicename != null && devicename.uppercase(Locale.getDefault())
                            .contains("BK100")
                    ) {
                        filepathss =
                            externalFilesDir?.path + "/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"
                    } else if (devicename != null && devicename.uppercase(Locale.getDefault())
                            .contains("BK200")
                    ) {
                        filepathss =
                            externalFilesDir?.path + "/null/downloads/BK200_1.0.3.rom/BK200_1.0.3.rom"
                    } else if (devicename != null && devicename.uppercase(Locale.getDefault())
                            .contains("KW700")
                    ) {
                        filepathss =
                            externalFilesDir?.path + "/null/downloads/KW700_1.0.0.rom/KW700_1.0.0.rom"
                    } else {
                        filepathss =
                            externalFilesDir?.path + "/null/downloads/BK100_1.1.4.rom/BK100_1.1.4.rom"

                    }
                    return filepathss
                }

            } catch (e: Exception) {
            }
            return ""

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed language change marks MainActivityNew.hasSelect, passes OK to this screen's
        // caller, and recreates the activity. A confirmed device-name change closes the screen.
        if (requestCode == CHANGE_LANGUAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                MainActivityNew.hasSelect = true
                setResult(Activity.RESULT_OK)
                recreate()
            }
        } else if (requestCode == CHANGE_BLE_NAME) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }

    }

    override fun onClick(view: View?) {

        //防多次点击
        if (Utils.isFastDoubleClick()) {
            return
        }
        // Any accepted click re-arms flag0301, so the next openBleNotify on a live link schedules
        // message 18 again.
        flag0301 = true
        when (view?.id) {


            R.id.relative_otaupdate -> {
                // fail true makes a packet loop left from an earlier round skip its next reply
                // wait, and stops writeSendDataFile at its next chunk.
                isshougong = true
                fail = true
                if (null != deviceParams) {
                    isNetWork = Utils.isNetConnection(this)

                    SDcardUtils.copyAssetsSingleFile(
                        this,
                        getExternalFilesDir("null")?.path + "/downloads/BK100_1.1.4.rom",
                        "BK100_1.1.4.rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        this,
                        getExternalFilesDir("null")?.path + "/downloads/BK200_1.0.3.rom",
                        "BK200_1.0.3.rom"
                    )
                    SDcardUtils.copyAssetsSingleFile(
                        this,
                        getExternalFilesDir("null")?.path + "/downloads/KW700_1.0.0.rom",
                        "KW700_1.0.0.rom"
                    )
                    charList?.clear()
                    // With network, it takes the route that asks the server first through message
                    // 97. Without network, it queries the device directly with 0301 and uses the
                    // bundled images.
                    if (isNetWork) {
                        doOtaUpdateRukou("1")
                    } else {
                        doOtaUpdate()
                    }
                } else {
                    try {
                        Toast.makeText(
                            this,
                            this.getString(R.string.ble_is_connect),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {

                    }
                }
            }
            R.id.relative_about -> {
                doabout()
            }
            /**
             * 切换语言
             */
            R.id.relative_language -> {
                dolanguage()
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
            R.id.relative_changeble -> {
                dochangeble()
            }
        }
    }

    fun doDelete() {
        // Both navigations empty the shared reply buffer first, so nothing half-parsed remains for
        // the next screen.
        charList!!.clear()
        ARouter.getInstance().build("/telbenex/delete").navigation(this)
    }

    fun dochangeble() {
        charList!!.clear()
        // Started for a result; a confirmed rename finishes this screen in onActivityResult.
        ARouter.getInstance().build("/telbenex/dochangeble")
            .navigation(this, CHANGE_BLE_NAME)
    }

    fun doUserhead() {
        val TARGET: String = "http://www.vendor.example/help/help.png"
        // Opens the in-app web screen on a fixed help image with the user-guide title.
        ARouter.getInstance().build("/telbenex/officalwebsite")
            .withString("navtitile", this.getString(R.string.set_setting_userhead))
            .withString("filepath", TARGET).navigation()
    }

    fun doQuestion() {
        ARouter.getInstance().build("/telbenex/feedback").navigation()
    }

    /**
     * 依次将arr数组中元素向前移一位
     */
    var mHits: LongArray? = null
    /**
     * Keeps the times of the last nine taps in mHits. After nine taps, mHits[0] holds the first of
     * them. If those nine fall within 10000 ms, the hidden row is shown and the history is
     * dropped. For example, nine taps from 5000 to 13000 ms of uptime reveal it.
     */
    fun doshengchan() {
        if (mHits == null) {
            mHits = LongArray(9)
        }

        System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
        mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
        if (SystemClock.uptimeMillis() - mHits!![0] <= 10000) {
            mHits = null
            /* 开启隐藏的东西 */
            findViewById<ConstraintLayout>(R.id.relative_shengchan).visibility = View.VISIBLE
        }
    }

    fun tiaozhuanSc() {
        // Same notify re-enable setup as doabout, then it opens the hidden screen with the current
        // connection.
        isshow = true

        isNotifyBleChange = false
        ARouter.getInstance().build("/telbenex/shengchan")
            .withSerializable("deviceparams", deviceParams)
            .navigation()
    }

    override fun onStartDownload() {
        handler.sendEmptyMessage(8)
    }

    /**
     * arg2 1 marks download progress. The packet loop posts the same what 3 with arg2 2 for upload
     * progress and arg2 3 for completion.
     */
    override fun onProgress(progress: Int) {
        val msg = handler.obtainMessage()
        msg.what = 3
        msg.arg1 = progress
        msg.arg2 = 1
        handler.sendMessage(msg)
    }

    override fun onFinishDownload(file: File) {
        handler.sendEmptyMessage(4)
    }

    override fun onFail(ex: Throwable) {
        handler.sendEmptyMessage(5)
    }

    /**
     * Starts the transfer with 0302, sending 01 followed by the raw hex name, version, MCU version
     * and flash fields from the last 4301 reply. It resets currentpackage so the 4303 reply
     * uploads from packet 0.
     */
    fun sendNetWork() {
        val commondata = "01" + chaxunmap?.get("devname") +
                chaxunmap?.get("devver") + chaxunmap?.get("mcuver") + chaxunmap?.get(
            "flashver"
        )
        charList?.clear()
        currentpackage = 0
        if (null != deviceParams) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0302",
                commondata,
                this@SetingActivity
            )
        } else {
            try {
                Toast.makeText(
                    this,
                    this.getString(R.string.ble_is_connect),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {

            }

        }


    }

    override fun notifyFailure() {

    }

    /**
     * Marks notifications as enabled, which makes openBleNotify skip until a path clears the flag.
     * It also sets isshow.
     */
    override fun notifySuccess() {
        Log.i("data", "success5=")
        isNotifyBleChange = true
        isshow = true
    }

    override fun writeFail() {

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    /**
     * Collects one notification and acts on the reply built from all pieces collected so far. It
     * continues the upload chain 4302 to 4303 to 4304, handles query, result and setting replies,
     * and wakes the packet loop.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "SetingconnectStr=" + connectStr)
            // A buffer starting with 00000000 is emptied for later pieces, but this call still
            // parses the text it just built.
            if (!connectStr.isNullOrEmpty() && connectStr.startsWith("00000000")) {
                charList?.clear()
            }
            if (connectStr.isNullOrEmpty() && "01ffff" != connectStr.trim()) {
                return
            }
            // 响应格式: 8..12 命令, 12..14 状态, 14..18 CRC
            var res: String? = null
            var state = ""
            var crc = ""
            var crcString: String? = null
            // Shorter text leaves res null and the CRC strings unequal, so only the 01ffff branch
            // or none of the branches can match.
            if (connectStr.length >= 18) {
                res = connectStr.substring(8, 12)
                state = connectStr.substring(12, 14)
                crc = connectStr.substring(14, 18)
                crcString = HexUtil.getCrcString(connectStr.substring(0, 14))
            }
            // A good 0302 reply. The next step sends the file size, and any failure to read that
            // size ends the update with a toast.
            if ("4302" == res && crc == crcString && state == "00") {
                btn_click_button = false
                val datawenjian = StringBuilder("01")
                var fileSize: Long
                try {
                    fileSize = getFileSize()
                } catch (e: Exception) {
                    try {
                        IOSLoad.cancelDialog()
                        Toast.makeText(
                            this,
                            this.getString(R.string.ble_gujian_updatefail),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e1: Exception) {

                    }
                    fileSize = 0
                }
                if (fileSize == 0L) {
                    try {
                        IOSLoad.cancelDialog()
                        Toast.makeText(
                            this,
                            this.getString(R.string.ble_gujian_updatefail),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {

                    }
                    return
                }
                // The size goes out as four little-endian bytes after 01. For 1000 bytes, which is
                // 0x3E8, the data is 01 E8 03 00 00.
                val blength2 = HexUtil.intduoBytes(fileSize.toInt(), 4, ByteOrder.LITTLE_ENDIAN)
                datawenjian.append(HexUtil.formatHexString(blength2).substring(0, 8))
                charList!!.clear()
                SendDataUtils.writeSendDataNew(
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(),
                    "0303",
                    datawenjian.toString(),
                    this@SetingActivity
                )
                return
            }
            // A good 0303 reply ending in 0d0a starts the packet loop on a worker thread. The
            // notification callback returns right away and keeps delivering replies that wake the
            // loop.
            if ("4303" == res && crc == crcString && state == "00" && connectStr.endsWith("0d0a")) {
                // 按包发送固件文件
                GlobalScope.launch(threadLocal.asContextElement(value = "launch")) {
                    charList!!.clear()
                    val filePath = getFilePath()
                    val bs = File(filePath).readBytes()
                    // The page size is the decimal mcusize from the query. For a 1000-byte file
                    // and a 256-byte page, cishu is 3 full packets and shengyucishu is 232 bytes
                    // left for packet 3.
                    val mcupage = Integer.valueOf(chaxunmap?.get("mcusize"))
                    val mac = deviceParams!!.getmDevice().mac
                    val cishu = bs.size / mcupage
                    val shengyucishu = bs.size % mcupage
                    val datawenjian = StringBuilder()
                    var carr = ByteArray(mcupage)
                    while (currentpackage <= cishu) {
                        // isClose is cleared by the dialog's close icon, which ends the upload.
                        if (!isClose) {
                            datawenjian.clear()
                            carr = ByteArray(mcupage)
                            return@launch
                        }
                        datawenjian.clear()
                        // If the link is gone, the loop rescans the saved device with
                        // auto-connect, unless connectFlagSucesss is set, in which case it
                        // returns. It then parks on obj3 until the connection observer receives a
                        // live link.
                        if (deviceParams == null) {
                            if (connectFlagSucesss) {
                                return@launch
                            }
                            Log.i("data", "bleconnetseivcenullconnect222222")
                            val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
                                .setDeviceMac(mac).setAutoConnect(true)
                                .setScanTimeOut(30000).build()
                            BleManager.getInstance().disconnectAllDevice()
                            BleManager.getInstance().initScanRule(scanRuleConfig)
                            isshow = true
                            BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                                override fun onScanStarted(success: Boolean) {

                                }

                                override fun onScanning(bleDevice: BleDevice?) {

                                }

                                override fun onScanFinished(scanResult: BleDevice?) {

                                }

                                override fun onStartConnect() {

                                }

                                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                                }

                                override fun onConnectSuccess(
                                    bleDevice: BleDevice?,
                                    gatt: BluetoothGatt?,
                                    status: Int
                                ) {
                                    for (gattService in gatt!!.services) {
                                        val service = gattService.uuid.toString().lowercase(Locale.getDefault())
                                        if (service.contains(ScanActivity.serviceId)) {
                                            ScanActivity.serviceUUID = gattService.uuid
                                            var notifycharac: BluetoothGattCharacteristic? = null
                                            for (gattCharacteristic in gattService.characteristics) {
                                                val charaProp = gattCharacteristic.properties
                                                if ((charaProp and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                                    ScanActivity.notifyUUID = gattCharacteristic.uuid
                                                    notifycharac = gattCharacteristic
                                                }
                                                if ((charaProp and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                                    ScanActivity.writeUUID = gattCharacteristic.uuid
                                                }
                                            }
                                            val connectDevice = if (notifycharac != null) {
                                                BleConnetDeviceParams(
                                                    bleDevice,
                                                    notifycharac,
                                                    "" + ScanActivity.serviceUUID,
                                                    "" + ScanActivity.notifyUUID,
                                                    "" + ScanActivity.writeUUID
                                                )
                                            } else {
                                                BleConnetDeviceParams(
                                                    bleDevice,
                                                    "" + ScanActivity.serviceUUID,
                                                    "" + ScanActivity.notifyUUID,
                                                    "" + ScanActivity.writeUUID
                                                )
                                            }
                                            LiveDataNoLifeCyleBus.get().with(
                                                "bleconnetseivce",
                                                BleConnetDeviceParams::class.java
                                            ).postValue(connectDevice)
                                        }
                                    }
                                }

                                override fun onDisConnected(
                                    isActiveDisConnected: Boolean,
                                    device: BleDevice?,
                                    gatt: BluetoothGatt?,
                                    status: Int
                                ) {
                                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                                }
                            })
                            // The wait runs in a plain loop pass, so the next statement needs
                            // deviceParams to be non-null again after the wake-up.
                            synchronized(obj3) {
                                obj3.wait()
                            }
                        }
                        // More than five 01ffff replies in a row post message 10 and stop the
                        // upload with currentpackage reset.
                        if (shibaicishu > 5) {
                            val msg = handler.obtainMessage()
                            msg.what = 10
                            handler.sendMessage(msg)
                            isnotify = false
                            currentpackage = 0
                            break
                        }
                        // Full packets copy one page starting at currentpackage times mcupage. The
                        // last partial packet copies the remaining bytes, and because carr is a
                        // fresh page-sized array, the rest stays zero. For example, packet 3 of
                        // the 1000-byte file carries 232 bytes and 24 zero bytes.
                        if (currentpackage < cishu) {
                            var index = 0
                            for (j in currentpackage * mcupage until (currentpackage + 1) * mcupage) {
                                carr[index] = bs[j]
                                index++
                            }
                        } else if (currentpackage == cishu && shengyucishu > 0) {
                            var index = 0
                            for (j in mcupage * cishu until bs.size) {
                                carr[index] = bs[j]
                                index++
                            }
                        }
                        // Packet data is 01, the two-byte little-endian packet index, then the
                        // page bytes. Packet 3 gives index bytes 03 00, written as "0300".
                        datawenjian.append("01")
                        val blength2 = HexUtil.intduoBytes(currentpackage, 2, ByteOrder.LITTLE_ENDIAN)
                        datawenjian.append(HexUtil.formatHexString(blength2).substring(0, 4))
                        datawenjian.append(HexUtil.formatHexString(carr, false))
                        charList?.clear()
                        // Progress is currentpackage times 100 divided by cishu in integer math,
                        // so packet 1 of 3 reports 33. The timeout starts before the write so that
                        // a lost reply still releases the wait below.
                        if (currentpackage < cishu || currentpackage == cishu && shengyucishu > 0) {
                            val process = currentpackage * 100 / cishu
                            val msg = handler.obtainMessage()
                            msg.what = 3
                            msg.arg1 = process
                            msg.arg2 = 2
                            handler.sendMessage(msg)
                            isnotify = false
                            timer!!.start()
                            writeSendDataFile(
                                deviceParams!!.getmDevice(),
                                deviceParams!!.getmServiceUuid(),
                                deviceParams!!.getmWriteUUID(),
                                "0304",
                                datawenjian.toString(),
                                this@SetingActivity
                            )
                        }
                        // After a 01ffff reply set fail, one wait is skipped, and fail is cleared
                        // for the next packet.
                        if (!fail) {
                            synchronized(obj) {
                                if (!isnotify) obj.wait() // the reply may have come before this wait
                            }
                        }
                        fail = false
                        Log.i("data3", "222222====")
                        datawenjian.clear()
                        carr = ByteArray(mcupage)
                        // The loop ends once the last packet is acknowledged. For 1024 bytes at
                        // 256 per page, that is when currentpackage reaches 4 with no remainder.
                        // For 1000 bytes, it is when currentpackage reaches 4, one past cishu. The
                        // end also needs sendcishu of at most 2.
                        if (shengyucishu == 0 && currentpackage == cishu && sendcishu <= 2
                            || currentpackage == cishu + 1 && shengyucishu > 0 && sendcishu <= 2
                        ) {
                            Log.i(
                                "data",
                                "shengyucishu=" + shengyucishu + "currentpackage=" + currentpackage +
                                        "sendcishu=" + sendcishu + "cishu=" + cishu
                            )
                            break
                        }
                    }
                    // Completion, message 3 with 100 and arg2 3, is posted only when neither the
                    // timeout count nor the 01ffff count passed its limit.
                    if (sendcishu <= 2 && shibaicishu <= 5) {
                        val msg = handler.obtainMessage()
                        msg.what = 3
                        msg.arg1 = 100
                        msg.arg2 = 3
                        handler.sendMessage(msg)
                    }
                }
                return
            }
            // Everything except 01ffff and a complete 4304 packet reply, which needs at least 26
            // characters and a trailing 0d0a, is handled in this first branch. Those two go to the
            // packet branch below.
            if ("01ffff" != connectStr.trim() && ("4304" != res || connectStr.length < 26 || !connectStr.endsWith("0d0a"))) {
                // The device's final update result, status at characters 12 to 14.
                if ("4203" == res && connectStr.endsWith("0d0a")) {
                    Log.i("data", "res=4203")
                    val result = connectStr.substring(12, 14)
                    // With auto_update stored, the result is reported directly: 00 stores update1
                    // false and posts 11, anything else stores update1 true and posts 13.
                    if (DataStoreUtils.getSyncData("auto_update", false)) {
                        if (result == "00") {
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
                    // With flag still true from doOtaUpdate, a 00 result clears it and takes the
                    // report path: 00 stores update1 false and posts 11, anything else stores
                    // update1 true and posts 13, and flag is set back to true. A non-00 result
                    // while flag is true instead posts 4 on "dialogshow" and releases a waiting
                    // thread.
                    if (result == "00") {
                        flag = false
                        charList?.clear()
                    }
                    if (!flag) {
                        if (result == "00") {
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
                        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
                        synchronized(obj) {
                            obj.notify()
                        }
                        sendFlag = true
                        fail = false
                        flag = true
                    }
                } else if (res == "4301" && connectStr.endsWith("0d0a")) {
                    IOSLoad.cancelDialog()
                    val mcuver = connectStr.substring(52, 72)
                    val devicename = connectStr.substring(12, 32)
                    val iapversion = connectStr.substring(32, 52)
                    DataStoreUtils.putSyncData("devicename", devicename)
                    DataStoreUtils.putSyncData("iapversion", iapversion)
                    chaxunmap?.put("devname", devicename)
                    if (mcuver != null && mcuver.length > 0) {
                        val devname = connectStr.substring(12, 32)
                        val mcuversion = connectStr.substring(52, 72)
                        val iapver = connectStr.substring(32, 52)
                        DataStoreUtils.putSyncData("devicename", devname)
                        DataStoreUtils.putSyncData("iapversion", iapver)
                        chaxunmap?.put("devname", devname)
                        DataStoreUtils.putSyncData("devicename", devname)
                        DataStoreUtils.putSyncData("iapversion", iapver)
                        val devver = connectStr.substring(32, 52)
                        val mcuverValue = connectStr.substring(52, 72)
                        val flashver = connectStr.substring(72, 92)
                        val mcusize = connectStr.substring(92, 96)
                        val mcusize2 = Integer.parseInt(
                            java.lang.Long.toHexString(
                                DaXiaoDuanConvertUtils.getLong(
                                    DaXiaoDuanConvertUtils.string2Bytes(
                                        mcusize
                                    ), true
                                )
                            ), 16
                        )
                        val flashsize = connectStr.substring(96, 100)
                        val flashsize2 = Integer.parseInt(
                            java.lang.Long.toHexString(
                                DaXiaoDuanConvertUtils.getLong(
                                    DaXiaoDuanConvertUtils.string2Bytes(
                                        flashsize
                                    ), true
                                )
                            ), 16
                        )
                        chaxunmap?.put("devname", devname)
                        chaxunmap?.put("devver", devver)
                        chaxunmap?.put("mcuver", mcuverValue)
                        chaxunmap?.put("flashver", flashver)
                        chaxunmap?.put("mcusize", mcusize2.toString())
                        chaxunmap?.put("flashsize", flashsize2.toString())
                        handler.sendEmptyMessage(100)
                        if (mcuversion != null && mcuversion.length > 0) {
                            val message = Message()
                            message.what = 98
                            message.obj = mcuversion
                            handler.sendMessage(message)
                        }
                    }
                } else if ("4b07" == res && connectStr.endsWith("0d0a") && state != "00") {
                    if (caijianopenorclose) {
                        CustomToast.showToast(this, getString(R.string.str_setting_3))
                    } else {
                        CustomToast.showToast(this, getString(R.string.str_setting_4))
                    }
                }
            } else {
                // Any packet-level reply stops the current timeout and clears the buffer before
                // the reply is checked.
                charList!!.clear()
                timer!!.cancel()
                // 01ffff counts toward the five-failure limit. After SLEEPTIME it wakes the loop
                // with isnotify set, so the loop does not wait on a notify it already missed, and
                // currentpackage is unchanged, so the same packet is resent.
                if ("01ffff" == connectStr.trim()) {
                    shibaicishu++
                    Log.i("data", "01ffff====")
                    Thread.sleep(SLEEPTIME)
                    sendFlag = true
                    isnotify = true
                    synchronized(obj) {
                        obj.notify()
                    }
                    fail = true
                    sendcishu = 0
                    return
                }
                // A 4304 reply resets the consecutive 01ffff count. A non-00 status wakes the loop
                // after SLEEPTIME without advancing, which resends the packet.
                shibaicishu = 0
                if ("00" != state) {
                    Thread.sleep(SLEEPTIME)
                    isnotify = true
                    synchronized(obj) {
                        obj.notify()
                    }
                    sendcishu = 0
                    return
                }
                // The reply carries the packet index at 14..18 and a CRC of its first 18
                // characters at 18..22. The index is compared with currentpackage in the same
                // little-endian form the packet used, such as "0300" for packet 3.
                val packageIndex = connectStr.substring(14, 18)
                val packageCrc = connectStr.substring(18, 22)
                val crcString1 = HexUtil.getCrcString(connectStr.substring(0, 18))
                val filePath = getFilePath()
                val bs = File(filePath).readBytes()
                val mcupage = Integer.valueOf(chaxunmap?.get("mcusize"))
                val blength2 = HexUtil.intduoBytes(currentpackage, 2, ByteOrder.LITTLE_ENDIAN)
                val currentIndex = HexUtil.formatHexString(blength2).substring(0, 4)
                val cishu = bs.size / mcupage
                // Only a matching CRC, or the packet at index cishu, releases the loop. A matching
                // index advances to the next packet; otherwise the loop waits SLEEPTIME and
                // resends the same one.
                if (packageCrc == crcString1 || currentpackage == cishu) {
                    if (packageIndex == currentIndex && state == "00") {
                        currentpackage++
                    } else {
                        Thread.sleep(SLEEPTIME)
                    }
                    isnotify = true
                    synchronized(obj) {
                        obj.notify()
                    }
                    sendcishu = 0
                }
            }
        }
    }

    /**
     * Reply timeout for one packet. It is created on the main thread in onCreate, so onFinish runs
     * there.
     */
    class MyCounter(
        mMillisInFuture: Long,
        mCountDownInterval: Long
    ) :
        CountDownTimer(mMillisInFuture, mCountDownInterval) {
        override fun onTick(l: Long) {
        }

        override fun onFinish() {
            // Acts only when no reply arrived. After SLEEPTIME it releases the packet loop with
            // isnotify set, resets the chunk index used by writeSendDataFile, and counts the
            // timeout in sendcishu. More than two timeouts keep the loop from finishing normally.
            if (!isnotify) {
                Thread.sleep(SLEEPTIME)
                sendFlag = true
                synchronized(obj) {
                    obj.notify()
                }

                i = 0
                isnotify = true
                sendcishu++
                if (currentpackage == 0) {

                } else {

                }
            }
        }
    }

    /**
     * One-shot timer for the 0301 query; onFinish hands the expiry to the activity's handler as
     * message 17.
     */
    class MyCounter2(
        mMillisInFuture: Long,
        mCountDownInterval: Long
    ) :
        CountDownTimer(mMillisInFuture, mCountDownInterval) {
        /**
         * Must be assigned before start is called; onCreate sets it right after construction.
         */
        lateinit var handler: Handler
        override fun onTick(l: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(17, 300)
        }
    }

    /**
     * Target for every sendMessage in this class, including those from worker threads, the
     * download listener and both timers.
     */
    val handler: Handler = SetingActivityHandler(this)


    /**
     * Writes one framed command in 20-byte chunks and blocks the calling thread until each chunk's
     * write callback returns. It is only called from the packet loop's worker thread.
     */
    fun writeSendDataFile(
        bleConnetDevice: BleDevice,
        serviceUuid: String,
        writeUuid: String,
        message: String,
        data: String,
        callBack: SetingActivity
    ) {

        deviceParams ?: return
        // HexUtil.sendWriteData builds the full frame from the command code and the data hex.
        val commond = HexUtil.sendWriteData(message, data)
        // 每次写入 20 字节
        val cishu: Int = commond.size / 20;
        // A 45-byte frame gives cishu 2 and shengyucishu 5: two writes of 20 bytes, then one of 5.
        val shengyucishu: Int = commond.size % 20;
        i = 0
        var carr: ByteArray = ByteArray(20);
        val bleManager = BleManager.getInstance()
        // The shared index i advances only in onWriteSuccess. A failed write leaves i unchanged,
        // so the same chunk is written again.
        while (i < cishu || i == cishu && shengyucishu > 0) {

            if (null == deviceParams) {
                return;
            }

            // fail, set by a 01ffff reply, stops the remaining chunks of this frame.
            if (fail) {
                return
            }
            // Cleared before each write and set again by either callback. That lets the spin below
            // wait for the result of this chunk only.
            sendFlag = false

            if (i == cishu && shengyucishu > 0) {
                var index: Int = 0
                for (j in cishu * 20 until commond.size) {
                    carr[index] = commond[j];
                    index++;
                }
            } else if (i < cishu) {
                var index: Int = 0
                for (j in i * 20 until (i + 1) * 20) {
                    try {
                        carr[index] = commond[j];
                        index++;
                    } catch (e: Exception) {

                    }

                }
            }


            bleManager.write(
                bleConnetDevice,
                serviceUuid,
                writeUuid,
                carr,
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        callBack.writeSuccess(current, total, justWrite)
                        i++
                        sendFlag = true
                    }

                    override fun onWriteFailure(exception: BleException) {
                        callBack.writeFail()
                        sendFlag = true
                    }
                })

            // Busy-waits for the write callback. sendFlag is @Volatile, so the write made on the
            // callback's thread becomes visible to this loop.
            while (!sendFlag) {
            }

            // The next buffer matches the next chunk's size, so the final partial write is exactly
            // shengyucishu bytes long.
            if (i == cishu && shengyucishu > 0) {
                carr = ByteArray(shengyucishu)
            } else if (i < cishu) {
                carr = ByteArray(20)
            }

        }
    }

    /**
     * State shared by every instance and thread: the activity, the BLE callbacks, the upload
     * coroutines and both timers read and write these fields.
     */
    companion object {
        val CHANGE_LANGUAGE_REQUEST_CODE: Int = 1000
        val CHANGE_BLE_NAME: Int = 1001


        /**
         * SLEEPTIME is the pause before a packet is resent after a timeout, an 01ffff reply, a
         * non-00 status or an index mismatch.
         */
        val SLEEPTIME: Long = 2000
        val SLEEPTIME2: Long = 3000
        /**
         * Monitors for cross-thread hand-off. obj3 parks the packet loop during a reconnect until
         * the observer sees a live link, and obj2 is only notified in this class.
         */
        val obj3 = java.lang.Object()
        val obj2 = java.lang.Object()

        val MCUNAME = "devnamebendi"
        /**
         * Hex pieces of the current reply, appended in onCharacteristicChanged. A copy-on-write
         * list lets the worker coroutine read it while notifications add to it, and it is cleared
         * before each new command.
         */
        var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

        /**
         * The packet loop waits on this after each packet. The reply handler, the timeout, the
         * connectnotify observer, the close icon and the reconnect path all notify it.
         */
        var obj = java.lang.Object()
        /**
         * Cleared by the dialog's close icon to make the packet loop return; doOtaUpdate sets it
         * again.
         */
        var isClose = true
        @Volatile
        var sendFlag = false

        /**
         * Set when a reply or timeout has already released the current packet, so the loop skips a
         * wait that would otherwise miss that notify.
         */
        var isnotify = false;
        /**
         * Count of packet timeouts in a row. Each reply resets it, and the loop finishes only
         * while it is at most 2.
         */
        var sendcishu = 0
        var isNotifyBleChange = false;

        @Volatile
        var i = 0

        var flag = true;
        var fail: Boolean = false
        var timer2: MyCounter2? = null
        @Volatile
        var currentpackage = 0
        var isshow = false
        /**
         * Consecutive 01ffff replies. A 4304 reply resets it, and more than five stop the upload.
         */
        var shibaicishu = 0
        var actemp: SetingActivity? = null
        var isshougong = true
        var btn_click_button = false
        var isshowfrage = false

        var caijianopenorclose = false

        var chaxunmap: HashMap<String, String>? = null

        var isNetWork = true;

        var connectFlagSucesss = false

        var requestVersionFlag = true

        var flag0301 = true
    }

    /**
     * Compares the configuration locale's language code. A two-letter code such as zh ends with
     * "zh" only when it equals it.
     */
    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language
        if (language.endsWith("zh"))
            return true
        else
            return false
    }

    /**
     * Shows the red dot without persisting anything; setHongdianGone both hides it and stores
     * false.
     */
    fun setHongdianVisable (){
        ivSetinghongdian?.visibility = View.VISIBLE
    }

    fun setHongdianGone (){
        ivSetinghongdian?.visibility = View.GONE
        StorehongdianFalse()
    }

    /**
     * Persists the red-dot flag that onCreate reads to decide the dot's visibility on the next
     * visit.
     */
    fun StorehongdianTrue () {
        DataStoreUtils.putSyncData("hongdian",true)
    }

    fun StorehongdianFalse () {
        DataStoreUtils.putSyncData("hongdian",false)
    }
}
