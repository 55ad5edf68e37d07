/*
 * ButterKnife binding for TermsPolicyActivity: it finds the three link views, assigns the GDPR
 * text view to its field and routes clicks from all three to the activity's onClick. unbind undoes
 * both.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class TermsPolicyActivity_ViewBinding implements Unbinder {
  private TermsPolicyActivity target;

  private View tvGdprPolicyView;

  private View tvUseView;

  private View tvPolicyView;

  public TermsPolicyActivity_ViewBinding(TermsPolicyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TermsPolicyActivity_ViewBinding(final TermsPolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvGdprPolicy, "field 'tvGdprPolicy' and method 'onClick'");
    target.tvGdprPolicy = Utils.castView(view, R.id.tvGdprPolicy, "field 'tvGdprPolicy'", TextView.class);
    tvGdprPolicyView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUse, "method 'onClick'");
    tvUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TermsPolicyActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGdprPolicy = null;

    // Listeners are removed so the views no longer hold references to the activity.
    tvGdprPolicyView.setOnClickListener(null);
    tvGdprPolicyView = null;
    tvUseView.setOnClickListener(null);
    tvUseView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
