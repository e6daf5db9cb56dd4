/*
 * Caches the views of a swipeable list row with a line chart, maximum and minimum value labels, a
 * start-time label and a relative layout container. The row also has status, share, test and
 * detection time views and a plain view named view1. Its fields, getters and swipe callbacks are
 * the same as those of StartRecycleViewHolder. The constructor fills each field once, and the
 * callbacks hand menuItem and the width of tvDelete to the swipe helper.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.github.mikephil.charting.charts.LineChart;
import com.telbenex.batteryonline.R;

public class WaveRecycleViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

  public ConstraintLayout getMenuItem(){
        return menuItem;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

    private ConstraintLayout menuItem;
    private TextView tvDelete;
    private TextView tvStandTime;
    private TextView tvStandStatus;
    private LineChart lineChart;
    private ImageView ivShare;
    private ImageView ivStandStatus;
    private Button btnStandTest;

    public TextView getTvStandTime() {
        return tvStandTime;
    }
    public TextView getTvStandStatus() {
        return tvStandStatus;
    }

    public ImageView getIvShare() {
        return ivShare;
    }

    public ImageView getIvStandStatus() {
        return ivStandStatus;
    }

    public Button getBtnStandTest() {
        return btnStandTest;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    private TextView tvDetectionTime;
    public TextView getTvDetectionTime(){
        return tvDetectionTime;
    }
    /**
     * Changes only which TextView the holder caches, and does not attach the given view to the
     * row.
     */
    public void setTvDetectionTime(TextView tvDetectionTime){
        this.tvDetectionTime = tvDetectionTime;
    }
    public View getView1() {
        return view1;
    }
    private View view1;
    public TextView getTvMaxVolotageValue() {
        return tvMaxVolotageValue;
    }

    private TextView tvMaxVolotageValue;
    private TextView tvStartTime;
    private TextView tvMinVolotageValue;

    public TextView getTvStartTime() {
        return tvStartTime;
    }
    public TextView getTvMinVolotageValue() {
        return tvMinVolotageValue;
    }
    public RelativeLayout getRelatvielayout() {
        return relatvielayout;
    }
    private RelativeLayout relatvielayout ;
    /**
     * Each lookup runs once per holder, and the results are reused whenever RecyclerView rebinds
     * the holder to another position. An id missing from the layout yields a null field, and a
     * null menuItem or tvDelete breaks the swipe callbacks.
     */
    public WaveRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        menuItem =  itemView.findViewById(R.id.menu_item);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        tvStandTime = itemView.findViewById(R.id.textview_stand_time);
        ivShare = itemView.findViewById(R.id.iv_share);
        lineChart = itemView.findViewById(R.id.lineChart);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
        tvMaxVolotageValue = itemView.findViewById(R.id.tv_maxvolotagevalue);
        tvStartTime = itemView.findViewById(R.id.tv_min_value);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        // Uses btn_start_test, like the start-record row, so the layout must define that id for
        // getBtnStandTest to return a button.
        btnStandTest = itemView.findViewById(R.id.btn_start_test);
        view1 = itemView.findViewById(R.id.view1);
        relatvielayout = itemView.findViewById(R.id.relatvielayout);
        tvMinVolotageValue = itemView.findViewById(R.id.tv_start_time);
    }

    @Override
    public float getSwipeWidth() {
        return tvDelete.getWidth();
    }

    @Override
    public View needSwipeLayout() {
        return menuItem;
    }

    @Override
    public View onScreenView() {
        return menuItem;
    }
}
