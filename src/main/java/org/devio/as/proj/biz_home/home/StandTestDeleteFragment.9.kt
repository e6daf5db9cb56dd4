package org.devio.`as`.proj.biz_home.home

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.bean.EnjoyBean
import com.telbenex.batteryonline.bean.NewBatteryBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import java.util.HashMap

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener {

    private var editBatteryName: MClearEditText? = null
    private var editBatteryType: MClearEditText? = null
    private var editBatteryVoltage: MClearEditText? = null
    private var editChenei: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null

    private var mRlMenu: RelativeLayout? = null
    private var btnQuickCreate: Button? = null
    private var tvMiaoshu: TextView? = null

    private var isMotoBattery = false
    private var batteryid = 0

    private var batteryVoltage: String? = null

    private var typeListMap = HashMap<String, String>()
    private var typeListMap2 = HashMap<String, String>()
    private var typeListMap3 = HashMap<String, String>()

    /**
     * Reverse lookup from a displayed value to its key. It returns "0" when nothing matches. If
     * several keys share the value, HashMap iteration order decides which one is returned.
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

    fun showRlMenuView() {
        val batteryname = DataStoreUtils.getSyncData("select_batteryname", "")
        val batteryTypeOld: String = DataStoreUtils.getSyncData(
            "select_batterytitle",
            getString(R.string.stand_select_battery)
        )

        // A saved selection containing "/" is read as "type/stand/number". Index 0 is a key into
        // the types map, 1 is the stand text and 2 is the numeric value, so at least three parts
        // are expected.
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
            // Walks the list in name/value pairs; the first name whose value equals the saved
            // number wins, so 185 yields "26A17" even though "26A19" and "26B17" share it. With no
            // match the result stays empty.
            for (i in chuankongMap.indices step 2) {
                // The trim drops spaces and control characters, including the trailing newline on
                // the last value.
                val jisName = chuankongMap[i].replace("\"", "").trim { it <= ' ' }
                val batteryResult = chuankongMap[i + 1].trim { it <= ' ' }
                if (batteryResult == batteryStandJIS[2]) {
                    zukongResult = jisName
                    break
                }
            }
            editBatteryName!!.setText(batteryname)
            editBatteryType!!.setText("$batteryType")
            // Stored ids are looked up as strings, so the saved Int 0 reads key "0". An id absent
            // from the map sets null text.
            editChenei!!.setText(typeListMap2[chenetWai.toString()])
            editBatteryVoltage!!.setText(typeListMap3[batteryVoltage.toString()])
            editBatteryStand!!.setText(batteryStandJIS[1])
            editShuzi!!.setText(batteryStandJIS[2])
            editShuziJis!!.setText(zukongResult)

            tvMiaoshu!!.setText(resources.getString(R.string.str_modify_battery))
            btnQuickCreate!!.setText(resources.getString(R.string.ble_gujian_gengxin))
            // The stand field is checked after it is filled. Motorbike batteries get a drawable on
            // the number field. Other types show exactly one of the numeric and JIS fields,
            // depending on whether the stand is "JIS".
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
            // Without a saved "type/stand/number" selection the form is reset for creating a new
            // battery. The voltage field is left as it is.
            editBatteryName!!.setText("")
            editBatteryType!!.setText("")
            editChenei!!.setText("")
            editBatteryStand!!.setText("")
            editShuzi!!.setText("")
            editShuziJis!!.setText("")
            tvMiaoshu!!.setText(resources.getString(R.string.stand_test_createnewbattery))
            btnQuickCreate!!.setText(resources.getString(R.string.stand_test_create))
        }
        // The menu is made visible only after every field is filled, on both branches.
        mRlMenu!!.visibility = View.VISIBLE
    }

    fun onSelectBatteryType() {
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
     * The type string selects which picker produced the result: "0" battery type, "1" stand, "3"
     * chenei, "5" JIS stand, "6" voltage.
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
            // A non-JIS stand pick switches back to the numeric field.
            editShuziJis!!.visibility = View.GONE
            editShuzi!!.visibility = View.VISIBLE

            setBatteryStand(title, bean, 1, true)
        } else if (type == "3") {
            setCheneiValue(position, batteryName)
        } else if (type == "5") {
            // For a JIS pick the number field keeps the value and the JIS field shows the name.
            // Only the JIS field stays visible.
            editBatteryStand!!.setText("JIS")
            editShuzi!!.setText(bean)
            editShuziJis!!.setText(title)
            editBatteryStand!!.clearFocus()
            editShuziJis!!.requestFocus()
            editShuziJis!!.visibility = View.VISIBLE
            editShuzi!!.visibility = View.GONE
        } else if (type == "6") {
            setBattertVoltage(id, title)
        }
    }

    fun setBattertVoltage(cheneiid: Int, batteryVoltage: String) {
        this.batteryVoltage = batteryVoltage
        rerefreshViewBatteryVoltage()
    }

    /**
     * An empty or null voltage leaves the field untouched. Focus then moves to the chenei field.
     */
    fun rerefreshViewBatteryVoltage() {
        if (batteryVoltage == null || batteryVoltage!!.length <= 0) {
            return
        }
        editBatteryVoltage!!.setText(batteryVoltage)
        editBatteryVoltage!!.clearFocus()
        editChenei!!.clearFocus()
        editChenei!!.requestFocus()
    }
}
