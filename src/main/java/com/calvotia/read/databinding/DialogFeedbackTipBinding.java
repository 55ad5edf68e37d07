/*
 * Inflates or wraps the dialog_feedback_tip layout and holds its root LinearLayout and five
 * required child views as typed final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find. The object only stores references and has no other state; callers reach the tree
 * through getRoot.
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

import com.calvotia.read.R;

public final class DialogFeedbackTipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvGoogleHelp;

  @NonNull
  public final TextView tvHelpFeedback;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogFeedbackTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull TextView tvDes, @NonNull TextView tvGoogleHelp,
      @NonNull TextView tvHelpFeedback) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvGoogleHelp = tvGoogleHelp;
    this.tvHelpFeedback = tvHelpFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, because LayoutInflater then returns the inflated
    // root rather than parent, and bind needs the root. Parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.dialog_feedback_tip, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves id holding the lookup that failed, and lookups stop at the first miss. For
    // example, if tv_des and tv_help_feedback are both absent, id ends as R.id.tv_des.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_google_help;
      TextView tvGoogleHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_feedback;
      TextView tvHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogFeedbackTipBinding((LinearLayout) rootView, ivClose, ivIcon, tvDes,
          tvGoogleHelp, tvHelpFeedback);
    }
    // getResourceName returns the package:type/entry form, so a missing iv_icon gives a message
    // ending in id/iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
