/*
 * Shows a dialog for scheduling a data-collection session: a start date and time, a total duration
 * on wheel main_wv1 in hours or minutes, and a sampling interval on main_wv2 in minutes or
 * seconds. showSystemTime, read once in onCreate, picks how the controls are filled. Mode 0 uses
 * the current time or CaijiActivity's max time, mode 1 uses an existing caijiTestBean, and mode 2
 * hides the date row and takes the start at submit time. extracted trims the duration lists to
 * what the remaining sample count shengyucishu covers at the chosen interval. The submit button
 * checks the choice against the clock and anthercaijilist, then passes a new CaijiTestBean to
 * onClickBottomListener.
 */
package com.telbenex.batteryonline.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.itheima.wheelpicker.WheelPicker;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.activitys.CaijiActivity;
import com.telbenex.batteryonline.bean.CaijiTestBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Views are found in onCreate, which Dialog runs on the first show. So setShowType, setCaijiBean
 * and setShengyucishu take effect only if called before that show, while setButtonVisable,
 * setProgressVisable and setBtnVisableGone need the dialog already created.
 */
public class CaijiDialog extends Dialog {
    public LinearLayout getLinear_view() {
        return linear_view;
    }

    public void setLinear_view(LinearLayout linear_view) {
        this.linear_view = linear_view;
    }

    private Button negtiveBn;
    private Button positiveBn;
    public TextView titleTv;
    private TextView tv_1;
    public TextView messageTv, iv_look;
    private TextView tv_text1;
    public TextView messageFen;
    public ImageView imageIv;
    private Button btn_gongzhi1, btn_yingzhi1;
    private Button btn_gongzhi2, btn_yingzhi2;
    private ProgressBar progressbar;
    private View columnLineView;
    private String message;
    private String title;
    private String negtive;
    public WheelPicker main_wv1;
    public WheelPicker main_wv2;
    public CaijiTestBean caijiTestBean;
    public ImageView iv_ota3, ivClose;

    public TextView getMessageTv() {
        return messageTv;
    }

    public LinearLayout getTv_top() {
        return tv_top;
    }

    LinearLayout tv_top, charge_menu, linear_view;


    public Button getNegtiveBn() {
        return negtiveBn;
    }

    public void setNegtiveBn(Button negtiveBn) {
        this.negtiveBn = negtiveBn;
    }

    private AppCompatActivity mContext;

