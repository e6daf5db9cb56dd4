/*
 * Runs a screen that lists and edits a BLE device's collection schedule entries and copies the
 * device's stored records into the local database. Commands go out through SendDataUtils as a hex
 * command code plus a payload. Replies arrive in onCharacteristicChanged, where hex chunks collect
 * in charList until the joined text ends in 0d0a; the reply is then dispatched on its code at
 * chars 8..12. Most sends restart a 5-second MyCounter2, replies cancel it, and on expiry it posts
 * message 97 as a timeout. The usual chains are 0B06 then 0B03 to load the list, and 0B09, either
 * directly or after a confirm dialog and 0B0A, then 0B04 record reads, 0B05 and a fresh 0B03.
 */
package com.telbenex.batteryonline.activitys

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.we.swipe.helper.WeSwipe

import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.ConstAct
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.CaijiViewAdapter
import com.telbenex.batteryonline.bean.CaijiTestBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.callback.OnRecyclerItemClickListener
import com.telbenex.batteryonline.common.HiBaseActivity
import com.telbenex.batteryonline.fragment.DaXiaoDuanConvertUtils
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.CaijiDialog
import com.telbenex.batteryonline.view.CommonDialog
import com.telbenex.batteryonline.view.CommonDialog3
import com.telbenex.batteryonline.view.CustomToast
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.view.SwitchButton
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.telbenex.batteryonline.zhenduan.ArrayToStringUtils
import com.rmondjone.xrecyclerview.XRecyclerView

import java.math.BigDecimal
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * The activity itself handles the adapter's delete, switch and item callbacks and the BLE write
 * and notify callbacks, so it both starts each exchange from the UI and consumes its reply.
 */
