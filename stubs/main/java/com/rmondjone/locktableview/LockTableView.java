// Stand-in for LockTableView: shows a table of strings in a container -- the first row as a fixed
// header (when locked), the other rows in an XRecyclerView, all inside a horizontal scroller --
// with column widths fitted to the texts within the set bounds, the set colours, sizes and padding,
// a text for empty cells, row clicks and long clicks, and the scroll listeners.
package com.rmondjone.locktableview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rmondjone.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

public class LockTableView {
    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    private final Context context;
    private final ViewGroup container;
    private final ArrayList<ArrayList<String>> tableDatas;
    private final XRecyclerView tableScrollView;
    private boolean lockFristColumn = true;
    private boolean lockFristRow = true;
    private int maxColumnWidth = 100;
    private int minColumnWidth = 70;
    private final SparseIntArray columnWidths = new SparseIntArray();
    private int minRowHeight = 20;
    private int maxRowHeight = 60;
    private int textViewSize = 16;
    private int fristRowBackGroudColor;
    private int tableHeadTextColor;
    private int tableContentTextColor;
    private int cellPadding = 5;
    private String nullableString = "N/A";
    private int itemSeletor;
    private OnTableViewListener tableViewListener;
    private OnTableViewRangeListener tableViewRangeListener;
    private OnItemClickListenter onItemClickListenter;
    private OnItemLongClickListenter onItemLongClickListenter;

    public LockTableView(Context context, ViewGroup container, ArrayList<ArrayList<String>> tableDatas) {
        this.context = context;
        this.container = container;
        this.tableDatas = tableDatas;
        tableScrollView = new XRecyclerView(context);
    }

    public XRecyclerView getTableScrollView() {
        return tableScrollView;
    }

    /** Kept for the caller; the first column scrolls with the others here. */
    public LockTableView setLockFristColumn(boolean lock) {
        lockFristColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        lockFristRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int dp) {
        maxColumnWidth = dp;
        return this;
    }

    public LockTableView setMinColumnWidth(int dp) {
        minColumnWidth = dp;
        return this;
    }

    public LockTableView setColumnWidth(int column, int dp) {
        columnWidths.put(column, dp);
        return this;
    }

    public LockTableView setMinRowHeight(int dp) {
        minRowHeight = dp;
        return this;
    }

    public LockTableView setMaxRowHeight(int dp) {
        maxRowHeight = dp;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        textViewSize = sp;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        fristRowBackGroudColor = colorRes;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        tableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        tableContentTextColor = colorRes;
        return this;
    }

    public LockTableView setCellPadding(int dp) {
        cellPadding = dp;
        return this;
    }

    public LockTableView setNullableString(String text) {
        nullableString = text;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        tableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        tableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        onItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        onItemLongClickListenter = listener;
        return this;
    }

    /** The colour a row shows while pressed. */
    public LockTableView setOnItemSeletor(int colorRes) {
        itemSeletor = colorRes;
        return this;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private String cell(ArrayList<String> row, int column) {
        String text = column < row.size() ? row.get(column) : null;
        return text == null || text.isEmpty() ? nullableString : text;
    }

    /** Builds the table into the container, replacing what it held. */
    public void show() {
        int columns = 0;
        for (ArrayList<String> row : tableDatas) {
            columns = Math.max(columns, row.size());
        }
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textViewSize,
                context.getResources().getDisplayMetrics()));
        int[] widths = new int[columns];
        for (int c = 0; c < columns; c++) {
            float widest = 0f;
            for (ArrayList<String> row : tableDatas) {
                widest = Math.max(widest, paint.measureText(cell(row, c)));
            }
            int width = (int) widest + 2 * dp(cellPadding);
            width = Math.max(dp(minColumnWidth), Math.min(dp(maxColumnWidth), width));
            widths[c] = columnWidths.indexOfKey(c) >= 0 ? dp(columnWidths.get(c)) : width;
        }

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        int firstBodyRow = 0;
        if (lockFristRow && !tableDatas.isEmpty()) {
            table.addView(rowView(tableDatas.get(0), widths, true));
            firstBodyRow = 1;
        }
        final int offset = firstBodyRow;
        tableScrollView.setLayoutManager(new LinearLayoutManager(context));
        tableScrollView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                int index = position + offset;
                fillRow((LinearLayout) holder.itemView, tableDatas.get(index), widths, !lockFristRow && index == 0);
                holder.itemView.setOnClickListener(v -> {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.onItemClick(v, index);
                    }
                });
                holder.itemView.setOnLongClickListener(v -> {
                    if (onItemLongClickListenter != null) {
                        onItemLongClickListenter.onItemLongClick(v, index);
                    }
                    return onItemLongClickListenter != null;
                });
            }

            @Override
            public int getItemCount() {
                return tableDatas.size() - offset;
            }
        });
        table.addView(tableScrollView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.addView(table, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroller.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (tableViewListener != null) {
                tableViewListener.onTableViewScrollChange(x, y);
            }
            if (tableViewRangeListener != null) {
                if (!scroller.canScrollHorizontally(-1)) {
                    tableViewRangeListener.onLeft(scroller);
                } else if (!scroller.canScrollHorizontally(1)) {
                    tableViewRangeListener.onRight(scroller);
                }
            }
        });
        container.removeAllViews();
        container.addView(scroller, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View rowView(ArrayList<String> data, int[] widths, boolean head) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        fillRow(row, data, widths, head);
        return row;
    }

    private void fillRow(LinearLayout row, ArrayList<String> data, int[] widths, boolean head) {
        row.removeAllViews();
        for (int c = 0; c < widths.length; c++) {
            TextView text = new TextView(context);
            text.setText(cell(data, c));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textViewSize);
            text.setGravity(Gravity.CENTER);
            text.setMinHeight(dp(minRowHeight));
            text.setMaxHeight(dp(maxRowHeight));
            int padding = dp(cellPadding);
            text.setPadding(padding, padding, padding, padding);
            int color = head ? tableHeadTextColor : tableContentTextColor;
            if (color != 0) {
                text.setTextColor(ContextCompat.getColor(context, color));
            }
            row.addView(text, new LinearLayout.LayoutParams(widths[c], LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (head && fristRowBackGroudColor != 0) {
            row.setBackgroundColor(ContextCompat.getColor(context, fristRowBackGroudColor));
        } else if (!head && itemSeletor != 0) {
            StateListDrawable selector = new StateListDrawable();
            selector.addState(new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(ContextCompat.getColor(context, itemSeletor)));
            row.setBackground(selector);
        }
    }
}
