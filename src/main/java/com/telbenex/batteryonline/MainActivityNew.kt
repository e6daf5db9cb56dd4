/*
 * Runs the app's main screen, which keeps one BLE battery device connected, polls it for status
 * and reflects the replies in the toolbar, an image and system notifications. The MyCounter timer
 * checks Bluetooth, GPS and permissions and then posts "7" on "connectnotify2", which starts a
 * FastBle scan-and-connect filtered by the last MAC. A successful connect finds the service whose
 * UUID contains serviceId, publishes a BleConnetDeviceParams on "bleconnetseivce", and that
 * observer enables notify. Notify packets collect in charList until a full reply is parsed in
 * onCharacteristicChanged, and MyCounter3 posts "100" every 30 s to send the next "0b0b" poll.
 * State shared with the timers lives in the companion object and the DataStoreUtils keys, so the
 * event order on the LiveData buses decides what runs next.
 */
package com.telbenex.batteryonline

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telbenex.batteryonline.activitys.SetingActivity
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.service.BluetoothMonitorService
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.CommonMaterialDialog
import com.telbenex.batteryonline.view.CustomToast
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

import java.nio.ByteOrder
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

class MainActivityNew : HiBaseActivity(), MainActivityLogic.ActivityProvider, WriteandNotifyCallBack {
    /**
     * Set to this in onCreate and used afterwards as the context for dialogs,
     * startActivityForResult and checkGPSIsOpen, so those calls need onCreate to have run first.
     */
    var actemp: MainActivityNew? = null
    /**
     * Built once in onCreate. Any "connectnotify" value except "5" dismisses it if it is showing,
     * and so does dismisscurrentdialog.
     */
    var dialog: ChargeDialog? = null
    /**
     * Holds the latest permission prompt. checkPermissions, openGpsPermissions and openBle_Scan
     * all return early while it is showing, so at most one of these prompts is on screen at a
     * time.
     */
    var dialog2: CommonMaterialDialog? = null
    /**
     * The client and the callback and request below are lateinit and are assigned in onCreate, so
     * startLocationUpdates throws UninitializedPropertyAccessException if it is called before
     * onCreate.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest
    /**
     * Becomes true when the user accepts the Bluetooth permission prompt in openBle_Scan. While it
     * is true, openBle_Scan and the auto-connect observer return at once.
     */
    var isPermissionRequesting = false
    /**
     * Becomes true when the user accepts the location prompt in openGpsPermissions. While it is
     * true, openGpsPermissions shows no new prompt and does not go on to openBle_Scan.
     */
    var isPermissionRequesting2 = false
    /**
     * Collects the hex text of each notify packet until onCharacteristicChanged sees a complete
     * reply. Every send method clears it first, so a reply is parsed without leftovers from an
     * earlier one.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

    /**
     * If location permission is missing, the SecurityException is caught and only printed, and no
     * updates are registered.
     */
    private fun startLocationUpdates() {
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }


    /**
     * Returns true only when the permission is granted. The activity passes
     * ACCESS_BACKGROUND_LOCATION here to choose between starting BluetoothMonitorService and
     * posting its own connection notifications.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission( context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Message codes 80, 81, 96, 99 and 100 are handled by MainActivityNewHandler.
     */
    val handler: Handler = MainActivityNewHandler(this)

