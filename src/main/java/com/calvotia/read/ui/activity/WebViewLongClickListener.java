/*
 * Consumes every long press on the view it is attached to by returning true, so no default
 * long-click handling follows.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

public final class WebViewLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View v) {
        int flags = WebViewActivity.DEFAULT_FLAGS;
        return true;
    }
}
