/*
 * Binds the subscription countdown layout, whose root is a SubscriptionCountDownView holding text
 * views for hours, minutes, seconds and two dividers. inflate builds it from
 * R.layout.layout_subscription_expired_countdown and passes the root to bind. bind resolves the
 * five text views by id in order and throws a NullPointerException naming the first one that is
 * absent. The root is exposed twice, as rootView behind getRoot and as the public field
 * clSubscriptionCountdown, and both refer to the same object.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.SubscriptionCountDownView;

/**
 * VIP过期倒计时布局
 */
public final class LayoutSubscriptionExpiredCountdownBinding implements ViewBinding {
  @NonNull
  private final SubscriptionCountDownView rootView;

  /**
   * Same instance as rootView, exposed as a field so callers reach the countdown view without
   * calling getRoot.
   */
  @NonNull
  public final SubscriptionCountDownView clSubscriptionCountdown;

  @NonNull
  public final TextView tvRenewDivider1;

  @NonNull
  public final TextView tvRenewDivider2;

  @NonNull
  public final TextView tvRenewHours;

  @NonNull
  public final TextView tvRenewMinutes;

  @NonNull
  public final TextView tvRenewSeconds;

  private LayoutSubscriptionExpiredCountdownBinding(@NonNull SubscriptionCountDownView rootView,
      @NonNull SubscriptionCountDownView clSubscriptionCountdown,
      @NonNull TextView tvRenewDivider1, @NonNull TextView tvRenewDivider2,
      @NonNull TextView tvRenewHours, @NonNull TextView tvRenewMinutes,
      @NonNull TextView tvRenewSeconds) {
    this.rootView = rootView;
    this.clSubscriptionCountdown = clSubscriptionCountdown;
    this.tvRenewDivider1 = tvRenewDivider1;
    this.tvRenewDivider2 = tvRenewDivider2;
    this.tvRenewHours = tvRenewHours;
    this.tvRenewMinutes = tvRenewMinutes;
    this.tvRenewSeconds = tvRenewSeconds;
  }

  @Override
  @NonNull
  public SubscriptionCountDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionExpiredCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionExpiredCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.layout_subscription_expired_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionExpiredCountdownBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each lookup, so a break reports the first missing view; for example, if
    // tv_renew_minutes is missing, the two dividers and the hours view pass and the message names
    // tv_renew_minutes.
    missingId: {
      // The root itself fills this role, so it is cast rather than searched for. It cannot be
      // missing and sets no id. A root that is not a SubscriptionCountDownView throws
      // ClassCastException here, before any lookup runs.
      SubscriptionCountDownView clSubscriptionCountdown = (SubscriptionCountDownView) rootView;

      id = R.id.tv_renew_divider1;
      TextView tvRenewDivider1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDivider1 == null) {
        break missingId;
      }

      id = R.id.tv_renew_divider2;
      TextView tvRenewDivider2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewDivider2 == null) {
        break missingId;
      }

      id = R.id.tv_renew_hours;
      TextView tvRenewHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewHours == null) {
        break missingId;
      }

      id = R.id.tv_renew_minutes;
      TextView tvRenewMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewMinutes == null) {
        break missingId;
      }

      id = R.id.tv_renew_seconds;
      TextView tvRenewSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRenewSeconds == null) {
        break missingId;
      }

      // Both root arguments are the same cast of rootView.
      return new LayoutSubscriptionExpiredCountdownBinding((SubscriptionCountDownView) rootView,
          clSubscriptionCountdown, tvRenewDivider1, tvRenewDivider2, tvRenewHours, tvRenewMinutes,
          tvRenewSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
