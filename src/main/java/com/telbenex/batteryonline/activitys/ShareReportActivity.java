/*
 * Shows a report for the selected battery that combines the most recent stand, start and charge
 * test results, each delivered by LiveData from its own ViewModel, with the battery name and type
 * read from DataStoreUtils. Each observer fills its own group of TextViews. All three observers
 * share tv_starttime and keep it at the latest test time seen, using timeCompare. The share button
 * builds a text report from whatever the views show at that moment and writes it to 1.txt in
 * rootXMLPath. It then captures the scroll view as a bitmap and opens a dialog that shares the
 * text, the image or the file.
 */
package com.telbenex.batteryonline.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bear.screenshot.ScreenShotTools;
import com.bear.screenshot.model.ScreenBitmap;
import com.bear.screenshot.model.i.IScreenShotCallBack;
import com.telbenex.batteryonline.CommonUtils;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.common.HiBaseActivity;
import com.telbenex.batteryonline.view.BatteryView;
import com.telbenex.batteryonline.view.CommonDialog2;
import com.telbenex.batteryonline.viewmodel.ChargeTestViewModel;
import com.telbenex.batteryonline.viewmodel.StandTestViewDeleteModel;
import com.telbenex.batteryonline.viewmodel.StartTestDeleteViewModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

/**
 * ARouter registers this screen under the path constant, so other screens open it by that path
 * rather than by class.
 */
@Route(path = ConstAct.SHAREREPORTACTIVITY)
public class ShareReportActivity extends HiBaseActivity implements View.OnClickListener {

    /**
     * The name is prefilled from the stored select_batteryname; the stand field is built from
     * select_batterytitle at the end of initData.
     */
    private EditText  editBatteryName;
    private EditText  editBatteryStand;

    private BatteryView batteryView1;
    private BatteryView batteryView2;

    /**
     * Created in onCreate. Its listener is replaced on every share click, so each listener holds
     * the bitmap from the latest capture.
     */
    CommonDialog2 dialog2;

    /**
     * These report views are filled by the observers and read back as text when the share report
     * is composed.
     */
    private TextView tv_batterystatus;
    private TextView tv_status1;
    private TextView tv_status2;
    private TextView tv_status3;
    private TextView tv_status4;
    private TextView tv_status5;
    private TextView tv_status6;
    private TextView tv_status7;
    private TextView tv_start_status;
    private TextView tv_start1;
    private TextView tv_start3;
    private TextView tv_charge_status;
    private TextView tv_charge1;
    private TextView tv_charge2;
    private TextView tv_charge3;
    private TextView tv_starttime;
    private TextView tv_starttimetemp1;
    private TextView tv_min3;
    private TextView tv_battery_testtime;
    /**
     * All three are created in initData with ViewModelProvider(this), so they are scoped to this
     * activity.
     */
    private StartTestDeleteViewModel mStartTestViewViewDeleteModel = null;
    private StandTestViewDeleteModel mStandTestViewViewDeleteModel = null;
    private ChargeTestViewModel mChargeTestViewViewDeleteModel = null;

    /**
     * Maps the type code, which is the first slash-separated segment of select_batterytitle, to a
     * localized battery type label.
     */
    private HashMap<String, String> typeListMap;

