/*
 * Drives a RecyclerView whose first row is an editable header and whose later rows show saved
 * quick test results. The header's type, standard and value live in adapter fields. setType and
 * setBatteryStand change them and rebind, text watchers copy what the user types back into them,
 * and bindHead writes them into the fields on every bind. The header's standard field can suggest
 * motorcycle models through BankCardFilterAdapter. Result rows are filled by RowBinder, and the
 * list given to notifyDataSetChanged(List) must hold its dummy header bean at index 0 so row
 * positions line up.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.bean.MotoTypeBean;
import com.telbenex.batteryonline.bean.QuickTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.callback.OnQuickFirstItemClickListener;
import com.telbenex.batteryonline.model.QuickTestHeadRecycleViewHolder;
import com.telbenex.batteryonline.model.StandRecycleDeleteViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick-test list. Position 0 (view type 0) is the header row: battery type, standard and
 * value with the test button; mDatas[0] is a dummy bean for it. Every other row is a saved quick
 * test result.
 */
public class QuickRecyclerViewAdapter extends WeSwipeProxyAdapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private OnQuickFirstItemClickListener listener;
    private OnButtonClickListener<QuickTestBean> btnListener;
    private ArrayList<MotoTypeBean> models;
    /**
     * Starts empty, so no row, not even the header, is shown until a list is supplied;
     * getItemCount counts the dummy at index 0.
     */
    public List<QuickTestBean> mDatas = new ArrayList<>();
    /** What the header row shows; kept here so that a rebind shows it again. */
    private String batteryType = "";
    private String batteryStand = "";
    private String batteryValue = "";
    /**
     * Read by setBatteryStand and passed to the listener when the standard field is clicked.
     */
    private boolean isMoto = false;

    public QuickRecyclerViewAdapter(Context mContext, OnQuickFirstItemClickListener listener, ArrayList<MotoTypeBean> models) {
        this.mContext = mContext;
        this.listener = listener;
        this.models = models;
    }

    public void setClickCallBack(OnButtonClickListener<QuickTestBean> btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * The battery type picked for the header; a change of type clears standard and value.
     * isMoto: a motorcycle battery, whose standard is a model name with its own value.
     */
    public void setType(String name, int idx, boolean isMoto) {
        // Picking the same type again keeps the standard and value; switching from one type name
        // to another clears both, so the rebind shows them empty.
        if (!batteryType.equals(name)) {
            batteryStand = "";
            batteryValue = "";
        }
        this.batteryType = name;
        this.isMoto = isMoto;
        // Rebinds every row, which runs bindHead and writes these fields into the header.
        notifyDataSetChanged();
    }

    /** The standard picked for the header, and for a motorcycle model its value. */
    public void setBatteryStand(String name, String value, int idx, boolean flag) {
        this.batteryStand = name;
        // Only a motorcycle standard brings a value; for other types, or a null value, the value
        // already held stays.
        if (isMoto && value != null) {
            this.batteryValue = value;
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list as the backing list; it is not copied.
     */
    public void notifyDataSetChanged(List<QuickTestBean> datas) {
        this.mDatas = datas;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            final QuickTestHeadRecycleViewHolder holder = new QuickTestHeadRecycleViewHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.head_quick_test_item_view, parent, false));
            // Typed text is kept in the adapter, so the watchers are added once per holder.
            holder.getEtBatteryStand().addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Also fires when bindHead or a picked suggestion calls setText, so the field
                    // and batteryStand stay equal.
                    batteryStand = s.toString();
                }
            });
            holder.getEtShuzi().addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    batteryValue = s.toString();
                }
            });
            // Without a model list, the standard field offers no suggestions and is typed freely.
            if (models != null) {
                final BankCardFilterAdapter filterAdapter = new BankCardFilterAdapter(mContext, models);
                filterAdapter.setFormatAutoCompleteTextView(holder.getEtBatteryStand());
                holder.getEtBatteryStand().setAdapter(filterAdapter);
                // Suggestions appear from the first typed character.
                holder.getEtBatteryStand().setThreshold(1);
                holder.getEtBatteryStand().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes the filtered rows, so getItem returns the suggestion
                        // that was tapped. The two setText calls go through the watchers above and
                        // so also update batteryStand and batteryValue.
                        MotoTypeBean bean = filterAdapter.getItem(position);
                        holder.getEtBatteryStand().setText(bean.getMotoStand());
                        holder.getEtShuzi().setText(bean.getMotoValue());
                    }
                });
            }
            return holder;
        }
        // Any view type other than 0 gets a result row.
        return new StandRecycleDeleteViewHolder(LayoutInflater.from(mContext).inflate(R.layout.quick_test_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Chooses the binding by holder class; only view type 0 creates the header holder.
        if (viewHolder instanceof QuickTestHeadRecycleViewHolder) {
            bindHead((QuickTestHeadRecycleViewHolder) viewHolder);
            return;
        }
        final StandRecycleDeleteViewHolder holder = (StandRecycleDeleteViewHolder) viewHolder;
        // Adapter positions index mDatas directly, which is why the dummy occupies index 0.
        final QuickTestBean bean = mDatas.get(position);

        RowBinder.time(holder.getTvStandTime(), holder.getTvDetectionTime(), bean.getTesttime());
        holder.getTv_temp_cca().setText(bean.getBatterystand());
        RowBinder.standValues(mContext, holder, bean.getBaifenprogress(), bean.getBatterystatus(), bean.getCcavalue(),
                bean.getBatteryvoltage(), bean.getBatteryinternalresistance(), bean.getBatteryelectriccharge());

        // The bind-time position is the one delete uses to notify the removal.
        RowBinder.shareAndDelete(this, holder.getIvShare(), holder.getView1(), holder.itemView, holder.getTvDelete(),
                position, bean, btnListener);
    }

    private void bindHead(final QuickTestHeadRecycleViewHolder holder) {
        holder.getEtBatteryType().setText(batteryType);
        holder.getEtBatteryStand().setText(batteryStand);
        holder.getEtShuzi().setText(batteryValue);
        holder.getEtBatteryType().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectBatteryType();
            }
        });
        holder.getEtBatteryStand().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectBatteryStand(isMoto);
            }
        });
        holder.getBtnTest().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields' current text rather than the adapter's copies, and passes the
                // edit views so the listener can work on them.
                listener.onTest(holder.getEtBatteryType().getText().toString(),
                        holder.getEtBatteryStand().getText().toString(),
                        holder.getEtShuzi().getText().toString(),
                        holder.getEtBatteryType(), holder.getEtBatteryStand(), holder.getEtShuzi());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: type 0 inflates the header row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Leaves only afterTextChanged to implement, as the two header watchers do.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
