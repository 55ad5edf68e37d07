/*
 * Connects a rewards screen layout to a TabRewardsFragment by looking up each view by id, casting
 * it and storing it in the fragment's matching field. Seven views, including two the fragment
 * keeps no field for, get click listeners that all forward to the fragment's single onClick
 * method. The constructor does all binding in one pass, and unbind reverses it: it clears the
 * fragment's fields, then detaches the listeners. The object is usable for exactly one bind and
 * one unbind.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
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
import com.calvotia.read.ui.widget.ReadMissionsProgressBar;
import com.youth.banner.Banner;

public class TabRewardsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private TabRewardsFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including ivDes and
   * tvStart, which have no field on the fragment.
   */
  private View ivBackView;

  private View tvSignRecordView;

  private View tvCheckNowView;

  private View clLuckView;

  private View clAdsView;

  private View ivDesView;

  private View tvStartView;

  public TabRewardsFragment_ViewBinding(final TabRewardsFragment target, View source) {
    this.target = target;

    // Each lookup searches the source hierarchy by id and casts to the named class; the quoted
    // text only appears in the exception ButterKnife throws when the id is missing or the type
    // does not match, so one missing view stops binding at that point.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    View view;
    // Clickable views take two steps: find the raw View, then cast it for the fragment's field,
    // keeping the uncast reference so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All seven listeners call the same target.onClick, which must tell the views apart by id; the
    // debouncing base class ignores further taps on any debounced view until the main thread has
    // run its re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tvBi, "field 'tvBi'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rvSign, "field 'rvSign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvSignRecord, "field 'tvSignRecord' and method 'onClick'");
    target.tvSignRecord = Utils.castView(view, R.id.tvSignRecord, "field 'tvSignRecord'", TextView.class);
    tvSignRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRewardBonus = Utils.findRequiredViewAsType(source, R.id.tvRewardBonus, "field 'tvRewardBonus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCheckNow, "field 'tvCheckNow' and method 'onClick'");
    target.tvCheckNow = Utils.castView(view, R.id.tvCheckNow, "field 'tvCheckNow'", TextView.class);
    tvCheckNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedView = Utils.findRequiredViewAsType(source, R.id.nestedView, "field 'nestedView'", NestedScrollView.class);
    target.rvGeneral = Utils.findRequiredViewAsType(source, R.id.rvGeneral, "field 'rvGeneral'", RecyclerView.class);
    target.rvOther = Utils.findRequiredViewAsType(source, R.id.rvOther, "field 'rvOther'", RecyclerView.class);
    target.rvWeekly = Utils.findRequiredViewAsType(source, R.id.rvWeekly, "field 'rvWeekly'", RecyclerView.class);
    target.rvRead = Utils.findRequiredViewAsType(source, R.id.rvRead, "field 'rvRead'", RecyclerView.class);
    target.clGeneral = Utils.findRequiredViewAsType(source, R.id.clGeneral, "field 'clGeneral'", ConstraintLayout.class);
    target.clOther = Utils.findRequiredViewAsType(source, R.id.clOther, "field 'clOther'", ConstraintLayout.class);
    target.clWeekly = Utils.findRequiredViewAsType(source, R.id.clWeekly, "field 'clWeekly'", ConstraintLayout.class);
    target.clRead = Utils.findRequiredViewAsType(source, R.id.clRead, "field 'clRead'", ConstraintLayout.class);
    target.readProgressBar = Utils.findRequiredViewAsType(source, R.id.readProgressBar, "field 'readProgressBar'", ReadMissionsProgressBar.class);
    target.llRewards = Utils.findRequiredViewAsType(source, R.id.llRewards, "field 'llRewards'", LinearLayout.class);
    target.tvAdsTitle = Utils.findRequiredViewAsType(source, R.id.tvAdsTitle, "field 'tvAdsTitle'", TextView.class);
    target.tvAdsDes = Utils.findRequiredViewAsType(source, R.id.tvAdsDes, "field 'tvAdsDes'", TextView.class);
    target.tvAdsNum = Utils.findRequiredViewAsType(source, R.id.tvAdsNum, "field 'tvAdsNum'", TextView.class);
    target.tvLuckyTitle = Utils.findRequiredViewAsType(source, R.id.tvLuckyTitle, "field 'tvLuckyTitle'", TextView.class);
    target.tvLuckyDes = Utils.findRequiredViewAsType(source, R.id.tvLuckyDes, "field 'tvLuckyDes'", TextView.class);
    target.tvLuckyNum = Utils.findRequiredViewAsType(source, R.id.tvLuckyNum, "field 'tvLuckyNum'", TextView.class);
    target.clNewRewards = Utils.findRequiredViewAsType(source, R.id.clNewRewards, "field 'clNewRewards'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.clLuck, "field 'clLuck' and method 'onClick'");
    target.clLuck = Utils.castView(view, R.id.clLuck, "field 'clLuck'", ConstraintLayout.class);
    clLuckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clAds, "field 'clAds' and method 'onClick'");
    target.clAds = Utils.castView(view, R.id.clAds, "field 'clAds'", ConstraintLayout.class);
    clAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivDes and tvStart are bound only for clicks, so a missing view still fails here but nothing
    // is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.ivDes, "method 'onClick'");
    ivDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStart, "method 'onClick'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second call fail with the exception
    // below instead of clearing everything again.
    TabRewardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are all null, so fragment code must not touch them
    // until a new binding is created.
    target.llTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvBi = null;
    target.banner = null;
    target.rvSign = null;
    target.tvSignRecord = null;
    target.tvRewardBonus = null;
    target.tvCheckNow = null;
    target.nestedView = null;
    target.rvGeneral = null;
    target.rvOther = null;
    target.rvWeekly = null;
    target.rvRead = null;
    target.clGeneral = null;
    target.clOther = null;
    target.clWeekly = null;
    target.clRead = null;
    target.readProgressBar = null;
    target.llRewards = null;
    target.tvAdsTitle = null;
    target.tvAdsDes = null;
    target.tvAdsNum = null;
    target.tvLuckyTitle = null;
    target.tvLuckyDes = null;
    target.tvLuckyNum = null;
    target.clNewRewards = null;
    target.clLuck = null;
    target.clAds = null;

    // Listeners are removed as well as the references, so views that are still alive no longer
    // call back into the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSignRecordView.setOnClickListener(null);
    tvSignRecordView = null;
    tvCheckNowView.setOnClickListener(null);
    tvCheckNowView = null;
    clLuckView.setOnClickListener(null);
    clLuckView = null;
    clAdsView.setOnClickListener(null);
    clAdsView = null;
    ivDesView.setOnClickListener(null);
    ivDesView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
