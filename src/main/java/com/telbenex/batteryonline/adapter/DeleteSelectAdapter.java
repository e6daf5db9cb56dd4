/*
 * Shows a list of strings in a list view, one label per row, reusing row views through a holder
 * stored in each view's tag.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

import java.util.ArrayList;

/**
 * The "clear data" choices, one label a row.
 */
public class DeleteSelectAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private ArrayList<String> mData;

    public DeleteSelectAdapter(Context context, ArrayList<String> data) {
        this.mContext = context;
        // The caller's list is kept, not copied; a null list shows no rows.
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row is inflated and has its label looked up; a reused row gets its holder
        // back from the tag, which saves a findViewById on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_delete_plv, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView content;
    }
}
