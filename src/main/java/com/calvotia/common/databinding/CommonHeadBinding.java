/*
 * Binds the common_head layout: a LinearLayout root holding a back icon, a right-hand icon, a
 * right-hand text, a title and a RelativeLayout, each kept in a final field. Both inflate methods
 * create the view and hand it to bind, which is also the way in for a view inflated elsewhere.
 * bind looks up every child by id and builds the instance only once all are found. The first
 * missing child stops binding with an exception that names its resource.
 */
package com.calvotia.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.common.R;

public final class CommonHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout reCommonHead;

  @NonNull
  public final TextView tvRightText;

  @NonNull
  public final TextView tvTitle;

  private CommonHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRightIcon, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout reCommonHead, @NonNull TextView tvRightText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivRightIcon = ivRightIcon;
    this.llContent = llContent;
    this.reCommonHead = reCommonHead;
    this.tvRightText = tvRightText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can supply layout parameters. The view is added
    // here when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.common_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in field order, so when several views are absent the error names the first one,
    // for example ivBack before tvTitle.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      ImageView ivRightIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivRightIcon);
      if (ivRightIcon == null) {
        break missingId;
      }

      // llContent is the root itself, not a looked-up child, so it and getRoot return the same
      // LinearLayout. A root of any other type fails here with ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.reCommonHead;
      RelativeLayout reCommonHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.reCommonHead);
      if (reCommonHead == null) {
        break missingId;
      }

      id = R.id.tvRightText;
      TextView tvRightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRightText);
      if (tvRightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new CommonHeadBinding((LinearLayout) rootView, ivBack, ivRightIcon, llContent,
          reCommonHead, tvRightText, tvTitle);
    }
    // getResourceName turns the saved id into a package:id/entry name, so a missing tvTitle is
    // reported with the entry tvTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
