/*
 * Binds SignRecordActivity's views and gives the previous and next buttons their own click
 * listeners, each holding the activity. The two button views are kept only so that unbind can
 * remove those listeners. A missing id or a wrong view type throws while binding.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class SignRecordActivity_ViewBinding implements Unbinder {
    public final View btnPreviousView;
    public final View btnNextView;

    public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
        target.tvBi = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
        target.viewPager = (ViewPager2) Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tvDay = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay'"), R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvTime = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");

        btnPreviousView = Utils.findRequiredView(source, R.id.btn_previous, "method 'onClick'");
        // Each button gets a separate listener instance with its own int argument, 0 here and 1
        // for next.
        btnPreviousView.setOnClickListener(new SignRecordClickListener(target, 0));

        btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView.setOnClickListener(new SignRecordClickListener(target, 1));
    }

    @Override
    public void unbind() {
        btnPreviousView.setOnClickListener(null);
        btnNextView.setOnClickListener(null);
    }
}
