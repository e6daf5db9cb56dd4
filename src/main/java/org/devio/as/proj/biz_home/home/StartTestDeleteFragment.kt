/*
 * Runs a start test on a connected Bluetooth battery tester and keeps a paged list of the saved
 * results. When a device arrives on the "bleconnetseivce" bus channel, openBleNotify requests
 * notifications, and notifySuccess marks them active. A tap on the test button then arms the
 * timers and posts numbered messages to StartTestDeleteFragmentHandler. onCharacteristicChanged
 * works in two modes switched by isReceive: it either assembles command frames in charList or
 * parses voltage samples into valueList. A valid 4703 summary frame turns the buffered samples
 * into a StartTestBean stored through the view model. Stored rows come back through
 * getAllStartBean and are paginated ten at a time by initshouyeData and onLoadMore. Most
 * cross-call state lives in companion flags, so it is shared by every instance of this fragment.
 */
package org.devio.`as`.proj.biz_home.home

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
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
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

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.StartRecyclerViewAdapter
import com.telbenex.batteryonline.bean.StartTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.ble.ScanActivity
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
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
import com.rmondjone.xrecyclerview.ArrowRefreshHeader
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * 启动测试页面
 */
class StartTestDeleteFragment : HiBaseFragment(), WriteandNotifyCallBack, XRecyclerView.LoadingListener,
    OnButtonClickListener<StartTestBean> {
    /**
     * Created with an empty data set in startRun and styled in initChart. No entries are added to
     * it in this class.
     */
    var chart: LineChart? = null
    /**
     * Within this class it is only assigned: 0 when the fragment is shown again, and 7 wherever
     * timer4 is cancelled or a row is deleted while timer4 exists.
     */
    var count = 0
    var nav_bar: HiNavigationBar? = null
    var recyclerView: XRecyclerView? = null
    var adapter: StartRecyclerViewAdapter? = null
    var linearmanager: LinearLayoutManager? = null
    /**
     * Hex strings of the notification packets received outside sampling mode. They are joined and
     * parsed as one frame once a terminator is seen, and cleared after each recognised command or
     * CRC mismatch. Copy-on-write lists give iterators a snapshot, so a later add does not disturb
     * an ongoing join.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    /**
     * Parsed voltage samples as strings such as "12.5|", in arrival order. They are joined into
     * the stored voltage string when the 4703 summary arrives. The list is cleared on a new
     * device, on each test start and on any parse exception.
     */
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Holds at most one pending one-byte hex string, for when a sample's two bytes arrive in
     * separate packets.
     */
    var tempList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    /**
     * Tap timestamps for the double-tap detector on the navigation bar. The array is created
     * lazily and reset to null after a successful double tap.
     */
    var mHits: LongArray? = null
    /**
     * Set from the "bleconnetseivce" bus. While it is null, CheckBleConntect takes the scan path
     * instead of starting a test, and openBleNotify does nothing.
     */
    var deviceParams: BleConnetDeviceParams? = null
    var nar_title: String? = null
    /**
     * Assigned in onViewCreated before initView and initData. Both, and every delete or insert
     * here, need it to be initialised first.
     */
    lateinit var mStartTestViewViewDeleteModel: StartTestDeleteViewModel
    /**
     * When true, the next initshouyeData call scrolls the list to the top. That call then always
     * resets it to false.
     */
    var isrefresh = false
    /**
     * This class only reads and cancels it, and each time it is non-null count is also set to 7.
     */
    var timer4: Timer? = null
    var dialog: ChargeDialog? = null
    private var emptyView: ConstraintLayout? = null
    /**
     * One-based number of the last page copied into currentdatalist. initshouyeData resets it to 1
     * and onLoadMore increments it.
     */
    var page = 1
    var change = false
    var chaxunmap: HashMap<String, String>? = null

    /**
     * 总页数
     */
    var totolpage = 1

    /**
     * 分页数
     */
    var fenyeshu = 10
    /**
     * Full copy of totalList, rebuilt on every emission. currentdatalist takes its pages from
     * here.
     */
    private var datalist = ArrayList<StartTestBean>()
    /**
     * Shared dialog singletons. onHiddenChanged dismisses both; dismisscurrentdialog dismisses
     * only the first.
     */
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()
    /**
     * Set only when the view model emits a non-empty list. initshouyeData reads it, so it must not
     * run before the first such emission.
     */
    lateinit var totalList: List<StartTestBean>
    /**
     * The value "Init" is set only on the thread that constructs the fragment. Reads from any
     * other thread get that thread's own initial value.
     */
    val threadLocal = ThreadLocal<String>().apply { set("Init") }
    /**
     * Rows currently handed to the adapter: either the single placeholder row, or the pages loaded
     * so far.
     */
    lateinit var currentdatalist: ArrayList<StartTestBean>
    /**
     * 5 * 60 * 1000 = 300,000 ms with ignored ticks. It is started when a 4701 acknowledgement
     * arrives and cancelled on a 4703 summary or a device change. If it runs out, message 70 is
     * posted.
     */
    private var timer6: CountDownTimer = object : CountDownTimer(5 * 60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            handler.sendEmptyMessage(70)
        }
    }

    /**
     * These fields are static, so they outlive the fragment's view and are shared by every
     * instance. Other code reaching them would see the same values.
     */
    companion object {
        /**
         * Set when a new device connects. onTestClick reads it to delay the start message by 800
         * ms instead of 100 ms, then clears it.
         */
        var chaXunFlag = false
        /**
         * Reset to "0000" when the fragment is shown and set to "0204" on each test start.
         */
        var messageData = "0000"

        /**
         * 发送数据标志位
         */
        var clickTest = false

        /** 默认最大电压  */
        var maxVoltage = 3000

        // 是否打开通知成功
        var isNotifyBleChange = false

        // 是否接收到启动数据 标志位
        var isReceive = false
        /**
         * Tracks visibility: true after onViewCreated or when the fragment is unhidden, false when
         * hidden. Notifications are only re-requested while it is true.
         */
        var isshow = false
        /**
         * Set true on device change, on hide or show, and on test start; it is not read in this
         * class.
         */
        var firstEnter = false
        /**
         * Two-second idle timer restarted for every sample packet. It finishes, posting message
         * 96, two seconds after the last packet.
         */
        var timer5: MyCounter5? = null
        /**
         * Ten-second watchdog started on a test tap and cancelled by 4204, 4701 and 4703 frames
         * and by sample packets. If nothing cancels it, it posts message 97.
         */
        var timer2: MyCounter2? = null
        /**
         * Raised by "connectnotify" events, by notifySuccess and by a 4203 frame needing an
         * update. The "dialogshow" observer consumes it so message 99 is sent once per raise.
         */
        var flag = false

        /** 是否请求版本升级   */
        var requestVersionFlag = true

    }

    /**
     * Every numbered message sent from this class is handled by StartTestDeleteFragmentHandler,
     * which is given this fragment.
     */
    private val handler: Handler =
        StartTestDeleteFragmentHandler(this)

    /**
     * The handler property must be set before the timer finishes, otherwise the lateinit access
     * throws; onViewCreated sets it right after construction. On finish it posts 8 + 89 = 97 after
     * 100 ms.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(8 + 89, 100);
        }
    }

    /**
     * Same pattern as MyCounter2, but on finish it posts 8 + 88 = 96 after 100 ms.
     */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            handler.sendEmptyMessageDelayed(8 + 88, 100);
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_start_test2
    }

    /**
     * Order matters: currentdatalist is allocated before initData's observer can use it, and the
     * view model and timers exist before initView and initData run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList()
        isshow = true
        flag = false
        // A new device, or null on disconnect, restarts the flow. Sampling state is cleared and
        // the idle timers are stopped, so no half-received test carries over to the new
        // connection.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(viewLifecycleOwner) { obj: BleConnetDeviceParams? ->
                deviceParams = obj
                isReceive = false
                firstEnter = true
                requestVersionFlag = true
                tempList?.clear()
                valueList?.clear()
                timer6.cancel()
                timer5?.cancel()
                // With a device, notifications are requested only while visible. chaXunFlag marks
                // a fresh connection, and 16 + 82 = 98 is posted after 100 ms.
                if (obj != null) {
                    if (isshow)
                        openBleNotify(true)
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(16 + 82,
                        100)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            }
        // All four known values raise flag. Values "2" and "3" also clear isNotifyBleChange, so
        // the next openBleNotify call asks for notifications again. Any other value is ignored.
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java)
            .observe(viewLifecycleOwner) { obj: String? ->
                if ("1" == obj) {
                    flag = true
                } else if ("2" == obj) {
                    flag = true
                    isNotifyBleChange = false
                } else if ("3" == obj) {
                    flag = true
                    isNotifyBleChange = false
                } else if ("4" == obj) {
                    flag = true
                }
            }
        // Values "2" and "4" close the loading dialog and allow a new test tap; "2" also drops a
        // pending flag. Values "1" and "3" do nothing.
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java)
            .observe(viewLifecycleOwner) { obj: String? ->
                if ("1" == obj) {
                } else if ("2" == obj) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                    flag = false
                } else if ("3" == obj) {
                } else if ("4" == obj) {
                    IOSLoad.cancelDialog()
                    clickTest = false
                }
            }
        // Only "4" acts, and only while flag is raised. It posts 1 + 98 = 99 and lowers flag, so
        // repeated "4" posts send one message. A 4203 frame that needs an update posts "4" here.
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
            .observe(viewLifecycleOwner) { obj: String? ->
                Log.i("data", "00000$obj")
                if ("4" == obj) {
                    if (flag) {
                        handler.sendEmptyMessage(1 + 98)
                        flag = false
                    }
                }
            }
        mStartTestViewViewDeleteModel = ViewModelProvider(this)[StartTestDeleteViewModel::class.java]
        // 10 * 1000 = 10,000 ms and 2 * 1000 = 2,000 ms, both ticking once per second. Each timer
        // gets the handler at once because its onFinish needs it.
        timer2 = MyCounter2(10 * 1000.toLong(), 1000)
        timer2!!.handler = handler
        timer5 = MyCounter5(2 * 1000.toLong(), 1000)
        timer5!!.handler = handler
        initView(view)
        initData()
    }


    /**
     * Both directions reset the per-test flags, so no test in progress survives a hide or show.
     * Hiding only clears isNotifyBleChange; it does not touch the device. That lets the unhide
     * path's openBleNotify request notifications again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //此处为默认选择metoche
        if (adapter!!.mDatas!!.size > 1 && adapter!!.mDatas!![0].starttime
                ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batterymax
                ?.toDouble() == 0.0 && adapter!!.mDatas!![0].startstatus?.toFloat() == -1f && adapter!!.mDatas!![0].batteryvalue?.length!! > 0
        ) {
            // This drops a leading placeholder-like row from the adapter's list only. Nothing is
            // deleted through the view model, and it happens only when there is at least one other
            // row.
            adapter!!.mDatas!!.removeAt(0)
        }
        adapter?.notifyDataSetChanged()
        chaXunFlag = false
        clickTest = false
        isReceive = false
        firstEnter = true
        if (hidden) {
            isshow = false
            if (deviceParams != null && isNotifyBleChange) {
                isNotifyBleChange = false
                isshow = false
                count = 7
                manager?.dismiss()
                manager2?.dismiss()
                if (dialog != null) {
                    if (dialog!!.isShowing()) dialog?.dismiss()
                }
            }
        } else {
            // Showing the fragment re-requests notifications first. Then count goes to 0, unless
            // timer4 exists, in which case it is set straight to 7 and timer4 is cancelled.
            openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
        }
    }

    /**
     * Pull-to-refresh is switched off and its header hidden, so only load-more paging (onLoadMore)
     * is active. Change animations are disabled so notifyDataSetChanged does not cross-fade every
     * item.
     */
    private fun initView(view: View) {
        nav_bar = view.findViewById(R.id.nav_bar)
        chart = view.findViewById(R.id.lineChart)
        startRun()
        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView!!.setLayoutManager(linearmanager)
        emptyView = view.findViewById<View>(R.id.menu_item) as ConstraintLayout?
        adapter = StartRecyclerViewAdapter(activity, this)
        recyclerView!!.setPullRefreshEnabled(false)
        val mRefreshHeader: ArrowRefreshHeader? = recyclerView!!.getmRefreshHeader()
        mRefreshHeader?.setVisibility(View.GONE)
        recyclerView!!.setLoadingMoreProgressStyle(22)
        recyclerView!!.setLoadingListener(this)
        val animation: SimpleItemAnimator? =
            recyclerView!!.getItemAnimator() as SimpleItemAnimator?
        animation?.supportsChangeAnimations = false
        recyclerView!!.setAdapter(adapter)
        // Swipe gestures on the list are given to the adapter, which handles row swipes.
        val weSwipe = WeSwipe.attach(recyclerView!!)
        adapter?.setWeSwipe(weSwipe)
        // The test button's click runs the same path as the adapter's onTestClick callback.
        getView()!!.findViewById<Button>(R.id.btn_start_test).setOnClickListener {
            onTestClick()
        }
    }

    /**
     * The hasObservers check stops a second initData call from attaching a duplicate observer to
     * the same LiveData.
     */
    fun initData() {
        if (!mStartTestViewViewDeleteModel.getAllStartBean().hasObservers()) {
            currentdatalist.clear()
            mStartTestViewViewDeleteModel.getAllStartBean()
                .observe(viewLifecycleOwner, object : Observer<List<StartTestBean>> {
                    override fun onChanged(startTestBean: List<StartTestBean>) {
                        // An empty store shows one in-memory placeholder row instead of the empty
                        // view. totalList stays unset, and nothing is inserted.
                        if (startTestBean.size == 0) {
                            currentdatalist.clear()
                            val startTestBean1 = StartTestBean(
                                0,
                                1000001,
                                "",
                                0.toString(),
                                0.toString(),
                                0.toString(),
                                (-1).toString(),
                                0.toString(),
                                1.toString(),
                                0.toString()
                            )
                            currentdatalist.add(startTestBean1)
                            adapter!!.notifyDataSetChanged(currentdatalist as List<StartTestBean>?)
                        } else {
                            // A non-empty list replaces totalList and re-paginates from page 1, so
                            // any pages loaded before are dropped.
                            totalList = startTestBean
                            initshouyeData()
                        }
                    }
                })
        }
        // 双击标题栏时回到列表顶部
        nav_bar!!.setOnClickListener {
            // Keeps the last two tap times, shifted left on each tap. Example: taps at 5,000 and
            // 5,600 ms leave [5000, 5600], and 5,600 − 5,000 = 600 ≤ 1,000 counts as a double tap.
            if (mHits == null) {
                mHits = LongArray(2)
            }
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                val items = adapter?.mDatas!!.size
                if (items > 0) CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
            }
        }

        chaxunmap = HashMap()
    }

    fun getTimer6(): CountDownTimer {
        return timer6
    }

    fun setTimer6(timer6: CountDownTimer) {
        this.timer6 = timer6
    }

    /**
     * Rebuilds datalist from totalList, then copies only the first page into currentdatalist. The
     * empty view is shown only when there are no rows.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        val copydatalist: MutableList<StartTestBean> = ArrayList()
        datalist = ArrayList()
        page = 1
        // The range 0 until (size − 1) + 1 covers every index, so copydatalist ends up as a full
        // copy in order.
        for (i in 0 until (totalList.size - 1) + 1) {
            copydatalist.add(totalList[i])
        }
        copydatalist.forEach {
            datalist.add(it)
        }
        recyclerView?.setNoMore(false)
        // Ceiling division. For 23 rows: 23 / 10 = 2, and the remainder 3 adds one more page,
        // giving 3.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage += 1
        }
        // With page 1 both loops start at index 0. For 23 rows, 10 < 23, so indices 0–9 are shown.
        // For 7 rows the else branch shows 0–6 and marks the list as having no more pages.
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1) until (page * fenyeshu - 1) + 1) {
                currentdatalist.add(
                    datalist[i]
                )
            }
        } else {
            for (i in (page - 1) until (datalist.size - 1) + 1) {
                currentdatalist.add(
                    datalist[i]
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
        adapter!!.notifyDataSetChanged(currentdatalist as List<StartTestBean>?)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    /**
     * Sets up a single empty, filled line data set labelled with the start-voltage string, without
     * circles but with value labels. Dragging is on and scaling is off; initChart then styles the
     * axes.
     */
    private fun startRun() {
        val entries: MutableList<Entry> = ArrayList<Entry>()
        val set1 = LineDataSet(
            entries,
            activity?.getString(R.string.start_voltage)
        )
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        val data = LineData(dataSets)
        data.setValueTextColor(Color.BLACK)
        chart!!.setData(data)
        set1.color = resources.getColor(R.color.holo_blue)
        set1.lineWidth = 1.2f
        set1.setDrawCircles(false)
        set1.fillDrawable = resources.getDrawable(R.drawable.line_gradient_bg_shape)
        set1.setDrawFilled(true)
        set1.valueTextColor = Color.BLACK
        set1.setDrawValues(true)
        chart!!.setDragEnabled(true)
        initChart()
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    /**
     * The stored title has the form "code/part/part". The code picks a battery-type string, and
     * the two parts are appended. For example, code "2" gives the AGM string followed by "/" and
     * the two stored parts. The navigation bar itself always shows the fixed start-test string.
     */
    override fun onResume() {
        var s1: String = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
        if (s1.contains("/")) {
            val hashMap = HashMap<String, String>()
            hashMap["5"] = getString(R.string.quick_dianchiselect_motuoche)
            hashMap["0"] = getString(R.string.quick_dianchiselect_putong)
            hashMap["3"] = getString(R.string.quick_dianchiselect_agmpb)
            hashMap["2"] = getString(R.string.quick_dianchiselect_agmjl)
            hashMap["1"] = getString(R.string.quick_dianchiselect_gel)
            val split = s1.split("/")
            nar_title = hashMap[split[0]] + "/" + split[1] + "/" + split[2]
        } else {
            nar_title = s1
        }
        if (nav_bar != null) {
            nav_bar!!.setTitle(getString(R.string.if_start_test))
        }
        // Notifications are only re-requested while the fragment is visible.
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * X axis at the bottom starting at 0 without grid lines. Left axis fixed to 0–18 and formatted
     * as volts by MyYValueFormatter. Right axis and legend hidden; a MyMarkerView shows tapped
     * values.
     */
    private fun initChart() {
        chart!!.getDescription().setEnabled(false)
        val xl: XAxis = chart!!.getXAxis()
        xl.textColor = Color.BLACK
        xl.axisMinimum = 0f
        xl.axisLineColor = resources.getColor(R.color.line_color)
        xl.axisLineWidth = 1.1f
        xl.setDrawGridLines(false)
        xl.gridColor = resources.getColor(R.color.grid_line_color)
        xl.position = XAxis.XAxisPosition.BOTTOM
        chart!!.getXAxis().setEnabled(true)
        chart!!.getLegend().setEnabled(false)
        val leftAxis: YAxis = chart!!.getAxisLeft()
        leftAxis.textColor = Color.BLACK
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = resources.getColor(R.color.grid_line_color)
        leftAxis.axisLineColor = resources.getColor(R.color.line_color)
        leftAxis.axisLineWidth = 1.1f
        leftAxis.axisMaximum = 18f
        leftAxis.axisMinimum = 0f
        leftAxis.valueFormatter = MyYValueFormatter()
        chart!!.getAxisRight().setEnabled(false)
        val mv = MyMarkerView(activity)
        mv.setChartView(chart) // For bounds control
        chart!!.setMarker(mv)
    }

    /**
     * Detaches observers registered for this owner on three bus channels before the normal
     * destroy.
     */
    override fun onDestroy() {
        LiveDataNoLifeCyleBus.get()
            .with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get()
            .with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get()
            .with("showtoast", String::class.java).removeObservers(this)
        super.onDestroy()
    }

    /**
     * Does nothing without a device or when notifications are already marked on. Otherwise it asks
     * SendDataUtils to change notification state, with this fragment as the
     * WriteandNotifyCallBack, so the result arrives in notifySuccess or notifyFailure.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(),
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(),
                flag, this
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /* 未连接设备时开始扫描并返回 true */
    @Throws(InterruptedException::class)
    fun CheckBleConntect(): Boolean {
        // Returns true when no device is connected. In that case it starts the scan path: it
        // checks Bluetooth and location, restarts StandTestDeleteFragment's 500 ms timer, stores
        // "isscaning" = true and shows a loader and toast. The caller must then stop.
        IOSLoad.cancelDialog();
        if (deviceParams == null) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            // The timer is created with a 500 ms total and 100 ms ticks. cancel followed by start
            // makes it run from the beginning.
            StandTestDeleteFragment.timer = StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            try {
                activity?.let { IOSLoad.Builder(it).show() }
                Toast.makeText(activity, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
            }
            return true
        } else if (!isNotifyBleChange) {
            openBleNotify(true)
            // After requesting notifications, the calling thread pauses 20 ms before the test
            // continues.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Prepares and starts one test. Sampling must not already be running, and a device must be
     * connected. Old buffers and placeholder rows are cleared first, the 10 s watchdog is armed,
     * and message 89 is posted to begin the exchange.
     */
    override fun onTestClick() {
        DataStoreUtils.getSyncData("tongyi", true)
        try {
            // While a test is still streaming samples, another tap is ignored.
            if (isReceive) {
                return
            }
            clickTest = true
            firstEnter = true
            tempList?.clear()
            valueList?.clear()
            if (CheckBleConntect()) {
                return
            }
            // A placeholder row is removed from the adapter only. A row with status −2 is deleted
            // from storage through the view model.
            if (adapter!!.mDatas!!.size > 1 && adapter!!.mDatas!![0].starttime
                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batterymax
                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].startstatus?.toFloat() == -1f && adapter!!.mDatas!![0].batteryvalue?.length!! > 0
            ) {
                adapter!!.mDatas!!.removeAt(0)
                adapter!!.notifyDataSetChanged()
            }
            if (adapter!!.mDatas!!.size > 0 && adapter!!.mDatas!![0].starttime
                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].startstatus?.toFloat() == -2f && adapter!!.mDatas!![0].batteryinterval
                    ?.toDouble() == 0.0
            ) {
                mStartTestViewViewDeleteModel.delete(adapter!!.mDatas!![0])
            }
            if (timer4 != null) {
                count = 7
                timer4?.cancel()
            }
            change = false
            val isUpdate: Boolean =
                DataStoreUtils.getSyncData("update1", false) as Boolean
            // Unless an update is flagged, 7 + 44 = 51 is posted after 10 ms.
            if (!isUpdate) {
                handler.sendEmptyMessageDelayed(7 + 44, 10)
            }
            messageData = "0204"
            if (dialog != null) {
                dialog!!.dismiss()
            }
            charList?.clear()
            // The watchdog starts here. Any 4204, 4701 or 4703 reply, or sample packet, cancels
            // it; otherwise message 97 follows 10 s later.
            timer2?.start()
            timer2?.handler = handler
            if (deviceParams != null) {
                try {
                    activity?.let { IOSLoad.Builder(it).show() }
                } catch (e: Exception) {
                }
                // 8 + 81 = 89 is delayed 800 ms right after a fresh connection and 100 ms
                // otherwise. chaXunFlag is then cleared, so only the first test after connecting
                // waits longer.
                if (chaXunFlag) {
                    handler.sendMessageDelayed(handler.obtainMessage().apply { what = 8 + 81 }, 800);
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage().apply { what = 8 + 81 }, 100);
                }
                chaXunFlag = false
            }
            clickTest = false
        } catch (e: Exception) {
            Log.e("data", "start test failed", e)
            clickTest = false
            IOSLoad.cancelDialog()
        }
    }

    /**
     * With Bluetooth on, it moves on to the location permission and GPS checks. Otherwise it stops
     * the scan timer and asks the user to enable Bluetooth with REQUEST_CODE_BLE.
     */
    private fun checkPermissions() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter.isEnabled) {
            openGpsPermissions()
        } else {
            StandTestDeleteFragment.timer?.cancel()
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            try {
                startActivityForResult(enableBtIntent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 开启gps
     */
    private fun openGpsPermissions() {
        // Each granted permission goes to onPermissionGranted. All denied ones are requested
        // together with REQUEST_CODE_PERMISSION_LOCATION.
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val deniedPermissions: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity!!, permission)
                == PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionGranted(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }
        if (!deniedPermissions.isEmpty()) {
            val temp = deniedPermissions.toTypedArray()
            ActivityCompat.requestPermissions(
                activity!!,
                temp,
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    /**
     * 检查gps是否打开
     *
     * @return true    gps已打开
     * false    未打开
     */
    fun checkGPSIsOpen(): Boolean {
        // Returns false when the location service cannot be obtained; otherwise it returns whether
        // the GPS provider is enabled.
        var isOpen = false
        val locationManager: LocationManager? =
            activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) {
            isOpen = false
        } else {
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return isOpen
    }

    private fun onPermissionGranted(permission: String) {
        when (permission) {
            // With GPS off, a non-cancelable dialog offers the location settings screen. With GPS
            // on, the scan timer is restarted from the beginning.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (!checkGPSIsOpen()) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(
                        R.string.cancel
                    ) { dialog, which ->
                    }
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
            } else {
                if (StandTestDeleteFragment.timer != null) {
                    StandTestDeleteFragment.timer!!.cancel()
                    StandTestDeleteFragment.timer!!.start()
                }
            }
        }
    }

    override fun onTestClickWave(view: View) {
    }

    /**
     * Captures the tapped view as a bitmap and routes to the share screen with the PNG bytes, the
     * current bar title and the row. PNG is lossless, so the quality value 100 has no effect on
     * the output.
     */
    override fun onShareClick(view: View?, t: StartTestBean?) {
        if (recyclerView != null) {
            activity?.let {
                ScreenShotTools.getInstance().takeCapture(it, view!!,
                    object : IScreenShotCallBack {
                        override fun onResult(screenBitmap: ScreenBitmap?) {
                            if (screenBitmap != null) {
                                val baos = ByteArrayOutputStream()
                                screenBitmap.getBitmap()
                                    ?.compress(Bitmap.CompressFormat.PNG, 100, baos)
                                val bs = baos.toByteArray()
                                ARouter.getInstance().build("/telbenex/share")
                                    .withByteArray("sharebitmap", bs)
                                    .withString(
                                        "navtitile",
                                        nav_bar?.title?.getText()
                                            .toString()
                                    )
                                    .withSerializable("starttestbean", t)
                                    .navigation()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Deletion goes through the view model. Any refreshed list that reaches the getAllStartBean
     * observer is re-paginated from page 1.
     */
    override fun OnDelete(t: StartTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mStartTestViewViewDeleteModel.delete(t)
    }

    /**
     * Shows the absolute value with one decimal and a "V" suffix. For example −12.34 gives
     * "12.3V", and 1234.5 gives "1,234.5V" in an English locale.
     */
    class MyYValueFormatter : ValueFormatter() {
        private val mFormat: DecimalFormat
        override fun getFormattedValue(value: Float): String {
            return mFormat.format(Math.abs(value)) + "V"
        }

        init {
            mFormat = DecimalFormat("###,###,###,##0.0")
        }
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /**
     * Called once notifications are on. It marks them active, raises flag, and, if no update is
     * flagged and a device exists, posts 7 + 44 = 51 after 10 ms.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        flag = true
        val isUpdate: Boolean =
            DataStoreUtils.getSyncData("update1", false) as Boolean
        DataStoreUtils.getSyncData("pipei", false) as Boolean
        if (!isUpdate && deviceParams != null) {
            handler.sendEmptyMessageDelayed(7 + 44, 10)
        }
        Log.i("data", "succcess3====")
    }

    override fun notifyFailure() {
    }

    /**
     * Each packet is converted to lowercase hex, two characters per byte. In sampling mode
     * (isReceive) packets are voltage samples; otherwise they are pieces of a command frame.
     */
    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        Log.i("data", "connectStr=" + HexUtil.formatHexString(data, false))
        // Every sample packet stops the 10 s watchdog and restarts the 2 s idle timer.
        if (isReceive) {
            try {
                timer2?.cancel();
                timer5?.cancel();
                timer5?.start()
                // A one-byte packet is half a sample. The first is kept in tempList, and the next
                // one is appended to it to form four hex digits.
                if (HexUtil.formatHexString(data, false).length == 2) {
                    if (tempList?.size == 0) {
                        tempList?.add(HexUtil.formatHexString(data, false))
                    } else {
                        val s1 = tempList?.get(0) + HexUtil.formatHexString(data, false)
                        tempList?.clear()
                        // Samples whose raw value exceeds maxVoltage are dropped by returning, so
                        // no message 7 is sent for them.
                        if (getDaduan(s1) > maxVoltage) {
                            return
                        }
                        // The raw value is divided by 100 and rounded to two decimals. For
                        // example, a raw 1250 becomes 12.5 and is stored as "12.5|".
                        val touchVoltage =
                            BigDecimal((getDaduan(s1) / 100f).toString() + "").setScale(
                                2,
                                BigDecimal.ROUND_HALF_DOWN
                            ).toFloat()
                        valueList?.add(touchVoltage.toString() + "|")
                        handler.sendEmptyMessage(7)
                    }
                } else if (HexUtil.formatHexString(data, false).length == 4) {
                    tempList?.clear()
                    val s1: String = HexUtil.formatHexString(data, false)
                    if (getDaduan(s1) > maxVoltage) {
                        return
                    }
                    val touchVoltage = BigDecimal(
                        (getDaduan(s1) / 100f).toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                        .toFloat()
                    valueList?.add(touchVoltage.toString() + "|")
                    handler.sendEmptyMessage(7)
                } else if (HexUtil.formatHexString(data, false).length == 6) {
                    // A three-byte packet only yields two samples when tempList holds one entry:
                    // its first byte completes the pending half and its last two bytes form a
                    // second sample. In any other case the pending half is discarded and the
                    // packet is ignored.
                    if (tempList?.size == 1) {
                        val s1 = tempList?.get(0) + HexUtil.formatHexString(data, false)
                            .substring(0, 2)
                        val s2 = HexUtil.formatHexString(data, false).substring(2, 6)
                        tempList?.clear()
                        if (getDaduan(s1) <= maxVoltage) {
                            val touchVoltage = BigDecimal(
                                (getDaduan(s1) / 100f).toString()
                            ).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                .toFloat()
                            valueList?.add(touchVoltage.toString() + "|")
                        }
                        if (getDaduan(s2) <= maxVoltage) {
                            val touchVoltage = BigDecimal(
                                (getDaduan(s2) / 100f).toString()
                            ).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                                .toFloat()
                            valueList?.add(touchVoltage.toString() + "|")
                        }
                        if (getDaduan(s1) > maxVoltage && getDaduan(s2) > maxVoltage) {
                            return
                        }
                        handler.sendEmptyMessage(7)
                    } else {
                        tempList?.clear()
                    }
                } else if (HexUtil.formatHexString(data, false).length == 8) {
                    tempList?.clear()
                    val s1 = HexUtil.formatHexString(data, false).substring(0, 4)
                    if (getDaduan(s1) > maxVoltage) {
                        return
                    }
                    val touchVoltage = BigDecimal(
                        (getDaduan(s1) / 100f).toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                        .toFloat()
                    valueList?.add(touchVoltage.toString() + "|")
                    val s2 = HexUtil.formatHexString(data, false).substring(4, 8)
                    if (getDaduan(s2) > maxVoltage) {
                        return
                    }
                    val touchVoltage1 = BigDecimal(
                        (getDaduan(s2) / 100f).toString()
                    ).setScale(2, BigDecimal.ROUND_HALF_DOWN)
                        .toFloat()
                    valueList?.add(touchVoltage1.toString() + "|")
                    handler.sendEmptyMessage(7)
                } else {
                    // Any other length that is a multiple of four hex digits is split into
                    // two-byte samples. For example, 12 hex digits give three samples, and message
                    // 7 is sent after the last one. Other lengths are ignored.
                    val sjzLength = HexUtil.formatHexString(data, false)
                    val length = sjzLength.length
                    if (length % 4 == 0) {
                        val arrayNumber = length / 4
                        var position = 0
                        for (i in 0 until arrayNumber) {
                            val s1: String = HexUtil.formatHexString(data, false)
                                .substring(position, position + 4);
                            position += 4;
                            // A packet containing "2424" or "0d0a" anywhere is treated as not
                            // being sample data, and all of its groups are skipped.
                            if (sjzLength.contains("2424") || sjzLength.contains("0d0a")) {
                            } else {
                                if (getDaduan(s1) > maxVoltage) {
                                    return
                                }
                                val touchVoltage = BigDecimal(
                                    (getDaduan(s1) / 100f).toString()
                                ).setScale(
                                    2,
                                    BigDecimal.ROUND_HALF_DOWN
                                ).toFloat()
                                valueList?.add(touchVoltage.toString() + "|");
                                if (i == arrayNumber - 1) {
                                    handler.sendEmptyMessage(7)
                                }
                            }
                        }
                    }
                    tempList?.clear()
                }

            } catch (e: Exception) {
                valueList?.clear()
            }
        } else {
            DataStoreUtils.putSyncData("pipei", true)
            StandTestDeleteFragment.timer5?.cancel()
            StandTestDeleteFragment.mConnectFailName = arrayOfNulls<String>(300)
            charList?.add(HexUtil.formatHexString(data, false))
            if ((charList?.size ?: 0) > 0) {
                val connectStr: String? = ArrayToStringUtils.getCharlistString(charList)
                Log.i("data", "connectStr=$connectStr")
                if (!connectStr.isNullOrEmpty()) {
                    // A frame is complete when it has at least 16 hex digits and ends with "0d0a",
                    // or has "0d0a" followed by exactly four more digits. Until then the chunks
                    // keep accumulating in charList.
                    if (connectStr.length >= 16 && (connectStr.endsWith("0d0a") || connectStr.substring(
                            0, connectStr.length - 4
                        ).endsWith("0d0a"))
                    ) {
                        // The command type is hex digits 8–11, which are the frame's fifth and
                        // sixth bytes.
                        val cmdtype =
                            connectStr.substring(8, 12)
                        //获取命令类型
                        if ("4702" == cmdtype) {
                            charList?.clear()
                            handler.sendEmptyMessage(1 + 1)
                        } else if ("4204" == cmdtype) {
                            timer2?.cancel()
                            IOSLoad.cancelDialog()
                            charList?.clear()
                            val maxdata =
                                connectStr.substring(14, 18) //取最大电压
                            val sjzLength =
                                connectStr.substring(22, 24)
                            val realLength = getDaduan(sjzLength)
                            val length =
                                connectStr.substring(4, 8)
                            // The length field counts bytes; doubling gives hex digits, less 8.
                            // For example, a length of 20 gives 32: the CRC is digits 32–35,
                            // checked against the CRC of digits 0–31.
                            val length2 =
                                getDaduan(length) * 2 - 8
                            val clientCrc =
                                connectStr.substring(length2, length2 + 4)
                            val cs =
                                connectStr.substring(0, length2)
                            val serviceCrc = HexUtil.getCrcString(cs)
                            if (clientCrc == serviceCrc) {
                                //校验成功
                                maxVoltage =
                                    getDaduan(maxdata)
                                // A reported maximum of 0 falls back to the default 3000, which is
                                // 30.00 V after division by 100.
                                if (maxVoltage == 0) {
                                    maxVoltage = 3000
                                }
                                if (realLength == 1) {
                                    handler.sendEmptyMessage(6)
                                } else {
                                    handler.sendEmptyMessage(5)
                                }
                            } else {
                                charList?.clear()
                            }
                        } else if ("4701" == cmdtype) {
                            timer6.start()
                            timer2?.cancel()
                            IOSLoad.cancelDialog()
                            val length = connectStr.substring(12, 16)
                            val cs =
                                connectStr.substring(0, 12)
                            val serviceCrc = HexUtil.getCrcString(cs)
                            if (length == serviceCrc) { //校验成功
                                timer5?.start()
                                isReceive = true
                                charList?.clear()
                                handler.sendEmptyMessage(1)
                            } else {
                                charList?.clear()
                            }
                        } else if ("4703" == cmdtype) {
                            timer2?.cancel()
                            charList?.clear()
                            timer6.cancel()
                            if (adapter!!.mDatas!!.size > 0 && adapter!!.mDatas!![0].starttime
                                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batterymax
                                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batterymin
                                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batteryinterval
                                    ?.toDouble() == 0.0 && adapter!!.mDatas!![0].batterycount
                                    ?.toDouble() == 1.0
                            ) {
                                mStartTestViewViewDeleteModel.delete(adapter!!.mDatas!![0])
                            }
                            // The CRC is the four digits just before the final four, checked
                            // against everything before it.
                            val clientCrc =
                                connectStr.substring(connectStr.length - 8, connectStr.length - 4)
                            val cs = connectStr.substring(0, connectStr.length - 8)
                            val serviceCrc = HexUtil.getCrcString(cs)
                            if (clientCrc == serviceCrc) { //校验成功
                                // Digits 12–15 and 16–19 are divided by 100 and rounded to two
                                // decimals. Digits 20–23, 24–25, 26–29 and 30–33 are used as whole
                                // numbers.
                                val dcxlrle =
                                    connectStr.substring(12, 16)
                                val dcxlrleValue =
                                    (getDaduan(dcxlrle) / 100f).toString()
                                val dcxlrleFloat =
                                    BigDecimal(dcxlrleValue.toString() + "").setScale(
                                        2,
                                        BigDecimal.ROUND_HALF_DOWN
                                    ).toFloat()
                                val dcychte =
                                    connectStr.substring(16, 20)
                                val dcychteValue =
                                    (getDaduan(dcychte) / 100f).toString()
                                val dcychteFloat =
                                    BigDecimal(dcychteValue.toString() + "").setScale(
                                        2,
                                        BigDecimal.ROUND_HALF_DOWN
                                    ).toFloat()
                                val dcbcb =
                                    connectStr.substring(20, 24)
                                val dcbcbValue =
                                    getDaduan(dcbcb)
                                val yqwd =
                                    connectStr.substring(24, 26)
                                val yqwdValue =
                                    getDaduan(yqwd)
                                val gdl =
                                    connectStr.substring(26, 30)
                                val gdlValue =
                                    getDaduan(gdl)
                                val rongliang =
                                    connectStr.substring(30, 34)
                                val rongliangValue =
                                    getDaduan(rongliang)
                                val builder = StringBuilder()
                                // With no samples collected, the method returns before inserting a
                                // row and before message 4 is posted.
                                if (valueList!!.size == 0) {
                                    return
                                }
                                valueList?.let {
                                    for (i in 0 until it.size) {
                                        builder.append(it[i])
                                    }
                                }
                                // The joined samples lose their final separator. For example,
                                // "12.5|" and "12.48|" become "12.5|12.48".
                                val allVoltage =
                                    builder.substring(0, builder.length - 1)
                                var starttestbean = StartTestBean(
                                    0,
                                    1000001,
                                    CommonUtils.getCurrentTimeFormat(),
                                    dcxlrleFloat.toString(),
                                    dcychteFloat.toString(),
                                    dcbcbValue.toString(),
                                    yqwdValue.toString(),
                                    gdlValue.toString(),
                                    rongliangValue.toString(),
                                    allVoltage.toString()
                                )
                                mStartTestViewViewDeleteModel.insert(starttestbean)
                            }
                            // Message 4 is posted after 300 ms whether or not the CRC matched, as
                            // long as samples existed.
                            handler.sendEmptyMessageDelayed(4, 300)
                        } else if ("4203" == cmdtype) {
                            if (connectStr.endsWith("0d0a")) {
                                charList?.clear()
                                val is_update =
                                    connectStr.substring(12, 14) //获取是否更新  00不需要更新
                                if ("00" == is_update) { /* 不需要更新 */
                                    handler.sendEmptyMessageDelayed(3 + 37, 1000)
                                    DataStoreUtils.putSyncData("update1", false)
                                    flag = false
                                    handler.sendEmptyMessage(10 * 8)
                                } else {
                                    DataStoreUtils.putSyncData("update1", true)
                                    flag = true
                                    LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                                        .postValue("4")
                                }
                            }
                        } else if ("4502" == cmdtype) {
                            if (connectStr.endsWith("0d0a")) {
                                charList?.clear()
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Appends the next page after 100 ms. For 23 rows, page 2 adds indices 10–19, and page 3 adds
     * 20–22 and marks the end. Once page exceeds totolpage, the call only marks the end.
     */
    override fun onLoadMore() {
        if (page > totolpage) {
            recyclerView?.setNoMore(true)
        } else {
            // The handler is bound to the calling thread's looper, so the page update runs on that
            // thread.
            Handler().postDelayed({
                page += 1
                if (page * fenyeshu < datalist.size) {
                    for (i in (page - 1) * fenyeshu until (page * fenyeshu - 1) + 1) {
                        currentdatalist.add(
                            datalist[i]
                        )
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist as List<StartTestBean>?)
                    recyclerView?.loadMoreComplete()
                } else {
                    for (i in (page - 1) * fenyeshu until (datalist.size - 1) + 1) {
                        currentdatalist.add(
                            datalist[i]
                        )
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist as List<StartTestBean>?)
                    recyclerView?.loadMoreComplete()
                    recyclerView?.setNoMore(true)
                }
            }, 100)
        }
    }

    override fun onRefresh() {

    }

    /**
     * Exposes the two-second timer, which posts message 3 when it finishes. The setter replaces it
     * for later callers.
     */
    fun getTimer3(): CountDownTimer {
        return timer3
    }

    fun setTimer3(timer3: CountDownTimer) {
        this.timer3 = timer3
    }

    private var timer3: CountDownTimer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            handler.sendEmptyMessage(3)
        }
    }

    fun getHandler(): Handler {
        return handler;
    }

    /**
     * Converts the hex digits to bytes and reads them as a long with
     * DaXiaoDuanConvertUtils.getLong(…, true). The result goes through its hex form and is parsed
     * back as an Int.
     */
    fun getDaduan(s1: String): Int {
        return java.lang.Long.toHexString(
            DaXiaoDuanConvertUtils.getLong(
                DaXiaoDuanConvertUtils.string2Bytes(s1),
                true
            )
        )
            .toInt(16)
    }

    /**
     * Strips dots and whitespace from the stored firmware name and keeps its first three digits;
     * for example "1.0.2" gives 102. The file name picks a target of 114, 103 or 100 by which of
     * three markers it contains, otherwise 100. It returns true only when the target is greater,
     * so 114 against 102 is true.
     */
    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        val mcvalue =
            (DataStoreUtils.getSyncData(
                SetingFragment.MCUNAME, mcanme2
            ) as String?)!!.trim { it <= ' ' }
                .replace(".", "").substring(0, 3)
        val mcValue = mcvalue.toInt()
        val udpateValue: Int =
            if (filename.uppercase(Locale.getDefault()).contains("BK100")) {
                "1.1.4".replace(".", "").toInt()
            } else if (filename
                    .uppercase(
                        Locale.getDefault()
                    ).contains("BK200")
            ) {
                "1.0.3".replace(".", "").toInt()
            } else if (filename
                    .uppercase(
                        Locale.getDefault()
                    ).contains("KW700")
            ) {
                "1.0.0".replace(".", "").toInt()
            } else {
                100
            }
        return udpateValue > mcValue
    }

    /**
     * Closes the charge dialog if it is showing, then the first dialog manager. The second manager
     * is left as it is.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        }
        manager?.dismiss()
    }

}