@Route(path = ConstAct.DOCAIJI)
class CaijiActivity : HiBaseActivity(), OnButtonClickListener<CaijiTestBean?>,
    SwitchButton.OnSwitchListener, OnRecyclerItemClickListener<CaijiTestBean> ,WriteandNotifyCallBack{



    /**
     * The list comes from the XRecyclerView library; pull-to-refresh is turned off in onCreate.
     */
    private var recyclerView: XRecyclerView? = null
    var adapter: CaijiViewAdapter? = null
    /**
     * Schedule entries as parsed from the last 4b03 reply. The add and edit dialogs compute their
     * budgets from this list.
     */
    var list: ArrayList<CaijiTestBean>? = ArrayList<CaijiTestBean>()
    var dialog: CaijiDialog? = null
    /**
     * Connection handles from the bus event. Every send checks it for null first, so nothing is
     * written until the bus has delivered it.
     */
    var deviceParams: BleConnetDeviceParams? = null
    /**
     * Receive buffer of lowercase hex chunks. Each send clears it, so leftovers from an earlier
     * reply are not joined to a new one.
     */
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList<String>()
    var timer2: MyCounter2? = null
    private var flagsend0b04 = false
    var showdialog: CommonDialog? = null
    var showCommitDialog: CommonDialog3? = null
    /**
     * Rows from the database that belong to the current device (the "macids" value). 4b04 parsing
     * checks them to skip records it has already stored.
     */
    private lateinit var currentdatalist:ArrayList<StandTestBean>
    private var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    /**
     * Gates openBleNotify so only the first non-null bus event opens notify. notifySuccess sets it
     * back to true, so the next bus event opens notify again.
     */
    var isshowopen = true

    var actemp:CaijiActivity?=null



    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caiji)
        actemp = this@CaijiActivity
        // maxtime lives in the companion object and keeps its value between screens, so it is
        // reset here.
        maxtime = 0
        findViewById<HiNavigationBar>(R.id.nav_bar_stand).setTitle(getString(R.string.main_text3))

        //导航栏的点击,finish
        val drawableback = actemp!!.getDrawable(R.mipmap.nav_back)
        if (drawableback != null) {
            findViewById<HiNavigationBar>(R.id.nav_bar_stand).addLeftImageView2(drawableback,R.id.nav_bar_title).setOnClickListener {
                finish()
            }
        }
        currentdatalist = ArrayList<StandTestBean>()

        flagsend0b04=false
        mStandTestViewViewDeleteModel = ViewModelProvider(this).get(
            StandTestViewDeleteModel::class.java)

        // Refills currentdatalist on every change of allWords, keeping only rows whose
        // batterystand matches the stored "macids" value, ignoring case. An empty stored value
        // matches only rows with an empty batterystand.
        mStandTestViewViewDeleteModel!!.allWords.observe(actemp!!, Observer {
            Log.i("data","initdata()")
            currentdatalist!!.clear()
            var list2 =  ArrayList<StandTestBean>()
            for (i in 0..it!!.size - 1) {
                if ((it!!.get(i) as StandTestBean).batterystand.lowercase(Locale.getDefault()).equals(
                        DataStoreUtils.getSyncData("macids", "").lowercase(Locale.getDefault())
                    )
                ) {
                    var stanBean = it!!.get(i) as StandTestBean
                    currentdatalist.add(stanBean)
                }
            }
        })

        // A 5 s timeout that ticks every second. Its handler must be set before any start(),
        // otherwise onFinish would hit an uninitialized lateinit.
        timer2 = MyCounter2(5 * 1000, 1000)
        timer2!!.handler = handler
        list = ArrayList()
        recyclerView = findViewById<View>(R.id.caiji_recycleview) as XRecyclerView

        val linearLayoutManager = LinearLayoutManager(actemp!!)
        recyclerView?.setLayoutManager(linearLayoutManager)
        adapter = CaijiViewAdapter(actemp!!,this@CaijiActivity)
        adapter!!.setBtnListener2(this)
        recyclerView?.setPullRefreshEnabled(false)
        recyclerView?.getmRefreshHeader()?.setVisibility(View.GONE)
        recyclerView?.setLoadingMoreProgressStyle(22)
        isshowopen = true
        // 服务 初始化
        LiveDataNoLifeCyleBus.get().with("bleconnetseivce", BleConnetDeviceParams::class.java).observe(actemp!!,
            androidx.lifecycle.Observer {
                deviceParams = it
                if (it != null) {
                    Log.i("data","isopen"+isshowopen)
                    if(isshowopen==true){
                        isshowopen=false
                        openBleNotify(true)
                    }
                }
            })
        recyclerView?.setAdapter(adapter)
        var mWeSwipe = WeSwipe.attach(recyclerView)
        adapter?.setWeSwipe(mWeSwipe)
        adapter!!.notifyDataSetChanged(list)
        findViewById<Button>(R.id.btn_caiji).setOnClickListener(View.OnClickListener {
            // A size above 3 is refused, so at most four entries exist before the dialog opens.
            if(list!!.size>3){
                var toast = CustomToast.showToast(this@CaijiActivity, getString(R.string.main_text14))
                return@OnClickListener
            }
            var testTimeList = ArrayList<String>()
            var dataList = ArrayList<CaijiTestBean>()
            maxtime=0

            // Budget of 20000 samples. Each entry with isopen "0" uses totaltime / pinlu of it.
            // Example: totaltime 3600000 and pinlu 1000 use 3600, which leaves 16400. A pinlu of 0
            // throws ArithmeticException here.
            var xiaoshicishu = 20 * 1000L//小时次数
            for (i in 0..list!!.size - 1) {
                if ("0".equals(list!!.get(i).isopen)) {
                    xiaoshicishu -=
                        list!!.get(i).caijitotaltime.toLong() / list!!.get(i).caijipinlu.toLong()
                }
                testTimeList.add(list!!.get(i).testtime)
                dataList.add(list!!.get(i))
                // testtime is in seconds and caijitotaltime in milliseconds, so the total time is
                // divided by 1000 before adding. maxtime ends up as the latest end second of all
                // entries.
                val xiaoshi =  (list!!.get(i).testtime.toLong()+list!!.get(i).caijitotaltime.toLong()/1000)
                if(xiaoshi>maxtime){
                    maxtime=xiaoshi
                }
            }
            // A budget of zero or less means the enabled entries already use up the allowance, so
            // no new entry can be added.
            if (xiaoshicishu <= 0) {
                val customToast = CustomToast.showToast(
                    this@CaijiActivity,
                    getString(R.string.main_text16)
                )
                return@OnClickListener
            }
            dialog=CaijiDialog(actemp as AppCompatActivity)
            dialog!!.setShengyucishu(xiaoshicishu)
            dialog?.setAnthercaijilist(dataList)
            dialog?.setCaijitesttimestr(testTimeList)
            // Show type 0 is the add form. On confirm, the new bean is appended to the adapter
            // data and the whole list is written with 0B02.
            dialog?.setTitle(getString(R.string.main_text3))?.setShowType(0)?.setOnClickBottomListener(
                CaijiDialog.OnClickBottomListener { bean ->
                    adapter!!.getmDatas()!!.add(bean)
                    adapter!!.notifyDataSetChanged(adapter!!.getmDatas())
                    if(dialog!=null){
                        dialog!!.dismiss()
                    }
                    sendLastData()

                })?.show()
        })
        adapter!!.setOnItemClickListener(this)
    }

    @Throws(InterruptedException::class)
    fun sendOpenVoltage(flag:Int){
        var duanname ="00"
        if(flag==0){
            duanname="00"
        }else{
            duanname="01"
        }
        if (deviceParams != null) {
            Thread.sleep(200)
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B06", duanname, this@CaijiActivity
            )
        }
    }
    /**
     * The handler is created while the activity is being built, so it runs on that thread's
     * looper. Messages 51 and 52 come from the BLE callbacks, and 97 comes from MyCounter2.
     */
    var handler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Message 51 follows a notify success. It shows a cancellable wait dialog, clears
                // the buffer, arms the timeout and sends 0B06. The 4b06 reply then leads to 0B03.
                51
                -> if (deviceParams != null) {
                    showdialog = CommonDialog(this@CaijiActivity)
                    showdialog!!.setTitle(resources.getString(R.string.charge_title))
                        .setMessage(resources.getString(R.string.communicate_wait))
                        .setSingle(true)
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            @Override
                            override fun onPositiveClick() {
                                dismisscurrentdialog()
                            }

                            @Override
                            override fun onNegtiveClick() {
                                dismisscurrentdialog()
                            }
                        })?.show()
                    showdialog!!.setProgressBarVisble()
                    showdialog!!.positiveBn.setText(resources.getString(R.string.cancel))
                    charList!!.clear()
                    timer2!!.start()
                    sendOpenVoltage(0)
                    // This sleep also blocks the handler's thread for 300 ms after the 0B06 write.
                    Thread.sleep(300)
                }
                // Message 52 follows a 4b09 reply with code "00". It shows the same wait dialog
                // and then asks for records with 0B04.
                52
                -> if (deviceParams != null) {
                    showdialog = CommonDialog(this@CaijiActivity)
                    showdialog!!.setTitle(resources.getString(R.string.charge_title))
                        .setMessage(resources.getString(R.string.communicate_wait))
                        .setSingle(true)
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            @Override
                            override fun onPositiveClick() {
                                dismisscurrentdialog()
                            }

                            @Override
                            override fun onNegtiveClick() {
                                dismisscurrentdialog()
                            }
                        })?.show()
                    showdialog!!.setProgressBarVisble()
                    showdialog!!.positiveBn.setText(resources.getString(R.string.cancel))
                    charList!!.clear()
                    timer2!!.start()
                    sendOB04()
                }
                // Timeout path: closes the wait dialog and the IOSLoad spinner and empties the
                // buffer, so a late partial reply cannot join with the next one.
                97 ->{//超时
                    dismisscurrentdialog()
                    if(charList!=null){
                        charList!!.clear()
                    }
                    IOSLoad.cancelDialog()
                    try {
                        Toast.makeText(actemp!!, resources.getString(R.string.str_request_timeout), Toast.LENGTH_SHORT)
                            .show()
                    }catch (ex:Exception ){

                    }

                }
            }
        }
    }
    companion object{
        /**
         * Latest end time, in seconds, over the entries when the add button was last pressed. It
         * is shared by every instance of this activity.
         */
        var maxtime = 0L//保存采集最大结束时间

        /** Drops each "fefe" that starts on a byte boundary of the hex text. */
        fun removeAlignedFefe(s: String): String {
            val sb = StringBuilder()
            var i = 0
            while (i < s.length) {
                // Only even indexes are tested, so a match must start on a byte boundary. Example:
                // "a0fefe" keeps 'a' and '0', skips "fefe" at index 2 and returns "a0". In
                // "afefe1" the match would start at index 1, so the text is left unchanged.
                if (i % 2 == 0 && s.startsWith("fefe", i)) {
                    i += 4
                } else {
                    sb.append(s[i])
                    i++
                }
            }
            return sb.toString()
        }
    }
    /**
     * Builds the 0B02 payload from every adapter entry as 26 hex chars (13 bytes): testtime,
     * caijitotaltime and caijipinlu as 4 little-endian bytes each, then one flag byte. The flag is
     * "1" when isopen is "0" and "0" otherwise, which mirrors the inversion done when 4b03 is
     * parsed.
     */
    fun sendLastData(){
        var adapterlist = adapter!!.getmDatas()
        var senddata = StringBuilder()
        for (i in 0 .. adapterlist!!.size  - 1) {
            var testtime = adapterlist.get(i).testtime
            var totaltime = adapterlist.get(i).caijitotaltime
            var pinlu = adapterlist.get(i).caijipinlu
            var isopendata = "0"
            if("0".equals(adapterlist.get(i).isopen)){
                isopendata="1"
            }
            senddata.append(getXiaoduan(testtime,8))
            senddata.append(getXiaoduan(totaltime,8))
            senddata.append(getXiaoduan(pinlu,8))
            senddata.append(getXiaoduan(isopendata,2))
        }
        if(deviceParams!=null){
            charList!!.clear()
            timer2!!.start()
            if (actemp != null) {
                // Shows a loading spinner that the 4b02 reply, or the timeout, closes.
                IOSLoad.Builder(actemp!!).show()
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B02", senddata.toString(), this@CaijiActivity
            )
        }
    }

    /**
     * Turns a decimal string into little-endian hex and keeps the first leng chars, which are the
     * low-order bytes. Example: "300" is 0x12C, written as "2c010000". With leng 2 the result is
     * "2c". A non-numeric string throws NumberFormatException.
     */
    fun getXiaoduan(time1: String, leng: Int): String {
        val b = HexUtil.int2Bytes(time1.toInt(), ByteOrder.LITTLE_ENDIAN)
        var str2 = HexUtil.formatHexString(b)
        var returnStr = str2.substring(0, leng)
        return returnStr
    }

    fun openBleNotify(flag:Boolean){

        if(deviceParams!=null){
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(),deviceParams!!.getmServiceUuid(),deviceParams!!.getmNotifyUUID(),flag,this@CaijiActivity)
        }
    }
    override fun OnDelete(bean: CaijiTestBean?) {
        sendLastData()
    }
    /**
     * The test reduces to testtime being later than now, assuming a non-negative length. Example:
     * with now at 1000, a testtime of 1200 rewrites the list with 0B02, and a testtime of 900
     * sends 0B09 instead.
     */
    override fun openbutton(position: Int) {
        var currenttime = System.currentTimeMillis()/1000
        var xiayici = list!!.get(position).testtime.toLong()
        var caijilenth = list!!.get(position).caijitotaltime.toLong()/1000
        if((xiayici>currenttime) && ((xiayici<=currenttime) || ((xiayici+caijilenth)>currenttime))){
            sendLastData()
        }else{
            sendData0B09()
        }
    }
    /**
     * Same decision as openbutton: a future testtime resends the whole list, otherwise 0B09 is
     * sent.
     */
    override fun closebutton(position: Int) {
        var currenttime = System.currentTimeMillis()/1000
        var xiayici = list!!.get(position).testtime.toLong()
        var caijilenth = list!!.get(position).caijitotaltime.toLong()/1000

        if ((xiayici > currenttime) && ((xiayici <= currenttime) || ((xiayici + caijilenth) > currenttime))) {
            sendLastData()
        } else {
            sendData0B09()
        }
    }

    /**
     * Starts the record download. A 4b09 reply with code "00" reads records at once; any other
     * code asks the user first.
     */
    fun sendData0B09(){
        if(deviceParams!=null){
            timer2!!.cancel()
            charList?.clear()
            if (timer2 != null) {
                timer2!!.start()
            }
            SendDataUtils.writeSendDataNew(
                deviceParams!!.getmDevice(),
                deviceParams!!.getmServiceUuid(),
                deviceParams!!.getmWriteUUID(), "0B09", "", this@CaijiActivity
            )
        }
    }
    /**
     * For a non-negative length the first operand decides: an entry whose testtime is now or
     * earlier triggers 0B09, and a future one opens the edit dialog.
     */
    override fun onRecyclerItemClick(bean: CaijiTestBean?, position: Int) {
        var currenttime = System.currentTimeMillis()/1000
        var xiayici = list!!.get(position).testtime.toLong()
        var caijilenth = list!!.get(position).caijitotaltime.toLong()/1000

        if ((xiayici <= currenttime) || ((xiayici > currenttime) && ((xiayici+caijilenth)<=currenttime))) {
            sendData0B09()
        } else {
            var testTimeLists = ArrayList<String>()
            var dataLists = ArrayList<CaijiTestBean>()
            // The edited entry is left out of both the budget and the time list. This way its own
            // share is not counted twice against the 20000 allowance.
            var xiaoshicishus = 20 * 1000L//小时次数
            for (i in 0..list!!.size - 1) {
                if ("0".equals(list!!.get(i).isopen) && position != i) {
                    xiaoshicishus -= list!!.get(i).caijitotaltime.toLong() / list!!.get(i).caijipinlu.toLong()
                }
                if (position != i) {
                    testTimeLists.add(list!!.get(i).testtime)
                    dataLists.add(list!!.get(i))
                }
            }

            if (xiaoshicishus <= 0) {
                var customToast =
                    CustomToast.showToast((this@CaijiActivity), getString(R.string.main_text16));
                return
            }
            dialog=CaijiDialog(actemp as AppCompatActivity)
            dialog!!.setCaijiBean(bean)
            dialog!!.setCaijitesttimestr(testTimeLists)
            dialog!!.setAnthercaijilist(dataLists)
            dialog!!.setShengyucishu(xiaoshicishus)
            // Show type 1 is the edit form. On confirm, the edited bean replaces the one at the
            // same position only if its new testtime is still in the future; otherwise the list is
            // left as it was and 0B09 is sent.
            dialog?.setTitle(getString(R.string.main_text3))?.setShowType(1)?.setOnClickBottomListener(
                CaijiDialog.OnClickBottomListener { bean ->
                    var currenttime = System.currentTimeMillis()/1000
                    var xiayici = bean.testtime.toLong()
                    var caijilenth = bean.caijitotaltime.toLong()/1000
                    if((xiayici>currenttime) && ((xiayici<=currenttime) || ((xiayici+caijilenth)>currenttime))){
                        adapter!!.getmDatas()!!.removeAt(position)
                        adapter!!.getmDatas()!!.add(position, bean)
                        adapter!!.notifyDataSetChanged(adapter!!.getmDatas())
                        if(dialog!=null){
                            dialog!!.dismiss()
                        }
                        sendLastData()
                    }else{
                        sendData0B09()
                        if(dialog!=null){
                            dialog!!.dismiss()
                        }
                    }


                })?.show()
        }
    }

    override fun onShareClick(v: View?, bean: CaijiTestBean?) {}
    override fun onTestClick() {
    }

    override fun onTestClickWave(v: View?) {

    }


    /**
     * CountDownTimer that only acts on finish. Calling start() again restarts the full 5 s, which
     * is why each send calls cancel() and then start().
     */
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            // Message 97 is the timeout handled by the activity's handler.
            handler.sendEmptyMessage(97)
        }
    }
    /**
     * Closes the wait dialog used by messages 51 and 52 if it is showing. A null or hidden dialog
     * is ignored.
     */
    fun dismisscurrentdialog(){
        if (showdialog != null) {
            if(showdialog!!.isShowing()){
                showdialog!!.dismiss()
            }
        }
    }
    /**
     * Does the same for the 4b09 confirm dialog.
     */
    fun dismisscurrentdialog2(){
        if (showCommitDialog != null) {
            if(showCommitDialog!!.isShowing()){
                showCommitDialog!!.dismiss()
            }
        }
    }
    //---------------关于接口-----------------------
    @Override
    override fun writeSuccess(current: Int, total: Int, justWrite: ByteArray) {
        //写入成功
    }

    @Override
    override fun writeFail() {
        //写入失败
    }

    @Override
    override fun notifySuccess() {
        //notify成功
        Log.i("data","notifySuccess")
        // Re-arming the flag lets a later bus event open notify again.
        isshowopen = true
        // The 10 ms delay moves the 0B06 exchange onto the handler instead of running it inside
        // this callback.
        handler.sendEmptyMessageDelayed(51, 10)
    }

    @Override
    override fun notifyFailure() {
        //notify失败
    }
    @Override
    override fun onCharacteristicChanged(
        data: ByteArray,
        characteristics: BluetoothGattCharacteristic) {

        // Chunks are stored without separators, so joining them gives one continuous hex string
        // for the reply.
        charList?.add(HexUtil.formatHexString(data, false))
        if (charList != null && charList!!.size > 0) {
            //接收数据解析
            var connectStr = (ArrayToStringUtils.getCharlistString(charList))
            Log.i("data","connectStr="+connectStr)
            // Frames shorter than 18 chars, or not yet ending in 0d0a, are left in the buffer so
            // later chunks can complete them.
            if (!TextUtils.isEmpty(connectStr) && connectStr.length >= 18) {
                if (!connectStr.endsWith("0d0a")) {
                    return
                }
                // When this marker is the command of the 22 hex chars ending at the first 0d0a,
                // only those are kept, so leading bytes from an earlier reply are dropped. Nothing
                // is trimmed if 0d0a sits before index 18.
                if (connectStr.contains("4601")) {
                    if (connectStr.contains("0d0a") && connectStr.length >= 22) {
                        var i = connectStr.indexOf("0d0a")
                        if (i >= 18 && "4601".equals(connectStr.substring(i - 10, i - 6))) {
                            connectStr = connectStr.substring(i - 18, i + 4)
                        }
                    }
                }

                // Frame layout as used here: chars 4..8 hold the length field and chars 8..12 the
                // reply code, which is the command code with 0x40 added to its first byte.
                var commanstr = connectStr.substring(8, 12)
                var zhendaologo = connectStr.substring(12, 14)
                var daxiaoduanlength1 = connectStr.substring(4, 8)
                // Parsed as a byte count and used only for the 4b03 entry count.
                val chulilength=getDaduan(daxiaoduanlength1)

                // Every 4b03 reply replaces the whole list and closes the wait dialog.
                if ("4b03".equals(commanstr)) {//返回采集设置列表
                    timer2!!.cancel()
                    list!!.clear()
                    dismisscurrentdialog()
                    // Each entry is 26 hex chars, and the fixed part is taken as 20 chars.
                    // Example: a length of 36 gives (72 - 20) / 26 = 2 entries.
                    var lenth2 = (chulilength * 2 - 20) / 26
                    for (i in 0..lenth2 - 1) {
                        // An entry is read only if all 26 of its chars are present, so a short
                        // frame yields fewer entries instead of throwing.
                        if (38L + i * 26L > connectStr.length) {
                            break
                        }
                        var daduanstr = connectStr.substring( 12+i*26, 20+i*26)
                        val  daduanlong1 = getDaduan(daduanstr)

                        var testtimestr = connectStr.substring( 20+i*26, 28+i*26)
                        val testtimelongs = getDaduan(testtimestr)

                        var totaltimestr = connectStr.substring( 28+i*26, 36+i*26)
                        val totaltimelongs = getDaduan(totaltimestr)

                        var isnotopenstr = connectStr.substring( 36+i*26, 38+i*26)
                        var isopen = 0;
                        // A device flag of 0 becomes isopen 1, and any other value becomes 0.
                        // sendLastData reverses this when it writes the list back.
                        if(getDaduan(isnotopenstr)==0){
                            isopen=1
                        }
                        var bean = CaijiTestBean(0, daduanlong1.toString(),totaltimelongs.toString()
                            ,testtimelongs.toString(),isopen.toString())
                        list!!.add(bean)
                    }
                    adapter!!.notifyDataSetChanged(list)
                } else if("4b02".equals(commanstr)){
                    IOSLoad.cancelDialog()
                    timer2!!.cancel()
                }else if("4b05".equals(commanstr)){
                    IOSLoad.cancelDialog()
                    timer2!!.cancel()
                    charList!!.clear()
                    sendData0B03()
                }
                else if("4b06".equals(commanstr)){
                    timer2!!.cancel()
                    if(charList!=null){
                        charList!!.clear()
                    }
                    if(timer2!=null){
                        timer2!!.start()
                    }
                    sendData0B03()
                } else if("4b09".equals(commanstr)){
                    timer2!!.cancel()
                    if (charList != null) {
                        charList!!.clear()
                    }
                    var zhendaocode = connectStr.substring(12, 14)
                    // Code "00" reads records at once. Any other code shows a confirm dialog, and
                    // its negative button sends 0B0A, whose 4b0a reply also leads to 0B04.
                    if ("00".equals(zhendaocode)) {
                        handler.sendEmptyMessageDelayed(52, 10)
                    } else {
                        dismisscurrentdialog()
                        showCommitDialog = CommonDialog3(this@CaijiActivity)
                        showCommitDialog!!.setTitle(resources.getString(R.string.charge_title))
                            .setMessage(resources.getString(R.string.dialog_new_text_3))
                            .setOnClickBottomListener(object : CommonDialog3.OnClickBottomListener {
                                @Override
                                override fun onPositiveClick() {
                                    dismisscurrentdialog2()
                                }

                                @Override
                                override fun onNegtiveClick() {
                                    dismisscurrentdialog2()
                                    if (showdialog != null) {
                                        showdialog!!.show()
                                    }
                                    sendData0B0A()
                                }
                            }).show()
                        showCommitDialog!!.findViewById<ProgressBar>(R.id.progressBar1).setVisibility(View.GONE)
                    }
                }else if("4b0a".equals(commanstr)){
                    timer2!!.cancel()
                    if (charList != null) {
                        charList!!.clear()
                    }
                    sendOB04()
                }else if("4b04".equals(commanstr)){//采集返回信息(0B04)
                    // The stripped frame must be at least 16 chars long so that the record count
                    // at chars 12..16 exists.
                    if (!connectStr.endsWith("0d0a")) {
                        return
                    }
                    // All byte-aligned "fefe" pairs are stripped before parsing, so every offset
                    // below refers to the stripped string, not the raw frame.
                    connectStr = removeAlignedFefe(connectStr.lowercase(Locale.getDefault()))
                    timer2!!.cancel()
                    if (connectStr.length < 16) {
                        IOSLoad.cancelDialog()
                        charList?.clear()
                        return
                    }
                    var zhendaocode = connectStr.substring(12, 16)
                    var zhendaoshu = getDaduan(zhendaocode)//记录数
                    if (zhendaoshu > 0) {
                        // 每条记录长度不定，按偏移量依次解析
                        var offset = 0
                        // Each record is an 8-char time, an 8-char field, an 8-char count n and
                        // then n 4-char values, so it spans 24 + 4n chars. Example: n = 3 spans 36
                        // chars, and the next record starts 36 chars later.
                        for (j in 0..zhendaoshu - 1) {
                            //1.时间
                            if (40L + offset > connectStr.length) {
                                IOSLoad.cancelDialog()
                                charList?.clear()
                                return
                            }
                            var record = connectStr.substring(16 + offset, 24 + offset)
                            val  shijiandaxiaoduan = getDaduan(record)

                            var recordyiyabili = ""

                            var linshi0 = connectStr.substring(24 + offset, 32 + offset)
                            var linshi1 = connectStr.substring(32 + offset, 40 + offset)
                            var daduanyiyabi = getDaduan(linshi1)
                            if (40L + offset + daduanyiyabi * 4L > connectStr.length) {
                                IOSLoad.cancelDialog()
                                charList?.clear()
                                return
                            }
                            for (i in 0..daduanyiyabi - 1) {
                                var liststr = connectStr.substring(40 + offset + i * 4, 44 + offset + i * 4)
                                // Each value is stored in hundredths. Example: 1234 becomes 12.34.
                                // setScale mode 5 is ROUND_HALF_DOWN, and the values are joined
                                // with "|".
                                val daduanyiyabi0 = getDaduan(liststr) / 100.0f
                                var bd = BigDecimal(daduanyiyabi0.toString())
                                var floatTemp = bd.setScale(2, 5).toFloat();
                                if (i != daduanyiyabi - 1) {
                                    recordyiyabili += (floatTemp.toString() + "|")
                                } else {
                                    recordyiyabili += floatTemp.toString()
                                }
                            }
                            //3.封装对象并保存
                            var syncid = DataStoreUtils.getSyncData("macids", "")
                            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                            offset += daduanyiyabi * 4 + 24
                            // The time field is treated as seconds and formatted in the default
                            // time zone.
                            val recordtimes = sdf.format(shijiandaxiaoduan.toLong() * 1000)


                            var upStandTestBean: StandTestBean = StandTestBean(
                                0, 1,
                                recordtimes, record.toString(),
                                linshi0.toString(),linshi1.toString(),"","",
                                recordyiyabili.toString(), syncid,"0"
                            )
                            var ispass = false
                            // A record counts as already stored if a row for this device has
                            // baifenprogress containing the raw 8-char time hex. Only new records
                            // are inserted.
                            for (i in 0..currentdatalist!!.size- 1) {
                                if (currentdatalist!!.get(i).batterystand.equals(syncid) && currentdatalist!!.get(i).baifenprogress.contains(record)) {
                                    ispass = true
                                    break
                                }
                            }
                            charList?.clear()
                            if (ispass == false) {
                                mStandTestViewViewDeleteModel!!.insert(
                                    upStandTestBean
                                )
                                // Sleeps 100 ms after each insert, which blocks the thread
                                // delivering this callback.
                                Thread.sleep(100)
                            }
                        }
                    }
                    IOSLoad.cancelDialog()
                    // After all records are handled, 0B05 is sent. Its 4b05 reply refreshes the
                    // list.
                    sendOB05()
                }
            }
        }


    }
    /**
     * Arms the timeout even when deviceParams is null, in which case message 97 fires after 5 s
     * with nothing sent.
     */
    fun sendOB05(){
        timer2!!.cancel()
        timer2!!.start()
        if (deviceParams != null) {
            if(charList!=null){
                charList!!.clear()
            }
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(),deviceParams!!.getmServiceUuid(),deviceParams!!.getmWriteUUID(), "0B05", "", this@CaijiActivity)
        }
    }
    fun sendOB04(){
        if (deviceParams != null) {
            if(charList!=null){
                charList!!.clear()
            }
            if(timer2!=null){
                timer2!!.cancel()
            }
            if(timer2!=null){
                timer2!!.start()
            }
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(),deviceParams!!.getmServiceUuid(),deviceParams!!.getmWriteUUID(), "0B04", "", this@CaijiActivity)
        }
    }
    /**
     * Empties the shown list before asking for it again, so the table stays empty until 4b03
     * arrives or the timeout fires.
     */
    fun sendData0B03(){
        list!!.clear()
        adapter?.notifyDataSetChanged(list)
        if (deviceParams != null) {
            if(timer2!=null){
                timer2!!.cancel()
            }
            if(timer2!=null){
                timer2!!.start()
            }
            if(charList!=null){
                charList!!.clear()
            }
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(),deviceParams!!.getmServiceUuid(),deviceParams!!.getmWriteUUID(), "0B03", "", this@CaijiActivity)
        }

    }

    fun sendData0B0A(){
        if (deviceParams != null) {
            if(charList!=null){
                charList!!.clear()
            }
            if(timer2!=null){
                timer2!!.cancel()
            }
            if(timer2!=null){
                timer2!!.start()
            }
            SendDataUtils.writeSendDataNew(deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmWriteUUID(), "0B0A","", this@CaijiActivity)
        }
    }

    /**
     * Converts hex text to bytes, gets a long from DaXiaoDuanConvertUtils.getLong with true, then
     * goes back through hex to an Int. A value above Int.MAX_VALUE makes parseInt throw
     * NumberFormatException.
     */
    fun getDaduan(data:String):Int{
        return Integer.parseInt(java.lang.Long.toHexString(
            DaXiaoDuanConvertUtils.getLong(
                DaXiaoDuanConvertUtils.string2Bytes(data),
                true
            )
        ), 16)
    }
}
