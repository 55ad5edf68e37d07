/*
 * Binds the views of the coin-pack subscription layout to typed fields so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * uses the root itself as the background view, resolves fifteen children by id, and wraps the
 * included header in its own CommonHeadBinding. The private constructor only stores what bind
 * found, so the object holds fixed references and does no later lookup.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.databinding.CommonHeadBinding;
import com.calvotia.read.R;
import com.calvotia.read.ui.common.widget.TitleBar;

public final class FragmentCoinPackSubscribeBinding implements ViewBinding {
  /**
   * Same object as background, because bind passes the cast root for both arguments; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ConstraintLayout clBenefit;

  /**
   * A nested binding built from the included header view rather than a view itself, so the
   * header's views are reached through that object's fields.
   */
  @NonNull
  public final CommonHeadBinding clContent;

  @NonNull
  public final FrameLayout frlBottom;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTotalPromote;

  @NonNull
  public final RecyclerView rcvBenefit;

  @NonNull
  public final RecyclerView rcvSubscription;

  @NonNull
  public final ScrollView sclContent;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvSubscriptionDescContent;

  @NonNull
  public final TextView tvSubscriptionDescTitle;

  @NonNull
  public final TextView tvSubscriptionTitle;

  @NonNull
  public final TextView tvTotalPromote;

  @NonNull
  public final TextView tvTotalPromoteTitle;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only caller and every field has passed the null check there before it
   * is stored.
   */
  private FragmentCoinPackSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ConstraintLayout clBenefit,
      @NonNull CommonHeadBinding clContent, @NonNull FrameLayout frlBottom,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTotalPromote,
      @NonNull RecyclerView rcvBenefit, @NonNull RecyclerView rcvSubscription,
      @NonNull ScrollView sclContent, @NonNull TextView tvSubscribe,
      @NonNull TextView tvSubscriptionDescContent, @NonNull TextView tvSubscriptionDescTitle,
      @NonNull TextView tvSubscriptionTitle, @NonNull TextView tvTotalPromote,
      @NonNull TextView tvTotalPromoteTitle, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.background = background;
    this.clBenefit = clBenefit;
    this.clContent = clContent;
    this.frlBottom = frlBottom;
    this.ivIcon = ivIcon;
    this.llTotalPromote = llTotalPromote;
    this.rcvBenefit = rcvBenefit;
    this.rcvSubscription = rcvSubscription;
    this.sclContent = sclContent;
    this.tvSubscribe = tvSubscribe;
    this.tvSubscriptionDescContent = tvSubscriptionDescContent;
    this.tvSubscriptionDescTitle = tvSubscriptionDescTitle;
    this.tvSubscriptionTitle = tvSubscriptionTitle;
    this.tvTotalPromote = tvTotalPromote;
    this.tvTotalPromoteTitle = tvTotalPromoteTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinPackSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinPackSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the inflated root as the value bind works on.
    // With attachRoot true, LayoutInflater would return the parent instead. An attachToParent of
    // true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_coin_pack_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinPackSubscribeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is checked.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.cl_benefit;
      // A view found under this id but of another class raises ClassCastException, not the
      // missing-view error below; the same holds for each cast lookup.
      ConstraintLayout clBenefit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBenefit == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // Kept as a plain View because CommonHeadBinding.bind does the typing. Its presence is
      // checked first, so bind is never handed null.
      View clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }
      CommonHeadBinding binding_clContent = CommonHeadBinding.bind(clContent);

      id = R.id.frl_bottom;
      FrameLayout frlBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frlBottom == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_total_promote;
      LinearLayout llTotalPromote = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTotalPromote == null) {
        break missingId;
      }

      id = R.id.rcv_benefit;
      RecyclerView rcvBenefit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvBenefit == null) {
        break missingId;
      }

      id = R.id.rcv_subscription;
      RecyclerView rcvSubscription = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvSubscription == null) {
        break missingId;
      }

      id = R.id.scl_content;
      ScrollView sclContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      TextView tvSubscribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscription_desc_content;
      TextView tvSubscriptionDescContent =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDescContent == null) {
        break missingId;
      }

      id = R.id.tv_subscription_desc_title;
      TextView tvSubscriptionDescTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription_title;
      TextView tvSubscriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_promote;
      TextView tvTotalPromote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPromote == null) {
        break missingId;
      }

      id = R.id.tv_total_promote_title;
      TextView tvTotalPromoteTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPromoteTitle == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // background appears twice: once as the root returned by getRoot and once as the public
      // background field.
      return new FragmentCoinPackSubscribeBinding(background, background, clBenefit,
          binding_clContent, frlBottom, ivIcon, llTotalPromote, rcvBenefit, rcvSubscription,
          sclContent, tvSubscribe, tvSubscriptionDescContent, tvSubscriptionDescTitle,
          tvSubscriptionTitle, tvTotalPromote, tvTotalPromoteTitle, titleBar);
    }
    // Reached only through a break, so id holds the lookup that failed. If cl_benefit is absent,
    // getResourceName gives a "package:id/cl_benefit" form, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
