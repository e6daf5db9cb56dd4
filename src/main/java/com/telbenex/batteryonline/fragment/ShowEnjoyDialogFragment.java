/*
 * Shows a bottom-anchored dialog holding a list of choices and hands the picked entry back through
 * EnsureListener. A static show method creates the fragment, sets the mode flags and the height
 * ratio, then shows it. onCreate then builds the list from those flags, so they must already be
 * set when the fragment is created. onCreateDialog sizes the window and calls initView, which
 * wires the search box and the manual-entry button and then calls setAdapter, which keeps a full
 * copy of the list for filtering. Tapping an item or the manual-entry button reports a bean and
 * dismisses; the submit and close views only dismiss.
 */
package com.telbenex.batteryonline.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.EnjoyBean;
import com.telbenex.batteryonline.view.GridSpacingItemDecoration;
import com.maning.library.MClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ShowEnjoyDialogFragment extends DialogFragment {
    private static final String HOBBY_KEY_ENJOY = "hobby_key_enjoy";
    private RecyclerView mRv;
    private TextView mTVSubmit;
    private BaseQuickAdapter<EnjoyBean, BaseViewHolder> mBaseAdapter;
    /**
     * Full list built by _initData; the adapter is also constructed over this same list object.
     */
    private List<EnjoyBean> mEnjoyBeans = new ArrayList<>();
    /**
     * Holds the current search matches; onCreate declares a local of the same name that hides this
     * field.
     */
    private List<EnjoyBean> mEnjoyBeans2 = new ArrayList<>();
    /**
     * Snapshot of the full list taken in setAdapter. Each filter pass reads from here, so
     * narrowing a search and then widening it finds the entries an earlier pass dropped.
     */
    private List<EnjoyBean> mEnjoyBeans3 = new ArrayList<>();
    private EnsureListener mEnsureListener;
    private Context mContext;
    private ImageView ivClose;
    private TextView tvMiaoshu;
    /**
     * Read by _initData and initView only when gridvalue is true. In that case it switches to the
     * motorcycle model table and shows the manual-entry row.
     */
    private boolean isMotoBattery = false;
    boolean isJIS=false;
    public void setMotoBattery(boolean motoBattery) {
        isMotoBattery = motoBattery;
    }
    public void setJIS(boolean JIS) {
        isJIS = JIS;
    }

    private LinearLayout linear_1;
    private MClearEditText et_showname;
    Button btn_moto_1;
    Button btn_moto_2;
    /**
     * Dialog height is screen height times a divided by b, so the defaults 50 and 100 give half
     * the screen. b must not be zero, or the division in onCreateDialog throws
     * ArithmeticException.
     */
    public int a=50;
    public int b=100;
    /**
     * gridvalue selects the standards lists and a four-column grid. When it is false, cheneivalue
     * selects one of two short lists and batteryvoltage picks between them; when it is true,
     * neither of those two is read.
     */
    public boolean gridvalue = false;
    public boolean cheneivalue = false;
    public boolean batteryvoltage = false;

    public void setA(int a) {
        this.a = a;
    }

    public void setB(int b) {
        this.b = b;
    }

    public void setGridvalue(boolean gridvalue) {
        this.gridvalue = gridvalue;
    }

    public boolean isCheneivalue() {
        return cheneivalue;
    }

    public void setCheneivalue(boolean cheneivalue) {
        this.cheneivalue = cheneivalue;
    }

    public boolean isBatteryvoltage() {
        return batteryvoltage;
    }

    public void setBatteryvoltage(boolean batteryvoltage) {
        this.batteryvoltage = batteryvoltage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the loop below, which marks entries in the list this call fills.
        _initData();
        // None of the static show methods here sets arguments, so for them getArguments() returns
        // null and nothing is preselected.
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<EnjoyBean> mEnjoyBeans2 = (List<EnjoyBean>) bundle.getSerializable("list");
            // An empty incoming list leaves every entry unselected.
            if (mEnjoyBeans2.size() == 0) {
                return;
            }
            // Matches by id, not by position or name. The first match ends the inner loop. In the
            // motorcycle and JIS tables every entry has id 0, so one incoming item with id 0 marks
            // all of them.
            for (int i = 0; i < mEnjoyBeans.size(); i++) {
                int id = mEnjoyBeans.get(i).getId();
                for (int j = 0; j < mEnjoyBeans2.size(); j++) {
                    if (mEnjoyBeans2.get(j).getId() == id) {
                        mEnjoyBeans.get(i).setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Picks exactly one list from the flags. With gridvalue: the motorcycle table, the JIS table,
     * or the nine standard names. Without it: the voltages, the two localized strings, or the
     * seven battery-type strings. The trailing string argument differs per list: "1", "5", "1",
     * "6", "3" and "0".
     */
    private void _initData() {
        if (gridvalue) {
            if (isMotoBattery) {
                // Pairs of a quoted model name and a number, all separated by commas.
                String s = "\"YB2.5L-BS(iGEL)\",25,\"YB3L-BS(IGEL)\",35,\"YTX4L-BS(IGEL)\",50,\"YTZ5S(IGEL)\",60,\"YTX5L-BS(iGEL)\",65,\"YB5L-BS(iGEL)\",70,\"YB6.5L-BS(IGEL)\",75,\"UTX7A-BS(iGEL)\",100,\"YB7BL-BS(IGEL)\",80,\"YB9-BS(iGEL)\",90,\"YTX9-BS(iGEL)\",120,\"YTX12L-BS(iGEL)\",120,\"YTX4L-BS(DS)\",50,\"YB5L-BS(DS)\",70,\"51814\",100,\"51913\",100,\"53030\",180,\"12N10-3A\",110,\"12N10-3A-1\",110,\"12N10-3A-2\",110,\"12N10-3B\",110,\"12N11-3A-1\",130,\"12N12A-4A-1\",120,\"12N14-3A\",130,\"12N16-3B\",190,\"12N24-3\",200,\"12N24-3A\",200,\"12N5.5-3B\",60,\"12N5.5-4A\",60,\"12N5.5A-3B\",60,\"12N5-3B\",40,\"12N5-4B\",40,\"12N7-3B\",80,\"12N7-4A\",80,\"12N7-4B\",80,\"12N7D-3B\",80,\"12N9-3A\",90,\"12N9-3A-1\",90,\"12N9-3B\",90,\"12N9-4B-1\",90,\"ETX12\",311,\"ETX14\",338,\"YTX20-BS\",270,\"YTX20H-BS\",310,\"YTX20HL-BS\",310,\"YTX20L-BS\",270,\"YTX24HL-BS\",350,\"YTX4L-BS\",171,\"YTX50L-BS\",482,\"YTX5L-BS\",80,\"YTX7A-BS\",105,\"YTX7L-BS\",100,\"YTX9-BS\",135,\"YTZ10S\",333,\"YTZ12S\",270,\"YTZ14S\",351,\"ETX15\",351,\"ETX15L\",351,\"ETX16\",455,\"ETX16L\",455,\"ETX18\",527,\"ETX18L\",527,\"ETX20L\",441,\"ETX9\",243,\"FTZ10S\",333,\"FTZ12S\",315,\"HYB16A-AB\",200,\"SY50-N18L-AT\",250,\"SYB14L-A2\",180,\"SYB14L-B2\",180,\"SYB16L-B\",240,\"Y50-N18A-A\",250,\"Y50-N18L-A\",250,\"Y50-N18L-A3\",250,\"Y60-N24-A\",290,\"Y60-N24AL-B\",290,\"YB10A-A2\",150,\"YB10L-A2\",150,\"YB10L-B\",150,\"YB10L-B2\",150,\"YB12A-A\",160,\"YB12A-B\",160,\"YB12AL-A\",160,\"YB12B-B2\",160,\"YB12C-A\",160,\"YB14-A2\",180,\"YB14A-A1\",180,\"YB14A-A2\",180,\"YB14-B2\",180,\"YB14L-A1\",180,\"YB14L-A2\",180,\"YB14L-B2\",180,\"YB16AL-A2\",190,\"YB16-B\",230,\"YB16B-A\",230,\"YB16B-A1\",230,\"YB16-B-CX\",250,\"YB16C-B\",230,\"YB16CL-B\",230,\"YB16HL-A-CX\",250,\"YB16L-B\",230,\"YB18-A\",230,\"YB18L-A\",230,\"YB2.5L\",10,\"YB2.5L-C\",10,\"YB2.5L-C-1\",10,\"YB30CL-B\",290,\"YB30L-B\",290,\"YB3L-A\",20,\"YB3L-B\",20,\"YB4L-A\",50,\"YB4L-B\",50,\"YB5L-B\",50,\"YB7-A\",60,\"YB7B-B\",120,\"YB7C-A\",90,\"YB7L-B\",120,\"YB9A-A\",120,\"YB9-B\",120,\"YB9L-A2\",120,\"YB9L-B\",120,\"YHD-12\",230,\"YIX30L\",513,\"YT12A-BS\",302,\"YT12B-BS\",210,\"YT14B-4\",351,\"YT4B-BS\",108,\"YT4L-BS\",99,\"YT5L-BS\",149,\"YT7B-BS\",110,\"YT9B-4\",225,\"YTR4A-BS\",99,\"YTX12-BS\",180,\"YTX14AH-BS\",369,\"YTX14AHL-BS\",369,\"YTX14-BS\",200,\"YTX14L-BS\",360,\"YTX15L-BS\",378,\"YTX16-BS\",230,\"YTX16-BS-1\",378,\"YTZ7L-BS\",225,\"YTZ7S\",225,\"ULT1\",163,\"ULT2\",326,\"ULT3\",326,\"ULT4\",521,\"ULT5\",782,\"ULT1B\",163,\"ULT2B\",206,\"YTZ5S-BS\",65,\"YTZ6-BS\",90,\"YTZ7S-BS\",130,\"YT9B-BS\",120,\"YTZ10S-BS\",190,\"YT12A-B2\",175,\"YTZ12S-BS\",210,\"YT14B-BS\",210,\"YTZ14S-BS\",230,\"YTX30L-BS\",385,\"6MF2.5-BS\",19,\"6MF2.5L-BS\",19,\"6MF3-BS\",32,\"6MF3L-BS\",32,\"6MF4-BS\",56,\"6MF4L-BS\",56,\"6MF5-BS\",65,\"6MF5L-BS\",65,\"6MF6-BS\",80,\"6MF6L-BS\",80,\"6MF6.5L-BS\",80,\"6MF7B-BS\",115,\"6MF7BL-BS\",115,\"6MF7-BS\",124,\"6MF9-BS\",130";
                // Splitting on every comma means no name may contain a comma. Even indexes hold
                // names and odd indexes hold numbers, so the pieces must come in pairs or data[i +
                // 1] runs past the end.
                String data[] = s.split(",");
                for (int i = 0; i < data.length; i += 2) {
                    // For example, the pieces "\"YB2.5L-BS(iGEL)\"" and "25" become
                    // YB2.5L-BS(iGEL) and 25.
                    String strId = data[i].replace("\"", "").trim();
                    String strDes = data[i + 1].trim();
                    mEnjoyBeans.add(new EnjoyBean(0, strId, strDes, "1"));
                }
            } else {
                if(isJIS){
                    // This string has a space after each comma and ends with a newline. trim() in
                    // the loop removes both, so the last piece "668\n" becomes "668".
                    String s = "\"26A17\", 185,\"26A19\", 185,\"30A19\", 211,\"34A19\", 245,\"26B17\", 185,\"28B17\", 195,\"28B19\", 190,\"34B17\", 240,\"34B19\", 240,\"36B20\", 260,\"38B19\", 267,\"38B20\", 267,\"40B19\", 271,\"42B19\", 291,\"44B19\", 311,\"44B20\", 301,\"46B24\", 297,\"50B24\", 326,\"55B24\", 377,\"60B24\", 400,\"65B24\", 427,\"32C24\", 195,\"48D26\", 252,\"50D20\", 313,\"55D23\", 323,\"55D26\", 291,\"65D23\", 378,\"65D26\", 377,\"65D31\", 344,\"70D23\", 427,\"75D23\", 468,\"75D26\", 450,\"75D31\", 388,\"80D23\", 500,\"80D26\", 490,\"85D23\", 532,\"85D26\", 527,\"90D26\", 562,\"95D31\", 567,\"105D31\", 659,\"110D26\", 460,\"115D31\", 740,\"95E41\", 476,\"100E41\", 507,\"105E41\", 542,\"110E41\", 579,\"115E41\", 616,\"120E41\", 641,\"130E41\", 689,\"115F51\", 575,\"130F51\", 689,\"145F51\", 737,\"150F51\", 770,\"170F51\", 945,\"145G51\", 689,\"155G51\", 724,\"165G51\", 712,\"180G51\", 872,\"195G51\", 945,\"190H52\", 780,\"210H52\", 919,\"225H52\", 1006,\"245H52\", 1175,\"NS40Z\", 282,\"NS50Z\", 301,\"NS60Z\", 330,\"NS70Z\", 457,\"N100Z\", 562,\"N120Z\", 641,\"N150Z\", 764,\"N200Z\", 975,\"54801\", 360,\"55415\", 440,\"55530\", 378,\"55566\", 457,\"56093\", 480,\"56318\", 503,\"56618\", 551,\"56620\", 551,\"57069\", 641,\"58500\", 503,\"58815\", 668\n";
                    String data[] = s.split(",");
                    for (int i = 0; i < data.length; i += 2) {
                        String strId = data[i].replace("\"", "").trim();
                        String strDes = data[i + 1].trim();
                        mEnjoyBeans.add(new EnjoyBean(0, strId, strDes, "5"));
                    }
                }else {
                    // Ids 0 to 8 follow display order here, unlike the battery-type list below.
                    mEnjoyBeans.add(new EnjoyBean(0, "CCA", "1"));
                    mEnjoyBeans.add(new EnjoyBean(1, "DIN", "1"));
                    mEnjoyBeans.add(new EnjoyBean(2, "JIS", "1"));
                    mEnjoyBeans.add(new EnjoyBean(3, "EN", "1"));
                    mEnjoyBeans.add(new EnjoyBean(4, "IEC", "1"));
                    mEnjoyBeans.add(new EnjoyBean(5, "SAE", "1"));
                    mEnjoyBeans.add(new EnjoyBean(6, "MCA", "1"));
                    mEnjoyBeans.add(new EnjoyBean(7, "BCI", "1"));
                    mEnjoyBeans.add(new EnjoyBean(8, "CA", "1"));
                }
            }

        } else {

            if (cheneivalue) {
                if (batteryvoltage) {
                    // Ids do not follow display order: 6V has id 1 and 12V has id 0.
                    mEnjoyBeans.add(new EnjoyBean(1, "6V", "6"));
                    mEnjoyBeans.add(new EnjoyBean(0, "12V", "6"));
                    mEnjoyBeans.add(new EnjoyBean(2, "24V", "6"));

                } else {
                    mEnjoyBeans.add(new EnjoyBean(1, getString(R.string.chenei_str1), "3"));
                    mEnjoyBeans.add(new EnjoyBean(0, getString(R.string.chewai_str1), "3"));
                }
            } else {
                // Ids in display order are 5, 0, 3, 2, 1, 4, 6. Preselection and callers see the
                // id, not the row position.
                mEnjoyBeans.add(new EnjoyBean(5, getString(R.string.quick_dianchiselect_motuoche), "0"));
                mEnjoyBeans.add(new EnjoyBean(0, getString(R.string.quick_dianchiselect_putong), "0"));
                mEnjoyBeans.add(new EnjoyBean(3, getString(R.string.quick_dianchiselect_agmpb), "0"));
                mEnjoyBeans.add(new EnjoyBean(2, getString(R.string.quick_dianchiselect_agmjl), "0"));
                mEnjoyBeans.add(new EnjoyBean(1, getString(R.string.quick_dianchiselect_gel), "0"));
                mEnjoyBeans.add(new EnjoyBean(4, getString(R.string.quick_liselect), "0"));
                mEnjoyBeans.add(new EnjoyBean(6, getString(R.string.efb_str), "0"));
            }

        }

    }


    /**
     * Shows the battery-type list when gridvalue is false, or the nine standard names when it is
     * true, because the motorcycle, JIS and inside/outside flags are all cleared.
     */
    public static void showFragment(Activity activity, EnsureListener listener, boolean gridvalue,int heightNumerator,int heightDenominator) {
        ShowEnjoyDialogFragment fragment = new ShowEnjoyDialogFragment();
        fragment.setEnsureListener(listener);
        fragment.setMotoBattery(false);
        fragment.setGridvalue(gridvalue);
        fragment.setCheneivalue(false);
        fragment.setJIS(false);
        fragment.setA(heightNumerator);
        fragment.setB(heightDenominator);
        fragment.show(activity.getFragmentManager(), "enjoy");
    }

    /**
     * Shows the two-entry inside/outside list. If gridvalue is passed as true, the grid branch is
     * taken instead and the cheneivalue flag has no effect on the content.
     */
    public static void showCheneiFragment(Activity activity, EnsureListener listener, boolean gridvalue,int heightNumerator,int heightDenominator) {
        ShowEnjoyDialogFragment fragment = new ShowEnjoyDialogFragment();
        fragment.setEnsureListener(listener);
        fragment.setMotoBattery(false);
        fragment.setGridvalue(gridvalue);
        fragment.setCheneivalue(true);
        fragment.setBatteryvoltage(false);
        fragment.setJIS(false);
        fragment.setA(heightNumerator);
        fragment.setB(heightDenominator);
        fragment.show(activity.getFragmentManager(), "enjoy");
    }

    /**
     * Same as showCheneiFragment but with batteryvoltage set, which swaps in the 6V/12V/24V list
     * when gridvalue is false.
     */
    public static void showBatteryVoltageFragment(Activity activity, EnsureListener listener, boolean gridvalue,int heightNumerator,int heightDenominator) {
        ShowEnjoyDialogFragment fragment = new ShowEnjoyDialogFragment();
        fragment.setEnsureListener(listener);
        fragment.setMotoBattery(false);
        fragment.setGridvalue(gridvalue);
        fragment.setCheneivalue(true);
        fragment.setBatteryvoltage(true);
        fragment.setJIS(false);
        fragment.setA(heightNumerator);
        fragment.setB(heightDenominator);
        fragment.show(activity.getFragmentManager(), "enjoy");
    }
    /**
     * With gridvalue true and isMotoBattery true, this shows the motorcycle model table plus the
     * manual-entry row.
     */
    public static void showFragmentGrid(Activity activity, EnsureListener listener, boolean gridvalue,int heightNumerator,int heightDenominator, boolean isMotoBattery) {
        ShowEnjoyDialogFragment fragment = new ShowEnjoyDialogFragment();
        fragment.setEnsureListener(listener);
        fragment.setMotoBattery(isMotoBattery);
        fragment.setGridvalue(gridvalue);
        fragment.setCheneivalue(false);
        fragment.setJIS(false);
        fragment.setA(heightNumerator);
        fragment.setB(heightDenominator);
        fragment.show(activity.getFragmentManager(), "enjoy");
    }

    /**
     * Sets the JIS flag to true. With gridvalue true and isMotoBattery false, the dialog lists the
     * JIS model table.
     */
    public static void showFragmentGridJis(Activity activity, EnsureListener listener, boolean gridvalue,int heightNumerator,int heightDenominator, boolean isMotoBattery, boolean isJIS) {
        ShowEnjoyDialogFragment fragment = new ShowEnjoyDialogFragment();
        fragment.setEnsureListener(listener);
        fragment.setMotoBattery(isMotoBattery);
        fragment.setGridvalue(gridvalue);
        fragment.setCheneivalue(false);
        fragment.setJIS(true);
        fragment.setA(heightNumerator);
        fragment.setB(heightDenominator);
        fragment.show(activity.getFragmentManager(), "enjoy");
    }


    private void setEnsureListener(EnsureListener ensureListener) {
        mEnsureListener = ensureListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext is assigned here, after onCreate has already built the list.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        mContext = getActivity();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_show_enjoy);
        dialog.setCanceledOnTouchOutside(false); //外部点击不销毁
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        // The height set below multiplies before dividing, so integer division does not truncate
        // early. For a 1920 px screen and 50/100, 1920 * 50 = 96000 and 96000 / 100 = 960.
        // Dividing first would give 50 / 100 = 0.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM; //设置显示在底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满全屏
        //设置dialog 高度为屏幕高度的 a/b
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * a / b;
        // Changes to lp take effect on the window only through this call.
        window.setAttributes(lp);
        // Must come before the prompt text is set, because initView is what looks up tvMiaoshu.
        initView(dialog);
        if(gridvalue) {
            tvMiaoshu.setText(getActivity().getResources().getString(R.string.quick_test_pleasebatterystand));
        }else {
            tvMiaoshu.setText(getActivity().getResources().getString(R.string.quick_test_pleasebatterytype));
        }
        return dialog;
    }

    /**
     * Looks up the views from the dialog's content layout. It then attaches the search filter and
     * the manual-entry handler, shows the manual-entry row only in motorcycle mode, and builds the
     * list.
     */
    private void initView(Dialog dialog) {
        mRv = (RecyclerView) dialog.findViewById(R.id.rv);
        mTVSubmit = (TextView) dialog.findViewById(R.id.tvBtn);
        ivClose = (ImageView) dialog.findViewById(R.id.iv_close);
        tvMiaoshu = (TextView) dialog.findViewById(R.id.tv_miaoshu);
        linear_1 = (LinearLayout) dialog.findViewById(R.id.linear_1);
        et_showname = dialog.findViewById(R.id.et_showname);
        btn_moto_1 = dialog.findViewById(R.id.btn_moto_1);
        btn_moto_2 = dialog.findViewById(R.id.btn_moto_2);
        // Live filter: runs after every edit to the search box and swaps the adapter's contents.
        et_showname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    // Cleared first so matches from the previous keystroke do not stay in the
                    // results.
                    mEnjoyBeans2.clear();
                    String name = s.toString();
                    for(int i=0;i<mEnjoyBeans3.size();i++) {
                        EnjoyBean enjoyBean = mEnjoyBeans3.get(i);
                        // Case-insensitive substring test on the description: typing "abc" matches
                        // a description "xABCy". No match leaves an empty list.
                        if (enjoyBean.getDescription().toUpperCase().contains(name.toUpperCase()) == true) {
                            mEnjoyBeans2.add(enjoyBean);
                        }
                    }
                    mBaseAdapter.replaceData(mEnjoyBeans2);
                    mBaseAdapter.notifyDataSetChanged();
                } else {
                    // An empty box restores the full snapshot rather than the last filtered
                    // results.
                    mBaseAdapter.replaceData(mEnjoyBeans3);
                    mBaseAdapter.notifyDataSetChanged();
                }
            }
        });
        btn_moto_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Text of only spaces counts as empty and shows the prompt toast. A non-blank
                // entry is passed on with its surrounding spaces kept.
                if ("".equals(et_showname.getText().toString().trim())) {
                    Toast.makeText(getActivity(), getString(R.string.quick_test_pleasebatterystand), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The typed text goes into a new bean with the fixed values 0, "25" and "1". The
                // listener receives that bean's type.
                EnjoyBean enjoyBean = new EnjoyBean(0, et_showname.getText().toString(), "25", "1");
                mEnsureListener.onEnsureData(enjoyBean, enjoyBean.getType());
                dismiss();
            }
        });
        // The manual-entry row is shown only in motorcycle mode. Its button and search box stay
        // wired either way.
        if (isMotoBattery) {
            linear_1.setVisibility(View.VISIBLE);
        } else {
            linear_1.setVisibility(View.GONE);
        }
        // setAdapter has to run after the RecyclerView lookup above. It also fills the snapshot
        // that the search filter reads.
        setAdapter();
        setListener();
    }

    /**
     * Neither view reports a choice; both close the dialog without calling the listener.
     */
    private void setListener() {
        mTVSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void setAdapter() {
        // The layout manager, decorations, snapshot and adapter are created once per fragment
        // instance. Later calls only reattach the existing adapter.
        if (mBaseAdapter == null) {
            if (gridvalue) {
                // A vertical grid with four columns; its spacing comes from the
                // common_dimension_10 dimension resource.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, LinearLayoutManager.VERTICAL, false);
                mRv.addItemDecoration(new GridSpacingItemDecoration(4, getResources().getDimensionPixelSize(R.dimen.common_dimension_10), true));
                mRv.setLayoutManager(gridLayoutManager);
            } else {
                if (cheneivalue) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    // The inside/outside and voltage lists use 2 px spacing; the battery-type list
                    // uses 5 px.
                    mRv.addItemDecoration(new SpacesItemDecoration(2));
                    mRv.setLayoutManager(linearLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    mRv.addItemDecoration(new SpacesItemDecoration(5));
                    mRv.setLayoutManager(linearLayoutManager);
                }

            }


            // Taken before the adapter first shows the list, so it holds the unfiltered entries.
            mEnjoyBeans3.clear();
            mEnjoyBeans3.addAll(mEnjoyBeans);
            (mBaseAdapter = new BaseQuickAdapter<EnjoyBean, BaseViewHolder>(R.layout.item_enjoy_text, mEnjoyBeans) {
                @Override
                protected void convert(BaseViewHolder holder, EnjoyBean enjoyBean) {
                    TextView tvEnjoy = holder.getView(R.id.tvEnjoy);
                    tvEnjoy.setText(enjoyBean.getDescription());
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any exception while reading the item or calling the listener is swallowed.
                    // The dialog still closes and no choice is reported.
                    try {
                        EnjoyBean enjoyBean = (EnjoyBean) adapter.getItem(position);
                        mEnsureListener.onEnsureData(enjoyBean, enjoyBean.getType());
                    } catch (Exception e) {
                    }
                    dismiss();
                }
            });

        }
        // Runs on every call, so a reused adapter is bound to the RecyclerView found by the latest
        // initView.
        mRv.setAdapter(mBaseAdapter);

    }

    /**
     * Callback for a chosen entry. The second argument is always the bean's own getType() value.
     */
    public interface EnsureListener {
        void onEnsureData(EnjoyBean enjoyBean, String type);
    }

    /**
     * Spacing between linear list rows. Every row gets left, right and bottom offsets, and only
     * the first row also gets a top offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
            // Offsets are in pixels. With space 5, row 0 gets 5 above and 5 below, and row 1 gets
            // 0 above, so each gap between rows is 5 px.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }


}
