/*
 * Links AboutActivity's three view fields to views found under a root view and sends clicks on the
 * update view to its onClick. unbind reverses this and can run only once.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f0a0612;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The window's decor view serves as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.ivUpdateTag = Utils.findRequiredViewAsType(source, R.id.ivUpdateTag, "field 'ivUpdateTag'", ImageView.class);
    target.tvVersions = Utils.findRequiredViewAsType(source, R.id.tv_about_app_version, "field 'tvVersions'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_about_copy_right, "field 'tvCopyRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_update, "method 'onClick'");
    view7f0a0612 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpdateTag = null;
    target.tvVersions = null;
    target.tvCopyRight = null;

    view7f0a0612.setOnClickListener(null);
    view7f0a0612 = null;
  }
}
