/*
 * Binds the adapter_h5_ad layout, a ConstraintLayout root holding a LinearLayout and four
 * TextViews, to typed final fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up ll_status, tv_coins, tv_name, tv_num and tv_status in that order. It returns
 * a binding only when all five are found; otherwise it throws a NullPointerException naming the
 * first id that is missing.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class AdapterH5AdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvStatus;

  private AdapterH5AdBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llStatus,
      @NonNull TextView tvCoins, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvCoins = tvCoins;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterH5AdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterH5AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always passed as false so the parent only supplies layout parameters. When
    // LayoutInflater attaches, it returns the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.adapter_h5_ad, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterH5AdBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and assigned before each lookup, so after a break
    // it still names the view that was not found.
    int id;
    // Only the first miss is reported. For example, if ll_status is present but tv_name and
    // tv_status are both absent, the block breaks with id equal to R.id.tv_name, and tv_status is
    // never searched.
    missingId: {
      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails with
      // ClassCastException instead of the missing-view error.
      return new AdapterH5AdBinding((ConstraintLayout) rootView, llStatus, tvCoins, tvName, tvNum,
          tvStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
