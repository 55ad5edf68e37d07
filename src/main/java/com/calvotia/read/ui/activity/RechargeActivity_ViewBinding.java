/*
 * Binds the recharge screen's views into RechargeActivity fields: the marquee notice, both product
 * lists, the coin count, the limited-offer title and countdown, the divider and the banner. Only
 * the banner also gets a click listener, which forwards to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the lookup root. Each required lookup
 * throws if the id is absent or the view has a different type.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept apart from the target's ivBanner field, so unbind can still detach the click listener
   * after that field has been nulled.
   */
  private View ivBannerView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tvMarquee, "field 'tvMarquee'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerView.class);
    target.tvCoinsNum = Utils.findRequiredViewAsType(source, R.id.tvCoinsNum, "field 'tvCoinsNum'", TextView.class);
    // The view is fetched untyped first, so one instance serves both the typed field via castView
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    // The debouncing listener drops rapid repeat taps before forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleLimited = Utils.findRequiredViewAsType(source, R.id.tvTitleLimited, "field 'tvTitleLimited'", TextView.class);
    target.tvDowntime = Utils.findRequiredViewAsType(source, R.id.tvDowntime, "field 'tvDowntime'", TextView.class);
    target.llTitleLimited = Utils.findRequiredViewAsType(source, R.id.llTitleLimited, "field 'llTitleLimited'", LinearLayout.class);
    target.rvProductLimited = Utils.findRequiredViewAsType(source, R.id.rvProductLimited, "field 'rvProductLimited'", RecyclerView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    target.tvNormalOffersTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalOffersTitle, "field 'tvNormalOffersTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMarquee = null;
    target.llNotice = null;
    target.rvProduct = null;
    target.tvCoinsNum = null;
    target.ivBanner = null;
    target.tvTitleLimited = null;
    target.tvDowntime = null;
    target.llTitleLimited = null;
    target.rvProductLimited = null;
    target.ivLine = null;
    target.tvNormalOffersTitle = null;

    // Removing the listener releases the anonymous listener's captured reference to the activity.
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
  }
}
