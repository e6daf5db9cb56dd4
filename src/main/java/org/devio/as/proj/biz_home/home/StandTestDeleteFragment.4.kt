package org.devio.`as`.proj.biz_home.home

import android.util.Log
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.NewBatteryBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.SendDataUtils
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.view.IOSLoad
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener, OnButtonClickListener<StandTestBean> , WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {
    var recyclerView: XRecyclerView? = null
    private var linearmanager: LinearLayoutManager? = null
    private var emptyView: ConstraintLayout? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? =null
    private var mNewBatteryViewModel: NewBatteryViewModel? =null
    private var totalList: List<StandTestBean>? =null
    var adapter: StandRecyclerViewAdapterDelete? = null
    private var deviceParams: BleConnetDeviceParams? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editBatteryType: MClearEditText? = null
    private var editChenei: MClearEditText? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    private var isMotoBattery = false
    private var isrefresh = false
    private val fenyeshu=10
    private var datalist = ArrayList<StandTestBean>()
    private var batteryid=0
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
        })
        nav_bar_stand.title.setOnClickListener(View.OnClickListener {
        })
        batteryid=1
        // mStandTestViewViewDeleteModel and adapter must already be set, or the non-null
        // assertions throw.
        val standTestDeleteBean= mStandTestViewViewDeleteModel!!.getAllWords()
        // The observer is attached only while the LiveData has none, so calling initData again
        // neither adds a second observer nor reloads the list twice.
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

        // initshouyeData overrides these visibilities once data arrives.
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        adapter!!.notifyDataSetChanged(currentdatalist)
        recyclerView?.setPullRefreshEnabled(false)
    }

    override fun onResume() {
        // The stored title has the form "code/standard". The first segment is looked up in the
        // code-to-label map below.
        val str= DataStoreUtils.getSyncData("select_batterytitle",getString(R.string.stand_select_battery)) as String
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
        // isshow is set when the Bluetooth icon opens the scan screen. When the user comes back,
        // notifications are reopened.
        if (isshow){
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
    fun openBleNotify(isopen: Boolean) {
        Log.i("data", "isNotifyBleChange=$isNotifyBleChange")
        // Nothing is sent until device parameters exist. Notify is toggled only while
        // isNotifyBleChange is false.
        if (deviceParams == null) return
        if (!isNotifyBleChange){
            SendDataUtils.isOpenNotify(deviceParams!!.getmCharacteristic(), deviceParams!!.getmDevice(), deviceParams!!.getmServiceUuid(), deviceParams!!.getmNotifyUUID(), isopen,this)
        }
    }
    /**
     * This must be assigned before initData or initshouyeData runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentdatalist: ArrayList<StandTestBean>
    var count=0
    private var page = 1
    private var totolpage=1
    /**
     * Rebuilds the list from totalList: it keeps only entries whose batterystand matches the
     * stored "macids" value, ignoring case, and always restarts at page 1.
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
            // If "macids" was never stored, the empty default matches only entries whose
            // batterystand is empty.
            if (batterystand.toLowerCase()==macdefault.toLowerCase())
                datalist.add(totalList!!.get(i)!!)
        }
        recyclerView?.setNoMore(false)
        // This is a ceiling division. For example, 25 entries with fenyeshu 10 give 2, and the
        // remainder of 5 raises it to 3 pages.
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
        // isrefresh is set only by the LiveData observer, so the list scrolls to the top only
        // after new data arrives. It is cleared so the next call does not scroll.
        if (isrefresh) {
            CommonUtils.smoothMoveToPosition(recyclerView!!, 0)
        }
        isrefresh = false
    }


    /**
     * This calls requireView(), so it must run after the fragment view exists. The edit fields
     * must be assigned before this point.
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
        // Clearing is ignored for motorcycle batteries.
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
     * These flags live in the companion object. They are shared by every instance of this fragment
     * and survive the fragment being recreated.
     */
    companion object {
        private var isshow = false
        private var isNotifyBleChange = false
        private var flag2 = false
        private var flag = false

    }
}
