/*
 * Binds adapter_sign_un, exposing an icon, a LinearLayout container and two TextViews under a
 * ConstraintLayout root. Inflate creates the tree without attaching, adds it to the parent only on
 * request, and then bind resolves every child once, either building the binding or throwing with
 * the first absent ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterSignUnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Unlike the same-named field in AdapterSignBinding, re_content here is typed as a LinearLayout,
   * so the layout must declare that view as one.
   */
  @NonNull
  public final LinearLayout reContent;

  @NonNull
  public final TextView tvDateDes;

  @NonNull
  public final TextView tvNumber;

  private AdapterSignUnBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout reContent, @NonNull TextView tvDateDes, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.reContent = reContent;
    this.tvDateDes = tvDateDes;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignUnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignUnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the returned view the layout root; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_sign_un, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignUnBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first one missing is reported by its ID.
    int id;
    // Lookups go iv_icon, re_content, tv_date_des, tv_number; if only tv_number is missing, id
    // still holds R.id.tv_number when the block is left, so getResourceName reports it.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.re_content;
      LinearLayout reContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = R.id.tv_date_des;
      TextView tvDateDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateDes == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new AdapterSignUnBinding((ConstraintLayout) rootView, ivIcon, reContent, tvDateDes,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
