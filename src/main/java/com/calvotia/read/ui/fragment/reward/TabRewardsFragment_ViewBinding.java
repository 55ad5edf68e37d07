/*
 * Binds the Rewards fragment's views from a root view at construction and releases them in unbind,
 * which may run only once after that. Two image views get debounced click listeners, and their
 * views are kept so unbind can detach those listeners.
 */
package com.calvotia.read.ui.fragment.reward;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

/**
 * ButterKnife binding of the Rewards tab (ui.fragment.reward): its top row, coin count, the three
 * mission sections and the banner slot; ivBack and ivDes route their clicks to onClick.
 */
public class TabRewardsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a second unbind is detected.
   */
  private TabRewardsFragment target;

  private View ivBackView;

  private View ivDesView;

  public TabRewardsFragment_ViewBinding(final TabRewardsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, naming the field in the
    // message, so no bound field is left null.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDes, "field 'ivDes' and method 'onClick'");
    target.ivDes = Utils.castView(view, R.id.ivDes, "field 'ivDes'", ImageView.class);
    ivDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDaily, "field 'rvDaily'", RecyclerView.class);
    target.rvWeekly = Utils.findRequiredViewAsType(source, R.id.rvWeekly, "field 'rvWeekly'", RecyclerView.class);
    target.rvOneTime = Utils.findRequiredViewAsType(source, R.id.rvOneTime, "field 'rvOneTime'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tvBi, "field 'tvBi'", TextView.class);
    target.nestedView = Utils.findRequiredViewAsType(source, R.id.nestedView, "field 'nestedView'", NestedScrollView.class);
    // The field frlBannerAd is bound to the id frBannerAd; the field and id names differ here.
    target.frlBannerAd = Utils.findRequiredViewAsType(source, R.id.frBannerAd, "field 'frlBannerAd'", FrameLayout.class);
    target.clDaily = Utils.findRequiredViewAsType(source, R.id.clDaily, "field 'clDaily'", ConstraintLayout.class);
    target.clWeekly = Utils.findRequiredViewAsType(source, R.id.clWeekly, "field 'clWeekly'", ConstraintLayout.class);
    target.clOneTime = Utils.findRequiredViewAsType(source, R.id.clOneTime, "field 'clOneTime'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TabRewardsFragment target = this.target;
    // A second unbind fails here instead of clearing the already released fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.llTop = null;
    target.ivBack = null;
    target.ivDes = null;
    target.rvDaily = null;
    target.rvWeekly = null;
    target.rvOneTime = null;
    target.tvTitle = null;
    target.tvBi = null;
    target.nestedView = null;
    target.frlBannerAd = null;
    target.clDaily = null;
    target.clWeekly = null;
    target.clOneTime = null;

    // The saved views are used because the target's fields are already null by this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDesView.setOnClickListener(null);
    ivDesView = null;
  }
}