    /**
     * Creates the low-importance "channel_id_example" channel, which sendNotification2 and
     * updateNotification use for notification id 1. Channels exist only from API 26, so older
     * devices skip this and the builders' channel id has no effect there.
     */
    private fun createNotificationChannel2() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "channel_id_example", // Channel ID
                    "Bluetooth Monitor", // Channel Name
                    NotificationManager.IMPORTANCE_LOW // Importance Level
                ).apply {
                    description = "Monitors Bluetooth device connections"
                    enableVibration(false)
                }
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
    }

    /**
     * The order matters here: DataStoreUtils.init must run before any getSyncData or putSyncData,
     * both channels must exist before a notification is posted, and locationRequest must be
     * assigned before location updates are requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        DataStoreUtils.init(this)
        // chaxunmap is shared in the companion and is replaced on every create. It later receives
        // "devname" from 4301 replies.
        chaxunmap = HashMap()
        createNotificationChannel()
        createNotificationChannel2() // Create the channel
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The result is not awaited. Each notification sender checks POST_NOTIFICATIONS itself and
        // returns silently when it is not granted.
        requestNotifyPermission()

        // A fix is asked for every 5 s, and at most every 1 s, at high accuracy.
        val mlocationRequest = LocationRequest.create().apply {
            interval = 5000 // 5秒更新一次
            fastestInterval = 1000
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }
        locationRequest = mlocationRequest
        // With background location granted, BluetoothMonitorService runs as a foreground service
        // on API 26 and above. Otherwise the activity posts the "disconnected" notification (id 1)
        // now and replaces it on each connection change in the "bleconnetseivce" observer.
        if (hasPermission( this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val intent = Intent(this, BluetoothMonitorService::class.java)
                startForegroundService(intent)
            }
        }else{
            updateNotification()
        }

        // Stores the first fix only while the companion flag is true. It saves latitude under
        // "jinduid" and longitude under "weiduid", stops the updates and clears flag, so later
        // locations in the same batch are skipped.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {

                locationResult.locations.forEach { location ->
                    val latitude = location.latitude
                    val longitude = location.longitude
                    if(flag){
                        DataStoreUtils.putSyncData("jinduid",latitude)
                        DataStoreUtils.putSyncData("weiduid",longitude)
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                        flag = false
                    }
                }
            }
        }

        // "connnectflag" is set false in onStartConnect. It is set back to true on connect
        // success, connect failure and disconnect.
        DataStoreUtils.putSyncData("connnectflag",true)
        // A 10 ms MyCounter finishes almost at once, so the first automatic connect check runs
        // right after creation. timer3 is only created here and is started in onResume.
        timer = MyCounter(10, 10)
        timer3 = MyCounter3(30000, 1000)

        timer?.start()

        actemp = this
        dialog = ChargeDialog(actemp!!)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))?.setOnClickBottomListener(object :
                ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }

            })

        initData()

        // The left toolbar icon shows the connection state. Tapping it cancels the auto-connect
        // timer before opening the scan screen, so MyCounter.onFinish does not start its own scan
        // while the user scans by hand.
        getDrawable(R.mipmap.ble_unconnnect_1)?.let {
            val mhiBaseItemImageViewLeft = findViewById<HiNavigationBar>(R.id.nav_bar)
                .addLeftImageView2(it, R.id.nav_bar_title)
            mhiBaseItemImageViewLeft.setOnClickListener {

                if (CommonUtils.isFastClick()) {
                    if (timer != null) {
                        timer?.cancel()
                    }
                    ARouter.getInstance()
                        .build("/telbenex/scanble").navigation()
                }

            }
        }

        // The settings screen is opened for a result with CHANGE_LANGUAGE_REQUEST_CODE.
        // onActivityResult then recreates this activity if hasSelect is true.
        getDrawable(R.mipmap.main_seting)?.let {
            val mhiBaseItemImageViewRight = findViewById<HiNavigationBar>(R.id.nav_bar)
                .addRightImageView2(it, R.id.nav_bar_title2)
            mhiBaseItemImageViewRight.setOnClickListener {
                if (CommonUtils.isFastClick()) {
                    ARouter.getInstance()
                        .build("/telbenex/setinng")
                        .navigation(
                            this,
                            SetingActivity.CHANGE_LANGUAGE_REQUEST_CODE
                        )
                }
            }
        }

        // Each tile and the button below only navigate to an ARouter path and pass no extras.
        findViewById<LinearLayout>(R.id.linear_1).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/telbenex/dowave").navigation()
            }
        })

        findViewById<LinearLayout>(R.id.linear_2).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/telbenex/dostart").navigation()
            }
        })

        findViewById<LinearLayout>(R.id.linear_3).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/telbenex/docharge").navigation()
            }
        })

        findViewById<LinearLayout>(R.id.linear_4).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/telbenex/map").navigation()
            }
        })

        findViewById<ImageView>(R.id.iv_btn_1).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                ARouter.getInstance().build("/telbenex/dostand").navigation()
            }
        })

        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this) {
                // Non-null params mean connected: notify is enabled and message 100 reaches
                // MainActivityNewHandler after 1 s; notifySuccess then sends 0B06 and 0100. Null
                // means disconnected.
                deviceParams = it
                // requestVersionFlag is set back to true on every change, on connect as well as
                // disconnect.
                requestVersionFlag = true
                if (it != null) {
                    // The "connected" notification is posted only when background location is
                    // missing, which is the same case in which onCreate posted notifications
                    // itself instead of starting the service.
                    if (!hasPermission( this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        sendNotification2()
                    }
                    findViewById<HiNavigationBar>(R.id.nav_bar).findViewById<ImageView>(R.id.nav_bar_title)
                        .setImageDrawable(getDrawable(R.mipmap.ble_connnect_1))
                    openBleNotify(true)
                    handler.sendEmptyMessageDelayed(100, 1000)
                } else {
                    if (!hasPermission( this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        updateNotification()
                    }
                    // On disconnect, all links are dropped, "pipei" is cleared and the
                    // auto-connect timer is restarted. CountDownTimer.start runs the timer's full
                    // length again.
                    BleManager.getInstance().disconnectAllDevice()
                    DataStoreUtils.putSyncData("pipei", false)
                    findViewById<HiNavigationBar>(R.id.nav_bar).findViewById<ImageView>(R.id.nav_bar_title)
                        .setImageDrawable(getDrawable(R.mipmap.ble_unconnnect_1))
                    if (timer != null) {
                        timer?.start()
                    }
                }
            }

        // Codes "1" and "2" show the connected or disconnected toast and then replace the stored
        // value with "8". No branch handles "8", so the same toast is not shown again if the value
        // is delivered a second time.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(this) { result ->
            if ("1".equals(result)) {
                LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("8")

                CustomToast.showToast(this, getString(R.string.connected));
                IOSLoad.cancelDialog()
            } else if ("2".equals(result)) {
                LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("8")
                IOSLoad.cancelDialog()
                CustomToast.showToast(this, getString(R.string.disconnected));
            } else if ("3".equals(result)) {
                //扫描不到设备
                if (DataStoreUtils.getSyncData("isscaning", false)) {
                    handler.sendEmptyMessage(96)
                } else {
                    if (deviceParams != null) {
                        return@observe
                    }
                    CustomToast.showToast(this, getString(R.string.have_nodevice));
                }
            } else if ("4".equals(result)) {
                //连接失败
                IOSLoad.cancelDialog()
                CustomToast.showToast(this, getString(R.string.connect_fail));
            }
        }

        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(this) {
            Log.i("data", "00000" + it)
            if ("4".equals(it)) {
            }
        }

        // "1" is posted after a connect succeeds, "2" after a disconnect, "3" by MyCounter when
        // Bluetooth or GPS is off, "5" when the Android 12 Bluetooth permissions are missing, and
        // "100" by MyCounter3. Only "5" leaves ChargeDialog open.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(this) {
            Log.i("data", "connectnotify=" + it)
            if (!"5".equals(it)) {
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }

            if ("1".equals(it)) {
                charList!!.clear()
            } else if ("2".equals(it)) {
                // A new 10 ms timer replaces the old one instead of restarting it, because the old
                // one may hold a longer length. For example, onConnectFail sets 5000 ms, and a
                // disconnect should retry at once.
                timer?.cancel()
                timer = MyCounter(10, 10)
                timer?.start()
            } else if ("3".equals(it)) {
                findViewById<HiNavigationBar>(R.id.nav_bar).findViewById<ImageView>(R.id.nav_bar_title)
                    .setImageDrawable(getDrawable(R.mipmap.ble_unconnnect_1))
            } else if ("4".equals(it)) {
                // Unlike "2", this restarts whatever timer is current, with its own length.
                timer?.cancel()
                timer?.start()
            } else if ("5".equals(it)) {
                checkPermissions()
            } else if ("7".equals(it)) {
            } else if ("100".equals(it)) {
                charList!!.clear()
                sendDataOBOB()
            }
        }

        // Handles "7", which MyCounter.onFinish posts on LiveDataBus once Bluetooth and GPS are
        // on. It passes several gates in turn and then starts a FastBle scan-and-connect using the
        // rule that setScanRule has just set.
        val callback = object : Observer<String> {
            override fun onChanged(value: String) {
                if ("7".equals(value)) {
                    if (isPermissionRequesting) return
                    val ss = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.BLUETOOTH_SCAN,//蓝牙相关权限
                        Manifest.permission.BLUETOOTH_ADVERTISE,//蓝牙广播
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    // All five permissions must be granted. If any is missing, "5" makes the
                    // activity run checkPermissions, and a new 2 s timer schedules another
                    // attempt.
                    if (!XXPermissions.isGranted(this@MainActivityNew, ss)) {
                        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                            .postValue("5")
                        timer = MyCounter(2000, 100)
                        timer?.start()
                        return
                    }
                    Log.i("data", "bleconnetseivcenullconnect33333")
                    val ss2 = arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,//蓝牙相关权限
                        Manifest.permission.BLUETOOTH_ADVERTISE,//蓝牙广播
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    // The check is repeated for the three Bluetooth permissions alone. Below API
                    // 31 it returns without starting a new timer.
                    if (!XXPermissions.isGranted(actemp, ss2)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            checkPermissions()
                            timer = MyCounter(2000, 100)
                            timer?.start()
                        }
                        return
                    }
                    // When "changelanuage" is true, this one attempt is skipped. The flag is
                    // cleared on both branches, so the next "7" goes ahead.
                    val changelanuage = DataStoreUtils.getSyncData("changelanuage", false)
                    Log.i("data", "scan connect auto=$changelanuage")
                    if (changelanuage) {
                        DataStoreUtils.putSyncData("changelanuage", false)
                        return
                    } else {
                        DataStoreUtils.putSyncData("changelanuage", false)
                    }
                    // Nothing is done while any device is connected. Otherwise leftover links are
                    // dropped before scanning.
                    val allConnectedDevice = BleManager.getInstance().allConnectedDevice
                    if (allConnectedDevice.size > 0) {
                        return
                    }
                    Log.i("data", "onDisConnected=onDisConnected2222222")
                    BleManager.getInstance().disconnectAllDevice()

                    BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                        override fun onScanStarted(success: Boolean) {}
                        override fun onScanning(bleDevice: BleDevice) {}
                        // A null result means nothing matched before the 30 s timeout. lastAutoMac
                        // goes back to the same default that setScanRule falls back to, a 500 ms
                        // timer schedules the next try, and toast code "3" is posted.
                        override fun onScanFinished(scanResult: BleDevice?) {
                            if (scanResult == null) {
                                DataStoreUtils.putSyncData("lastAutoMac","B3:00")
                                timer!!.cancel()
                                timer = MyCounter(500, 100)
                                timer!!.start()
                                IOSLoad.cancelDialog()
                                LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
                                    .postValue("3")
                            }
                        }

                        override fun onStartConnect() {
                            DataStoreUtils.putSyncData("connnectflag", false)
                        }

                        // On a failed connect, the next automatic try comes after 5 s, and toast
                        // code "4" reports the failure.
                        override fun onConnectFail(bleDevice:BleDevice, exception:BleException) {
                            DataStoreUtils.putSyncData("lastAutoMac","B3:00")
                            DataStoreUtils.putSyncData("shoudong", false)
                            timer!!.cancel()
                            timer = MyCounter(5000, 1000)
                            timer!!.start()
                            DataStoreUtils.putSyncData("connnectflag", true)
                            LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
                                .postValue("4")
                            DataStoreUtils.putSyncData("connected", false)
                        }

                        // Saves the MAC under several keys. "macids" has the colons removed and is
                        // lowercased, so "AA:BB:CC:DD:EE:01" becomes "aabbccddee01". Exceptions
                        // while saving are swallowed so that service discovery still runs.
                        override fun onConnectSuccess(
                            bleConnetDevice:BleDevice,
                            gatt:BluetoothGatt,
                            status: Int
                        ) {
                            try {
                                Log.i("data", "blename=" + bleConnetDevice.name)
                                DataStoreUtils.putSyncData("B21:00", bleConnetDevice.mac)
                                DataStoreUtils.putSyncData(
                                    "macids",
                                    bleConnetDevice.mac.replace(":", "").lowercase(Locale.getDefault())
                                )
                                DataStoreUtils.putSyncData("devicename2", bleConnetDevice.name)//连接成功后 需要记一下上一次 的设备
                                DataStoreUtils.putSyncData("connnectflag", true)
                                DataStoreUtils.putSyncData("connected", true)
                                DataStoreUtils.putSyncData("lastAutoMac", bleConnetDevice.mac)//记录mac地址
                                DataStoreUtils.putSyncData("shoudong", false)
                                DataStoreUtils.putSyncData("issendfirstcommand", true)

                            } catch (exception: Exception) {
                            }
                            // The timer is replaced by a cancelled 1 s timer, so no retry runs
                            // while connected. A later "4" would run it for 1 s.
                            timer = MyCounter(1000, 100)
                            timer!!.cancel()
                            DataStoreUtils.putSyncData("hasconnect", true)
                            // A service matches when its lowercase UUID contains serviceId. For
                            // example, "0000fff0-0000-1000-8000-00805f9b34fb" contains "fff0". In
                            // the inner loop, the last characteristic with NOTIFY wins for
                            // notifyUUID, and the last with WRITE_NO_RESPONSE wins for writeUUID.
                            for (service in gatt.services) {
                                if (service.uuid.toString().lowercase(Locale.getDefault())
                                        .contains(serviceId)
                                ) {
                                    //发现服务
                                    serviceUUID = service.uuid
                                    //发现特征
                                    var nowcharacter: BluetoothGattCharacteristic? = null
                                    for (character in service.characteristics) {
                                        //获取写的通道
                                        val property = character.properties
                                        if (property and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                                            notifyUUID = character.uuid
                                            nowcharacter = character
                                        }
                                        if (property and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                                            writeUUID = character.uuid
                                        }
                                    }
                                    // If no characteristic has NOTIFY, the params are built
                                    // without a characteristic object, using the four-argument
                                    // constructor.
                                    if (nowcharacter != null) {
                                        val mBleConnetDeviceParams = BleConnetDeviceParams(
                                            bleConnetDevice,
                                            nowcharacter,
                                            serviceUUID.toString(),
                                            notifyUUID.toString(),
                                            writeUUID.toString()
                                        )
                                        LiveDataNoLifeCyleBus.get()
                                            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                            .postValue(mBleConnetDeviceParams)
                                    } else {
                                        val mBleConnetDeviceParams = BleConnetDeviceParams(
                                            bleConnetDevice,
                                            serviceUUID.toString(),
                                            notifyUUID.toString(),
                                            writeUUID.toString()
                                        )
                                        LiveDataNoLifeCyleBus.get()
                                            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                            .postValue(mBleConnetDeviceParams)
                                    }
                                }
                            }
                            // "1" and toast "1" are posted even when no service matched. In that
                            // case "bleconnetseivce" receives nothing.
                            LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                                .postValue("1")
                            LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
                                .postValue("1")
                            return
                        }

                        // Resets the connection keys and tells ObserverManager only when the app
                        // did not start the disconnect itself. It then posts null params, which
                        // the "bleconnetseivce" observer treats as disconnected. "2" starts the 10
                        // ms retry and toast "2" reports the disconnect.
                        override fun onDisConnected(
                            isActiveDisConnected: Boolean,
                            bleDevice: BleDevice,
                            gatt: BluetoothGatt,
                            status: Int
                        ) {
                            Log.i("data", "onDisConnected1111")
                            DataStoreUtils.putSyncData("issendfirstcommand", false)
                            DataStoreUtils.putSyncData("connected", false)
                            IOSLoad.cancelDialog()
                            DataStoreUtils.putSyncData("connnectflag", true)
                            DataStoreUtils.putSyncData("shoudong", false)

                            if (!isActiveDisConnected) {
                                ObserverManager.getInstance().notifyObserver(bleDevice)
                            }
                            LiveDataNoLifeCyleBus.get()
                                .with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                            LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                                .postValue("2")
                            LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
                                .postValue("2")
                        }
                    })
                }
            }
        }

        // This bus is bound to the activity's lifecycle, so "7" is handled only while this
        // activity is active.
        LiveDataBus.get().with("connectnotify2", String::class.java).observe(this, callback)
    }

    private fun requestNotifyPermission() {
        if (ContextCompat.checkSelfPermission( this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1002
            )
        }
    }

    /**
     * On the first launch "first_start" is switched to false. Later launches take the else branch
     * and only read "tongyi".
     */
    fun initData() {
        if (DataStoreUtils.getSyncData("first_start", true)) {
            if (DataStoreUtils != null) {
                DataStoreUtils.putSyncData("first_start", false)
            }
        } else {
            DataStoreUtils.getSyncData("tongyi", true)
        }
    }

    /**
     * The first step of the permission chain. If Bluetooth is off, it stops the auto-connect timer
     * and asks the system to enable Bluetooth, and onActivityResult with REQUEST_CODE_BLE
     * continues with openGpsPermissions. If Bluetooth is already on, it goes straight to that
     * step.
     */
    fun checkPermissions() {
        if (dialog2 != null) {
            if (dialog2!!.isShowing) {
                return
            }
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (timer != null) {
                timer?.cancel()
            }
            val intent = Intent();
            intent.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                actemp!!.startActivityForResult(intent, ScanActivity.REQUEST_CODE_BLE);
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        openGpsPermissions()
    }

    /**
     * A missing location permission is collected. A granted one runs onPermissionGranted, but on
     * API 31 and above only if the Bluetooth permissions are granted too; otherwise the loop
     * stops. Example: fine granted, coarse missing, Bluetooth granted means fine runs the GPS
     * check, coarse triggers the prompt, and isGet stops the method before openBle_Scan.
     */
    private fun openGpsPermissions() {
        if (dialog2 != null) {
            if (dialog2!!.isShowing) {
                return
            }
        }
        val ss = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        var isGet = false
        val noGrantedPermission: MutableList<String> = ArrayList()
        for (permission in ss) {
            if (ContextCompat.checkSelfPermission( this, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                noGrantedPermission.add(permission)
                isGet = true
                continue
            }
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                if (XXPermissions.isGranted(
                        this,
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_ADVERTISE,
                        Permission.BLUETOOTH_CONNECT
                    )
                ) {
                    onPermissionGranted(permission)
                } else {
                    break
                }
            } else {
                onPermissionGranted(permission)
            }
        }
        // The prompt is built only when no location request is in progress. Its positive button
        // starts the request through OpenGpsPermissionCallback.
        if (!noGrantedPermission.isEmpty()) {
            if (isPermissionRequesting2) return
            dialog2 = CommonMaterialDialog(this)
            dialog2
                ?.setTitle(getString(R.string.charge_title))
                ?.setMessage(
                    getString(
                        R.string.ble_is_noopen_tishi
                    )
                )
                ?.setSingle(true)?.setOnClickBottomListener(object :
                    CommonMaterialDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        isPermissionRequesting2 = true
                        XXPermissions.with(this@MainActivityNew)
                            .permission(*ss)
                            .request(OpenGpsPermissionCallback(this@MainActivityNew))
                        dialog2?.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog2?.dismiss()
                    }
                })?.show()
        }
        // The method goes on to the Bluetooth step only when every location permission is granted
        // and no request or prompt is pending.
        if (isGet) return
        if (isPermissionRequesting2) return
        if (dialog2 != null) {
            if (dialog2!!.isShowing) {
                return
            }
        }
        openBle_Scan()
    }

    /**
     * Only ACCESS_FINE_LOCATION does anything. If GPS is off, a dialog that cannot be cancelled
     * offers the location settings, opened with REQUEST_CODE_OPEN_GPS.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(actemp!!)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                        override fun onClick(
                            dialog: DialogInterface,
                            which: Int
                        ) {
                        }
                    })
                    .setPositiveButton(R.string.setting, object : DialogInterface.OnClickListener {
                        override fun onClick(
                            dialog: DialogInterface,
                            which: Int
                        ) {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS);
                        }
                    })
                    .setCancelable(false)
                    .show()
            }
            else -> {}
        }
    }

    /**
     * 检查GPS是否打开
     */
    fun checkGPSIsOpen(): Boolean {
        // Returns false when there is no LocationManager. Only the GPS provider is checked, not
        // the network provider.
        val locationManager =
            actemp!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Does something only on API 31 and above. With all three permissions granted it stores
     * "isopenble" true, which makes MyCounter.onFinish skip its permission branch. Otherwise it
     * shows a prompt that requests them through OpenBleScanPermissionCallback.
     */
    private fun openBle_Scan() {
        if (isPermissionRequesting) return
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val blepermissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,//蓝牙相关权限
                Manifest.permission.BLUETOOTH_ADVERTISE,//蓝牙广播
                Manifest.permission.BLUETOOTH_CONNECT
            )
            if (dialog2 != null) {
                if (dialog2!!.isShowing) {
                    return
                }
            }
            if (XXPermissions.isGranted(this, blepermissions)) {
                DataStoreUtils.putSyncData("isopenble", true)
                return
            }
            dialog2 = CommonMaterialDialog(this)
            dialog2
                ?.setTitle(getString(R.string.charge_title))
                ?.setMessage(
                    getString(
                        R.string.ble_is_noopen_tishi2
                    )
                )
                ?.setSingle(true)?.setOnClickBottomListener(object :
                    CommonMaterialDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        isPermissionRequesting = true
                        XXPermissions.with(this@MainActivityNew)
                            .permission(*blepermissions)
                            .request(OpenBleScanPermissionCallback(this@MainActivityNew))
                        dialog2?.dismiss()
                    }

                    override fun onNegtiveClick() {
                        dialog2?.dismiss()
                    }
                })?.show()
        }
    }

    /**
     * Starts BluetoothMonitorService as a foreground service once background location is granted,
     * on API 26 and above. A denial does nothing.
     */
    fun requestPerMisbackground() {
        var ss = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        XXPermissions.with(this)
            .permission(
                *ss
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: List<String?>,
                    all: Boolean
                ) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent = Intent(this@MainActivityNew, BluetoothMonitorService::class.java)
                        startForegroundService(intent)
                    }
                }

                override fun onDenied(
                    permissions: List<String?>,
                    never: Boolean
                ) {
                }
            })
    }

    /**
     * Checks only the language code of the configuration locale. For example, a zh-CN locale has
     * language "zh" and returns true.
     */
    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language
        return language.endsWith("zh")
    }
    

    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * Takes the stored MCU name (mcanme2 if none is stored), removes the dots and reads the first
     * three characters as an Int. It returns true when the version for the file's model is higher.
     * Example: stored "1.0.3" gives 103, and a filename containing "bk100" gives 114, so the
     * result is true.
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        val nowmcunumbmer = (DataStoreUtils.getSyncData(
            SetingActivity.MCUNAME,
            mcanme2
        ) as String).trim().replace(".", "").substring(0, 3).toInt()
        var number = 100
        // The filename is uppercased, so the model match ignores case. BK100 is tested first, and
        // a name matching no model keeps the value 100.
        if (filename.uppercase(Locale.getDefault()).contains("BK100")) {
             number = Integer.parseInt("1.1.4".replace(".", ""))
        } else if (filename.uppercase(Locale.getDefault()).contains("BK200")) {
            number = Integer.parseInt("1.0.3".replace(".", ""))
        } else if (filename.uppercase(Locale.getDefault()).contains("KW700")) {
            number = Integer.parseInt("1.0.0".replace(".", ""))
        }
        return number > nowmcunumbmer
    }

    /**
     * Does nothing without deviceParams. It passes this activity as the callback, so the outcome
     * arrives in notifySuccess or notifyFailure. onResume calls it on every resume while
     * connected.
     */
    fun openBleNotify(flag: Boolean) {
        Log.i("data", "isNotifyBleChange=")
        if (deviceParams != null) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmNotifyUUID(),
                flag,
                this
            );
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScanActivity.REQUEST_CODE_OPEN_GPS) {
            checkGPSIsOpen()
        } else if (requestCode == ScanActivity.REQUEST_CODE_BLE) {
            if (BleManager.getInstance().isBlueEnable()) {
                openGpsPermissions()
            } else {
                try {
                    IOSLoad.cancelDialog()
                } catch (e: IllegalArgumentException) {
                }
            }
        } else if (requestCode == ScanActivity.REQUEST_CODE_SCAN) {
            Log.i("data", "resultCode=" + resultCode)
            // RESULT_CANCELED from the scan screen stores "isopenble" true, and any other result
            // stores false.
            if (resultCode == Activity.RESULT_CANCELED) {
                DataStoreUtils.putSyncData("isopenble", true)
            } else {
                DataStoreUtils.putSyncData("isopenble", false)
            }
        } else if (requestCode == SetingActivity.CHANGE_LANGUAGE_REQUEST_CODE) {
            // hasSelect is set outside this activity. When it is true, recreating the activity
            // reloads its resources, and the flag is cleared so the next settings result does not
            // recreate again.
            if (hasSelect) {
                ActivityCompat.recreate(this)
                hasSelect = false
            }
        }

        // A resultCode of 0 is RESULT_CANCELED, so any cancelled result also closes the loading
        // dialog.
        if (resultCode == 0) {
            IOSLoad.cancelDialog()
        }
    }


    /**
     * Restarts the 30 s poll from its full length and enables notify again. onPause cancels the
     * poll, so the 30 s poll timer runs only while this activity is in the foreground.
     */
    protected override fun onResume() {
        timer3!!.cancel();
        timer3!!.start();
        openBleNotify(true);
        super.onResume()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun notifyFailure() {
    }

    /**
     * Sends "0B06" with "00" first, which blocks the calling thread for 200 ms inside
     * sendOpenVoltage, and then clears the buffer and sends "0100".
     */
    override fun notifySuccess() {
        sendOpenVoltage(0)
        charList!!.clear()
        if (deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0100",
                "",
                this
            )
        }
    }

    override fun writeFail() {
    }

    /**
     * These values are shared by every instance and by the static nested timers, which cannot
     * reach an activity instance. They also outlive recreate.
     */
    companion object {
        var testi = 0
        var lastweidu: Double = 0.0
        var lastjindu: Double = 0.0
        var chaxunmap: HashMap<String, String>? = null
        var timer3: MyCounter3? = null
        var timer: MyCounter? = null
        var hasSelect = false
        /**
         * Gates the location callback: a fix is stored only while this is true, and the callback
         * sets it back to false.
         */
        var flag = false

        /**
         * Matched as a substring of each service UUID in lowercase, not compared as a whole UUID.
         */
        var serviceId: String = "fff0"

        /**
         * Overwritten by each successful connect and copied into BleConnetDeviceParams as strings.
         */
        var serviceUUID: UUID? = null
        var writeUUID: UUID? = null
        var notifyUUID: UUID? = null

        /**
         * Non-null while the "bleconnetseivce" bus reports a connection. Every send method does
         * nothing without it.
         */
        var deviceParams: BleConnetDeviceParams? = null
        var requestVersionFlag = true
        var versontext = "1.0.0"
    }

    override fun writeSuccess(
        current: Int,
        total: Int,
        justWrite: ByteArray
    ) {
    }

    /**
     * Creates the high-importance "channel_id_example2" channel, which sendNotification uses for
     * alert id 2.
     */
    private fun createNotificationChannel() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "channel_id_example2", // Channel ID
                    "Bluetooth Monitor", // Channel Name
                    NotificationManager.IMPORTANCE_HIGH // Importance Level
                ).apply {
                    description = "Monitors Bluetooth device connections"
                    enableVibration(false)
                }
                val notificationManager = getSystemService(NotificationManager::class.java)
                notificationManager.createNotificationChannel(channel)
            }
    }


    /**
     * Adds each packet as hex text without separators, joins all the parts and parses only once
     * the text has at least 18 characters and ends with "0d0a". Characters 8 to 12 of the joined
     * text pick the reply type.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null) {
            if (charList!!.size > 0) {
                val connectStr = ArrayToStringUtils.getCharlistString(charList)
                Log.i("data", "Mainact:connectStr=" + connectStr)
                // A short or unfinished reply keeps its parts and waits for more packets. 4203,
                // 4b08 and 4b0b replies clear the buffer here. A 4301 reply stays until the next
                // send clears it.
                if (connectStr.isNullOrEmpty() || connectStr.length < 18) return
                if (connectStr.endsWith("0d0a")) {
                    val headstr = connectStr.substring(8, 12)
                    if ("4203".equals(headstr) && connectStr.endsWith("0d0a")) {
                        charList!!.clear()
                        // The flag is two hex characters after the header. "00" stores update1
                        // false and sends message 80; any other value stores true and sends
                        // message 99.
                        val updateflag = connectStr.substring(12, 14)
                        if (updateflag.equals("00")) {
                            DataStoreUtils.putSyncData("update1", false)
                            handler.sendEmptyMessage(80)
                        } else {
                            DataStoreUtils.putSyncData("update1", true)
                            //更新
                            handler.sendEmptyMessage(99)

                        }
                    } else if (headstr.equals("4301") && connectStr.endsWith("0d0a")) {
                        // This branch reads up to character 72, so a 4301 reply must be at least
                        // 36 bytes; the three slices are 10 bytes each. The 32..52 slice is stored
                        // under the key "iapversion", and the 52..72 slice goes to
                        // MainActivityNewHandler as message 81.
                        val iapversion = connectStr.substring(52, 72)
                        val devicename = connectStr.substring(12, 32)
                        val mcuversion = connectStr.substring(32, 52)
                        DataStoreUtils.putSyncData("devicename", devicename)
                        DataStoreUtils.putSyncData("iapversion", mcuversion)
                        chaxunmap?.put("devname", devicename)
                        if (iapversion.isNotEmpty()) {
                            val versionmsg = Message()
                            versionmsg.what = 81
                            versionmsg.obj = iapversion
                            handler.sendMessage(versionmsg)
                        }
                    } else if ("4b01".equals(headstr) && connectStr.endsWith("0d0a")) {
                        // A 4b01 reply is followed by a "0B08" request.
                        sendGetLastData2()
                    } else if ("4b08".equals(headstr) && connectStr.endsWith("0d0a")) {
                        // "00" after the header sets SetingActivity.caijianopenorclose to false
                        // and any other value to true. Another "0b0b" poll is then sent.
                        val motoerclose = connectStr.substring(12, 14)
                        if (motoerclose.equals("00")) {
                            SetingActivity.caijianopenorclose = false
                        } else {
                            SetingActivity.caijianopenorclose = true
                        }
                        charList!!.clear()
                        sendDataOBOB()
                    } else if ("4b0b".equals(headstr) && connectStr.endsWith("0d0a")) {
                        // A 4b0b reply restarts the 30 s poll. While no 4b0b reply arrives after a
                        // sent poll, the next poll waits for onResume.
                        charList!!.clear()
                        timer3!!.cancel();
                        timer3!!.start();
                        val batteryv = connectStr.substring(12, 16)
                        getDaduan(batteryv)
                        val batteryv2 = connectStr.substring(16, 18)
                        // v20 is read from characters 16 to 18. When it is 0, the alert with id 2
                        // is posted if it is not already showing; otherwise that alert is
                        // cancelled.
                        val v20 = getDaduan(batteryv2)
                        if(v20 == 0){
                            sendNotification()
                        }else{
                           cancelNotification( this@MainActivityNew, 2)
                        }
                        val batteryvisable = connectStr.substring(18, 20)
                        // v21 is read from characters 18 to 20. A value of 0 hides the battery
                        // image. Otherwise the image is shown and v20 picks picture 1, 2 or 3 for
                        // the values 0, 1 or 2; any other v20 keeps the current picture.
                        val v21 = getDaduan(batteryvisable)
                        if (v21 == 0) {
                            findViewById<ImageView>(R.id.iv_12).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.iv_12).visibility = View.VISIBLE
                            when (v20) {
                                0 -> findViewById<ImageView>(R.id.iv_12).setImageDrawable(
                                    getDrawable(
                                        R.mipmap.main_battery_pic_1
                                    )
                                )
                                1 -> findViewById<ImageView>(R.id.iv_12).setImageDrawable(
                                    getDrawable(
                                        R.mipmap.main_battery_pic_2
                                    )
                                )
                                2 -> findViewById<ImageView>(R.id.iv_12).setImageDrawable(
                                    getDrawable(
                                        R.mipmap.main_battery_pic_3
                                    )
                                )
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Turns the hex text into bytes and reads them as a long through
     * DaXiaoDuanConvertUtils.getLong with the true flag. The hex round trip then returns the same
     * number as an Int, which only works while that long is between 0 and Int.MAX_VALUE.
     */
    fun getDaduan(s1: String): Int {
        return java.lang.Long.toHexString(
            DaXiaoDuanConvertUtils.getLong(
                DaXiaoDuanConvertUtils.string2Bytes(s1),
                true
            )
        ).toInt(16)
    }

    /**
     * Encodes the current Unix seconds as four little-endian bytes. For example, 0x12345678 gives
     * "78563412", and its first 8 characters are sent with "0B01".
     */
    fun sendGetLastData() {
        val times = System.currentTimeMillis() / 1000
        val formatHexString: String =
            HexUtil.formatHexString(HexUtil.int2Bytes(times.toInt(), ByteOrder.LITTLE_ENDIAN));
        val timesend = formatHexString.substring(0, 8)
        if (deviceParams != null) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0B01",
                timesend,
                this
            )
        }
    }


    /**
     * Sent after a 4b01 reply. Its 4b08 answer sets caijianopenorclose and then triggers a "0b0b"
     * poll.
     */
    fun sendGetLastData2() {
        if (deviceParams != null) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0B08",
                "",
                this
            )
        }
    }

    /**
     * Sends the "0b0b" status poll, whose 4b0b reply is parsed in onCharacteristicChanged. With no
     * device, it restarts the 30 s timer, so polling continues until a device connects.
     */
    fun sendDataOBOB() {
        if (deviceParams != null) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0b0b",
                "",
                this
            )
        } else {
            //没发送
            timer3!!.cancel()
            timer3!!.start()
        }
    }

    /**
     * A flag of 0 sends "00" and any other value sends "01". The 200 ms sleep blocks whichever
     * thread calls this.
     */
    fun sendOpenVoltage(flag:Int) {
        var sendstr = ""
        if(flag == 0){
            sendstr = "00"
        }else{
            sendstr = "01"
        }
        
        if (deviceParams != null ) {
            Thread.sleep(200)
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(),
                "0B06",
                sendstr,
                this
            )
        }
    }


    /**
     * Stops the poll while the screen is not visible. onResume starts it again.
     */
    override fun onPause() {
        timer3!!.cancel();
        super.onPause()
    }

    /**
     * On API 26 and above, a match needs the id, the channel and this package. Older versions
     * compare the id only. Returns false when nothing matches.
     */
    fun  isNotificationShowing(context: Context, channelId: String, notificationId: Int): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // For Android API 26 (Oreo) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val activeNotifications = notificationManager.activeNotifications
            for (sbn in activeNotifications) {
                if (sbn.id == notificationId &&
                    sbn.notification.channelId == channelId &&
                    sbn.packageName == context.packageName) {
                    return true
                }
            }
        } else {
            // Fallback for older versions
            val activeNotifications = notificationManager.activeNotifications
            for (sbn in activeNotifications) {
                if (sbn.id == notificationId) {
                    return true
                }
            }
        }
        return false
    }

    fun cancelNotification(context: Context, notificationId: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    /**
     * Posts "connected" with id 1 on the low channel, so it replaces updateNotification's
     * "disconnected" and the other way round. Tapping it opens MainActivityNew in a cleared task.
     * FLAG_IMMUTABLE is required from API 31.
     */
    private fun sendNotification2() {

        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.connected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this)) {
            val notification = builder.build()
            if (ActivityCompat.checkSelfPermission(this@MainActivityNew, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            notify(1, notification) // Use a unique ID for each notification
        }
    }

    /**
     * Posts the high-importance alert with id 2 and no title. It returns early if that alert is
     * still showing, so repeated 4b0b replies with v20 of 0 do not post it again.
     */
    private fun sendNotification() {

        if(isNotificationShowing( this, "channel_id_example2", 2)){
            return
        }

        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "channel_id_example2")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentText(getString(R.string.stand_test_electricity)+":"+getString(R.string.str_stand_newtext_6))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this)) {
            val notification = builder.build()
            if (ActivityCompat.checkSelfPermission(
                this@MainActivityNew,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            notify(2, notification) // Use a unique ID for each notification
        }
    }

    /**
     * Uses the same request code 0 and intent as the other senders. FLAG_UPDATE_CURRENT therefore
     * updates one shared PendingIntent instead of adding new ones.
     */
    private fun updateNotification() {
        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.disconnected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(this)) {
            val notification = builder.build()
            if (ActivityCompat.checkSelfPermission(this@MainActivityNew, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            notify(1, notification) // Use a unique ID for each notification
        }
    }

    /**
     * The auto-connect step timer. onTick does nothing, and all the work happens in onFinish. As a
     * static nested class it reads the companion's timer, BleManager and DataStoreUtils rather
     * than the activity.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Uses the context held by BleManager and returns false when BleManager has none.
         */
        fun checkGPSIsOpen(): Boolean {
            val locationManager =
                BleManager.getInstance()?.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        override fun onTick(millisUntilFinished: Long) {
        }

        /**
         * First cancels the companion's current timer, which may be another instance. While
         * "isopenble" is false on API 31 and above with an LE advertiser present, it posts "5" and
         * retries after 2 s. getBluetoothLeAdvertiser returns null while Bluetooth is off, so in
         * that case the code falls through to the Bluetooth and GPS check below.
         */
        override fun onFinish() {
            val allConnectedDevice = BleManager.getInstance().allConnectedDevice
            val isconnected = DataStoreUtils.getSyncData("isopenble",false)
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            //android12 蓝牙权限
            timer?.cancel()
            if(isconnected){
            }else{
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S &&
                    mBluetoothAdapter != null && mBluetoothAdapter.bluetoothLeAdvertiser != null) {
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("5")
                    timer = MyCounter(2000L, 100)
                    timer?.start()
                    return
                }
            }
            // With Bluetooth and GPS on, it sets the scan rule and then posts "7" for the
            // scan-and-connect observer.
            if (mBluetoothAdapter.isEnabled() && checkGPSIsOpen()) {
                setScanRule()
                LiveDataBus.get()
                    .with("connectnotify2", String::class.java).postValue("7")
            } else {
                LiveDataNoLifeCyleBus.get()
                    .with("connectnotify", String::class.java).postValue("3")
                // Otherwise it posts "3" and restarts the companion's timer with its own length.
                // For the 10 ms timer from onCreate, this repeats the check until Bluetooth and
                // GPS are on.
                timer?.start()
            }
            return
        }

        /**
         * Limits the next scan to the MAC in "lastAutoMac", falling back to the default "B3:00".
         * autoConnect is false and the scan stops after 30000 ms.
         */
        fun setScanRule() {
            ScanActivity.BLE_NAME
            val lastmac = DataStoreUtils.getSyncData("lastAutoMac","B3:00")
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false) // 连接时的autoConnect参数，可选，默认false
                .setDeviceMac(lastmac).setScanTimeOut(30000)// 扫描超时时间，可选，默认10秒；小于等于0表示不限制扫描时间
                .build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
        }
    }

    /**
     * A one-shot 30 s timer. onFinish posts "100", which clears the buffer and sends a "0b0b"
     * poll. It is restarted by onResume, by 4b0b replies and by sendDataOBOB when no device is
     * set.
     */
    class MyCounter3(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            Log.i("data","Mycount3=onFinish")
            //定频率 不返回数据
            LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("100")
        }
    }
}
