package com.telbenex.batteryonline.callback;

/**
 * A tap on a list row: the row's bean and its position.
 */
public interface OnRecyclerItemClickListener<T> {

    void onRecyclerItemClick(T bean, int position);
}
