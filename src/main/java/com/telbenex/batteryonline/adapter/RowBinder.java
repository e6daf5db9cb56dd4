package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.model.StandRecycleDeleteViewHolder;

import java.util.ArrayList;

/**
 * The parts the result-row adapters bind alike: test time, share and swipe delete, the stand and
 * quick readings, the voltage curve of start and waveform tests.
 */
class RowBinder {

    /** An empty testtime shows "--" and hides the detection time label. */
    static void time(TextView tvTime, TextView tvLabel, String testtime) {
        if ("".equals(testtime)) {
            tvTime.setText("--");
            tvLabel.setVisibility(View.GONE);
        } else {
            tvTime.setText(testtime);
            tvLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Share hides the share button and its divider only while the row is captured. Delete
     * notifies using the position captured at bind, then passes the bean to OnDelete.
     */
    static <T> void shareAndDelete(final WeSwipeProxyAdapter<?> adapter, final View ivShare, final View view1,
                                   final View itemView, View tvDelete, final int position, final T bean,
                                   final OnButtonClickListener<T> btnListener) {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivShare.setVisibility(View.INVISIBLE);
                view1.setVisibility(View.INVISIBLE);
                btnListener.onShareClick(itemView, bean);
                ivShare.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.proxyNotifyItemRemoved(position);
                adapter.proxyNotifyDataSetChanged();
                btnListener.OnDelete(bean);
            }
        });
    }

    /**
     * The readings of a stand or quick test. Progress 0 with status -1 is the placeholder of a
     * test that gave no result and shows dashes.
     */
    static void standValues(Context context, StandRecycleDeleteViewHolder holder, String baifenprogress, String batterystatus,
                            String ccavalue, String batteryvoltage, String resistance, String charge) {
        if ("0".equals(baifenprogress) && "-1".equals(batterystatus)) {
            holder.getCircleProgressNormal().setProgress(0);
            holder.getTextviewCca().setText("--");
            holder.getTextviewVoltage().setText("--V");
            holder.getTextviewResistance().setText("--mΩ");
            holder.getTextviewElectricity().setText("--%");
            holder.getTvStandStatus().setText("--");
            holder.getTvStandStatus().setTextColor(holder.getTextviewCca().getCurrentTextColor());
            holder.getIvStandStatus().setImageDrawable(null);
            return;
        }
        holder.getCircleProgressNormal().setProgress(number(baifenprogress));
        holder.getTextviewCca().setText(ccavalue);
        holder.getTextviewVoltage().setText(batteryvoltage + "V");
        holder.getTextviewResistance().setText(resistance + "mΩ");
        holder.getTextviewElectricity().setText(charge + "%");
        status(context, batterystatus, holder);
    }

    /** A reading as a whole number; rows collected on the tester (0A02, 0B04) hold hex ids there: 0. */
    private static int number(String value) {
        try {
            return Double.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The battery status codes 1 to 6 as text, colour and icon: 1 good, 2 and 3 need charging,
     * 4 to 6 bad. Other codes leave the views as they are.
     */
    private static void status(Context context, String status, StandRecycleDeleteViewHolder holder) {
        int[] texts = {R.string.stand_test_battery_status_1, R.string.stand_test_battery_status_2,
                R.string.stand_test_battery_status_3, R.string.stand_test_battery_status_4,
                R.string.stand_test_battery_status_5, R.string.stand_test_battery_status_6};
        int code = number(status);
        if (code < 1 || code > 6) {
            return;
        }
        holder.getTvStandStatus().setText(context.getString(texts[code - 1]));
        if (code == 1) {
            holder.getTvStandStatus().setTextColor(context.getResources().getColor(R.color.color_battery_ok));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_ok);
        } else if (code <= 3) {
            holder.getTvStandStatus().setTextColor(context.getResources().getColor(R.color.color_tishi1));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_warn);
        } else {
            holder.getTvStandStatus().setTextColor(context.getResources().getColor(R.color.red_normal));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_bad);
        }
    }

    /**
     * Draws the readings a start or waveform test stores in batteryvalue ("12.5|12.4|..."), one
     * point a reading; parts that are not numbers are skipped.
     */
    static void chart(Context context, LineChart chart, String values) {
        ArrayList<Entry> entries = new ArrayList<>();
        if (values != null) {
            for (String part : values.split("\\|")) {
                try {
                    entries.add(new Entry(entries.size(), Float.parseFloat(part.trim())));
                } catch (NumberFormatException e) {
                    // not a reading
                }
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, context.getString(R.string.start_voltage));
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
