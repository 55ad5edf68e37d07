/*
 * Binds the activity_me_coins_records layout, a LinearLayout root, to a refresh layout and a
 * RecyclerView of coin records. inflate builds the tree and calls bind, which finds refreshLayout
 * first and rv_coins_records second. It returns a binding only if both exist, and otherwise throws
 * a NullPointerException that names the first missing id.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMeCoinsRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCoinsRecords;

  private ActivityMeCoinsRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCoinsRecords) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCoinsRecords = rvCoinsRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeCoinsRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeCoinsRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_me_coins_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeCoinsRecordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This id resource is spelled in camel case, unlike rv_coins_records, so the layout must
      // declare it with exactly that spelling.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_coins_records;
      RecyclerView rvCoinsRecords = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoinsRecords == null) {
        break missingId;
      }

      // Both views are confirmed non-null; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new ActivityMeCoinsRecordsBinding((LinearLayout) rootView, refreshLayout,
          rvCoinsRecords);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
