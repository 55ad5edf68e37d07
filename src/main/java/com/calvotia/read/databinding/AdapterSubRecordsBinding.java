/*
 * Connects the subscription records row layout to typed view fields. inflate builds the view tree
 * and passes its root to bind. bind looks up six text and layout children plus one divider view.
 * If each is found it wraps them in a binding; if any is missing it throws a NullPointerException
 * naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterSubRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvSubRecordsLabel;

  @NonNull
  public final TextView tvSubRecordsName;

  @NonNull
  public final TextView tvSubRecordsPrice;

  @NonNull
  public final TextView tvSubRecordsTime;

  @NonNull
  public final TextView tvSubRecordsTotalTips;

  /**
   * Declared as a plain View, so the layout may use any view type for the divider; bind checks
   * only that it exists.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Every argument is non-null because bind reaches this call only after all seven lookups
   * succeed.
   */
  private AdapterSubRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView tvSubRecordsLabel,
      @NonNull TextView tvSubRecordsName, @NonNull TextView tvSubRecordsPrice,
      @NonNull TextView tvSubRecordsTime, @NonNull TextView tvSubRecordsTotalTips,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvSubRecordsLabel = tvSubRecordsLabel;
    this.tvSubRecordsName = tvSubRecordsName;
    this.tvSubRecordsPrice = tvSubRecordsPrice;
    this.tvSubRecordsTime = tvSubRecordsTime;
    this.tvSubRecordsTotalTips = tvSubRecordsTotalTips;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSubRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSubRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens below only when asked, so bind
    // always receives the row's own root.
    View root = inflater.inflate(R.layout.adapter_sub_records, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSubRecordsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // The seven children are checked in field order, from cl_content to view_divider. If several
    // are absent, the one checked first is the one named in the error.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_records_label;
      TextView tvSubRecordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecordsLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_records_name;
      TextView tvSubRecordsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecordsName == null) {
        break missingId;
      }

      id = R.id.tv_sub_records_price;
      TextView tvSubRecordsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecordsPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_records_time;
      TextView tvSubRecordsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecordsTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_records_total_tips;
      TextView tvSubRecordsTotalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRecordsTotalTips == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // findChildViewById is generic, so here it returns a plain View and no narrower type is
      // required.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here even
      // when every child is present.
      return new AdapterSubRecordsBinding((ConstraintLayout) rootView, clContent,
          tvSubRecordsLabel, tvSubRecordsName, tvSubRecordsPrice, tvSubRecordsTime,
          tvSubRecordsTotalTips, viewDivider);
    }
    // The id still holds the value from the lookup that failed, and it is resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
