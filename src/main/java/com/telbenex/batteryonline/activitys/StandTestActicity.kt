/*
 * Runs the standard test screen against one BLE tester and keeps its results in the table behind
 * StandTestViewDeleteModel. A tester arrives on the "bleconnetseivce" bus, after which the screen
 * subscribes to its notifications and posts message 98. Commands go out through SendDataUtils;
 * onCharacteristicChanged joins notification chunks in charList until a frame ending in "0d0a" is
 * whole, then branches on the command at hex chars 8–12. Saved rows return through allWords, which
 * rebuilds the paged list, and follow-up steps go to handler as numbered messages. Much of the
 * state sits in the companion, which onCreate resets.
 */
package com.telbenex.batteryonline.activitys

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.we.swipe.helper.WeSwipe
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bear.screenshot.ScreenShotTools
import com.bear.screenshot.model.i.IScreenShotCallBack
import com.bear.screenshot.model.ScreenBitmap
import com.clj.fastble.BleManager
import com.clj.fastble.utils.HexUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.SDcardUtils
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.CaijiTestBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The standard battery test (0601 → 4601 → 0603 → 4603) with its saved rows, and the data
 * collection planned on the tester (0B02, 0B04). StandTestHandler drives it.
 */
@Route(path = ConstAct.DOSTAND)
class StandTestActicity : HiBaseActivity(), WriteandNotifyCallBack, XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean> {

    /**
     * Shared by every instance; onCreate resets the flags a new screen depends on.
     */
    companion object {
        /**
         * The newest screen; onDestroy clears it only if it still points at that instance, so a
         * screen created later keeps its reference.
         */
        var actemp: StandTestActicity? = null
        /**
         * True from onCreate to onDestroy; only in that span do onResume and a newly connected
         * tester subscribe to notifications.
         */
        var isshow = false
        var clickTest = false
        /**
         * Set by notifySuccess, onStop and every connectnotify state, and cleared or set by the
         * 4203 reply; while it is set, a "4" on "dialogshow" yields message 99 once.
         */
        var flag = false
        var flag2 = false
        /**
         * Set when a tester connects and cleared by its 4301 reply; while it is set, a test tap is
         * postponed through message 100 a second later.
         */
        var chaXunFlag = false
        /**
         * Keeps "devname" from the 4301 reply as hex text, which onTestClick decodes to recognise
         * a BK100 tester.
         */
        var chaxunmap: HashMap<String, String>? = null
        var requestVersionFlag = true
        var isConnnectFanhui = true
        var isNotifyBleChange = false
        /**
         * Overwritten with the server's version by OtaVersionCallback.
         */
        var versontext: String = "1.0.0"
        var mConnectFailName = arrayOfNulls<String>(300)
        var timer: MyCounter? = null
        var timer2: MyCounter2? = null
        var timer5: MyCounter5? = null

        //采集: 曲线间隔, 剩余点数, 开始时间, 是否接收实时电压
        var chartjiangefinal = 1000
        /**
         * Filled on a collection tap: 20 000 less each enabled plan's total time divided by its
         * interval. One enabled plan of 60 000 ms every 1 000 ms leaves 19 940.
         */
        var shengyudianshu = 20 * 1000L
        var testTime: String? = null
        /**
         * Set by sendOpenVoltage; while it is true, notifications that do not start a frame are
         * read as voltage samples.
         */
        var receiveRecord = false
        var testi = 0
        var clickindex = 0
    }

