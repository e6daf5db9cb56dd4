/*
 * Shows the battery test records kept for the connected BLE tester, keeps that BLE link alive, and
 * turns the tester's hex-framed notifications into StandTestBean rows saved through
 * StandTestViewDeleteModel. A MyCounter poll started in onViewCreated checks the adapter, GPS and
 * connected devices; when nothing is connected it posts "7" on "connectnotify2", and
 * onConnectNotify2 then runs scanAndConnect. A successful connection publishes
 * BleConnetDeviceParams on "bleconnetseivce", whose observer enables notifications, and later
 * packets are gathered in charList by onCharacteristicChangedExtend until a frame ends in 0d0a.
 * Stored records are filtered by the device id in "macids" and handed to the adapter ten at a
 * time, and a side form edits the selected battery that onTestClick encodes into the test command.
 * Much of the state is shared through the companion object and DataStoreUtils keys, so the order
 * of bus posts and flag changes matters.
 */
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
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.we.swipe.helper.WeSwipe
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.activitys.NewBatteryActivity
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.EnjoyBean
import com.telbenex.batteryonline.bean.NewBatteryBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.ble.common.ObserverManager
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>,
    WriteandNotifyCallBack,View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {

    /**
     * One-shot timer whose onFinish posts message 87 to the handler 300 ms later, but only while
     * the "shoudong" store flag is false. onTick does nothing. The lateinit handler must be
     * assigned before the timer finishes, or reading it throws
     * UninitializedPropertyAccessException; onViewCreated assigns it right after creating timer5
     * with a 10 s span. onCharacteristicChangedExtend cancels it on every incoming packet, so
     * message 87 only goes out if the device stays silent for the whole span after it is started.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler


        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if(!DataStoreUtils.getSyncData("shoudong",false)){
                handler.sendEmptyMessageDelayed(87, 300)
            }

        }
    }
    /**
     * Test watchdog: onTestClick starts it with a 5000 ms span, and onFinish posts message 97 to
     * the handler 300 ms later. A 4603 result frame, or a 4601 frame with manufacturer code "01",
     * cancels it first, so 97 is sent only when no such reply arrives within the span. As with
     * MyCounter5, the handler must be set before it finishes.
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

    @JvmField
    var adapter: StandRecyclerViewAdapterDelete? = null
    private var batteryStand: String? = null
    private var batteryType: String? = null
    private var batteryValue: String? = null
    @JvmField
    var change = false
    var deviceParams: BleConnetDeviceParams? = null
    var dialog: ChargeDialog? = null
    private var editBatteryName: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editBatteryType: MClearEditText? = null
    var editBatteryVoltage: MClearEditText? = null
    private var emptyView: ConstraintLayout? = null
    var hasconnet = false
    var isrefresh = false
    private var ivClose: ImageView? = null
    /**
     * Ring of the last two nav-bar tap times in uptime milliseconds, used by the double-tap check
     * in initData. It stays null until the first tap and is reset to null after a double tap is
     * detected, so a third quick tap starts a new pair.
     */
    private var mHits: LongArray? = null
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    private var mRlMenu: RelativeLayout? = null
    @JvmField
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    @JvmField
    var recyclerView: XRecyclerView? = null
    private var shake: Animation? = null
    var tvMiaoshu: TextView? = null
    /**
     * Holds the hex text of each notification packet until ArrayToStringUtils joins them into one
     * frame. It is cleared whenever a frame is consumed or a new command goes out. As a
     * CopyOnWriteArrayList it can be cleared from the UI thread while a BLE callback is appending,
     * without a ConcurrentModificationException.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()

    private var isshowfrage=false
    /**
     * Takes the value 0 when the fragment is shown, 7 when it is hidden, when a record is deleted
     * while timer4 exists, or when the scan screen is opened, and 8 when a test starts.
     */
    @JvmField
    var  count = 0
    val manager = GlobalDialogManager.getInstance()

    private var editShuziJis: MClearEditText? = null
    private var editShuzi: MClearEditText? = null
    private var editChenei: MClearEditText? = null

    private var isMotoBattery = false
    protected var btnQuickCreate: Button? = null
    var linearmanager: LinearLayoutManager? = null
    /**
     * Mirrors userVisibleHint and is updated only by setUserVisibleHint below.
     */
    var isVisiable = false;

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        isVisiable = userVisibleHint
    }
    /**
     * Sends the "0A01" command once per connection: "issendfirstcommand" is set true in
     * onConnectSuccess, cleared here after the write and cleared again on disconnect. The payload
     * is the current Unix time in seconds as a 32-bit little-endian int; 1700000000 is 0x6553F100,
     * so the bytes are 00 F1 53 65 and the payload is those eight hex digits. It also resets the
     * counters that pair 0A02 requests with 4a02 replies.
     */
    fun sendGetLastData(){
        lengthsend2 = 0
        lengthreceive2 = 0
        if(  DataStoreUtils.getSyncData("issendfirstcommand",false)){
            val boolean2String = HexUtil.formatHexString(
                HexUtil.int2Bytes(
                    (System
                        .currentTimeMillis() / 1000).toInt(), ByteOrder.LITTLE_ENDIAN
                )
            )
            // The four bytes from int2Bytes take eight hex characters, so substring(0, 8) keeps
            // the whole timestamp.
            val string2 = boolean2String.substring(0, 8)


            if (deviceParams != null) {

                // Blocks the calling thread for 200 ms before the write. Calling this on the main
                // thread freezes the UI for that time.
                Thread.sleep(200)
                SendDataUtils.writeSendDataNew(
                    deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(), "0A01", string2,
                    this@StandTestDeleteFragment
                )
                DataStoreUtils.putSyncData("issendfirstcommand",false)
            }

        }
    }


    var cheneiId=0
    var cheneiValue:String?=null
    /**
     * Decides whether a firmware file is newer than the stored version read under
     * SetingFragment.MCUNAME, with mcanme2 as the fallback. Both versions are turned into integers
     * by dropping the dots, and the stored one keeps only its first three digits. For example,
     * stored "1.0.9" becomes 109, while a file name containing BK100 maps to "1.1.4", or 114, so
     * the result is true. Names are checked for BK100, then BK200, then KW700, and any other name
     * compares as 100. A stored value with fewer than three digits after the dots are removed
     * makes substring throw.
     */
    fun NoNetWorkUpdate(
        mcanme2: String,
        filename: String
    ): Boolean {
        //升级算法为：直接版本号高  + replace后  大于之前的
        val content=(DataStoreUtils.getSyncData(SetingFragment.MCUNAME,mcanme2) as String).trim()
        val vesionint=content.replace(".","").substring(0,3).toInt()
        val newvesionint=if(filename.uppercase(Locale.getDefault()).contains("BK100"))"1.1.4".replace(".","").toInt() else if (filename.uppercase(Locale.getDefault()).contains("BK200"))
            "1.0.3".replace(".","").toInt() else if (filename.uppercase(Locale.getDefault()).contains("KW700")) "1.0.0".replace(".","").toInt()
        else 100
        return newvesionint > vesionint
    }

    /**
     * Every record that matches the connected device, rebuilt by initshouyeData. currentdatalist
     * holds only the pages shown so far and is the list given to the adapter.
     */
    private var datalist = ArrayList<StandTestBean>()
    var timer4: Timer? = null

    /**
     * Latest snapshot from the view model's getAllWords. initshouyeData filters it into datalist.
     */
    var totalList: List<StandTestBean>? = null
    lateinit var currentdatalist: ArrayList<StandTestBean>

    /**
     * Code-to-label maps filled in onViewCreated; findStandKey, findCheneiStandKey and
     * findBatteryVoltageKey search them in reverse to turn a chosen label back into its code.
     */
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()

    var batteryVoltage: String?=null

    /**
     * Paging state: page is the last page appended, totolpage is the number of pages in datalist,
     * and fenyeshu is the page size of 10.
     */
    var page = 1
    var totolpage = 1
    var fenyeshu = 10

    val threadLocal: ThreadLocal<String> = ThreadLocal()

    /**
     * Every message number posted in this class (1 to 6, 40, 50, 51, 80, 87, 96 to 100) is handled
     * by StandTestDeleteHandler, which receives this fragment.
     */
    val handler: Handler = StandTestDeleteHandler(this)
    /**
     * Stays -1 until a battery is chosen, and onTestClick refuses to start a test while it is -1.
     * initData and the quick-create button set it to 1.
     */
    private var batteryid = -1


    /**
     * ThreadLocal values are per thread, so "Init" is visible only on the thread that constructed
     * the fragment.
     */
    init {
        threadLocal.set("Init")
    }

    fun dismisscurrentdialog(){
        manager?.dismiss()
    }

    /**
     * Reads the deprecated Configuration.locale and tests whether its language code ends with
     * "zh", so a Chinese locale such as zh_CN returns true.
     */
    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language
        return language.endsWith("zh")
    }





    /**
     * Process-wide state shared by every instance of the fragment. It survives the fragment being
     * recreated, which is why onViewCreated resets several of these fields.
     */
    companion object {
        /**
         * lengthsend2 counts the records requested in a 0A02 command, and lengthreceive2 counts
         * the 4a02 frames received. When the two are equal, the 4a02 branch dismisses the loading
         * dialog.
         */
        var lengthsend2: Int = 0
        var lengthreceive2: Int = 0
        var isshow: Boolean = false
        /**
         * Connection poll shared across instances. Many paths replace it with a new MyCounter, so
         * code that holds the old instance cannot cancel the new one.
         */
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

        /**
         * Matched as a substring of each GATT service UUID in lower case. For example, the 16-bit
         * UUID fff0 in the standard base form 0000fff0-0000-1000-8000-00805f9b34fb matches.
         */
        var serviceId: String = "fff0"
        var flag3: Boolean = true
        var requestVersionFlag: Boolean = true
        /**
         * A 300-slot array that is reset on view creation and on every incoming packet.
         */
        var mConnectFailName = arrayOfNulls<String>(300)
        var isConnnectFanhui: Boolean = true

        @JvmStatic
        fun newInstance(): StandTestDeleteFragment {
            return StandTestDeleteFragment()
        }
    }

    /**
     * Connection poll that acts only in onFinish and usually restarts itself, so in practice it
     * repeats. On Android 12 or later, when "isopenble" is false and the adapter reports an LE
     * advertiser, it posts "5" and starts a fresh 1 s counter. When Bluetooth or GPS is off it
     * posts "3" and restarts. When a device is connected it just restarts. When none is connected
     * and "connnectflag" is true, it sets the scan rule and posts "7" on "connectnotify2", which
     * starts scanAndConnect. Otherwise it starts a new 1 s counter.
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            val devices: MutableList<BleDevice?>? = BleManager.getInstance().getAllConnectedDevice()
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            // Cancels whatever counter the shared field holds, which is usually this one, before
            // deciding whether to restart it.
            if (StandTestDeleteFragment.timer != null) {
                StandTestDeleteFragment.timer!!.cancel()
            }
            if (
                !DataStoreUtils.getSyncData("isopenble", false) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && defaultAdapter != null && defaultAdapter.getBluetoothLeAdvertiser() != null
            ) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                    .postValue("5")
                timer = MyCounter(1000, 100)
                if (timer != null) {
                    timer!!.start()
                }
                return
            }
            if (!defaultAdapter.isEnabled() || !checkGPSIsOpen()) {
                LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
                    .postValue("3")
                // A cancelled CountDownTimer can be started again, and start begins a full new
                // span.
                if (timer != null) {
                    timer!!.start()
                }
                return
            }
            if (devices != null && devices.size > 0) {
                if (timer != null) {
                    timer!!.start()
                }
            } else {
                //没有设备连接
                if (DataStoreUtils.getSyncData("connnectflag", true)) {
                    // The scan rule must be set before "7" is posted, because onConnectNotify2
                    // calls scanAndConnect, which uses the rule configured here.
                    setScanRule()
                    LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
                } else {
                    // "connnectflag" is false only while a connection attempt is in progress (see
                    // onStartConnect), so the poll keeps waiting instead of starting a second
                    // scan.
                    timer!!.cancel()
                    timer = MyCounter(1000, 100)
                    timer!!.start()
                }

            }

        }

        /**
         * A nested class holds no fragment reference, so this uses BleManager's context. It
         * returns false when there is no context or no location service.
         */
        fun checkGPSIsOpen(): Boolean {
            val locationManager =
                BleManager.getInstance()?.getContext()
                    ?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    ?: return false
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }

        /**
         * Scans only for the MAC stored under "lastAutoMac", with the literal "B3:00" as the
         * fallback. autoConnect is off, and the timeout is 30 * 1000 = 30000 ms. The value read
         * from the store replaces the ScanActivity.BLE_NAME assignment before it is used.
         */
        fun setScanRule() {
            var connectName = ScanActivity.BLE_NAME
            connectName = DataStoreUtils.getSyncData("lastAutoMac", "B3:00")
            val scanRuleConfig: BleScanRuleConfig =
                BleScanRuleConfig.Builder()
                .setAutoConnect(false) // 连接时的autoConnect参数
                .setDeviceMac(connectName).setScanTimeOut(30 * 1000) // 扫描超时时间
                .build()
            BleManager.getInstance().initScanRule(scanRuleConfig)
        }
    }

    /**
     * The order of setup matters here. DataStoreUtils.init must run before any store access. The
     * timers are created and given the handler before timer.start. The type maps must be filled
     * before the menu or the find*Key lookups use them. init(view) creates the adapter that
     * initData and WeSwipe need.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataStoreUtils.init(activity!!)
        isConnnectFanhui = true
        // A new 300-slot array, the same reset that each incoming packet performs.
        mConnectFailName = arrayOfNulls<String>(300);
        DataStoreUtils.putSyncData("connnectflag", true)
        // A 10 ms span, so the first connection poll runs almost as soon as timer.start below is
        // called.
        timer = MyCounter(10, 10)
        timer2 = MyCounter2(5000, 1000)
        timer5 = MyCounter5(10000, 1000)
        // The lateinit handler fields must be set here, before either counter is started, or their
        // onFinish would throw.
        timer2?.handler = handler
        timer5?.handler = handler
        chaxunmap = hashMapOf()
        currentdatalist = arrayListOf()
        emptyView = view.findViewById(R.id.linear_default)
        mRlMenu = view.findViewById<View>(R.id.rlMenu) as RelativeLayout
        ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        tvMiaoshu = view.findViewById<View>(R.id.tv_miaoshu) as TextView
        btnQuickCreate = view.findViewById<View>(R.id.btn_quick_create) as Button

        editBatteryName = view.findViewById<View>(R.id.edit_battery_name) as MClearEditText
        editBatteryType = view.findViewById<View>(R.id.edit_battery_type) as MClearEditText
        editChenei = view.findViewById<View>(R.id.edit_chenei) as MClearEditText
        editBatteryVoltage = view.findViewById<View>(R.id.edit_battery_value) as MClearEditText
        editBatteryStand = view.findViewById<View>(R.id.edit_battery_stand) as FormatAutoCompleteTextView
        editShuzi = view.findViewById<View>(R.id.edit_shuzi) as MClearEditText
        editShuziJis = view.findViewById<View>(R.id.edit_shuzijis) as MClearEditText
        ivClose!!.setOnClickListener(this)
        btnQuickCreate!!.setOnClickListener(this)
        editBatteryType!!.setOnClickListener(this)
        editBatteryStand!!.setOnClickListener(this)
        editChenei!!.setOnClickListener(this)
        editBatteryVoltage!!.setOnClickListener(this)
        mRlMenu!!.setOnClickListener(this)
        editShuziJis!!.setOnClickListener(this)

        mNewBatteryViewModel = ViewModelProvider(this).get(NewBatteryViewModel::class.java)
        shake = AnimationUtils.loadAnimation(
            activity,
            R.anim.shake2
        )
        // Keys are the battery type codes. findStandKey stores the code as the first part of
        // "select_batterytitle", and onTestClick sends it as "0" + code. Code "5" also makes the
        // command use "00" for both type and standard.
        typeListMap = hashMapOf()
        typeListMap["5"] = getString(R.string.quick_dianchiselect_motuoche)  //磨托车 5
        typeListMap["0"] = getString(R.string.quick_dianchiselect_putong)    //普通  0
        typeListMap["3"] = getString(R.string.quick_dianchiselect_agmpb)     //AGM-PB    3
        typeListMap["2"] = getString(R.string.quick_dianchiselect_agmjl)      //AGM-LI  2
        typeListMap["1"] = getString(R.string.quick_dianchiselect_gel)       //Gel    1
        typeListMap["4"] = getString(R.string.quick_liselect)                //Li 4
        typeListMap["6"] = getString(R.string.efb_str)        //EFB   6

        // In-car / out-of-car codes, stored as the Int "select_cheneiwai" and sent as "0" + code
        // in the test command.
        typeListMap2 = hashMapOf()
        typeListMap2["1"] = getString(R.string.chenei_str1)          //车内  1
        typeListMap2["0"] = getString(R.string.chewai_str1)       //车外 0


        // Voltage codes: "1" is 6V, "0" is 12V and "2" is 24V. The chosen code is stored as
        // "select_batteryvoltage" and leads the test command, so 12V is sent as "00". onTestClick
        // rejects code "2" on a BK100 device.
        typeListMap3 = hashMapOf()
        typeListMap3["1"] = "6V"
        typeListMap3["0"] = "12V"
        typeListMap3["2"] = "24V"

        flag = false
        flag2 = false
        // A non-null value means a connection is ready: the title icon switches to connected,
        // notifications are enabled only if the fragment is on screen (isshow or isshowfrage),
        // chaXunFlag is set and message 98 goes out 200 ms later. A null value, posted by
        // onDisConnected, clears "pipei" and isNotifyBleChange so the next connection enables
        // notifications again.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) {
                Log.i("data", "22222" + isNotifyBleChange)
                deviceParams = it
                isConnnectFanhui = true
                requestVersionFlag = true
                hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
                if (it != null) {

                    getView()!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand).findViewById<ImageView>(R.id.nav_bar_title).setImageDrawable(activity?.getDrawable(
                        R.mipmap.bluetoothconnect))

                    Log.i("data", "isopen" + isshow)
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    } else {
                        if (isshowfrage) {
                            isNotifyBleChange = false
                            openBleNotify(true)
                        }
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)

                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                    getView()!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand).findViewById<ImageView>(R.id.nav_bar_title).setImageDrawable(activity?.getDrawable(
                        R.mipmap.bluetoothnew_unconnect))
                }
            }
        // Posts message 99 at most once for each time flag is set; the 4203 branch sets flag just
        // before it posts "4" here.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(viewLifecycleOwner) {
            Log.i("data", "00000" + it)
            if ("4" == it) {
                if (flag) {
                    handler.sendEmptyMessage(99)
                    flag = false
                }
            }
        }
        // Ignored while the settings fragment is showing. Any value except "5" closes the charge
        // dialog. Values "1" to "4" set flag and flag2, so the next "showtoast" event shows its
        // toast. "2" and "4" also restart the poll, which is how the counter created in
        // onDisConnected gets started.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(viewLifecycleOwner) {
            Log.i("data", "connectnotify=" + it)
            if (SetingFragment.isshowfrage) return@observe
            if ("5" != it) {
                if (null != dialog) {
                    if (dialog!!.isShowing) {
                        dialog!!.dismiss()
                    }
                }
            }

            if ("1" == it) {
                charList?.clear()
                flag2 = true
                flag = true
            } else if ("2" == it) {
                isNotifyBleChange = false
                timer?.cancel()
                timer?.start()
                flag = true
                flag2 = true
            } else if ("3" == it) {
                isNotifyBleChange = false
                flag = true
                flag2 = true
            } else if ("4" == it) {
                isNotifyBleChange = false
                flag = true
                flag2 = true
                timer?.cancel()
                timer?.start()
            } else if ("5" == it) {
            } else if ("7" == it) {
            }

        }
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(viewLifecycleOwner) {
            onShowToast(it)
        }
        LiveDataBus.get().with("connectnotify2", String::class.java).observe(viewLifecycleOwner) {
            onConnectNotify2(it)
        }

        mStandTestViewViewDeleteModel= ViewModelProvider(this).get(StandTestViewDeleteModel::class.java)

        //初始化
        init(view)
        initData()
        val swipe = WeSwipe.attach(
            recyclerView
        )
        adapter?.setWeSwipe(swipe)
        hasconnet = DataStoreUtils.getSyncData("hasconnect", false)
        timer?.start()

        // The charge dialog built here is only closed by this fragment: by its own negative button
        // or by a "connectnotify" value other than "5".
        dialog = ChargeDialog(activity)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))
            ?.setOnClickBottomListener(object : ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }
            })
        // Clears "isscaning", so a "no device" result shows the toast until onTestClick sets the
        // flag for a user-started scan.
        DataStoreUtils.putSyncData("isscaning", false)

        //清除输入框电压
        editBatteryVoltage!!.setOnClearClickListener(false) { }
    }

    /**
     * 处理 "showtoast" 通知：连接成功、断开、未找到设备、连接失败
     */
    private fun onShowToast(s: String?) {
        // flag2, flag and flag3 each allow one toast: each is cleared after its case runs, and set
        // again by the "connectnotify" observer, onStop or onTestClick. The previous toast is
        // cancelled so messages do not queue. The try blocks swallow failures such as getString
        // throwing once the fragment is detached.
        if ("1" == s) {
            if (flag2) {
                if (mToast != null) {
                    mToast!!.cancel()
                }
                try {
                    mToast =
                        Toast.makeText(getActivity(), getString(R.string.connected), Toast.LENGTH_LONG)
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
                        getActivity(),
                        getString(R.string.disconnected),
                        Toast.LENGTH_SHORT
                    )
                    mToast!!.show()
                } catch (e: Exception) {
                }
            }
            flag = false
        } else if ("3" == s) {
            if (flag3) {
                // While a scan started from the test button is running, message 96 goes to the
                // handler in place of the plain toast.
                if (DataStoreUtils.getSyncData("isscaning", false)) {
                    handler.sendEmptyMessage(96)
                } else {
                    try {
                        Toast.makeText(
                            getActivity(),
                            getString(R.string.have_nodevice),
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
                        getActivity(),
                        getString(R.string.connect_fail),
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
    private fun onConnectNotify2(s: String?) {
        // Runs scanAndConnect only when all three conditions hold: the Bluetooth permissions are
        // granted, the "changelanuage" flag is not set, and the settings fragment is not showing.
        // When a permission is missing, it requests them on API 31 or later, saves the outcome in
        // "isopenble" and returns.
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
            if (!XXPermissions.isGranted(getActivity(), blePermissions)) {
                if (Build.VERSION.SDK_INT >= 31) {
                    val requestPermissions = arrayOf(
                        "android.permission.BLUETOOTH_SCAN",
                        "android.permission.BLUETOOTH_ADVERTISE",
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                    XXPermissions.with(getActivity())
                        .permission(requestPermissions)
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
                return
            }
            // A set "changelanuage" flag skips this scan and is consumed, so only the next "7"
            // event goes on to connect.
            val changeLanguage = DataStoreUtils.getSyncData("changelanuage", false)
            Log.i("data", "scan connect auto=" + changeLanguage)
            if (changeLanguage) {
                DataStoreUtils.putSyncData("changelanuage", false)
                return
            }
            DataStoreUtils.putSyncData("changelanuage", false)
            if (SetingFragment.isshowfrage) {
                return
            }
            Log.i("data", "onDisConnected=onDisConnected2222222")
            // Every existing link is dropped before scanAndConnect, so only the device matching
            // the current scan rule ends up connected.
            BleManager.getInstance().disconnectAllDevice()
            BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
                // A null result means nothing matched. The saved MAC is reset to the literal
                // fallback, the poll is restarted with a 500 ms counter, and "3" on "showtoast"
                // triggers the no-device message.
                override fun onScanFinished(scanResult: BleDevice?) {
                    if (scanResult == null) {
                        DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
                        timer!!.cancel()
                        timer = MyCounter(500L, 100L)
                        timer!!.start()
                        IOSLoad.cancelDialog()
                        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("3")
                    }
                }

                override fun onStartConnect() {
                    // Clearing "connnectflag" during the attempt makes MyCounter restart itself
                    // instead of starting another scan.
                    DataStoreUtils.putSyncData("connnectflag", false)
                }

                // After a failure the poll waits longer (a 5 s counter) before trying again.
                // "connnectflag" is set true again so that poll may scan, and "4" triggers the
                // connect-failed toast.
                override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                    DataStoreUtils.putSyncData("lastAutoMac", "B3:00")
                    DataStoreUtils.putSyncData("shoudong", false)
                    timer!!.cancel()
                    timer = MyCounter(5000L, 1000L)
                    timer!!.start()
                    DataStoreUtils.putSyncData("connnectflag", true)
                    LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("4")
                    DataStoreUtils.putSyncData("connected", false)
                }

                // "macids" holds the MAC in lower case without colons; for example,
                // AA:BB:CC:11:22:33 becomes aabbcc112233. initshouyeData matches each record's
                // batterystand against it. The new poll counter is cancelled without being
                // started, so polling stops while the link is up. "issendfirstcommand" arms
                // sendGetLastData.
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
                    timer = MyCounter(1000L, 100L)
                    timer!!.cancel()
                    DataStoreUtils.putSyncData("hasconnect", true)
                    // Only services whose UUID contains serviceId are used. Within such a service,
                    // the last characteristic with the notify property and the last with the
                    // write-without-response property win. When no service matches, nothing is
                    // posted on "bleconnetseivce", but "1" is still posted on both channels below.
                    for (service in gatt.services) {
                        if (service.uuid.toString().toLowerCase().contains(serviceId)) {
                            serviceUUID = service.uuid
                            // 找出可通知的特征，同时记录可写特征
                            var characteristic: BluetoothGattCharacteristic? = null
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
                            // Without a notify characteristic, the params are built by the
                            // constructor that has no characteristic argument. notifyUUID then
                            // keeps whatever value it already had.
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
                    LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).postValue("1")
                    LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).postValue("1")
                }

                // Posting null on "bleconnetseivce" switches the icon and clears the notify state.
                // "2" on "connectnotify" cancels and starts the timer field, which is the new
                // counter created here unless the settings fragment is showing. Only passive
                // disconnects, where isActiveDisConnected is false, are passed to ObserverManager.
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
                    if (!isActiveDisConnected) {
                        ObserverManager.getInstance().notifyObserver(bleDevice)
                    }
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

    /**
     * When Bluetooth is off, the poll stops and the system enable dialog opens with
     * REQUEST_CODE_BLE; onActivityResult continues with openGpsPermissions. Otherwise the location
     * and Bluetooth permission checks run at once.
     */
    fun checkPermissions() {
        @SuppressLint("MissingPermission") val bleAdapter =
            BluetoothAdapter.getDefaultAdapter()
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
        // Requests location only if it is not already granted. When it is granted,
        // onPermissionGranted checks GPS instead. openBle_Scan runs in both cases, so the
        // Bluetooth permissions are requested even while a location request is pending.
        val permissions: MutableList<String> = ArrayList()
        val permission = ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted(permission)
        } else {
            permissions.add(permission)
        }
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
        // On API 31 or later, requests the scan, advertise and connect permissions, and records
        // whether all were granted in "isopenble", which MyCounter reads in its first check.
        // Earlier versions request nothing.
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

    /**
     * With location granted, GPS still has to be on. If it is off, a dialog that cannot be
     * cancelled offers the location settings screen, and onActivityResult handles the return with
     * REQUEST_CODE_OPEN_GPS. If it is on, the poll restarts.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(getActivity())
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { di: DialogInterface?, i: Int -> })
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
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * A result code of 0 is Activity.RESULT_CANCELED. For REQUEST_CODE_SCAN, 0 is stored as
     * "isopenble" true and any other code as false. Whatever the request code, the poll is then
     * replaced by a new 1 s counter; a result of 0 also closes the loading dialog first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ScanActivity.REQUEST_CODE_OPEN_GPS) {
            if (checkGPSIsOpen()) {
                timer?.cancel()
                timer?.start()
            }
        } else if (requestCode == ScanActivity.REQUEST_CODE_BLE) {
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

    /**
     * When hidden, the notify flag is cleared so the next show enables notifications again. When
     * shown, notifications are enabled and count is 0, or 7 if timer4 exists, in which case timer4
     * is cancelled. chaXunFlag is cleared in both cases.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        chaXunFlag = false;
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

    /**
     * On the first launch, a default NewBatteryBean with id 1 is inserted and "first_start" is
     * cleared. On later launches, the Bluetooth and permission checks run instead. The records
     * observer is added only when getAllWords has none, so recreating the view does not stack
     * observers. Each emission replaces totalList and rebuilds the first page through
     * initshouyeData.
     */
    fun initData() {
        //数据监听更新操作
        if (DataStoreUtils.getSyncData("first_start", true)as Boolean) {
            mNewBatteryViewModel = ViewModelProvider(this).get(
                NewBatteryViewModel::class.java
            )
            mNewBatteryViewModel!!.allWords
                .observe(
                    viewLifecycleOwner
                ) { givenBatteryBeans ->
                }
            DataStoreUtils.putSyncData("first_start", false)
            // 更新UI
            mNewBatteryViewModel!!.getFirstWord()!!.observe(
                viewLifecycleOwner,
                Observer { })
            //第一次进来插入数据
            val bean1 = NewBatteryBean(1, "0", "0", "0", "0", 0, 0,0)
            batteryid =1
            mNewBatteryViewModel!!.insert(bean1)
        }else{
            val isok=DataStoreUtils.getSyncData("tongyi", true)as Boolean
            checkPermissions()
        }

        val nav_bar_stand = requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand)!!
        nav_bar_stand.setOnClickListener(View.OnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            // Shifts the two-slot history left and puts the current uptime in the last slot. For
            // taps at 5000 and 5600 ms the history is [5000, 5600], and 5600 - 5000 = 600 ≤ 1000
            // counts as a double tap. On the first tap the older slot is 0, so it almost never
            // counts.
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间不超过1000毫秒，即双击
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(
                        recyclerView!!,
                        0
                    )
                    Log.i("data", "22222222")
                }
            }
        })
        nav_bar_stand.title.setOnClickListener(View.OnClickListener {
            showRlMenuView()
        })
        batteryid=1
        val standTestDeleteBean= mStandTestViewViewDeleteModel!!.getAllWords()
        if (!standTestDeleteBean.hasObservers()){
            currentdatalist.clear()
            adapter!!.notifyDataSetChanged(currentdatalist)
            mStandTestViewViewDeleteModel!!.getAllWords()
                .observe(
                    viewLifecycleOwner
                ) { bean ->
                    if (bean == null) return@observe
                    isrefresh = true
                    totalList = bean.toList()
                    Log.e("data", "len=${bean.size}")
                    initshouyeData()
                }
        }

        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.setPullRefreshEnabled(false)
    }

    override fun onResume() {
        val str= DataStoreUtils.getSyncData("select_batterytitle",getString(R.string.stand_select_battery)) as String
        // The title is stored as "typeCode/standard/value", for example "0/CCA/600", as written by
        // the quick-create button.
        if (str.contains("/")){
            val hashMap = hashMapOf<String, String?>()
            hashMap.put("5",getString(R.string.quick_dianchiselect_motuoche))
            hashMap.put("0",getString(R.string.quick_dianchiselect_putong))
            hashMap.put("3",getString(R.string.quick_dianchiselect_agmpb))
            hashMap.put("2",getString(R.string.quick_dianchiselect_agmjl))
            hashMap.put("1",getString(R.string.quick_dianchiselect_gel))
            hashMap.put("4",getString(R.string.quick_liselect))
            hashMap.put("6",getString(R.string.efb_str))
            val split = str.split("/")
            val valuetemp = hashMap[split[0]]
            if ("JIS" == split[1]){

            }else{
            }
        }
        val navigationBar = requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand) as HiNavigationBar
        navigationBar.setTitle(getString(R.string.str_stand_newtext_7))
        // Notifications are enabled again on resume only when the scan screen was opened from here
        // (isshow), and openBleNotify skips the call if they are already on.
        if (isshow){
            openBleNotify(true)
        }
        super.onResume()
    }
    override fun onStop() {
        // Arms both toast flags, so the connect and disconnect toasts show again once the fragment
        // comes back.
        flag2 = true
        flag = true
        IOSLoad.cancelDialog()
        super.onStop()
    }
    /**
     * Does nothing when no device params are known, or when notifySuccess has already set
     * isNotifyBleChange, so repeated calls do not enable notifications twice. SendDataUtils
     * reports back through notifySuccess or notifyFailure on this fragment.
     */
    fun openBleNotify(isopen: Boolean) {
        Log.i("data", "isNotifyBleChange=$isNotifyBleChange")
        if (deviceParams == null) return
        if (!isNotifyBleChange){
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), isopen,this)
        }
    }
    /**
     * Rebuilds the list from page 1. It keeps the records whose batterystand equals "macids",
     * ignoring case, and then shows the first page.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        adapter!!.notifyDataSetChanged(currentdatalist)
        datalist = java.util.ArrayList<StandTestBean>()
        page=  1
        if (totalList==null)return
        for (i in 0..totalList!!.size-1){
            val totalListelement = totalList!![i]
            val batterystand=totalListelement!!.batterystand
            val macdefault=DataStoreUtils.getSyncData("macids","") as String
            if (batterystand.toLowerCase()==macdefault.toLowerCase())
                datalist.add(totalList!!.get(i)!!)
        }
        // Pages are rounded up: 23 records give 23 / 10 = 2 plus one for the remainder, so 3
        // pages. If more than 10 match, indexes 0 to 9 are shown. If 10 or fewer match, all of
        // them are shown and no more loading is offered. With 0 records the range 0..-1 is empty
        // and the empty view is shown.
        recyclerView?.setNoMore(false)
        totolpage=datalist.size/fenyeshu
        if (datalist.size%fenyeshu>0)
            totolpage++
        if (page*fenyeshu<datalist.size){
            for (i in page-1..(page*fenyeshu)-1) {
                currentdatalist.add(datalist.get(i))
            }
        }else{
            for (i in page-1..(datalist.size)-1) {
                currentdatalist.add(datalist.get(i))
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size==0){
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }else{
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }

        val spinnerType: String = requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand).title.text.toString() // 获取选择的电池类型
        val ben = spinnerType.split("/")
        if(ben.size>1){
            val texts = ben[1]
        }
        //添加数据
        adapter!!.notifyDataSetChanged(currentdatalist)
        // isrefresh is set only by the view-model observer, so the list scrolls to the top only
        // after a data change and not on other rebuilds.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }


    /**
     * Sets up the list with the adapter, disables pull-to-refresh, and registers this fragment for
     * load-more. It then adds the Bluetooth icon to the nav bar: a click that passes
     * CommonUtils.isFastClick sets isshow and opens the scan screen, so onResume enables
     * notifications again on return. The test button goes to onTestClick.
     */
    private fun init(root: View) {
        recyclerView = root.findViewById<View>(R.id.stand_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = (linearmanager)
        //设置适配器
        adapter = StandRecyclerViewAdapterDelete(activity, this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.setItemViewCacheSize(2)
        recyclerView?.adapter = adapter
        //蓝牙
        val drawable1 = activity?.getDrawable(R.mipmap.bluetoothnew_unconnect)
        if (drawable1 != null) {
            requireView().findViewById<HiNavigationBar>(R.id.nav_bar_stand).addLeftImageView2(drawable1, R.id.nav_bar_title).setOnClickListener(
                View.OnClickListener {
                    //连接蓝牙
                    if (CommonUtils.isFastClick()) {
                        isshow = true
                        ARouter.getInstance().build("/telbenex/scanble").navigation()
                        count = 7
                    }
                })
        }
        requireView().findViewById<Button>(R.id.btn_stand_test).setOnClickListener(
                View.OnClickListener { //检测
                    onTestClick()
                })
        editBatteryType!!.setOnClearClickListener(false) { }
        editChenei!!.setOnClearClickListener(false) { }
        editBatteryStand!!.setOnClearClickListener(false) { }
        // For a motorcycle battery the clear action on the value field is ignored; for other types
        // it empties the field.
        editShuzi!!.setOnClearClickListener(false) { if (isMotoBattery) return@setOnClearClickListener
            editShuzi!!.text!!.clear() }
        editShuziJis!!.setOnClearClickListener(false) {  }
    }

    fun getBatteryid(): Int {
        return batteryid
    }

    fun setBatteryid(batteryid: Int) {
        this.batteryid = batteryid
    }

    /**
     * Calls removeObservers with the fragment as owner on each bus channel and on the allWords
     * data of both view models.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .removeObservers(this)
        LiveDataBus.get().with("connectnotify2", String::class.java)
            .removeObservers(this)
        if (mNewBatteryViewModel != null) {
            mNewBatteryViewModel!!.allWords?.removeObservers(this)
        }
        mStandTestViewViewDeleteModel!!.allWords?.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Each call appends one page after 100 ms. With 23 records and page 1 showing indexes 0 to 9,
     * the next call sets page 2 and adds 10 to 19. The call after that sets page 3, adds 20 to 22
     * and marks no more. The adapter's CCA becomes the second "/" part of the title, or "CCA" when
     * the title has no "/".
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            if (recyclerView != null) {
                recyclerView!!.setNoMore(true)
            }
        } else {
            Handler().postDelayed({
                page++
                var CCA:String
                if (page*fenyeshu < datalist.size) {
                    for (i in (page - 1)* fenyeshu..page * fenyeshu - 1) {
                        currentdatalist.add(datalist[i])
                    }
                    //从标题栏解析测试标准
                    CCA =
                        (view!!.findViewById(R.id.nav_bar_stand) as HiNavigationBar).title.text.toString()
                    if (CCA.split("/").size>1) CCA =
                        CCA.split("/")[1] else CCA = "CCA"
                    adapter!!.CCA=CCA
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                } else {
                    for (i in (page - 1)* fenyeshu..(datalist.size-1)) {
                        currentdatalist.add(datalist[i])
                    }
                    //从标题栏解析测试标准
                    CCA =
                        (view!!.findViewById(R.id.nav_bar_stand) as HiNavigationBar).title.text.toString()
                    if (CCA.split("/").size>1) CCA =
                        CCA.split("/")[1] else CCA = "CCA"
                    adapter!!.CCA=CCA
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                    recyclerView?.setNoMore(true)
                }
            }, 100)
        }
    }

    /**
     * The record is deleted from the local store first. When a device is connected, its
     * baifenprogress is sent as the payload of the "0A03" command, unless it is "0". history rows
     * from a 4a02 frame are created with "0" as their last constructor argument.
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
     * A tap while a query is pending (chaXunFlag) posts message 100 after 1 s and returns. With no
     * device, it starts the connect flow: permission checks, a loading dialog, and a 500 ms poll
     * with "isscaning" set. With a device, it needs notifications, "connected" and a chosen
     * battery, then starts the timer2 watchdog and sends message 50 with the encoded parameters.
     */
    override fun onTestClick() {
        Log.i("data", "devname=" + chaxunmap?.get("devname"))
        if (deviceParams != null && chaXunFlag) {
            handler.sendEmptyMessageDelayed(100, 1000)
            return
        }else if(deviceParams != null && chaxunmap?.get("devname")!=null && HexUtil.hexStringToString(chaxunmap?.get("devname")).uppercase().contains("BK100"))
        {
            // The device name is kept as hex in chaxunmap under "devname" and decoded before the
            // check. A BK100 device cannot test with voltage code "2", which is 24V.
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
            if(deviceParams == null) {
                // flag3 allows one "no device" or "connect failed" toast for this attempt.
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

                // When Bluetooth is off, checkPermissions has already opened the enable dialog,
                // and onActivityResult restarts the poll.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    return
                }
                timer?.cancel()
                timer = MyCounter(500,100)
                timer?.start()
                DataStoreUtils.putSyncData("isscaning", true)
                return
            }


            // After enabling notifications, the main thread waits 50 ms before the connection
            // check below.
            if(!isNotifyBleChange){
                openBleNotify(true)
                Thread.sleep(50)
            }

            if(!DataStoreUtils.getSyncData("connected",false)){
                return
            }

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
                // count 8 marks that a test is running. timer4 is cancelled, and the connection
                // poll stops so it does not act during the test.
                count=8
                if (timer4 != null) {
                    timer4!!.cancel()
                }
                change =false

                timer?.cancel()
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
                // Example: title "0/CCA/600", voltage code "0" and in-car code 1 give "00" + "01"
                // + "00" + "00" + "5802" = "000100005802". 600 is 0x0258, its little-endian bytes
                // are 58 02 00 00, and substring(0, 4) keeps the low two bytes. A non-numeric
                // value, or a title with fewer than three parts, throws; the outer catch takes the
                // exception and the method ends.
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
                    // For a motorcycle battery (code "5"), both the type byte and the standard
                    // byte are sent as "00".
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
                        // When chaXunFlag is set the command waits 1 s before it is sent;
                        // otherwise it goes at once. The flag is cleared afterwards either way.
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

    /**
     * Maps a standard name to the two hex digits sent in the test command, for example "JIS" to
     * "08". Any other name returns null.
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

    /**
     * Takes a screenshot of the tapped item view. The bitmap is compressed to PNG bytes and
     * passed, together with the nav title and the record, to the "/telbenex/share" route. A null
     * capture result is ignored.
     */
    override fun onShareClick(view: View, standTestBean: StandTestBean) {
        if (recyclerView != null && activity != null) {
            ScreenShotTools.getInstance().takeCapture(
                activity!!, view,
                object : IScreenShotCallBack {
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
     * Each packet is added to charList as hex, and the joined text is parsed only once it is at
     * least 18 characters long and ends with "0d0a". Shorter or unterminated text stays buffered
     * until the next packet. In a frame, characters 8 to 12 are the command, and 4601 and 4603
     * frames carry a CRC that is checked before use. Receiving any packet also cancels timer5 and
     * sets "pipei".
     */
    fun onCharacteristicChangedExtend(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        isConnnectFanhui = false
        timer5?.cancel()
        DataStoreUtils.putSyncData("pipei", true)
        charList?.add(HexUtil.formatHexString(data, false))
        mConnectFailName = arrayOfNulls(300)
        if (charList != null && (charList?.size ?: 0) > 0) {
            var connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=$connectStr")
            if (!connectStr.isNullOrEmpty() && connectStr.length >= 18) {
                if (connectStr.endsWith("0d0a")) {
                    if (connectStr.contains("4601")) {
                        // When 4601 is the command of the 9 bytes before the first terminator, keeps
                        // only them plus the terminator itself (18 + 4 = 22 chars), dropping anything
                        // buffered ahead of them.
                        val endIndex = connectStr.indexOf("0d0a")
                        if (endIndex >= 18 && "4601" == connectStr.substring(endIndex - 10, endIndex - 6)) {
                            val substring = connectStr.substring(endIndex - 18, endIndex + 4)
                            connectStr = substring
                        }
                    }
                    // Characters 8 to 12 are the command bytes, and characters 12 to 14 hold a
                    // one-byte code that 4601 and 4203 frames use as their result.
                    val cmd = connectStr.substring(8, 12)
                    val manuCode = connectStr.substring(12, 14)
                    // A 4601 frame is checked with the CRC in characters 14 to 18, computed over
                    // characters 0 to 14. Code "00" sends "0603" with an empty payload. Code "01"
                    // stops the test watchdog and posts message 1. A CRC mismatch leaves the
                    // buffer as it is.
                    if ("4601" == cmd) {
                        val crcStr = connectStr.substring(14, 18)
                        val data1 = connectStr.substring(0, 14)
                        val crcStr1 = HexUtil.getCrcString(data1)
                        if (crcStr == crcStr1) {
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
                        timer2?.cancel()
                        charList?.clear()
                        // A 4603 frame has 32 characters of data plus a 4-character CRC before the
                        // terminator. charList is cleared before the CRC check, so a failed frame
                        // is dropped and reported as message 3.
                        val crcStr = connectStr.substring(32, 36)
                        val data1 = connectStr.substring(0, 32)
                        val crcStr1 = HexUtil.getCrcString(data1)
                        if (crcStr == crcStr1) {
                            val decimalFormat = DecimalFormat("0.00")
                            // Voltages are two-byte fields divided by 100, so a decoded 1265
                            // becomes 12.65 before SDcardUtils.getNewString formats it. Bank 2's
                            // current, the status, dataCnt and progress are one byte each, at
                            // characters 24, 26, 28 and 30.
                            val bank1_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(12, 16)) / 100f).toString())
                            val bank1_current = getDaduan(connectStr.substring(16, 20))
                            val bank2_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(20, 24)) / 100f).toString())
                            val bank2_current = getDaduan(connectStr.substring(24, 26))
                            val status = getDaduan(connectStr.substring(26, 28))
                            val dataCnt = getDaduan(connectStr.substring(28, 30))
                            val progress = getDaduan(connectStr.substring(30, 32))
                            // If the newest shown row has baifenprogress 0 and batterystatus -1,
                            // it is deleted before the new result is stored.
                            if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)?.baifenprogress?.toInt() == 0) {
                                if (adapter?.mDatas?.get(0)?.batterystatus?.toInt() == -1) {
                                    mStandTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                                }
                            }
                            val string = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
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
                            currentdatalist.clear()
                            // Progress 0xFE (254) is not stored. Every other value is inserted,
                            // and message 2 follows after 300 ms. The three end codes 0xFF, 0xFE
                            // and 0xFD also post messages 4, 5 and 6.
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
                            // CRC mismatch is reported through message 3.
                            handler.sendEmptyMessage(3)
                        }
                    } else if ("4203" == cmd) {
                        if (connectStr.endsWith("0d0a")) {
                            charList?.clear()
                            timer5?.cancel()
                            // Code "00" clears "update1" and flag, and posts message 80 now and
                            // message 40 after 1 s. Any other code sets "update1" and flag, then
                            // posts "4" on "dialogshow", whose observer turns it into message 99.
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
                            // Layout: a two-byte count at characters 12 to 16, a six-byte id at 16
                            // to 28, then count entries of four bytes each. The loop runs only
                            // when the text holds all of them, which is 28 + count × 8 characters.
                            val iiii1 = connectStr.substring(12, 16)
                            val iiii = getDaduan(iiii1)
                            val revertstring = connectStr.substring(16, 28)
                            val tempdata = StringBuilder()
                            var mstobber = 0
                            if (iiii > 0 && connectStr.length >= 28 + iiii * 8) {
                                for (k in 0 until iiii) {
                                    val roaddata = connectStr.substring(28 + k * 8, 28 + (k + 1) * 8)
                                    // This local flag hides the companion flag inside the loop. It
                                    // marks an entry already present as a shown row with the same
                                    // id whose baifenprogress contains the entry's text.
                                    var flag = false
                                    for (i in currentdatalist.indices) {
                                        val standTestBean = currentdatalist[i]
                                        val batterystand = standTestBean.batterystand
                                        val dataname = standTestBean.baifenprogress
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
                                // Only entries not already shown are requested with "0A02". The
                                // payload is the count as two little-endian bytes followed by the
                                // entries; for 2 entries that is "0200" plus 16 hex characters.
                                // lengthsend2 records the count. If every entry is already shown,
                                // only the loading dialog is closed.
                                if (mstobber > 0) {
                                    lengthsend2 = mstobber
                                    val lengthdata = HexUtil.formatHexString(
                                        HexUtil.int2Bytes(
                                            mstobber, ByteOrder.LITTLE_ENDIAN
                                        )
                                    )
                                    val lengthdata1 = lengthdata.substring(0, 4)
                                    val lengthdata2 = "$lengthdata1$tempdata"
                                    if (deviceParams != null) {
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
                                    IOSLoad.cancelDialog()
                                }
                            }
                        }
                    } else if ("4a02" == cmd) {
                        if (connectStr.endsWith("0d0a")) {
                            // Each 4a02 frame counts toward lengthreceive2, even when it holds no
                            // usable record.
                            ++lengthreceive2
                            val iiii1 = connectStr.substring(12, 16)
                            val iiii = getDaduan(iiii1)
                            currentdatalist!!.clear()
                            if (iiii > 0) {
                                var k = 0
                                // offset grows by the length of each variable-sized record
                                var mm = 0
                                // Record k starts at 16 + 4k + mm, where mm is the total size of
                                // earlier records. It begins with a two-byte size in bytes,
                                // doubled to hex characters, and a size under 66 characters or one
                                // running past the text stops the loop. For example, a first size
                                // of 40 gives 80 characters: the fields start at 20, the tail runs
                                // from 66 to 80, and the next size field is at 100.
                                while (k < iiii) {
                                    if (20 + k * 4 + mm > connectStr.length) {
                                        break
                                    }
                                    val MM = connectStr.substring(16 + k * 4 + mm, 20 + k * 4 + mm)
                                    val lenghtreal = getDaduan(MM) * 2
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
                                    // The four-byte time field is in Unix seconds. It is
                                    // multiplied into milliseconds and formatted with
                                    // SimpleDateFormat in the default time zone.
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
                                    // Sleeps 100 ms after each insert, on the thread that
                                    // delivered the notification.
                                    Thread.sleep(100)
                                    mm += lenghtreal
                                    k++
                                }
                            }
                            // When the number of frames received matches the number of records
                            // asked for in the last 0A02 command, the loading dialog is closed.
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
     * Turns hex text into bytes, reads them as a long with DaXiaoDuanConvertUtils, and parses its
     * hex string back to Int. A result above 0x7fffffff makes toInt(16) throw
     * NumberFormatException.
     */
    fun getDaduan(s1: String): Int {
        val i = DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)
        val result = java.lang.Long.toHexString(i)
        return result.toInt(16)
    }

    /**
     * Marks notifications as enabled, so openBleNotify does not enable them again, and clears any
     * partial frame. Unless a firmware update is pending ("update1"), it posts message 51 after 10
     * ms when a device is known.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        charList?.clear()
        flag = true
        val upd = DataStoreUtils.getSyncData("update1", false)
        val btnext = DataStoreUtils.getSyncData("pipei", false)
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

    // Checks the form fields, then stores the selected battery and saves it to the view model
    override fun onClick(v: View?) {
        // Each field is checked in order, and the first empty one shakes and shows a toast. The
        // value and JIS fields are required only while visible, since a JIS standard shows
        // editShuziJis in place of editShuzi.
        when(v!!.id){
            R.id.btn_quick_create -> {
                val mSelectedBatteryname = editBatteryName!!.text.toString().trim { it <= ' ' }
                if (mSelectedBatteryname == "") {
                    editBatteryName!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_name))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val mSelectedBatteryType = editBatteryType!!.text.toString().trim { it <= ' ' }
                if (mSelectedBatteryType == "") {
                    editBatteryType!!.startAnimation(shake)
                    showToast(getString(R.string.feikong_type))
                    return
                }
                val mSelectedChenei = editChenei!!.text.toString().trim { it <= ' ' }
                if (mSelectedChenei == "") {
                    editChenei!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.please_select_chenei))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val mSelectedBatteryStand = editBatteryStand!!.text.toString().trim { it <= ' ' }
                if (mSelectedBatteryStand == "") {
                    editBatteryStand!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_stand))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val mSelectedBatteryCCA = editShuzi!!.text.toString().trim { it <= ' ' }
                if ("" == mSelectedBatteryCCA && editShuzi!!.visibility == View.VISIBLE) {
                    editShuzi!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_shuzi))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val mSelectedBatteryJISCCA = editShuziJis!!.text.toString().trim { it <= ' ' }
                if ("" == mSelectedBatteryJISCCA && editShuziJis!!.visibility == View.VISIBLE) {
                    editShuziJis!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_shuzi))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }

                // The value field is parsed even when JIS hides it, because choosing a JIS battery
                // also writes its number into editShuzi. Values under 10 are rejected except for
                // motorcycle batteries.
                val test_cca = Integer.valueOf(editShuzi!!.text.toString())
                if (test_cca < 10 && !isMotoBattery) {
                    editShuzi!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_xiaoyu400))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                //按钮点击，新建或修改电池型号

                batteryid = 1
                hideRlMenuView()
                // The labels are turned back into codes; an unknown label gives "0" for each. The
                // title is then saved as "typeCode/standard/value", for example "0/CCA/600".
                // onTestClick, onLoadMore and showRlMenuView later split it on "/".
                val mSelectedBatteryStandKey = findStandKey(
                    editBatteryType!!.text.toString().trim { it <= ' ' }
                )
                val cheneikey = findCheneiStandKey(
                    editChenei!!.text.toString().trim { it <= ' ' }
                ).toInt()
                val key = editBatteryVoltage!!.text.toString().trim { it <= ' ' }
                val voltage = findBatteryVoltageKey(key).toInt()

                val regularBattery = NewBatteryBean(
                    batteryid,
                    editBatteryName!!.text.toString(),
                    mSelectedBatteryStandKey,
                    editBatteryStand!!.text.toString(),
                    editShuzi!!.text.toString() + "",
                    0,  //cca型号是手输，没有id
                    cheneikey,
                    voltage
                )
                DataStoreUtils.putSyncData("select_batteryid", batteryid)
                DataStoreUtils.putSyncData(
                    "select_batterytitle",
                    mSelectedBatteryStandKey + "/" + editBatteryStand!!.text.toString() + "/" + editShuzi!!.text
                )
                DataStoreUtils.putSyncData("select_cheneiwai", cheneikey)
                DataStoreUtils.putSyncData("select_batteryvoltage", "" + voltage)
                DataStoreUtils.putSyncData(
                    "select_batteryname",
                    "" + editBatteryName!!.text.toString()
                )
                val batterytitle = DataStoreUtils.getSyncData(
                    "select_batterytitle",
                    getString(R.string.stand_select_battery)
                )
                if (batterytitle.contains("/")) {
                    //构建主页电量标识符文本
                    val battery: MutableMap<String, String> = HashMap()
                    battery["5"] = getString(R.string.quick_dianchiselect_motuoche)
                    battery["0"] = getString(R.string.quick_dianchiselect_putong)
                    battery["3"] = getString(R.string.quick_dianchiselect_agmpb)
                    battery["2"] = getString(R.string.quick_dianchiselect_agmjl)
                    battery["1"] = getString(R.string.quick_dianchiselect_gel)
                    battery["4"] = getString(R.string.quick_liselect)
                    battery["6"] = getString(R.string.efb_str)
                    val s = batterytitle.split("/").toTypedArray()
                    val mSelectionStandid = s[0]
                    //JIS选项
                    val isJIS =  "JIS" == s[1]
                    val btvalue = battery[mSelectionStandid]
                }
                view!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand)
                    .setTitle(getString(R.string.str_stand_newtext_7))
                if(batteryid == -1) { //原来是空的
                    mNewBatteryViewModel!!.firstWord!!.observe(
                        viewLifecycleOwner) { }
                    val regularBattery2 = NewBatteryBean(
                        0,
                        editBatteryName!!.text.toString(),
                        mSelectedBatteryStandKey,
                        editBatteryStand!!.text.toString(),
                        editShuzi!!.text.toString() + "",
                        0,  //cca型号是手输，没有id
                        cheneikey,
                        voltage
                    )
                    batteryid = 1

                    mNewBatteryViewModel!!.insert(regularBattery2)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        mSelectedBatteryStandKey + "/" + editBatteryStand!!.text.toString() + "/" + editShuzi!!.text
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", cheneikey)
                    DataStoreUtils.putSyncData("select_batteryvoltage", "" + voltage)
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        "" + editBatteryName!!.text.toString()
                    )

                }
                else {
                    //原来的电池，进行修改
                    mNewBatteryViewModel!!.firstWord!!.removeObservers(viewLifecycleOwner)
                    DataStoreUtils.putSyncData("select_batteryid", batteryid)
                    DataStoreUtils.putSyncData(
                        "select_batterytitle",
                        mSelectedBatteryStandKey + "/" + editBatteryStand!!.text.toString() + "/" + editShuzi!!.text
                    )
                    DataStoreUtils.putSyncData("select_cheneiwai", cheneikey)
                    DataStoreUtils.putSyncData("select_batteryvoltage", "" + voltage)
                    DataStoreUtils.putSyncData(
                        "select_batteryname",
                        "" + editBatteryName!!.text.toString()
                    )
                    // Battery id 1 is updated in place with the new settings, and the store keys
                    // above are written again with the same values.
                    mNewBatteryViewModel!!.updateNewBatteryBean(regularBattery)
                }

            }

            R.id.edit_battery_stand -> {
                val mSelectedBatteryType = editBatteryType!!.text!!.toString()
                if ("" == mSelectedBatteryType) {
                    try {
                        Toast.makeText(
                            activity,
                            getString(R.string.quick_test_pleasebatterytype),
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                onSelectBatteryStand(isMotoBattery)
            }

            R.id.edit_battery_value -> {
                onSelectBatteryVoltage()
            }

            R.id.edit_chenei -> {
                onSelectCheneiType()
            }

            R.id.edit_battery_type -> {
                onSelectBatteryType()

            }

            R.id.edit_shuzijis -> {
                val mSelectedBatteryStandNumber = editBatteryStand!!.text.toString()
                // The JIS size list opens only when the standard field holds exactly "JIS".
                if ("JIS" == mSelectedBatteryStandNumber) {
                    onSelectBatteryStandJIS()
                }
            }

            R.id.rlMenu -> {
                hideInput()
            }

            R.id.iv_close -> {
                hideInput()
                hideRlMenuView()
            }

        }
    }

    /**
     * Returns the key of the first entry whose label equals the value. When nothing matches, it
     * returns "0", the same code as a real entry, so it cannot be told apart from the first type.
     */
    private fun findStandKey(value: String): String {
        typeListMap.forEach {
            if (it.value == value) {
                return it.key
            }
        }
        return "0"
    }

    private fun findCheneiStandKey(value: String): String {
        typeListMap2.forEach {
            if (it.value == value) {
                return it.key
            }
        }
        return "0"
    }

    private fun findBatteryVoltageKey(value: String): String {
        typeListMap3.forEach {
            if (it.value == value) {
                return it.key
            }
        }
        return "0"
    }

    /*隐藏键盘*/
    fun hideInput() {
        // Hides the soft keyboard for the activity's decor view. It needs an attached activity
        // with a window.
        val inputMethodManager: InputMethodManager =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            activity!!.window!!.peekDecorView().windowToken,
            0
        )
    }

    fun hideRlMenuView() {
        mRlMenu!!.visibility = View.GONE
        hideInput()
    }

    /**
     * Fills the form from the saved selection. With no saved selection (no "/" in the title), it
     * clears the fields for a new battery. For a JIS battery, the name shown is the first table
     * name whose number equals the saved value.
     */
    fun showRlMenuView() {
        val batteryname = DataStoreUtils.getSyncData("select_batteryname", "")
        val batteryTypeOld: String = DataStoreUtils.getSyncData(
            "select_batterytitle",
            getString(R.string.stand_select_battery)
        )

        if (batteryTypeOld.contains("/")) {
            val types = hashMapOf(
                "5" to getString(R.string.quick_dianchiselect_motuoche),
                "0" to getString(R.string.quick_dianchiselect_putong),
                "3" to getString(R.string.quick_dianchiselect_agmpb),
                "2" to getString(R.string.quick_dianchiselect_agmjl),
                "1" to getString(R.string.quick_dianchiselect_gel),
                "4" to getString(R.string.quick_liselect),
                "6" to getString(R.string.efb_str)
            )
            val batteryStandJIS = batteryTypeOld.split("/")
            val batteryType = types[batteryStandJIS[0]]

            val chenetWai = DataStoreUtils.getSyncData("select_cheneiwai", 0)
            val batteryVoltage = DataStoreUtils.getSyncData("select_batteryvoltage", "1")
            // Pairs of JIS battery name and its numeric value
            val chuankongMap = ("\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n").split(",")
            var zukongResult = ""
            // The table alternates a quoted name and its number, so even indexes are names and the
            // following odd indexes are numbers. For a saved value of 185, "26A17" is found before
            // "26A19", so it wins. Trimming characters at or below a space also drops the trailing
            // newline from the last number.
            for (i in chuankongMap.indices step 2) {
                val jisName = chuankongMap[i].replace("\"", "").trim { it <= ' ' }
                val batteryResult = chuankongMap[i + 1].trim { it <= ' ' }
                if (batteryResult == batteryStandJIS[2]) {
                    zukongResult = jisName
                    break
                }
            }
            editBatteryName!!.setText(batteryname)
            editBatteryType!!.setText("$batteryType")
            editChenei!!.setText(typeListMap2[chenetWai.toString()])
            editBatteryVoltage!!.setText(typeListMap3[batteryVoltage.toString()])
            editBatteryStand!!.setText(batteryStandJIS[1])
            editShuzi!!.setText(batteryStandJIS[2])
            editShuziJis!!.setText(zukongResult)

            tvMiaoshu!!.setText(resources.getString(R.string.str_modify_battery))
            btnQuickCreate!!.setText(resources.getString(R.string.ble_gujian_gengxin))
            // A motorcycle battery is recognised by its label text and only changes the value
            // field's right icon. Other types re-enable the field and show the JIS or the numeric
            // field depending on the standard.
            if (resources.getString(R.string.quick_dianchiselect_motuoche) == editBatteryType!!.text.toString()) {
                isMotoBattery = true
                editShuzi!!.setRightDrawable(
                    resources.getDrawable(
                        R.mipmap.xiangsu2
                    )
                )
            } else {
                editShuzi!!.isEnabled = true
                if ("JIS" == editBatteryStand!!.text.toString()) {
                    editShuzi!!.visibility = View.GONE
                    editShuziJis!!.visibility = View.VISIBLE
                } else {
                    editShuzi!!.visibility = View.VISIBLE
                    editShuziJis!!.visibility = View.GONE
                }
            }
        } else {
            editBatteryName!!.setText("")
            editBatteryType!!.setText("")
            editChenei!!.setText("")
            editBatteryStand!!.setText("")
            editShuzi!!.setText("")
            editShuziJis!!.setText("")
            tvMiaoshu!!.setText(resources.getString(R.string.stand_test_createnewbattery))
            btnQuickCreate!!.setText(resources.getString(R.string.stand_test_create))
        }
        mRlMenu!!.visibility = View.VISIBLE
    }

    fun onSelectBatteryType() {
        // The choice from this dialog returns through onEnsureData. The numeric arguments are
        // passed to ShowEnjoyDialogFragment as they are.
        ShowEnjoyDialogFragment.showFragment(
            activity,
            this,
            false,
            60,
            100
        )
    }

    fun onSelectCheneiType() {
        ShowEnjoyDialogFragment.showCheneiFragment(
            activity,
            this,
            false,
            50,
            100
        )
    }

    fun onSelectBatteryVoltage() {
        ShowEnjoyDialogFragment.showBatteryVoltageFragment(
            activity,
            this,
            false,
            50,
            100
        )
    }

    fun onSelectBatteryStand(isMotobattery: Boolean) {
        if (isMotobattery) {
            ShowEnjoyDialogFragment.showFragmentGrid(
                activity,
                this,
                true,
                70,
                100,
                isMotobattery
            )
        } else {
            ShowEnjoyDialogFragment.showFragmentGrid(
                activity,
                this,
                true,
                43,
                100,
                isMotobattery
            )
        }
    }

    fun onSelectBatteryStandJIS() {
        ShowEnjoyDialogFragment.showFragmentGridJis(
            activity,
            this,
            true,
            70,
            100,
            false,
            false
        )
    }

    /**
     * The type string selects which field the chosen item fills: "0" battery type, "1" standard
     * with its value, "3" in-car or out-of-car, "5" a JIS size, and "6" voltage. Any other type is
     * ignored.
     */
    override fun onEnsureData(mList: EnjoyBean, type: String) {
        val title = mList.description
        val bean = mList.value ?: ""
        val position = mList.id
        val batteryName = mList.description
        if (type == "0") {
            if (resources.getString(R.string.quick_dianchiselect_motuoche) == title) {
                setType(title, 1, true)
            } else {
                setType(title, 1, false)
            }
        } else if (type == "1") {
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE

            setBatteryStand(title, bean, 1, true)
        } else if (type == "3") {
            setCheneiValue(position, batteryName)
        } else if (type == "5") {
            // For a JIS choice, the standard is set to "JIS", the numeric value (mList.value, or
            // empty when null) goes to the hidden value field, and the size name goes to the
            // visible JIS field.
            editBatteryStand!!.setText("JIS")
            editShuzi!!.setText(bean)
            editShuziJis!!.setText(title)
            editBatteryStand!!.clearFocus()
            editShuziJis!!.requestFocus()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
        } else if (type == "6") {
            setBattertVoltage(position, title)
        }
    }

    fun setBattertVoltage(cheneiid: Int, batteryVoltage: String) {
        this.batteryVoltage = batteryVoltage
        rerefreshViewBatteryVoltage()
    }

    fun rerefreshViewBatteryVoltage() {
        // A null or empty voltage leaves the form unchanged. Otherwise the text is shown, and
        // focus moves to the in-car field.
        if (batteryVoltage == null || batteryVoltage!!.length <= 0) {
            return
        }
        editBatteryVoltage!!.setText(batteryVoltage)
        editBatteryVoltage!!.clearFocus()
        editChenei!!.clearFocus()
        editChenei!!.requestFocus()
    }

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
        // Any earlier standard is cleared, because a standard picked for another battery type may
        // not apply. rerefreshViewBatteryType then empties the standard and value fields.
        this.batteryType = type
        this.isMotoBattery = motoBattery
        this.batteryStand = ""
        rerefreshViewBatteryType()
    }

    fun setCheneiValue(cheneiid: Int, cheneivalue: String) {
        this.cheneiId = cheneiid
        this.cheneiValue = cheneivalue
        rerefreshViewCheneiValue()
    }

    override fun getLayoutId() = R.layout.fragment_stand_test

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

    fun rerefreshViewCheneiValue() {
        if (this.cheneiValue != null) {
            if (this.cheneiValue!!.isNotEmpty()) {
                this.editChenei!!.setText(this.cheneiValue)
                this.editChenei!!.clearFocus()
                this.editBatteryStand!!.requestFocus()
            }
        }
    }

    /**
     * Apart from clearing the dependent fields, this sets the range in NewBatteryActivity.MIN_MARK
     * and MAX_MARK: 0 to 100000 for a motorcycle battery, 10 to 2000 otherwise. setRegion attaches
     * a fresh MarkRangeTextWatcher to the value field.
     */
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
                    NewBatteryActivity.MIN_MARK = 0
                    NewBatteryActivity.MAX_MARK = 100000
                } else {
                    if (!"JIS".equals(editBatteryStand!!.getText().toString())) {
                        editShuzi!!.setRightDrawable(getResources().getDrawable(R.drawable.ic_arrow_down))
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
                    editShuzi!!.setSelection(editShuzi!!.getText()!!.length)
                } catch (e: Exception) {
                }
            }
        }
        // Choosing "JIS" opens the JIS size list at once and swaps the numeric field for the JIS
        // field; any other standard shows the numeric field.
        if (this.batteryStand != null && "JIS".equals(this.batteryStand)) {
            onSelectBatteryStandJIS()
            editShuziJis!!.setVisibility(View.VISIBLE)
            editShuzi!!.setVisibility(View.GONE)
        } else {
            editShuziJis!!.setVisibility(View.GONE)
            editShuzi!!.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Keeps the one watcher set on the value field. setRegion removes it before adding a new one,
     * so repeated type changes do not stack watchers.
     */
    private var regionWatcher: TextWatcher? = null

    fun setRegion(et: EditText) {
        regionWatcher?.let { et.removeTextChangedListener(it) }
        val watcher = MarkRangeTextWatcher(et)
        regionWatcher = watcher
        et.addTextChangedListener(watcher)
    }
}
