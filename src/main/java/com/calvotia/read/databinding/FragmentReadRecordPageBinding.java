/*
 * Wraps fragment_read_record_page, whose root is a SmartRefreshLayout holding the rv_record list.
 * bind checks that the list exists and exposes it together with the root, which is reachable both
 * through getRoot and as refreshLayout.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calvotia.read.R;

/**
 * Binding for fragment_read_record_page.
 */
public final class FragmentReadRecordPageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView, because bind casts the one root view for both.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RvScrollDirectionView rvRecord;

  private FragmentReadRecordPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RvScrollDirectionView rvRecord) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvRecord = rvRecord;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadRecordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadRecordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_read_record_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadRecordPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The refresh layout is the root, so it is not searched for; only rv_record can reach the
      // missing-ID error below.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_record;
      // The view with this ID must be an RvScrollDirectionView, not just any RecyclerView, or the
      // cast throws ClassCastException.
      RvScrollDirectionView rvRecord = (RvScrollDirectionView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      return new FragmentReadRecordPageBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvRecord);
    }
    // Only reached when rv_record is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
