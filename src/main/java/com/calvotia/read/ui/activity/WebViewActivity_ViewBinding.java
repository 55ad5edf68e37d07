/*
 * Assigns WebViewActivity's progressView and flContent from the given root view and fails at once
 * if either id is missing.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity_ViewBinding(WebViewActivity binder, View source) {
    // butterknife's findRequired helpers throw IllegalStateException naming the field when the id
    // isn't in the view tree.
    binder.progressView = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ProgressBar.class);
    binder.flContent = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  /**
   * Does nothing, so both fields stay assigned after unbinding.
   */
  @Override
  public void unbind() {}
}
