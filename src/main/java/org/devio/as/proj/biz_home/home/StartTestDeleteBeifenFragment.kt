/*
 * Runs one battery test over Bluetooth LE and shows the stored results as a paged list with a
 * voltage chart. A connected device arrives through LiveDataNoLifeCyleBus, and the fragment then
 * turns on notifications with itself as the callback. Hex command strings go out through
 * SendDataUtils. Notified chunks build up in charList until a whole frame can be parsed in
 * onCharacteristicChanged. Parsed results are stored through StartTestDeleteViewModel, whose
 * allStartBean observer rebuilds the visible page. Numbered Handler messages link the BLE
 * callbacks back to toasts, dialogs and follow-up writes. The companion fields, some
 * StandTestDeleteFragment statics and DataStoreUtils keys hold state shared outside this instance.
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

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.ScreenBitmap
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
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
import com.rmondjone.xrecyclerview.XRecyclerView

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

class StartTestDeleteBeifenFragment() : HiBaseFragment(), WriteandNotifyCallBack,
    XRecyclerView.LoadingListener, OnButtonClickListener<StartTestBean> {
    /**
     * Timestamps of the last two title taps, created lazily and reset to null after a double tap
     * is recognised.
     */
    var mHits: LongArray? = null
    /**
     * When true, the next initshouyeData scrolls the list back to the top; initshouyeData then
     * sets it back to false.
     */
    var isrefresh: Boolean = false
    /**
     * Rows now handed to the adapter: the first page plus each page appended by onLoadMore.
     */
    private lateinit var currentdatalist: ArrayList<StartTestBean>
    var change: Boolean = false
    var nav_bar: HiNavigationBar? = null
    var nar_title: String? = null
    /**
     * Hex strings of the notified chunks in arrival order. Each chunk is appended until a parsed
     * branch clears the list, so frames with an unhandled code stay here and later chunks are
     * joined onto them.
     */
    var charList: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    var chart: LineChart? = null
    var dialog: ChargeDialog? = null
    var linearmanager: LinearLayoutManager? = null
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var manager2: GlobalDialogManager2? = GlobalDialogManager2.getInstance()
    /**
     * One-based number of the last page copied into currentdatalist; totolpage is the page count
     * computed in initshouyeData.
     */
    var page = 1
    var totolpage = 1
    var fenyeshu: Int = 10//每页显示条数
    var timer4: Timer? = null
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Full copy of totalList that paging slices from.
     */
    private var datalist = ArrayList<StartTestBean>()
    private var emptyView: ConstraintLayout? = null
    var recyclerView: XRecyclerView? = null
    var adapter: StartRecyclerViewAdapter? = null
    lateinit var totalList: List<StartTestBean>
    private var mStartTestViewViewDeleteModel: StartTestDeleteViewModel? = null

    companion object {
        /**
         * Hex command last written or queued. Each handler branch and onTestClick sets it just
         * before passing it to SendDataUtils.
         */
        var messageData = "0000"
        /**
         * True once notifySuccess has fired. While it is true openBleNotify does nothing; hiding
         * the fragment and the bus messages reset it so notify is requested again.
         */
        var isNotifyBleChange: Boolean = false
        /**
         * Ten-second reply timeout started by onTestClick; its finish leads to handler message 97.
         */
        var timer2: MyCounter2? = null
        /**
         * Whether this screen is in front. Both the device observer and onResume open notify only
         * while it is true.
         */
        var isshow: Boolean = false

        /**
         * Set for the duration of onTestClick and cleared by the showtoast bus or handler message
         * 2. Handler message 4 writes its follow-up command only while it is true.
         */
        var clickTest: Boolean = false

    }

    /**
     * The value is set in init, so it is visible only on the thread that built the fragment.
     */
    val threadLocal = ThreadLocal<String>()
    /**
     * Gate for handler message 98: that message writes "0105" only while count is 0. Hiding the
     * fragment, deleting a row and cancelling timer4 set it to 7.
     */
    var count: Int = 0

    init {
        threadLocal.set("Init")
    }

    /**
     * Central dispatcher for the numbered messages sent by the BLE callbacks and the timers. Every
     * branch touches views or Toasts, so the messages must arrive while the fragment is attached.
     */
    val handler = Handler(Handler.Callback {
        when (it.what) {
            // Sent by timer3 when it finishes; it clears the two StandTestDeleteFragment flags.
            3 -> {
                //用于各种flag置false
                StandTestDeleteFragment.flag3 = false
                StandTestDeleteFragment.flag5 = false
            }

            // Reached when a "4702" frame arrives. StandTestDeleteFragment.sdcount counts the
            // attempts, which allows one automatic retry: from 0 it becomes 1 and onTestClick runs
            // again; on the next "4702" it becomes 2, so the dialog closes and the counter resets
            // to 0.
            2 -> {
                count = 0
                DataStoreUtils.putSyncData("sd_count", -1)
                Toast.makeText(requireContext(), getString(R.string.charge_null_toast2), Toast.LENGTH_SHORT)
                    .show()
                IOSLoad.cancelDialog()
                messageData = "0300"
                val s = StandTestDeleteFragment.sdcount + 1
                StandTestDeleteFragment.sdcount = s
                if (s > 1) {
                    dialog?.dismiss()
                    StandTestDeleteFragment.sdcount = 0
                    clickTest = false
                } else {
                    onTestClick()
                }

            }
            // Sent after a "4701" frame whose CRC matches.
            1 -> {
                IOSLoad.cancelDialog()
                Toast.makeText(requireContext(), getString(R.string.pingchun_success), Toast.LENGTH_SHORT)
                    .show()
            }
            // Sent 300 ms after a "4703" frame. It writes "0202" through writeSendDatanew1 only if
            // clickTest is still true at that moment.
            4 -> {
                if (clickTest) {
                    messageData = "0202"
                    if (deviceParams != null) {
                        SendDataUtils.writeSendDatanew1(
                            deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                            deviceParams!!.getmWriteUUID(), messageData, ""
                        )
                    }
                }
            }
            // Sent 500 ms after a device arrives on the bus. It writes "0105" through
            // writeSendDataNew2, but only if count is still 0, so hiding the fragment in between
            // suppresses it.
            98 -> {
                if (count == 0) {
                    messageData = "0105"
                    if (deviceParams != null) {
                        SendDataUtils.writeSendDataNew2(
                            deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                            deviceParams!!.getmWriteUUID(), messageData, ""
                        )

                    }

                }
            }
            // Sent by MyCounter2 500 ms after its ten seconds run out without a reply that
            // cancelled it.
            97 -> {
                Toast.makeText(requireContext(), getString(R.string.nodata11), Toast.LENGTH_SHORT).show()
                IOSLoad.cancelDialog()
            }
            // Sent 1 s after a "4203" frame whose status byte is "00".
            40 -> {
                IOSLoad.cancelDialog()
            }
            50 -> {//升级提示
                IOSLoad.cancelDialog()
                val dialog = GlobalDialogManager.getInstance()
                dialog.showupdatedialog(requireActivity())

            }
            // Sent after a "4204" frame whose CRC matches and whose count field at characters
            // 22–24 is not 1. It answers with "0105".
            5 -> {
                IOSLoad.cancelDialog()
                messageData = "0105"
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew1(
                        deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(), messageData, ""
                    )

                }
            }
            // Same source as message 5, but used when that count field is exactly 1; it answers
            // with "0200".
            6 -> {
                IOSLoad.cancelDialog()
                messageData = "0200"
                if (deviceParams != null) {
                    SendDataUtils.writeSendDataNew1(
                        deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                        deviceParams!!.getmWriteUUID(), messageData, ""
                    )
                }
            }
        }
        // Returning false marks the message as not consumed, so Handler.handleMessage also runs; a
        // plain Handler does nothing there.
        return@Callback false
    })


    /**
     * Counts down 2 s with no per-tick work, then posts handler message 3.
     */
    var timer3: CountDownTimer = object : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            handler.sendEmptyMessage(3)
        }
    }

    /**
     * Order matters here. The bus observers are attached first, then the ViewModel and timer2 are
     * created, then initView builds the chart and list. initData runs last because it needs the
     * ViewModel, nav_bar and the adapter to exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentdatalist = ArrayList()
        isshow = true
        LiveDataNoLifeCyleBus.get().with(
            "bleconnetseivce",
            BleConnetDeviceParams::class.java
        )
            .observe(viewLifecycleOwner) {
                // A non-null value opens notify (when on screen) and schedules the "0105" write. A
                // null value marks the device as unpaired and clears the notify flag, so the next
                // device requests notify again.
                deviceParams = it
                if (it != null) {
                    if (isshow) {
                        Log.i("data", "startTestDelete")
                        openBleNotify(true)
                    }
                    handler.sendEmptyMessageDelayed(98, 500)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            }
        LiveDataNoLifeCyleBus.get().with(
            "connectnotify",
            String::class.java
        )
            .observe(viewLifecycleOwner, Observer {
                // Codes "2" and "3" both drop the notify flag so openBleNotify will ask again; "1"
                // is ignored.
                when (it) {
                    "1" -> {
                    }
                    "2" -> {
                        isNotifyBleChange = false
                    }
                    "3" -> {
                        isNotifyBleChange = false
                    }

                }
            })
        LiveDataNoLifeCyleBus.get().with(
            "showtoast",
            String::class.java
        )
            .observe(viewLifecycleOwner, Observer {
                // Codes "2" and "4" close the loading dialog and end the click state; "1" and "3"
                // are ignored.
                when (it) {
                    "1" -> {
                    }
                    "2" -> {
                        IOSLoad.cancelDialog()
                        clickTest = false
                    }
                    "3" -> {
                    }
                    "4" -> {
                        IOSLoad.cancelDialog()
                        clickTest = false
                    }
                }
            })

        mStartTestViewViewDeleteModel =
            ViewModelProvider(this).get(StartTestDeleteViewModel::class.java)
        // Ten seconds in total with one-second ticks. Its handler is assigned later, in
        // onTestClick.
        timer2 = MyCounter2(10000, 1000)
        initView(view)
        initData()
    }

    /**
     * Every visibility change cancels the click state. Hiding with notify open clears the notify
     * flag, sets count to 7 so a pending message 98 does nothing, and closes any open dialogs.
     * Showing again requests notify, re-enables message 98 and resets messageData; if timer4
     * exists it cancels it, which sets count back to 7.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        clickTest = false
        if (hidden) {//切换到其他页面
            if (deviceParams != null && isNotifyBleChange) {
                isNotifyBleChange = false
                isshow = false
                count = 7
                manager?.dismiss()
                manager2?.dismiss()
                if (dialog != null) {
                    if (dialog!!.isShowing) {
                        dialog?.dismiss()
                    }

                }
            }
        } else {
            openBleNotify(true)
            isshow = true
            count = 0
            messageData = "0000"
            if (timer4 != null) {
                count = 7
                timer4!!.cancel()
            }
        }
    }

    /**
     * startRun must follow the chart lookup because it dereferences chart with !!. WeSwipe.attach
     * needs the recycler view already found. The button is looked up through requireView(), which
     * works because this runs from onViewCreated.
     */
    private fun initView(view: View) {
        nav_bar = view.findViewById(R.id.nvbar)
        chart = view.findViewById(R.id.lineChart)
        startRun()


        recyclerView = view.findViewById<View>(R.id.charge_recycleview) as XRecyclerView
        linearmanager = LinearLayoutManager(activity)
        recyclerView?.layoutManager = linearmanager
        emptyView = view.findViewById(R.id.menu_item)
        adapter = StartRecyclerViewAdapter(activity, this)
        // The list only pages downward, so pull-to-refresh and its header are turned off and
        // onRefresh stays empty.
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)//底部加载动画
        recyclerView?.setLoadingListener(this@StartTestDeleteBeifenFragment)
        recyclerView?.adapter = adapter
        val weSwipe = WeSwipe.attach(recyclerView!!)
        adapter?.setWeSwipe(weSwipe)

        requireView().findViewById<Button>(R.id.btn_start_test).setOnClickListener {
            onTestClick()
        }

    }

    /**
     * The hasObservers check keeps a second call from registering another observer. An empty
     * result shows one placeholder row directly in the adapter. The 4703 branch later deletes a
     * first row whose starttime, batterymax, batterymin and batteryinterval parse to 0 and whose
     * batterycount parses to 1.
     */
    fun initData() {
        if (!mStartTestViewViewDeleteModel!!.allStartBean.hasObservers()) {
            currentdatalist.clear()
            mStartTestViewViewDeleteModel!!.allStartBean.observe(viewLifecycleOwner) {
                if (it.size == 0) {
                    currentdatalist.clear()
                    val inte = StartTestBean(
                        0,
                        1000001,
                        "",
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        0.toString(),
                        1.toString(),
                        0.toString()
                    )
                    currentdatalist.add(inte)

                    adapter!!.notifyDataSetChanged(currentdatalist)

                } else {
                    totalList = it
                    initshouyeData()
                }
            }
        }
        //标题双击回到顶部
        nav_bar!!.setOnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            //每次点击都要将之前的点击时间前移，然后将当前点击时间放入数组尾部。
            System.arraycopy(mHits!!, 1, mHits, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            val uptimeMillis = SystemClock.uptimeMillis()
            // Example: taps at uptime 5000 and 5600 leave mHits as [5000, 5600]. Since 5600 - 5000
            // ≤ 1000 the list scrolls to the top and the history resets. A first tap compares
            // against the initial 0, so it only counts once uptime is under a second.
            if (uptimeMillis - mHits!![0] <= 1000) {
                mHits = null
                //滚动到顶部
                if (adapter?.mDatas?.size!! > 0) {
                    CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
                }
            }
        }
    }

    /**
     * Rebuilds paging from page 1 whenever the stored list changes. Example: with 23 rows,
     * totolpage is 23 / 10 = 2 plus 1 for the remainder 3, giving 3. Since 1 × 10 < 23, indices
     * 0–9 are shown. With 7 rows, indices 0–6 are shown and "no more" is set at once.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        for (i in 0 until totalList.size) {
            datalist.add(totalList[i])
        }
        recyclerView?.setNoMore(false)
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) {
            totolpage += 1
        }
        if (page * fenyeshu < datalist.size) {
            for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                currentdatalist.add(datalist[i])
            }

        } else {
            for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                currentdatalist.add(datalist[i])
            }
            recyclerView?.setNoMore(true)
        }

        // With no rows, the empty layout replaces the list; otherwise the list is shown.
        if (datalist.size == 0) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
        }

        adapter!!.notifyDataSetChanged(currentdatalist)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }


    /**
     * Sets up a single filled, circle-less line series with an empty entry list, labelled with the
     * start_voltage string. The axis styling comes from initChart; dragging stays on but scaling
     * is turned off.
     */
    private fun startRun() {
        val values: MutableList<Entry> = ArrayList()
        val set1 = LineDataSet(values, activity?.getString(R.string.start_voltage))
        var dataSets = arrayOf<ILineDataSet>(set1)
        val data = LineData(*dataSets)
        data.setValueTextColor(Color.BLACK)
        chart!!.setData(data)
        set1.color = resources.getColor(R.color.holo_blue)
        set1.lineWidth = 1.2f
        set1.setDrawCircles(false)
        set1.setFillDrawable(resources.getDrawable(R.drawable.line_gradient_bg_shape))
        set1.setDrawFilled(true)
        set1.valueTextColor = Color.BLACK
        set1.setDrawValues(true)
        chart!!.setDragEnabled(true)
        initChart()
        chart!!.setScaleEnabled(false)
        chart!!.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_start_test2
    }

    /**
     * The stored battery title is either plain text or "code/x/y". For example "1/x/y" becomes the
     * gel string followed by "/x/y". The split text must have at least three parts. Notify is
     * reopened here only when isshow is true.
     */
    override fun onResume() {
        val select_battery = DataStoreUtils.getSyncData(
            "select_batterytitle",
            getString(R.string.stand_select_battery)
        ) as String
        if (select_battery.contains("/")) {
            val map = HashMap<String, String>()
            map["5"] = getString(R.string.quick_dianchiselect_motuoche)
            map["0"] = getString(R.string.quick_dianchiselect_putong)
            map["3"] = getString(R.string.quick_dianchiselect_agmpb)
            map["2"] = getString(R.string.quick_dianchiselect_agmjl)
            map["1"] = getString(R.string.quick_dianchiselect_gel)
            val split = select_battery.split("/")
            nar_title = "${map[split[0]]}/${split[1]}/${split[2]}"
        } else {
            nar_title = select_battery
        }
        nav_bar?.setTitle(getString(R.string.if_start_test))

        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    /**
     * The left axis is fixed to 0–18 and labelled by MyYValueFormatter, and the right axis is
     * hidden. MyMarkerView supplies the tap highlight.
     */
    private fun initChart() {
        chart!!.getDescription().setEnabled(false)
        val xAxis = chart!!.getXAxis()
        xAxis.textColor = Color.BLACK

        //x轴最小值
        xAxis.axisMinimum = 0f
        xAxis.axisLineColor = resources.getColor(R.color.line_color)
        xAxis.axisLineWidth = 1.1f
        xAxis.setDrawGridLines(false)
        xAxis.gridColor = resources.getColor(R.color.grid_line_color)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //是否显示X轴数据
        chart!!.xAxis.isEnabled = true

        val l: Legend = chart!!.getLegend()
        l.isEnabled = false
        val lefty: YAxis = chart!!.getAxisLeft()
        lefty.setTextColor(Color.BLACK)
        lefty.setDrawGridLines(true)
        lefty.setGridColor(resources.getColor(R.color.grid_line_color))
        lefty.axisLineColor = resources.getColor(R.color.line_color)
        lefty.axisLineWidth = 1.1f
        lefty.axisMaximum = 18f
        lefty.axisMinimum = 0f
        lefty.setValueFormatter(MyYValueFormatter())
        chart!!.getAxisRight().setEnabled(false)

        val mv = MyMarkerView(activity)
        mv.chartView = chart
        chart!!.marker = mv
    }


    /**
     * Labels the Y axis with the absolute value, one decimal place and a "V" suffix. DecimalFormat
     * rounds half-even, so -12.34 shows as "12.3V"; grouping separators follow the default locale,
     * as in 1,234.5V.
     */
    class MyYValueFormatter : ValueFormatter() {
        private val mFormat: DecimalFormat

        /**
         * Constructor
         */
        init {
            mFormat = DecimalFormat("###,###,###,##0.0")
        }

        override fun getFormattedValue(value: Float): String {
            return mFormat.format(Math.abs(value)) + "V"
        }
    }

    /**
     * Removes observers on the three bus keys that were registered with this fragment as owner.
     */
    override fun onDestroy() {
        //释放所有监听
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .removeObservers(
                this
            )
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(
            this
        )
        LiveDataNoLifeCyleBus.get().with("showtoast", String::class.java).removeObservers(
            this
        )
        super.onDestroy()
    }


    /**
     * Asks SendDataUtils to switch notifications to flag, but only when a device is known and
     * notify has not already succeeded. Passing this fragment as the callback routes notifySuccess
     * and onCharacteristicChanged here.
     */
    fun openBleNotify(flag: Boolean) {
        if (deviceParams != null) {
            if (!isNotifyBleChange) {
                SendDataUtils.isOpenNotify(
                    deviceParams!!.getmCharacteristic(),
                    deviceParams!!.getmDevice(),
                    deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmNotifyUUID(),
                    flag, this@StartTestDeleteBeifenFragment
                )
            }
        }

    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTestClickWave(t: View) {

    }


    /**
     * Returns true when there is no device and the test must stop. In that case it checks
     * Bluetooth and location, marks StandTestDeleteFragment as scanning and starts its 500 ms
     * counter, then shows a loader and a toast. With a device it returns false, first requesting
     * notify if needed and pausing the calling thread for 20 ms before the caller writes.
     */
    fun CheckBleConntect(): Boolean {
        IOSLoad.cancelDialog()
        if (deviceParams == null) {
            checkPermissions()
            StandTestDeleteFragment.flag3 = true
            StandTestDeleteFragment.timer =
                StandTestDeleteFragment.MyCounter(500, 100)
            StandTestDeleteFragment.timer?.cancel()
            StandTestDeleteFragment.timer?.start()
            DataStoreUtils.putSyncData("isscaning", true)
            if (context != null) {
                IOSLoad.Builder(requireContext()).show()
            }
            Toast.makeText(requireContext(), getString(R.string.ble_is_connect), Toast.LENGTH_SHORT)
                .show()
            return true
        }
        if (!isNotifyBleChange) {
            openBleNotify(true)
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Starts one test. It bails out if CheckBleConntect finds no device. Otherwise it clears
     * earlier chunks so the reply builds from scratch, starts the ten-second timeout, shows a
     * loader and writes "0204" with this fragment as the write callback.
     */
    override fun onTestClick() {
        clickTest = true
        if (CheckBleConntect()) return

        if (timer4 != null) {
            count = 7
            timer4!!.cancel()
        }
        change = false
        if (!DataStoreUtils.getSyncData("update1", false)) {
            handler.sendEmptyMessageDelayed(51, 100)
        }
        messageData = "0204"
        dialog?.dismiss()
        charList.clear()
        timer2?.start()
        // Assigning the handler just after start is enough, because MyCounter2 reads it only in
        // onFinish, ten seconds later.
        timer2?.handler = handler
        if (deviceParams != null) {
            if (context != null) {
                IOSLoad.Builder(requireContext()).show()
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), messageData, "", this

            )
        }

        clickTest = false
    }

    /**
     * If Bluetooth is off, it stops the StandTestDeleteFragment counter and asks the system to
     * enable Bluetooth (failures to launch are only printed). Otherwise it moves on to the
     * location checks.
     */
    private fun checkPermissions() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            if (StandTestDeleteFragment.timer != null) {

                StandTestDeleteFragment.timer?.cancel()
            }
            val intent = Intent()
            intent.setAction("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                startActivityForResult(intent, ScanActivity.REQUEST_CODE_BLE)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace();
            } catch (e: Exception) {
                e.printStackTrace();
            }
            return
        }
        openGpsPermissions()
    }

    /**
     * Granted permissions go straight to onPermissionGranted. The rest are requested in one batch
     * under REQUEST_CODE_PERMISSION_LOCATION.
     */
    private fun openGpsPermissions() {
        val deniedPermissions = mutableListOf<String>()
        val context = requireActivity()
        val array: Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        for (per in array) {
            if (ContextCompat.checkSelfPermission(context, per) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                onPermissionGranted(per)
            } else {
                deniedPermissions.add(per)
            }
        }
        if (deniedPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                context,
                deniedPermissions.toTypedArray(),
                ScanActivity.REQUEST_CODE_PERMISSION_LOCATION
            )
        }
    }

    //检查ＧＰＳ是否打开
    fun checkGPSIsOpen(): Boolean {
        // Returns false when there is no activity or no LocationManager.
        val locationManager =
            activity?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    /**
     * With fine location granted but GPS off, a non-cancelable dialog offers the location
     * settings. With GPS on, the StandTestDeleteFragment counter is restarted.
     */
    private fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                if (!checkGPSIsOpen()) {
                    AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.notifyTitle)
                        .setMessage(R.string.gpsNotifyMsg)
                        .setNegativeButton(R.string.cancel) { _, _ -> }
                        .setPositiveButton(R.string.setting) { _, _ ->
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            startActivityForResult(intent, ScanActivity.REQUEST_CODE_OPEN_GPS)
                        }
                        .setCancelable(false)
                        .show()
                } else {
                    StandTestDeleteFragment.timer?.cancel()
                    StandTestDeleteFragment.timer?.start()
                }
            }
        }
    }

    /**
     * Captures the tapped row view, encodes it as PNG (the quality 100 is ignored for PNG) and
     * opens the share route with the image bytes, the current title and the row's bean.
     */
    override fun onShareClick(view: View?, t: StartTestBean?) {
        if (recyclerView != null) {
            activity?.let { it1 ->
                ScreenShotTools.instance.takeCapture(it1, view!!, object : IScreenShotCallBack {
                    override fun onResult(screenBitmap: ScreenBitmap?) {
                        if (screenBitmap != null) {
                            //截图压缩成PNG后跳转分享页
                            val stream = ByteArrayOutputStream()
                            screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            ARouter.getInstance().build("/telbenex/share")
                                .withByteArray("sharebitmap", stream.toByteArray())
                                .withString("navtitile", nav_bar?.getTitle()?.text.toString())
                                .withSerializable("starttestbean", t as Serializable?)
                                .navigation()
                        }
                    }
                })
            }
        }
    }

    /**
     * Marks notify as open so openBleNotify stops requesting it. When "update1" is false and a
     * device is known, it queues message 51 after 1000 ms.
     */
    override fun notifySuccess() {
        isNotifyBleChange = true
        val update1 = DataStoreUtils.getSyncData("update1", false)
        DataStoreUtils.getSyncData("pipei", false)
        if (!update1 && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 1000)
        }
        Log.i("data", "succcess3====")
    }

    override fun notifyFailure() {

    }

    /**
     * Each call appends one chunk and re-joins all the chunks. A frame is parsed once it is at
     * least 16 hex characters long and ends with "0d0a", or ends with "0d0a" followed by four more
     * characters. Characters 8–12 select the branch. Receiving any chunk also marks the device as
     * paired, stops StandTestDeleteFragment.timer5 and resets its failure-name array to 300 nulls.
     */
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic
    ) {
        DataStoreUtils.putSyncData("pipei", true)
        StandTestDeleteFragment.timer5?.cancel()
        StandTestDeleteFragment.mConnectFailName = arrayOfNulls<String>(300)
        charList.add(HexUtil.formatHexString(data, false))
        if (charList.size > 0) {

            //转化成字符串，拼接
            val connectStr = ArrayToStringUtils.getCharlistString(charList)
            Log.i("data", "connectStr=" + connectStr)
            if (!connectStr.isNullOrEmpty()) {
                //长度大于等于16，且以0d0a结尾或去掉最后4位后以0d0a结尾
                if ((connectStr.length >= 16 && connectStr.endsWith("0d0a")) || (connectStr.length >= 16 && connectStr.substring(
                        0,
                        connectStr.length - 4
                    ).endsWith("0d0a"))
                ) {
                    val substring =
                        connectStr.substring(8, 12)

                    // A "4702" command code triggers handler case 2.
                    if ("4702" == substring) {
                        charList.clear()
                        handler.sendEmptyMessage(2)
                    } else if ("4204" == substring) {
                        timer2?.cancel()
                        IOSLoad.cancelDialog()
                        charList.clear()

                        //CRC位置由长度字段计算
                        val crcindex =
                            getDaduan(connectStr.substring(4, 8)) * 2

                        if (connectStr.length < 24 || crcindex < 8 || crcindex > connectStr.length) {
                            charList.clear()
                            return
                        }
                        // Read only after the length guard, which ensures characters 22–24 exist.
                        val gzm_count = getDaduan(connectStr.substring(22, 24))

                        val getcrc = connectStr.substring(crcindex - 8, crcindex - 4)
                        val getcrc2 =
                            connectStr.substring(0, crcindex - 8)
                        val calcurcrc = HexUtil.getCrcString(getcrc2)

                        if (getcrc == calcurcrc) {
                            if (gzm_count == 1) {
                                handler.sendEmptyMessage(6)
                            } else {
                                handler.sendEmptyMessage(5)
                            }
                        } else {
                            charList.clear()
                        }


                    } else if ("4701" == substring) {

                        timer2?.cancel()
                        IOSLoad.cancelDialog()
                        // Fixed layout: the CRC sits at characters 12–16 and covers the first 12
                        // characters.
                        val getcrc =
                            connectStr.substring(12, 16)
                        val getcrc2 =
                            connectStr.substring(0, 12)
                        val calcurcrc = HexUtil.getCrcString(getcrc2)

                        if (getcrc == calcurcrc) {
                            charList.clear()
                            handler.sendEmptyMessage(1)
                        } else {
                            charList.clear()
                        }


                    } else if ("4703" == substring) {

                        timer2?.cancel()
                        charList.clear()
                        //首条为空占位数据时删除
                        if (adapter?.mDatas?.size!! > 0) {
                            val starttime = adapter?.mDatas?.get(0)?.starttime?.toDouble()
                            if (starttime == 0.0) {
                                val batterymax =
                                    adapter?.mDatas?.get(0)?.batterymax?.toDouble()
                                if (batterymax == 0.0) {
                                    val batterymin =
                                        adapter?.mDatas?.get(0)?.batterymin?.toDouble()
                                    if (batterymin == 0.0) {
                                        val batteryinterval =
                                            adapter?.mDatas?.get(0)?.batteryinterval?.toDouble()
                                        if (batteryinterval == 0.0) {
                                            val batterycount =
                                                adapter?.mDatas?.get(0)?.batterycount?.toDouble()
                                            if (batterycount == 1.0) {
                                                mStartTestViewViewDeleteModel!!.delete(adapter?.mDatas?.get(0))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The CRC sits just before the last four characters and covers everything
                        // before it.
                        val capacitystr =
                            connectStr.substring(connectStr.length - 8, connectStr.length - 4)
                        val capacitystr2 =
                            connectStr.substring(0, connectStr.length - 8)

                        // At least 38 characters are required. Each 4-character field goes through
                        // getDaduan; the first two and the list values are divided by 100 and
                        // rounded half-down to two decimals. Example: a field value of 1256 gives
                        // 12.56. The remaining fields at 20–24, 24–26, 26–30 and 30–34 are stored
                        // as whole numbers.
                        if (connectStr.length >= 38 && capacitystr == HexUtil.getCrcString(capacitystr2)) {
                            val chaoEr =
                                (getDaduan(connectStr.substring(12, 16)) / 100.0f).toString()
                                    .toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            val chaoSan = (getDaduan(connectStr.substring(16, 20)) / 100.0f).toString()
                                .toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                            val chaoZaili =
                                getDaduan(connectStr.substring(20, 24))
                            val weisheng =
                                getDaduan(connectStr.substring(24, 26))
                            val shengyu = getDaduan(connectStr.substring(26, 30))
                            val chaoLiu = getDaduan(connectStr.substring(30, 34))
                            var resultData = StringBuilder("")
                            var crclong = 34
                            //每4位一个电压值，以|分隔
                            while (true) {
                                val chao =
                                    (getDaduan(connectStr.substring(crclong, crclong + 4)) / 100.0f).toString()
                                        .toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat()
                                resultData.append("$chao" + "|")
                                crclong += 4
                                if (crclong >= connectStr.length - 8) {
                                    break
                                }
                            }
                            // Drops the trailing "|", so the values stay separated by "|" with
                            // nothing at the end.
                            val tata = resultData.substring(0, resultData.length - 1)
                            val time = CommonUtils.getCurrentTimeFormat()
                            val temp = StartTestBean(
                                    0,
                                    1000001,
                                    time,
                                    chaoEr.toString(),
                                    chaoSan.toString(),
                                    chaoZaili.toString(),
                                    weisheng.toString(),
                                    shengyu.toString(),
                                    chaoLiu.toString(),
                                    tata
                                )
                            mStartTestViewViewDeleteModel!!.insert(
                                temp
                            )

                        }
                        // Scheduled whether or not the CRC matched.
                        handler.sendEmptyMessageDelayed(4, 300)

                    } else if ("4203" == substring && connectStr.endsWith("0d0a")) {
                        charList.clear()
                        if (connectStr.substring(12, 14) == "00") {
                            handler.sendEmptyMessageDelayed(40, 1000)
                            DataStoreUtils.putSyncData("update1", false)
                            StandTestDeleteFragment.flag = false
                        } else {
                            DataStoreUtils.putSyncData("update1", true)
                            StandTestDeleteFragment.flag = true
                            LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java)
                                .postValue("4")
                        }

                    } else if ("4502" == substring && connectStr.endsWith("0d0a")) {
                        charList.clear()
                    }
                }
            }
        }


    }


    /**
     * Deletes through the ViewModel. If allStartBean then emits a non-empty list, its observer
     * rebuilds paging from page 1.
     */
    override fun OnDelete(t: StartTestBean) {

        if (timer4 != null) {
            count = 7
        }
        mStartTestViewViewDeleteModel!!.delete(t)
    }


    /**
     * Appends the next page after 100 ms. Example: with 23 rows and page 1 shown, the first call
     * adds indices 10–19 as page 2. The next adds 20–22 as page 3 and sets "no more". The page >
     * totolpage check runs before the increment.
     */
    override fun onLoadMore() {

        if (page > totolpage) {
            recyclerView?.setNoMore(true)
        } else {
            Handler().postDelayed(Runnable {
                page++
                if (page * fenyeshu < datalist.size) {
                    for (i in (page - 1) * fenyeshu..page * fenyeshu - 1) {
                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()

                } else {
                    for (i in (page - 1) * fenyeshu..datalist.size - 1) {
                        currentdatalist.add(datalist[i])
                    }
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                    recyclerView?.setNoMore(true)

                }
            }, 100)
        }
    }

    override fun onRefresh() {

    }


    /**
     * Turns a hex string into bytes, lets DaXiaoDuanConvertUtils.getLong build a long from them
     * with its flag set to true, then converts that through a hex string into an Int.
     * Integer.parseInt throws NumberFormatException when the hex is above 7fffffff.
     */
    fun getDaduan(s1: String): Int {
        return Integer.parseInt(
            java.lang.Long.toHexString(
                DaXiaoDuanConvertUtils.getLong(
                    DaXiaoDuanConvertUtils.string2Bytes(
                        s1
                    ), true
                )
            ), 16
        )
    }

    /**
     * Closes the charge dialog only if it is showing, then asks the first global dialog manager to
     * dismiss.
     */
    fun dismisscurrentdialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }

        }

        manager?.dismiss()
    }

    /**
     * Timeout counter whose only job is to post message 97 half a second after it runs out. The
     * handler must be assigned before it finishes, or lateinit access throws.
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(
        millisInFuture, countDownInterval
    ) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            handler.sendEmptyMessageDelayed(97, 500)
        }
    }


}
