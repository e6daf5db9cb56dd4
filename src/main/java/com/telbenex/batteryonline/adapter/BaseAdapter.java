package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batteryonline.bean.NewBatteryBean;

import java.util.List;

/**
 * RecyclerView adapter base holding the context and its inflater. Subclasses take their list
 * through notifyDataSetChanged(List) and refresh a row through notifyDataItemChanged.
 */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }

    public abstract void notifyDataSetChanged(List<NewBatteryBean> dataList);

    public abstract void notifyDataItemChanged(List<NewBatteryBean> dataList, int position);
}
