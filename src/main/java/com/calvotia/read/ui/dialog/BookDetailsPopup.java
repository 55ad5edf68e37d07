/*
 * Builds a focusable popup for the book details screen that wraps its content, closes on outside
 * touches and uses popup_book_details as its content view.
 */
package com.calvotia.read.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.calvotia.read.ui.activity.BookDetailsActivity;
import com.calvotia.read.ui.activity.BookDetailsListener;

import click.OkClickListener;
import com.calvotia.read.R;

public final class BookDetailsPopup extends PopupWindow {
    public final View contentView;
    public BookDetailsListener listener;

    public BookDetailsPopup(BookDetailsActivity bookDetailsListener) {
        super(bookDetailsListener);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // 16777215 is 0x00FFFFFF, which is white with zero alpha, so the background is fully
        // transparent.
        setBackgroundDrawable(new ColorDrawable(16777215));
        View inflate = LayoutInflater.from(bookDetailsListener).inflate(R.layout.popup_book_details, null);
        this.contentView = inflate;
        setContentView(inflate);
        // A click anywhere in the content is handed to an OkClickListener built with this popup
        // and mode 24.
        inflate.setOnClickListener(new OkClickListener(this, 24));
    }
}
