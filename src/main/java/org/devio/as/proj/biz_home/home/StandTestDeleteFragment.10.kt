package org.devio.`as`.proj.biz_home.home

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.activitys.NewBatteryActivity
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.util.HashMap
import java.util.UUID
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus

// This file shows part of the class StandTestDeleteFragment; the other parts hold the rest of it.
// Members used here and declared in other parts:
// public final Handler getHandler()
// public boolean checkGPSIsOpen()
// public final void onSelectBatteryStandJIS()
class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean?>, WriteandNotifyCallBack,
    View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {

    private var editBatteryType: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editShuzi: MClearEditText? = null
    private val manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    private var editChenei: MClearEditText? = null
    var batteryType: String? = null
    private var batteryStand: String? = null
    private var batteryValue: String? = null
    private var cheneiValue: String? = null
    private var cheneiId = 0
    private var editShuziJis: MClearEditText? = null
    private var isMotoBattery = false

    fun setBatteryStand(batterystand: String, batteryvalue: String, position: Int, motoBattery: Boolean) {
        this.batteryStand = batterystand
        this.batteryValue = batteryvalue
        rerefreshViewBatteryStand()
    }

    /**
     * 如果选择的不同电池类型，那么对应的测量标识位也要进行重置
     * @param type
     * @param motoBattery
     */
    fun setType(type: String, position: Int, motoBattery: Boolean) {
        this.batteryType = type
        this.isMotoBattery = motoBattery
        // Emptying the stand makes rerefreshViewBatteryStand skip its text block until
        // setBatteryStand supplies a new one.
        this.batteryStand = ""
        rerefreshViewBatteryType()
    }

    fun setCheneiValue(cheneiid: Int, cheneivalue: String) {
        this.cheneiId = cheneiid
        this.cheneiValue = cheneivalue
        rerefreshViewCheneiValue()
    }

    override val layoutId: Int
        get() = R.layout.fragment_stand_test

    override fun notifyFailure() {
    }

    override fun onRefresh() {
    }

    override fun onTestClickWave(t: View?) {
    }

    override fun writeFail() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }


    /**
     * These fields live in the companion, so every instance of the fragment shares them, and so do
     * the static timer classes below.
     */
    companion object {
        var lengthsend2: Int = 0
        var lengthreceive2: Int = 0
        var isshow: Boolean = false
        var timer: MyCounter? = null
        var timer2: MyCounter2? = null

        var timer5: MyCounter5? = null
        var clickTest: Boolean = false
        var writeUUID: UUID? = null
        var notifyUUID: UUID? = null
        var chaxunmap: HashMap<String, String>? = null
        var chaXunFlag: Boolean = false
        var mToast: Toast? = null
        var serviceUUID: UUID? = null

        var flag: Boolean = false
        var flag2: Boolean = false
        var isNotifyBleChange: Boolean = false

        var serviceId: String = "fff0"
        var flag3: Boolean = true
        var requestVersionFlag: Boolean = true
        /**
         * A fixed array of 300 slots, all null at start.
         */
        var mConnectFailName = arrayOfNulls<String>(300)
        var isConnnectFanhui: Boolean = true
    }

    fun rerefreshViewCheneiValue() {
        // A null or empty value leaves the field unchanged. Otherwise focus moves on to the stand
        // field.
        if (this.cheneiValue != null) {
            if (this.cheneiValue!!.isNotEmpty()) {
                this.editChenei!!.setText(this.cheneiValue)
                this.editChenei!!.clearFocus()
                this.editBatteryStand!!.requestFocus()
            }
        }
    }

    fun rerefreshViewBatteryType() {
        if (this.batteryType != null) {
            if (this.batteryType!!.isNotEmpty()) {
                this.editBatteryType!!.setText(this.batteryType)
                this.editBatteryStand!!.setText("")
                editShuzi!!.setText("")
                editShuziJis!!.setText("")
                setRegion(editShuzi!!)
                if (isMotoBattery) {
                    editShuziJis!!.setVisibility(View.GONE)
                    editShuzi!!.setVisibility(View.VISIBLE)
                    editShuzi!!.setRightDrawable(getResources().getDrawable(R.mipmap.xiangsu2))
                    editShuzi!!.setHint(getString(R.string.quick_str_edit_shuzi))
                    // These bounds live on NewBatteryActivity, so the last type chosen sets them
                    // for every reader. Moto types allow 0 to 100000, the others 10 to 2000.
                    NewBatteryActivity.MIN_MARK = 0
                    NewBatteryActivity.MAX_MARK = 100000
                } else {
                    if (!"JIS".equals(editBatteryStand!!.getText().toString())) {
                        editShuzi!!.setRightDrawable(getResources().getDrawable(2131231293))
                        editShuziJis!!.setVisibility(View.GONE)
                        editShuzi!!.setVisibility(View.VISIBLE)
                        editShuzi!!.setHint(getString(R.string.quick_str_edit_shuzi_zuida))
                        NewBatteryActivity.MIN_MARK = 10
                        NewBatteryActivity.MAX_MARK = 2000
                    } else {
                        editShuziJis!!.setVisibility(View.VISIBLE)
                        editShuzi!!.setVisibility(View.GONE)
                    }
                    editShuzi!!.setEnabled(true)
                }
            }
        }
    }

    fun rerefreshViewBatteryStand() {
        if (this.batteryStand != null) {
            if (this.batteryStand!!.length > 0) {
                this.editBatteryStand!!.setText(this.batteryStand)
                editShuzi!!.setText(batteryValue)
                editShuziJis!!.setText(batteryValue)
                this.editBatteryStand!!.clearFocus()
                editShuzi!!.requestFocus()
                try {
                    // Puts the cursor after the filled value. Any exception from setSelection is
                    // ignored.
                    editShuzi!!.setSelection(editShuzi!!.getText().length)
                } catch (e: Exception) {
                }
            }
        }
        // Null or empty stands also fall to the else branch, which shows editShuzi and hides
        // editShuziJis.
        if (this.batteryStand != null && "JIS".equals(this.batteryStand)) {
            onSelectBatteryStandJIS()
            editShuziJis!!.setVisibility(View.VISIBLE)
            editShuzi!!.setVisibility(View.GONE)
        } else {
            editShuziJis!!.setVisibility(View.GONE)
            editShuzi!!.setVisibility(View.VISIBLE)
        }

    }

    fun setRegion(et: EditText) {
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            val devices: MutableList<BleDevice?>? = BleManager.getInstance().getAllConnectedDevice()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // The timer is cancelled first, and each branch below decides whether polling goes on.
            // Only the no-device path with "connnectflag" set ends without a restart, so polling
            // stops there.
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer!!.cancel()
            }
            // When the stored "isopenble" flag is false (its default), on Android 12 or later with
            // an adapter that exposes an LE advertiser, this posts "5" and starts a fresh timer.
            // The return skips the Bluetooth, GPS and device checks on this pass.
            if (
                !DataStoreUtils.getSyncData("isopenble", false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && defaultAdapter != null && defaultAdapter.getBluetoothLeAdvertiser() != null
            ) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                    .postValue("5")
                // A 1000 ms countdown ticking every 100 ms. onTick is empty, so only onFinish runs
                // the check, about once per second.
                timer = MyCounter(1000, 100)
                if (timer != null) {
                    timer!!.start()
                }
                return
            }
            // Bluetooth off or the GPS provider off posts "3" and restarts the same one-second
            // countdown, so the check repeats about once a second until both are on.
            if (!defaultAdapter.isEnabled() || !checkGPSIsOpen()) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                    .postValue("3")
                if (timer != null) {
                    timer!!.start()
                }
                return
            }
            // A connected device only keeps the poll going; nothing is posted.
            if (devices != null && devices.size > 0) {
                if (timer != null) {
                    timer!!.start()
                }
            } else {
                //没有设备连接
                if (DataStoreUtils.getSyncData("connnectflag", true)) {
                    setScanRule()
                    LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
                } else {
                    timer!!.cancel()
                    timer = MyCounter(1000, 100)
                    timer!!.start()
                }

            }

        }

        /**
         * Returns false if BleManager has no context or the location service is missing. Only the
         * GPS provider counts; network location alone gives false.
         */
        fun checkGPSIsOpen(): Boolean {
            val locationManager =
                BleManager.getInstance()?.getContext()
                    ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        fun setScanRule() {
            var connectName = ScanActivity.BLE_NAME
            // The stored "lastAutoMac" replaces ScanActivity.BLE_NAME, and "B3:00" is used when
            // nothing is stored. The scan filters on this as a MAC and times out after 30 * 1000 =
            // 30,000 ms.
            connectName = DataStoreUtils.getSyncData("lastAutoMac", "B3:00")
            val scanRuleConfig: BleScanRuleConfig =
                BleScanRuleConfig.Builder()
                .setAutoConnect(false) // 连接时的autoConnect参数
                .setDeviceMac(connectName).setScanTimeOut(30 * 1000) // 扫描超时时间
                .build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
        }
    }

    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

            // handler must be assigned before the countdown ends, or the lateinit read throws.
            // Message 97 is delayed a further 300 ms after finishing.
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }

    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // With "shoudong" stored true, nothing is sent. Otherwise message 87 follows 300 ms
            // after the countdown ends.
            if (DataStoreUtils.getSyncData("shoudong", false)) {
            } else {
                handler.sendEmptyMessageDelayed(87, 300)
            }
        }
    }

}
