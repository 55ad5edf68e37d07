/*
 * Binds the dialog_ad_unlock_limit layout. It maps a content container, a close image and two text
 * views to final fields beside the ConstraintLayout root. inflate creates the tree and delegates
 * to bind, which checks each id in turn. The first missing id makes bind throw, so a returned
 * binding always has all four views set.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

public final class DialogAdUnlockLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAdUnlockLimit;

  @NonNull
  public final TextView tvFetchMoreCoins;

  private DialogAdUnlockLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull TextView tvAdUnlockLimit, @NonNull TextView tvFetchMoreCoins) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvAdUnlockLimit = tvAdUnlockLimit;
    this.tvFetchMoreCoins = tvFetchMoreCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdUnlockLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdUnlockLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_unlock_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdUnlockLimitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id last tried names the missing view.
    int id;
    // Breaking out of this block skips the return, so control only reaches the throw with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock_limit;
      TextView tvAdUnlockLimit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdUnlockLimit == null) {
        break missingId;
      }

      id = R.id.tv_fetch_more_coins;
      TextView tvFetchMoreCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFetchMoreCoins == null) {
        break missingId;
      }

      return new DialogAdUnlockLimitBinding((ConstraintLayout) rootView, clContent, ivClose,
          tvAdUnlockLimit, tvFetchMoreCoins);
    }
    // getResourceName turns the int id into package:type/entry form, for example
    // <package>:id/tv_fetch_more_coins. It throws Resources.NotFoundException instead if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
