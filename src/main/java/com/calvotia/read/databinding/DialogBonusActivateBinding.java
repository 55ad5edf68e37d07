/*
 * Binds the dialog_bonus_activate layout, rooted at a RelativeLayout, to one image view and four
 * text views. bind resolves the five ids in field order and either returns a binding with all of
 * them or throws on the first one absent. Both inflate overloads inflate the layout and pass its
 * root to bind. Because the root is cast to RelativeLayout, a layout with another root type fails
 * in bind rather than at inflation.
 */
package com.calvotia.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotia.read.R;

public final class DialogBonusActivateBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the cast in bind fixes its type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvYe;

  private DialogBonusActivateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvBuy, @NonNull TextView tvClose, @NonNull TextView tvDes,
      @NonNull TextView tvYe) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvBuy = tvBuy;
    this.tvClose = tvClose;
    this.tvDes = tvDes;
    this.tvYe = tvYe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusActivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the call returns the layout root. When attachToParent is
    // true the root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_bonus_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusActivateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If ivIcon, tvBuy and tvClose are found but tvDes is missing, control breaks here with id
    // holding R.id.tvDes, so tvYe is never searched.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvYe;
      TextView tvYe = ViewBindings.findChildViewById(rootView, id);
      if (tvYe == null) {
        break missingId;
      }

      return new DialogBonusActivateBinding((RelativeLayout) rootView, ivIcon, tvBuy, tvClose,
          tvDes, tvYe);
    }
    // Reached only through a break; id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
