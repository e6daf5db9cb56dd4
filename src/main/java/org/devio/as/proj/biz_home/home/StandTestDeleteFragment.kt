package org.devio.`as`.proj.biz_home.home

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.utils.HexUtil
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.ChargeDialog
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.view.GlobalDialogManager
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.devio.hi.library.util.DataStoreUtils

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean>,
    WriteandNotifyCallBack,View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener {

    class MyCounter5(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler


        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // Message 87 is posted only while the stored "shoudong" flag is false. handler must be
            // assigned before the timer finishes, or this throws
            // UninitializedPropertyAccessException.
            if(!DataStoreUtils.getSyncData("shoudong",false)){
                handler.sendEmptyMessageDelayed(87, 300)
            }

        }
    }
    class MyCounter2(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        lateinit var handler: Handler

        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {

            // handler must be assigned before the timer finishes. Message 97 is always posted, 300
            // ms later.
            handler.sendEmptyMessageDelayed(97, 300)

        }
    }

    /**
     * These fields are shared by every instance and outlive a single fragment, so values carry
     * over when the fragment is recreated.
     */
    companion object {
        private var chaXunFlag = false
        private var chaxunmap: HashMap<String, String>?=null
        private var clickTest = false
        private var flag = false
        private var flag2 = false
        private var isNotifyBleChange = false
        private var isshow = false
        private var lengthreceive2 = 0
        private var lengthsend2 = 0
        private var mToast: Toast? = null
        private var notifyUUID: UUID? = null
        private var serviceUUID: UUID?=null
        private var timer: MyCounter?=null
        private var timer2:MyCounter2 ?=null
        private var timer5: MyCounter5? = null
        private var writeUUID: UUID? = null
        private var serviceId = "fff0"
        private var flag3 = true
        private var requestVersionFlag = true
        /**
         * Holds 300 slots, all null at first.
         */
        private var mConnectFailName = arrayOfNulls<String>(300)
        private var isConnnectFanhui = true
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
    private var mHits: LongArray? = null
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    private var mRlMenu: RelativeLayout? = null
    @JvmField
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var nar_title: String? = null
    @JvmField
    var recyclerView: XRecyclerView? = null
    private var shake: Animation? = null
    var tvMiaoshu: TextView? = null
    var charList: CopyOnWriteArrayList<String>? = CopyOnWriteArrayList()

    private var isshowfrage=false
    @JvmField
    var  count = 0
    val manager = GlobalDialogManager.getInstance()

    private var editShuziJis: MClearEditText? = null
    private var editShuzi: MClearEditText? = null
    private var editChenei: MClearEditText? = null

    private var isMotoBattery = false
    protected var btnQuickCreate: Button? = null
    var linearmanager: LinearLayoutManager? = null
    var isVisiable = false;

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Mirrors the hint so other code can check visibility without calling getUserVisibleHint.
        isVisiable = userVisibleHint
    }
    fun sendGetLastData(){
        // Both counters restart at zero for each new request.
        lengthsend2 = 0
        lengthreceive2 = 0
        if(  DataStoreUtils.getSyncData("issendfirstcommand",false)){
            // Seconds since the epoch, truncated to Int, packed as 4 little-endian bytes and
            // written as hex, so the low byte comes first. For example, a value of 1 becomes
            // "01000000".
            val boolean2String = HexUtil.formatHexString(
                HexUtil.int2Bytes(
                    (System
                        .currentTimeMillis() / 1000).toInt(), ByteOrder.LITTLE_ENDIAN
                )
            )
            // Four bytes give exactly 8 hex digits, so this keeps the whole timestamp.
            val string2 = boolean2String.substring(0, 8)


            if (deviceParams != null) {

                // Blocks the calling thread for 200 ms before the write.
                Thread.sleep(200)
                SendDataUtils.writeSendDataNew(
                    deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(),
                    deviceParams!!.getmWriteUUID(), "0A01", string2,
                    this@StandTestDeleteFragment
                )
                // The flag is cleared only after a write is issued. If deviceParams is null the
                // flag stays set, and a later call sends the command then.
                DataStoreUtils.putSyncData("issendfirstcommand",false)
            }

        }
    }


    var cheneiId=0
    var cheneiValue:String?=null
    fun NoNetWorkUpdate(
        mcanme2: String,
        filename: String
    ): Boolean {
        //升级算法为：直接版本号高  + replace后  大于之前的
        val content=(DataStoreUtils.getSyncData(SetingFragment.MCUNAME,mcanme2) as String).trim()
        // Dots are removed and the first three digits kept, so "1.0.25" gives 102. Fewer than
        // three characters left throws, and non-digits throw NumberFormatException.
        val vesionint=content.replace(".","").substring(0,3).toInt()
        // Checked in this order after uppercasing, so matching ignores case. A name containing
        // both BK100 and BK200 takes 114. BK200 gives 103, and KW700 or any other name gives 100.
        val newvesionint=if(filename.uppercase(Locale.getDefault()).contains("BK100"))"1.1.4".replace(".","").toInt() else if (filename.uppercase(Locale.getDefault()).contains("BK200"))
            "1.0.3".replace(".","").toInt() else if (filename.uppercase(Locale.getDefault()).contains("KW700")) "1.0.0".replace(".","").toInt()
        else 100
        // The versions must differ strictly, so an equal version never counts as an update.
        return newvesionint > vesionint
    }

    private var datalist = ArrayList<StandTestBean>()
    var timer4: Timer? = null

    var totalList: List<StandTestBean>? = null
    @JvmField
    var currentdatalist: ArrayList<StandTestBean>? = null

    val typeListMapjs: HashMap<String, String> = HashMap<String, String>()
    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()

    var batteryVoltage: String?=null

    var page = 1
    var totolpage = 1
    var fenyeshu = 10

    val threadLocal: ThreadLocal<String> = ThreadLocal()

    var handler: Handler = object : Handler() {}
    private var batteryid = -1


    /**
     * Only the thread that constructs the fragment sees "Init". Other threads read null.
     */
    init {
        threadLocal.set("Init")
    }

    fun dismisscurrentdialog(){
        manager?.dismiss()
    }

    fun isZh(context: Context): Boolean {
        val locale = context.resources.configuration.locale
        val language = locale.language
        return language.endsWith("zh")
    }




}
