/*
 * Binds TaskActivity's view fields to views in a view tree by resource id and sends clicks on
 * three views to the activity's single onClick method. The constructor resolves every view at once
 * and assigns it to the activity. For clickable views it also stores its own reference and
 * installs a debouncing listener. unbind clears the activity's fields and detaches those
 * listeners, and a second call throws.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.R;
import com.youth.banner.Banner;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * Kept only so unbind can detach listeners. tvCheckNow and ivDes have no activity field, so
   * these fields are the sole references to them.
   */
  private View clickIvBack;

  private View clickTvCheckNow;

  private View clickIvDes;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set or
   * every lookup fails with an exception.
   */
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source or bound to a view of another type throws IllegalStateException.
   * Assignments made before the failing lookup stay in place.
   */
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    View view;
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // ivBack is both a typed field and a click target, so the untyped view is found once, cast for
    // the field, kept in clickIvBack and given the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    clickIvBack = view;
    // Repeat clicks arriving before the debouncer re-enables are dropped; the anonymous class
    // captures the constructor's target parameter, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The seven numbered week, coin and cover views are each bound by their own id, so the layout
    // must contain every one of them or construction throws.
    target.reWeek01 = Utils.findRequiredViewAsType(source, R.id.reWeek01, "field 'reWeek01'", RelativeLayout.class);
    target.reWeek02 = Utils.findRequiredViewAsType(source, R.id.reWeek02, "field 'reWeek02'", RelativeLayout.class);
    target.reWeek03 = Utils.findRequiredViewAsType(source, R.id.reWeek03, "field 'reWeek03'", RelativeLayout.class);
    target.reWeek04 = Utils.findRequiredViewAsType(source, R.id.reWeek04, "field 'reWeek04'", RelativeLayout.class);
    target.reWeek05 = Utils.findRequiredViewAsType(source, R.id.reWeek05, "field 'reWeek05'", RelativeLayout.class);
    target.reWeek06 = Utils.findRequiredViewAsType(source, R.id.reWeek06, "field 'reWeek06'", RelativeLayout.class);
    target.reWeek07 = Utils.findRequiredViewAsType(source, R.id.reWeek07, "field 'reWeek07'", RelativeLayout.class);
    target.tvCoins01 = Utils.findRequiredViewAsType(source, R.id.tvCoins01, "field 'tvCoins01'", TextView.class);
    target.tvCoins02 = Utils.findRequiredViewAsType(source, R.id.tvCoins02, "field 'tvCoins02'", TextView.class);
    target.tvCoins03 = Utils.findRequiredViewAsType(source, R.id.tvCoins03, "field 'tvCoins03'", TextView.class);
    target.tvCoins04 = Utils.findRequiredViewAsType(source, R.id.tvCoins04, "field 'tvCoins04'", TextView.class);
    target.tvCoins05 = Utils.findRequiredViewAsType(source, R.id.tvCoins05, "field 'tvCoins05'", TextView.class);
    target.tvCoins06 = Utils.findRequiredViewAsType(source, R.id.tvCoins06, "field 'tvCoins06'", TextView.class);
    target.tvCoins07 = Utils.findRequiredViewAsType(source, R.id.tvCoins07, "field 'tvCoins07'", TextView.class);
    // Despite the iv prefix these fields are checked and cast as LinearLayout, so the layout must
    // declare that type or a subclass for these ids.
    target.ivCover01 = Utils.findRequiredViewAsType(source, R.id.ivCover01, "field 'ivCover01'", LinearLayout.class);
    target.ivCover02 = Utils.findRequiredViewAsType(source, R.id.ivCover02, "field 'ivCover02'", LinearLayout.class);
    target.ivCover03 = Utils.findRequiredViewAsType(source, R.id.ivCover03, "field 'ivCover03'", LinearLayout.class);
    target.ivCover04 = Utils.findRequiredViewAsType(source, R.id.ivCover04, "field 'ivCover04'", LinearLayout.class);
    target.ivCover05 = Utils.findRequiredViewAsType(source, R.id.ivCover05, "field 'ivCover05'", LinearLayout.class);
    target.ivCover06 = Utils.findRequiredViewAsType(source, R.id.ivCover06, "field 'ivCover06'", LinearLayout.class);
    target.ivCover07 = Utils.findRequiredViewAsType(source, R.id.ivCover07, "field 'ivCover07'", LinearLayout.class);
    target.rvMissions = Utils.findRequiredViewAsType(source, R.id.rvMissions, "field 'rvMissions'", RecyclerView.class);
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tvBi, "field 'tvBi'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llBannerHead = Utils.findRequiredViewAsType(source, R.id.llBannerHead, "field 'llBannerHead'", LinearLayout.class);
    // Bound for its click only, with no activity field; the description names just the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.tvCheckNow, "method 'onClick'");
    clickTvCheckNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDes, "method 'onClick'");
    clickIvDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * this.target is cleared right after the null check, which makes a repeated call fail at that
   * check with IllegalStateException.
   */
  @Override
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop = null;
    target.appBar = null;
    target.toolBar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.reWeek01 = null;
    target.reWeek02 = null;
    target.reWeek03 = null;
    target.reWeek04 = null;
    target.reWeek05 = null;
    target.reWeek06 = null;
    target.reWeek07 = null;
    target.tvCoins01 = null;
    target.tvCoins02 = null;
    target.tvCoins03 = null;
    target.tvCoins04 = null;
    target.tvCoins05 = null;
    target.tvCoins06 = null;
    target.tvCoins07 = null;
    target.ivCover01 = null;
    target.ivCover02 = null;
    target.ivCover03 = null;
    target.ivCover04 = null;
    target.ivCover05 = null;
    target.ivCover06 = null;
    target.ivCover07 = null;
    target.rvMissions = null;
    target.tvBi = null;
    target.banner = null;
    target.llBannerHead = null;

    // Each listener is detached before its reference is dropped, so none of the three views keeps
    // a listener that still points at the activity.
    clickIvBack.setOnClickListener(null);
    clickIvBack = null;
    clickTvCheckNow.setOnClickListener(null);
    clickTvCheckNow = null;
    clickIvDes.setOnClickListener(null);
    clickIvDes = null;
  }
}
