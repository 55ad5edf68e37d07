/*
 * Binds the code input field and puts a debounced click listener on tvSure that forwards to
 * RedemptionCodeActivity.onClick. tvSure has no field in the activity, so its view is kept in
 * tvSureView for unbind to detach. Lookups throw on a missing or wrongly typed view, and a second
 * unbind throws IllegalStateException.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class RedemptionCodeActivity_ViewBinding implements Unbinder {
  private RedemptionCodeActivity target;

  private View tvSureView;

  @UiThread
  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionCodeActivity_ViewBinding(RedemptionCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.etInputCode, "field 'etInputCode'", EditText.class);
    // Only the method binding is recorded for this id, so the view is fetched untyped and never
    // written into the activity.
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    tvSureView = view;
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
    RedemptionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputCode = null;

    // Detaching the listener drops its captured reference to the activity before the view
    // reference is cleared.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
