package org.devio.`as`.proj.biz_home.home

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.AlertDialog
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
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.IOSLoad
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.Timer
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    /**
     * Companion state is shared by every instance of this fragment and outlives a recreated
     * fragment within the process.
     */
    companion object {
        private var chaXunFlag = false
        private var clickTest = false
        private var flag = false
        private var flag2 = false
        private var isNotifyBleChange = false
        private var isshow = false
        private var mToast: Toast? = null
        var timer: MyCounter? = null
        private var flag3 = true
    }

    var count = 0
    private var isshowfrage = false
    private var timer4: Timer? = null
    private lateinit var handler: Handler

    /**
     * 处理 "showtoast" 通知：连接成功、断开、未找到设备、连接失败
     */
    private fun handleToastEvent(
        fragment: StandTestDeleteFragment,
        s: String?
    ) {
        if ("1" == s) {
            // The connected toast shows only when flag2 was armed. flag2 is cleared either way, so
            // one arm gives at most one toast.
            if (flag2) {
                // The previous toast is cancelled first so the long and short toasts don't queue
                // up behind each other.
                if (mToast != null) {
                    mToast!!.cancel()
                }
                // getString throws when the fragment is not attached, and the catch drops the
                // toast in that case.
                try {
                    mToast =
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.connected), Toast.LENGTH_LONG)
                    mToast!!.show()
                } catch (e: Exception) {
                }

                IOSLoad.cancelDialog()
            }
            flag2 = false

        } else if ("2" == s) {
            IOSLoad.cancelDialog()
            clickTest = false
            if (flag) {
                if (mToast != null) {
                    mToast!!.cancel()
                }
                try {
                    mToast = Toast.makeText(
                        fragment.getActivity(),
                        fragment.getString(R.string.disconnected),
                        Toast.LENGTH_SHORT
                    )
                    mToast!!.show()
                } catch (e: Exception) {
                }
            }
            flag = false
        } else if ("3" == s) {
            // Events "3" and "4" share flag3, which starts true and is only cleared here. At most
            // one of these two toasts is shown until something else sets it again.
            if (flag3) {
                // While a scan is marked as running, message 96 goes to the handler instead of a
                // "no device" toast.
                if (DataStoreUtils.getSyncData("isscaning", false)) {
                    fragment.handler.sendEmptyMessage(96)
                } else {
                    try {
                        Toast.makeText(
                            fragment.getActivity(),
                            fragment.getString(R.string.have_nodevice),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                    }
                }
                flag3 = false
            }
        } else if ("4" == s) {
            IOSLoad.cancelDialog()
            clickTest = false
            if (flag3) {
                try {
                    Toast.makeText(
                        fragment.getActivity(),
                        fragment.getString(R.string.connect_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                } catch (e: Exception) {
                }
                flag3 = false
            }
        }
    }

    /**
     * 处理 "7" 通知：检查蓝牙权限后扫描并自动连接设备
     */
    private fun handleScanConnectEvent(
        fragment: StandTestDeleteFragment,
        s: String?
    ) {
        if ("7" == s) {
            if (SetingFragment.isshowfrage) {
                return
            }
            Log.i("data", "bleconnetseivcenullconnect33333")
            val blePermissions = arrayOf(
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"
            )
            // When permissions are missing, this event always returns without scanning. The
            // request is made only on API 31+, where these Bluetooth permissions are granted at
            // runtime, and a later "7" event has to retry.
            if (!XXPermissions.isGranted(fragment.getActivity(), blePermissions)) {
                if (Build.VERSION.SDK_INT >= 31) {
                    val requestPermissions = arrayOf(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_ADVERTISE",
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                    XXPermissions.with(fragment.getActivity())
                        .permission(requestPermissions)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, all: Boolean) {
                                if (all) {
                                    // "isopenble" is true only when every requested permission was
                                    // granted.
                                    DataStoreUtils.putSyncData("isopenble", true)
                                } else {
                                    DataStoreUtils.putSyncData("isopenble", false)
                                }
                            }

                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                DataStoreUtils.putSyncData("isopenble", false)
                            }
                        })
                }
                return
            }
            val changeLanguage = DataStoreUtils.getSyncData("changelanuage", false)
            Log.i("data", "scan connect auto=" + changeLanguage)
            // One-shot skip: a set "changelanuage" suppresses exactly one auto scan and is then
            // cleared.
            if (changeLanguage) {
                DataStoreUtils.putSyncData("changelanuage", false)
                return
            }
            DataStoreUtils.putSyncData("changelanuage", false)
            // Checked again because the setting screen may have become visible while the
            // permission and flag steps ran.
            if (SetingFragment.isshowfrage) {
                return
            }
            Log.i("data", "onDisConnected=onDisConnected2222222")
            // Drops every existing connection before scanning, so at most one device stays
            // connected through this path.
            BleManager.getInstance().disconnectAllDevice()
            BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                override fun onScanFinished(scanResult: BleDevice?) {
                    if (scanResult == null) {
                        DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
                        // timer must already be set here, because a null timer throws at this
                        // call.
                        timer!!.cancel()
                        timer = MyCounter(500L, 100L)
                        timer!!.start()
                        IOSLoad.cancelDialog()
                        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("3")
                    }
                }

                override fun onStartConnect() {
                    DataStoreUtils.putSyncData("connnectflag", false)
                }

                override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                    DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
                    DataStoreUtils.putSyncData("shoudong", false)
                    // The longer 5000/1000 counter replaces the old one only after the old one is
                    // cancelled, so two counters never run side by side.
                    timer!!.cancel()
                    timer = MyCounter(5000L, 1000L)
                    timer!!.start()
                    DataStoreUtils.putSyncData("connnectflag", true)
                    LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("4")
                    DataStoreUtils.putSyncData("connected", false)
                }

                override fun onConnectSuccess(bleConnetDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                    DataStoreUtils.putSyncData("B21:00", bleConnetDevice.mac)
                    DataStoreUtils.putSyncData(
                        "macids",
                        bleConnetDevice.mac.replace(":", "").toLowerCase()
                    )
                    DataStoreUtils.putSyncData("devicename2", bleConnetDevice.name)
                    DataStoreUtils.putSyncData("connnectflag", true)
                    DataStoreUtils.putSyncData("connected", true)
                    DataStoreUtils.putSyncData("shoudong", false)
                    DataStoreUtils.putSyncData("issendfirstcommand", true)
                    // The new counter is created and cancelled without being started, so after a
                    // successful connection no countdown from it runs.
                    timer = MyCounter(1000L, 100L)
                    timer!!.cancel()
                    DataStoreUtils.putSyncData("hasconnect", true)
                    // Only services whose UUID text contains serviceId are used. If several match,
                    // each one posts its own parameters on "bleconnetseivce", and the last one
                    // posted is the one observers end up with.
                    for (service in gatt.services) {
                        if (service.uuid.toString().toLowerCase().contains(serviceId)) {
                            serviceUUID = service.uuid
                            // 找出可通知的特征，同时记录可写特征
                            var characteristic: BluetoothGattCharacteristic? = null
                            // Both loops keep the last match, so with several notify or
                            // write-without-response characteristics, the later one in the list
                            // wins.
                            for (characteristic1 in service.characteristics) {
                                val properties = characteristic1.properties
                                if ((properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                    notifyUUID = characteristic1.uuid
                                    characteristic = characteristic1
                                }
                                if ((properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                                    writeUUID = characteristic1.uuid
                                }
                            }
                            // Picks the constructor with or without the characteristic. A UUID
                            // never found is turned into the text "null", not left out.
                            if (characteristic != null) {
                                val params = BleConnetDeviceParams(
                                    bleConnetDevice,
                                    characteristic,
                                    "" + serviceUUID,
                                    "" + notifyUUID,
                                    writeUUID.toString()
                                )
                                LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                    .postValue(params)
                            } else {
                                val params = BleConnetDeviceParams(
                                    bleConnetDevice,
                                    "" + serviceUUID,
                                    "" + notifyUUID,
                                    writeUUID.toString()
                                )
                                LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
                                    .postValue(params)
                            }
                        }
                    }
                    // Posted after the service loop, so observers of "connectnotify" and
                    // "showtoast" run after any "bleconnetseivce" value has been queued.
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("1")
                    LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("1")
                }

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
                    if (!SetingFragment.isshowfrage) {
                        timer = MyCounter(1000L, 100L)
                    }
                    DataStoreUtils.putSyncData("connnectflag", true)
                    DataStoreUtils.putSyncData("shoudong", false)
                    // Observers are told only about passive disconnects, not ones started by
                    // disconnectAllDevice.
                    if (!isActiveDisConnected) {
                        ObserverManager.getInstance().notifyObserver(bleDevice)
                    }
                    // A null value tells observers there is no longer a connected device.
                    LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
                        .postValue(null)
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("2")
                    LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("2")
                }

                override fun onScanStarted(success: Boolean) {}

                override fun onScanning(bleDevice: BleDevice) {}
            })
        }
    }

    fun checkPermissions() {
        @SuppressLint("MissingPermission") val bleAdapter =
            BluetoothAdapter.getDefaultAdapter()
        // With Bluetooth off, the flow stops here. The location check resumes from
        // onActivityResult once the enable request returns with Bluetooth on.
        if (!bleAdapter.isEnabled) {
            timer?.cancel()
            val intent4 = Intent()
            intent4.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                requireActivity().startActivityForResult(intent4, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        //检测权限
        openGpsPermissions()
    }

    /**
     * 打开Gps权限
     */
    private fun openGpsPermissions() {
        val permissions: MutableList<String> = ArrayList()
        val permission = ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Already granted: this goes straight to the GPS check without a runtime request.
            onPermissionGranted(permission)
        } else {
            permissions.add(permission)
        }
        // The location request is asynchronous, so openBle_Scan below runs before the user has
        // answered it.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                requireActivity(), permissions.toTypedArray(),
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }

        openBle_Scan()

    }

    /**
     * 打开蓝牙扫描权限和连接权限
     */
    private fun openBle_Scan() {
        if (Build.VERSION.SDK_INT >= 31) {
            XXPermissions.with(this@StandTestDeleteFragment)
                .permission(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                )
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            DataStoreUtils.putSyncData("isopenble", true)
                        } else {
                            DataStoreUtils.putSyncData("isopenble", false)
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        DataStoreUtils.putSyncData("isopenble", false)
                    }
                })
        }
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // GPS off shows a dialog that can't be dismissed by tapping outside it. Its settings
            // button comes back through REQUEST_CODE_OPEN_GPS.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(getActivity())
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { di: DialogInterface?, i: Int ->
                        onGpsDialogCancel(
                            di,
                            i
                        )
                    })
                    .setPositiveButton(R.string.setting,
                        DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS
                            )
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                        })
                    .setCancelable(false)
                    .show()
            } else {
                timer?.cancel()
                timer?.start()
            }
        }
    }

    fun checkGPSIsOpen(): Boolean {
        // Returns false when the fragment has no activity, so a detached fragment always reports
        // GPS as off.
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScanActivity.REQUEST_CODE_OPEN_GPS) {
            if (checkGPSIsOpen()) {
                timer?.cancel()
                timer?.start()
            }
        } else if (requestCode == ScanActivity.REQUEST_CODE_BLE) {
            // Bluetooth was turned on, so the location step that checkPermissions skipped is
            // continued here.
            if (BleManager.getInstance().isBlueEnable) {
                openGpsPermissions()
            } else {
                try {
                    IOSLoad.cancelDialog()
                } catch (ignore: IllegalArgumentException) {
                }
            }
            timer?.cancel()
            timer?.start()
        } else if (requestCode == ScanActivity.REQUEST_CODE_SCAN) {
            Log.i("data", "resultCode=" + resultCode)
            if (resultCode == 0) {
                DataStoreUtils.putSyncData("isopenble", true)
            } else {
                DataStoreUtils.putSyncData("isopenble", false)
            }
        }
        // Runs for every request code after the specific handling above. Both branches install and
        // start a fresh 1000/100 counter, and only resultCode 0 also closes the loading dialog.
        if (resultCode == 0) {
            IOSLoad.cancelDialog()
            timer?.cancel()
            timer = MyCounter(1000, 100)
            timer!!.start()
        } else {
            timer?.cancel()
            timer = MyCounter(1000, 100)
            timer!!.start()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false;
        // Hiding resets the visibility flags and sets count to 7.
        if(hidden){
            isNotifyBleChange=false
            isshow=false
            isshowfrage = false
            clickTest = false
            count=7
        }else{
            clickTest = false
            openBleNotify(true)
            isshow=true
            count=0
            isshowfrage = true
            timer4?.also {
                count=7
                timer4?.cancel()
            }
        }
    }

}
