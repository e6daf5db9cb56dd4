/*
 * Caches the views of one swipeable list row that presents a record. The row has time and status
 * labels, four value labels, a circular progress view, status, arrow and share images, a test
 * button, a detection time label, a temperature label and a plain view named view1. The
 * constructor resolves each view once, and an adapter reads them through the getters. The swipe
 * helper receives menuItem as the moving content and the delete label's width as the slide
 * distance.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.telbenex.batteryonline.R;
import com.white.progressview.CircleProgressView;

public class StandRecycleDeleteViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {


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
    private TextView textviewCca;
    private TextView textviewVoltage;
    private TextView textviewResistance;
    private TextView textviewElectricity;
    private CircleProgressView circleProgressNormal;
    private ImageView ivStandStatus;
    private Button btnStandTest;
    private ImageView btnStandShare;
    private ImageView ivShare;

    public ImageView getIv_standtest_1() {
        return iv_standtest_1;
    }

    private ImageView iv_standtest_1;

    public TextView getTvStandTime() {
        return tvStandTime;
    }
    public TextView getTvStandStatus() {
        return tvStandStatus;
    }

    public TextView getTextviewCca() {
        return textviewCca;
    }

    public TextView getTextviewVoltage() {
        return textviewVoltage;
    }

    public TextView getTextviewResistance() {
        return textviewResistance;
    }

    public TextView getTextviewElectricity() {
        return textviewElectricity;
    }

    public CircleProgressView getCircleProgressNormal() {
        return circleProgressNormal;
    }

    public Button getBtnStandTest() {
        return btnStandTest;
    }

    public ImageView getBtnStandShare() {
        return btnStandShare;
    }

    public ImageView getIvStandStatus() {
        return ivStandStatus;
    }

    public ImageView getIvShare() {
        return ivShare;
    }

    /**
     * Package-private, unlike its neighbours, so same-package code can read or reassign it without
     * going through getTvDetectionTime.
     */
    TextView tvDetectionTime;
    public View getView1() {
        return view1;
    }
    private View view1;
    public TextView getTvDetectionTime(){
        return tvDetectionTime;
    }

    public TextView getTv_temp_cca() {
        return tv_temp_cca;
    }

    private TextView tv_temp_cca;

    public ImageView getIv_jiantou() {
        return iv_jiantou;
    }

    /**
     * Swaps only the cached reference and does not add the new view to the row or remove the old
     * one.
     */
    public void setIv_jiantou(ImageView iv_jiantou) {
        this.iv_jiantou = iv_jiantou;
    }

    private ImageView iv_jiantou;

    /**
     * Runs once per holder, and a recycled holder keeps these references for every position it
     * later shows. A lookup whose id is absent from the inflated layout yields null. The swipe
     * callbacks below dereference tvDelete and return menuItem, so menu_item and tv_delete must
     * exist in this layout.
     */
    public StandRecycleDeleteViewHolder(@NonNull View itemView) {
        super(itemView);
        menuItem =  itemView.findViewById(R.id.menu_item);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        tvStandTime = itemView.findViewById(R.id.textview_stand_time);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        circleProgressNormal = itemView.findViewById(R.id.circle_progress_normal);
        textviewCca = itemView.findViewById(R.id.textview_cca);
        textviewVoltage = itemView.findViewById(R.id.textview_voltage);
        textviewResistance = itemView.findViewById(R.id.textview_resistance);
        textviewElectricity = itemView.findViewById(R.id.textview_electricity);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        btnStandTest = itemView.findViewById(R.id.btn_stand_test);
        btnStandShare = itemView.findViewById(R.id.iv_share);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
        ivShare = itemView.findViewById(R.id.iv_share);
        iv_standtest_1 = itemView.findViewById(R.id.iv_standtest_1);
        view1 = itemView.findViewById(R.id.view1);
        tv_temp_cca = itemView.findViewById(R.id.tv_temp_cca);
        iv_jiantou = itemView.findViewById(R.id.iv_jiantou);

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
