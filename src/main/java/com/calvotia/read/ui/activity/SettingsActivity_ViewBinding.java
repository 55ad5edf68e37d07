/*
 * Wires the settings screen's views into a SettingsActivity: it looks up each view by resource id
 * in the given root, stores it on the target's fields, and attaches a SettingsClickListener to
 * each clickable one. Every lookup is required, so ButterKnife's Utils throws if an id is missing
 * or the view has another type, and the constructor can only run once the activity's layout is in
 * place. The seven View fields keep the views that received listeners; unbind does no work.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
    public final View deleteAccountView;
    public final View logoutView;
    public final View subscriptionView;
    public final View snoozeReminderView;
    public final View clearCacheView;
    public final View privatePolicyView;
    public final View termsUseView;

    /**
     * Each SettingsClickListener receives the target and an index from 0 to 6, in the order the
     * views are bound here, so reordering or inserting a binding changes the index a view carries.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        target.sawtooth = (Switch) Utils.findRequiredViewAsType(source, 2131363002, "field 'sawtooth'", Switch.class);
        View view = Utils.findRequiredView(source, 2131363229, "field 'tvDeleteAccount' and method 'onClick'");
        target.tvDeleteAccount = (TextView) Utils.castView(view, 2131363229, "field 'tvDeleteAccount'", TextView.class);
        this.deleteAccountView = view;
        view.setOnClickListener(new SettingsClickListener(target, 0));
        View view2 = Utils.findRequiredView(source, 2131363271, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = (TextView) Utils.castView(view2, 2131363271, "field 'tvLogout'", TextView.class);
        this.logoutView = view2;
        view2.setOnClickListener(new SettingsClickListener(target, 1));
        View view3 = Utils.findRequiredView(source, 2131363349, "field 'tvSubscription' and method 'onClick'");
        target.tvSubscription = (TextView) Utils.castView(view3, 2131363349, "field 'tvSubscription'", TextView.class);
        this.subscriptionView = view3;
        view3.setOnClickListener(new SettingsClickListener(target, 2));
        // tvCacheSize is only stored on the target and gets no listener.
        target.tvCacheSize = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363200, "field 'tvCacheSize'"), 2131363200, "field 'tvCacheSize'", TextView.class);
        View view4 = Utils.findRequiredView(source, 2131363303, "method 'onClick'");
        this.snoozeReminderView = view4;
        view4.setOnClickListener(new SettingsClickListener(target, 3));
        View view5 = Utils.findRequiredView(source, 2131362472, "method 'onClick'");
        this.clearCacheView = view5;
        view5.setOnClickListener(new SettingsClickListener(target, 4));
        View view6 = Utils.findRequiredView(source, 2131363291, "method 'onClick'");
        this.privatePolicyView = view6;
        view6.setOnClickListener(new SettingsClickListener(target, 5));
        View view7 = Utils.findRequiredView(source, 2131363162, "method 'onClick'");
        this.termsUseView = view7;
        view7.setOnClickListener(new SettingsClickListener(target, 6));
    }

    @Override
    public void unbind() {
    }
}
