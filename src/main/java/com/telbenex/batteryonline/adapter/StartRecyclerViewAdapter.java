/*
 * Binds a list of StartTestBean records to swipe-capable rows. Each bind fills in the test time,
 * the highest and lowest voltage, the crank time and the status, draws the voltage curve, and
 * hands share and delete to RowBinder. getItemViewType picks the layout that onCreateViewHolder
 * inflates. keepDefaultStatusColor records the status text colour each layout starts with, so
 * placeholder rows can restore it after a recycled row was painted green or red.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.StartTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.model.StartRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of cranking (start) test results: the voltage curve, the highest and lowest voltage, the
 * crank time and the result. Position 0 (view type 0) uses start_item_view with the test button;
 * every other row uses start_item_view_2.
 */
public class StartRecyclerViewAdapter extends WeSwipeProxyAdapter<StartRecycleViewHolder> {
    private Context mContext;
    private OnButtonClickListener<StartTestBean> btnListener;
    public List<StartTestBean> mDatas = new ArrayList<>();
    /**
     * One default status colour per view type, indexed by the value getItemViewType returns (0 or
     * 1). A third view type would index past this two-slot array.
     */
    private final ColorStateList[] defaultStatusColors = new ColorStateList[2];

    public StartRecyclerViewAdapter(Context mContext, OnButtonClickListener<StartTestBean> btnListener) {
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
    public StartRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Each new holder passes through keepDefaultStatusColor before its first bind, so the
            // colour it samples is still the one the layout was inflated with.
            return keepDefaultStatusColor(new StartRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.start_item_view, parent, false)), viewType);
        } else {
            return keepDefaultStatusColor(new StartRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.start_item_view_2, parent, false)), viewType);
        }
    }

    private StartRecycleViewHolder keepDefaultStatusColor(StartRecycleViewHolder holder, int viewType) {
        // Only the first holder of each type is sampled. Later inflations of the same layout would
        // give the same colour.
        if (defaultStatusColors[viewType] == null) {
            defaultStatusColors[viewType] = holder.getTvStandStatus().getTextColors();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final StartRecycleViewHolder holder, final int position) {
        // position must be below the size of the list passed last to notifyDataSetChanged(List).
        final StartTestBean bean = mDatas.get(position);

        RowBinder.time(holder.getTvStandTime(), holder.getTvDetectionTime(), bean.getTesttime());

        // Negative statuses are placeholders (-1 no result yet, -2 running): dashes.
        if (bean.getStartstatus().startsWith("-")) {
            holder.getTvMaxVolotageValue().setText("--V");
            holder.getTvMinVolotageValue().setText("--V");
            holder.getTvStartTime().setText("--ms");
            holder.getTvStandStatus().setText("--");
            // holder.getItemViewType() is the type the holder was created with, so this looks up
            // the colour of its own layout. Without this, a recycled row that last showed "1" or
            // "0" would keep green or red beside "--".
            holder.getTvStandStatus().setTextColor(defaultStatusColors[holder.getItemViewType()]);
            // Clears the result icon a recycled holder may still carry.
            holder.getIvStandStatus().setImageDrawable(null);
        } else {
            // The stored text is used unformatted, e.g. "12.6" becomes "12.6V".
            holder.getTvMaxVolotageValue().setText(bean.getBatterymax() + "V");
            holder.getTvMinVolotageValue().setText(bean.getBatterymin() + "V");
            holder.getTvStartTime().setText(bean.getStarttime() + "ms");
            // Code "0" maps to status_2 and "1" to status_1, as on the share screen.
            if ("1".equals(bean.getStartstatus())) {
                holder.getTvStandStatus().setText(mContext.getString(R.string.start_test_battery_status_1));
                holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_battery_ok));
                holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_ok);
            } else if ("0".equals(bean.getStartstatus())) {
                holder.getTvStandStatus().setText(mContext.getString(R.string.start_test_battery_status_2));
                holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.red_normal));
                holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_bad);
            }
        }
        // The curve is drawn for placeholder rows too, from whatever batteryvalue holds.
        RowBinder.chart(mContext, holder.getLineChart(), bean.getBatteryvalue());

        // Only the first row has the test button.
        if (position == 0) {
            holder.getBtnStandTest().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click passes no bean; only the screen's own state says what to test.
                    btnListener.onTestClick();
                }
            });
        }

        // Runs for every row, including placeholders and the first row.
        RowBinder.shareAndDelete(this, holder.getIvShare(), holder.getView1(), holder.itemView, holder.getTvDelete(),
                position, bean, btnListener);
    }

    @Override
    public int getItemCount() {
        // Follows the list last handed to notifyDataSetChanged(List); a null list there would make
        // this throw.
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
