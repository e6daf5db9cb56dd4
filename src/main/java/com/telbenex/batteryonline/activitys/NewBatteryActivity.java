/*
 * Lists the saved batteries in a swipeable list and lets the user build a new one in a slide-in
 * form panel. A view model supplies the stored list as observed data, and each update refreshes
 * the adapter and then runs refreshData, which keeps the stored selection keys in DataStoreUtils
 * pointing at a row that exists. Form fields are filled from picker dialogs that report back
 * through onEnsureData, which dispatches by a type code to setter methods; each setter caches the
 * choice and calls the matching rerefreshView method to copy it into the fields. Quick create
 * checks the fields in a fixed order, turns display labels back into key codes through the three
 * HashMaps built in the createAdapter methods, saves the form as one "/%&"-joined string for the
 * next prefill, and inserts a NewBatteryBean.
 */
package com.telbenex.batteryonline.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.adapter.BankCardFilterAdapter;
import com.telbenex.batteryonline.adapter.MainAdapter;
import com.telbenex.batteryonline.bean.EnjoyBean;
import com.telbenex.batteryonline.bean.MotoTypeBean;
import com.telbenex.batteryonline.bean.NewBatteryBean;
import com.telbenex.batteryonline.common.HiBaseActivity;
import com.telbenex.batteryonline.fragment.ShowEnjoyDialogFragment;
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView;
import com.telbenex.batteryonline.viewmodel.NewBatteryViewModel;
import com.maning.library.MClearEditText;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.devio.hi.library.util.DataStoreUtils;
import org.devio.hi.library.util.HiDisplayUtil;
import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

/**
 * Registers the activity under the ConstAct.NEWBATTERY route path, so the router can open it by
 * that path.
 */
@Route(path = ConstAct.NEWBATTERY)
public class NewBatteryActivity extends HiBaseActivity implements OnItemClickListener, View.OnClickListener, ShowEnjoyDialogFragment.EnsureListener, AdapterView.OnItemClickListener {

    protected Toolbar mToolbar;
    protected ActionBar mActionBar;
    /**
     * Each map links a key code to a display label: battery type, in-car or out-of-car, and
     * voltage. The createAdapter methods fill them during onCreate, and the find lookups below
     * scan them.
     */
    private HashMap<String, String> typeListMap, typeListMap2, typeListMap3;
    /**
     * 新建电池
     */
    protected Button btnNewbattery, btnQuickCreate;


    protected SwipeRecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Only mAdapter is attached to the list; mAdapter2 and mAdapter3 are created together with
     * their label maps.
     */
    protected MainAdapter mAdapter, mAdapter2, mAdapter3;
    private ImageView ivClose;
    private MClearEditText
            editBatteryName,

    editBatteryType,

    editTextChenei,

    editBatteryVoltage,

    editShuzi, editShuzijis;
    private FormatAutoCompleteTextView editBatteryStand;
    private RelativeLayout mRlMenu;

    /**
     * Choices returned by the pickers are cached here by the set methods, then copied into the
     * form by the rerefreshView methods.
     */
    private String batteryType, batteryStand, batteryValue, batteryVoltage, cheneiValue;
    /**
     * Chooses the stand picker variant, the digit range written to MIN_MARK and MAX_MARK, and
     * whether the clear icon on editShuzi empties it.
     */
    private boolean isMotoBattery;
    private int cheneiId;

    private Animation shake;

    /**
     * 创建菜单：
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete item is the dp_80 dimension wide, and MATCH_PARENT makes it as tall as
            // the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_80);

            //删除
            SwipeMenuItem deleteItem = new SwipeMenuItem(NewBatteryActivity.this)
                    .setBackground(R.drawable.selector_red)
                    .setText(R.string.newbattery_delete_str)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the right menu gets an item, which matches the handler below acting only on
            // RIGHT_DIRECTION.
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。

        }
    };
    /**
     * 菜单点击监听
     */
    private OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // The menu is closed first so the row slides back before the list data changes.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            switch (direction) {
                //处理右菜单点击
                case SwipeRecyclerView.RIGHT_DIRECTION:
                    // The position indexes mDataList, the list last delivered by the view model
                    // observer, so the row id matches what is on screen.
                    int m2 = mDataList.get(position).getBatteryid();
                    mNewBatteryViewModel.updateShow(m2);
                    // If this row is the stored selection, every selection key is reset: id -1,
                    // the placeholder title, an empty name, cheneiwai 0 and voltage "1".
                    // refreshData can then pick a new row when the list next updates.
                    Integer syncData = (Integer) DataStoreUtils.INSTANCE.getSyncData("select_batteryid", -1);
                    if (m2 == syncData) {
                        DataStoreUtils.INSTANCE.putSyncData("select_batteryid", -1);
                        DataStoreUtils.INSTANCE.putSyncData("select_batterytitle", getString(R.string.stand_select_battery));
                        DataStoreUtils.INSTANCE.putSyncData("select_batteryname", "");
                        DataStoreUtils.INSTANCE.putSyncData("select_cheneiwai", 0);
                        DataStoreUtils.INSTANCE.putSyncData("select_batteryvoltage", "1");
                    }
                    // A full redraw refreshes the rows, including any that depend on the stored
                    // selection.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private NewBatteryViewModel mNewBatteryViewModel;
    protected List<NewBatteryBean> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getContentView, so a subclass can swap it while keeping the view
        // ids used below.
        setContentView(getContentView());

