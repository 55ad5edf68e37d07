/*
 * Binds the activity_redemption_code layout to its LinearLayout root, an EditText for input and a
 * TextView. bind finds both children by id, in that order, and builds the binding only if both
 * exist; otherwise it throws with the name of the first missing id. The inflate overloads inflate
 * the layout and pass the result to bind.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class ActivityRedemptionCodeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast fixes it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final TextView tvSure;

  private ActivityRedemptionCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputCode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating so the returned view is the layout root, which
    // bind casts to LinearLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_redemption_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If etInputCode is found but tvSure is not, the break leaves id at R.id.tvSure and the
    // exception names that resource.
    missingId: {
      id = R.id.etInputCode;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityRedemptionCodeBinding((LinearLayout) rootView, etInputCode, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
