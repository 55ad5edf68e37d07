/*
 * Binds the activity_web_view layout, a LinearLayout root, to two typed views: a content
 * FrameLayout and a ProgressBar. It looks them up under the same fl_content and progress_view IDs
 * as the web view binding above, but has no refresh layout or title bar. The inflate overloads
 * inflate the layout and pass its root to bind. bind throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.calvotia.read.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvotia.read.R;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A {@link android.widget.FrameLayout} for this view.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * A {@link android.widget.ProgressBar} for this view.
   */
  @NonNull
  public final ProgressBar progressView;

  /**
   * Private; only bind calls it, after both lookups have returned views.
   */
  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and bound; attaching to parent happens
    // next only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block; for example, if fl_content is found but
    // progress_view is not, id holds progress_view's ID when the error path runs.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws a ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, flContent, progressView);
    }
    // The failing numeric ID is converted to its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
