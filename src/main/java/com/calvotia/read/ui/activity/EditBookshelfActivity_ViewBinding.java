/*
 * Binds llTop and tvDone on EditBookshelfActivity by resource id from the inflated view; unbind
 * sets both fields back to null.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class EditBookshelfActivity_ViewBinding implements Unbinder {
    private final EditBookshelfActivity target;

    public EditBookshelfActivity_ViewBinding(EditBookshelfActivity editBookshelfActivity, View view) {
        this.target = editBookshelfActivity;
        editBookshelfActivity.llTop = (LinearLayout) binding.ButterKnifeFinder.findViewAsType(view, 2131362495, "field 'llTop'", LinearLayout.class);
        // tvDone is found first and then cast, and each step is given the field description that
        // ButterKnife uses in its lookup error messages.
        editBookshelfActivity.tvDone = (TextView) binding.ButterKnifeFinder.castView(binding.ButterKnifeFinder.findView(view, "field 'tvDone'", 2131363231), 2131363231, "field 'tvDone'", TextView.class);
    }

    @Override
    public void unbind() {
        target.llTop = null;
        target.tvDone = null;
    }
}
