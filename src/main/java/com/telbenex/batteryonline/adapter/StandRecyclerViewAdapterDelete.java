/*
 * Binds a list of StandTestBean results to swipeable rows, with RowBinder filling in the time,
 * readings, status and share/delete actions. The screen replaces the whole list through
 * notifyDataSetChanged(List) and hears of test, share and delete clicks through
 * OnButtonClickListener. Only the row at position 0 wires its test button, to onTestClick.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.StandTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.model.StandRecycleDeleteViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of stand test results. Position 0 (view type 0) is the big card of stand_test_item_view
 * with the test button; every other row uses the compact stand_test_item_view_2.
 */
public class StandRecyclerViewAdapterDelete extends WeSwipeProxyAdapter<StandRecycleDeleteViewHolder> {
    private Context mContext;
    private OnButtonClickListener<StandTestBean> btnListener;
    public List<StandTestBean> mDatas = new ArrayList<>();
    /** The test standard shown beside the CCA value, e.g. "CCA" or "EN". */
    public String CCA = "CCA";

    public StandRecyclerViewAdapterDelete(Context mContext, OnButtonClickListener<StandTestBean> btnListener) {
        this.mContext = mContext;
        this.btnListener = btnListener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the adapter and the caller share one
     * list until the next call.
     */
    public void notifyDataSetChanged(List<StandTestBean> datas) {
        this.mDatas = datas;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StandRecycleDeleteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so type 0, and with it the layout holding the
        // test button, is made only for position 0.
        if (viewType == 0) {
            return new StandRecycleDeleteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.stand_test_item_view, parent, false));
        } else {
            return new StandRecycleDeleteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.stand_test_item_view_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final StandRecycleDeleteViewHolder holder, final int position) {
        final StandTestBean bean = mDatas.get(position);

        RowBinder.time(holder.getTvStandTime(), holder.getTvDetectionTime(), bean.getTesttime());
        // The label is set on every bind, so a new value in CCA shows once rows are bound again,
        // e.g. after notifyDataSetChanged.
        holder.getTv_temp_cca().setText(CCA);

        // A bean with progress "0" and status "-1" shows dashes instead of readings.
        RowBinder.standValues(mContext, holder, bean.getBaifenprogress(), bean.getBatterystatus(), bean.getCcavalue(),
                bean.getBatteryvoltage(), bean.getBatteryinternalresistance(), bean.getBatteryelectriccharge());

        // Only the first row has the test button.
        if (position == 0) {
            holder.getBtnStandTest().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnListener.onTestClick();
                }
            });
        }

        RowBinder.shareAndDelete(this, holder.getIvShare(), holder.getView1(), holder.itemView, holder.getTvDelete(),
                position, bean, btnListener);
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so the card with the test button is not shown
        // either.
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
