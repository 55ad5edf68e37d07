/*
 * Connects TabMeFragment's annotated fields and click handler to the views in its inflated layout.
 * The constructor finds each required view, casts it and stores it in the fragment. It attaches
 * debouncing listeners that forward eight views' taps to target.onClick. Every clickable view is
 * also kept in a field of this class, so unbind can detach the listeners. That includes tvRecord,
 * tvUnlock, tvHelp and tvSettings, which have no field in the fragment. unbind then clears the
 * fragment's fields and may run only once.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

/**
 * One instance exists per bound fragment view, and unbind must be called when that view goes away.
 */
public class TabMeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private TabMeFragment target;

  /**
   * Each of the eight view fields holds one clickable view, so unbind can remove its listener.
   */
  private View view7f0a026e;

  private View view7f0a059d;

  private View view7f0a0241;

  private View view7f0a00f9;

  private View view7f0a05c1;

  private View view7f0a05fc;

  private View view7f0a0592;

  private View view7f0a05ce;

  public TabMeFragment_ViewBinding(final TabMeFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the ID is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    // Looked up untyped first because the same view is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    view7f0a026e = view;
    // A debouncing listener drops a tap that follows too closely on a previous one, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCoinsNum = Utils.findRequiredViewAsType(source, R.id.tvCoinsNum, "field 'tvCoinsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view7f0a059d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    view7f0a0241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flAdBannerView = Utils.findRequiredViewAsType(source, R.id.flAdBannerView, "field 'flAdBannerView'", FrameLayout.class);
    // This field is a plain View, so no cast is needed.
    target.clRecommendNovel = Utils.findRequiredView(source, R.id.clRecommendNovel, "field 'clRecommendNovel'");
    target.rvBookRecommend = Utils.findRequiredViewAsType(source, R.id.rvBookRecommend, "field 'rvBookRecommend'", RecyclerView.class);
    target.tvVipName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvVipName'", TextView.class);
    target.tvVipDes = Utils.findRequiredViewAsType(source, R.id.tvVipDes, "field 'tvVipDes'", TextView.class);
    // The layout ID tvGo is bound to the field named tvVipGo.
    target.tvVipGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvVipGo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clVip, "field 'clVip' and method 'onClick'");
    target.clVip = Utils.castView(view, R.id.clVip, "field 'clVip'", ConstraintLayout.class);
    view7f0a00f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.ivVipTag, "field 'ivVipTag'", ImageView.class);
    // Bound only for clicks, so the view is stored here and never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tvRecord, "method 'onClick'");
    view7f0a05c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnlock, "method 'onClick'");
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "method 'onClick'");
    view7f0a0592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onClick'");
    view7f0a05ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TabMeFragment target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target before nulling fields, so this binding no longer refers to the fragment.
    this.target = null;

    target.tvUserName = null;
    target.tvUserID = null;
    target.ivUserHead = null;
    target.tvCoinsNum = null;
    target.tvLogin = null;
    target.ivEdit = null;
    target.flAdBannerView = null;
    target.clRecommendNovel = null;
    target.rvBookRecommend = null;
    target.tvVipName = null;
    target.tvVipDes = null;
    target.tvVipGo = null;
    target.clVip = null;
    target.ivVipTag = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    view7f0a026e.setOnClickListener(null);
    view7f0a026e = null;
    view7f0a059d.setOnClickListener(null);
    view7f0a059d = null;
    view7f0a0241.setOnClickListener(null);
    view7f0a0241 = null;
    view7f0a00f9.setOnClickListener(null);
    view7f0a00f9 = null;
    view7f0a05c1.setOnClickListener(null);
    view7f0a05c1 = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a05ce.setOnClickListener(null);
    view7f0a05ce = null;
  }
}
