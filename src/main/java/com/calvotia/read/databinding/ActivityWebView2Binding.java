/*
 * Binds the activity_web_view2 layout, a LinearLayout root, to four typed views: a content
 * FrameLayout, a ProgressBar, a SmartRefreshLayout and the app's TitleBar. The inflate overloads
 * inflate the layout and pass its root to bind. bind finds each ID in order and casts it to its
 * expected type. It throws a NullPointerException naming the first missing ID, so the layout must
 * declare all four.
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
import com.calvotia.read.ui.common.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWebView2Binding implements ViewBinding {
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
   * A {@link com.scwang.smart.refresh.layout.SmartRefreshLayout} for this view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A {@link com.calvotia.read.ui.common.widget.TitleBar} for this view.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; bind is the only caller and passes it four views that were all found.
   */
  private ActivityWebView2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ProgressBar progressView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.progressView = progressView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebView2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_web_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebView2Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here, leaving id set to the missing view's ID.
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

      // This ID is R.id.refreshLayout, with no underscore, unlike the other IDs in this layout, so
      // it must be written that way in the XML.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Cast to the app's own TitleBar class, so the layout must use that widget or a subclass
      // under R.id.title_bar.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a LinearLayout or this cast
      // throws a ClassCastException.
      return new ActivityWebView2Binding((LinearLayout) rootView, flContent, progressView, refreshLayout,
          titleBar);
    }
    // The missing ID is converted to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
