/*
 * Links FeedbackActivity's six view fields to views under a root view and sends clicks on the
 * question and submit views to its onClick. unbind clears the fields and both listeners, and can
 * run only once.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the question view so unbind can detach its listener.
   */
  private View view7f0a05b7;

  /**
   * Holds the submit view for the same reason; the activity has no field for it.
   */
  private View view7f0a05e4;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The question view is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion' and method 'onClick'");
    target.tvQuestion = Utils.castView(view, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    view7f0a05b7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup throws if the id is absent or the view has another type, naming the field.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvDesSize = Utils.findRequiredViewAsType(source, R.id.tvDesSize, "field 'tvDesSize'", TextView.class);
    target.tvEmailSize = Utils.findRequiredViewAsType(source, R.id.tvEmailSize, "field 'tvEmailSize'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    // The submit view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view7f0a05e4 = view;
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
    FeedbackActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.etDes = null;
    target.etEmail = null;
    target.tvDesSize = null;
    target.tvEmailSize = null;
    target.rvPhoto = null;

    // Listeners are removed so the views no longer call into the activity.
    view7f0a05b7.setOnClickListener(null);
    view7f0a05b7 = null;
    view7f0a05e4.setOnClickListener(null);
    view7f0a05e4 = null;
  }
}