    /**
     * The activity is kept for resource strings, toasts and the date and time picker dialogs.
     */
    public CaijiDialog(AppCompatActivity context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    public Button getPositiveBn() {
        return positiveBn;
    }

    public void setPositiveBn(Button positiveBn) {
        this.positiveBn = positiveBn;
    }

    public ArrayList getCaijitesttimestr() {
        return caijitesttimestr;
    }

    public void setCaijitesttimestr(ArrayList caijitesttimestr) {
        this.caijitesttimestr = caijitesttimestr;
    }

    public ArrayList<CaijiTestBean> getAnthercaijilist() {
        return anthercaijilist;
    }

    public void setAnthercaijilist(ArrayList<CaijiTestBean> anthercaijilist) {
        this.anthercaijilist = anthercaijilist;
    }

    public long getShengyucishu() {
        return shengyucishu;
    }

    public void setShengyucishu(long shengyucishu) {
        this.shengyucishu = shengyucishu;
    }

    /**
     * Zero-pads to at least two digits, so 5 gives "05" and 12 stays "12"; used for the HH:mm
     * label.
     */
    public String formatTime(int decimalNumber) {
        String formattedNumber = String.format("%02d", decimalNumber);
        return formattedNumber;
    }

    /**
     * Mode 1 reads this bean in onCreate for its start, duration and interval, and submit copies
     * its isopen value while in mode 1.
     */
    public void setCaijiBean(CaijiTestBean caijiBean) {
        caijiTestBean = caijiBean;
    }

    public TextView getIv_look() {
        return iv_look;
    }

    public View getView1() {
        return view1;
    }

    public void setView1(View view1) {
        this.view1 = view1;
    }

    public View view1;


    /**
     * Called only after every check in the submit click has passed, with a bean whose first
     * argument is 0 and whose times are strings: start in seconds, interval and duration in
     * milliseconds.
     */
    public interface OnClickBottomListener {
        /**
         * 点击提交按钮触发事件
         */
        void onNegtiveClick(CaijiTestBean bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //关联布局资源
        setContentView(R.layout.dialog_view_caiji);
        // Both units start as hours for the duration and minutes for the interval; the mode setup
        // in initEvent may then switch them through refreshButton1 and refreshButton2.
        caijijiange = 0;
        caijiantotaltime = 0;
        setCanceledOnTouchOutside(false);
        // list1 holds interval values 1 to 59, list2 hour counts 1 to 24 and list3 minute counts 1
        // to 59. list1 and list2 are replaced here, while list3 is appended to its
        // field-initialized list; extracted and mode 1 later resize list2 and list3 in place.
        list1 = new ArrayList();
        list2 = new ArrayList();
        for (int i = 1; i < 60; i++) {
            list1.add(i + "");
        }
        for (int i = 1; i < 25; i++) {
            list2.add(i + "");
        }
        for (int i = 1; i < 60; i++) {
            list3.add(i + "");
        }
        for (int i = 1; i < 60; i++) {
            list4.add(i + "");
        }
        // initView must run first because refreshView and initEvent dereference the views it
        // finds.
        initView();
        refreshView();
        initEvent();
    }

    ArrayList list1 = new ArrayList();

    ArrayList list2 = new ArrayList();

    ArrayList list3 = new ArrayList();

    ArrayList list4 = new ArrayList();

    WheelView.OnWheelViewListener listener1 = new WheelView.OnWheelViewListener() {
        @Override
        public void onSelected(int selectedIndex, String item) {
            super.onSelected(selectedIndex, item);
        }
    };

    /**
     * Besides wiring the listeners, this does the mode-specific filling of labels and wheels, so
     * it depends on showSystemTime and the bean already being set.
     */
    private void initEvent() {
        // A new interval value changes how long the remaining samples last, so the duration lists
        // are recomputed from the picked position.
        main_wv2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                extracted(position);
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in this block, such as a number or date parse failure, ends the
                // click with no message.
                try {


                    // Without a listener the click does nothing, not even the validation toasts.
                    if (onClickBottomListener != null) {
                        // This is the state extracted leaves when the remaining count covers less
                        // than a minute: both duration lists hold only "0", so the session is
                        // refused.
                        if (list2.size() == 1 && list3.size() == 1) {
                            if ("0".equals(list2.get(0)) && "0".equals(list3.get(0))) {
                                CustomToast.showToast(mContext, mContext.getResources().getString(R.string.main_text16));
                                return;
                            }
                        }
                        // Fields are not zero-padded, giving e.g. "2024-4-10 9:5:00";
                        // SimpleDateFormat's numeric parsing still accepts the shorter fields.
                        String testdata = "" + years + "-" + months + "-" + days + " " + mHours + ":" + mMinu + ":00";
                        //          采集时间 如果是按分钟来算 则0 代表第一分钟 其余代表 所选择的分钟数  如果是按照小时来算 则0 代表1小时 其余的代表所选择的小时数
                        int shizhongtime = main_wv1.getCurrentItemPosition() + 1;
                        // Duration in ms as a string; e.g. position 2 in hours gives 3 × 3600 ×
                        // 1000 = 10800000, and a 240-hour pick gives 864000000, within int range.
                        String caijishijian = "";
                        if (caijiantotaltime == 0) {
//                            小时  要* 3600 * 1000 获取毫秒
                            caijishijian = "" + shizhongtime * 3600 * 1000;
                        } else {
//                            分钟  要* 60 * 1000 获取毫秒
                            caijishijian = "" + shizhongtime * 60 * 1000;
                        }
                        //          0 代表按分钟采集  1 代表按秒采集
                        int caijijiange1 = main_wv2.getCurrentItemPosition() + 1;
                        // Interval in ms as a string; e.g. position 29 with seconds selected gives
                        // 30 × 1000 = 30000.
                        String caijipinlu = "";
                        if (caijijiange == 0) {
//                            分钟  要* 60 * 1000 获取毫秒
                            caijipinlu = "" + caijijiange1 * 60 * 1000;
                        } else {
//                            秒     要* 1000 获取毫秒
                            caijipinlu = "" + caijijiange1 * 1000;
                        }
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = simpleDateFormat.parse(testdata);
                        // Start as Unix seconds, the unit used for testtime in the beans and in
                        // anthercaijilist.
                        long tommorow = date.getTime() / 1000;
                        // Mode 2 zeroes the date fields, so whatever was parsed is replaced by a
                        // start two seconds from now.
                        if (showSystemTime == 2) {
//            时间为2秒之后的时间戳
                            tommorow = System.currentTimeMillis() / 1000 + 2;
                        }
                        // The duration must be strictly longer than the interval: 1 minute total
                        // with a 1-minute interval compares 60000 with 60000 and is refused.
                        if (Long.valueOf(caijishijian) <= Long.valueOf(caijipinlu)) {
                            CustomToast.showToast(mContext, mContext.getResources().getString(R.string.main_text15));
                            return;
                        }
                        // End of the new session in seconds, used for the overlap test.
                        long shijianDu = Long.valueOf(caijishijian) / 1000 + tommorow;
                        boolean b = false;
                        int position = 0;
                        // The first stored session that overlaps stops the loop. Example with an
                        // existing start 1000 and duration 600 (ends 1600): a new session 900–1100
                        // overlaps since its end passes 1000; a start of 1200 overlaps; a start of
                        // 1700 does not; 500–900 does not.
                        for (int i = 0; i < anthercaijilist.size(); i++) {
                            long anthertimem = Long.valueOf(anthercaijilist.get(i).getTesttime());
                            long anchertiotalshijai = Long.valueOf(anthercaijilist.get(i).getCaijitotaltime()) / 1000;
//                        新的采集时间段与已有的采集时间段重叠
                            if ((tommorow >= anthertimem || shijianDu > anthertimem) && tommorow < (anthertimem + anchertiotalshijai)) {
                                b = true;
                                // Kept one-based so that 0 can never name a match; the entry is
                                // read back as position - 1.
                                position = i + 1;
                                break;
                            }
                        }
                        if (b) {
                            // The overlapping session's start is turned back into ms to show it in
                            // the toast as yyyy-MM-dd HH:mm.
                            long a = Long.valueOf(anthercaijilist.get(position - 1).getTesttime()) * 1000;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            try {
                                Date date1 = new Date(a);
                                String formattedDate = sdf.format(date1);
                                CustomToast.showToast(mContext, mContext.getString(R.string.stand_dialog_6) + "," + mContext.getString(R.string.main_text8) + formattedDate);
                            } catch (Exception e) {

                            }
                        } else {
                            CaijiTestBean bean = null;
                            // An edited session in mode 1 keeps the original bean's isopen value;
                            // every other case starts with "0".
                            if (caijiTestBean != null && showSystemTime == 1) {
                                bean = new CaijiTestBean(0, tommorow + "", caijipinlu, caijishijian, caijiTestBean.getIsopen());
                            } else {
                                bean = new CaijiTestBean(0, tommorow + "", caijipinlu, caijishijian, "0");
                            }
                            // Checked after the overlap test, so an overlapping past start reports
                            // the overlap. Since seconds are dropped, a chosen 10:05 submitted at
                            // 10:05:30 is 30 s in the past and refused.
                            if (tommorow < System.currentTimeMillis() / 1000) {
                                CustomToast.showToast(mContext, mContext.getString(R.string.dialog_new_text_4));
                                return;
                            } else {
                                // The click itself does not dismiss the dialog; that is left to
                                // the listener.
                                onClickBottomListener.onNegtiveClick(bean);
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }
        });
        // The close icon and the cancel button both just dismiss, without calling the listener.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (showSystemTime == 0) {
//            进入页面
//            初始为当前系统时间
            if (CaijiActivity.Companion.getMaxtime() == 0) {
                currentSystemtime = System.currentTimeMillis();
            } else {
                currentSystemtime = CaijiActivity.Companion.getMaxtime() * 1000;
            }
            Date date = new Date(currentSystemtime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (CaijiActivity.Companion.getMaxtime() == 0) {
                calendar.add(Calendar.MINUTE, 1);
            }

            // 获取年份
            years = calendar.get(Calendar.YEAR);
            // 获取月份（注意：Calendar中月份是从0开始的，所以需要加1）
            months = calendar.get(Calendar.MONTH) + 1;
            // 获取日期
            days = calendar.get(Calendar.DAY_OF_MONTH);
            // 获取小时
            mHours = calendar.get(Calendar.HOUR_OF_DAY);
            // 获取分钟
            if (CaijiActivity.Companion.getMaxtime() == 0) {
                // Seconds are dropped on submit (":00"), so the current minute would nearly always
                // be in the past and be refused; the next minute is used. It was added to calendar
                // above, so the hour and date roll over with it.
                mMinu = calendar.get(Calendar.MINUTE);
            } else {
                mMinu = calendar.get(Calendar.MINUTE);
            }
            // The date label is built with localized separator strings, while mode 1 shows
            // yyyy-MM-dd.
            messageTv.setText(years + mContext.getString(R.string.main_text5) + months + mContext.getString(R.string.main_text6) + days + mContext.getString(R.string.main_text7));
            messageFen.setText(formatTime(mHours) + ":" + formatTime(mMinu));
            // Default wheels come first, then extracted(0) trims them for a 1-minute interval.
            // With the default 20000 remaining samples, 20000 × 60 = 1200000 s, which is 333
            // hours, capped to 240.
            main_wv1.setData(list2);
            main_wv2.setData(list1);
            main_wv1.setSelectedItemPosition(0);
            main_wv2.setSelectedItemPosition(0);
            refreshButton1(0);
            refreshButton2(0);
            extracted(0);
        } else if (showSystemTime == 1) {
            // This read sits before the try block, so mode 1 requires setCaijiBean with a bean
            // holding numeric strings before the first show.
            long timestamp = Long.valueOf(caijiTestBean.getTesttime()) * 1000;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            try {
                Date date = new Date(timestamp);
                String dateString = dateFormat.format(date);
                String timeString = timeFormat.format(date);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // 获取年份
                years = calendar.get(Calendar.YEAR);
                // 获取月份（注意：Calendar中月份是从0开始的，所以需要加1）
                months = calendar.get(Calendar.MONTH) + 1;
                // 获取日期
                days = calendar.get(Calendar.DAY_OF_MONTH);
                // 获取小时
                mHours = calendar.get(Calendar.HOUR_OF_DAY);
                // 获取分钟
                mMinu = calendar.get(Calendar.MINUTE);
                messageTv.setText(dateString);
                messageFen.setText(timeString);
//            采集时间
                long testLong = Long.valueOf(caijiTestBean.getCaijitotaltime()) / 1000;
//            频率
                long pinlv = Long.valueOf(caijiTestBean.getCaijipinlu()) / 1000;
                // 3600 s (1 hour) and more is shown in hours; 7200 s selects position 1, i.e.
                // "2". Mode 1 never calls extracted, so both wheels keep their full lists.
                if (testLong >= 3600) {
//                为小时
                    long time = testLong / 3600;
                    time = time - 1;
                    // Extends list2 so the saved hour count has a position; e.g. 30 hours gives
                    // time 29, and "25" to "30" are appended to the 24 existing entries.
                    for (long j = list2.size(); j <= time; j++) {
                        list2.add((j + 1) + "");
                    }
                    main_wv1.setData(list2);
                    refreshButton1(0);
                    main_wv1.setSelectedItemPosition(Integer.valueOf(time + ""));
                } else {
//                为分钟
                    long time = testLong / 60;
                    // Below an hour the count is in minutes; e.g. 1800 s gives 30 minutes,
                    // position 29 of list3.
                    time = time - 1;
                    main_wv1.setData(list3);
                    refreshButton1(1);
                    main_wv1.setSelectedItemPosition(Integer.valueOf(time + ""));
                }
                // Intervals of 60 s or more show in minutes: 120 s gives position 1 ("2"), and 90
                // s truncates to 1 minute. Below that, 30 s gives position 29 with seconds
                // selected.
                if (pinlv > 59) {
//                为分钟
                    long time = pinlv / 60;
                    time = time - 1;
                    main_wv2.setData(list1);
                    refreshButton2(0);
                    main_wv2.setSelectedItemPosition(Integer.valueOf(time + ""));

                } else {
//                为秒
                    main_wv2.setData(list1);
                    refreshButton2(1);
                    main_wv2.setSelectedItemPosition(Integer.valueOf(pinlv - 1 + ""));
                }
            } catch (Exception e) {
            }
        } else if (showSystemTime == 2) {
//            进入页面
//            初始为当前系统时间
            currentSystemtime = System.currentTimeMillis();
            // The start-time row is hidden because submit uses now plus two seconds in this mode;
            // the zeroed date fields never set the start.
            tv_1.setVisibility(View.GONE);
            linear_1.setVisibility(View.GONE);
            years = 0;
            months = 0;
            days = 0;
            mHours = 0;
            mMinu = 0;
            main_wv1.setData(list2);
            main_wv2.setData(list1);
            main_wv1.setSelectedItemPosition(0);
            main_wv2.setSelectedItemPosition(0);
            refreshButton1(0);
            refreshButton2(0);
            extracted(0);
        }
        // Each picker opens on the current fields; DatePickerDialog months are zero-based, hence
        // months - 1.
        messageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(mContext, listener, years, months - 1, days)
                        .show();

            }
        });
        messageFen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a 24-hour picker; its listener stores the result in mHours and mMinu.
                new TimePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, listener2, mHours, mMinu, true).show();
            }
        });
        // This pair switches the duration wheel between hours (list2) and minutes (list3) without
        // recomputing the lists.
        btn_gongzhi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton1(0);
                main_wv1.setData(list2);
                main_wv1.setSelectedItemPosition(0);
            }
        });
        btn_yingzhi1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton1(1);
                main_wv1.setData(list3);
                main_wv1.setSelectedItemPosition(0);
            }
        });
        // This pair switches the interval unit and reruns extracted for position 0, since the
        // duration covered by the remaining samples changes with the unit.
        btn_gongzhi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton2(0);
                main_wv2.setSelectedItemPosition(0);
                extracted(0);
            }
        });
        btn_yingzhi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton2(1);
                main_wv2.setSelectedItemPosition(0);
                extracted(0);
            }
        });
    }

    /**
     * Rebuilds the duration lists from the seconds the remaining samples cover at the interval at
     * position, then selects the first entry and sets the unit buttons to match.
     */
    private void extracted(int position) {
//        计算 剩余采集次数可覆盖的采集时长（秒）
        long caijicishu = shengyucishu * ((position + 1) * (caijijiange == 0 ? 60 : 1));
//        刷新采集时间
        if (caijicishu > 3599) {
//            大于1个小时
            long shizhongshu = caijicishu / 3600;
            list2.clear();
            // The hour list is capped at 240 entries whatever the sample count.
            if (shizhongshu > 239) {
                shizhongshu = 240;
            }
            // list3 is restored to the full 1 to 59 minutes, since any minute count is below a
            // covered duration of an hour or more.
            list3.clear();
            for (int j = 0; j < shizhongshu; j++) {
                list2.add((j + 1) + "");
            }
            for (int k = 1; k < 60; k++) {
                list3.add(k + "");
            }
            main_wv1.setData(list2);
            refreshButton1(0);
            main_wv1.setSelectedItemPosition(0);

        } else if (caijicishu > 59 && caijicishu < 3600) {
            long fenzhong = caijicishu / 60;
            list3.clear();
            for (int k = 0; k < fenzhong; k++) {
                list3.add((k + 1) + "");
            }
            main_wv1.setData(list3);
            refreshButton1(1);
            // The hours button is hidden because no whole hour is covered; the next refreshButton1
            // call makes it visible again.
            btn_gongzhi1.setVisibility(View.INVISIBLE);
            main_wv1.setSelectedItemPosition(0);

        } else {
            // Under a minute, including a zero remaining count: both lists become just "0", which
            // the submit click refuses.
            list3.clear();
            list2.clear();
            list2.add(0 + "");
            list3.add(0 + "");
            main_wv1.setData(list3);
            refreshButton1(0);
            main_wv1.setSelectedItemPosition(0);

        }
    }

    /**
     * Mode 0 fills from the current or max time, 1 from caijiTestBean, 2 with the start taken at
     * submit; other values leave the labels and wheels unfilled.
     */
    public int showSystemTime = 1;

    //    设置展示类型，1 的话为展示设置过得 2 展示为自动的
    public CaijiDialog setShowType(int type) {
        // Only useful before the first show, because the mode is applied once inside onCreate.
        showSystemTime = type;
        return this;
    }

    // 在弹出对话框前，设置dialog的内容
    private void refreshView() {
        // 如果用户自定了title
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        // 如果设置按钮的文字
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        }
        // The second button is relabelled with the cancel string on every refresh.
        positiveBn.setText(mContext.getResources().getString(R.string.cancel));


        // -1 means no image was set, so the image view is hidden.
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // refreshView runs after super.show because the first show is what runs onCreate and finds
        // the views; it also reapplies title and label changes made between shows.
        super.show();
        refreshView();
    }

    //    采集总时间   1 为 分钟
    //    采集频率 1 为 秒
    public int caijijiange = 0, caijiantotaltime = 0;
