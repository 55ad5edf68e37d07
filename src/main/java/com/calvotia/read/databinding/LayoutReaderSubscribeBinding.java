/*
 * Exposes the views of the layout_reader_subscribe tree, rooted in a LinearLayout, as typed
 * fields: two plain Views and a LinearLayout from the dash ids, a ReaderSubscribeView, and a
 * TextView. inflate builds the tree, attaches it to parent when asked, and calls bind. bind
 * resolves each id in declaration order and throws a NullPointerException with the first
 * unresolved id's resource name instead of returning a partial binding.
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
import com.calvotia.read.ui.reader.ReaderSubscribeView;

public final class LayoutReaderSubscribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view class placed under line_dash_1 satisfies the lookup.
   */
  @NonNull
  public final View lineDash1;

  @NonNull
  public final View lineDash2;

  @NonNull
  public final LinearLayout llDash;

  @NonNull
  public final ReaderSubscribeView readerSubscribeView;

  @NonNull
  public final TextView tvAdFreeLabel;

  private LayoutReaderSubscribeBinding(@NonNull LinearLayout rootView, @NonNull View lineDash1,
      @NonNull View lineDash2, @NonNull LinearLayout llDash,
      @NonNull ReaderSubscribeView readerSubscribeView, @NonNull TextView tvAdFreeLabel) {
    this.rootView = rootView;
    this.lineDash1 = lineDash1;
    this.lineDash2 = lineDash2;
    this.llDash = llDash;
    this.readerSubscribeView = readerSubscribeView;
    this.tvAdFreeLabel = tvAdFreeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; the manual add below dereferences
    // parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reader_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_dash_1;
      View lineDash1 = ViewBindings.findChildViewById(rootView, R.id.line_dash_1);
      if (lineDash1 == null) {
        break missingId;
      }

      id = R.id.line_dash_2;
      View lineDash2 = ViewBindings.findChildViewById(rootView, R.id.line_dash_2);
      if (lineDash2 == null) {
        break missingId;
      }

      id = R.id.ll_dash;
      LinearLayout llDash = ViewBindings.findChildViewById(rootView, R.id.ll_dash);
      if (llDash == null) {
        break missingId;
      }

      id = R.id.reader_subscribe_view;
      // The result is cast to ReaderSubscribeView at assignment, so a view of another class under
      // this id throws ClassCastException, not the missing-view error.
      ReaderSubscribeView readerSubscribeView = ViewBindings.findChildViewById(rootView, R.id.reader_subscribe_view);
      if (readerSubscribeView == null) {
        break missingId;
      }

      id = R.id.tv_ad_free_label;
      TextView tvAdFreeLabel = ViewBindings.findChildViewById(rootView, R.id.tv_ad_free_label);
      if (tvAdFreeLabel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the root is distinct from llDash, which is a child
      // found by id.
      return new LayoutReaderSubscribeBinding((LinearLayout) rootView, lineDash1, lineDash2, llDash,
          readerSubscribeView, tvAdFreeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
