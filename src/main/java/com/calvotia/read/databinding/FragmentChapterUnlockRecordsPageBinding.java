/*
 * Inflates the fragment_chapter_unlock_records_page layout, rooted at a SmartRefreshLayout, or
 * wraps one already inflated, and exposes the root and its required RecyclerView rvUnlockRecords.
 * Instances come only from bind, which throws when rvUnlockRecords is missing.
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

public final class FragmentChapterUnlockRecordsPageBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvUnlockRecords;

  private FragmentChapterUnlockRecordsPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvUnlockRecords) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvUnlockRecords = rvUnlockRecords;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterUnlockRecordsPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChapterUnlockRecordsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_chapter_unlock_records_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChapterUnlockRecordsPageBinding bind(@NonNull View rootView) {
    // The root view itself is the refresh layout.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    // The cast above runs first, so a root of another type fails with ClassCastException before
    // this lookup; refreshLayout and rootView are the same object.
    int id;
    missingId: {
      id = R.id.rvUnlockRecords;
      RecyclerView rvUnlockRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvUnlockRecords == null) {
        break missingId;
      }

      return new FragmentChapterUnlockRecordsPageBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvUnlockRecords);
    }
    // Only rvUnlockRecords can be missing here, so the message always names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
