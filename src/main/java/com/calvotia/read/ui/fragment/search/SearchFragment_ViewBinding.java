/*
 * Binds the rv_search view from the inflated layout into SearchFragment.rvSearch. Butter Knife's
 * findRequiredViewAsType fails at bind time if that view is absent or is not a RecyclerView.
 */
package com.calvotia.read.ui.fragment.search;

import butterknife.internal.Utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment_ViewBinding(SearchFragment searchFragment, View view) {
        searchFragment.rvSearch = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    }

    // butterknife.Unbinder
    public void unbind() {
    }
}
