/*
 * A small popup dropped below an anchor view, whose whole content works as one report button.
 * Tapping it dismisses the popup and then notifies the registered listener.
 */
package com.calvotia.read.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvotia.read.R;

public class ReportPopWindow extends PopupWindow {
    private final Context context;
    private final View view;
    private OnReportPopListener onReportPopListener;


    public ReportPopWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ReportPopWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // As an ARGB int, 0xffffff has a zero alpha byte, so this background is fully transparent;
        // it is set so that outside touches can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        view = LayoutInflater.from(context).inflate(R.layout.layout_report_popwin, null);
        setContentView(view);
        view.setOnClickListener(v -> {
            dismiss();
            if (onReportPopListener != null) {
                onReportPopListener.onReportPopClick();
            }
        });
    }

    public void showPop(View parent) {
        // Offsets are in pixels: the popup moves 20 left and 30 up from the anchor's bottom-left
        // corner.
        showAsDropDown(parent, -20, -30);
    }

    public void setOnReportPopListener(OnReportPopListener onReportPopListener) {
        this.onReportPopListener = onReportPopListener;
    }

    public interface OnReportPopListener {
        void onReportPopClick();
    }
}
