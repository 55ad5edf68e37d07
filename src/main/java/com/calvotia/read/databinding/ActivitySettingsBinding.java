/*
 * Binds the views of the activity_settings layout, a LinearLayout root with ten required children,
 * to typed fields. Both inflate overloads inflate the layout and hand the root to bind; bind can
 * also take a root inflated elsewhere. bind looks up each ID in order and casts it to
 * RelativeLayout, Switch or TextView. It throws a NullPointerException naming the first ID it
 * cannot find.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llClear;

  /**
   * Cast in bind to the platform android.widget.Switch, so the layout must declare that class or a
   * subclass under R.id.sawtooth.
   */
  @NonNull
  public final Switch sawtooth;

  @NonNull
  public final Switch stNotification;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvCacheSize;

  /**
   * Bound from R.id.tv_dm rather than an ID matching the field name, so searching the layout for
   * this field's name will not find its view.
   */
  @NonNull
  public final TextView tvDeleteAccount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSubscription;

  /**
   * Private; bind calls it only after all ten lookups have succeeded, so no field is ever null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llClear,
      @NonNull Switch sawtooth, @NonNull Switch stNotification, @NonNull TextView tvAbout,
      @NonNull TextView tvCacheSize, @NonNull TextView tvDeleteAccount, @NonNull TextView tvLogout,
      @NonNull TextView tvPolicy, @NonNull TextView tvRating, @NonNull TextView tvSubscription) {
    this.rootView = rootView;
    this.llClear = llClear;
    this.sawtooth = sawtooth;
    this.stNotification = stNotification;
    this.tvAbout = tvAbout;
    this.tvCacheSize = tvCacheSize;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvLogout = tvLogout;
    this.tvPolicy = tvPolicy;
    this.tvRating = tvRating;
    this.tvSubscription = tvSubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout
    // root rather than the parent, and bind receives the view whose children it searches.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.ll_clear;
      RelativeLayout llClear = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.sawtooth;
      Switch sawtooth = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (sawtooth == null) {
        break missingId;
      }

      id = R.id.st_notification;
      Switch stNotification = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (stNotification == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_cacheSize;
      TextView tvCacheSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      // The value held in id here is R.id.tv_dm, so a missing delete-account view is reported
      // under that resource name, not under the field's name.
      id = R.id.tv_dm;
      TextView tvDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivitySettingsBinding((LinearLayout) rootView, llClear, sawtooth, stNotification, tvAbout,
          tvCacheSize, tvDeleteAccount, tvLogout, tvPolicy, tvRating, tvSubscription);
    }
    // The numeric ID is converted to its package:type/entry resource name, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