        mRecyclerView = findViewById(R.id.recycler_view);
        mLayoutManager = createLayoutManager();
        // createAdapter also builds typeListMap, and the other two create calls build typeListMap2
        // and typeListMap3. All three must exist before quick create runs the find lookups.
        mAdapter = createAdapter();
        mAdapter2 = createAdapter2();
        mAdapter3 = createAdapter3();
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Row taps go to onItemClick(View, int), which stores that row as the selection.
        mRecyclerView.setOnItemClickListener(this);
        // 菜单创建器。
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        // 菜单的点击监听。
        mRecyclerView.setOnItemMenuClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        mNewBatteryViewModel = new ViewModelProvider(this).get(NewBatteryViewModel.class);
        // The lambda parameter shadows the field. The field is assigned before refreshData because
        // refreshData reads this.mDataList, not the parameter.
        mNewBatteryViewModel.getAllWords().observe(this, mDataList -> {
            mAdapter.notifyDataSetChanged(mDataList);
            this.mDataList = mDataList;
            refreshData();
        });
        // This animation shakes whichever field fails the quick-create checks.
        shake = AnimationUtils.loadAnimation(this, R.anim.shake2);
        // initView must run first, because initCreateView and initData use the views it looks up.
        initView();
        initCreateView();
        initData();

    }

    private void initView() {
        HiNavigationBar hiNavigationBar = findViewById(R.id.navigationBar1);
        hiNavigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.white));
        //导航栏
        hiNavigationBar.setTitle(getString(R.string.str_newbattery));
        hiNavigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.black));
        // The left image finishes the activity. It is the only exit, since onBackPressed below
        // only hides the panel.
        hiNavigationBar
                .addLeftImageView(getResources().getDrawable(R.mipmap.nav_back), R.id.nav_bar_title)
                .setOnClickListener(v -> NewBatteryActivity.this.finish())
        ;

        btnNewbattery = findViewById(R.id.btn_newbattery);
        mRlMenu = findViewById(R.id.rlMenu);
        ivClose = findViewById(R.id.iv_close);

        btnQuickCreate = findViewById(R.id.btn_quick_create);

        editBatteryName = findViewById(R.id.edit_battery_name);

        editBatteryType = findViewById(R.id.edit_battery_type);

        editTextChenei = findViewById(R.id.edit_chenei);

        editBatteryVoltage = findViewById(R.id.edit_battery_value);
        editBatteryStand = findViewById(R.id.edit_battery_stand);
        editShuzi = findViewById(R.id.edit_shuzi);
        editShuzijis = findViewById(R.id.edit_shuzijis);


        // All these clicks go to the onClick switch by view id. editBatteryName and editShuzi get
        // no click listener, so the user types into them directly.
        btnNewbattery.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        btnQuickCreate.setOnClickListener(this);

        editBatteryType.setOnClickListener(this);
        editBatteryStand.setOnClickListener(this);
        editTextChenei.setOnClickListener(this);
        editBatteryVoltage.setOnClickListener(this);
        editShuzijis.setOnClickListener(this);
        mRlMenu.setOnClickListener(this);

    }

    /**
     * These static bounds are shared by every watcher that setRegion adds.
     * rerefreshViewBatteryType sets them to 0 to 100000 for motorcycle batteries and to 10 to 2000
     * otherwise, and a value of -1 turns the watcher checks off.
     */
    public static int MAX_MARK = 100000;
    public static int MIN_MARK = 0;

    public void initCreateView() {

        editBatteryType.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
            }
        });

        editTextChenei.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
            }
        });

        editBatteryVoltage.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
            }
        });

        editBatteryStand.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
            }
        });


        // For a non-motorcycle battery, tapping clear empties the digit field; in motorcycle mode
        // the tap leaves the text as it is.
        editShuzi.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
                // 点击清空事件
                if (!isMotoBattery) {
                    editShuzi.getText().clear();
                }

            }
        });

        editShuzijis.setOnClearClickListener(false, new MClearEditText.OnClearClickListener() {
            @Override
            public void onClick() {
            }
        });

    }

    /**
     * Builds the suggestion list for the stand field and configures its dropdown.
     */
    public void initData() {

        ArrayList<MotoTypeBean> tempList = new ArrayList<MotoTypeBean>();
        // The string alternates quoted names and values, separated by commas, and each pair
        // becomes one MotoTypeBean. For example "\"YB2.5L-BS(iGEL)\",25" gives the name
        // YB2.5L-BS(iGEL) and the value "25". Names must contain no comma, and the number of items
        // must stay even, or array[i + 1] runs past the end.
        String typeValues = "\"YB2.5L-BS(iGEL)\",25,\"YB3L-BS(IGEL)\",35,\"YTX4L-BS(IGEL)\",50,\"YTZ5S(IGEL)\",60,\"YTX5L-BS(iGEL)\",65,\"YB5L-BS(iGEL)\",70,\"YB6.5L-BS(IGEL)\",75,\"UTX7A-BS(iGEL)\",100,\"YB7BL-BS(IGEL)\",80,\"YB9-BS(iGEL)\",90,\"YTX9-BS(iGEL)\",120,\"YTX12L-BS(iGEL)\",120," +
                "\"YTX4L-BS(DS)\",50,\"YB5L-BS(DS)\",70," +
                "\"51814\",100," +
                "\"51913\",100,\"53030\",180," +
                "\"12N10-3A\",110,\"12N10-3A-1\",110,\"12N10-3A-2\",110,\"12N10-3B\",110," +
                "\"12N11-3A-1\",130," +
                "\"12N12A-4A-1\",120," +
                "\"12N14-3A\",130," +
                "\"12N16-3B\",190," +
                "\"12N24-3\",200,\"12N24-3A\",200," +
                "\"12N5.5-3B\",60,\"12N5.5-4A\",60,\"12N5.5A-3B\",60," +
                "\"12N5-3B\",40,\"12N5-4B\",40," +
                "\"12N7-3B\",80,\"12N7-4A\",80,\"12N7-4B\",80,\"12N7D-3B\",80," +
                "\"12N9-3A\",90,\"12N9-3A-1\",90,\"12N9-3B\",90,\"12N9-4B-1\",90," +
                "\"ETX12\",311,\"ETX14\",338,\"YTX20-BS\",270,\"YTX20H-BS\",310,\"YTX20HL-BS\",310,\"YTX20L-BS\",270,\"YTX24HL-BS\",350,\"YTX4L-BS\",171,\"YTX50L-BS\",482,\"YTX5L-BS\",80,\"YTX7A-BS\",105,\"YTX7L-BS\",100,\"YTX9-BS\",135,\"YTZ10S\",333,\"YTZ12S\",270,\"YTZ14S\",351," +
                "\"ETX15\",351,\"ETX15L\",351,\"ETX16\",455,\"ETX16L\",455,\"ETX18\",527,\"ETX18L\",527,\"ETX20L\",441,\"ETX9\",243,\"FTZ10S\",333,\"FTZ12S\",315,\"HYB16A-AB\",200,\"SY50-N18L-AT\",250,\"SYB14L-A2\",180,\"SYB14L-B2\",180,\"SYB16L-B\",240,\"Y50-N18A-A\",250,\"Y50-N18L-A\",250,\"Y50-N18L-A3\",250,\"Y60-N24-A\",290,\"Y60-N24AL-B\",290,\"YB10A-A2\",150,\"YB10L-A2\",150,\"YB10L-B\",150,\"YB10L-B2\",150,\"YB12A-A\",160,\"YB12A-B\",160,\"YB12AL-A\",160,\"YB12B-B2\",160,\"YB12C-A\",160,\"YB14-A2\",180,\"YB14A-A1\",180,\"YB14A-A2\",180,\"YB14-B2\",180,\"YB14L-A1\",180,\"YB14L-A2\",180,\"YB14L-B2\",180,\"YB16AL-A2\",190,\"YB16-B\",230,\"YB16B-A\",230,\"YB16B-A1\",230,\"YB16-B-CX\",250,\"YB16C-B\",230,\"YB16CL-B\",230,\"YB16HL-A-CX\",250,\"YB16L-B\",230,\"YB18-A\",230,\"YB18L-A\",230,\"YB2.5L\",10,\"YB2.5L-C\",10,\"YB2.5L-C-1\",10,\"YB30CL-B\",290,\"YB30L-B\",290,\"YB3L-A\",20,\"YB3L-B\",20,\"YB4L-A\",50,\"YB4L-B\",50,\"YB5L-B\",50,\"YB7-A\",60,\"YB7B-B\",120,\"YB7C-A\",90,\"YB7L-B\",120,\"YB9A-A\",120,\"YB9-B\",120,\"YB9L-A2\",120,\"YB9L-B\",120,\"YHD-12\",230,\"YIX30L\",513,\"YT12A-BS\",302,\"YT12B-BS\",210,\"YT14B-4\",351,\"YT4B-BS\",108,\"YT4L-BS\",99,\"YT5L-BS\",149,\"YT7B-BS\",110,\"YT9B-4\",225,\"YTR4A-BS\",99,\"YTX12-BS\",180,\"YTX14AH-BS\",369,\"YTX14AHL-BS\",369,\"YTX14-BS\",200,\"YTX14L-BS\",360,\"YTX15L-BS\",378,\"YTX16-BS\",230,\"YTX16-BS-1\",378,\"YTZ7L-BS\",225,\"YTZ7S\",225,\"ULT1\",163,\"ULT2\",326,\"ULT3\",326,\"ULT4\",521,\"ULT5\",782,\"ULT1B\",163,\"ULT2B\",206,\"YTZ5S-BS\",65,\"YTZ6-BS\",90,\"YTZ7S-BS\",130,\"YT9B-BS\",120,\"YTZ10S-BS\",190,\"YT12A-B2\",175,\"YTZ12S-BS\",210,\"YT14B-BS\",210,\"YTZ14S-BS\",230,\"YTX30L-BS\",385,\"6MF2.5-BS\",19,\"6MF2.5L-BS\",19,\"6MF3-BS\",32,\"6MF3L-BS\",32,\"6MF4-BS\",56,\"6MF4L-BS\",56,\"6MF5-BS\",65,\"6MF5L-BS\",65,\"6MF6-BS\",80,\"6MF6L-BS\",80,\"6MF6.5L-BS\",80,\"6MF7B-BS\",115,\"6MF7BL-BS\",115,\"6MF7-BS\",124,\"6MF9-BS\",130";

        String[] array = typeValues.split(",");
        for (int i = 0; i < array.length; i += 2) {
            // Only the name has its quotes stripped; the value stays a trimmed string.
            String leftValue = array[i].replace("\"", "").trim();
            String rightValue = array[i + 1].trim();
            tempList.add(new MotoTypeBean(leftValue, rightValue));
        }
        // The adapter gets a back reference to the field it serves, so it can work with the
        // field's text.
        adapter = new BankCardFilterAdapter(this, tempList);
        adapter.setFormatAutoCompleteTextView(editBatteryStand);
        editBatteryStand.setAdapter(adapter);
        // With a threshold of 1, suggestions appear after the first typed character.
        editBatteryStand.setThreshold(1);
        editBatteryStand.setOnItemClickListener(this);
        editBatteryStand.setDropDownHorizontalOffset(-HiDisplayUtil.dp2px(0));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dropdown spans the screen width minus 60dp. On a 1080px-wide screen at density 3,
        // that is 1080 - 180 = 900px.
        editBatteryStand.setDropDownWidth(displayMetrics.widthPixels - HiDisplayUtil.dp2px(60));

    }

    /**
     * Runs after a battery type is picked. The stand and digit fields are cleared because their
     * valid contents depend on the type, and setRegion attaches another range watcher to
     * editShuzi.
     */
    public void rerefreshViewBatteryType() {
        if (batteryType != null && !batteryType.isEmpty()) {
            editBatteryType.setText(batteryType);
            editBatteryStand.setText("");
            editShuzi.setText("");
            setRegion(editShuzi);

            // Motorcycle mode always uses the plain digit field with the xiangsu2 icon and the
            // wide range of 0 to 100000.
            if (isMotoBattery) {
                editShuzijis.setVisibility(View.GONE);
                editShuzi.setVisibility(View.VISIBLE);
                editShuzi.setHint(getString(R.string.quick_str_edit_shuzi));
                editShuzi.setRightDrawable(getResources().getDrawable(R.mipmap.xiangsu2));
                MIN_MARK = 0;
                MAX_MARK = 100000;
            } else {
                // For other types, a non-JIS stand uses editShuzi with a dropdown arrow and the
                // range 10 to 2000, while JIS shows editShuzijis instead.
                if (!"JIS".equals(editBatteryStand.getText().toString())) {
                    editShuzijis.setVisibility(View.GONE);
                    editShuzi.setVisibility(View.VISIBLE);
                    editShuzi.setEnabled(true);
                    editBatteryStand.setFocusable(false);
                    editShuzi.setRightDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
                    editShuzi.setHint(getString(R.string.quick_str_edit_shuzi_zuida));
                    MIN_MARK = 10;
                    MAX_MARK = 2000;
                } else {
                    editShuzijis.setVisibility(View.VISIBLE);
                    editShuzi.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * After an in-car/out-of-car choice, focus moves on to the stand field, the next input in the
     * form.
     */
    public void rerefreshViewCheneiValue() {
        if (cheneiValue != null && !cheneiValue.isEmpty()) {
            editTextChenei.setText(cheneiValue);
            editBatteryVoltage.clearFocus();
            editTextChenei.clearFocus();
            editBatteryStand.requestFocus();

        }
    }

    /**
     * After a voltage choice, focus moves to the in-car/out-of-car field; the clearFocus calls
     * come first so the request takes effect.
     */
    public void rerefreshViewBatteryVoltage() {
        if (batteryVoltage != null && !batteryVoltage.isEmpty()) {
            editBatteryVoltage.setText(batteryVoltage);
            editBatteryVoltage.clearFocus();
            editTextChenei.clearFocus();
            editTextChenei.requestFocus();

        }
    }

    /**
     * super is not called, so Back only closes the form panel and never finishes the activity.
     */
    @Override
    public void onBackPressed() {
        hideRlMenuView();
    }

    /**
     * Copies the picked stand and its value into the form. The value goes into both digit fields,
     * so it is present whichever one is visible.
     */
    public void rerefreshViewBatteryStand() {
        if (batteryStand != null && !batteryStand.isEmpty()) {
            editBatteryStand.setText(batteryStand);
            editShuzi.setText(batteryValue);
            editShuzijis.setText(batteryValue);
            editBatteryStand.clearFocus();
            editShuzi.requestFocus();
            // The caret moves to the end of the value; any exception from setSelection is
            // swallowed and the rest still runs.
            try {
                editShuzi.setSelection(editShuzi.getText().length());
            } catch (Exception exception) {
            }


        }
        // A JIS stand opens the second JIS picker and swaps in editShuzijis; any other stand, or
        // null, shows editShuzi.
        if (batteryStand != null && "JIS".equals(batteryStand)) {
            onSelectBatteryStandJIS();
            editShuzijis.setVisibility(View.VISIBLE);
            editShuzi.setVisibility(View.GONE);
        } else {
            editShuzijis.setVisibility(View.GONE);
            editShuzi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the tapped row as the selection. The title joins type, stand and value with slashes,
     * so for example type "1", stand "YTX9-BS" and value "135" give "1/YTX9-BS/135".
     */
    @Override
    public void onItemClick(View view, int position) {
        int m1 = mDataList.get(position).getBatteryid();
        String m2 = mDataList.get(position).getBatterytype();
        String m3 = mDataList.get(position).getBatteryname();
        int m4 = mDataList.get(position).getChenei();
        int m5 = mDataList.get(position).getBatteryvoltage();
        String title = m2 + "/" + mDataList.get(position).getBatterystand() + "/" + mDataList.get(position).getBatteryvalue();
        DataStoreUtils.INSTANCE.putSyncData("select_batteryid", m1);

        DataStoreUtils.INSTANCE.putSyncData("select_cheneiwai", m4);
        DataStoreUtils.INSTANCE.putSyncData("select_batterytitle", title);
        // Appending "" stores a String; a null name becomes the text "null".
        DataStoreUtils.INSTANCE.putSyncData("select_batteryname", m3 + "");
        DataStoreUtils.INSTANCE.putSyncData("select_batteryvoltage", m5 + "");
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Reverse lookup from a label to its key. A miss returns "0", which is also the key of a real
     * type, so a miss and that type look the same to the caller.
     */
    private String findStandKey(String value)

    {
        for (Map.Entry<String, String> entry : typeListMap.entrySet()) {
            if (entry.getValue().toString().equals(value))
                return entry.getKey().toString();

        }
        return "0";
    }

    /**
     * The caller passes the result to Integer.valueOf, so the "0" default keeps a missing label
     * from throwing.
     */
    private String findStandCheneiKey(String value)

    {
        for (Map.Entry<String, String> entry : typeListMap2.entrySet()) {
            if (entry.getValue().toString().equals(value))
                return entry.getKey().toString();

        }
        return "0";
    }

    /**
     * For example, "24V" gives "2". An unknown label gives "0", the key for 12V.
     */
    private String findStandBatteyValueKey(String value)

    {
        for (Map.Entry<String, String> entry : typeListMap3.entrySet()) {
            if (entry.getValue().toString().equals(value))
                return entry.getKey().toString();

        }
        return "0";
    }

    /**
     * Forward lookup from a key to its label, with "0" on a miss.
     */
    private String findStand(String value)

    {
        for (Map.Entry<String, String> entry : typeListMap.entrySet()) {
            if (entry.getKey().toString().equals(value))
                return entry.getValue().toString();

        }
        return "0";
    }


    /**
     * Filled in initData and read by the dropdown onItemClick to fetch the chosen MotoTypeBean.
     */
    private BankCardFilterAdapter adapter;

    protected int getContentView() {
        return R.layout.activity_newbattery;
    }

    /**
     * 线性布局管理。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 装饰造型。
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A divider colored with color_setting_background.
        return new DefaultItemDecoration(ContextCompat.getColor(this, org.devio.hi.ui.R.color.color_setting_background));
    }

    /**
     * Create Adapter.
     */
    protected MainAdapter createAdapter() {
        // Keys "0" to "6" are the type codes that quick create stores through findStandKey. The
        // label under "5" is the one showRlMenuView and onEnsureData compare against to detect
        // motorcycle mode.
        typeListMap = new HashMap<>();
        typeListMap.put("5", getString(R.string.quick_dianchiselect_motuoche));
        typeListMap.put("0", getString(R.string.quick_dianchiselect_putong));
        typeListMap.put("3", getString(R.string.quick_dianchiselect_agmpb));
        typeListMap.put("2", getString(R.string.quick_dianchiselect_agmjl));
        typeListMap.put("1", getString(R.string.quick_dianchiselect_gel));
        typeListMap.put("4", getString(R.string.quick_liselect));
        typeListMap.put("6", getString(R.string.efb_str));


        return new MainAdapter(this, typeListMap);
    }

    /**
     * Create Adapter.
     */
    protected MainAdapter createAdapter2() {
        typeListMap2 = new HashMap<>();
        typeListMap2.put("0", getString(R.string.chewai_str1));
        typeListMap2.put("1", getString(R.string.chenei_str1));

        return new MainAdapter(this, typeListMap2);
    }

    /**
     * Create Adapter.
     */
    protected MainAdapter createAdapter3() {
        typeListMap3 = new HashMap<>();
        // The keys do not follow numeric voltage order: key 0 is 12V, key 1 is 6V and key 2 is
        // 24V.
        typeListMap3.put("1", "6V");
        typeListMap3.put("0", "12V");
        typeListMap3.put("2", "24V");

        return new MainAdapter(this, typeListMap3);
    }

    /**
     * Hiding the panel brings back the New button and dismisses the soft keyboard.
     */
    public void hideRlMenuView() {
        mRlMenu.setVisibility(View.GONE);
        btnNewbattery.setVisibility(View.VISIBLE);

        hideInput();
    }

    /**
     * Decides motorcycle mode from the type text currently in the form. For other types, the digit
     * field is re-enabled and the JIS or plain field is shown to match the stand text.
     */
    public void showRlMenuView() {
        if (getResources().getString(
                R.string.quick_dianchiselect_motuoche).equals(editBatteryType.getText().toString())) {
            isMotoBattery = true;
            editShuzi.setRightDrawable(getResources().getDrawable(R.mipmap.xiangsu2));
        } else {
            editShuzi.setEnabled(true);
            if ("JIS".equals(editBatteryStand.getText().toString())) {
                editShuzi.setVisibility(View.GONE);
                editShuzijis.setVisibility(View.VISIBLE);
            } else {
                editShuzi.setVisibility(View.VISIBLE);
                editShuzijis.setVisibility(View.GONE);
            }
        }
        mRlMenu.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout while the panel is open.
        btnNewbattery.setVisibility(View.INVISIBLE);
    }

    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor view exists; the check skips hiding
        // in that case.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_newbattery:
                // The panel opens first, then the fields are prefilled from the last saved form,
                // if there is one.
                showRlMenuView();
                String batteryBand = DataStoreUtils.INSTANCE.getSyncData("select_batteryband2", "");

                // Read after showRlMenuView, so the stored flag replaces the mode that
                // showRlMenuView derived from the type text.
                if ("1".equals((String) DataStoreUtils.INSTANCE.getSyncData("ismotor", "0"))) {
                    isMotoBattery = true;
                } else isMotoBattery = false;
                // An empty saved string means nothing was saved, so the fields stay as they are.
                if ("".equals(batteryBand)) {
                    return;
                }
                try {
                    // The string holds name, voltage, in/out, type, stand and digits, in the order
                    // quick create joins them. "/%&" has no regex metacharacters, so split matches
                    // it literally. Trailing empty parts are dropped: an empty digit value yields
                    // five parts, the index 5 access throws, and the catch leaves the first five
                    // fields filled.
                    String[] parts = batteryBand.split("/%&");
                    editBatteryName.setText(parts[0]);
                    editBatteryVoltage.setText(parts[1]);
                    editTextChenei.setText(parts[2]);
                    editBatteryType.setText(parts[3]);
                    editBatteryStand.setText(parts[4]);
                    editShuzi.setText(parts[5]);
                    editShuzijis.setText(parts[5]);
                } catch (Exception e) {
                }

                break;
            case R.id.edit_battery_type:
                onSelectBatteryType();
                break;
            case R.id.edit_chenei:
                onSelectCheneiType();
                break;
            case R.id.edit_battery_value:
                onSelectBatteryVoltage();
                break;
            case R.id.edit_shuzijis:
                onSelectBatteryStandJIS();
                break;
            case R.id.edit_battery_stand:
                // The stand picker needs a type first, because isMotoBattery selects the picker
                // variant.
                if ("".equals(editBatteryType.getText().toString())) {
                    Toast.makeText(NewBatteryActivity.this,
                            getString(R.string.quick_test_pleasebatterytype), Toast.LENGTH_SHORT).show();
                    return;
                }
                onSelectBatteryStand(isMotoBattery);

                break;
            case R.id.iv_close:
                hideInput();
                hideRlMenuView();
                break;
            case R.id.btn_quick_create:
                // Checks run top to bottom; the first empty field is shaken, a toast explains, and
                // creation stops.
                if (editBatteryName.getText().toString().trim().isEmpty()) {
                    editBatteryName.startAnimation(shake);
                    showToast(getString(R.string.feikong_name));
                    return;
                }
                if (editTextChenei.getText().toString().trim().isEmpty()) {
                    editTextChenei.startAnimation(shake);
                    showToast(getString(R.string.please_select_chenei));
                    return;
                }
                if (editBatteryVoltage.getText().toString().trim().isEmpty()) {
                    editBatteryVoltage.startAnimation(shake);
                    showToast(getString(R.string.please_input_battery));
                    return;
                }
                if (editBatteryType.getText().toString().trim().isEmpty()) {
                    editBatteryType.startAnimation(shake);
                    showToast(getString(R.string.feikong_type));
                    return;
                }
                if (editBatteryStand.getText().toString().trim().isEmpty()) {
                    editBatteryStand.startAnimation(shake);
                    showToast(getString(R.string.feikong_stand));
                    return;
                }
                // Each digit field is checked only when visible, since just one of the two is
                // shown at a time.
                if (editShuzi.getText().toString().trim().isEmpty() && editShuzi.getVisibility() == View.VISIBLE) {
                    editShuzi.startAnimation(shake);
                    showToast(getString(R.string.feikong_shuzi));
                    return;
                }

                if (editShuzijis.getText().toString().trim().isEmpty() && editShuzijis.getVisibility() == View.VISIBLE) {
                    editShuzijis.startAnimation(shake);
                    showToast(getString(R.string.feikong_shuzi));
                    return;
                }
                // For non-motorcycle batteries, an all-digit value below 10 is rejected: "8" fails
                // and "12" passes. Text that is not all digits fails matches first, so
                // Integer.valueOf never runs on it.
                if (editShuzi.getText().toString().matches("\\d+")
                        && Integer.valueOf(editShuzi.getText().toString()) < 10 && !isMotoBattery) {
                    editShuzi.startAnimation(shake);
                    showToast(getString(R.string.feikong_xiaoyu400));
                    return;
                }

                // editxu takes the JIS field's text when that field is showing. It is used only in
                // the saved prefill string; the bean gets editShuzi's text.
                String editxu = editShuzi.getText().toString();

                if (editShuzijis.getVisibility() == View.VISIBLE) {
                    editxu = editShuzijis.getText().toString();
                }
                hideRlMenuView();
                String type = editBatteryType.getText().toString().trim();
                String chenei = editTextChenei.getText().toString().trim();
                String batteryVoltage = editBatteryVoltage.getText().toString().trim();


                // Labels are mapped back to key codes; unknown labels become 0 through the "0"
                // defaults.
                String typeInt = findStandKey(type);
                int cheneiInt = Integer.valueOf(findStandCheneiKey(chenei));
                int batteryVoltageInt = Integer.valueOf(findStandBatteyValueKey(batteryVoltage));

                // The parts are joined in the order the New button's split reads them back.
                String m2 = editBatteryName.getText().toString() + "/%&"
                        + editBatteryVoltage.getText().toString().trim() + "/%&" + editTextChenei.getText().toString().trim() + "/%&"
                        + editBatteryType.getText().toString().trim() + "/%&" + editBatteryStand.getText().toString() + "/%&" + editxu;
                DataStoreUtils.INSTANCE.putSyncData("select_batteryband2", m2);
                String isMotor = "0";
                if (isMotoBattery) {
                    isMotor = "1";
                }

                // Stored as "1" or "0", the strings compared when the New button reads ismotor.
                DataStoreUtils.INSTANCE.putSyncData("ismotor", isMotor);
                NewBatteryBean newBatteryBean = new NewBatteryBean(0, editBatteryName.getText().toString(),
                        typeInt,
                        editBatteryStand.getText().toString(),
                        editShuzi.getText().toString(),
                        0, cheneiInt, batteryVoltageInt);
                // The refreshed list comes back through the getAllWords observer, which then runs
                // refreshData.
                mNewBatteryViewModel.insert(newBatteryBean);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Keeps the stored selection valid. If the list has rows but none has the stored id, the first
     * row becomes the selection, with the same keys and title format as a row tap. An empty list
     * leaves the store untouched.
     */
    public void refreshData() {
        if (mDataList.size() > 0) {
            boolean isshow = true;
            // The stored value comes back as an Object; the cast unboxes it, with -1 as the
            // default when no id is stored.
            int b = (int) DataStoreUtils.INSTANCE.getSyncData("select_batteryid", -1);
            for (int i = 0; i < mDataList.size(); i++) {
                if (b == mDataList.get(i).getBatteryid()) {
                    isshow = false;
                    break;
                }
            }
            if (isshow) {

                int m1 = mDataList.get(0).getBatteryid();
                String m2 = mDataList.get(0).getBatterytype();
                String m3 = mDataList.get(0).getBatteryname();
                int m4 = mDataList.get(0).getChenei();
                int m5 = mDataList.get(0).getBatteryvoltage();

                String title = m2 + "/" + mDataList.get(0).getBatterystand() + "/" + mDataList.get(0).getBatteryvalue();
                DataStoreUtils.INSTANCE.putSyncData("select_batteryid", m1);

                DataStoreUtils.INSTANCE.putSyncData("select_batterytitle", title);
                DataStoreUtils.INSTANCE.putSyncData("select_cheneiwai", m4);
                DataStoreUtils.INSTANCE.putSyncData("select_batteryname", m3 + "");
                DataStoreUtils.INSTANCE.putSyncData("select_batteryvoltage", m5 + "");


                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Picker results arrive here. Type "0" is battery type, "1" a stand, "3" in-car/out-of-car,
     * "5" a JIS choice and "6" a voltage; other codes are ignored.
     */
    @Override
    public void onEnsureData(EnjoyBean enjoyBean, String type) {
        String itemValue = enjoyBean.getDescription();
        String stand = enjoyBean.getValue();
        int id = enjoyBean.getId();
        if ("0".equals(type)) {
            // Matching the motorcycle label switches the form into motorcycle mode through
            // setType.
            if (getResources().getString(
                    R.string.quick_dianchiselect_motuoche).equals(itemValue)) {
                setType(itemValue, 1, true);
            } else {
                setType(itemValue, 1, false);
            }
        } else if ("1".equals(type)) {
            // A regular stand pick switches back to the plain digit field before the stand is
            // applied.
            editShuzijis.setVisibility(View.GONE);
            editShuzi.setVisibility(View.VISIBLE);
            setBatteryStand(itemValue, stand, 1, true);
        } else if ("3".equals(type)) {
            setCheneiValue(id, itemValue);
        } else if ("5" == type) {
            // A JIS pick is applied only when a stand was already chosen. The stand field reads
            // "JIS", the hidden editShuzi gets the value, and the visible JIS field shows the
            // description.
            if (batteryStand != null && !batteryStand.isEmpty()) {
                editBatteryStand.setText("JIS");
                editShuzi.setText(stand);
                editShuzijis.setText(itemValue);
                editBatteryStand.clearFocus();
                editShuzijis.requestFocus();

                editShuzijis.setVisibility(View.VISIBLE);
                editShuzi.setVisibility(View.GONE);

            }
        } else if ("6".equals(type)) {
           setBattertVoltage(id,itemValue);
        }


    }

    /**
     * Each picker opens a ShowEnjoyDialogFragment with this activity as host and listener, so the
     * choice returns through onEnsureData.
     */
    public void onSelectBatteryType() {
        ShowEnjoyDialogFragment.showFragment(this, this, false, 60, 100);
    }

    public void onSelectCheneiType() {
        ShowEnjoyDialogFragment.showCheneiFragment(this, this, false, 50, 100);
    }

    public void onSelectBatteryVoltage() {
        ShowEnjoyDialogFragment.showBatteryVoltageFragment(this, this, false, 50, 100);
    }

    /**
     * The motorcycle flag picks one of two grid sizes and is also passed to the dialog.
     */
    public void onSelectBatteryStand(boolean motooverride) {
        if (motooverride) {
            ShowEnjoyDialogFragment.showFragmentGrid(this, this, true, 70, 100, motooverride);
        } else {
            ShowEnjoyDialogFragment.showFragmentGrid(this, this, true, 43, 100, motooverride);
        }
    }

    public void onSelectBatteryStandJIS() {
        ShowEnjoyDialogFragment.showFragmentGridJis(this, this, true, 70, 100, false, false);
    }

    /**
     * The stand is reset to "" so a stand picked for the previous type is not shown again by
     * rerefreshViewBatteryStand.
     */
    public void setType(String batterytype, int type, boolean motoBattery) {
        this.batteryType = batterytype;
        this.isMotoBattery = motoBattery;
        batteryStand = "";
        rerefreshViewBatteryType();
    }

    /**
     * Only the stand and its value are stored; motorcycle mode stays as setType left it.
     */
    public void setBatteryStand(String stand, String batteryvalue, int type, boolean motoBattery) {

        this.batteryStand = stand;
        this.batteryValue = batteryvalue;
        rerefreshViewBatteryStand();
    }

    public void setCheneiValue(int id, String itemValue) {
        this.cheneiId = id;
        this.cheneiValue = itemValue;
        rerefreshViewCheneiValue();
    }
    public void setBattertVoltage(int id, String batterytype) {
        this.batteryVoltage = batterytype;
        rerefreshViewBatteryVoltage();
    }
    /**
     * Adds a watcher that caps numbers typed into et at MAX_MARK. With the range 10 to 2000,
     * typing "2500" makes afterTextChanged set the text to "2000". setText fires the watcher
     * again, and 2000 is not above the cap, so it stops there.
     */
    public void setRegion(final EditText et) {

        // 注册一个编辑框，并且添加下监听事件
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check runs only for edits starting after the second character, and only
                // while both bounds differ from -1.
                if (start > 1 && MIN_MARK != -1 && MAX_MARK != -1) {
                    int text = Integer.parseInt(s.toString());
                    if (text > MAX_MARK) {
                        String m = String.valueOf(MAX_MARK);
                        et.setText(m);
                    }

                    if (text < MIN_MARK) {
                        String m = String.valueOf(MIN_MARK);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that does not parse, such as an empty field, falls back to MIN_MARK, which
                // never exceeds the cap, so nothing is rewritten.
                if (s != null && !s.equals("") && MIN_MARK != -1 && MAX_MARK != -1) {
                    int text = 0;
                    try {
                        text = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        text = MIN_MARK;
                    }
                    if (text > MAX_MARK) {
                        String m = String.valueOf(MAX_MARK);
                        et.setText(m);
                    }
                    if (text < MIN_MARK) {
                        String m = String.valueOf(MIN_MARK);
                    }

                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only suggestions with a non-empty stand are applied. Choosing, for example, the YTX9-BS
        // row puts "135" into both digit fields and moves focus to editShuzi.
        if (adapter.getItem(position).getMotoStand() != null && !adapter.getItem(position).getMotoStand().isEmpty()) {
            editBatteryStand.setContentText(adapter.getItem(position).getMotoStand());
            editShuzi.setText(adapter.getItem(position).getMotoValue());
            editShuzijis.setText(adapter.getItem(position).getMotoValue());
            editBatteryStand.clearFocus();
            editShuzi.requestFocus();


        }

    }
}
