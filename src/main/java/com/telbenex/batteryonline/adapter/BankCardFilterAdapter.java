/*
 * Offers motorcycle battery models as drop-down suggestions for an auto-complete field. The
 * caller's list is kept whole in mAllData, while mData holds the rows currently shown. getFilter's
 * Filter searches mAllData for the typed text, and publishResults swaps mData and notifies.
 * getCount, getItem and getView then read mData. When a suggestion is picked,
 * convertResultToString supplies the model name the field receives.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.MotoTypeBean;
import com.telbenex.batteryonline.view.FormatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestions for the battery-standard field: the motorcycle battery models whose name contains
 * the typed text (any case). Picking one puts the model name into the field.
 */
public class BankCardFilterAdapter extends android.widget.BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * The caller's list, searched on every filter pass, so deleting typed characters widens the
     * suggestions again instead of searching an already narrowed list.
     */
    private ArrayList<MotoTypeBean> mAllData;
    /**
     * Rows shown now; starts as a copy of the full list and is replaced, not edited, by each
     * published filter result.
     */
    private ArrayList<MotoTypeBean> mData;
    private FormatAutoCompleteTextView formatAutoCompleteTextView;
    private Filter mFilter;

    public BankCardFilterAdapter(Context context, ArrayList<MotoTypeBean> data) {
        this.mContext = context;
        this.mAllData = data;
        this.mData = new ArrayList<>(data);
    }

    public void setFormatAutoCompleteTextView(FormatAutoCompleteTextView formatAutoCompleteTextView) {
        this.formatAutoCompleteTextView = formatAutoCompleteTextView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MotoTypeBean getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows handed back by the list are reused, so only new rows are inflated.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.pop_list_item_layout, null);
        }
        TextView content = convertView.findViewById(R.id.tv_content);
        content.setText(mData.get(position).getMotoStand());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Built once and reused, so every filter request goes through the same Filter instance.
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<MotoTypeBean> found = new ArrayList<>();
                    // A null constraint becomes the empty string, which every name contains, so
                    // all models are offered. Typed text is trimmed and both sides are upper-cased
                    // with Locale.ROOT; e.g. " ytx9 " becomes "YTX9", which matches "YTX9BS" but
                    // not "YTX7A".
                    String typed = constraint == null ? "" : constraint.toString().trim().toUpperCase(Locale.ROOT);
                    for (MotoTypeBean bean : mAllData) {
                        if (bean.getMotoStand().toUpperCase(Locale.ROOT).contains(typed)) {
                            found.add(bean);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // mData now refers to the result list itself; with no match it is empty, and
                    // the adapter reports invalidated rather than changed.
                    mData = (ArrayList<MotoTypeBean>) results.values;
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    return ((MotoTypeBean) resultValue).getMotoStand();
                }
            };
        }
        return mFilter;
    }
}
