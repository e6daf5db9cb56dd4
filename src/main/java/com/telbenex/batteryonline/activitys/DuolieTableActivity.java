/*
 * Shows a demo table of 16 rows by 6 columns with a locked first row and first column. onCreate
 * builds the data on the main thread, opens a loading dialog, creates a LockTableView, and then
 * starts a HandlerThread whose ChildCallback sets the table options off the main thread. That
 * callback posts message 1 to mUIHandler, which shows the table on the main thread and dismisses
 * the dialog. The dialog field must therefore be set before the worker starts, and initDialog does
 * this.
 */
package com.telbenex.batteryonline.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telbenex.batteryonline.ConstAct;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.common.HiBaseActivity;
import com.telbenex.batteryonline.view.CommonDialog;
import com.rmondjone.locktableview.DisplayUtil;
import com.rmondjone.locktableview.LockTableView;

import java.util.ArrayList;

import org.devio.hi.library.util.HiRes;
import org.devio.hi.ui.title.HiNavigationBar;

@Route(path = ConstAct.DUOLIETABLEACT)
public class DuolieTableActivity extends HiBaseActivity {

    // 放置表格视图的LinearLayout容器
    private LinearLayout mContentView;
    // 显示表格对象
    LockTableView mLockTableView;

    /**
     * Built with no Looper, this handler binds to the thread that creates the activity, which is
     * the main thread. Only message 1 is acted on, and any other what value is ignored.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 获取到数据表格后显示视图
                // 显示数据表格
                mLockTableView.show();
                // 设置是否允许刷新
                mLockTableView.getTableScrollView().setPullRefreshEnabled(false);
                // 设置是否能够上拉加载
                mLockTableView.getTableScrollView().setLoadingMoreEnabled(false);
                // 设置刷新动画效果
                mLockTableView.getTableScrollView().setRefreshProgressStyle(4);
                // initDialog ran before the worker was started, so dialog is already set when this
                // message arrives.
                dialog.dismiss();
            }
        }
    };
    /**
     * The loading dialog is assigned in initDialog and dismissed either by mUIHandler or by either
     * of its buttons.
     */
    CommonDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_test);
        initView();
        // 放置表格视图的LinearLayout容器
        mContentView = (LinearLayout) findViewById(R.id.contentView);

        // Fills DisplayUtil's static screen fields before the LockTableView is constructed below.
        initDisplayOpinion();

        ArrayList<ArrayList<String>> mTableDatas = new ArrayList<ArrayList<String>>();// 表格内容集合
        // 构建模拟表格数据---第一行为标题
        ArrayList<String> rowData = new ArrayList<String>();
        rowData.add("标题");
        // The header row is one leading cell plus five numbered ones, giving 6 cells.
        for (int i = 0; i < 5; i++) {
            rowData.add("标题" + i);
        }
        mTableDatas.add(rowData);

        // 构建模拟表格数据---表格内容
        for (int i = 0; i < 15; i++) {
            // Each of the fifteen data rows gets a row label and five cells, so with the header
            // the table is 16 rows by 6 columns.
            ArrayList<String> rowData1 = new ArrayList<String>();
            rowData1.add("标题" + i);
            for (int j = 0; j < 5; j++) {
                rowData1.add("数据" + j);
            }
            mTableDatas.add(rowData1);
        }

        // 数据未加载前显示对话框Dialog
        initDialog();

        // 提交表格数据
        mLockTableView = new LockTableView(DuolieTableActivity.this,
                mContentView, mTableDatas);

        // 开启子线程加载表格内容
        HandlerThread handlerThread = new HandlerThread("jiazaibiaoge");
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        handlerThread.start();
        // ChildCallback never checks msg.what, so the 1 here only triggers the single
        // configuration pass.
        new Handler(handlerThread.getLooper(), new ChildCallback())
                .sendEmptyMessage(1);

    }

    private void initDialog() {
        dialog = new CommonDialog(this);
        dialog.setMessage("正在加载表格中。。")
                .setTitle("表格")
                .setSingle(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void initView() {
        HiNavigationBar navigationBar = findViewById(R.id.nav_bar);
        navigationBar.setBackgroundColor(HiRes.INSTANCE.getColor(R.color.color_title_green));
        navigationBar.setTitle("TableTest");
        navigationBar.setTitleColor(HiRes.INSTANCE.getColor(R.color.white));
        navigationBar.addLeftImageView(getResources().getDrawable(R.mipmap.nav_back), R.id.nav_bar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on the HandlerThread and applies every table option through the chained setters. It
     * then hands control back to the main thread, because showing the table and dismissing the
     * dialog touch views.
     */
    class ChildCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            mLockTableView.setLockFristColumn(true) // 是否锁定第一列
                    .setLockFristRow(true) // 是否锁定第一行
                    .setMaxColumnWidth(100) // 列最大宽度
                    .setMinColumnWidth(60) // 列最小宽度
                    .setColumnWidth(1, 30) // 设置指定列的宽度
                    .setColumnWidth(2, 20) // 设置指定列的宽度
                    .setMinRowHeight(20) // 行最小高度
                    .setMaxRowHeight(60) // 行最大高度
                    .setTextViewSize(16) // 单元格字体大小
                    .setFristRowBackGroudColor(R.color.table_head) // 表头背景色
                    .setTableHeadTextColor(R.color.table_head_text) // 表头字体颜色
                    .setTableContentTextColor(R.color.table_content_text) // 单元格字体颜色
                    .setCellPadding(15) // 设置单元格内边距(dp)
                    .setNullableString("N/A") // 空值替换值
                    .setTableViewListener(new LockTableView.OnTableViewListener() {
                        @Override
                        public void onTableViewScrollChange(int x, int y) {
                            // 此处为滚动监听
                        }
                    })
                    .setTableViewRangeListener(new LockTableView.OnTableViewRangeListener() {
                        @Override
                        public void onLeft(HorizontalScrollView view) {
                            Log.e("滚动边界", "滚动到最左边");
                        }

                        @Override
                        public void onRight(HorizontalScrollView view) {
                            Log.e("滚动边界", "滚动到最右边");
                        }
                    })
                    .setOnItemClickListenter(new LockTableView.OnItemClickListenter() {
                        @Override
                        public void onItemClick(View item, int position) {
                            //此处为条目点击监听事件
                            Log.e("点击事件", position + "");
                        }
                    }).setOnItemLongClickListenter(new LockTableView.OnItemLongClickListenter() {
                @Override
                public void onItemLongClick(View item, int position) {
                    //此处为条目长按监听事件
                    Log.e("长按事件", position + "");
                }
            })
                    .setOnItemSeletor(R.color.table_head_bot);
            // 通知主线程显示表格
            Log.e("表格加载开始", "当前线程：" + "3" + Thread.currentThread());
            Message msg1 = new Message();
            msg1.what = 1;
            // mUIHandler runs on the main thread, where show() and the dialog dismissal happen.
            mUIHandler.sendMessage(msg1);
            // The worker handles this single message only, so its looper ends here.
            ((HandlerThread) Thread.currentThread()).quit();
            // Returning false lets the Handler fall through to its own handleMessage. For a plain
            // Handler that method is empty, so nothing more happens.
            return false;
        }
    }

    /**
     * Copies density, dpi and the screen size in pixels into DisplayUtil's static fields, and
     * converts width and height to dip with px2dip.
     */
    private void initDisplayOpinion() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 获取当前屏幕的密度
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(),
                dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(),
                dm.heightPixels);

    }
}
