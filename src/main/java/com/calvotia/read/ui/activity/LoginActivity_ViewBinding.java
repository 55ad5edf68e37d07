/*
 * Wires the login screen's views into LoginActivity fields and attaches click listeners to five of
 * them. Two views, tvAgreeDes and ivIcon, are stored on the activity and are also clickable. Three
 * others are looked up only to receive a listener. All five clickable views are kept in final
 * fields here so unbind can remove their listeners later.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotia.read.ui.widget.AutoScrollView;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * These fields exist so unbind can reach the clickable views; the back, Fb and Gg click
     * targets have no field on the activity at all.
     */
    public final View viewAgreeDes;
    public final View viewIcon;
    public final View viewBack;
    public final View viewFbLogin;
    public final View viewGgLogin;

    public LoginActivity_ViewBinding(final LoginActivity activity, final View view) {
        activity.autoView = (AutoScrollView)Utils.findRequiredViewAsType(view, 2131361928, "field 'autoView'", AutoScrollView.class);
        View agreeDesView = Utils.findRequiredView(view, 2131363167, "field 'tvAgreeDes' and method 'onClick'");
        activity.tvAgreeDes = (TextView)Utils.castView(agreeDesView, 2131363167, "field 'tvAgreeDes'", TextView.class);
        this.viewAgreeDes = agreeDesView;
        // Each listener gets the activity and its own index from 0 to 4, so the five clickable
        // views get distinct listener instances.
        this.viewAgreeDes.setOnClickListener(new LoginClickListener(activity, 0));
        View iconView = Utils.findRequiredView(view, 2131362385, "field 'ivIcon' and method 'onClick'");
        activity.ivIcon = (ImageView)Utils.castView(iconView, 2131362385, "field 'ivIcon'", ImageView.class);
        this.viewIcon = iconView;
        this.viewIcon.setOnClickListener(new LoginClickListener(activity, 1));
        activity.llFbLoginTip = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131362480, "field 'llFbLoginTip'"), 2131362480, "field 'llFbLoginTip'", LinearLayout.class);
        activity.llGgLoginTip = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131362483, "field 'llGgLoginTip'"), 2131362483, "field 'llGgLoginTip'", LinearLayout.class);
        activity.viewBottom = Utils.findRequiredView(view, 2131362468, "field 'viewBottom'");
        this.viewBack = Utils.findRequiredView(view, 2131362363, "method 'onClick'");
        this.viewBack.setOnClickListener(new LoginClickListener(activity, 2));
        this.viewFbLogin = Utils.findRequiredView(view, 2131362479, "method 'onClick'");
        this.viewFbLogin.setOnClickListener(new LoginClickListener(activity, 3));
        this.viewGgLogin = Utils.findRequiredView(view, 2131362482, "method 'onClick'");
        this.viewGgLogin.setOnClickListener(new LoginClickListener(activity, 4));
    }

    @Override
    public void unbind() {
        // Only the listeners are removed; the view fields written onto the activity keep their
        // values.
        viewAgreeDes.setOnClickListener(null);
        viewIcon.setOnClickListener(null);
        viewBack.setOnClickListener(null);
        viewFbLogin.setOnClickListener(null);
        viewGgLogin.setOnClickListener(null);
    }
}