//    存储采集时间的列表
    public ArrayList<String> caijitesttimestr = new ArrayList<>();
    //    存储其他采集时间的列表
    public ArrayList<CaijiTestBean> anthercaijilist = new ArrayList<>();
    //    剩余采集次数
    public long shengyucishu = 20000;

    // 根据id在布局中找到控件对象
    private void initView() {
        // Every view field stays null until this runs during onCreate.
        negtiveBn = (Button) this.findViewById(R.id.negtive);
        positiveBn = (Button) this.findViewById(R.id.positive);
        titleTv = (TextView) this.findViewById(R.id.title);
        messageTv = (TextView) this.findViewById(R.id.message);
        messageFen = (TextView) this.findViewById(R.id.message2);
        imageIv = (ImageView) this.findViewById(R.id.image);
        iv_ota3 = (ImageView) this.findViewById(R.id.iv_ota3);
        iv_look = (TextView) this.findViewById(R.id.tv_look);
        tv_1 = (TextView) this.findViewById(R.id.tv_1);
        linear_1 = (LinearLayout) this.findViewById(R.id.linear_1);
        columnLineView = (View) this.findViewById(R.id.column_line);
        ivClose = (ImageView) this.findViewById(R.id.iv_close);
        tv_text1 = (TextView) this.findViewById(R.id.tv_text1);
        charge_menu = (LinearLayout) this.findViewById(R.id.charge_menu);
        tv_top = (LinearLayout) this.findViewById(R.id.tv_top);
        linear_view = (LinearLayout) this.findViewById(R.id.linear_view);
        view1 = (View) this.findViewById(R.id.view1);
        btn_gongzhi1 = (Button) this.findViewById(R.id.btn_gongzhi1);
        btn_yingzhi1 = (Button) this.findViewById(R.id.btn_yingzhi1);
        btn_gongzhi2 = (Button) this.findViewById(R.id.btn_gongzhi2);
        btn_yingzhi2 = (Button) this.findViewById(R.id.btn_yingzhi2);
        main_wv1 = (WheelPicker) findViewById(R.id.wheel_picker1);
        main_wv2 = (WheelPicker) findViewById(R.id.wheel_picker2);
    }

    public OnClickBottomListener onClickBottomListener;

    /**
     * Set before submitting; with no listener the submit button does nothing.
     */
    public CaijiDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Touches views, so it only works after the dialog has been created.
     */
    public CaijiDialog setButtonVisable() {
        negtiveBn.setVisibility(View.VISIBLE);
        tv_text1.setVisibility(View.GONE);
        return this;
    }

    public TextView getTv_text1() {
        return tv_text1;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    /**
     * Swaps the submit button for the tv_text1 label and recolours the menu with a colour from the
     * locktableview library's resources; like setButtonVisable it needs the dialog created.
     */
    public CaijiDialog setProgressVisable() {
        negtiveBn.setVisibility(View.GONE);
        tv_text1.setVisibility(View.VISIBLE);
        charge_menu.setBackgroundColor(mContext.getResources().getColor(com.rmondjone.locktableview.R.color.tabtitle_color));
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CaijiDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CaijiDialog setBtnVisableGone() {
        negtiveBn.setVisibility(View.GONE);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CaijiDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CaijiDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public CaijiDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CaijiDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    private int imageResId = -1;
    private boolean isSingle = false;
    private LinearLayout linear_1;
    public long currentSystemtime = 0;
    /**
     * Modes 0 and 2 overwrite these in onCreate, and mode 1 sets them from the bean; they feed the
     * submit's start time and the pickers' initial values.
     */
    public int years = 2024;
    public int months = 4;
    public int days = 10;
    public int mHours = 10;
    public int mMinu = 10;
    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datepicker, int year, int month,
                              int day) {
            years = year;
            // DatePicker months are zero-based, so 0 becomes 1 for January.
            months = month + 1;
            days = day;
            messageTv.setText(year + mContext.getString(R.string.main_text5) + months + mContext.getString(R.string.main_text6) + day + mContext.getString(R.string.main_text7));
        }
    };

    /**
     * 设置时分 监听
     */
    private TimePickerDialog.OnTimeSetListener listener2 = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mHours = hourOfDay;
            mMinu = minute;
            messageFen.setText(formatTime(mHours) + ":" + formatTime(mMinu));
        }
    };


    /**
     * Type 0 selects hours for the duration (caijiantotaltime 0, so submit multiplies by 3600);
     * any other value selects minutes. The chosen side gets the blue drawable.
     */
    public void refreshButton1(int type) {
        if (type == 0) {
            caijiantotaltime = 0;
            btn_gongzhi1.setBackground(mContext.getResources().getDrawable(R.drawable.divial_blue_left));
            btn_gongzhi1.setTextColor(mContext.getResources().getColor(R.color.seting_color_4));
            btn_yingzhi1.setBackground(mContext.getResources().getDrawable(R.drawable.divial_black_right));
            btn_yingzhi1.setTextColor(mContext.getResources().getColor(R.color.seting_color_3));
            // Both buttons are shown again here, undoing the hidden hours button left by
            // extracted.
            btn_yingzhi1.setVisibility(View.VISIBLE);
            btn_gongzhi1.setVisibility(View.VISIBLE);
        } else {
            caijiantotaltime = 1;
            btn_yingzhi1.setBackground(mContext.getResources().getDrawable(R.drawable.divial_blue_right));
            btn_yingzhi1.setTextColor(mContext.getResources().getColor(R.color.seting_color_4));
            btn_gongzhi1.setBackground(mContext.getResources().getDrawable(R.drawable.divial_black_left));
            btn_gongzhi1.setTextColor(mContext.getResources().getColor(R.color.seting_color_3));
            btn_yingzhi1.setVisibility(View.VISIBLE);
            btn_gongzhi1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 0 selects minutes for the interval (caijijiange 0, so submit and extracted use 60 s per
     * step); any other value selects seconds.
     */
    public void refreshButton2(int type) {
        if (type == 0) {
            caijijiange = 0;
            btn_gongzhi2.setBackground(mContext.getResources().getDrawable(R.drawable.divial_blue_left));
            btn_gongzhi2.setTextColor(mContext.getResources().getColor(R.color.seting_color_4));
            btn_yingzhi2.setBackground(mContext.getResources().getDrawable(R.drawable.divial_black_right));
            btn_yingzhi2.setTextColor(mContext.getResources().getColor(R.color.seting_color_3));
        } else {
            caijijiange = 1;
            btn_yingzhi2.setBackground(mContext.getResources().getDrawable(R.drawable.divial_blue_right));
            btn_yingzhi2.setTextColor(mContext.getResources().getColor(R.color.seting_color_4));
            btn_gongzhi2.setBackground(mContext.getResources().getDrawable(R.drawable.divial_black_left));
            btn_gongzhi2.setTextColor(mContext.getResources().getColor(R.color.seting_color_3));
        }
    }


}
