/*
 * Binds a swipeable RecyclerView list of CaijiTestBean rows, each showing its interval, total
 * duration and formatted start time, with a delete action and an on/off switch. The caller hands
 * in a list through notifyDataSetChanged(List), and every bind and click reads that shared mDatas.
 * Deletes change mDatas and then call btnListener2. Switch changes first check a budget shared by
 * all switched-on rows, then rewrite the row's isopen flag, rebind the whole list and forward the
 * position to btnListener.
 */
package com.telbenex.batteryonline.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.CaijiTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.callback.OnRecyclerItemClickListener;
import com.telbenex.batteryonline.model.CaijiViewHolder;
import com.telbenex.batteryonline.view.CustomToast;
import com.telbenex.batteryonline.view.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CaijiViewAdapter extends WeSwipeProxyAdapter<CaijiViewHolder> {

    private SwitchButton.OnSwitchListener btnListener;
    private OnButtonClickListener<CaijiTestBean> btnListener2;
    private Context mContext;
    public ArrayList<CaijiTestBean> mDatas = new ArrayList<>();
    private OnRecyclerItemClickListener listener;

    public ArrayList<CaijiTestBean> getmDatas() {
        return mDatas;
    }

    public CaijiViewAdapter(Context mContext, SwitchButton.OnSwitchListener btnListener) {
        this.mContext = mContext;
        this.btnListener = btnListener;
    }

    public OnButtonClickListener<CaijiTestBean> getBtnListener2() {
        return btnListener2;
    }

    public void setBtnListener2(OnButtonClickListener<CaijiTestBean> btnListener2) {
        this.btnListener2 = btnListener2;
    }

    /**
     * Keeps the caller's list object itself, so later changes by the caller, and the removals and
     * updates made here on clicks, are seen on both sides.
     */
    public void notifyDataSetChanged(ArrayList<CaijiTestBean> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CaijiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CaijiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.caiji_item_view, parent, false));
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull final CaijiViewHolder holder, final int position) {
        // Keeps RecyclerView from reusing this holder for other positions, so the bean and
        // position captured by the listeners below stay tied to this row's view.
        holder.setIsRecyclable(false);
        final CaijiTestBean bean = mDatas.get(position);

        String timeString2;
        // Both fields hold milliseconds, and dividing by 1000 gives seconds. For the interval,
        // 120000 ms gives 120 s and shows as 2 plus main_text12, while 45000 ms shows as 45 plus
        // main_text13.
        Long longTimeString3 = Long.valueOf(bean.getCaijipinlu()) / 1000;
        Long longTimeString4 = Long.valueOf(bean.getCaijitotaltime()) / 1000;

        if (longTimeString3 > 59) {
            timeString2 = longTimeString3 / 60 + mContext.getString(R.string.main_text12);
        } else {
            timeString2 = longTimeString3 + mContext.getString(R.string.main_text13);
        }
        String timeString3 = "";
        // 3600 s (1 h) is the cut-over. 3600000 ms shows as 1 plus main_text11, and 3540000 ms
        // shows as 59 plus main_text12. Integer division truncates, so 5400 s shows as 1.
        if (longTimeString4 >= 3600) {
            timeString3 = longTimeString4 / 3600 + mContext.getString(R.string.main_text11);
        } else {
            timeString3 = longTimeString4 / 60 + mContext.getString(R.string.main_text12);
        }
        // The start time is stored in seconds and Date needs milliseconds. The pattern formats in
        // the device's default time zone.
        long timeString4 = Long.valueOf(bean.getTesttime()) * 1000;
        String timeString5 = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timeString5 = formatter.format(new Date(timeString4));
            holder.getTvStandTime().setText(timeString5);
        } catch (Exception e) {
            // leave the time label unchanged if it can't be formatted
        }

        holder.getTvPinlu().setText(timeString2);
        holder.getTvTotaltime().setText(timeString3);

        holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the bean by equality, then notifies with the position captured at bind
                // time. btnListener2 must have been set through setBtnListener2 before this click,
                // or the call below fails.
                mDatas.remove(bean);
                proxyNotifyItemRemoved(position);
                proxyNotifyDataSetChanged();
                btnListener2.OnDelete(bean);
            }
        });

        if ("0".equals(bean.getIsopen())) {
            holder.getBtnSwitch().setOpen(true);
        } else {
            holder.getBtnSwitch().setOpen(false);
        }

        holder.getBtnSwitch().setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void openbutton(int postion) {
                // Both fields are in ms, so total divided by interval is the sample count of a
                // row. Every row already switched on ("0"), plus this row, subtracts its count
                // from 20000. For example 3600000 / 60000 takes 60 per row. At zero or below the
                // switch is pushed back to closed and the flag is left as it was.
                long tempInt = 20000;
                for (int i = 0; i < mDatas.size(); i++) {
                    CaijiTestBean caijiTestBean = mDatas.get(i);
                    if ("0".equals(caijiTestBean.getIsopen()) || position == i) {
                        tempInt = tempInt - (Long.valueOf(caijiTestBean.getCaijitotaltime()) / Long.valueOf(caijiTestBean.getCaijipinlu()));
                    }
                }
                if (tempInt <= 0) {
                    holder.getBtnSwitch().setOpen(false);
                    CustomToast.showToast(mContext, mContext.getString(R.string.main_text16));
                    return;
                }
                bean.setIsopen("0");
                // A start time, in seconds, at or before now turns the flag back to "1", so the
                // rebind below then shows the switch closed.
                long currentseconds = System.currentTimeMillis() / 1000;
                long caijistarttime = Long.valueOf(bean.getTesttime());
                long caijitotaltime = Long.valueOf(bean.getCaijitotaltime()) / 1000;
                if (caijistarttime <= currentseconds || (caijistarttime > currentseconds && (caijistarttime + caijitotaltime) <= currentseconds)) {
                    bean.setIsopen("1");
                }
                // Writes the bean back and rebinds every row before btnListener hears of the
                // change.
                mDatas.set(position, bean);
                notifyDataSetChanged(mDatas);
                btnListener.openbutton(position);
            }

            @Override
            public void closebutton(int postion) {
                // The flag becomes "1" unless the start time is at or before now. In that case it
                // returns to "0", and the rebind shows the switch open.
                bean.setIsopen("1");
                long currentseconds = System.currentTimeMillis() / 1000;
                long caijistarttime = Long.valueOf(bean.getTesttime());
                long caijitotaltime = Long.valueOf(bean.getCaijitotaltime()) / 1000;
                if (caijistarttime <= currentseconds || (caijistarttime > currentseconds && (caijistarttime + caijitotaltime) <= currentseconds)) {
                    bean.setIsopen("0");
                }
                mDatas.set(position, bean);
                notifyDataSetChanged(mDatas);
                btnListener.closebutton(position);
            }
        });
        holder.getMenuItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener must have been set through setOnItemClickListener before this click, or
                // the call fails.
                listener.onRecyclerItemClick(bean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }
}
