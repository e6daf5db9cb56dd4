package org.devio.`as`.proj.biz_home.home

import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import com.telbenex.batteryonline.R
import com.telbenex.batteryonline.bean.NewBatteryBean
import com.telbenex.batteryonline.bean.StandTestBean
import com.telbenex.batteryonline.callback.OnButtonClickListener
import com.telbenex.batteryonline.common.HiBaseFragment
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment
import com.telbenex.batteryonline.fragment.WriteandNotifyCallBack
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel
import com.maning.library.MClearEditText
import com.rmondjone.xrecyclerview.XRecyclerView
import org.devio.hi.library.util.DataStoreUtils
import org.devio.hi.ui.title.HiNavigationBar

class StandTestDeleteFragment : HiBaseFragment(), XRecyclerView.LoadingListener,
    OnButtonClickListener<StandTestBean>, WriteandNotifyCallBack, View.OnClickListener,
    ShowEnjoyDialogFragment.EnsureListener{


    private var editBatteryType: MClearEditText? = null
    private var editBatteryName: MClearEditText? = null
    private var editBatteryStand: FormatAutoCompleteTextView? = null
    private var editShuzi: MClearEditText? = null
    private var editShuziJis: MClearEditText? = null
    private var editBatteryVoltage: MClearEditText? = null
    private var editChenei: MClearEditText? = null

    private var isMotoBattery = false
    private var mNewBatteryViewModel: NewBatteryViewModel? = null
    private var shake: Animation? = null
    private var batteryid = 0

    // Checks the form fields, then stores the selected battery and saves it to the view model
    override fun onClick(v: View?) {
        // v must be non-null, because the !! throws otherwise.
        when(v!!.id){
            R.id.btn_quick_create -> {
                // Trimming with `it <= ' '` drops leading and trailing spaces and control
                // characters, so a name of only blanks counts as empty.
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
                // The CCA field is required only while it is shown, so a hidden empty field passes
                // this check.
                if ("" == mSelectedBatteryCCA && editShuzi!!.visibility == View.VISIBLE) {
                    editShuzi!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_shuzi))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }
                val mSelectedBatteryJISCCA = editShuziJis!!.text.toString().trim { it <= ' ' }
                // The JIS CCA field follows the same rule and shows the same message as the CCA
                // field.
                if ("" == mSelectedBatteryJISCCA && editShuziJis!!.visibility == View.VISIBLE) {
                    editShuziJis!!.startAnimation(shake)
                    try {
                        showToast(getString(R.string.feikong_shuzi))
                    } catch (e: java.lang.Exception) {
                    }
                    return
                }

                // Parses the raw, untrimmed CCA text, so it must hold only digits by this point.
                // Motorcycle batteries skip the minimum; every other battery needs a CCA of at
                // least 10.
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
                // The standard key comes from the battery type text, not from the standard field.
                val mSelectedBatteryStandKey = findStandKey(
                    editBatteryType!!.text.toString().trim { it <= ' ' }
                )
                // The looked-up key must be numeric, because toInt() throws on anything else.
                val cheneikey = findCheneiStandKey(
                    editChenei!!.text.toString().trim { it <= ' ' }
                ).toInt()
                val key = editBatteryVoltage!!.text.toString().trim { it <= ' ' }
                val voltage = findBatteryVoltageKey(key).toInt()

                // Id 1 is used for the saved battery. The CCA is passed as text, and its id is 0
                // because the value is typed in.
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
                // The title is stored as key/standard/CCA, for example "0/JIS/500".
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
                // The title was written just above, so the default is returned only if that key is
                // absent.
                val batterytitle = DataStoreUtils.getSyncData(
                    "select_batterytitle",
                    getString(R.string.stand_select_battery)
                )
                if (batterytitle.contains("/")) {
                    //构建主页电量标识符文本
                    val battery: MutableMap<String, String> = HashMap()
                    // Battery-type labels, keyed by the standard key that starts the stored title.
                    battery["5"] = getString(R.string.quick_dianchiselect_motuoche)
                    battery["0"] = getString(R.string.quick_dianchiselect_putong)
                    battery["3"] = getString(R.string.quick_dianchiselect_agmpb)
                    battery["2"] = getString(R.string.quick_dianchiselect_agmjl)
                    battery["1"] = getString(R.string.quick_dianchiselect_gel)
                    battery["4"] = getString(R.string.quick_liselect)
                    battery["6"] = getString(R.string.efb_str)
                    // Splitting "0/JIS/500" gives s[0] = "0" (the map key) and s[1] = "JIS".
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
                        viewLifecycleOwner) { newBatteryBean ->  onFirstWordObserved(this, newBatteryBean) }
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
                    // Persists the edited battery through the view model after the selection keys
                    // are stored.
                    mNewBatteryViewModel!!.updateNewBatteryBean(regularBattery)
                }

            }

            R.id.edit_battery_stand -> {
                val mSelectedBatteryType = editBatteryType!!.text!!.toString()
                // A standard can be picked only after a battery type, since the standard list
                // depends on isMotoBattery.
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
                // The JIS CCA picker opens only when the standard text is exactly "JIS". Any other
                // standard leaves the tap with no effect.
                if ("JIS" == mSelectedBatteryStandNumber) {
                    onSelectBatteryStandJIS()
                }
            }

            R.id.rlMenu -> {
                hideInput()
            }

            R.id.iv_close -> {
                // Closing hides the keyboard before hiding the menu, so no input stays open over
                // the closed menu.
                hideInput()
                hideRlMenuView()
            }

        }
    }
}
