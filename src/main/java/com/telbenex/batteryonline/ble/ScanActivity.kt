/*
 * Scans for Bluetooth LE devices through the FastBle BleManager, lists them in a DeviceAdapter,
 * connects to the one the user picks, finds its fff0 service and characteristics, and publishes
 * them on a LiveData bus. Control runs in this order: checkPermissions, then enabling Bluetooth,
 * then location permissions (and Bluetooth runtime permissions on API 31+), then
 * onPermissionGranted checks GPS, then setScanRule and startScan, and MHandler message 1 runs the
 * scan. A tapped row becomes message 2, which connects. onConnectSuccess stores device details in
 * DataStoreUtils and calls connectService, whose posted BleConnetDeviceParams reach this
 * activity's own observer, which then writes the first commands. The persisted "connnectflag" and
 * the cansend field gate new connections and sends across the connection lifecycle.
 */
package com.telbenex.batteryonline.ble

import android.Manifest
import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleRssiCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.ble.adapter.DeviceAdapter
import com.telbenex.batteryonline.ble.common.ObserverManager
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils

import java.nio.ByteOrder
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.HiRes
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Registers the screen under the ConstAct.SCANBLEACT route so it can be opened by path; the
 * activity is also the WriteandNotifyCallBack passed to SendDataUtils.
 */
@Route(path = ConstAct.SCANBLEACT)
class ScanActivity : HiBaseActivity(), View.OnClickListener ,WriteandNotifyCallBack{

    /**
     * Request codes match startActivityForResult and requestPermissions calls to their results.
     * The three UUIDs are shared state written by connectService and read by the send button.
     */
    companion object {
        private val TAG = "ScanActivity"
        val REQUEST_CODE_OPEN_GPS = 1
        val REQUEST_CODE_PERMISSION_LOCATION = 2
        val REQUEST_CODE_BLE = 3
        val REQUEST_CODE_SCAN = 4
        /**
         * Matched as a substring of the lower-cased service UUID string. For example,
         * "0000fff0-0000-1000-8000-00805f9b34fb" contains it.
         */
        val serviceId = "fff0"
        var notifyUUID: UUID? = null
        val BLE_NAME = "KONNWEI"
        var writeUUID: UUID? = null
        var serviceUUID: UUID? = null
        /**
         * Kept across calls so that each connected or disconnected toast first cancels the one
         * still showing.
         */
        var  mToast: Toast? = null
        /**
         * Tests only the language code of the first configured locale, so "zh" matches whatever
         * the region is. onScanFinished uses the result to pick the empty-scan image.
         */
        fun isZh(context: Context): Boolean {
            val locale = context.resources.configuration.locale
            val language = locale.language
            return language.endsWith("zh")
        }
    }

