/*
 * Binds the adapter_daily_featured_head layout, a LinearLayout root with one required TextView
 * child for the title. Both inflate overloads build the tree and defer to bind. bind finds the
 * title by id under the root and throws a NullPointerException naming that id if it is absent.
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

import com.calvotia.read.R;

public final class AdapterDailyFeaturedHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDailyFeaturedTitle;

  private AdapterDailyFeaturedHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDailyFeaturedTitle) {
    this.rootView = rootView;
    this.tvDailyFeaturedTitle = tvDailyFeaturedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyFeaturedHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyFeaturedHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done afterwards so that bind
    // still receives the inflated LinearLayout.
    View root = inflater.inflate(R.layout.adapter_daily_featured_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyFeaturedHeadBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds R.id.tv_daily_featured_title, which the message below turns into
    // a resource name.
    missingId: {
      id = R.id.tv_daily_featured_title;
      TextView tvDailyFeaturedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyFeaturedTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails with ClassCastException
      // instead of the missing-view error.
      return new AdapterDailyFeaturedHeadBinding((LinearLayout) rootView, tvDailyFeaturedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
