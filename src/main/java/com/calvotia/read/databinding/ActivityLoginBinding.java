/*
 * Binds the activity_login layout, rooted in a ConstraintLayout, to ten typed child view fields.
 * The inflate overloads create the view tree from the layout resource and hand it to bind, which
 * resolves the ten ids one after another and constructs the binding only if every one is found. A
 * missing id stops the lookups at that point and is reported by its resource name in a
 * NullPointerException; a view of the wrong type under a listed id fails the cast with a
 * ClassCastException instead.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.AutoScrollView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoScrollView autoView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAgreement;

  /**
   * Typed as ConstraintLayout; bind casts the view found under ll_fb_login to that class, so
   * changing the element type in the layout breaks binding.
   */
  @NonNull
  public final ConstraintLayout llFbLogin;

  @NonNull
  public final LinearLayout llFbLoginTip;

  @NonNull
  public final ConstraintLayout llGgLogin;

  @NonNull
  public final LinearLayout llGgLoginTip;

  @NonNull
  public final TextView tvAgreeDes;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoScrollView autoView, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llAgreement,
      @NonNull ConstraintLayout llFbLogin, @NonNull LinearLayout llFbLoginTip,
      @NonNull ConstraintLayout llGgLogin, @NonNull LinearLayout llGgLoginTip,
      @NonNull TextView tvAgreeDes) {
    this.rootView = rootView;
    this.autoView = autoView;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.llAgreement = llAgreement;
    this.llFbLogin = llFbLogin;
    this.llFbLoginTip = llFbLoginTip;
    this.llGgLogin = llGgLogin;
    this.llGgLoginTip = llGgLoginTip;
    this.tvAgreeDes = tvAgreeDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the returned root stays free-standing
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view; addView below does it, and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups in field order; for example, if iv_logo is absent, auto_view, iv_back and
    // iv_icon have been found, the block exits, and later ids are not searched.
    missingId: {
      id = R.id.auto_view;
      AutoScrollView autoView = (AutoScrollView) ViewBindings.findChildViewById(rootView, id);
      if (autoView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_fb_login;
      ConstraintLayout llFbLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFbLogin == null) {
        break missingId;
      }

      id = R.id.ll_fb_login_tip;
      LinearLayout llFbLoginTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFbLoginTip == null) {
        break missingId;
      }

      id = R.id.ll_gg_login;
      ConstraintLayout llGgLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGgLogin == null) {
        break missingId;
      }

      id = R.id.ll_gg_login_tip;
      LinearLayout llGgLoginTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGgLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_agree_des;
      TextView tvAgreeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeDes == null) {
        break missingId;
      }

      // Reached only after all ten views were found; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, autoView, ivBack, ivIcon, ivLogo,
          llAgreement, llFbLogin, llFbLoginTip, llGgLogin, llGgLoginTip, tvAgreeDes);
    }
    // getResourceName yields the full package:type/entry form, so the message shows which id in
    // the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
