/*
 * Caches the views of one list row that shows a record: time and status labels, four value labels,
 * a circular progress view, a status image and test and share buttons. The constructor looks each
 * view up once, and the getters expose them to an adapter. It implements no swipe callback, so it
 * needs neither a menu_item nor a tv_delete id.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batteryonline.R;
import com.white.progressview.CircleProgressView;

public class StandRecycleViewHolder extends RecyclerView.ViewHolder {

    private TextView tvStandTime;
    private TextView tvStandStatus;
    private TextView textviewCca;
    private TextView textviewVoltage;
    private TextView textviewResistance;
    private TextView textviewElectricity;
    private CircleProgressView circleProgressNormal;
    private ImageView ivStandStatus;
    private Button btnStandTest;
    /**
     * Typed as a Button here, while StandRecycleDeleteViewHolder types its share control as an
     * ImageView. Binding code moved between the two holders must therefore change the type it
     * expects.
     */
    private Button btnStandShare;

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

    public Button getBtnStandShare() {
        return btnStandShare;
    }

    public ImageView getIvStandStatus() {
        return ivStandStatus;
    }

    /**
     * Resolves each view once per holder, and the references are kept across recycling. An id
     * absent from the inflated layout leaves its field null.
     */
    public StandRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvStandTime = itemView.findViewById(R.id.textview_stand_time);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        circleProgressNormal = itemView.findViewById(R.id.circle_progress_normal);
        textviewCca = itemView.findViewById(R.id.textview_cca);
        textviewVoltage = itemView.findViewById(R.id.textview_voltage);
        textviewResistance = itemView.findViewById(R.id.textview_resistance);
        textviewElectricity = itemView.findViewById(R.id.textview_electricity);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        btnStandTest = itemView.findViewById(R.id.btn_stand_test);
        btnStandShare = itemView.findViewById(R.id.btn_stand_share);
    }
}
