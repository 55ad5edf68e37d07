/*
 * Binds the layout_loading_porgress layout, a LinearLayout root with one text view, tvLoadDes,
 * exposed as a final field. The inflate methods create the view and pass it to bind, which also
 * serves views inflated elsewhere. bind finds tvLoadDes by id and builds the instance. If it is
 * missing, bind throws an exception that names the resource instead of returning a partial
 * binding.
 */
package com.calvotia.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.common.R;

public final class LayoutLoadingPorgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadDes;

  private LayoutLoadingPorgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadDes) {
    this.rootView = rootView;
    this.tvLoadDes = tvLoadDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingPorgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingPorgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Adding the view is done below when requested,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_loading_porgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingPorgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.tv_load_des;
      TextView tvLoadDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_load_des);
      if (tvLoadDes == null) {
        break missingId;
      }

      // This is reached only if tv_load_des was found. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LayoutLoadingPorgressBinding((LinearLayout) rootView, tvLoadDes);
    }
    // With a single lookup, the id here is always tv_load_des, so the message ends with that entry
    // name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
