/*
 * Binds the dialog_birthday layout. It holds a top bar, cancel and confirm text views, and three
 * WheelView pickers for day, month and year. inflate creates the tree and passes its root to bind.
 * bind looks up all six children by id and stores them in final fields beside the ConstraintLayout
 * root. A missing child ends binding with an exception that names its id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.view.WheelView;
import com.calvotia.read.R;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout reTop;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  /**
   * WheelView comes from the com.contrarywind.view library; the three wheels are independent
   * fields, and this class does not link their values.
   */
  @NonNull
  public final WheelView wlDay;

  @NonNull
  public final WheelView wlMonth;

  @NonNull
  public final WheelView wlYear;

  private DialogBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout reTop,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull WheelView wlDay,
      @NonNull WheelView wlMonth, @NonNull WheelView wlYear) {
    this.rootView = rootView;
    this.reTop = reTop;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wlDay = wlDay;
    this.wlMonth = wlMonth;
    this.wlYear = wlYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes LayoutParams here; attachToParent true triggers a separate
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id last tried names the missing view.
    int id;
    // Lookups run top bar, cancel, sure, then day, month, year; if wl_month and wl_year are both
    // missing, the message names wl_month.
    missingId: {
      id = R.id.re_top;
      RelativeLayout reTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wl_day;
      WheelView wlDay = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wlDay == null) {
        break missingId;
      }

      id = R.id.wl_month;
      WheelView wlMonth = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wlMonth == null) {
        break missingId;
      }

      id = R.id.wl_year;
      WheelView wlYear = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wlYear == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root cast throws ClassCastException if the
      // tree's root is not a ConstraintLayout.
      return new DialogBirthdayBinding((ConstraintLayout) rootView, reTop, tvCancel, tvSure, wlDay,
          wlMonth, wlYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
