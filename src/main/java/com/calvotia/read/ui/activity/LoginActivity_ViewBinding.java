package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotia.read.ui.widget.AutoScrollView;

import binding.ViewBindingUtils;

/**
 * Five clickable views are kept as fields. Each gets a LoginClickListener with the activity and
 * its own index, 0 to 4.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    public final View viewAgreeDes;
    public final View viewIcon;
    public final View viewBack;
    public final View viewFbLogin;
    public final View viewGgLogin;

    public LoginActivity_ViewBinding(final LoginActivity activity, final View view) {
        activity.autoView = (AutoScrollView)ViewBindingUtils.findRequiredViewAsType(view, 2131361928, "field 'autoView'", AutoScrollView.class);
        // tvAgreeDes is both an activity field and a click target. One lookup supplies both, and
        // the listener is set on that instance.
        View agreeDesView = ViewBindingUtils.findRequiredView(view, "field 'tvAgreeDes' and method 'onClick'", 2131363167);
        activity.tvAgreeDes = (TextView)ViewBindingUtils.castView(agreeDesView, 2131363167, "field 'tvAgreeDes'", TextView.class);
        this.viewAgreeDes = agreeDesView;
        this.viewAgreeDes.setOnClickListener(new LoginClickListener(activity, 0));
        View iconView = ViewBindingUtils.findRequiredView(view, "field 'ivIcon' and method 'onClick'", 2131362385);
        activity.ivIcon = (ImageView)ViewBindingUtils.castView(iconView, 2131362385, "field 'ivIcon'", ImageView.class);
        this.viewIcon = iconView;
        this.viewIcon.setOnClickListener(new LoginClickListener(activity, 1));
        activity.llFbLoginTip = (LinearLayout)ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'llFbLoginTip'", 2131362480), 2131362480, "field 'llFbLoginTip'", LinearLayout.class);
        activity.llGgLoginTip = (LinearLayout)ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'llGgLoginTip'", 2131362483), 2131362483, "field 'llGgLoginTip'", LinearLayout.class);
        // viewBottom stays an uncast View, so any view type is accepted under this id.
        activity.viewBottom = ViewBindingUtils.findRequiredView(view, "field 'viewBottom'", 2131362468);
        // viewBack, viewFbLogin and viewGgLogin are bound only for clicks. No activity field
        // receives them, so these fields hold the only references kept here.
        this.viewBack = ViewBindingUtils.findRequiredView(view, "method 'onClick'", 2131362363);
        this.viewBack.setOnClickListener(new LoginClickListener(activity, 2));
        this.viewFbLogin = ViewBindingUtils.findRequiredView(view, "method 'onClick'", 2131362479);
        this.viewFbLogin.setOnClickListener(new LoginClickListener(activity, 3));
        this.viewGgLogin = ViewBindingUtils.findRequiredView(view, "method 'onClick'", 2131362482);
        this.viewGgLogin.setOnClickListener(new LoginClickListener(activity, 4));
    }

    @Override
    public void unbind() {
        viewAgreeDes.setOnClickListener(null);
        viewIcon.setOnClickListener(null);
        viewBack.setOnClickListener(null);
        viewFbLogin.setOnClickListener(null);
        viewGgLogin.setOnClickListener(null);
    }
}
