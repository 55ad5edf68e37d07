/*
 * Inflates the fragment_bonus_record_vaild layout, whose root is a SmartRefreshLayout, or wraps
 * one already inflated, and exposes that root and its required RecyclerView. Creation always goes
 * through bind, which checks the single child lookup before calling the private constructor and
 * throws if the RecyclerView is missing.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentBonusRecordVaildBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCoinsRecords;

  private FragmentBonusRecordVaildBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCoinsRecords) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCoinsRecords = rvCoinsRecords;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusRecordVaildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusRecordVaildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_bonus_record_vaild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusRecordVaildBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // The root cast above runs before this lookup, so a wrong root type fails with
    // ClassCastException first; refreshLayout and rootView hold the same object.
    int id;
    missingId: {
      id = R.id.rvCoinsRecords;
      RecyclerView rvCoinsRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinsRecords == null) {
        break missingId;
      }

      return new FragmentBonusRecordVaildBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvCoinsRecords);
    }
    // getResourceName yields a package:type/name string, so the message names rvCoinsRecords
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