    private var progressDialog: ProgressDialog? = null
    private var sw_auto: Switch? = null
    private var et_name: EditText? = null
    private var et_mac: EditText? = null
    private var et_uuid: EditText? = null
    private var txt_setting: TextView? = null
    var iv_nodata:ImageView? = null
    private var layout_setting: LinearLayout? = null
    private var operatingAnim: Animation? = null
    /**
     * Gathers the hex text of every notification payload delivered to onCharacteristicChanged. The
     * copy-on-write list lets appends and the logging iteration overlap without a
     * ConcurrentModificationException.
     */
    var charList :CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    private var mDeviceAdapter: DeviceAdapter? = null
    var listView_device:ListView? = null
    private var btn_scan: Button? = null
    var progressBar1: ProgressBar? = null
    private var frame_nodata:FrameLayout? = null
    private var btnSendData:Button ? =null
    /**
     * Created in onCreate and set to null in onDestroy, so later handler?. calls become no-ops.
     */
    private var handler: MHandler? = null
    /**
     * Set only in onConnectSuccess and used as the target device for sends and for the params
     * connectService builds.
     */
    private var bleConnetDevice:BleDevice ? =null
    /**
     * Local copy of the persisted "connnectflag": true means no connection attempt is in progress.
     */
    private var canconnect = true
    /**
     * True only from onConnectSuccess until the next connect start, failure or disconnect. The
     * send button does nothing while it is false.
     */
    private var cansend = false
    /**
     * Latest value from the "bleconnetseivce" bus. It becomes null when a disconnect posts null.
     */
    var deviceParams:BleConnetDeviceParams? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        handler= MHandler()
        initView()
        // Initialised before checkPermissions because that chain reads and writes stored flags
        // such as "isopenble".
        DataStoreUtils.init(this)
        checkPermissions()
        charList?.clear()
        // connectService posts here after each successful connection. A non-null value triggers
        // the "0100" write with an empty payload and then the timestamped "0B01" write in
        // sendGetLastData. The null posted on disconnect only clears deviceParams.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).observe(this){
            deviceParams=it
            if(it!=null){
                SendDataUtils.writeSendDataNew(it.getmDevice(), it.getmServiceUuid(),it.getmWriteUUID(), "0100","",this)
                sendGetLastData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list on each resume from the devices BleManager still reports as
        // connected, so a connection made earlier stays visible after returning to this screen.
        showConnectedDevice()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops scanning and drops queued messages, including the 500 ms delayed scan from
        // startScan, so no scan or connect runs after destruction.
        BleManager.getInstance().cancelScan()
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The button's role is read from its label, which onScanStarted and onScanFinished
            // switch. Starting goes back through the full permission chain instead of scanning
            // directly.
            R.id.btn_scan ->
                if (btn_scan!!.text == getString(R.string.start_scan)) {
                    checkPermissions()
                } else if (btn_scan!!.text == getString(R.string.stop_scan)) {
                    BleManager.getInstance().cancelScan()
                }
            R.id.txt_setting ->
                if (layout_setting!!.visibility == View.VISIBLE) {
                    layout_setting!!.visibility = View.GONE
                } else {
                    layout_setting!!.visibility = View.VISIBLE
                }
            // Sends only while a connection is up, addressed with the UUIDs that connectService
            // found.
            R.id.btn_senddata->{
                if(cansend){
                 writeSendData(bleConnetDevice, serviceUUID.toString(), writeUUID.toString(), "ATRVER")
                }

            }
            else -> {}
        }
    }
    /**
     * Turns str into bytes with HexUtil.hexStringToBytes and writes them to the given
     * characteristic. Both callbacks hop to the UI thread. Success does nothing, and failure only
     * logs the exception.
     */
    private fun writeSendData(
        bleConnetDevice: BleDevice?,
        serviceUuid: String,
        writeUuid: String,
        str: String
    ) {
        BleManager.getInstance().write(
            bleConnetDevice,
            serviceUuid,
            writeUuid,
            HexUtil.hexStringToBytes(str),
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray
                ) {
                    runOnUiThread {

                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    runOnUiThread {
                        Log.i("data","fail"+exception)
                    }
                }
            })
    }
    /**
     * Binds every view, wires the click listeners and the adapter callbacks, and starts with the
     * settings panel and its toggle hidden. It must run before anything that dereferences these
     * fields with !!.
     */
    private fun initView() {
        val view1 = findViewById<View>(R.id.navBar) as HiNavigationBar
        view1.setBackgroundColor(HiRes.getColor(R.color.white))
        var string = getString(R.string.nav_title_scan)
        view1.setTitle(string)
        view1.setTitleColor(HiRes.getColor(R.color.black))
        val drawable = this.resources.getDrawable(R.mipmap.nav_back)
        // Cancels any running scan before finishing, so scan callbacks do not keep updating this
        // activity's views.
        view1.addLeftImageView(drawable,R.id.nav_bar_title).setOnClickListener {
            BleManager.getInstance().cancelScan()
            finish()
        }

        var view:Button = findViewById<View>(R.id.btn_scan) as Button
        btn_scan =view
        // This initial label is the text onClick compares against to decide between starting and
        // stopping a scan.
        view.text = getString(R.string.start_scan)
        view.setOnClickListener(this)
        et_name = findViewById<View>(R.id.et_name) as EditText
        et_mac = findViewById<View>(R.id.et_mac) as EditText
        et_uuid = findViewById<View>(R.id.et_uuid) as EditText
        sw_auto = findViewById<View>(R.id.sw_auto) as Switch
        layout_setting = findViewById<View>(R.id.layout_setting) as LinearLayout
        txt_setting = findViewById<View>(R.id.txt_setting) as TextView
        txt_setting!!.setOnClickListener(this)
        layout_setting!!.visibility=View.GONE
        txt_setting!!.visibility=View.GONE
        progressBar1 = findViewById<View>(R.id.progressBar1) as ProgressBar
        iv_nodata= findViewById<View>(R.id.iv_nodata) as ImageView
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate)
        operatingAnim!!.setInterpolator(LinearInterpolator())
        progressDialog = ProgressDialog(this)
        mDeviceAdapter= DeviceAdapter(this)
        btnSendData =findViewById(R.id.btn_senddata)
        frame_nodata = findViewById<View>(R.id.frame_nodata) as FrameLayout
        btnSendData!!.setOnClickListener(this)
        mDeviceAdapter!!.setOnDeviceClickListener(object : DeviceAdapter.OnDeviceClickListener {
            override fun onConnect(bleDevice: BleDevice) {
                // Reads the stored flag, which defaults to true. onStartConnect writes false, so a
                // tap during another attempt only shows a toast.
                canconnect = DataStoreUtils.getSyncData("connnectflag", true)
                if(!canconnect){
                    Toast.makeText(this@ScanActivity, getString(R.string.str_has_connecting),Toast.LENGTH_SHORT).show()
                    progressDialog!!.dismiss()
                    return
                }
                // Drops every existing link first so at most one device is held. Scanning is
                // cancelled only when a new connect actually starts.
                BleManager.getInstance().disconnectAllDevice()
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    connect(bleDevice)
                    BleManager.getInstance().cancelScan()
                }
            }

            // After a manual disconnect, scanning resumes only if GPS is on, matching the
            // condition used for the first scan.
            override fun onDisConnect(bleDevice: BleDevice) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().disconnect(bleDevice)
                }
                if (checkGPSIsOpen()) {
                    setScanRule()
                    startScan()
                }
            }

            override fun onDetail(bleDevice: BleDevice) {
                BleManager.getInstance().isConnected(bleDevice)
            }
        })
        listView_device = findViewById<View>(R.id.list_device) as ListView
        listView_device!!.setDividerHeight(0)
        listView_device!!.adapter = mDeviceAdapter
        // Row taps use the same gate but connect through MHandler message 2. That message
        // connects, cancels the scan and clears canconnect.
        listView_device!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, rowId: Long) {
                var bleDevice: BleDevice = mDeviceAdapter!!.getItem(position)
                canconnect = DataStoreUtils.getSyncData("connnectflag", true)
                if(!canconnect){
                    Toast.makeText(this@ScanActivity, getString(R.string.str_has_connecting),Toast.LENGTH_SHORT).show()
                    return
                }
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    BleManager.getInstance().disconnectAllDevice()
                    var msg = handler!!.obtainMessage()
                    msg.what =2
                    msg.obj =bleDevice
                    handler!!.sendMessage(msg)
                }
            }

        }
    }

    /**
     * Clears the adapter's connected entries and re-adds those BleManager currently holds. For
     * example, with nothing connected, the list keeps only its other entries.
     */
    private fun showConnectedDevice() {
        var deviceList = BleManager.getInstance().allConnectedDevice
        mDeviceAdapter!!.clearConnectedDevice()
        for (device in deviceList) {
            mDeviceAdapter!!.addDevice(device)
        }
        mDeviceAdapter!!.notifyDataSetChanged()
    }

    /**
     * Builds the scan filter from the settings fields and installs it in BleManager. startScan
     * then scans under it.
     */
    private fun setScanRule() {
        val uuid_service = et_uuid!!.text.toString()

        val isAutoConnect = false
            var NameArray:Array<UUID?>? = null

            // An empty field gives null here, so NameArray stays null and no service filter is
            // applied.
            val serviceUuids = if(TextUtils.isEmpty(uuid_service)){
                null
            }else{
                uuid_service.split(",").toTypedArray()
        }


            if (serviceUuids != null && serviceUuids!!.size > 0) {
                NameArray = arrayOfNulls<UUID>(serviceUuids!!.size)
                for (i in serviceUuids!!.indices) {
                    // Each comma-separated entry must split into exactly five hyphen groups or its
                    // slot stays null. For example, "0000fff0-0000-1000-8000-00805f9b34fb,abc"
                    // yields [that UUID, null]. UUID.fromString throws IllegalArgumentException
                    // when the five groups are not hex.
                    val uuid = serviceUuids!![i].split("-").toTypedArray()
                    if (uuid.size != 5) {
                        NameArray[i] = null
                    } else {
                        NameArray[i] = UUID.fromString(serviceUuids!![i])
                    }
                }
            }
        val name = et_name!!.text.toString()
        val names = if (!TextUtils.isEmpty(name)) name.split(",").toTypedArray() else null
        val mac = et_mac!!.text.toString()
        // The filter combines the optional service UUIDs, a fixed device MAC string, autoConnect
        // false and a 10000 ms timeout, after which onScanFinished is called.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setServiceUuids(NameArray) // 只扫描指定的服务的设备，可选
            .setDeviceMac("B3:00")
            .setAutoConnect(isAutoConnect) // 连接时的autoConnect参数，可选，默认false
            .setScanTimeOut(10000) // 扫描超时时间，可选，默认10秒
            .build()
        // Must run before BleManager.scan, which scans under the most recently installed rule.
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }


    /**
     * Shows the list instead of the empty image, then queues MHandler message 1. When the manager
     * is scanning or idle, it cancels first and waits 500 ms, which separates the cancel from the
     * new scan request.
     */
    private fun startScan(){
        frame_nodata!!.visibility= View.GONE
        listView_device!!.visibility=View.VISIBLE
        if(BleManager.getInstance().scanSate === BleScanState.STATE_SCANNING|| BleManager.getInstance().scanSate ===
            BleScanState.STATE_IDLE){
            BleManager.getInstance().cancelScan()
            handler?.sendEmptyMessageDelayed(1,500)
        }else{
            handler?.sendEmptyMessage(1)
        }
    }

    /**
     * Wraps one BleManager connection attempt. Each outcome resets "connnectflag", cansend and the
     * progress UI in its own way.
     */
    private fun connect(bleDevice: BleDevice) {
            BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {
                override fun onStartConnect() {
                    // Shows the progress dialog only while the window is active, and never a
                    // second time.
                    if (this@ScanActivity.getWindow().isActive()) {
                        if (!progressDialog!!.isShowing) {
                            progressDialog!!.show()
                        }
                    }
                    cansend = false
                    // Persisting false blocks taps on rows and connect buttons until success,
                    // failure or disconnect writes true again.
                    DataStoreUtils.putSyncData("connnectflag",false)
                }

                // On failure, scanning resumes when GPS is on, stored connection flags are reset,
                // the scan UI is restored and new attempts are allowed again.
                override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                    if (checkGPSIsOpen()) {
                        setScanRule()
                        startScan()
                    }
                    DataStoreUtils.putSyncData("lastAutoMac","B3:00")
                    DataStoreUtils.putSyncData("connected",false)
                    progressBar1!!.visibility = View.GONE
                    btn_scan!!.text = getString(R.string.start_scan)
                    progressDialog!!.dismiss()
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(this@ScanActivity, getString(R.string.connect_fail), 1).show()
                    cansend=false
                    DataStoreUtils.putSyncData("connnectflag",true)
                }

                // Stores the device's MAC and name under several keys. "macids" is the lower-cased
                // MAC without colons, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff". The adapter
                // is then reduced to this one connected device.
                override fun onConnectSuccess(
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int
                ) {
                    DataStoreUtils.putSyncData("lastAutoMac",bleDevice.getMac())
                    DataStoreUtils.putSyncData("devicename2",bleDevice.name)
                    Log.i("data","bleName="+bleDevice.name)
                    DataStoreUtils.putSyncData("B21:00",bleDevice.getMac())
                    DataStoreUtils.putSyncData("macids",bleDevice.getMac().replace(":","").toLowerCase())
                    DataStoreUtils.putSyncData("issendfirstcommand",true)
                    progressDialog!!.dismiss()
                    DataStoreUtils.putSyncData("shoudong",true)
                    mDeviceAdapter!!.clearConnectedDevice()
                    mDeviceAdapter!!.addDevice(bleDevice)
                    mDeviceAdapter!!.notifyDataSetChanged()
                    cansend= true
                    // Assigned before connectService, which copies bleConnetDevice into the params
                    // it posts; reversing the order would publish the previous device.
                    bleConnetDevice  = bleDevice
                    DataStoreUtils.putSyncData("hasconnect",true)
                    DataStoreUtils.putSyncData("connnectflag",true)
                    DataStoreUtils.putSyncData("connected",true)
                    connectService(gatt)
                }

                // Runs for both user-initiated and link-lost disconnects. It rescans when GPS is
                // on, clears the stored connected state and tells listeners on the bus.
                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int
                ) {
                    if (checkGPSIsOpen()) {
                        setScanRule()
                        startScan()
                    }
                    DataStoreUtils.putSyncData("issendfirstcommand",false)
                    progressDialog!!.dismiss()
                    DataStoreUtils.putSyncData("connected",false)
                    DataStoreUtils.putSyncData("connnectflag",true)
                    // Only a disconnect the app did not start also notifies ObserverManager
                    // observers with the device.
                    if (isActiveDisConnected) {
                        Toast.makeText(this@ScanActivity, getString(R.string.active_disconnected), 1).show()
                    } else {
                        if(mToast!=null){
                            mToast!!.cancel()
                        }
                        mToast = Toast.makeText(this@ScanActivity, getString(R.string.disconnected), Toast.LENGTH_SHORT)
                        mToast!!.show()
                        ObserverManager.getInstance().notifyObserver(bleDevice)
                    }
                    // Posts "4" and then "2" on "connectnotify", and null on "bleconnetseivce",
                    // which clears this activity's deviceParams through its own observer.
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("4")
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("2")
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(null)
                    mDeviceAdapter!!.notifyDataSetChanged()
                    cansend =false

                    canconnect = true
                }
            })
    }

    /**
     * Encodes the current Unix time in seconds as a four-byte little-endian Int in hex and writes
     * it with command "0B01". For example, 0x12345678 seconds gives bytes 78 56 34 12 and the text
     * "78563412". Only the first eight hex characters are kept.
     */
    fun sendGetLastData(){
        val TimeStr = HexUtil.formatHexString(
            HexUtil.int2Bytes(
                (System.currentTimeMillis() / 1000).toInt(),
                ByteOrder.LITTLE_ENDIAN
            )
        )
        val substring =TimeStr.substring(0,8)
        if(deviceParams!=null){
            // Waits 200 ms after the "0100" write from the observer before the second write, and
            // blocks the calling thread for that time.
            Thread.sleep(200)
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(),"0B01",substring,this)
            DataStoreUtils.putSyncData("issendfirstcommand",false)
        }

    }

    /**
     * Scans every discovered service whose UUID contains serviceId. For each one, the last
     * characteristic with NOTIFY becomes notifyUUID and fee7w, and the last one with
     * WRITE_NO_RESPONSE becomes writeUUID. The resulting params are posted on "bleconnetseivce".
     */
    private fun connectService(gatt: BluetoothGatt){
        val services = gatt.services
        for (i in services.indices) {

            if (services[i].uuid.toString().toLowerCase().contains(serviceId)) {
                var fee7w: BluetoothGattCharacteristic? = null
                serviceUUID = services[i].uuid
                val characteristics = services[i].characteristics
                for (i1 in characteristics.indices) {
                    val characteristic = characteristics[i1]

                    val charaprop = characteristic.properties
                    // Bit tests on the property mask. For example, properties 0x14 (NOTIFY 0x10 |
                    // WRITE_NO_RESPONSE 0x04) set both notifyUUID and writeUUID from the same
                    // characteristic.
                    if (charaprop and BluetoothGattCharacteristic.PROPERTY_NOTIFY > 0) {
                        notifyUUID = characteristic.uuid
                        fee7w = characteristic

                    }
                    // 无响应写特征
                    if (charaprop and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE > 0) {
                        writeUUID = characteristic.uuid

                    }
                }
                // The constructor with the characteristic is used only when a notify-capable one
                // was found. Otherwise the params carry just the UUID strings.
                if(fee7w!=null){
                    var deviceParams = BleConnetDeviceParams(bleConnetDevice,fee7w, serviceUUID.toString(),
                        notifyUUID.toString(),writeUUID.toString())
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(deviceParams)
                }else{
                    var deviceParams = BleConnetDeviceParams(bleConnetDevice, serviceUUID.toString(),
                        notifyUUID.toString(),writeUUID.toString())
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).postValue(deviceParams)
                }

            }
        }
        // The "1" success notice and the connected toast follow whether or not a matching service
        // was found.
        Log.i("data","scanconnectnotify=11")
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("1") //发送连接成功消息
        if(mToast!=null){
            mToast!!.cancel()
        }
        mToast= Toast.makeText(this@ScanActivity, getString(R.string.connected), Toast.LENGTH_LONG)
        mToast !!.show()

    }

    /**
     * Subscribes to or unsubscribes from one characteristic depending on notify. All three
     * subscription callbacks post empty blocks to the UI thread.
     */
    private fun isOpenNotify(
        characteristics: BluetoothGattCharacteristic,
        bleDevice: BleDevice,
        serviceUuid: String,
        notifyUuid: String,
        notify: Boolean
    ) {
        val mBleManager = BleManager.getInstance()
        if (notify) {
            mBleManager.notify(bleDevice, serviceUuid, notifyUuid, object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    runOnUiThread {

                    }
                }

                override fun onNotifyFailure(exception: BleException) {
                    runOnUiThread {

                    }
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    runOnUiThread {

                    }
                }
            })
        } else {
            BleManager.getInstance().stopNotify(bleDevice, serviceUuid, notifyUuid)
        }
    }

    /**
     * Reads the link's signal strength once and only logs the outcome.
     */
    private fun readRssi(bleDevice: BleDevice) {
        BleManager.getInstance().readRssi(bleDevice, object : BleRssiCallback() {
            override fun onRssiFailure(exception: BleException) {
                Log.i(TAG, "onRssiFailure" + exception)
            }

            override fun onRssiSuccess(rssi: Int) {
                Log.i(TAG, "onRssiSuccess: $rssi")
            }
        })
    }

    /**
     * Requests a new MTU and, once the change is confirmed, publishes the services through
     * connectService. On failure it shows a toast and publishes nothing.
     */
    private fun setMtu(bleDevice: BleDevice, mtu: Int,gatt: BluetoothGatt) {
        BleManager.getInstance().setMtu(bleDevice, mtu, object : BleMtuChangedCallback() {
            override fun onSetMTUFailure(exception: BleException) {
                Log.i(TAG, "onsetMTUFailure" + exception)
                Toast.makeText(this@ScanActivity, "设置失败", Toast.LENGTH_SHORT).show()
            }
            override fun onMtuChanged(mtu: Int) {
                Log.i(TAG, "onMtuChanged: $mtu")
                connectService(gatt)
            }
        })
    }

    /**
     * Passes each granted entry of the location request to onPermissionGranted. Only
     * ACCESS_FINE_LOCATION leads to a GPS check and a scan, so the other granted entries do
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSION_LOCATION -> if (grantResults.size > 0) {
                for (i in grantResults.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(permissions[i])
                    }
                }
            }
        }
    }


    /**
     * When Bluetooth is off, asks the system to enable it and stops here. onActivityResult with
     * REQUEST_CODE_BLE resumes the chain at openGpsPermissions once the adapter reports enabled.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val enableBtIntent = Intent()
            enableBtIntent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(enableBtIntent, REQUEST_CODE_BLE)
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
     * Checks both location permissions. Each granted one goes to onPermissionGranted, and on API
     * 31+ only when the three Bluetooth permissions are also granted; otherwise openBle_Scan
     * requests them. Any denial leads to one system request for the denied permissions plus the
     * three Bluetooth ones. For example, fine granted and coarse denied requests [COARSE, SCAN,
     * ADVERTISE, CONNECT].
     */
    private fun openGpsPermissions(){
            val permissions =
                arrayOf<String>(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            val permissionDeniedList: MutableList<String> = ArrayList()
            for (permission: String in permissions) {
                val permissionCheck = ContextCompat.checkSelfPermission(this, permission)
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        if(XXPermissions.isGranted(this, arrayOf<String>(Permission.BLUETOOTH_SCAN,
                                Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_CONNECT))){
                            onPermissionGranted(permission)

                        }else{
                            openBle_Scan()
                        }

                    }else {
                        onPermissionGranted(permission)
                    }
                } else {
                    permissionDeniedList.add(permission)
                }
            }
            if (!permissionDeniedList.isEmpty()) {
                permissionDeniedList.add(Permission.BLUETOOTH_SCAN)
                permissionDeniedList.add(Permission.BLUETOOTH_ADVERTISE)
                permissionDeniedList.add(Permission.BLUETOOTH_CONNECT)
                val deniedPermissions: Array<String> =
                    permissionDeniedList.toTypedArray()
                ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION)
            }else{
                openBle_Scan()
            }

    }

    /**
     * Does anything only on API 31+. It records in "isopenble" whether every Bluetooth permission
     * was granted, and it does not start a scan itself.
     */
    private fun openBle_Scan(){
        if (Build.VERSION.SDK_INT >= 31) {
            XXPermissions.with(this)
                // 申请蓝牙扫描、广播、连接权限
                .permission(
                    arrayOf<String>(
                        Permission.BLUETOOTH_SCAN,Permission.BLUETOOTH_ADVERTISE, Permission.BLUETOOTH_CONNECT
                    )

                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, all: Boolean) {
                        if (all) {
                            // 已经全部授权
                            DataStoreUtils.putSyncData("isopenble",true)
                        }else{
                            DataStoreUtils.putSyncData("isopenble",false)
                        }

                    }
                    override fun onDenied(permissions: List<String?>, never: Boolean) {
                        DataStoreUtils.putSyncData("isopenble",false)
                    }

                })
        }
    }

    /**
     * Acts only on fine location. With GPS off, it shows a dialog that cannot be dismissed by
     * tapping outside: cancel finishes the activity, and settings opens the location page, whose
     * result returns as REQUEST_CODE_OPEN_GPS. With GPS on, it installs the scan rule and scans.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                val builder = AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel,
                        DialogInterface.OnClickListener { dialog, which -> finish() })
                    .setPositiveButton(R.string.setting,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent =
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS)
                        })
                    .setCancelable(false)
                builder.show()
            } else {
                setScanRule()
                startScan()
            }
        }
    }

    /**
     * Checks the GPS provider only, so a device with only network location enabled counts as off.
     */
    private fun checkGPSIsOpen(): Boolean {
        val locationManager = this
            .getSystemService(LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Continues the chain after the system screens. Returning from location settings scans if GPS
     * is now on, and returning from the enable-Bluetooth prompt rechecks permissions if the
     * adapter is now enabled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_OPEN_GPS -> if (checkGPSIsOpen()) {
                setScanRule()
                startScan()
            }
            REQUEST_CODE_BLE -> if (BleManager.getInstance().isBlueEnable) {
                openGpsPermissions()
            }
        }
    }

    /**
     * Built with the no-argument Handler() in onCreate, so it uses the main thread's Looper and
     * its messages run on the UI thread. Message 1 starts a scan, and message 2 carries a
     * BleDevice in obj to connect.
     */
    inner class MHandler : Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1->{
                    BleManager.getInstance().scan(object : BleScanCallback() {
                        override fun onScanStarted(success: Boolean) {
                            // Clears earlier scan results from the adapter and flips the button
                            // label, which onClick reads to choose stop.
                            mDeviceAdapter!!.clearScanDevice()
                            mDeviceAdapter!!.notifyDataSetChanged()
                            progressBar1!!.visibility = View.VISIBLE
                            btn_scan!!.text = getString(R.string.stop_scan)
                        }

                        override fun onScanning(result: BleDevice) {

                            // Only devices with a non-empty advertised name are listed.
                            if (result?.name != null && !result.name.isEmpty()) {
                                mDeviceAdapter!!.addDevice(result)
                                mDeviceAdapter!!.notifyDataSetChanged()
                            }
                        }

                        override fun onScanFinished(scanResultList: List<BleDevice>) {
                            progressBar1!!.visibility = View.GONE
                            btn_scan!!.text = getString(R.string.start_scan)
                            // When the adapter is empty after the timeout, another scan is queued
                            // and the language-specific empty image is shown. These visibility
                            // changes come after startScan, so they override the ones startScan
                            // made.
                            if(mDeviceAdapter!!.bleDeviceList.size<1){
                                startScan()
                                frame_nodata!!.visibility =View.VISIBLE
                                if(isZh(this@ScanActivity)){
                                    iv_nodata!!.setImageResource(R.mipmap.scan_empty_img_cn)
                                }else{
                                    iv_nodata!!.setImageResource(R.mipmap.scan_empty_img_en)
                                }
                                listView_device!!.visibility=View.GONE
                            }


                        }
                    })
                }
                2->{
                    // Connects and then cancels the scan, and marks canconnect false until a
                    // callback resets the persisted flag.
                    var bleDevice = msg.obj as BleDevice
                    connect(bleDevice)
                    BleManager.getInstance().cancelScan()
                    canconnect = false
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Write and notify outcomes reported by SendDataUtils are ignored here. Only characteristic
     * changes are handled.
     */
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun writeFail() {

    }

    override fun notifySuccess() {

    }

    override fun notifyFailure() {

    }

    /**
     * Appends each payload as hex without separators and logs the whole accumulated list joined by
     * ArrayToStringUtils.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        charList?.add(HexUtil.formatHexString(data,false))
        if(charList != null && charList!!.size>0){
            Log.i("data","connectStr="+ArrayToStringUtils.getCharlistString(charList))
        }
    }

}
