package com.calvotia.read.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewUtils;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class StartActivity_ViewBinding implements Unbinder {
    /**
     * startLogo is bound as a plain View; the other three are cast to their widget types.
     */
    public StartActivity_ViewBinding(StartActivity target, View source) {
        target.flAds = ViewUtils.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAds'", FrameLayout.class);
        target.llSkip = ViewUtils.castView(ViewUtils.findRequiredView(source, "field 'llSkip'", R.id.ll_skip), R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
        target.tvTime = ViewUtils.castView(ViewUtils.findRequiredView(source, "field 'tvTime'", R.id.tv_time), R.id.tv_time, "field 'tvTime'", TextView.class);
        target.startLogo = ViewUtils.findRequiredView(source, "field 'startLogo'", R.id.iv_start_logo);
    }

    @Override
    public void unbind() {
    }
}
