/*
 * Fills Reader3Activity's view fields from its inflated layout: the reading view, top bar, drawer,
 * title, countdown view, ad container and the two bottom panels. Only the back button gets a click
 * listener, a Reader3ClickListener built with the activity and index 0. That button is the one
 * view this binding keeps.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotia.read.ui.reader.ReaderView3;
import com.calvotia.read.ui.widget.CustomDrawerLayout;
import com.calvotia.read.ui.widget.SubscriptionCountDownView;

import butterknife.internal.Utils;

public class Reader3Activity_ViewBinding implements Unbinder {
    public final View viewBack;

    public Reader3Activity_ViewBinding(Reader3Activity activity, View view) {
        activity.readView = (ReaderView3)Utils.findRequiredViewAsType(view, 2131362937, "field 'readView'", ReaderView3.class);
        activity.llTop = (LinearLayout)Utils.castView(Utils.findRequiredView(view, 2131362497, "field 'llTop'"), 2131362497, "field 'llTop'", LinearLayout.class);
        activity.drawerLayout = (CustomDrawerLayout)Utils.castView(Utils.findRequiredView(view, 2131362126, "field 'drawerLayout'"), 2131362126, "field 'drawerLayout'", CustomDrawerLayout.class);
        activity.tvTitle = (TextView)Utils.castView(Utils.findRequiredView(view, 2131363365, "field 'tvTitle'"), 2131363365, "field 'tvTitle'", TextView.class);
        // Looked up once and used twice: cast into the ivBack field and kept as viewBack for the
        // listener.
        final View backView = Utils.findRequiredView(view, 2131362363, "field 'ivBack' and method 'onClick'");
        activity.ivBack = (ImageView)Utils.castView(backView, 2131362363, "field 'ivBack'", ImageView.class);
        this.viewBack = backView;
        backView.setOnClickListener(new Reader3ClickListener(activity, 0));
        activity.subscriptionCountDownView = (SubscriptionCountDownView)Utils.castView(Utils.findRequiredView(view, 2131362036, "field 'subscriptionCountDownView'"), 2131362036, "field 'subscriptionCountDownView'", SubscriptionCountDownView.class);
        activity.flAdView = (FrameLayout)Utils.castView(Utils.findRequiredView(view, 2131362228, "field 'flAdView'"), 2131362228, "field 'flAdView'", FrameLayout.class);
        // The two bottom panels are stored as plain View, so no type is checked for them.
        activity.frlBottomMenu = Utils.findRequiredView(view, 2131362246, "field 'frlBottomMenu'");
        activity.frlBottomSettings = Utils.findRequiredView(view, 2131362247, "field 'frlBottomSettings'");
    }

    /**
     * The body is empty, so the activity's fields and the back listener stay set after a call.
     */
    @Override
    public void unbind() {
    }
}