    /**
     * Assigned in onCreate, so writeToXML builds the intended path only after an instance of this
     * activity has been created.
     */
    public static String rootXMLPath = "";//分享文件目录
    /**
     * Holds the most recently composed report, so the dialog's text option shares exactly what was
     * written to the file.
     */
    String strText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_report);
        // Must run before initData, which reads stored values through DataStoreUtils.
        DataStoreUtils.INSTANCE.init(this);
        // initView runs first because initData's observers and setText calls use the view fields
        // it assigns.
        initView();
        initData();
        dialog2 = new CommonDialog2(ShareReportActivity.this);

        // getExternalFilesDir gives an app-specific directory that needs no storage permission.
        // The share file path is built from it.
        rootXMLPath = getExternalFilesDir("file").getPath();
    }

    //把内容写入新建的txt文件
    public static boolean writeToXML(String xmlName, String content) {

        // Makes sure the directory exists, then deletes any file with the same name so each call
        // replaces the old report instead of appending. Returns false if creating or writing the
        // file throws IOException, and true once the content has been written.
        createDirectory(rootXMLPath);

        File file = new File(rootXMLPath + "/" + xmlName + ".txt");
        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // try-with-resources closes the writer, which flushes the buffer and closes fos,
            // before true is returned. OutputStreamWriter without a charset uses the platform
            // default.
            try (BufferedWriter buff = new BufferedWriter(new OutputStreamWriter(fos))) {
                buff.write(content);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void createDirectory(String directoryPath) {
        // mkdirs also creates missing parent directories. Its boolean result is ignored, so a
        // failure shows up later as an IOException in writeToXML.
        File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The share listener refers to view fields that are assigned further down. This works because
     * it only runs on a click, after initView has returned.
     */
    private void initView() {
        HiNavigationBar navigationBar = findViewById(R.id.nav_bar);
        ScrollView myscrollview = findViewById(R.id.myscrollview);

        navigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.white));
        navigationBar.setTitle(getString(R.string.str_setting_sharereport));
        navigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.black));
        // The left back icon simply finishes the activity.
        navigationBar.addLeftImageView2(getResources().getDrawable(R.mipmap.nav_back),
                R.id.nav_bar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationBar.addRightImageView2(getResources().getDrawable(R.mipmap.stand_share), R.id.nav_bar_right_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each report line is a localized label, a colon, then the current text of
                        // one view. For example, a name field holding "A1" gives the line
                        // "<label>:A1" followed by a newline. Views the observers never filled
                        // contribute their layout text.
                        strText = getString(R.string.stand_detection_time) + ":" + tv_starttime.getText().toString() + "\n" +
                                getString(R.string.stand_share_1) + ":" + editBatteryName.getText().toString() + "\n" +
                                getString(R.string.str_share_report_batterytest1) + ":" + editBatteryStand.getText().toString() + "\n" +
                                getString(R.string.str_share_report_batteryttest) + ":" + tv_batterystatus.getText().toString() + "\n" +
                                getString(R.string.str_share_report_batterytest1) + ":" + tv_status1.getText().toString() + "\n" +
                                getString(R.string.str_share_report_batterytest2) + ":" + tv_status2.getText().toString() + "\n" +
                                getString(R.string.str_share_report_batterytest3) + ":" + tv_status3.getText().toString() + "\n" +
                                getString(R.string.stand_test_voltage) + ":" + tv_status4.getText().toString() + "\n" +
                                getString(R.string.stand_test_resistance) + ":" + tv_status5.getText().toString() + "\n" +
                                getString(R.string.stand_test_electricity) + ":" + tv_status6.getText().toString() + "\n" +
                                getString(R.string.stand_test_jiankang) + ":" + tv_status7.getText().toString() + "\n" +

                                getString(R.string.if_start_test) + ":" + tv_start_status.getText().toString() + "\n" +
                                getString(R.string.share_max_voltage) + ":" + tv_start1.getText().toString() + "\n" +
                                getString(R.string.start_min_voltage) + ":" + tv_min3.getText().toString() + "\n" +
                                getString(R.string.share_test_time) + ":" + tv_start3.getText().toString() + "\n" +

                                getString(R.string.if_charging) + ":" + tv_charge_status.getText().toString() + "\n" +
                                getString(R.string.charge_str_no_voltage) + ":" + tv_charge1.getText().toString() + "\n" +
                                getString(R.string.charge_str_on_voltage) + ":" + tv_charge2.getText().toString() + "\n" +
                                getString(R.string.charge_str_ripple_voltage) + ":" + tv_charge3.getText().toString() + "\n"
                                ;

                        // Written synchronously on the main thread before the capture starts, so
                        // 1.txt already holds this report when the dialog offers it. The boolean
                        // result is not checked.
                        writeToXML("1",strText);

                        // Captures the scroll view as a bitmap. The dialog is only set up and
                        // shown inside the callback, once the bitmap is available.
                        ScreenShotTools.Companion_2.getInstance().takeCapture(ShareReportActivity.this, myscrollview, new IScreenShotCallBack() {
                            @Override
                            public void onResult(ScreenBitmap screenBitmap) {
                                dialog2.setOnClickBottomListener(new CommonDialog2.OnClickBottomListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        CommonUtils.shareText(ShareReportActivity.this,strText);
                                        dialog2.cancel();
                                    }

                                    @Override
                                    public void onNegtiveClick() {
                                        // The negative button shares the captured bitmap as a
                                        // single image.
                                        CommonUtils.shareSingleImage(ShareReportActivity.this, screenBitmap.getBitmap());
                                        dialog2.cancel();
                                    }
                                    @Override
                                    public void onPositiveClick2() {
                                        // This path matches the file writeToXML("1", ...) produced
                                        // above: rootXMLPath plus "/1.txt".
                                        CommonUtils.shareFile(ShareReportActivity.this,rootXMLPath + "/1.txt");
                                        dialog2.cancel();
                                    }
                                    @Override
                                    public void onPositiveClick3() {
                                        // The third option only closes the dialog without sharing
                                        // anything.
                                        dialog2.cancel();
                                    }
                                });
                                dialog2.show();
                            }
                        });
                    }
                });

        editBatteryName = findViewById(R.id.edit_battery_name);
        editBatteryStand = findViewById(R.id.edit_battery_stand);

        tv_batterystatus = findViewById(R.id.tv_batterystatus);
        tv_battery_testtime = findViewById(R.id.tv_battery_testtime);
        tv_status1 = findViewById(R.id.tv_status1);
        tv_status2 = findViewById(R.id.tv_status2);
        tv_status3 = findViewById(R.id.tv_status3);
        tv_status4 = findViewById(R.id.tv_status4);
        tv_status5 = findViewById(R.id.tv_status5);
        tv_status6 = findViewById(R.id.tv_status6);
        tv_status7 = findViewById(R.id.tv_status7);

        batteryView1 = findViewById(R.id.batteryview1);
        batteryView2 = findViewById(R.id.batteryview2);

        tv_start_status = findViewById(R.id.tv_start_status);
        tv_start1 = findViewById(R.id.tv_start1);
        tv_start3 = findViewById(R.id.tv_start3);

        tv_charge_status = findViewById(R.id.tv_charge_status);
        tv_charge1 = findViewById(R.id.tv_charge1);
        tv_charge2 = findViewById(R.id.tv_charge2);
        tv_charge3 = findViewById(R.id.tv_charge3);

        tv_starttime = findViewById(R.id.tv_starttime);
        tv_starttimetemp1 = findViewById(R.id.tv_starttimetemp1);
        tv_min3 = findViewById(R.id.tv_min3);
    }

    public void initData() {
        // Defaults to an empty name when nothing has been stored.
        String strIvItemText = DataStoreUtils.INSTANCE.getSyncData("select_batteryname", "");
        editBatteryName.setText(strIvItemText);
        // Read once here for the stand field; the stand observer reads it again at callback time.
        String strSelectBattery = DataStoreUtils.INSTANCE.getSyncData("select_batterytitle",
                getString(R.string.stand_select_battery));
        typeListMap = new HashMap<>();
        typeListMap.put("5", getString(R.string.quick_dianchiselect_motuoche));
        typeListMap.put("0", getString(R.string.quick_dianchiselect_putong));
        typeListMap.put("3", getString(R.string.quick_dianchiselect_agmpb));
        typeListMap.put("2", getString(R.string.quick_dianchiselect_agmjl));
        typeListMap.put("1", getString(R.string.quick_dianchiselect_gel));

        mStartTestViewViewDeleteModel = new ViewModelProvider(this).get(StartTestDeleteViewModel.class);
        mStandTestViewViewDeleteModel = new ViewModelProvider(this).get(StandTestViewDeleteModel.class);
        mChargeTestViewViewDeleteModel = new ViewModelProvider(this).get(ChargeTestViewModel.class);

        // -1 is used when no battery has been selected. It is passed to the stand and start
        // queries but not to the charge query.
        int selectbatteryid = DataStoreUtils.INSTANCE.getSyncData("select_batteryid", -1);

        mStandTestViewViewDeleteModel.getFirstWord(selectbatteryid).observe(this, new Observer<StandTestBean>() {
            @Override
            public void onChanged(@Nullable StandTestBean standTestBean) {
                // 更新 UI.
                if (standTestBean != null) {
                    // Integer.valueOf throws on a non-numeric status. Codes 1 to 6 each pick a
                    // string; any other code leaves the view's current text unchanged.
                    int status = Integer.valueOf(standTestBean.getBatterystatus());
                    if (status == 1) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_1));
                    } else if (status == 2) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_2));
                    } else if (status == 3) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_3));
                    } else if (status == 4) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_4));
                    } else if (status == 5) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_5));
                    } else if (status == 6) {
                        tv_batterystatus.setText(getResources().getString(R.string.stand_test_battery_status_6));
                    }

                    String strSelectBattery = DataStoreUtils.INSTANCE.getSyncData("select_batterytitle",
                            getString(R.string.stand_select_battery));
                    String[] types;
                    // Expects the title to be code/segment1/segment2. For example, "0/x/540" shows
                    // the label mapped from "0" and "540A". A title without a slash leaves both
                    // views untouched.
                    if (strSelectBattery.contains("/")) {
                        types = strSelectBattery.split("/");
                        tv_status1.setText(typeListMap.get(types[0]));
                        tv_status2.setText(types[2] + "A");
                    }

                    tv_status3.setText(standTestBean.getCcavalue() + "A");
                    tv_status4.setText(standTestBean.getBatteryvoltage() + "V");
                    tv_status5.setText(standTestBean.getBatteryinternalresistance() + "mΩ");
                    tv_status6.setText(standTestBean.getBatteryelectriccharge() + "%");
                    tv_status7.setText(standTestBean.getBaifenprogress() + "%");
                    batteryView1.setVisibility(View.VISIBLE);
                    batteryView2.setVisibility(View.VISIBLE);
                    // Both values are parsed as integers and drive the two battery graphics, which
                    // are made visible just above.
                    batteryView1.setPower(Integer.valueOf(standTestBean.getBatteryelectriccharge()));
                    batteryView2.setPower(Integer.valueOf(standTestBean.getBaifenprogress()));

                    String tv_starttimes = tv_starttime.getText().toString();
                    // "--" means no test time has been shown yet, so the first result to arrive
                    // sets it. After that, a result replaces the shown time only if timeCompare
                    // finds it strictly later. A time one minute later replaces it; an equal or
                    // earlier one does not.
                    if ("--".equals(tv_starttimes)) {
                        tv_starttime.setText(standTestBean.getTesttime());
                    } else {
                        boolean comparestarttime = timeCompare(tv_starttimes, standTestBean.getTesttime());
                        if (comparestarttime) {
                            tv_starttime.setText(standTestBean.getTesttime());
                        }
                    }
                    // The time label is revealed once any result has supplied a time.
                    tv_starttimetemp1.setVisibility(View.VISIBLE);
                }
            }
        });

        mStartTestViewViewDeleteModel.getStartBeanList(selectbatteryid).observe(this, new Observer<StartTestBean>() {
            @Override
            public void onChanged(@Nullable StartTestBean startTestBean) {
                // 更新 UI.
                if (startTestBean != null) {
                    // Start status "0" and "1" pick different strings; any other value leaves the
                    // status text as it was.
                    if ("0".equals(startTestBean.getStartstatus())) {
                        tv_start_status.setText(getResources().getString(R.string.start_test_battery_status_2));
                    } else if ("1".equals(startTestBean.getStartstatus())) {
                        tv_start_status.setText(getResources().getString(R.string.start_test_battery_status_1));
                    }
                    tv_start1.setText(startTestBean.getBatterymax() + "V");
                    tv_min3.setText(startTestBean.getBatterymin() + "V");
                    // The start time is shown with a milliseconds suffix; the maximum and minimum
                    // voltages are shown in volts.
                    tv_start3.setText(startTestBean.getStarttime() + "ms");

                    String tv_starttimes = tv_starttime.getText().toString();
                    // This uses the same keep-the-latest rule as the stand observer, so the shown
                    // time does not depend on which LiveData delivers first.
                    if ("--".equals(tv_starttimes)) {
                        tv_starttime.setText(startTestBean.getTesttime());
                    } else {
                        boolean comparestarttime = timeCompare(tv_starttimes, startTestBean.getTesttime());
                        if (comparestarttime) {
                            tv_starttime.setText(startTestBean.getTesttime());
                        }
                    }
                    tv_starttimetemp1.setVisibility(View.VISIBLE);
                }
            }
        });

        // This query takes no battery id, unlike the stand and start queries.
        mChargeTestViewViewDeleteModel.getFirstChargeTest().observe(this, new Observer<ChargeTestBean>() {
            @Override
            public void onChanged(@Nullable ChargeTestBean chargeTestBean) {
                // 更新 UI.
                if (chargeTestBean != null) {
                    // Charge status codes "0", "1" and "2" each pick a string; other values change
                    // nothing.
                    if ("0".equals(chargeTestBean.getChargeStatus())) {
                        tv_charge_status.setText(getResources().getString(R.string.charge_test_battery_status_1));
                    } else if ("1".equals(chargeTestBean.getChargeStatus())) {
                        tv_charge_status.setText(getResources().getString(R.string.charge_test_battery_status_2));
                    } else if ("2".equals(chargeTestBean.getChargeStatus())) {
                        tv_charge_status.setText(getResources().getString(R.string.charge_test_battery_status_3));
                    }

                    tv_charge1.setText(chargeTestBean.getNoLoadVoltage() + "V");
                    tv_charge2.setText(chargeTestBean.getOnLoadVoltage() + "V");
                    tv_charge3.setText(chargeTestBean.getRippleVoltage() + "mV");

                    String tv_starttimes = tv_starttime.getText().toString();
                    // This is the third copy of the latest-time rule, shared through tv_starttime.
                    if ("--".equals(tv_starttimes)) {
                        tv_starttime.setText(chargeTestBean.getTesttime());
                    } else {
                        boolean comparestarttime = timeCompare(tv_starttimes, chargeTestBean.getTesttime());
                        if (comparestarttime) {
                            tv_starttime.setText(chargeTestBean.getTesttime());
                        }
                    }
                    tv_starttimetemp1.setVisibility(View.VISIBLE);
                }
            }
        });

        String[] types;
        // The stand field shows the type label, a slash, then the second segment. For example,
        // "1/x/540" gives "<label for 1>/x".
        if (strSelectBattery.contains("/")) {
            types = strSelectBattery.split("/");
            String str = typeListMap.get(types[0]) + "/" + types[1];
            editBatteryStand.setText(str);
        }


    }

    public static boolean timeCompare(String dateStr1, String dateStr2) {
        // Both strings must match the pattern exactly, with seconds included. The locale does not
        // change the numeric fields.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date1 = format.parse(dateStr1);
            Date date2 = format.parse(dateStr2);
            // Returns true only when the second time is strictly later than the first, by
            // comparing epoch milliseconds.
            if (date2.getTime() > date1.getTime()) {
                if (date2.getTime() > date1.getTime()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // A parse failure, such as the "--" placeholder or any other text that does not fit
            // the pattern, returns false, so callers keep the time they already show.
            return false;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
