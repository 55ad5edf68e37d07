/*
 * Binds SubscriptionChangeFragment's fields to views in its inflated layout and sends clicks on
 * four views to its onClick method. unbind undoes both. The constructor must run against the
 * fragment's root view before the fragment uses its fields. unbind may be called only once. Each
 * clickable view is kept in a field of its own so that unbind can remove its listener.
 */
package com.calvotia.read.ui.fragment.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class SubscriptionChangeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as meaning the bindings are already cleared.
   */
  private SubscriptionChangeFragment target;

  /**
   * view7f0a05c2, view7f0a05e6, view7f0a05e9 and view7f0a0231 hold tvRecords, tvSubscribeChange,
   * tvSubscriptionDesc and ivBack, in that order.
   */
  private View view7f0a05c2;

  private View view7f0a05e6;

  private View view7f0a05e9;

  private View view7f0a0231;

  public SubscriptionChangeFragment_ViewBinding(final SubscriptionChangeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // Plain View fields use findRequiredView, with no type check. Note that viewBottom is bound to
    // llBottom and viewBenefits to ivBenefits.
    target.viewBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'viewBottom'");
    target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
    target.viewBenefits = Utils.findRequiredView(source, R.id.ivBenefits, "field 'viewBenefits'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.ivVipTag, "field 'ivVipTag'", ImageView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
    target.tvExpirationTime = Utils.findRequiredViewAsType(source, R.id.tvExpirationTime, "field 'tvExpirationTime'", TextView.class);
    target.ivSubscriptionPeriod = Utils.findRequiredViewAsType(source, R.id.ivSubscriptionPeriod, "field 'ivSubscriptionPeriod'", ImageView.class);
    target.linBenefits = Utils.findRequiredViewAsType(source, R.id.linBenefits, "field 'linBenefits'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRecords, "method 'onClick'");
    view7f0a05c2 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks across bound views before calling
    // doClick, which passes the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubscribeChange, "method 'onClick'");
    view7f0a05e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubscriptionDesc, "method 'onClick'");
    view7f0a05e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionChangeFragment target = this.target;
    // A second unbind fails fast instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so that the fragment holds no views after its view hierarchy is gone.
    target.llTop = null;
    target.viewBottom = null;
    target.viewBg = null;
    target.viewBenefits = null;
    target.nestedScrollView = null;
    target.tvUserName = null;
    target.tvUserID = null;
    target.ivUserHead = null;
    target.ivVipTag = null;
    target.tvVipName = null;
    target.tvExpirationTime = null;
    target.ivSubscriptionPeriod = null;
    target.linBenefits = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // click listener.
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a05e6.setOnClickListener(null);
    view7f0a05e6 = null;
    view7f0a05e9.setOnClickListener(null);
    view7f0a05e9 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
  }
}
