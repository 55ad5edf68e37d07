/*
 * Gives typed access to the reader layout that holds both a RecyclerView and a ViewPager2, along
 * with header and footer views, under a ConstraintLayout root. Both inflate overloads go through
 * bind. bind resolves all eight children in a fixed order and builds the object only when every
 * one is present. A caller can therefore use either paging container, and the header and footer
 * views, directly from the fields. A missing ID makes bind throw a NullPointerException naming the
 * first absent child.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.R;

/** The view binding for the {@code layout_reader_rv_view.xml} asset. */
public final class LayoutReaderRvViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final RecyclerView rvReadView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPageIndex;

  @NonNull
  public final ViewPager2 vpReadView;

  private LayoutReaderRvViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTask,
      @NonNull ImageView ivTop, @NonNull LinearLayout llBottom, @NonNull RelativeLayout reTitle,
      @NonNull RecyclerView rvReadView, @NonNull TextView tvName, @NonNull TextView tvPageIndex,
      @NonNull ViewPager2 vpReadView) {
    this.rootView = rootView;
    this.ivTask = ivTask;
    this.ivTop = ivTop;
    this.llBottom = llBottom;
    this.reTitle = reTitle;
    this.rvReadView = rvReadView;
    this.tvName = tvName;
    this.tvPageIndex = tvPageIndex;
    this.vpReadView = vpReadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderRvViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is detached and its layout_ attributes are not yet
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReaderRvViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Keeping attach false means bind receives the
    // inflated ConstraintLayout rather than the parent. When attachToParent is true, parent must
    // not be null, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_reader_rv_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderRvViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run ivTask, ivTop, llBottom, reTitle, rvReadView, tvName, tvPageIndex,
    // vpReadView. For example, if only tvPageIndex is absent, the first six succeed, id becomes
    // R.id.tvPageIndex, and the exception names it while vpReadView is never looked up.
    missingId: {
      id = R.id.ivTask;
      ImageView ivTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.reTitle;
      // reTitle is typed as RelativeLayout, so the view with this ID must be a RelativeLayout or
      // the cast throws ClassCastException.
      RelativeLayout reTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.rvReadView;
      RecyclerView rvReadView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvReadView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPageIndex;
      TextView tvPageIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageIndex == null) {
        break missingId;
      }

      id = R.id.vpReadView;
      // Both vpReadView and rvReadView are required, so a layout that drops either one fails here
      // rather than producing a binding with a null field.
      ViewPager2 vpReadView = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpReadView == null) {
        break missingId;
      }

      // The constructor argument order must match its parameter list, since several arguments
      // share a type. Swapping ivTask and ivTop, for instance, would compile but bind the wrong
      // views.
      return new LayoutReaderRvViewBinding((ConstraintLayout) rootView, ivTask, ivTop, llBottom,
          reTitle, rvReadView, tvName, tvPageIndex, vpReadView);
    }
    // Reached only through a break, so id is the missing child's ID and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
