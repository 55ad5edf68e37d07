/*
 * Gives typed access to the adapter_add_img layout, whose LinearLayout root doubles as llItem and
 * holds the re_item RelativeLayout. The inflate overloads build the view tree and pass its root to
 * bind, which looks up re_item and throws when it is absent, so every returned binding holds
 * non-null views.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class AdapterAddImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout reItem;

  private AdapterAddImgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull RelativeLayout reItem) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.reItem = reItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters for it, while attaching is left to
    // addView so both paths hand bind the same root.
    View root = inflater.inflate(R.layout.adapter_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the exception names the missing one.
    int id;
    missingId: {
      // llItem is the root itself rather than a searched child, so it needs no null check.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.re_item;
      RelativeLayout reItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reItem == null) {
        break missingId;
      }

      return new AdapterAddImgBinding((LinearLayout) rootView, llItem, reItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
