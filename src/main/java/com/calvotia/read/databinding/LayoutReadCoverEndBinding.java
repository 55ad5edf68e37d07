/*
 * Binds the layout_read_cover_end tree, whose root is itself a ReaderCoverView, to typed fields.
 * bind takes that root as both clBg and rootView, then finds iv_line, tv_des and tv_update_status
 * beneath it. inflate builds the tree, attaches it to parent only on request, and delegates to
 * bind, which throws a NullPointerException naming the first id it fails to find.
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

import com.calvotia.read.R;
import com.calvotia.read.ui.reader.ReaderCoverView;

public final class LayoutReadCoverEndBinding implements ViewBinding {
  @NonNull
  private final ReaderCoverView rootView;

  @NonNull
  public final ReaderCoverView clBg;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvUpdateStatus;

  private LayoutReadCoverEndBinding(@NonNull ReaderCoverView rootView,
      @NonNull ReaderCoverView clBg, @NonNull ImageView ivLine, @NonNull TextView tvDes,
      @NonNull TextView tvUpdateStatus) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivLine = ivLine;
    this.tvDes = tvDes;
    this.tvUpdateStatus = tvUpdateStatus;
  }

  @Override
  @NonNull
  public ReaderCoverView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadCoverEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadCoverEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the line below, so parent only shapes the root's layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_read_cover_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadCoverEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // clBg is the root cast, with no lookup and no id assigned; a root of any other class throws
      // ClassCastException before any child is checked.
      ReaderCoverView clBg = (ReaderCoverView) rootView;

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, R.id.iv_line);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, R.id.tv_des);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_update_status;
      // If only tv_update_status is missing, the first two lookups pass, id holds
      // R.id.tv_update_status at the break, and the message ends with that entry's resource name.
      TextView tvUpdateStatus = ViewBindings.findChildViewById(rootView, R.id.tv_update_status);
      if (tvUpdateStatus == null) {
        break missingId;
      }

      return new LayoutReadCoverEndBinding((ReaderCoverView) rootView, clBg, ivLine, tvDes,
          tvUpdateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
