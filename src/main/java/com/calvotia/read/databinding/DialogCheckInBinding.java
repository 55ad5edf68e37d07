/*
 * Gives typed access to the dialog_check_in layout: an inner content ConstraintLayout, five
 * Guidelines, a close icon, two date rows, a button container with its text, and text views for
 * days and tips. Both inflate overloads end in bind, which looks up thirteen children by id in
 * declaration order and builds the binding only when every lookup succeeds. If any view is absent
 * it throws, naming the first missing id. No binding is returned in that case, so callers never
 * receive a partly filled instance.
 */
package com.calvotia.read.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calvotia.read.R;

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContent is found by id under the root, so it is a separate ConstraintLayout from the one
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Guidelines are zero-size views that ConstraintLayout uses only as positioning anchors;
   * exposing them lets callers adjust those anchors at runtime.
   */
  @NonNull
  public final Guideline glHorizontalBegin;

  @NonNull
  public final Guideline glHorizontalEnd;

  @NonNull
  public final Guideline glVerticalBtn;

  @NonNull
  public final Guideline glVerticalCheckInDays;

  @NonNull
  public final Guideline glVerticalCheckInTips;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linDate1;

  @NonNull
  public final LinearLayout linDate2;

  @NonNull
  public final RelativeLayout relBtn;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCheckInDays;

  @NonNull
  public final TextView tvCheckInTips;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null.
   */
  private DialogCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline glHorizontalBegin,
      @NonNull Guideline glHorizontalEnd, @NonNull Guideline glVerticalBtn,
      @NonNull Guideline glVerticalCheckInDays, @NonNull Guideline glVerticalCheckInTips,
      @NonNull ImageView ivClose, @NonNull LinearLayout linDate1, @NonNull LinearLayout linDate2,
      @NonNull RelativeLayout relBtn, @NonNull TextView tvBtn, @NonNull TextView tvCheckInDays,
      @NonNull TextView tvCheckInTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.glHorizontalBegin = glHorizontalBegin;
    this.glHorizontalEnd = glHorizontalEnd;
    this.glVerticalBtn = glVerticalBtn;
    this.glVerticalCheckInDays = glVerticalCheckInDays;
    this.glVerticalCheckInTips = glVerticalCheckInTips;
    this.ivClose = ivClose;
    this.linDate1 = linDate1;
    this.linDate2 = linDate2;
    this.relBtn = relBtn;
    this.tvBtn = tvBtn;
    this.tvCheckInDays = tvCheckInDays;
    this.tvCheckInTips = tvCheckInTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a dialog that sets the root as its content itself: there is no parent
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching happens just below, so a caller that passes
    // attachToParent true must also pass a parent.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order the fields are declared. For example, when both linDate2 and tvBtn
    // are missing, linDate2 is checked first and is the one named in the error.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Guideline lookups are cast like any other view, so an id that names a different view type
      // in the layout fails with a ClassCastException before the null check.
      id = R.id.glHorizontalBegin;
      Guideline glHorizontalBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalBegin == null) {
        break missingId;
      }

      id = R.id.glHorizontalEnd;
      Guideline glHorizontalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glHorizontalEnd == null) {
        break missingId;
      }

      id = R.id.glVerticalBtn;
      Guideline glVerticalBtn = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalBtn == null) {
        break missingId;
      }

      id = R.id.glVerticalCheckInDays;
      Guideline glVerticalCheckInDays = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalCheckInDays == null) {
        break missingId;
      }

      id = R.id.glVerticalCheckInTips;
      Guideline glVerticalCheckInTips = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalCheckInTips == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linDate1;
      LinearLayout linDate1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linDate1 == null) {
        break missingId;
      }

      id = R.id.linDate2;
      LinearLayout linDate2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linDate2 == null) {
        break missingId;
      }

      id = R.id.relBtn;
      RelativeLayout relBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relBtn == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvCheckInDays;
      TextView tvCheckInDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInDays == null) {
        break missingId;
      }

      id = R.id.tvCheckInTips;
      TextView tvCheckInTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTips == null) {
        break missingId;
      }

      // All thirteen children have resolved; the root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new DialogCheckInBinding((ConstraintLayout) rootView, clContent, glHorizontalBegin,
          glHorizontalEnd, glVerticalBtn, glVerticalCheckInDays, glVerticalCheckInTips, ivClose,
          linDate1, linDate2, relBtn, tvBtn, tvCheckInDays, tvCheckInTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException; it is unchecked, so callers need no
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
