package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewUtils;

/**
 * Binds SettingsActivity's views by id and sends seven clickable views to SettingsClickListener.
 * Each listener gets a distinct index from 0 to 6, in the order the views are wired here.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    public final View deleteAccountView;
    public final View logoutView;
    public final View subscriptionView;
    public final View snoozeReminderView;
    public final View clearCacheView;
    public final View privatePolicyView;
    public final View termsUseView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        // sawtooth is found and typed in one call. Clickable views are found first and then cast,
        // so one instance serves as both the field and the click target.
        target.sawtooth = (Switch) ViewUtils.findViewAsType(source, 2131363002, "field 'sawtooth'", Switch.class);
        View view = ViewUtils.findView(source, "field 'tvDeleteAccount' and method 'onClick'", 2131363229);
        target.tvDeleteAccount = (TextView) ViewUtils.castView(view, 2131363229, "field 'tvDeleteAccount'", TextView.class);
        this.deleteAccountView = view;
        view.setOnClickListener(new SettingsClickListener(target, 0));
        View view2 = ViewUtils.findView(source, "field 'tvLogout' and method 'onClick'", 2131363271);
        target.tvLogout = (TextView) ViewUtils.castView(view2, 2131363271, "field 'tvLogout'", TextView.class);
        this.logoutView = view2;
        view2.setOnClickListener(new SettingsClickListener(target, 1));
        View view3 = ViewUtils.findView(source, "field 'tvSubscription' and method 'onClick'", 2131363349);
        target.tvSubscription = (TextView) ViewUtils.castView(view3, 2131363349, "field 'tvSubscription'", TextView.class);
        this.subscriptionView = view3;
        view3.setOnClickListener(new SettingsClickListener(target, 2));
        target.tvCacheSize = (TextView) ViewUtils.castView(ViewUtils.findView(source, "field 'tvCacheSize'", 2131363200), 2131363200, "field 'tvCacheSize'", TextView.class);
        // From here on, views are wired only for clicks. No target field is assigned, so each view
        // is held only by this binding.
        View view4 = ViewUtils.findView(source, "method 'onClick'", 2131363303);
        this.snoozeReminderView = view4;
        view4.setOnClickListener(new SettingsClickListener(target, 3));
        View view5 = ViewUtils.findView(source, "method 'onClick'", 2131362472);
        this.clearCacheView = view5;
        view5.setOnClickListener(new SettingsClickListener(target, 4));
        View view6 = ViewUtils.findView(source, "method 'onClick'", 2131363291);
        this.privatePolicyView = view6;
        view6.setOnClickListener(new SettingsClickListener(target, 5));
        View view7 = ViewUtils.findView(source, "method 'onClick'", 2131363162);
        this.termsUseView = view7;
        view7.setOnClickListener(new SettingsClickListener(target, 6));
    }

    @Override
    public void unbind() {
    }
}
