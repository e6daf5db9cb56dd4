/*
 * Holds the views of one swipeable list row that shows a record: time and status labels, a status
 * image, share and test controls, three value labels each paired with a progress bar, a detection
 * time label and a plain view named view1. The constructor looks every view up once from the
 * inflated row, and an adapter then reads them through the getters to bind data. The swipe
 * callbacks dereference tvDelete and return menuItem, so the layout must define menu_item and
 * tv_delete or swiping fails.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.telbenex.batteryonline.R;

public class ChargeRecycleViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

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
    private ImageView ivShare;
    private ImageView ivStandStatus;
    private TextView tvKongzaiValue;
    private TextView tvYouzaiValue;
    private TextView tvBowenValue;
    private ProgressBar tv_kongzai_progress;
    private ProgressBar tv_youzai_progress;
    private ProgressBar tv_bowen_progress;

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


    public TextView getTvKongzaiValue() {
        return tvKongzaiValue;
    }

    public TextView getTvYouzaiValue() {
        return tvYouzaiValue;
    }

    public TextView getTvBowenValue() {
        return tvBowenValue;
    }

    public ProgressBar getTv_kongzai_progress() {
        return tv_kongzai_progress;
    }

    public ProgressBar getTv_youzai_progress() {
        return tv_youzai_progress;
    }

    public ProgressBar getTv_bowen_progress() {
        return tv_bowen_progress;
    }

    public Button getBtnStandTest() {
        return btnStandTest;
    }

    public TextView getTvDetectionTime() { return tvDetectionTime; }

    /**
     * Replaces only the cached reference and leaves the row's view hierarchy untouched. After this
     * call, getTvDetectionTime returns the new view while the one inside itemView stays on screen.
     */
    public void setTvDetectionTime(TextView tvDetectionTime) { this.tvDetectionTime = tvDetectionTime; }

    private TextView tvDetectionTime;

    public View getView1() {
        return view1;
    }
    private View view1;

    /**
     * Lookups run once per holder. RecyclerView reuses a holder for many positions, so these
     * references stay valid for every row it later binds. Each lookup is independent of the
     * others, so their order does not matter. Any id missing from the inflated layout leaves its
     * field null.
     */
    public ChargeRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
        menuItem =  itemView.findViewById(R.id.menu_item);
        tvDelete = itemView.findViewById(R.id.tv_delete);
        tvStandTime = itemView.findViewById(R.id.textview_stand_time);

        ivShare = itemView.findViewById(R.id.iv_share);
        tvKongzaiValue = itemView.findViewById(R.id.tv_kongzai_value);
        tvYouzaiValue = itemView.findViewById(R.id.tv_youzai_value);
        tvBowenValue = itemView.findViewById(R.id.tv_bowen_value);
        tv_kongzai_progress = itemView.findViewById(R.id.tv_kongzai_progress);
        tv_youzai_progress = itemView.findViewById(R.id.tv_youzai_progress);
        tv_bowen_progress = itemView.findViewById(R.id.tv_bowen_progress);
        tvStandStatus = itemView.findViewById(R.id.tv_stand_status);
        ivStandStatus = itemView.findViewById(R.id.iv_stand_status);
        btnStandTest = itemView.findViewById(R.id.btn_stand_test);
        view1 = itemView.findViewById(R.id.view1);
        tvDetectionTime = itemView.findViewById(R.id.tv_detection_time);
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
