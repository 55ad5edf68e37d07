/*
 * Holds typed references to the views of the activity_feedback layout, whose root is a
 * LinearLayout. Both inflate overloads lead into bind, which looks up seven required views by id
 * under the root. It either returns a binding holding all of them or throws, naming the first one
 * that is absent. Callers use getRoot() as the content view and the public fields to reach the two
 * text inputs, the photo list and the four text views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvDesSize;

  @NonNull
  public final TextView tvEmailSize;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etDes,
      @NonNull EditText etEmail, @NonNull RecyclerView rvPhoto, @NonNull TextView tvDesSize,
      @NonNull TextView tvEmailSize, @NonNull TextView tvQuestion, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etDes = etDes;
    this.etEmail = etEmail;
    this.rvPhoto = rvPhoto;
    this.tvDesSize = tvDesSize;
    this.tvEmailSize = tvEmailSize;
    this.tvQuestion = tvQuestion;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always false here, so inflate returns the layout's own root rather than the parent, which is
    // what bind needs. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break out of this labeled block skips the constructor and leaves id set to the view that
    // was not found. For example, if etDes and etEmail are found but rvPhoto is not, id holds
    // R.id.rvPhoto and the exception names that resource.
    missingId: {
      id = R.id.etDes;
      EditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvDesSize;
      TextView tvDesSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDesSize == null) {
        break missingId;
      }

      id = R.id.tvEmailSize;
      TextView tvEmailSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSize == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etDes, etEmail, rvPhoto,
          tvDesSize, tvEmailSize, tvQuestion, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