    var adapter: StandRecyclerViewAdapterDelete? = null
    var recyclerView: XRecyclerView? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var deviceParams: BleConnetDeviceParams? = null
    var dialog: ChargeDialog? = null
    /**
     * The hex chunks of the reply being assembled; it is cleared before each command so that a new
     * reply is not joined to old bytes.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    /**
     * Live voltage samples as strings such as "12.5|", appended by onCharacteristicChanged before
     * message 7.
     */
    var valueList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()
    /**
     * The collection plans sent by sendLastData2; a plan with isopen "0" counts as enabled.
     */
    var caijilist: ArrayList<CaijiTestBean>? = ArrayList()
    var clickCaiji = false
    var chart: LineChart? = null
    var manager: GlobalDialogManager? = GlobalDialogManager.getInstance()
    var timer4: Timer? = null
    var count = 0
    var change = false
    var isrefresh = false
    /**
     * The rows shown: page 1 comes from initshouyeData, and each onLoadMore adds one more page.
     */
    lateinit var currentdatalist: ArrayList<StandTestBean>
    /**
     * Every row the view model delivers, for all testers.
     */
    private var totalList: List<StandTestBean>? = null
    /**
     * Only the connected tester's rows; saveCaijiRecords and askMissingRecords also check it so
     * that records already held are not asked for or saved twice.
     */
    private var datalist = ArrayList<StandTestBean>()
    private var emptyView: ConstraintLayout? = null
    private var nav_bar: HiNavigationBar? = null
    /**
     * Times of the last two taps on the bar, used for the double-tap check.
     */
    private var mHits: LongArray? = null
    var page = 1
    var totolpage = 1
    /**
     * Page size of the list.
     */
    var fenyeshu = 10
    val handler: Handler = StandTestHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_stand_test2)
        DataStoreUtils.init(this)
        actemp = this
        isshow = true
        flag = false
        flag2 = false
        clickTest = false
        chaXunFlag = false
        isNotifyBleChange = false
        isConnnectFanhui = true
        receiveRecord = false
        mConnectFailName = arrayOfNulls(300)
        chaxunmap = hashMapOf()
        currentdatalist = arrayListOf()
        // Runs out after about 10 ms, so each restart on connectnotify "2" or "4" runs MyCounter's
        // connection check almost at once.
        timer = MyCounter(10, 10)
        // Five-second timeout, started with each test or download and cancelled by the answer; its
        // handler is set here because MyCounter2 has none of its own.
        timer2 = MyCounter2(5000, 1000).apply { handler = this@StandTestActicity.handler }
        // Ten-second wait for any notification; onCharacteristicChanged cancels it on the first
        // one.
        timer5 = MyCounter5(10000, 1000).apply { handler = this@StandTestActicity.handler }

        nav_bar = findViewById(R.id.nav_bar_stand)
        chart = findViewById(R.id.lineChart)
        emptyView = findViewById(R.id.linear_default)
        recyclerView = findViewById(R.id.stand_recycleview)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = StandRecyclerViewAdapterDelete(this, this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.visibility = View.GONE
        recyclerView?.setLoadingMoreProgressStyle(22)
        recyclerView?.setLoadingListener(this)
        recyclerView?.adapter = adapter
        adapter?.setWeSwipe(WeSwipe.attach(recyclerView))

        nav_bar!!.addLeftImageView(resources.getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
            .setOnClickListener {
                // Message 51 is sent before the screen finishes.
                handler.sendEmptyMessage(51)
                finish()
            }
        // 标题: 选择电池; 双击回到顶部
        nav_bar!!.title.setOnClickListener {
            ARouter.getInstance().build(ConstAct.NEWBATTERY).navigation()
        }
        nav_bar!!.setOnClickListener {
            if (mHits == null) {
                mHits = LongArray(2)
            }
            // Shifts the older tap out and stores now as the latest. Two taps within 1 000 ms (for
            // example at 5 000 and 5 600) scroll to the top, and resetting mHits stops a third tap
            // from counting again.
            System.arraycopy(mHits!!, 1, mHits!!, 0, mHits!!.size - 1)
            mHits!![mHits!!.size - 1] = SystemClock.uptimeMillis()
            if (SystemClock.uptimeMillis() - mHits!![0] <= 1000) {
                mHits = null
                CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
            }
        }
        // 立即采集: 未设置时弹出采集设置, 已设置时停止并下载记录
        findViewById<Button>(R.id.btn_liji).setOnClickListener {
            // Without a tester, the button opens the scan screen instead.
            if (deviceParams == null) {
                ARouter.getInstance().build("/telbenex/scanble").navigation()
                return@setOnClickListener
            }
            if (clickCaiji) {
                clickCaiji = false
                handler.sendEmptyMessage(9)
            } else {
                // Starts from 20 000 points and subtracts each enabled plan's total time divided
                // by its interval, using integer division.
                var cishu = 20 * 1000L
                for (bean in caijilist!!) {
                    if ("0" == bean.isopen) {
                        cishu -= bean.caijitotaltime.toLong() / bean.caijipinlu.toLong()
                    }
                }
                shengyudianshu = cishu
                handler.sendEmptyMessage(10)
            }
        }

        // Each connected tester resets the reply flags and the version request. The screen
        // subscribes only while it is showing, then marks the 4301 query as pending and posts 98
        // after 200 ms. A null value means the tester is gone: "pipei" goes false and the next
        // subscribe is allowed again.
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java)
            .observe(this, Observer {
                deviceParams = it
                isConnnectFanhui = true
                requestVersionFlag = true
                if (it != null) {
                    if (isshow) {
                        isNotifyBleChange = false
                        openBleNotify(true)
                    }
                    chaXunFlag = true
                    handler.sendEmptyMessageDelayed(98, 200)
                } else {
                    DataStoreUtils.putSyncData("pipei", false)
                    isNotifyBleChange = false
                }
            })
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).observe(this, Observer {
            // flag is cleared after one message 99, so a repeated "4" does nothing until flag is
            // set again.
            if ("4" == it && flag) {
                handler.sendEmptyMessage(99)
                flag = false
            }
        })
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).observe(this, Observer {
            // "1" drops a half-received frame. "2", "3" and "4" mark notifications as off so that
            // openBleNotify subscribes again, and "2" and "4" also restart the connection check.
            when (it) {
                "1" -> {
                    charList?.clear()
                    flag = true
                    flag2 = true
                }
                "2", "4" -> {
                    isNotifyBleChange = false
                    flag = true
                    flag2 = true
                    timer?.cancel()
                    timer?.start()
                }
                "3" -> {
                    isNotifyBleChange = false
                    flag = true
                    flag2 = true
                }
            }
        })

        mStandTestViewViewDeleteModel = ViewModelProvider(this).get(StandTestViewDeleteModel::class.java)
        // Every change of the table arrives here; isrefresh makes the rebuilt list scroll back to
        // the top.
        mStandTestViewViewDeleteModel!!.allWords.observe(this, Observer {
            if (it == null) return@Observer
            isrefresh = true
            totalList = it
            initshouyeData()
        })

        dialog = ChargeDialog(this)
        dialog?.setTitle(getString(R.string.charge_title))
            ?.setMessage(getString(R.string.charge_message_2))
            ?.setOnClickBottomListener(object : ChargeDialog.OnClickBottomListener {
                override fun onNegtiveClick() {
                    dialog?.dismiss()
                }
            })
        DataStoreUtils.putSyncData("isscaning", false)
    }

    override fun onResume() {
        // The bar shows the chosen battery; subscribing again does nothing while the tester's
        // notifications are still on.
        val str = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
        nav_bar?.setTitle(str)
        if (isshow) {
            openBleNotify(true)
        }
        super.onResume()
    }

    override fun onStop() {
        flag2 = true
        flag = true
        IOSLoad.cancelDialog()
        super.onStop()
    }

    override fun onDestroy() {
        isshow = false
        timer2?.cancel()
        timer5?.cancel()
        timer4?.cancel()
        if (actemp === this) actemp = null
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("connectnotify", String::class.java).removeObservers(this)
        LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).removeObservers(this)
        super.onDestroy()
    }

    /**
     * Rows of the connected tester ("macids"), 10 a page. An empty list shows one placeholder row,
     * which carries the test button.
     */
    fun initshouyeData() {
        currentdatalist.clear()
        datalist = ArrayList()
        page = 1
        // Rows are matched to the stored mac regardless of case.
        val macdefault = DataStoreUtils.getSyncData("macids", "") as String
        for (bean in totalList!!) {
            if (bean.batterystand.lowercase() == macdefault.lowercase()) datalist.add(bean)
        }
        recyclerView?.setNoMore(false)
        // Pages round up: 23 rows give 2 full pages plus 1, so totolpage is 3. Page 1 then takes
        // the first 10 rows when more exist; otherwise all rows go in and the footer shows no
        // more.
        totolpage = datalist.size / fenyeshu
        if (datalist.size % fenyeshu > 0) totolpage++
        if (page * fenyeshu < datalist.size) {
            for (i in 0 until page * fenyeshu) currentdatalist.add(datalist[i])
        } else {
            currentdatalist.addAll(datalist)
            recyclerView?.setNoMore(true)
        }
        // With no rows, a single placeholder is shown. Its standard is the middle part of a title
        // such as "2/EN/500", or "CCA" when no battery is chosen.
        if (datalist.size == 0) {
            val unit = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
            currentdatalist.add(
                StandTestBean(0, 1, "", "0", "-1", "0", "0", "0", "0",
                    if (unit.contains("/")) unit.split("/")[1] else "CCA", "0")
            )
        }
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        adapter!!.notifyDataSetChanged(currentdatalist)
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }

    override fun onLoadMore() {
        if (page >= totolpage) {
            recyclerView?.setNoMore(true)
            return
        }
        // Page 3 of 23 rows adds indexes 20 to 22; minOf stops at the end of the list.
        page++
        for (i in (page - 1) * fenyeshu until minOf(page * fenyeshu, datalist.size)) {
            currentdatalist.add(datalist[i])
        }
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.loadMoreComplete()
        if (page >= totolpage) recyclerView?.setNoMore(true)
    }

    override fun onRefresh() {
    }

    override fun onTestClickWave(v: View?) {
    }

    /**
     * The row goes from the table; a connected tester also drops the record with 0A03.
     */
    override fun OnDelete(t: StandTestBean?) {
        if (timer4 != null) {
            count = 7
        }
        mStandTestViewViewDeleteModel!!.delete(t)
        if (deviceParams != null) {
            charList!!.clear()
            // A row whose baifenprogress is "0" is only removed locally; any other value is sent
            // with 0A03 so the tester drops the same record.
            if ("0" == t!!.baifenprogress) {
                return
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0A03", t.baifenprogress, this
            )
        }
    }

    override fun onShareClick(view: View?, t: StandTestBean?) {
        // The captured row goes to the share screen as PNG bytes, together with the bar's title
        // and the row itself; a failed capture does nothing.
        ScreenShotTools.getInstance().takeCapture(this, view!!, object : IScreenShotCallBack {
            override fun onResult(screenBitmap: ScreenBitmap?) {
                if (screenBitmap == null) return
                val stream = ByteArrayOutputStream()
                screenBitmap.bitmap?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                ARouter.getInstance().build("/telbenex/share")
                    .withByteArray("sharebitmap", stream.toByteArray())
                    .withString("navtitile", nav_bar?.title?.text.toString())
                    .withSerializable("standtestbean", t).navigation()
            }
        })
    }

    /**
     * Builds the 0601 payload from the chosen battery: voltage, in/out of car, type, standard and
     * the capacity as little-endian 16 bits, then lets message 50 send it.
     */
    override fun onTestClick() {
        // While the 4301 query of a new tester is pending, the tap is retried through message 100
        // a second later.
        if (deviceParams != null && chaXunFlag) {
            handler.sendEmptyMessageDelayed(100, 1000)
            return
        } else if (deviceParams != null && chaxunmap?.get("devname") != null &&
            HexUtil.hexStringToString(chaxunmap?.get("devname")).uppercase().contains("BK100")
        ) {
            // For a BK100 tester (its 4301 name decoded from hex), the voltage choice "2" is
            // refused with a toast.
            if ("2" == DataStoreUtils.getSyncData("select_batteryvoltage", "1")) {
                Toast.makeText(this, getString(R.string.please_nozhichi_battery), Toast.LENGTH_SHORT).show()
                return
            }
        }
        try {
            clickTest = true
            IOSLoad.cancelDialog()
            if (deviceParams == null) {
                Toast.makeText(this, getString(R.string.ble_is_connect), Toast.LENGTH_SHORT).show()
                DataStoreUtils.putSyncData("isscaning", true)
                ARouter.getInstance().build("/telbenex/scanble").navigation()
                return
            }
            if (!isNotifyBleChange) {
                openBleNotify(true)
                Thread.sleep(50)
            }
            // Without "connected" the tap ends here, with clickTest already set and no dialog
            // shown.
            if (!DataStoreUtils.getSyncData("connected", false)) {
                return
            }
            count = 8
            timer4?.cancel()
            change = false
            timer?.cancel()
            // The 5 s timeout starts before the payload is built; a 4601 with result 01 or any
            // 4603 cancels it, otherwise MyCounter2 posts 97.
            timer2?.start()
            charList?.clear()
            manager?.getmLoadingDialog()?.setHintMsg(getString(R.string.stand_test_testing))
            manager?.show(fragmentManager)
            val select_batterytitle =
                DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
            // The title holds type/standard/capacity; the default title has no "/" and sends
            // nothing. For voltage "1", in-car 0 and "2/EN/500", the payload is "01" + "00" + "02"
            // + "02" + "f401" (500 = 0x01F4, low byte first), giving "01000202f401". Type "5"
            // sends "00" for both type and standard, and only the low 16 bits of the capacity are
            // kept.
            if (select_batterytitle.contains("/")) {
                val split = select_batterytitle.split("/")
                val type = split[0]
                val stringBuilder = StringBuilder()
                stringBuilder.append("0" + DataStoreUtils.getSyncData("select_batteryvoltage", "1"))
                stringBuilder.append("0" + DataStoreUtils.getSyncData("select_cheneiwai", 0).toString())
                stringBuilder.append(if ("5" == type) "00" else "0$type")
                stringBuilder.append(if ("5" == type) "00" else getTestStand(split[1]))
                stringBuilder.append(
                    HexUtil.formatHexString(
                        HexUtil.int2Bytes(Integer.valueOf(split[2]), ByteOrder.LITTLE_ENDIAN)
                    ).substring(0, 4)
                )
                charList?.clear()
                val msg = handler.obtainMessage(50, stringBuilder)
                if (chaXunFlag) handler.sendMessageDelayed(msg, 1000) else handler.sendMessage(msg)
                chaXunFlag = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Maps the standard name to its one-byte code, e.g. "DIN" to "03".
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

    fun openBleNotify(isopen: Boolean) {
        // Does nothing while notifications are on; notifySuccess sets isNotifyBleChange, and a
        // lost or changed connection clears it.
        if (deviceParams != null && !isNotifyBleChange) {
            SendDataUtils.isOpenNotify(
                deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), isopen, this
            )
        }
    }

    override fun notifySuccess() {
        isNotifyBleChange = true
        charList?.clear()
        flag = true
        // Message 51 follows a subscription 10 ms later, unless the last 4203 reply set "update1".
        if (!DataStoreUtils.getSyncData("update1", false) && deviceParams != null) {
            handler.sendEmptyMessageDelayed(51, 10)
        }
    }

    override fun notifyFailure() {
    }

    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
    }

    override fun writeFail() {
    }

    /** 0A01 + now: asks the tester which records it holds (message 88). */
    fun sendGetLastData() {
        if (deviceParams != null) {
            // The current time in epoch seconds as four bytes, low byte first, which is 8 hex
            // chars.
            val now = HexUtil.formatHexString(
                HexUtil.int2Bytes((System.currentTimeMillis() / 1000).toInt(), ByteOrder.LITTLE_ENDIAN)
            ).substring(0, 8)
            charList?.clear()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0A01", now, this
            )
        }
    }

    /** 0B06 01 starts the live voltage stream, 00 stops it. */
    fun sendOpenVoltage(flag: Int) {
        if (deviceParams != null) {
            receiveRecord = flag == 1
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B06", if (flag == 0) "00" else "01", this
            )
        }
    }

    /**
     * 0B02: the collection plans (start s, total ms, interval ms, on flag), 13 bytes each, as
     * CaijiActivity.sendLastData writes them.
     */
    fun sendLastData2() {
        val senddata = StringBuilder()
        for (bean in caijilist!!) {
            // Each plan is 13 bytes: start, total and interval as four bytes each, low byte first,
            // then the on flag as one byte. A plan with start 60, total 60000, interval 1000 and
            // isopen "0" gives "3c000000" "60ea0000" "e8030000" "01".
            senddata.append(getXiaoduan(bean.testtime, 8))
            senddata.append(getXiaoduan(bean.caijitotaltime, 8))
            senddata.append(getXiaoduan(bean.caijipinlu, 8))
            senddata.append(getXiaoduan(if ("0" == bean.isopen) "1" else "0", 2))
        }
        if (deviceParams != null) {
            charList!!.clear()
            timer2?.start()
            IOSLoad.Builder(this).show()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B02", senddata.toString(), this
            )
        }
    }

    /** 0B04: downloads the collected records. */
    fun sendOB04() {
        if (deviceParams != null) {
            charList?.clear()
            // Cancelling before starting restarts the 5 s timeout from its full length.
            timer2?.cancel()
            timer2?.start()
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B04", "", this
            )
        }
    }

    fun getXiaoduan(time1: String, leng: Int): String {
        // Writes the number as four little-endian bytes in hex and keeps the first leng chars: 8
        // keeps all four bytes, 4 the low 16 bits and 2 the low byte. "500" with 4 gives "f401".
        return HexUtil.formatHexString(HexUtil.int2Bytes(time1.toInt(), ByteOrder.LITTLE_ENDIAN)).substring(0, leng)
    }

    fun getDaduan(s1: String): Int {
        // Reads the hex back as a little-endian number, the reverse of getXiaoduan: "f401" gives
        // 500.
        val i = DaXiaoDuanConvertUtils.getLong(DaXiaoDuanConvertUtils.string2Bytes(s1), true)
        return java.lang.Long.toHexString(i).toInt(16)
    }

    override fun onCharacteristicChanged(data: ByteArray, characteristics: BluetoothGattCharacteristic) {
        // Any notification shows the tester is answering, so the no-answer timer stops and "pipei"
        // is set.
        isConnnectFanhui = false
        timer5?.cancel()
        DataStoreUtils.putSyncData("pipei", true)
        val hex = HexUtil.formatHexString(data, false)
        // 实时电压: 两字节小端, 单位 0.01V
        if (receiveRecord && !hex.startsWith("2424") && (charList == null || charList!!.isEmpty())) {
            // Each 4 hex chars is one sample in 0.01 V: "e204" is 0x04e2 = 1250, stored as
            // "12.5|".
            var i = 0
            while (i + 4 <= hex.length) {
                valueList?.add((getDaduan(hex.substring(i, i + 4)) / 100f).toString() + "|")
                i += 4
            }
            handler.sendEmptyMessage(7)
            return
        }
        charList?.add(hex)
        var connectStr = ArrayToStringUtils.getCharlistString(charList)
        // A frame can span several notifications, so chunks are joined and nothing is handled
        // until the text has at least 18 chars and ends with "0d0a".
        if (connectStr.isNullOrEmpty() || connectStr.length < 18 || !connectStr.endsWith("0d0a")) {
            return
        }
        // A 4601 frame is 22 chars, with its command 10 chars before "0d0a"; when stale bytes come
        // before it, only those 22 chars are kept.
        if (connectStr.contains("4601") && connectStr.length >= 22) {
            val endIndex = connectStr.indexOf("0d0a")
            if (endIndex >= 18 && "4601" == connectStr.substring(endIndex - 10, endIndex - 6)) connectStr = connectStr.substring(endIndex - 18, endIndex + 4)
        }
        // Frame layout: a header up to char 8, the command in chars 8–12, then the result byte in
        // 12–14.
        val cmd = connectStr.substring(8, 12)
        val manuCode = connectStr.substring(12, 14)
        if ("4601" == cmd) {
            // The CRC of chars 0–14 sits in 14–18, and a failed check leaves charList as it is.
            // Result 00 asks for the result with 0603; result 01 ends the test through message 1.
            if (connectStr.substring(14, 18) == HexUtil.getCrcString(connectStr.substring(0, 14))) {
                charList?.clear()
                if (manuCode == "00") {
                    if (deviceParams != null) {
                        SendDataUtils.writeSendDataNew(
                            deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                            deviceParams!!.getmWriteUUID(), "0603", "", this
                        )
                    }
                } else if (manuCode == "01") {
                    timer2?.cancel()
                    handler.sendEmptyMessage(1)
                }
            }
        } else if ("4603" == cmd) {
            timer2?.cancel()
            charList?.clear()
            // 4603 layout: bank 1 voltage (0.01 V) in 12–16 and current in 16–20, bank 2 voltage
            // in 20–24 and one byte in 24–26, then the status, count and progress bytes up to 32,
            // and the CRC of 0–32 in 32–36. A bad CRC sends message 3.
            if (connectStr.substring(32, 36) == HexUtil.getCrcString(connectStr.substring(0, 32))) {
                // "e204" gives 1250, so 12.5 V, shown as "12.50".
                val bank1_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(12, 16)) / 100f).toString())
                val bank1_current = getDaduan(connectStr.substring(16, 20))
                val bank2_voltage = SDcardUtils.getNewString((getDaduan(connectStr.substring(20, 24)) / 100f).toString())
                val bank2_current = getDaduan(connectStr.substring(24, 26))
                val status = getDaduan(connectStr.substring(26, 28))
                val dataCnt = getDaduan(connectStr.substring(28, 30))
                val progress = getDaduan(connectStr.substring(30, 32))
                val string = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery))
                val standTestBean = StandTestBean(
                    0, 1, CommonUtils.getCurrentTimeFormat(), status.toString(), dataCnt.toString(),
                    bank1_current.toString(), bank1_voltage, bank2_voltage, bank2_current.toString(),
                    if (string.contains("/")) string.split("/")[1] else "CCA", progress.toString()
                )
                currentdatalist.clear()
                // Progress 0xFE is neither stored nor followed by the record download. 0xFF, 0xFE
                // and 0xFD each add their own message; any other value only stores the row.
                if (progress != 0xFE) {
                    mStandTestViewViewDeleteModel!!.insert(standTestBean)
                    handler.sendEmptyMessageDelayed(2, 300)
                    // the tester keeps the test as a record: the download (88) brings it into the list
                    handler.sendEmptyMessageDelayed(88, 300)
                }
                when (progress) {
                    0xFF -> handler.sendEmptyMessage(4)
                    0xFE -> handler.sendEmptyMessage(5)
                    0xFD -> handler.sendEmptyMessage(6)
                }
            } else {
                handler.sendEmptyMessage(3)
            }
        } else if ("4203" == cmd) {
            charList?.clear()
            timer5?.cancel()
            // Result 00 clears "update1" and sends 40 a second later and 80 at once. Any other
            // result sets "update1", which stops notifySuccess from sending 51, and posts "4" on
            // "dialogshow", which with flag set brings message 99.
            if (manuCode == "00") {
                handler.sendEmptyMessageDelayed(40, 1000)
                DataStoreUtils.putSyncData("update1", false)
                flag = false
                handler.sendEmptyMessage(80)
            } else {
                IOSLoad.cancelDialog()
                DataStoreUtils.putSyncData("update1", true)
                flag = true
                LiveDataNoLifeCyleBus.get().with("dialogshow", String::class.java).postValue("4")
            }
        } else if ("4301" == cmd && connectStr.length >= 72) {
            charList?.clear()
            chaXunFlag = false
            // A 4301 frame needs 72 chars: the device name in 12–32, the IAP version in 32–52, and
            // 52–72 passed on with message 81. Clearing chaXunFlag lets tests run again.
            val devicename = connectStr.substring(12, 32)
            DataStoreUtils.putSyncData("devicename", devicename)
            DataStoreUtils.putSyncData("iapversion", connectStr.substring(32, 52))
            chaxunmap?.put("devname", devicename)
            handler.sendMessage(handler.obtainMessage(81, connectStr.substring(52, 72)))
        } else if ("4b02" == cmd) {
            charList?.clear()
            timer2?.cancel()
            IOSLoad.cancelDialog()
            // Only an accepted 0B02 (result 00) posts 11.
            if (manuCode == "00") handler.sendEmptyMessage(11)
        } else if ("4b04" == cmd) {
            timer2?.cancel()
            // The 4b04 text goes through CaijiActivity.removeAlignedFefe before it is parsed;
            // charList is cleared inside saveCaijiRecords.
            saveCaijiRecords(CaijiActivity.removeAlignedFefe(connectStr.lowercase(Locale.getDefault())))
        } else if ("4a01" == cmd) {
            charList?.clear()
            askMissingRecords(connectStr)
        } else if ("4a02" == cmd) {
            charList?.clear()
            saveRecords(connectStr)
        } else {
            // Any other command throws the joined frame away.
            charList?.clear()
        }
    }

    /**
     * 4b04: count, then per record its start time, interval and value count and the values
     * (0.01 V). A record already stored for this tester (same start time) is not saved again.
     */
    private fun saveCaijiRecords(connectStr: String) {
        charList?.clear()
        IOSLoad.cancelDialog()
        if (connectStr.length < 16) return
        // The record count is in chars 12–16. Each record is 24 header chars (start time, interval
        // and value count, four bytes each), followed by 4 chars per value.
        val zhendaoshu = getDaduan(connectStr.substring(12, 16))
        var offset = 0
        val syncid = DataStoreUtils.getSyncData("macids", "")
        for (j in 0 until zhendaoshu) {
            // A cut-off record ends parsing; the records before it are already saved.
            if (40L + offset > connectStr.length) return
            val record = connectStr.substring(16 + offset, 24 + offset)
            val linshi0 = connectStr.substring(24 + offset, 32 + offset)
            val linshi1 = connectStr.substring(32 + offset, 40 + offset)
            val daduanyiyabi = getDaduan(linshi1)
            if (40L + offset + daduanyiyabi * 4L > connectStr.length) return
            val values = StringBuilder()
            for (i in 0 until daduanyiyabi) {
                val v = getDaduan(connectStr.substring(40 + offset + i * 4, 44 + offset + i * 4)) / 100.0f
                // Values are rounded to two decimals, so 1250 becomes 12.5.
                values.append(BigDecimal(v.toString()).setScale(2, BigDecimal.ROUND_HALF_DOWN).toFloat())
                if (i != daduanyiyabi - 1) values.append("|")
            }
            val recordtimes = SimpleDateFormat("yyyy-MM-dd HH:mm").format(getDaduan(record).toLong() * 1000)
            // A record with 3 values moves the offset by 12 + 24 = 36 chars.
            offset += daduanyiyabi * 4 + 24
            // Skips a record whose start time this tester's rows already hold; adding it to
            // datalist also skips a repeat within the same reply.
            val ispass = datalist.any { it.batterystand == syncid && it.baifenprogress.contains(record) }
            if (!ispass) {
                val bean = StandTestBean(0, 1, recordtimes, record, linshi0, linshi1, "", "", values.toString(), syncid, "0")
                datalist.add(bean)
                mStandTestViewViewDeleteModel!!.insert(bean)
            }
        }
    }

    /**
     * 4a01: the count, the tester's id, then a 4-byte id a record. The records that this tester's rows
     * do not hold yet are asked for with 0A02, as StandTestDeleteFragment does.
     */
    private fun askMissingRecords(connectStr: String) {
        val count = getDaduan(connectStr.substring(12, 16))
        val testerid = connectStr.substring(16, 28)
        // The reply needs 28 chars plus 8 per id, so 2 ids need 44 chars; a shorter reply or a
        // zero count does nothing.
        if (count <= 0 || connectStr.length < 28 + count * 8) return
        val missing = StringBuilder()
        for (k in 0 until count) {
            val id = connectStr.substring(28 + k * 8, 36 + k * 8)
            if (datalist.none { it.batterystand == testerid && it.baifenprogress.contains(id) }) {
                missing.append(id)
            }
        }
        // With nothing missing, the loading dialog closes. Otherwise the 0A02 request carries the
        // id count as two little-endian bytes ("0200" for 2), followed by the ids.
        if (missing.isEmpty()) {
            IOSLoad.cancelDialog()
        } else if (deviceParams != null) {
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0A02", getXiaoduan((missing.length / 8).toString(), 4) + missing, this
            )
        }
    }

    /**
     * 4a02: the count, then each record: a length word, its id, time, four readings and its data. Each is
     * stored as a row of the tester (its mac id in batterystand, the record id in baifenprogress), read
     * as StandTestDeleteFragment reads it.
     */
    private fun saveRecords(connectStr: String) {
        IOSLoad.cancelDialog()
        val count = getDaduan(connectStr.substring(12, 16))
        val macids = DataStoreUtils.getSyncData("macids", "")
        val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var mm = 0
        for (k in 0 until count) {
            // Record k starts 16 + 4k chars in, plus the lengths of the earlier records; its
            // length word counts bytes and is doubled to get hex chars.
            val at = k * 4 + mm
            if (20 + at > connectStr.length) break
            val length = getDaduan(connectStr.substring(16 + at, 20 + at)) * 2
            // A record shorter than 66 chars, or one reaching past the text, stops the loop; the
            // earlier records are already stored.
            if (length < 66 || at + length > connectStr.length) break
            // The time in chars 28–36 is in epoch seconds and is saved as "yyyy-MM-dd HH:mm:ss".
            val time = dateformat.format(getDaduan(connectStr.substring(28 + at, 36 + at)).toLong() * 1000L)
            mStandTestViewViewDeleteModel!!.insert(
                StandTestBean(
                    0, 1, time, connectStr.substring(20 + at, 28 + at),
                    getDaduan(connectStr.substring(36 + at, 40 + at)).toString(),
                    getDaduan(connectStr.substring(40 + at, 44 + at)).toString(),
                    getDaduan(connectStr.substring(44 + at, 48 + at)).toString(),
                    getDaduan(connectStr.substring(48 + at, 50 + at)).toString(),
                    connectStr.substring(66 + at, at + length), macids, "0"
                )
            )
            mm += length
        }
    }

    /**
     * The chart of the live voltage: y from min to max, x over the samples taken every jiange ms.
     */
    fun initChart2(chart: LineChart, max: Float, min: Float, size: Int, jiange: Int) {
        // The x axis runs from 0 to size and the y axis from min to max; the description and the
        // right axis are hidden.
        chart.description.isEnabled = false
        val xAxis = chart.xAxis
        xAxis.textColor = Color.BLACK
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = size.toFloat()
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val yAxis = chart.axisLeft
        yAxis.textColor = Color.BLACK
        yAxis.axisMaximum = max
        yAxis.axisMinimum = min
        chart.axisRight.isEnabled = false
        chart.invalidate()
    }

    fun NoNetWorkUpdate(mcanme2: String, filename: String): Boolean {
        // The stored MCU version for mcanme2 loses its dots and keeps three digits, so it needs at
        // least three. It is compared with 114 for a BK100 file, 103 for a BK200 file and 100 for
        // any other: "1.0.5" gives 105, which is true for BK100 and false for BK200.
        val content = (DataStoreUtils.getSyncData(SetingActivity.MCUNAME, mcanme2) as String).trim()
        val vesionint = content.replace(".", "").substring(0, 3).toInt()
        val newvesionint = if (filename.uppercase(Locale.getDefault()).contains("BK100")) 114
        else if (filename.uppercase(Locale.getDefault()).contains("BK200")) 103
        else 100
        return newvesionint > vesionint
    }

    fun dismisscurrentdialog() {
        manager?.dismiss()
    }

    fun isZh(context: Context): Boolean {
        return context.resources.configuration.locale.language.endsWith("zh")
    }

    /** Asks for Bluetooth when it is off (message 95, after the consent). */
    fun checkPermissions() {
        // Uses request code 3; a device without the enable screen is ignored.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            try {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Reconnect loop (message 87): while no tester is connected and "connnectflag" is set, asks
     * the home screen to scan again ("7" on connectnotify2).
     */
    class MyCounter(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            val devices = BleManager.getInstance().getAllConnectedDevice()
            // Posts only when no device is connected; an unset "connnectflag" counts as on.
            if ((devices == null || devices.isEmpty()) && DataStoreUtils.getSyncData("connnectflag", true)) {
                LiveDataBus.get().with("connectnotify2", String::class.java).postValue("7")
            }
        }
    }

    /** Test timeout: posts 97. */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * The handler must be set before the timer finishes, or onFinish throws; onCreate sets it.
         */
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // 97 is posted 300 ms after the 5 s run out.
            handler.sendEmptyMessageDelayed(97, 300)
        }
    }

    /** No answer from the tester: posts 87 unless the user connected by hand. */
    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // An unset "shoudong" counts as automatic, so 87 is posted.
            if (!DataStoreUtils.getSyncData("shoudong", false)) {
                handler.sendEmptyMessageDelayed(87, 300)
            }
        }
    }
}
