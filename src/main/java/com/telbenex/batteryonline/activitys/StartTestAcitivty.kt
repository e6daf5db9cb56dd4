/*
 * Runs a battery test over a BLE link and keeps a paged list and a line chart of stored results. A
 * device parameter object arrives on an event bus, and the activity then enables notifications and
 * writes commands. Every notification goes through onCharacteristicChanged, which first joins
 * packets in charList into frames checked by type and CRC. A valid 4701 frame switches to a
 * streaming mode that decodes raw samples into valueList, and a 4703 frame turns those samples
 * into a StartTestBean saved through the view model. Follow-up work is posted as numbered messages
 * to handler, timeout timers post more, and much of the state lives in the companion object so it
 * outlives one instance.
 */
package com.telbenex.batteryonline.activitys

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.StartRecyclerViewAdapter
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.GlobalDialogManager2
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.view.MyMarkerView
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Reached through ARouter under ConstAct.DOSTART. It passes itself as the BLE write/notify
 * callback, as the load-more listener of the list and as the row button listener of the adapter.
 */
@Route(path = ConstAct.DOSTART)
class StartTestAcitivty : HiBaseActivity(), WriteandNotifyCallBack, XRecyclerView.LoadingListener,
    OnButtonClickListener<StartTestBean> {

    /**
     * These fields are static, so they survive a finished instance. onCreate resets most of them,
     * and the observers and callbacks of any instance read and write the same values.
     */
    companion object {
        /**
         * Set to the newest instance in onCreate. The back button and CheckBleConntect cast it to
         * a write callback and to a Context.
         */
        var actemp: StartTestAcitivty? = null

        //当前界面是否显示
        var isshow = false
        var clickTest = false
        /**
         * False while frames are being assembled in charList. A 4701 frame with a good CRC sets it
         * true; after that, onCharacteristicChanged decodes packets as voltage samples and
         * onTestClick ignores taps. A new device clears it.
         */
        var isReceive = false
        var firstEnter = false
        /**
         * Ten-second countdown started by onTestClick. It is cancelled by a 4204, 4701 or 4703
         * frame or by any streamed packet; otherwise it posts message 97.
         */
        var timer2: MyCounter2? = null
        var adapter: StartRecyclerViewAdapter? = null
        var recyclerView: XRecyclerView? = null
        var isupdate = false
        var requestVersionFlag=true
        //util类存储的是设备参数信息，这里和蓝牙的相关设置接收通知，发送消息
        var deviceParams: BleConnetDeviceParams? = null
        /**
         * Two-second countdown that is restarted on every streamed packet, so it posts 96 only
         * after a two-second gap in the stream.
         */
        public var timer5: MyCounter5? = null
        /**
         * True once notifySuccess has run, and openBleNotify does nothing while it is set. A new
         * device, a null device, or connect states 2 and 3 clear it, so notification is requested
         * again.
         */
        var isNotifyBleChange = false
        /**
         * Upper bound on a decoded raw sample, applied only in the three-byte packet branch. A
         * 4204 frame with a good CRC replaces the default 200000 with its own value.
         */
        var maxVoltage: Int = 200000
        var versontext: String = "1.0.0"
        var messageData = "0000"
        /**
         * Set when a new device arrives, and cleared by a 4301 frame or by a tap. While it is set,
         * onTestClick waits 800 ms instead of 100 ms before posting message 89.
         */
        var chaXunFlag = false
        var flag = false
    }

    var change = false
    var mStartTestViewViewDeleteModel: StartTestDeleteViewModel? = null
    var nav_bar: HiNavigationBar? = null
    var nar_title: String? = null
    /**
     * Last non-empty list emitted by the view model. initshouyeData copies it into datalist.
     */
    lateinit var totalList: List<StartTestBean>
    private var wakeLock: PowerManager.WakeLock? = null
    var timer4: Timer? = null

    /**
     * Set to 7 when a tap or a delete finds timer4 present.
     */
    var count = 0

    var page = 1//数据库数据分页上拉加载
    var totolpage = 1//总页数
    /**
     * Page size of the list. initshouyeData shows rows 0 to fenyeshu-1, and each onLoadMore
     * appends the next fenyeshu rows of datalist.
     */
    var fenyeshu = 10
    /**
     * Full copy of totalList. currentdatalist holds only the pages shown so far, and it is what
     * the adapter receives.
     */
    private var datalist: ArrayList<StartTestBean> = ArrayList()

    var isrefresh = false

    private var emptyView: ConstraintLayout? = null
    /**
     * Hex text of notification packets, joined until a frame ends. Each handled frame branch
     * clears it, and onCreate and onTestClick clear it too.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Decoded samples, each stored as text ending in |, for example 12.34|. A 4703 frame joins
     * them into the saved record, and an exception while decoding empties the list.
     */
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Holds at most one pending byte (two hex chars) from a one-byte packet until the next packet
     * completes the sample.
     */
    var tempList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var dialog: ChargeDialog? = null
    private lateinit var currentdatalist: ArrayList<StartTestBean>
    /**
     * Tap times for detecting a double tap on the title bar. It is null until the first tap and
     * reset to null after each double tap.
     */
    var mHits: LongArray? = null
    var manager = GlobalDialogManager.getInstance()
    var manager2 = GlobalDialogManager2.getInstance()
    var linearmanager: LinearLayoutManager? = null
    /**
     * The initial value is set only for the thread that constructs the activity; get() on any
     * other thread returns null.
     */
    val threadLocal: ThreadLocal<String> = ThreadLocal<String>().apply { set("Init") }
    /**
     * Receives the numbered messages posted by the callbacks, the timers and taps. onDestroy
     * clears its queue.
     */
    val handler: Handler = StartTestHandler(this)

    /**
     * Resets the static state left by any earlier instance, registers the bus observers, builds
     * the timers and views, and binds the back button. The timers get their handler before any
     * start call, because their handler field is lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_start_test2)
        currentdatalist = ArrayList()
        DataStoreUtils.init(this)
        isshow = true
        flag = false
        actemp = this
        chaXunFlag = false
        clickTest = false
        isReceive = false
        firstEnter = false
        isupdate = false
        count = 0
        charList?.clear()
        isNotifyBleChange = false
        initDeviceWake()

        //订阅ble连接通道，接收蓝牙连接参数类，其中包括连接设备本身，uuid等相关信息
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this, Observer {
                // Each new parameter object restarts the handshake. Streaming state, pending
                // samples and the running test timers are cleared, so samples from an earlier link
                // are not mixed into the next test.
                deviceParams = it
                isReceive = false
                firstEnter = true
                requestVersionFlag=true
                tempList?.clear()
                valueList?.clear()
                timer6.cancel()
                timer5?.cancel()
                Log.i("data", "startishow=" + isshow)
                // A non-null device enables notifications only while the page is shown, marks a
                // version query as pending and posts message 98 after 100 ms. A null device stores
                // pipei as false and forces the notify request to rerun next time.
                if (it != null) {
                    if (isshow) {
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 100)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            })

        //订阅connectsevice中的蓝牙当前状态 通道
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(
            this,
            Observer {
                // States 1 to 4 all set flag, and 2 and 3 also clear isNotifyBleChange so that
                // openBleNotify requests notifications again. Any other value changes nothing.
                when (it) {
                    "1" -> {
                        flag = true
                    }

                    "2" -> {
                        flag = true
                        isNotifyBleChange = false
                    }

                    "3" -> {
                        flag = true
                        isNotifyBleChange = false
                    }

                    "4" -> {
                        flag = true
                    }
                }
            })

        //订阅提示通道
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).observe(
            this,
            Observer {
                // Both values close the loading dialog and allow a new tap; only 2 also clears
                // flag.
                when (it) {
                    "2" -> {
                        IOSLoad.cancelDialog()
                        clickTest = false
                        flag = false
                    }

                    "4" -> {
                        IOSLoad.cancelDialog()
                        clickTest = false
                    }
                }
            })

        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(
            this,
            Observer {
                Log.i("data", "startAc" + it)
                // Only 4 has an effect here: it clears flag.
                when (it) {
                    "4" -> {
                        if (flag) {
                            flag = false
                        }
                    }
                }
            })

        mStartTestViewViewDeleteModel =
            ViewModelProvider(this).get(StartTestDeleteViewModel::class.java)
        // Created with a 10000 ms span and a 1000 ms tick. The handler is assigned at once,
        // because onFinish reads the lateinit field.
        timer2 = MyCounter2(10000, 1000).apply {
            handler = this@StartTestAcitivty.handler
        }
        timer5 = MyCounter5(2000, 1000).apply {
            handler = this@StartTestAcitivty.handler
        }

        initView()
        initData()
        nav_bar!!.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener {
                // With a device, a 0100 command is written before leaving; without one, the page
                // just finishes.
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew(
                        deviceParams!!.getmDevice(),
                        deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(),
                        "0100",
                        "",
                        actemp as WriteandNotifyCallBack
                    )
                }
                // Blocks the main thread for 100 ms between the write call and finish().
                Thread.sleep(100)
                finish()
            }
    }

    /**
     * Pairs with acquire() in onResume. The lifecycle always runs onPause after onResume, so each
     * acquire is matched by one release.
     */
    override fun onPause() {
        wakeLock?.release()
        super.onPause()
    }

    private fun initDeviceWake() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is only created here; it is held from onResume to onPause. FLAG_KEEP_SCREEN_ON
        // below keeps the screen on for as long as the window is visible.
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
                    PowerManager.FULL_WAKE_LOCK or
                    PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "YourApp::MyWakeLockTag"
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initView() {
        nav_bar = (findViewById(R.id.nav_bar))
        chart = findViewById(R.id.lineChart)
        // startRun uses chart, so it must run after the findViewById above.
        startRun()
        recyclerView = findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(this)
        recyclerView?.layoutManager = linearmanager
        emptyView = findViewById(R.id.menu_item)
        adapter = StartRecyclerViewAdapter(this, this)
        recyclerView?.setPullRefreshEnabled(false)//设置是否支持下拉刷新
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)//设置上拉刷新样式
        recyclerView?.setLoadingListener(this);//设置刷新监听
        (recyclerView!!.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        recyclerView?.adapter = adapter
        val weSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(weSwipe)
        findViewById<Button>(R.id.btn_start_test).setOnClickListener {
            onTestClick()
        }
    }

    /**
     * The hasObservers check stops a second call from registering another observer on
     * allStartBean.
     */
    fun initData() {
        if (!mStartTestViewViewDeleteModel!!.allStartBean.hasObservers()) {
            currentdatalist!!.clear()
            mStartTestViewViewDeleteModel!!.allStartBean.observe(this, Observer {
                // With no stored results, the list is reset to one placeholder row of zero values
                // instead of being shown empty.
                if (it.size == 0) {
                    currentdatalist!!.clear()
                    var bean = StartTestBean(
                        0, 1000001, "", 0.toString(),
                        0.toString(),
                        0.toString(), (-1).toString(), 0.toString(), (1).toString(), 0.toString()
                    )

                    currentdatalist!!.add(
                        bean
                    )
                    adapter!!.notifyDataSetChanged(currentdatalist)
                } else {
                    // Every emission rebuilds the list from page 1, so pages that were already
                    // loaded are dropped.
                    totalList = it
                    initshouyeData()
                }
            })
        }

        //双击标题栏回到顶部
        nav_bar!!.setOnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            // Moves the older tap time into slot 0 and stores this tap in slot 1, so the test
            // compares the last two taps. For example, taps at 5000 and 5600 ms give 600 ≤ 1000,
            // so the list scrolls to the top and mHits is reset. A single tap compares against 0,
            // so it passes only within the first second of uptime.
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                if (adapter?.mDatas?.size!! > 0) {
                    // 回到顶部
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        }
        //查询数据时 互相传值的HashMap
        chaxunmap = HashMap<String, String>()
    }

    /**
     * Rebuilds paging from scratch. The page counter and the shown rows are reset, the first page
     * is filled, and the empty view is chosen when datalist has no rows.
     */
    fun initshouyeData() {
        currentdatalist!!.clear()
        datalist = ArrayList()
        page = 1
        for (i in 0..totalList.size - 1) {
            datalist.add(totalList.get(i))
        }
        recyclerView?.setNoMore(false)
        // Ceiling division. For example, 23 rows give 23/10 = 2, plus 1 for the remainder 3, so
        // totolpage is 3; 20 rows give exactly 2.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) totolpage++
        if (page * fenyeshu < datalist.size) {
            // More rows remain after the first page, so only indices 0 to 9 are shown (for 23
            // rows).
            for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                currentdatalist!!.add(datalist.get(i))
            }
        } else {
            // All rows fit on page 1 (10 or fewer), so they are all shown and the end-of-list
            // footer is set at once.
            for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                currentdatalist.add(
                    (datalist.get(i))
                )
            }
            recyclerView?.setNoMore(true)
        }
        if (datalist.size == 0) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }

        adapter!!.notifyDataSetChanged(currentdatalist)
        // A pending refresh scrolls back to the top once, and then the flag is cleared.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    var chart: LineChart? = null
    /**
     * Gives the chart one empty LineDataSet labelled with the start voltage string and styles it,
     * then applies initChart. notifyDataSetChanged is needed after the chart data is replaced.
     */
    private fun startRun() {
        val values = ArrayList<Entry>()
        val set1: LineDataSet
        set1 = LineDataSet(values, getString(R.string.start_voltage))
        val data = LineData(set1)
        data.setValueTextColor(Color.BLACK)
        chart!!.data = data
        set1.color = resources.getColor(R.color.holo_blue)
        set1.lineWidth = 1.2f
        set1.setDrawCircles(false)
        set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        set1.setDrawFilled(true)
        // 设置数值字体的颜色
        set1.valueTextColor = Color.BLACK
        //数据内部值是否显示
        set1.setDrawValues(true)
        chart!!.isDragEnabled = true
        initChart()
        //禁止缩放
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    /**
     * Holds the wake lock while the page is visible and asks for notifications again. The guard
     * inside openBleNotify makes this repeated call do nothing once notifications are on.
     */
    override fun onResume() {
        wakeLock?.acquire()
        val selectbattery =
            DataStoreUtils.getSyncData(
                "select_batterytitle",
                getString(R.string.stand_select_battery)
            ) as String
        // A stored value with slashes is read as code/part/part, and the first part is mapped
        // through batterytitle. For example, 0/A/B becomes the putong battery string followed by
        // /A/B. At least three parts are needed, or the index 2 lookup throws.
        nar_title = if (selectbattery.contains("/")) {
            val batterytitle: MutableMap<String, String> =
                HashMap()
            batterytitle["5"] = getString(R.string.quick_dianchiselect_motuoche)
            batterytitle["0"] = getString(R.string.quick_dianchiselect_putong)
            batterytitle["3"] = getString(R.string.quick_dianchiselect_agmpb)
            batterytitle["2"] = getString(R.string.quick_dianchiselect_agmjl)
            batterytitle["1"] = getString(R.string.quick_dianchiselect_gel)
            val selectbatteryTitle = selectbattery.split("/")
            batterytitle.get(selectbatteryTitle[0]) + "/" + selectbatteryTitle[1] + "/" + selectbatteryTitle[2]
        } else {
            selectbattery
        }
        nav_bar?.setTitle(getString(R.string.if_start_test))
        if (isshow) {
            openBleNotify(true)
        }

        super.onResume()
    }

    private fun initChart() {
        chart!!.description.isEnabled = false
        // 获取x轴线
        val xAxis = chart!!.xAxis
        // 设置文字颜色
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0f
        // 设置x轴线颜色
        xAxis.axisLineColor = resources.getColor(R.color.line_color)
        // 设置x轴线宽度
        xAxis.axisLineWidth = 1.1f
        // 不画x轴上的网格线
        xAxis.setDrawGridLines(false)
        // 设置网格线颜色
        xAxis.gridColor = resources.getColor(R.color.grid_line_color)
        // 设置x轴数值的位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //绘制图表左下的坐标
        chart!!.xAxis.isEnabled = true
        //不显示图例
        chart!!.legend.isEnabled = false
        val yAxis = chart!!.axisLeft
        // 设置文字颜色
        yAxis.textColor = Color.BLACK
        // 是否画y轴上的网格线
        yAxis.setDrawGridLines(true)
        // 设置网格线颜色
        yAxis.gridColor = resources.getColor(R.color.grid_line_color)
        // 设置y轴线颜色
        yAxis.axisLineColor = resources.getColor(R.color.line_color)
        // 设置y轴线宽度
        yAxis.axisLineWidth = 1.1f
        // 设置y轴显示最大值
        yAxis.axisMaximum = 200f
        // The y range is fixed at 0 to 200 instead of following the data. Zooming is also turned
        // off in startRun.
        yAxis.axisMinimum = 0f
        yAxis.valueFormatter = MyYValueFormatter()
        // 隐藏右侧y轴
        chart!!.axisRight.isEnabled = false
        val mv = MyMarkerView(this@StartTestAcitivty)
        mv.setChartView(chart) // For bounds control
        chart!!.marker = mv
    }

    /**
     * Labels the y axis with the absolute value, one decimal and a V. For example, -12.34 becomes
     * 12.3V, and 1234.5 is shown with a grouping separator as 1,234.5V in an English locale.
     */
    class MyYValueFormatter : ValueFormatter() {
        private val mFormat = DecimalFormat("###,###,###,##0.0")
        override fun getFormattedValue(value: Float): String {
            return mFormat.format(abs(value).toDouble()) + "V"
        }
    }

    /**
     * Cancels every timer and drops queued messages, so nothing runs later against this finished
     * instance. Static fields such as actemp still point at it until the next onCreate.
     */
    override fun onDestroy() {
        //必须移除连接服务的通道观察者，否则会内存泄露
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .removeObservers(this)
        timer2?.cancel()
        timer5?.cancel()
        timer6.cancel()
        timer3.cancel()
        timer4?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    //开启蓝牙通知
    fun openBleNotify(isopenNotify: Boolean) {
        // Requests notifications only when a device is known and they are not yet on. isopenNotify
        // is passed through to SendDataUtils.
        if (deviceParams != null && !isNotifyBleChange) {
            Log.i("data", "openBleNotifystart")
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmNotifyUUID(), isopenNotify, this
            )
        }
    }

    //蓝牙通知开启成功回调
    override fun notifySuccess() {
        // Marks notification as enabled, which stops further openBleNotify requests. Unless the
        // stored update1 flag is set, message 51 follows after 10 ms; the 4203 branch is what sets
        // that flag.
        isNotifyBleChange = true
        flag = true
        var update1 = DataStoreUtils.getSyncData("update1", false) as Boolean
        var isLinked = DataStoreUtils.getSyncData("pipei", false) as Boolean
        if (!update1 && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 10)
        }
        Log.i("data", "succcess3====")
    }

    /**
     * Nothing is reset on failure. Since only notifySuccess sets isNotifyBleChange, a later
     * openBleNotify call retries whenever it is still false.
     */
    override fun notifyFailure() {
    }


    /**
     * Results of the Bluetooth-enable and location-settings requests started by checkPermissions
     * are not handled here; only the base class sees them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when there is no device, after starting the Bluetooth and permission checks and
     * setting isscaning, so the caller must stop. Otherwise it returns false, first requesting
     * notifications and sleeping 20 ms on the caller's thread if they are not on yet.
     */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            checkPermissions()
            //开启蓝牙扫描布尔变量
            DataStoreUtils.putSyncData("isscaning", true)
            try{
                // Any exception from the cast or the toast is swallowed, so the check still
                // returns true.
                Toast.makeText(actemp as Context, getString(R.string.ble_is_connect), 0).show()}
            catch (e:Exception){
            }
            return true
        } else if (!isNotifyBleChange) {
            openBleNotify(true)
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Order of a tap: leave for the scan page if there is no device, ignore the tap while
     * streaming, clear the buffers, drop placeholder rows, then start the 10 s reply timeout and
     * post message 89 after a delay.
     */
    override fun onTestClick() {
        var tongyi = DataStoreUtils.getSyncData("tongyi", true) as Boolean
        if (deviceParams == null) {
            ARouter.getInstance()
                .build("/telbenex/scanble")
                .navigation()
            return
        }
        try {
            // While samples are streaming, a second tap is ignored, so the running test's buffers
            // are kept.
            if (isReceive) {
                return
            }
            clickTest = true
            firstEnter = true
            tempList?.clear()
            valueList?.clear()
            charList?.clear()
            if (CheckBleConntect()) {
                return
            }
            // With two or more rows, row 0 is removed only from the adapter, not from the
            // database, when it has zero start time and maximum, status -1 and a non-empty
            // batteryvalue.
            if (adapter?.mDatas?.size!! > 1 && adapter?.mDatas?.get(0)
                    ?.starttime?.toDouble() == 0.0 && adapter?.mDatas?.get(
                    0
                )?.batterymax?.toDouble() == 0.0 &&
                adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -1f && adapter?.mDatas?.get(0)
                    ?.batteryvalue!!.length > 0
            ) {
                adapter?.mDatas?.removeAt(0)
                adapter?.notifyDataSetChanged()
            }
            // Row 0 is deleted through the view model, which changes the stored list, when it has
            // zero start time and interval and status -2.
            if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas
                    ?.get(0)?.starttime?.toDouble() == 0.0 &&
                adapter?.mDatas?.get(0)?.startstatus?.toFloat() == -2f && adapter?.mDatas?.get(0)
                    ?.batteryinterval?.toDouble() == 0.0
            ) {
                mStartTestViewViewDeleteModel!!.delete(
                    adapter?.mDatas?.get(
                        0
                    )
                )
            }

            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            change = false
            var update1 = DataStoreUtils.getSyncData("update1", false) as Boolean
            // Message 51 is posted only when update1 is not stored as true.
            if (!update1) {
                handler.sendEmptyMessageDelayed(51, 10)
            }
            //如果当前蓝牙连接电池有定时器计数时间，重新点击了就必须重置定时器时间
            messageData = "0204"
            dialog?.dismiss()
            charList?.clear()
            // Starts the 10 s reply timeout. If no frame or streamed packet cancels it first, it
            // posts message 97.
            timer2?.start()
            timer2?.handler = handler
            if (deviceParams != null) {
                try {
                    IOSLoad.Builder(this).show()
                }
                catch (e:Exception){
                }
                // A pending version query after a new connection gets 800 ms before message 89,
                // otherwise 100 ms. In both cases the pending mark is cleared.
                if (chaXunFlag) {
                    val msg = handler.obtainMessage()
                    msg.what = 89
                    handler.sendMessageDelayed(msg, 800)
                } else {
                    val msg2 = handler.obtainMessage()
                    msg2.what = 89
                    handler.sendMessageDelayed(msg2, 100)
                }
                chaXunFlag = false
            }
            // clickTest stays true only while this method body runs, since it is cleared as soon
            // as the messages are posted.
            clickTest = false
        } catch (e: Exception) {
            Log.e("data", "onTestClick", e)
            clickTest = false
            IOSLoad.cancelDialog()
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    //测试超时倒计时
    public var timer6: CountDownTimer = object : CountDownTimer(300 * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        // Posts 70 when 300 s pass after a 4701 frame without a 4703 frame, a new device or
        // onDestroy cancelling it.
        override fun onFinish() {
            handler.sendEmptyMessage(70)
        }
    }

    //倒计时结束后通知handler
    var timer3: CountDownTimer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessage(3)
        }
    }

    //关闭当前弹窗
    fun dismisscurrentdialog() {
        // The charge dialog is dismissed only when it is showing; the global manager dialog is
        // then dismissed as well.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        manager?.dismiss()
    }

    /**
     * Runs one step per call. If Bluetooth is off, it asks the system to enable it and stops. If
     * Bluetooth is on, it checks the location permission and, when that is granted, checks GPS. A
     * later call continues the chain.
     */
    private fun checkPermissions() {

        val bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (!bluetoothAdapter.isEnabled) {
            val intent = Intent()
            intent.action = BluetoothAdapter.ACTION_REQUEST_ENABLE
            try {
                startActivityForResult(intent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            openGpsPermissions()
        }
    }

    private fun openGpsPermissions() {
        // Only fine location is checked, so deniedPermissions holds at most this one entry.
        val permissions: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        val deniedPermissions = java.util.ArrayList<String>()
        val permission = permissions[0]
        if (ContextCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted(permission)
        } else {
            deniedPermissions.add(permission)
        }
        if (deniedPermissions.isNotEmpty()) {

            ActivityCompat.requestPermissions(
                this,
                deniedPermissions.toTypedArray(),
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    fun checkGPSIsOpen(): Boolean {
        // A missing location service counts as GPS being off.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // With GPS off, a dialog that cannot be cancelled offers the location settings screen;
            // Cancel just closes it.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, which -> }
                    .setPositiveButton(
                        R.string.setting
                    ) { dialog, which ->
                        val intent =
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(
                            intent,
                            ScanActivity.REQUEST_CODE_OPEN_GPS
                        )
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onLoadMore() {
        // page counts the pages already shown. For 23 rows (totolpage 3): call 1 shows indices 10
        // to 19; call 2 shows 20 to 22 and sets no more; call 3 moves page to 4 with the empty
        // range 30..22; only call 4 returns here.
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        // Handler() uses the looper of the calling thread, so the next page is appended 100 ms
        // later on that thread.
        Handler().postDelayed({
            page++
            if (page * fenyeshu < datalist.size) {
                for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                    currentdatalist!!.add(datalist.get(i))
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
            } else {
                for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                    currentdatalist.add(
                        (datalist.get(i))
                    )
                }
                adapter!!.notifyDataSetChanged(currentdatalist)
                recyclerView?.loadMoreComplete()
                recyclerView?.setNoMore(true)
            }
        }, 100)
    }

    //倒计时结束后通知handler(96)
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Must be set before start, because onFinish reads it; onCreate sets it right after
         * construction.
         */
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Posts 96 a further 100 ms after the two-second span ends.
            handler.sendEmptyMessageDelayed(96, 100)
        }
    }

    var chaxunmap: HashMap<String, String>? = null

    /**
     * Marks count for a running timer4, then deletes the row through the view model. When
     * allStartBean emits again, the observer in initData rebuilds the list from page 1.
     */
    override fun OnDelete(t: StartTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mStartTestViewViewDeleteModel!!.delete(t)
    }

    override fun onRefresh() {
    }

    override fun onTestClickWave(t: View?) {
    }

    /**
     * Captures the row's view rather than the whole screen and encodes it as PNG, where the
     * quality value 100 has no effect. The bytes, the title text and the bean are then passed to
     * the share route. A null screenBitmap does nothing; a null bitmap inside it still opens the
     * route with an empty array.
     */
    override fun onShareClick(view: View?, t: StartTestBean?) {
        if (recyclerView != null) {
            ScreenShotTools.getInstance().takeCapture(this, view!!, object : IScreenShotCallBack {
                override fun onResult(screenBitmap: ScreenBitmap?) {
                    screenBitmap?.let {
                        val baos = ByteArrayOutputStream()
                        it.bitmap?.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            baos
                        )
                        ARouter.getInstance()
                            .build("/telbenex/share")// 目标页
                            .withByteArray("sharebitmap", baos.toByteArray())
                            .withString("navtitile", nav_bar?.title?.text.toString())
                            .withSerializable("starttestbean", t)
                            .navigation()
                    }
                }
            })
        }
    }

    /**
     * Compares the stored MCU version with a version fixed by the file name. For example, a stored
     * 1.0.5 gives 105, and a name containing BK100 gives 114, so 114 > 105 returns true.
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        // After the dots are removed, the stored text must have at least three characters, or
        // substring throws; only the first three digits count.
        val currentVersion = (DataStoreUtils.getSyncData(SetingActivity.MCUNAME, mcanme2) as String).trim()
            .replace(".", "").substring(0, 3).toInt()
        // A name containing none of the three markers compares as 100.
        val fileVersion = if (filename.toUpperCase().contains("BK100")) {
            "1.1.4".replace(".", "").toInt()
        } else if (filename.toUpperCase().contains("BK200")) {
            "1.0.3".replace(".", "").toInt()
        } else if (filename.toUpperCase().contains("KW700")) {
            "1.0.0".replace(".", "").toInt()
        } else {
            100
        }
        return fileVersion > currentVersion
    }

    //蓝牙通知数据回调
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        // Works in two modes. While isReceive is set, each packet is decoded as samples and the
        // method returns. Otherwise packets are joined in charList, and a frame is parsed once it
        // is complete.
        Log.i("data", "connectStr=" + HexUtil.formatHexString(data, false))

        if (isReceive) {
            try {
                // Each streamed packet cancels the 10 s reply timeout and restarts timer5, so 96
                // is posted only after 2 s without packets.
                timer2?.cancel();
                timer5?.cancel();
                timer5?.start();
                // Packet size is read from the hex length: 2 chars are one byte, 4 are one sample,
                // 6 are one and a half samples, and 8 are two samples.
                if (HexUtil.formatHexString(data, false).length == 2) {
                    if (tempList?.size == 0) {
                        tempList?.add(HexUtil.formatHexString(data, false));
                    } else {
                        // The second byte arrives, so the pending byte is prepended to give four
                        // hex chars, one sample. For example, if getDaduan returns 1234, value is
                        // 12.34 and 12.34| is added.
                        var temp = tempList?.get(0) + HexUtil.formatHexString(data, false);
                        tempList?.clear();
                        var value = (getDaduan(temp) / 100f).toString()
                        // Rounding to two places through the decimal string removes float noise
                        // such as 12.340001. A true half such as 12.345 rounds down to 12.34.
                        var floatvalue = BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                        valueList?.add(floatvalue.toString() + "|")
                        handler.sendEmptyMessage(7)

                    }

                } else if (HexUtil.formatHexString(data, false).length == 4) {
                    // A full sample replaces any pending byte.
                    tempList?.clear();
                    //数据实时更新,必须要算取大端小端
                    var temp1 = HexUtil.formatHexString(
                        data, false
                    )
                    var value = (getDaduan(temp1) / 100f).toString()
                    var floatvalue = BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add(floatvalue.toString() + "|")
                    handler.sendEmptyMessage(7)
                } else if (HexUtil.formatHexString(data, false).length == 6) {
                    // A 3-byte packet is used only when tempList holds a pending half. Its first byte
                    // completes the pending sample and its last two bytes form a second sample. In
                    // every other case the packet is dropped and the pending half is cleared.
                    if (tempList?.size == 1) {
                        var temp = tempList?.get(0) + HexUtil.formatHexString(
                            data, false
                        ).substring(
                            0, 2
                        )
                        var temp1 = HexUtil.formatHexString(
                            data, false
                        ).substring(2, 6);
                        tempList?.clear();
                        //超过最大电压的数据不记录
                        if (getDaduan(temp) <= maxVoltage) {
                            var value = (getDaduan(temp) / 100f).toString()
                            var floatvalue =
                                BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            valueList?.add(floatvalue.toString() + "|")
                        }
                        // Both halves are checked separately. Message 7 is posted even when both
                        // were dropped.
                        if (getDaduan(temp1) <= maxVoltage) {
                            var value = (getDaduan(temp1) / 100f).toString()
                            var floatvalue =
                                BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            valueList?.add(floatvalue.toString() + "|")
                        }
                        handler.sendEmptyMessage(7)

                    } else {
                        tempList?.clear();
                    }

                } else if (HexUtil.formatHexString(data, false).length == 8) {
                    // Two samples in one packet, taken from chars 0 to 4 and 4 to 8.
                    tempList?.clear();
                    var temp = HexUtil.formatHexString(data, false).substring(0, 4);
                    var value = (getDaduan(temp) / 100f).toString()
                    var floatvalue = BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add(floatvalue.toString() + "|")
                    var temp1 = HexUtil.formatHexString(
                        data, false
                    ).substring(4, 8);
                    var value1 = (getDaduan(temp1) / 100f).toString()
                    var floatvalue1 =
                        BigDecimal(value1).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                    valueList?.add(floatvalue1.toString() + "|")
                    //数据实时更新,必须要算取大端小端
                    handler.sendEmptyMessage(7)
                } else {
                    var temp1 = HexUtil.formatHexString(
                        data, false
                    )
                    // Longer packets are read as runs of four-char samples only when the length is
                    // a multiple of 4 and the text holds neither 2424 nor 0d0a; otherwise the
                    // packet is dropped. For example, 12 chars give 3 samples, and message 7 is
                    // sent once, after the last one.
                    if (temp1.length % 4 == 0) {
                        if (!temp1.contains("2424") && !temp1.contains("0d0a")) {
                            var size = temp1.length / 4;
                            for (index in 0 until size) {
                                var temp2 = HexUtil.formatHexString(
                                    data, false
                                ).substring((index) * 4, (index + 1) * 4);
                                var value = (getDaduan(temp2) / 100f).toString()
                                var floatvalue =
                                    BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                                valueList?.add(floatvalue.toString() + "|")
                                if (index == size - 1) {
                                    handler.sendEmptyMessage(7)
                                }
                            }
                        }
                    }
                    // Any pending byte is discarded after a long packet.
                    tempList?.clear();
                }
            } catch (e: Exception) {
                // An exception while decoding, for example from getDaduan, discards every sample
                // gathered so far, not just this packet.
                valueList?.clear()
            }

            // Streamed packets never reach the frame parser below.
            return
        }
        // Any packet outside streaming marks the device as matched in pipei.
        DataStoreUtils.putSyncData("pipei", true)
        charList?.add(HexUtil.formatHexString(data, false)!!)
        if (charList != null && charList!!.size > 0) {
            // This local data shadows the parameter and holds the joined hex text of all buffered
            // packets.
            var data = ArrayToStringUtils.getCharlistString(charList)
            if (data.isNullOrEmpty()) {
                return
            }
            // A frame is complete when the text has at least 16 chars and ends in 0d0a, or has
            // 0d0a followed by exactly four more chars, as in text ending …0d0aABCD. Otherwise the
            // method waits for more packets.
            var endindex =
                if (data.length >= 16 && data.endsWith("0d0a")) true
                else if (data.length >= 16 &&
                    data.substring(0, data.length - 4).endsWith("0d0a")
                ) true
                else false
            if (!endindex) {
                return
            }

            // The frame type is hex chars 8–12, i.e. bytes 4–5. The 4702 branch checks the type
            // field.
            var type = data.substring(8, 12)
            // The 4702 frame only clears the buffer and posts 2.
            if ("4702" == type) {
                charList?.clear();
                handler.sendEmptyMessage(2)
            } else if ("4204" == type) {
                // In a 4204 frame, the timeout and the loading dialog end before the CRC check, so
                // a bad CRC leaves no timeout running.
                timer2?.cancel()
                IOSLoad.cancelDialog();
                charList?.clear()
                var autoshut = getDaduan(
                    data.substring(22, 24)
                )
                // Chars 4 to 8 hold the frame length in bytes, and doubling gives hex chars. With
                // a length of 12 bytes, length is 24: the CRC is chars 16 to 20, it is computed
                // over chars 0 to 16, and four chars follow the CRC.
                var length =
                    getDaduan(data.substring(4, 8)) * 2
                var crc =
                    data.substring(
                        length - 8,
                        length - 4
                    )
                var crcString =
                    HexUtil.getCrcString(
                        data.substring(0, length - 8)
                    )
                if (crc == crcString) {
                    // Updates the companion maxVoltage that filters three-byte stream packets.
                    maxVoltage =
                        getDaduan(data.substring(14, 18))
                    // The byte at chars 22 to 24 posts 6 when it is 1 and 5 for any other value.
                    if (autoshut == 1) {
                        handler.sendEmptyMessage(6)
                    } else {
                        handler.sendEmptyMessage(5)
                    }
                } else {
                    charList?.clear();

                }
            } else if ("4701" == type) {
                // A 4701 frame starts the 300 s test timer before the CRC check.
                timer6.start();
                timer2?.cancel();
                IOSLoad.cancelDialog()
                // Fixed layout: the CRC is chars 12 to 16 and covers the first 12 chars.
                var crc = data.substring(12, 16)
                var crcString = HexUtil.getCrcString(
                    data.substring(0, 12)
                )
                if (crc == crcString) {
                    timer5?.start()
                    // Switches to streaming mode. timer5, started above, posts 96 if no sample
                    // packet arrives within 2 s.
                    isReceive = true
                    charList?.clear()
                    handler.sendEmptyMessage(1)
                } else {
                    charList?.clear()
                }
            } else if ("4703" == type) {
                timer2?.cancel();
                charList?.clear()
                timer6.cancel()
                // A 4703 frame deletes a stored row 0 whose values are all zero with count 1
                // before the new result is saved.
                if (adapter?.mDatas?.size!! > 0 && adapter?.mDatas?.get(0)
                        ?.starttime?.toDouble() == 0.0 && adapter?.mDatas?.get(
                        0
                    )?.batterymax?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batterymin?.toDouble() == 0.0 && adapter?.mDatas?.get(0)
                        ?.batteryinterval?.toDouble() == 0.0 &&
                    adapter?.mDatas?.get(0)?.batterycount?.toDouble() == 1.0
                ) {
                    mStartTestViewViewDeleteModel!!.delete(
                        adapter?.mDatas?.get(
                            0
                        )
                    )
                }
                // The CRC is the four chars before the last four, and it covers everything before
                // it.
                var crc = data.substring(data.length - 8, data.length - 4)
                var crcString = HexUtil.getCrcString(
                    data.substring(0, data.length - 8)
                )
                if (crc == crcString) {
                    var maxVoltage1 =
                        getDaduan(
                            data.substring(12, 16)
                        ).toFloat() / 100.0f
                    // This local maxVoltage shadows the companion field, so the streaming limit is
                    // not changed here. For example, a raw 1250 becomes 12.5.
                    var maxVoltage =
                        BigDecimal(maxVoltage1.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_DOWN
                        ).toFloat()
                    var minVoltage1 =
                        getDaduan(
                            data.substring(16, 20)
                        )
                            .toFloat() / 100.0f
                    var minVoltage =
                        BigDecimal(minVoltage1.toString()).setScale(
                            2,
                            BigDecimal.ROUND_HALF_DOWN
                        ).toFloat()
                    // Average, result, SOC and SOH are stored as decoded integers, without the
                    // /100 scaling used for the maximum and minimum.
                    var averageVoltage =
                        getDaduan(
                            data.substring(20, 24)
                        )
                    var result =
                        getDaduan(data.substring(24, 26));
                    var soc = getDaduan(
                        data.substring(
                            26,
                            30
                        )
                    )
                    var soh = getDaduan(
                        data.substring(30, 34)
                    )
                    var stringBuilder = StringBuilder()
                    // With no samples, the method returns before saving and before message 4 is
                    // posted.
                    if (valueList!!.size == 0) {
                        return
                    }
                    for (i in 0..valueList!!.size - 1) {
                        stringBuilder.append(valueList!![i])
                    }
                    // Removes the trailing separator, so 12.34|12.40| becomes 12.34|12.40.
                    var realValue =
                        stringBuilder.substring(
                            0, stringBuilder.length - 1
                        );//去除最后的分隔符
                    var time = CommonUtils.getCurrentTimeFormat()
                    var insertStarttestbean = StartTestBean(
                        0,
                        1000001,
                        time,
                        maxVoltage.toString(),
                        minVoltage.toString(), averageVoltage.toString(),
                        result.toString(),
                        soc.toString(), soh.toString(), realValue.toString()
                    )
                    // Saved with the current time. A bad CRC skips saving, but message 4 is still
                    // posted after 300 ms.
                    mStartTestViewViewDeleteModel!!.insert(
                        insertStarttestbean
                    )
                }
                handler.sendEmptyMessageDelayed(4, 300)
            } else if ("4203" == type && data.endsWith("0d0a")) {
                charList?.clear()
                // Result byte of a 4203 frame. 00 clears update1 and posts 40 after 1 s and then
                // 80. Any other value sets update1, which then stops notifySuccess and onTestClick
                // from posting 51, and posts 99.
                var result = data.substring(12, 14)
                if (result == "00") {
                    isupdate = false
                    handler.sendEmptyMessageDelayed(40, 1000)
                    DataStoreUtils.putSyncData(
                        "update1", false
                    )
                    flag = false
                    handler.sendEmptyMessage(80)
                } else {
                    isupdate = true
                    Log.i("data", "start224444")
                    DataStoreUtils.putSyncData(
                        "update1", true
                    )
                    flag = true
                    handler.sendEmptyMessage(99)
                }
            } else if ("4502" == type && data.endsWith("0d0a")) {
                charList?.clear()
            } else if (type == "4301" && data.endsWith("0d0a")) {
                // Ends the pending version query. Device name, IAP version and protocol version
                // are fixed 20-char fields at 12–32, 32–52 and 52–72, so a shorter frame makes
                // substring throw here, outside any try.
                chaXunFlag = false
                var protocolversion = data.substring(52, 72)
                var devicename = data.substring(12, 32)
                var iapversion = data.substring(32, 52)
                DataStoreUtils.putSyncData(
                    "devicename",
                    devicename
                )
                DataStoreUtils.putSyncData(
                    "iapversion",
                    iapversion
                )
                chaxunmap?.put("devname", devicename)
                if (protocolversion.isNotEmpty() && protocolversion!!.length > 0) {
                    // The protocol version goes to the handler as the message object of 81; the
                    // device name is also kept in chaxunmap under devname.
                    var msg = Message()
                    msg.what = 81
                    msg.obj = protocolversion
                    handler.sendMessage(msg)
                }
            }
        }
    }

    //读写回调
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {

    }

    override fun writeFail() {

    }

    /**
     * Turns a hex string into an Int. The bytes from string2Bytes are combined by getLong with
     * true, and the Long is written back as hex and parsed again in base 16. The value must fit in
     * a non-negative Int, or parseInt throws.
     */
    fun getDaduan(value: String): Int {
        return Integer
            .parseInt(
                java.lang.Long
                    .toHexString(
                        DaXiaoDuanConvertUtils.getLong(
                            DaXiaoDuanConvertUtils.string2Bytes(
                                value
                            ), true
                        )
                    ), 16
            )
    }

    //超时倒计时，结束后通知handler(97)
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Must be assigned before start, because onFinish reads it. onCreate assigns it at
         * construction, and onTestClick assigns it again.
         */
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Posts 97 a further 100 ms after the ten-second span ends.
            handler.sendEmptyMessageDelayed(97, 100)
        }

    }
}
