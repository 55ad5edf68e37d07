package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.calvotia.read.R;

/**
 * Binds SignRecordActivity's views. The previous and next buttons get no fields, only click
 * routing to onClick.
 */
public class SignRecordActivity_ViewBinding implements Unbinder {
    public final View btnPreviousView;
    public final View btnNextView;

    public SignRecordActivity_ViewBinding(SignRecordActivity target, View source) {
        target.tvBi = (TextView) ViewBindingUtils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
        target.viewPager = (ViewPager2) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'viewPager'", R.id.view_pager), R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.tvDay = (TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvDay'", R.id.tv_day), R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvTime = (TextView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvTime'", R.id.tv_time), R.id.tv_time, "field 'tvTime'", TextView.class);
        target.viewBottom = ViewBindingUtils.findRequiredView(source, "field 'viewBottom'", R.id.view_bottom);

        // Both buttons share onClick, which branches on the view id, so btn_previous and btn_next
        // must keep their ids.
        btnPreviousView = ViewBindingUtils.findRequiredView(source, "method 'onClick'", R.id.btn_previous);
        btnPreviousView.setOnClickListener(new SignRecordClickListener(target, 0));

        btnNextView = ViewBindingUtils.findRequiredView(source, "method 'onClick'", R.id.btn_next);
        btnNextView.setOnClickListener(new SignRecordClickListener(target, 1));
    }

    @Override
    public void unbind() {
        btnPreviousView.setOnClickListener(null);
        btnNextView.setOnClickListener(null);
    }
}
