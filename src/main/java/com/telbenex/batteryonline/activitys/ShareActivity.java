/*
 * Shows a battery test result as an image preview plus a text summary, and lets the user share
 * either one. onCreate sets the layout, asks ARouter to inject into this instance, then calls
 * initView to bind views and initData to fill them. initData decodes the image bytes and picks
 * title and summary text according to which test bean is non-null; when several beans are set,
 * later blocks overwrite the title and summary written by earlier ones. onClick later shares the
 * bitmap and the displayed text, so it relies on initData having run.
 */
package com.telbenex.batteryonline.activitys;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telbenex.batteryonline.CommonUtils;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.common.HiBaseActivity;

import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

@Route(path = ConstAct.SHAREACTIVITY)
public class ShareActivity extends HiBaseActivity implements View.OnClickListener {

    /**
     * Encoded image bytes, decoded once in initData; when null, bitmap stays null and the preview
     * is empty.
     */
    byte[] filepath;

    /**
     * Used as the label on the first summary line. In the stand and quick test blocks it is split
     * on "/", and it is compared with the nav_wave_test string to choose the start test layout.
     */
    String navtitile;

    /**
     * Each of the four beans selects a result block in initData; this one also decides whether
     * share_text is shown.
     */
    StandTestBean standTestBean;

    QuickTestBean quickTestBean;

    ChargeTestBean chargeTestBean;

    StartTestBean startTestBean;

    /**
     * Set in initData and reused by the picture share button; may be null.
     */
    Bitmap bitmap;

    Button btnSharePicture, btnShareText;
    ImageView iv_show;

