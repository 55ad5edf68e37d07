/*
 * Gives typed, non-null access to the views of the dialog_limited_time_sub layout. Either inflate
 * overload creates the view tree and hands its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It finds each required child by ID, casts it to its declared type and
 * passes them all to the private constructor. A lookup that returns null stops bind there and
 * becomes a NullPointerException naming the absent ID, so a returned binding has every field set.
 * The binding holds no other state and does no work after construction.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calvotia.read.R;
import com.calvotia.read.ui.widget.GradientTextView;

/**
 * Instances exist only through bind, because the constructor is private. The fields are final and
 * assigned once, so they point at the same views for the binding's whole lifetime.
 */
public final class DialogLimitedTimeSubBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming root to ConstraintLayout, so a layout
   * whose top element is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ConstraintLayout clLimitedTimeSub;

  /**
   * The five Guideline fields are ConstraintLayout's invisible positioning anchors. They show no
   * content but are still required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Guideline glHorizontalBegin;

  @NonNull
  public final Guideline glHorizontalEnd;

  @NonNull
  public final Guideline glVerticalBegin;

  @NonNull
  public final Guideline glVerticalEnd;

  @NonNull
  public final Guideline glVerticalSubscribe;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSubCountDown;

  @NonNull
  public final RelativeLayout relDesc;

  @NonNull
  public final TextView tvBenefit;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubCountDown;

  /**
   * Typed as the app's own GradientTextView, so the tvTitle element must be that class or a
   * subclass. Otherwise the cast in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final GradientTextView tvTitle;

  @NonNull
  public final TextView tvEndsIn;

  @NonNull
  public final TextView tvFirstWeek;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubFirstSeparator;

  @NonNull
  public final TextView tvSubHour;

  @NonNull
  public final TextView tvSubMinute;

  @NonNull
  public final TextView tvSubSecond;

  @NonNull
  public final TextView tvSubSecondSeparator;

  /**
   * Only stores the references it is given. All null checks happen in bind before this runs, so
   * nothing here validates its arguments.
   */
  private DialogLimitedTimeSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribe, @NonNull ConstraintLayout clLimitedTimeSub,
      @NonNull Guideline glHorizontalBegin, @NonNull Guideline glHorizontalEnd,
      @NonNull Guideline glVerticalBegin, @NonNull Guideline glVerticalEnd,
      @NonNull Guideline glVerticalSubscribe, @NonNull ImageView ivClose,
      @NonNull ImageView ivSubCountDown, @NonNull RelativeLayout relDesc,
      @NonNull TextView tvBenefit, @NonNull TextView tvDesc, @NonNull TextView tvSubCountDown,
      @NonNull GradientTextView tvTitle, @NonNull TextView tvEndsIn,
      @NonNull TextView tvFirstWeek, @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSubFirstSeparator, @NonNull TextView tvSubHour,
      @NonNull TextView tvSubMinute, @NonNull TextView tvSubSecond,
      @NonNull TextView tvSubSecondSeparator) {
    this.rootView = rootView;
    this.btnSubscribe = btnSubscribe;
    this.clLimitedTimeSub = clLimitedTimeSub;
    this.glHorizontalBegin = glHorizontalBegin;
    this.glHorizontalEnd = glHorizontalEnd;
    this.glVerticalBegin = glVerticalBegin;
    this.glVerticalEnd = glVerticalEnd;
    this.glVerticalSubscribe = glVerticalSubscribe;
    this.ivClose = ivClose;
    this.ivSubCountDown = ivSubCountDown;
    this.relDesc = relDesc;
    this.tvBenefit = tvBenefit;
    this.tvDesc = tvDesc;
    this.tvSubCountDown = tvSubCountDown;
    this.tvTitle = tvTitle;
    this.tvEndsIn = tvEndsIn;
    this.tvFirstWeek = tvFirstWeek;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSubFirstSeparator = tvSubFirstSeparator;
    this.tvSubHour = tvSubHour;
    this.tvSubMinute = tvSubMinute;
    this.tvSubSecond = tvSubSecond;
    this.tvSubSecondSeparator = tvSubSecondSeparator;
  }

  /**
   * Returns the same view object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached
   * to anything until the caller adds it.
   */
  @NonNull
  public static DialogLimitedTimeSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static DialogLimitedTimeSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachToRoot stays false so the call returns the layout's own root. The flag is honoured by
    // the explicit addView below instead.
    View root = inflater.inflate(R.layout.dialog_limited_time_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a lookup fails and bind throws, the root is already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLimitedTimeSubBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the return and
    // lands on the error code below, with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.btnSubscribe;
      // findChildViewById searches the views under rootView. A view with this ID but a different
      // class makes the cast throw ClassCastException before the null check is reached.
      Button btnSubscribe = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.clLimitedTimeSub;
      ConstraintLayout clLimitedTimeSub = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLimitedTimeSub == null) {
        break missingId;
      }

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

      id = R.id.glVerticalBegin;
      Guideline glVerticalBegin = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalBegin == null) {
        break missingId;
      }

      id = R.id.glVerticalEnd;
      Guideline glVerticalEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalEnd == null) {
        break missingId;
      }

      id = R.id.glVerticalSubscribe;
      Guideline glVerticalSubscribe = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glVerticalSubscribe == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSubCountDown;
      ImageView ivSubCountDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubCountDown == null) {
        break missingId;
      }

      id = R.id.relDesc;
      RelativeLayout relDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relDesc == null) {
        break missingId;
      }

      id = R.id.tvBenefit;
      TextView tvBenefit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBenefit == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubCountDown;
      TextView tvSubCountDown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubCountDown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      GradientTextView tvTitle = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvEndsIn;
      TextView tvEndsIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndsIn == null) {
        break missingId;
      }

      id = R.id.tvFirstWeek;
      TextView tvFirstWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstWeek == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubFirstSeparator;
      TextView tvSubFirstSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubFirstSeparator == null) {
        break missingId;
      }

      id = R.id.tvSubHour;
      TextView tvSubHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubHour == null) {
        break missingId;
      }

      id = R.id.tvSubMinute;
      TextView tvSubMinute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubMinute == null) {
        break missingId;
      }

      id = R.id.tvSubSecond;
      TextView tvSubSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecond == null) {
        break missingId;
      }

      id = R.id.tvSubSecondSeparator;
      TextView tvSubSecondSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubSecondSeparator == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The root cast comes last, so a missing child is
      // reported before any problem with the root's type.
      return new DialogLimitedTimeSubBinding((ConstraintLayout) rootView, btnSubscribe,
          clLimitedTimeSub, glHorizontalBegin, glHorizontalEnd, glVerticalBegin, glVerticalEnd,
          glVerticalSubscribe, ivClose, ivSubCountDown, relDesc, tvBenefit, tvDesc, tvSubCountDown,
          tvTitle, tvEndsIn, tvFirstWeek, tvOriginPrice, tvPrice, tvSubFirstSeparator, tvSubHour,
          tvSubMinute, tvSubSecond, tvSubSecondSeparator);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.calvotia.read:id/ivClose" when the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child in the order above is named. For example, with both ivClose and
    // tvPrice absent, the message names ivClose.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
