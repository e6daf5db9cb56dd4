package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.model.WaveRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of waveform test results: the voltage curve with its highest and lowest voltage. Position
 * 0 (view type 0) uses wave_item_view with the start/stop button; every other row uses
 * wave_item_view_2.
 */
public class WaveRecyclerViewAdapter extends WeSwipeProxyAdapter<WaveRecycleViewHolder> {
    /** Whether a waveform run is going; the screens reset it when they stop or are hidden. */
    public static boolean isClick = false;
    private Context mContext;
    private OnButtonClickListener<StartTestBean> btnListener;
    public List<StartTestBean> mDatas = new ArrayList<>();

    public WaveRecyclerViewAdapter(Context mContext, OnButtonClickListener<StartTestBean> btnListener) {
        this.mContext = mContext;
        this.btnListener = btnListener;
    }

    /**
     * Keeps the caller's list as the backing list; it is not copied.
     */
    public void notifyDataSetChanged(List<StartTestBean> datas) {
        this.mDatas = datas;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WaveRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new WaveRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wave_item_view, parent, false));
        } else {
            return new WaveRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.wave_item_view_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final WaveRecycleViewHolder holder, final int position) {
        final StartTestBean bean = mDatas.get(position);

        RowBinder.time(holder.getTvStandTime(), holder.getTvDetectionTime(), bean.getTesttime());

        // Negative statuses are placeholders (-2 is a run in progress): dashes.
        if (bean.getStartstatus().startsWith("-")) {
            holder.getTvMaxVolotageValue().setText("--V");
            holder.getTvMinVolotageValue().setText("--V");
        } else {
            holder.getTvMaxVolotageValue().setText(bean.getBatterymax() + "V");
            holder.getTvMinVolotageValue().setText(bean.getBatterymin() + "V");
        }
        RowBinder.chart(mContext, holder.getLineChart(), bean.getBatteryvalue());

        // The start/stop button hands itself over; the screen sets its text.
        // Only the first row has the test button.
        if (position == 0) {
            holder.getBtnStandTest().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnListener.onTestClickWave(v);
                }
            });
        }

        RowBinder.shareAndDelete(this, holder.getIvShare(), holder.getView1(), holder.itemView, holder.getTvDelete(),
                position, bean, btnListener);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: type 0 inflates the first-row layout.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
