/*
 * Gives typed access to the reader's common header layout: an ImageView and a TextView under a
 * RelativeLayout root. Both inflate overloads end in bind. bind confirms both children exist
 * before calling the private constructor, and otherwise throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

/** The view binding for the {@code layout_read_common_head.xml} asset. */
public final class LayoutReadCommonHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvName;

  private LayoutReadCommonHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTask,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReadCommonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root whose layout_ attributes have not become
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReadCommonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the inflated root as the result while
    // still applying the parent's LayoutParams. When attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_read_common_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReadCommonHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivTask is checked before tvName. If both are absent, the exception names ivTask, because the
    // first null exits the block and id still holds that ID.
    missingId: {
      id = R.id.ivTask;
      ImageView ivTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; any other type
      // throws ClassCastException.
      return new LayoutReadCommonHeadBinding((RelativeLayout) rootView, ivTask, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
