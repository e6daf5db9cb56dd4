// Stand-in for XRecyclerView's ArrowRefreshHeader: the refresh header row that XRecyclerView keeps
// as row 0 above the data rows. Pulling to refresh is not drawn here, so it stays empty.
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.widget.LinearLayout;

public class ArrowRefreshHeader extends LinearLayout {
    public ArrowRefreshHeader(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }
}
