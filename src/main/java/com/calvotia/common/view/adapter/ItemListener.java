/*
 * Gets RViewAdapter taps with the view, item and position. Returning true from onItemLongClick
 * consumes the press.
 */
package com.calvotia.common.view.adapter;

import android.view.View;

public interface ItemListener<T> {

    void onItemClick(View itemView, T data, int position);

    boolean onItemLongClick(View itemView, T data, int position);
}
