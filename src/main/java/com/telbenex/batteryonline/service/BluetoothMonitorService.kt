/*
 * Keeps a foreground service that watches Bluetooth link and adapter broadcasts, reconnects to the
 * last BLE device, and saves one location fix after each link loss. When a link drops, the shared
 * companion timer is started. When that timer finishes, it checks that the adapter and GPS are on
 * and posts "7" on "connectnotify2". The observer registered in onCreate then connects to the MAC
 * stored under "lastAutoMac". A successful connect finds the "fff0" service, posts the resulting
 * BleConnetDeviceParams and "1", and a failure restarts the timer so the cycle repeats. State is
 * shared through companion fields and DataStoreUtils keys, while a separate 30-second counter
 * keeps writing "0b0b" to the device in MainActivityNew.deviceParams.
 */
package com.telbenex.batteryonline.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telbenex.batteryonline.MainActivityNew
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class BluetoothMonitorService : LifecycleService(), WriteandNotifyCallBack {

    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Keepalive counter: it is attached and started in onCreate, restarts itself from onFinish,
     * and only onDestroy cancels it.
     */
    private lateinit var timer3: MyCounter3

    /**
     * These fields live in the companion so the nested MyCounter, which has no outer instance, can
     * reach timer, and so the GATT callback and the receiver share one copy.
     */
    companion object {
        /**
         * onConnectSuccess sets these three fields. Until then they are null, and the "" +
         * concatenation used later turns null into the text "null".
         */
        var serviceUUID: UUID? = null
        var notifyUUID: UUID? = null
        var writeUUID: UUID? = null
        /**
         * This field is replaced by a new instance on connect failure, success and disconnect. The
         * receiver and onFinish always act on whichever instance is stored at that moment.
         */
        var timer: MyCounter? = null
        /**
         * sendDataOBOB clears this list before each "0b0b" write.
         */
        var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()

        var chaxunmap: HashMap<String, String>? = null


        /**
         * This is matched as a substring of each lowercased service UUID. For example,
         * "0000fff0-0000-1000-8000-00805f9b34fb" contains "fff0" and is selected.
         */
        var serviceId = "fff0"
        /**
         * This is set true on link loss and back to false once a location has been stored or a
         * device connects. While it is true, the location callback saves coordinates.
         */
        var flag = false
    }

    override fun onCreate() {
        super.onCreate()
        // This first instance runs 10 ms with a 10 ms tick and is not started here. An ACL
        // disconnect or the adapter turning off starts it.
        timer = MyCounter(10, 10)
        // The counter runs 30000 ms with 1000 ms ticks, and onTick does nothing, so only the
        // 30-second finish matters.
        timer3 = MyCounter3(30000, 1000)
        // attach must come before start so that onFinish has a service to call sendDataOBOB on.
        timer3.attach(this)
        timer3.start()
        // The store is initialised before any getSyncData or putSyncData, including those in the
        // callbacks registered below.
        DataStoreUtils.init(this)
        createNotificationChannel()
        // updateNotification posts the "disconnected" notification when allowed and always returns
        // it, so startForeground has a notification either way.
        val notification = updateNotification()

        // 检查是否具有蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (XXPermissions.isGranted(this,
                    arrayOf(
                        Permission.BLUETOOTH_SCAN,
                        Permission.BLUETOOTH_ADVERTISE,
                        Permission.BLUETOOTH_CONNECT,
                        Permission.ACCESS_FINE_LOCATION,
                        Permission.ACCESS_COARSE_LOCATION,
                        Permission.ACCESS_BACKGROUND_LOCATION
                    )
                )) {
                // 开始前台服务
                startForeground(
                    1,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            }
        } else {
            // 开始前台服务
            startForeground(1, notification)
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The location request asks for updates every 5000 ms, accepts them as fast as every 1000
        // ms, and uses high accuracy.
        locationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 1000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Latitude is stored under "jinduid" and longitude under "weiduid". Updates are then
        // removed. If one result carries several locations, the first one clears flag, so the rest
        // are skipped.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    if(flag){
                        DataStoreUtils.putSyncData("jinduid", latitude)
                        DataStoreUtils.putSyncData("weiduid", longitude)

                        // 可以在这里停止定位更新，如果不再需要更新位置
                        fusedLocationClient.removeLocationUpdates(locationCallback)
                        flag = false
                    }

                }
            }
        }

        // The observer is bound to the service lifecycle and is triggered by MyCounter.onFinish
        // posting "7". Any other value is ignored.
        LiveDataBus.get().with("connectnotify2", String::class.java).observe(this) { state ->

            if ("7" == state ) {
                Log.i("data","bleconnetseivcenullconnect33333")
                val arrayOf = arrayOf(
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_ADVERTISE,
                    Permission.BLUETOOTH_CONNECT,
                )
                // Without the scan, advertise and connect permissions, the reconnect is skipped,
                // and nothing restarts the timer from this path.
                if (!XXPermissions.isGranted(this, arrayOf)) {
                    return@observe
                }



                // "changelanuage" is a one-shot skip flag. If it is true, it is reset and this
                // attempt is dropped. If it is false, false is written again and the connect
                // proceeds.
                var shoudong =  DataStoreUtils.getSyncData("changelanuage", false)
                Log.i("data","scan connect auto="+shoudong)

                if(shoudong){
                    DataStoreUtils.putSyncData("changelanuage", false)
                    return@observe
                }
                DataStoreUtils.putSyncData("changelanuage", false)
                Log.i("data","onDisConnected=onDisConnected2222222")
                // 自动重连逻辑
                val lastAutoMac = DataStoreUtils.getSyncData("lastAutoMac", "B3:00")
                if (lastAutoMac.length<6) {
                    return@observe
                }

                BleManager.getInstance().connect(lastAutoMac, object : BleGattCallback() {
                    override fun onStartConnect() {
                    }
                    // On failure, the current timer is cancelled and a fresh 1000 ms timer with
                    // 100 ms ticks is started. Its onFinish posts "7" again, so attempts repeat
                    // until one succeeds or onFinish stops the loop.
                    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                        DataStoreUtils.putSyncData("shoudong", false)
                        timer!!.cancel()
                        timer = MyCounter(1000, 100)
                        timer!!.start()
                        DataStoreUtils.putSyncData("connnectflag", true)
                        DataStoreUtils.putSyncData("connected", false)
                    }


                    override fun onConnectSuccess(
                        bleDevice: BleDevice,
                        gatt: BluetoothGatt,
                        status: Int
                    ) {
                        // Any exception while the connection details are stored is swallowed, so
                        // the service discovery below still runs.
                        try {
                            Log.i("data",          "blename=" + bleDevice.name)
                            DataStoreUtils.putSyncData("B21:00", bleDevice.mac)
                            // For example, "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
                            var macid = bleDevice.mac.replace(":", "").lowercase()
                            DataStoreUtils.putSyncData("macids", macid)
                            DataStoreUtils.putSyncData("devicename2", bleDevice.name)
                            DataStoreUtils.putSyncData("connnectflag", true)
                            DataStoreUtils.putSyncData("connected", true)
                            // The connected MAC becomes the target of every later automatic
                            // reconnect.
                            DataStoreUtils.putSyncData("lastAutoMac",bleDevice.mac)
                            DataStoreUtils.putSyncData("shoudong", false)
                            DataStoreUtils.putSyncData("issendfirstcommand", true)
                        } catch (e: Exception) {

                        }
                        timer = MyCounter(1000, 100)
                        timer!!.cancel()
                        DataStoreUtils.putSyncData("hasconnect",true)

                        // Every service whose UUID contains serviceId overwrites serviceUUID and
                        // posts its own params. Inside a service, the last notify characteristic
                        // and the last write-without-response characteristic win.
                        for (service in gatt.services) {
                            val id2 = service.uuid.toString().lowercase()
                            if(id2.contains(serviceId)){

                                serviceUUID = service.uuid

                                var characteristic: BluetoothGattCharacteristic? = null
                                for (bluetoothGattCharacteristic in service.characteristics) {
                                    // 特征值属性
                                    val properties = bluetoothGattCharacteristic.properties
                                    // This is a bitmask test. A characteristic with properties
                                    // 0x14 has both NOTIFY (0x10) and WRITE_NO_RESPONSE (0x04)
                                    // set, so it fills both notifyUUID and writeUUID.
                                    if (properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                                        notifyUUID = bluetoothGattCharacteristic.uuid
                                        characteristic = bluetoothGattCharacteristic
                                    }
                                    if (properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                                        writeUUID = bluetoothGattCharacteristic.uuid
                                    }
                                }
                                // With a notify characteristic found, the constructor that carries
                                // it is used. Otherwise the params hold only the device and the
                                // three UUID strings.
                                if (characteristic != null) {
                                    val params = BleConnetDeviceParams(
                                        bleDevice,
                                        characteristic,
                                        "" + serviceUUID,
                                        "" + notifyUUID,
                                        "" + writeUUID
                                    )
                                    LiveDataNoLifeCyleBus.get()
                                        .with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(params)
                                }else{
                                    val params = BleConnetDeviceParams(
                                    bleDevice,
                                    "" + serviceUUID,
                                    "" + notifyUUID,
                                    "" + writeUUID
                                    )
                                    LiveDataNoLifeCyleBus.get()
                                    .with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(params)
                                }
                            }
                        }
                        // "1" is posted after the scan even when no service matched, in which case
                        // no params were posted.
                        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("1")
                    }

                    // A dropped link starts a new 1000 ms timer, which begins the reconnect cycle.
                    // It also marks the store as disconnected and posts null params and "2".
                    override fun onDisConnected(
                        isActiveDisConnected: Boolean,
                        bleDevice: BleDevice?,
                        gatt: BluetoothGatt?,
                        status: Int
                    ) {
                        Log.i("data","onDisConnected1111")
                        timer = MyCounter(1000, 100)
                        timer!!.start()
                        DataStoreUtils.putSyncData("issendfirstcommand", false)
                        DataStoreUtils.putSyncData("connected", false)

                        DataStoreUtils.putSyncData("connnectflag",  true)
                        DataStoreUtils.putSyncData("shoudong", false)

                        // ObserverManager is notified only when the link dropped without being
                        // closed on purpose.
                        if (!isActiveDisConnected) {
                            ObserverManager.getInstance().notifyObserver(bleDevice)
                        }
                        LiveDataNoLifeCyleBus.get()
                            .with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("2")
                    }
                })
            }


        }


        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)//关闭和打开蓝牙的广播
        }
        registerReceiver(bluetoothReceiver, filter)
    }

    /**
     * When the adapter is switched off, all BLE links are closed and the store is marked
     * disconnected. "3" is posted and the timer is restarted, so onFinish keeps checking until the
     * adapter is back on.
     */
    private fun onBluetoothTurnedOff() {
        DataStoreUtils.putSyncData("connected",   false)
        DataStoreUtils.putSyncData("connnectflag", true)
        DataStoreUtils.putSyncData("shoudong", false)
        BleManager.getInstance().disconnectAllDevice()

        updateNotification()
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("3")
        timer?.start()
    }



    /**
     * This counter keeps a reference to the service through attach. Because onFinish calls start
     * again, it repeats every 30 seconds.
     */
    class MyCounter3(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        private var service: BluetoothMonitorService? = null

        fun attach(service: BluetoothMonitorService) {
            this.service = service
        }

        override fun onTick(millisUntilFinished: Long) {


        }

        // 每次结束时发送 0b0b 并重新开始计时
        override fun onFinish() {

            // When nothing is attached, the safe call makes this a no-op, but the timer still
            // restarts.
            service?.sendDataOBOB()
            start()
        }
    }


    /**
     * Each finish of this counter either triggers a reconnect attempt through "7" or posts "3" and
     * starts the timer again.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * A scan rule with auto-connect, MAC "B3:00" and a 10000 ms timeout is installed in the
         * BleManager singleton before "7" is posted.
         */
        fun setScanRule() {
            ScanActivity.BLE_NAME
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(true)
                .setDeviceMac("B3:00")
                .setScanTimeOut(10000)          // 扫描超时时间
                .build()

            BleManager.getInstance().initScanRule(scanRuleConfig)
        }
        override fun onTick(l: Long) {

        }

        /**
         * The check returns false when BleManager has no context or no LocationManager is
         * available. Otherwise it reports whether the GPS provider is enabled.
         */
        fun checkGPSIsOpen(): Boolean {
            val service =
                BleManager.getInstance()?.context
                    ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return service.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        override fun onFinish() {
            val devicelist = BleManager.getInstance().allConnectedDevice
            val blueAdapter = BluetoothAdapter.getDefaultAdapter() //获取蓝牙适配器

            // The current timer is cancelled first, so each finish starts from a stopped timer.
            timer?.cancel()
            // The loop stops here, without a restart, on API 31 and later when "isopenble" is
            // false and the adapter has an LE advertiser. Only a later broadcast or callback
            // starts the timer again.
            if (!DataStoreUtils.getSyncData("isopenble", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && blueAdapter != null && blueAdapter.getBluetoothLeAdvertiser() != null) {
                return
            }

            // Both the adapter and GPS must be on for a connect attempt. If either is off, "3" is
            // posted and whichever instance timer now holds is restarted, so the check repeats.
            if (blueAdapter.isEnabled  && checkGPSIsOpen()) {
                setScanRule()
                LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
            } else {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("3")
                timer?.start()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // 保证服务在系统内存不足时，杀掉以后仍然保留
        return START_STICKY
    }
    /**
     * The write happens only while MainActivityNew.deviceParams is set. It writes the hex string
     * "0b0b" to the stored write UUID and reports back to this service's empty write callbacks.
     */
    private fun sendDataOBOB() {

        val deviceParams = MainActivityNew.deviceParams
        if (deviceParams != null) {
            charList!!.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams.getmDevice(),
                deviceParams.getmServiceUuid(),
                deviceParams.getmWriteUUID(),
                "0b0b",
                "",
                this
            )
        }
    }


    /**
     * The parameter shadows the companion flag. It is passed as-is to enable or disable
     * notifications on the stored characteristic, and the call does nothing when no device params
     * exist.
     */
    fun openBleNotify(flag: Boolean) {
        Log.i("data", "isNotifyBleChange=")
        if (MainActivityNew.deviceParams != null) {
            SendDataUtils.isOpenNotify(
                MainActivityNew.deviceParams!!.getmCharacteristic(),
                MainActivityNew.deviceParams!!.getmDevice(),
                MainActivityNew.deviceParams!!.getmServiceUuid(),
                MainActivityNew.deviceParams!!.getmNotifyUUID(),
                flag,
                this
            )

        }
    }
    /**
     * The receiver is unregistered, the keepalive counter is stopped, and any pending location
     * updates are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothReceiver)
        timer3.cancel()
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    private fun onBluetoothDeviceConnected(device: BluetoothDevice) {

        sendNotification()
    }

    private fun onBluetoothDeviceDisconnected(device: BluetoothDevice) {
        updateNotification()
    }

    /**
     * Connect and disconnect actions are handled only when the intent carries a device. On
     * connect, the reconnect timer is cancelled and the coordinates are reset to 0.0. On
     * disconnect, the timer is started and one location fix is requested.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action: String? = intent?.action
            val device: BluetoothDevice? =
                intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
            device?.let {
                when (action) {
                    BluetoothDevice.ACTION_ACL_CONNECTED -> {
                        onBluetoothDeviceConnected(it)
                        timer!!.cancel()
                        flag=false
                        DataStoreUtils.putSyncData("jinduid", 0.00)
                        DataStoreUtils.putSyncData("weiduid", 0.00)
                    }

                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {

                        timer!!.start()
                        onBluetoothDeviceDisconnected(it)
                        flag=true
                        startLocationUpdates()
                    }
                }

            }

            // The adapter state is read even without a device extra. The default -1 never equals
            // STATE_OFF, so a missing extra is ignored.
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state: Int = intent!!.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    -1
                )
                if (state == BluetoothAdapter.STATE_OFF) {
                    onBluetoothTurnedOff()
                }
            }
        }
    }

    /**
     * If the location permission is missing, the SecurityException is printed and no updates
     * arrive, so flag stays true until a device connects.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /**
     * The notification is posted under id 1, the same id as the foreground notification, so it
     * replaces that content with the "connected" text. Nothing is posted without
     * POST_NOTIFICATIONS.
     */
    private fun sendNotification() {
        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.connected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        notificationManager.notify(1, builder.build())
    }

    /**
     * The channel is created only on API 26 and later. Its id must match the one used by both
     * builders, and low importance keeps the notification silent.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "Bluetooth Monitor"
            val descriptionText = "Monitors Bluetooth device connections"
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel("channel_id_example", name, importance).apply {
                description = descriptionText
                enableVibration(false)
            }
            val notificationManager: NotificationManager =
                getSystemService(NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The notification is returned even when posting is not allowed, because onCreate needs it for
     * startForeground.
     */
    private fun updateNotification(): Notification {
        val intent = Intent(this, MainActivityNew::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, "channel_id_example")
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.disconnected))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(this)
        val notification = builder.build()
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return notification
        }
        notificationManager.notify(1, notification)
        return notification
    }
    /**
     * These callback methods are empty, so the results of the "0b0b" writes and notify toggles
     * have no effect here.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
    }

    override fun writeFail() {

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {


    }

    override fun notifySuccess() {

    }

    override fun notifyFailure() {

    }

}