    TextView tvTitle, tvValue;
    /**
     * Hidden for a stand test and visible for every other case.
     */
    LinearLayout share_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Runs before initData, which reads the injected fields.
        ARouter.getInstance().inject(this);
        // Must precede initData, which writes to iv_show, tvTitle, tvValue and share_text and
        // would hit null views otherwise.
        initView();
        initData();
    }

    private void initView() {
        HiNavigationBar navigationBar = findViewById(R.id.nav_title);
        navigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.white));
        navigationBar.setTitle(getString(R.string.stand_share_item));
        navigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.black));
        // The back icon closes this screen.
        navigationBar.addLeftImageView(getResources().getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        iv_show = findViewById(R.id.iv_share_show);
        tvTitle = findViewById(R.id.tv_title);
        tvValue = findViewById(R.id.tv_value);


        btnSharePicture = findViewById(R.id.btn_share_picture);
        btnShareText = findViewById(R.id.btn_share_text);
        share_text = findViewById(R.id.share_text);

        // Both buttons dispatch to this activity's onClick, which tells them apart by view id.
        btnSharePicture.setOnClickListener(this);
        btnShareText.setOnClickListener(this);


    }


    public void initData() {
        // Without options the decode uses BitmapFactory defaults.
        bitmap = getPicFromBytes(filepath, null);
        iv_show.setImageBitmap(bitmap);

        // Result text, shared by all test types below
        String status = "";

        //填充内容
        if (standTestBean != null) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            share_text.setVisibility(View.INVISIBLE);
            tvTitle.setText("[" + getString(R.string.str_stand_newtext_7) + "]");
            // The value must parse as an integer or Integer.valueOf throws NumberFormatException;
            // 0 and 1 map to two result strings, and any other number leaves status empty.
            if (Integer.valueOf(standTestBean.getBatteryinternalresistance()) == 0) {
                status = getString(R.string.str_stand_newtext_5);
            } else if (Integer.valueOf(standTestBean.getBatteryinternalresistance()) == 1){
                status = getString(R.string.str_stand_newtext_6);
            }

            String [] split = navtitile.toString().split("/");
            String str5 = "";
            if (split.length > 1) {
                str5 = split[1];
            }

            String content = getString(R.string.stand_share_1) + ":" + navtitile
                    + "\n" + getString(R.string.str_stand_newtext_1) + ":" + standTestBean.getCcavalue() + "V"
                    + "\n" + getString(R.string.str_stand_newtext_2) + ":" + standTestBean.getBatterystatus() + "V"
                    + "\n" + getString(R.string.str_stand_newtext_3) + ":" + standTestBean.getBatteryvoltage() + "ms"
                    + "\n" + getString(R.string.str_stand_newtext_4) + ":" + status;
            tvValue.setText(content);
        } else {
            // Reached for the quick, charge and start cases, and when no bean is set at all.
            share_text.setVisibility(View.VISIBLE);
        }

        //快速测试
        if (quickTestBean != null) {
            tvTitle.setText("[" + getString(R.string.if_fast_test) + "]");
            // Codes 1 to 6 each map to one status string; any other number keeps the status
            // already held, which is empty unless an earlier block set it.
            if (Integer.valueOf(quickTestBean.getBatterystatus()) == 1) {
                status = getString(R.string.stand_test_battery_status_1);
            } else if (Integer.valueOf(quickTestBean.getBatterystatus()) == 2){
                status = getString(R.string.stand_test_battery_status_2);
            } else if (Integer.valueOf(quickTestBean.getBatterystatus()) == 3){
                status = getString(R.string.stand_test_battery_status_3);
            } else if (Integer.valueOf(quickTestBean.getBatterystatus()) == 4){
                status = getString(R.string.stand_test_battery_status_4);
            } else if (Integer.valueOf(quickTestBean.getBatterystatus()) == 5) {
                status = getString(R.string.stand_test_battery_status_5);
            } else if (Integer.valueOf(quickTestBean.getBatterystatus()) == 6) {
                status = getString(R.string.stand_test_battery_status_6);
            }

            // Default label, replaced by the text after the first slash in navtitile: "12V/EN"
            // gives "EN", while "12V" keeps "CCA".
            String str6 = "CCA";
            String [] split = navtitile.toString().split("/");
            if (split.length > 1) {
                str6 = split[1];
            }

            String content = getString(R.string.stand_share_1) + ":" + navtitile
                    + "\n" + getString(R.string.stand_share_2) + ":" + quickTestBean.getBaifenprogress() + "%"
                    + "\n" + str6 + ":" + quickTestBean.getCcavalue()
                    + "\n" + getString(R.string.stand_share_4) + ":" + quickTestBean.getBatteryvoltage() + "V"
                    + "\n" + getString(R.string.stand_share_5) + ":" + quickTestBean.getBatteryinternalresistance() + "mΩ"
                    + "\n" + getString(R.string.stand_share_6) + ":" + quickTestBean.getBatteryelectriccharge() + "%"
                    + "\n" + getString(R.string.stand_share_7) + ":" + status;
            tvValue.setText(content);
        }

        //充电
        if (chargeTestBean != null) {
            tvTitle.setText("[" + getString(R.string.if_charging) + "]");
            // Calling equals on the literal means a null charge status just leaves status
            // unchanged instead of throwing.
            if ("0".equals(chargeTestBean.getChargeStatus())) {
                status = getString(R.string.charge_test_battery_status_1);
            } else if ("1".equals(chargeTestBean.getChargeStatus())) {
                status = getString(R.string.charge_test_battery_status_2);
            } else if ("2".equals(chargeTestBean.getChargeStatus())) {
                status = getString(R.string.charge_test_battery_status_3);
            }

            String content = getString(R.string.stand_share_1) + ":" + navtitile
                    + "\n" + getString(R.string.charge_str_no_voltage) + ":" + chargeTestBean.getNoLoadVoltage() + "V"
                    + "\n" + getString(R.string.charge_str_on_voltage) + ":" + chargeTestBean.getOnLoadVoltage() + "V"
                    + "\n" + getString(R.string.charge_str_ripple_voltage) + ":" + chargeTestBean.getRippleVoltage() + "mV"
                    + "\n" + getString(R.string.charge_share_test_result) + ":" + status;
            tvValue.setText(content);
        }

        //启动测试
        if (startTestBean != null) {
            // Wave test mode applies only when navtitile equals the nav_wave_test string exactly;
            // it shows just the maximum and minimum voltage, with no status line.
            if (getString(R.string.nav_wave_test).equals(navtitile)) {
                tvTitle.setText("[" + getString(R.string.nav_wave_test) + "]");
                String content = getString(R.string.start_max_voltage) + ":" + startTestBean.getBatterymax() + "v"
                        + "\n" + getString(R.string.start_min_voltage) + ":" + startTestBean.getBatterymin() + "v";

                tvValue.setText(content);
            } else {
                tvTitle.setText("[" + getString(R.string.if_start_test) + "]");

                // Here "0" maps to start_test_battery_status_2 and "1" to
                // start_test_battery_status_1; other values, including null, keep the earlier
                // status.
                if ("0".equals(startTestBean.getStartstatus())) {
                    status = getString(R.string.start_test_battery_status_2);
                } else if ("1".equals(startTestBean.getStartstatus())) {
                    status = getString(R.string.start_test_battery_status_1);
                }

                String content = getString(R.string.start_max_voltage) + ":" + startTestBean.getBatterymax() + "v"
                        + "\n" + getString(R.string.start_min_voltage) + ":" + startTestBean.getBatterymin() + "v"
                        + "\n" + getString(R.string.share_test_time) + ":" + startTestBean.getStarttime() + "ms"
                        + "\n" + getString(R.string.charge_share_test_result) + ":" + status;
                tvValue.setText(content);
            }
        }

    }

    /**
     * Returns null for null bytes; otherwise it decodes the whole array, passing opts only when
     * given. BitmapFactory also returns null when the bytes cannot be decoded.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_picture:
                // Shares the bitmap decoded in initData, which is null if no bytes were supplied
                // or decoding failed.
                CommonUtils.shareSingleImage(this, bitmap);
                break;
            case R.id.btn_share_text:

                // Builds the shared text from what is on screen: the bracketed title, a newline,
                // then the multi-line summary.
                CommonUtils.shareText(this, tvTitle.getText().toString() + "\n" + tvValue.getText().toString());
                break;
            default:
                break;
        }
    }
}
