package org.devio.`as`.proj.biz_home.home

import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telbenex.batteryonline.CommonUtils
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.adapter.StandRecyclerViewAdapterDelete
import com.telbenex.batteryonline.bean.NewBatteryBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.ble.BleConnetDeviceParams
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.library.util.LiveDataBus
import org.devio.hi.library.util.LiveDataNoLifeCyleBus
import org.devio.hi.ui.title.HiNavigationBar

/**
 * Lists StandTestBean rows ten at a time and refreshes them from StandTestViewDeleteModel; it also
 * handles scroll loading and double taps.
 */
class StandTestDeleteFragment internal constructor(mLotBean: HashMap<String, String>):
    HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,ShowEnjoyDialogFragment.EnsureListener {


    /**
     * Must be assigned before either list observer fires, since the empty-list branch clears it
     * first.
     */
    lateinit var currentdatalist:ArrayList<StandTestBean>
    private var totalList: List<StandTestBean>? = null
    private var adapter: StandRecyclerViewAdapterDelete? = null
    private var datalist = ArrayList<StandTestBean>()
    private var page = 1
    private var totolpage = 1
    private var batteryid = 0
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    var mStandTestViewViewDeleteModel: StandTestViewDeleteModel? = null
    var mHits: LongArray? = null
    var recyclerView: XRecyclerView? = null
    /**
     * Page size for onLoadMore; page N covers indices (N-1)*10 to N*10-1 of datalist.
     */
    private var fenyeshu = 10



    private fun initData() {
        mNewBatteryViewModel =
            ViewModelProvider(this)[NewBatteryViewModel::class.java]
        mStandTestViewViewDeleteModel = ViewModelProvider(this)[StandTestViewDeleteModel::class.java]


        mNewBatteryViewModel!!.allWords?.observe(
            this@StandTestDeleteFragment
        ) { newBetteryword ->
            if (newBetteryword!=null) {
                // Set once any non-null value arrives and never reset to 0 here.
                batteryid = 1
            }
        }


        mStandTestViewViewDeleteModel!!.allWords?.observe(
            this@StandTestDeleteFragment
        ) { newBetteryword ->


            if (newBetteryword.size==0)
            {
                currentdatalist.clear()
                // The stored title has the form "type/standard". Only the part after the slash is
                // kept, so "A/B" gives "B", and a title with no slash falls back to "CCA".
                var CCA = DataStoreUtils.getSyncData("select_batterytitle", getString(R.string.stand_select_battery)) as String
                if (CCA.contains("/")) {
                    val a = CCA.split("/")
                    CCA = a[1]
                } else {
                    CCA = "CCA"
                }
                // With no saved rows, one placeholder row is shown instead of an empty list.
                val item = StandTestBean(0,1, "", "0","-1","0","0","0","0",CCA,"0")
                currentdatalist.add(item)
                adapter!!.notifyDataSetChanged(currentdatalist)
            }
            else
            {
                // A non-empty result replaces totalList, and the view is rebuilt from it.
                totalList = newBetteryword
                initshouyeData()
            }



        }
    }

    /**
     * Every observer this fragment put on these bus channels is removed here so none outlive it.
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
        // Assumes initData has run; otherwise the !! throws.
        mStandTestViewViewDeleteModel!!.allWords?.removeObservers(this)
        super.onDestroy()
    }

    override fun onLoadMore() {
        if (page > totolpage) {
            if (recyclerView != null) {
                recyclerView!!.setNoMore(true)
            }
        } else {
            // Runs 100 ms later, and page is only advanced when it runs. With 25 rows, the first
            // call copies 10..19 and the second copies 20..24 and stops paging.
            Handler().postDelayed({
                page++
                var CCA:String
                // Strict <, so when the page ends exactly on the last row, the final branch runs
                // and marks no more.
                if (page*fenyeshu < datalist.size) {
                    for (i in (page - 1)* fenyeshu..page * fenyeshu - 1) {
                        currentdatalist.add(datalist[i])
                    }
                    //从标题栏解析测试标准
                    CCA =
                        (view!!.findViewById(R.id.nav_bar_stand) as HiNavigationBar).title.text.toString()
                    // Same "type/standard" parsing as the stored title, but read from the title
                    // bar currently shown.
                    if (CCA.split("/").size>1) CCA =
                        CCA.split("/")[1] else CCA = "CCA"
                    adapter!!.CCA=CCA
                    adapter!!.notifyDataSetChanged(currentdatalist)
                    recyclerView?.loadMoreComplete()
                } else {
                    // If (page-1)*10 is already past the last index, this range is empty and
                    // nothing is added.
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

    override fun getLayoutResId() = R.layout.stand_fragment


    override fun onItemClick(view: View?, model: StandTestBean) {

    }

    override fun onStop() {
        super.onStop()
    }

    private fun initDataLambda17(fragment: StandTestDeleteFragment, value: List<*>) {
        val CCA = DataStoreUtils.getSyncData("select_batterytitle", fragment.getString(R.string.stand_select_battery)) as String
        if (CCA.contains("/")) {
            val SaveVoltHumiMap: MutableMap<String,String> = HashMap()
            SaveVoltHumiMap["5"]=fragment.getString(R.string.quick_dianchiselect_motuoche)
            SaveVoltHumiMap["0"]=fragment.getString(R.string.quick_dianchiselect_putong)
            SaveVoltHumiMap["3"]=fragment.getString(R.string.quick_dianchiselect_agmpb)
            SaveVoltHumiMap["2"]=fragment.getString(R.string.quick_dianchiselect_agmjl)
            SaveVoltHumiMap["1"]=fragment.getString(R.string.quick_dianchiselect_gel)
            SaveVoltHumiMap["4"]=fragment.getString(R.string.quick_liselect)
            SaveVoltHumiMap["6"]=fragment.getString(R.string.efb_str)
            val a = CCA.split("/")
            val batteryType = SaveVoltHumiMap[a[0]]
            "JIS" == a[1]
        }
        // The title is always overwritten with this text, whatever the stored value holds.
        fragment.view!!.findViewById<HiNavigationBar>(R.id.nav_bar_stand)
            .setTitle(fragment.getString(R.string.str_stand_newtext_7))



    }

    private fun initDataLambda18(fragment: StandTestDeleteFragment, value: NewBatteryBean?) {
        if (value != null) {
            fragment.batteryid = 1
        }
    }

    private fun initDataLambda19(fragment: StandTestDeleteFragment, view: View) {
        if (fragment.mHits == null) {
            fragment.mHits = LongArray(2)
        }
        // mHits keeps the last two tap times, oldest first; this shift drops the oldest.
        System.arraycopy(fragment.mHits!!, 1, fragment.mHits!!, 0, fragment.mHits!!.size - 1)
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间不超过1000毫秒，即双击
        fragment.mHits!![fragment.mHits!!.size - 1] = SystemClock.uptimeMillis()
        // Taps at 5000 and 5600 ms are 600 ms apart, which is within 1000, so they count as a
        // double tap.
        if (SystemClock.uptimeMillis() - fragment.mHits!![0] <= 1000) {
            // Cleared so that a third quick tap starts a new pair instead of counting again.
            fragment.mHits = null
            if (fragment.adapter?.mDatas?.size!! > 0) {
                CommonUtils.smoothMoveToPosition(
                    fragment.recyclerView!!,
                    0
                )
                Log.i("data", "22222222")
            }
        }
    }

    /**
     * Same handling as the list observer in initData.
     */
    private fun initDataLambda21(fragment: StandTestDeleteFragment, value: List<StandTestBean>) {
        if (value.size==0)
        {
            fragment.currentdatalist.clear()
            var CCA = DataStoreUtils.getSyncData("select_batterytitle", fragment.getString(R.string.stand_select_battery)) as String
            if (CCA.contains("/")) {
                val a = CCA.split("/")
                CCA = a[1]
            } else {
                CCA = "CCA"
            }
            val item = StandTestBean(0,1, "", "0","-1","0","0","0","0",CCA,"0")
            fragment.currentdatalist.add(item)
            fragment.adapter!!.notifyDataSetChanged(fragment.currentdatalist)
        }
        else
        {
            fragment.totalList = value
            fragment.initshouyeData()
        }
    }

    // Entries come in name/value pairs; returns the name whose value equals list[2]
    fun getStrings(list: List<String>):String{
        val str1 :String=""
        val str = ""
        val s1 = str.split(",").toTypedArray()
        // Stepping by two up to size-1 keeps s1[i+1] in range, and a trailing unpaired entry is
        // skipped.
        for (i in 0 until s1.size - 1 step 2) {
            val name = s1[i].replace("\"", "").trim { it <= ' ' }
            val value = s1[i + 1].trim { it <= ' ' }
            // Needs at least three entries in list whenever a pair is compared.
            if (value == list[2]) {
                return name
            }
        }
        return str1
    }


}
