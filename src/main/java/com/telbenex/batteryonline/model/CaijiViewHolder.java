/*
 * Caches the child views of one list row so an adapter can fill them without repeated lookups, and
 * supplies a swipe helper with the row's sliding content and how far it may slide. The constructor
 * resolves each view once from the inflated row, and the getters hand those references out. The
 * three callback methods read menuItem and tvDelete, so the row layout must contain both ids.
 */
package com.telbenex.batteryonline.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.view.SwitchButton;

public class CaijiViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {

    /**
     * Package-private, like tvPinlu, tvTotaltime, tvDelete and btnSwitch, so code in this package
     * can reach it directly as well as through its getter.
     */
    TextView tvStandTime;
    public ConstraintLayout getMenuItem(){
        return menuItem;
    }

    public TextView getTvStandTime(){
        return tvStandTime;
    }

    public TextView getTvPinlu() {
        return tvPinlu;
    }

    public TextView getTvTotaltime() {
        return tvTotaltime;
    }

    public SwitchButton getBtnSwitch() {
        return btnSwitch;
    }

    public TextView getTvDelete() {
        return tvDelete;
    }

    private ConstraintLayout menuItem;
    TextView tvPinlu;
    TextView tvTotaltime;
    TextView tvDelete;
    SwitchButton btnSwitch;
    /**
     * Each findViewById returns null when the inflated layout lacks that id, so a getter can hand
     * back null for a mismatched layout.
     */
    public CaijiViewHolder(@NonNull View itemView) {
        super(itemView);
        tvStandTime = itemView.findViewById(R.id.textview_stand_time);
        menuItem =  itemView.findViewById(R.id.menu_item);
        tvPinlu = itemView.findViewById(R.id.tv_pinlu);
        tvTotaltime = itemView.findViewById(R.id.tv_totaltime);
        btnSwitch = itemView.findViewById(R.id.btn_switch);
        tvDelete = itemView.findViewById(R.id.tv_delete);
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
