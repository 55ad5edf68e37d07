/*
 * Holds typed references to the views of the fragment_third_coin_pack_bottom_sheet layout. inflate
 * builds the view tree and passes its root to bind. bind looks up each required child by id in a
 * fixed order, takes the root itself by cast as clContent, and hands all the views to the private
 * constructor. A missing view aborts the pass with a NullPointerException that names its id, so
 * every field of a constructed binding is set. The root appears both as the private rootView
 * returned by getRoot and as the public clContent field.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.R;

public final class FragmentThirdCoinPackBottomSheetBinding implements ViewBinding {
  /**
   * Same object as clContent, because bind passes its cast root into both slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablOffset;

  @NonNull
  public final CoordinatorLayout cdlContent;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Not looked up by id: bind fills it with the layout root, so it is the same view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final LinearLayout linProtocol;

  @NonNull
  public final RecyclerView rcvPayType;

  @NonNull
  public final NestedScrollView sclProtocol;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolTitle;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewOffset;

  @NonNull
  public final View viewShadow;

  /**
   * Called only from bind once all lookups succeed; the argument order follows the alphabetical
   * field order, with the root first.
   */
  private FragmentThirdCoinPackBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablOffset, @NonNull CoordinatorLayout cdlContent,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clTop, @NonNull LinearLayout linProtocol,
      @NonNull RecyclerView rcvPayType, @NonNull NestedScrollView sclProtocol,
      @NonNull TextView tvPay, @NonNull TextView tvProtocolContent,
      @NonNull TextView tvProtocolTitle, @NonNull TextView tvReward, @NonNull TextView tvTip,
      @NonNull TextView tvTip2, @NonNull TextView tvTitle, @NonNull View viewOffset,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ablOffset = ablOffset;
    this.cdlContent = cdlContent;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTop = clTop;
    this.linProtocol = linProtocol;
    this.rcvPayType = rcvPayType;
    this.sclProtocol = sclProtocol;
    this.tvPay = tvPay;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
    this.tvReward = tvReward;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
    this.viewOffset = viewOffset;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdCoinPackBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThirdCoinPackBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only lets the inflater build layout params for the root; attaching is
    // always left false here and done by addView below.
    View root = inflater.inflate(R.layout.fragment_third_coin_pack_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the root of this layout and a ConstraintLayout, because it is cast
   * without a check.
   */
  @NonNull
  public static FragmentThirdCoinPackBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving the block by break reaches the error path; full success returns from inside, so the
    // code after the block runs only when a view is missing.
    missingId: {
      id = R.id.abl_offset;
      AppBarLayout ablOffset = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (ablOffset == null) {
        break missingId;
      }

      id = R.id.cdl_content;
      CoordinatorLayout cdlContent = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (cdlContent == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // No cl_content lookup is made; the root is cast here, after three lookups. A root that is
      // not a ConstraintLayout throws ClassCastException rather than the named-id error.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.lin_protocol;
      LinearLayout linProtocol = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linProtocol == null) {
        break missingId;
      }

      id = R.id.rcv_payType;
      RecyclerView rcvPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvPayType == null) {
        break missingId;
      }

      id = R.id.scl_protocol;
      NestedScrollView sclProtocol = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sclProtocol == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_offset;
      // Kept as a plain View with no cast, so a view of any type with this id satisfies the
      // lookup.
      View viewOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewOffset == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // clContent fills both the root slot and the clContent slot.
      return new FragmentThirdCoinPackBottomSheetBinding(clContent, ablOffset,
          cdlContent, clBottom, clContent, clTop, linProtocol, rcvPayType, sclProtocol, tvPay,
          tvProtocolContent, tvProtocolTitle, tvReward, tvTip, tvTip2, tvTitle, viewOffset,
          viewShadow);
    }
    // id still names the failed lookup. For example, if tv_tip2 is absent, every lookup through
    // tv_tip passes and id is R.id.tv_tip2 at the break; the message then carries its full
    // resource name ending in id/tv_tip2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
