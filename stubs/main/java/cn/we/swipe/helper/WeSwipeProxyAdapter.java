// Stand-in for WeSwipe's WeSwipeProxyAdapter: the base of an adapter whose rows swipe. Its
// proxyNotify* methods close the open row and then notify the adapter the RecyclerView actually
// shows (which, in a wrapping list such as XRecyclerView, counts the header rows in positions).
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private WeSwipe weSwipe;

    public void setWeSwipe(WeSwipe weSwipe) {
        this.weSwipe = weSwipe;
    }

    private RecyclerView.Adapter<?> shown() {
        if (weSwipe == null) {
            return this;
        }
        weSwipe.close();
        RecyclerView.Adapter<?> adapter = weSwipe.getRecyclerView().getAdapter();
        return adapter == null ? this : adapter;
    }

    public void proxyNotifyItemChanged(int position) {
        shown().notifyItemChanged(position);
    }

    public void proxyNotifyItemRemoved(int position) {
        shown().notifyItemRemoved(position);
    }

    public void proxyNotifyDataSetChanged() {
        shown().notifyDataSetChanged();
    }
}
