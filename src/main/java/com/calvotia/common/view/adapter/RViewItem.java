package com.calvotia.common.view.adapter;

/** One item style of an RViewAdapter: its layout, which items it shows, and how it binds them. */
public interface RViewItem<T> {

    int getItemLayout();

    boolean openClick();

    boolean isItemView(T item, int position);

    void convert(RViewHolder holder, T data, int position);
}
