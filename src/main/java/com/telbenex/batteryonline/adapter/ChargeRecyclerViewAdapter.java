/*
 * Binds a swipeable RecyclerView list of charge test results. The first row uses a larger layout
 * with coloured progress bars, and every later row uses a second layout with gray bars. Each row
 * shows the no-load and on-load voltages, the ripple voltage in mV, the test time and a status
 * verdict, with unit suffixes styled apart through getSpanString. Test, share and delete clicks
 * all go to the one OnButtonClickListener given at construction. The list comes in through
 * notifyDataSetChanged(List) and is read directly at each bind.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.telbenex.batteryonline.R;
import com.telbenex.batteryonline.SDcardUtils;
import com.telbenex.batteryonline.bean.ChargeTestBean;
import com.telbenex.batteryonline.callback.OnButtonClickListener;
import com.telbenex.batteryonline.callback.OnRecyclerItemClickListener;
import com.telbenex.batteryonline.model.ChargeRecycleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecyclerViewAdapter extends WeSwipeProxyAdapter<ChargeRecycleViewHolder> {
    private Context mContext;
    private OnButtonClickListener<ChargeTestBean> btnListener;
    public List<ChargeTestBean> mDatas = new ArrayList<>();
    private OnRecyclerItemClickListener listener;

    public ChargeRecyclerViewAdapter(Context mContext, OnButtonClickListener<ChargeTestBean> btnListener) {
        this.mContext = mContext;
        this.btnListener = btnListener;
    }

    public void notifyDataSetChanged(List<ChargeTestBean> datas) {
        this.mDatas = datas;
        super.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChargeRecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for position 0, so the first row alone gets
        // charge_item_view.
        if (viewType == 0) {
            return new ChargeRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.charge_item_view, parent, false));
        } else {
            return new ChargeRecycleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.charge_item_view_2, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ChargeRecycleViewHolder holder, final int position) {

        final ChargeTestBean bean = mDatas.get(position);
        String curretValue = SDcardUtils.getNewString("" + bean.getNoLoadVoltage());
        String curretValue2 = SDcardUtils.getNewString("" + bean.getOnLoadVoltage());
        String bowenzhi = Integer.valueOf(bean.getRippleVoltage()) + "";

        // An empty test time shows "--" and hides the detection-time label; any other value is
        // shown as stored.
        if ("".equals(mDatas.get(position).getTesttime())) {
            holder.getTvStandTime().setText("--");
            holder.getTvDetectionTime().setVisibility(View.GONE);
        } else {
            holder.getTvStandTime().setText(mDatas.get(position).getTesttime());
            holder.getTvDetectionTime().setVisibility(View.VISIBLE);
        }

        // With lastindex 1 only the last character takes style3. "12.5v" styles "12.5" with style2
        // and "v" with style3. In "250mV" the "m" stays with the number and only "V" takes style3.
        holder.getTvKongzaiValue().setText(getSpanString(mContext, curretValue + "v", 1));
        holder.getTvYouzaiValue().setText(getSpanString(mContext, curretValue2 + "v", 1));
        holder.getTvBowenValue().setText(getSpanString(mContext, bowenzhi + "mV", 1));

        // Only "0", "1" and "2" set a verdict text, colour and icon. Any other status shows "--"
        // in gray with no icon.
        if ("0".equals(bean.getChargeStatus())) {
            holder.getTvStandStatus().setText(mContext.getString(R.string.charge_test_battery_status_1));
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_battery_ok));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_warn);

        } else if ("1".equals(bean.getChargeStatus())) {
            holder.getTvStandStatus().setText(mContext.getString(R.string.charge_test_battery_status_2));
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_battery_ok));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_ok);

        } else if ("2".equals(bean.getChargeStatus())) {
            holder.getTvStandStatus().setText(mContext.getString(R.string.charge_test_battery_status_3));
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(com.rmondjone.locktableview.R.color.red));
            holder.getIvStandStatus().setImageResource(R.mipmap.stand_battery_bad);

        } else {
            holder.getTvStandStatus().setText("--");
            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_d3d3d3));
            holder.getIvStandStatus().setImageDrawable(null);
        }
        holder.getBtnStandTest().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test button passes no row data; it only signals the listener.
                btnListener.onTestClick();
            }
        });

        holder.getIvShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test button is grayed and view1 hidden only while onShareClick runs with the
                // whole itemView. Anything that draws the view must finish inside that call,
                // because both are restored as soon as it returns.
                holder.getBtnStandTest().setBackgroundResource(R.drawable.shape_corner_all_gray);
                holder.getView1().setVisibility(View.INVISIBLE);
                btnListener.onShareClick(holder.itemView, bean);
                holder.getBtnStandTest().setBackgroundResource(R.drawable.charge_test_btn);
                holder.getView1().setVisibility(View.VISIBLE);
            }
        });

        holder.getTvDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDatas itself is left unchanged here, so getItemCount keeps counting the bean
                // until a new list is passed to notifyDataSetChanged(List).
                proxyNotifyItemRemoved(position);
                proxyNotifyDataSetChanged();
                btnListener.OnDelete(bean);
            }
        });

        holder.getMenuItem().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Bars are percentages of fixed full scales, 36 V for the voltages and 500 mV for ripple,
        // cast down to int. For example 12.6 V gives 35 and 250 mV gives 50.
        if (position == 0) {
            int curretProgress1 = (int) (Double.valueOf(mDatas.get(0).getNoLoadVoltage()) * 100 / 36);
            int curretProgress2 = (int) (Double.valueOf(mDatas.get(0).getOnLoadVoltage()) * 100 / 36);
            int curretProgress3 = (int) (Double.valueOf(mDatas.get(0).getRippleVoltage()) * 100 / 500);
            holder.getTv_kongzai_progress().setProgress(curretProgress1);
            holder.getTv_youzai_progress().setProgress(curretProgress2);
            holder.getTv_bowen_progress().setProgress(curretProgress3);

            holder.getTv_kongzai_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawable));
            holder.getTv_youzai_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawable));
            holder.getTv_bowen_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawable));

            // A first row whose three readings are all 0 and whose status is -1 is drawn as an
            // empty placeholder, with zero bars and "--" in every value and in the status text.
            if (mDatas.size() > 0 && Double.valueOf(mDatas.get(0).getNoLoadVoltage()) == 0 && Double.valueOf(mDatas.get(0).getOnLoadVoltage()) == 0 &&
                    Double.valueOf(mDatas.get(0).getRippleVoltage()) == 0 && Integer.valueOf(mDatas.get(0).getChargeStatus()) == -1) {
                holder.getTv_kongzai_progress().setProgress(0);
                holder.getTv_youzai_progress().setProgress(0);
                holder.getTv_bowen_progress().setProgress(0);
                holder.getTvKongzaiValue().setText(getSpanString(mContext, "--v", 1));
                holder.getTvYouzaiValue().setText(getSpanString(mContext, "--v", 1));
                holder.getTvBowenValue().setText(getSpanString(mContext, "--mV", 1));
                holder.getTvStandStatus().setText("--");
            }
        } else {
            // Later rows get gray bars. Their status colour is overwritten with gray after the
            // verdict block above, so only the first row shows the verdict colour, while the icon
            // and text from that block stay.
            holder.getTv_kongzai_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawablelinegray));
            holder.getTv_youzai_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawablelinegray));
            holder.getTv_bowen_progress().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_bar_drawablelinegray));

            holder.getTvStandStatus().setTextColor(mContext.getResources().getColor(R.color.color_d3d3d3));


            int curretProgress1 = (int) (Double.valueOf(bean.getNoLoadVoltage()) * 100 / 36);
            int curretProgress2 = (int) (Double.valueOf(bean.getOnLoadVoltage()) * 100 / 36);
            int curretProgress3 = (int) (Double.valueOf(bean.getRippleVoltage()) * 100 / 500);
            holder.getTv_kongzai_progress().setProgress(curretProgress1);
            holder.getTv_youzai_progress().setProgress(curretProgress2);
            holder.getTv_bowen_progress().setProgress(curretProgress3);
        }
    }

    /**
     * Styles a value and its unit suffix separately: the last lastindex characters take style3 and
     * the rest take style2, while 0 styles all of it with style2. lastindex must not exceed the
     * length of title, or the span start becomes negative.
     */
    public SpannableString getSpanString(Context context, String title, int lastindex) {
        SpannableString spannableString = new SpannableString(title);
        if (lastindex != 0) {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, spannableString.length() - lastindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style3), spannableString.length() - lastindex, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.style2), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 and every other position is type 1, matching the two layouts in
        // onCreateViewHolder.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
