/*
 * Binds a RecyclerView list of saved batteries, each row showing the battery name and a summary
 * line. A check mark goes on the battery whose id is stored under "select_batteryid". The list
 * arrives through notifyDataSetChanged(List) or notifyDataItemChanged, and the type names come
 * from the map given at construction.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.NewBatteryBean;

import java.util.HashMap;
import java.util.List;

import org.devio.hi.library.util.DataStoreUtils;

public class MainAdapter extends BaseAdapter<MainAdapter.ViewHolder> {
    private List<NewBatteryBean> mDataList;
    /**
     * Maps a battery's type key to its display text. A key missing from the map yields null, which
     * shows as "null" in the summary.
     */
    private HashMap<String, String> typeListMap;

    public MainAdapter(Context context, HashMap map) {
        super(context);
        this.typeListMap = map;
    }

    @Override
    public void notifyDataSetChanged(List<NewBatteryBean> dataList) {
        this.mDataList = dataList;
        super.notifyDataSetChanged();
    }

    @Override
    public void notifyDataItemChanged(List<NewBatteryBean> dataList, int position) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Until a list has been handed in, the list is empty rather than failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_menu_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int id = mDataList.get(position).getBatteryid();
        String type = typeListMap.get(mDataList.get(position).getBatterytype());
        holder.tvTitle.setText(mDataList.get(position).getBatteryname());
        // Read again on each bind with -1 as the default, so with nothing stored no row is marked
        // unless a battery's id is -1.
        int selectid = DataStoreUtils.INSTANCE.getSyncData("select_batteryid", -1);
        // For example type text A, stand 12 and value 60 give "A/12/60".
        String content = type + "/" + mDataList.get(position).getBatterystand() + "/" + mDataList.get(position).getBatteryvalue();

        holder.tvValue.setText(content);
        if (id == selectid) {
            holder.ivIsSelect.setVisibility(View.VISIBLE);
        } else {
            holder.ivIsSelect.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivIsSelect;
        TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivIsSelect = itemView.findViewById(R.id.iv_isselect);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
