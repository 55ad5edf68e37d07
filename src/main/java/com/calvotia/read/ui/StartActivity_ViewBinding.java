/*
 * Binds StartActivity's ad container, skip row, timer text and logo to views found by resource id
 * under the given root. ButterKnife's required-view helpers throw if a view is missing or has the
 * wrong type.
 */
package com.calvotia.read.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class StartActivity_ViewBinding implements Unbinder {
    public StartActivity_ViewBinding(StartActivity target, View source) {
        target.flAds = Utils.findRequiredViewAsType(source, R.id.fl_ads, "field 'flAds'", FrameLayout.class);
        target.llSkip = Utils.castView(Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip'"), R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
        target.tvTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'", TextView.class);
        target.startLogo = Utils.findRequiredView(source, R.id.iv_start_logo, "field 'startLogo'");
    }

    @Override
    public void unbind() {
    }
}
