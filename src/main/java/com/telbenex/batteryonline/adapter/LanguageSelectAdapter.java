/*
 * Backs a ListView of language names, giving each row a flag icon picked by its position and a
 * check mark on the row for the language in use. The order of mData must match the fixed position
 * table below, positions 0 to 13, for the flags and the mark to line up. The marked row comes from
 * the stored "selectlanguage" value. A value of 5, also the default when nothing is stored, marks
 * position 13. Any other value marks the row whose language code matches the Locale given at
 * construction.
 */
package com.telbenex.batteryonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenex.batteryonline.R;

import java.util.ArrayList;
import java.util.Locale;

import org.devio.hi.library.util.DataStoreUtils;

public class LanguageSelectAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private ArrayList<String> mData;
    private Locale mLocale;

    public LanguageSelectAdapter(Context context, ArrayList<String> data, Locale locale) {
        this.mContext = context;
        this.mData = data;
        this.mLocale = locale;
    }

    @Override
    public int getCount() {
        return mData.size() > 0 ? mData.size() : 0;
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
        // A new row is inflated once and its views are cached in the tag; a recycled convertView
        // reuses them.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_main_plv, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.iv_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_xuanzhong);
            holder.iv_county1 = (ImageView) convertView.findViewById(R.id.iv_county1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(mData.get(position));
        // The mark is hidden first on every call because a recycled view may still show it from an
        // earlier row. Only the matching row is made visible below.
        holder.iv_xuanzhong.setVisibility(View.INVISIBLE);
        // Positions past 13 set no icon, so a recycled view keeps whatever flag it showed before.
        if (position == 0) {
            holder.iv_county1.setImageResource(R.mipmap.china_1);
        } else if (position == 1) {
            holder.iv_county1.setImageResource(R.mipmap.english_2);
        } else if (position == 2) {
            holder.iv_county1.setImageResource(R.mipmap.deu_3);
        } else if (position == 3) {
            holder.iv_county1.setImageResource(R.mipmap.jap_4);
        } else if (position == 4) {
            holder.iv_county1.setImageResource(R.mipmap.pol_5);
        } else if (position == 5) {
            holder.iv_county1.setImageResource(R.mipmap.per_6);
        } else if (position == 6) {
            holder.iv_county1.setImageResource(R.mipmap.rus_7);
        } else if (position == 7) {
            holder.iv_county1.setImageResource(R.mipmap.ita_8);
        } else if (position == 8) {
            holder.iv_county1.setImageResource(R.mipmap.fre_9);
        } else if (position == 9) {
            holder.iv_county1.setImageResource(R.mipmap.kor_10);
        } else if (position == 10) {
            holder.iv_county1.setImageResource(R.mipmap.dutch_11);
        } else if (position == 11) {
            holder.iv_county1.setImageResource(R.mipmap.por_12);
        } else if (position == 12) {
            holder.iv_county1.setImageResource(R.mipmap.spn_13);
        } else if (position == 13) {
            holder.iv_county1.setImageResource(R.mipmap.xitong_14);
        }
        // The stored number is only tested against 5. For any other value, the marked row follows
        // mLocale, not the number stored.
        int type = DataStoreUtils.INSTANCE.getSyncData("selectlanguage", 5);
        if (type == 5) {
            if (position == 13) {
                holder.iv_xuanzhong.setVisibility(View.VISIBLE);
            }
        } else {
            // Locale.CHINA, ENGLISH, GERMANY and JAPAN give the codes "zh", "en", "de" and "ja",
            // and the later branches compare plain codes. Only the language part is compared, so
            // any Chinese locale marks position 0 whatever its country. A language outside this
            // list marks no row.
            if (mLocale.getLanguage().equals(Locale.CHINA.getLanguage())) {
                if (position == 0) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                if (position == 1) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals(Locale.GERMANY.getLanguage())) {
                if (position == 2) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals(Locale.JAPAN.getLanguage())) {
                if (position == 3) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("pl")) {
                if (position == 4) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("fa")) {
                if (position == 5) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("ru")) {
                if (position == 6) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("it")) {
                if (position == 7) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("fr")) {
                if (position == 8) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("ko")) {
                if (position == 9) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("nl")) {
                if (position == 10) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("pt")) {
                if (position == 11) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            } else if (mLocale.getLanguage().equals("es")) {
                if (position == 12) {
                    holder.iv_xuanzhong.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views in the convertView tag, so findViewById runs only once per inflated
     * row.
     */
    class ViewHolder {
        TextView content;
        ImageView iv_xuanzhong;
        ImageView iv_county1;
    }

}
