/*
 * Binds the rvLanguage RecyclerView of a LanguageActivity by looking up R.id.rvLanguage under the
 * given view, or under the window's decor view by default. unbind clears the field again.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.rvLanguage = Utils.findRequiredViewAsType(source, R.id.rvLanguage, "field 'rvLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LanguageActivity target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLanguage = null;
  }
}
