/*
 * Applies each hot-list result to the search fragment. It marks the load as successful, replaces
 * the fragment's hot categories with the result's novels, shows the recommendation area only when
 * that list is non-empty, and refreshes the hot-list adapter.
 */
package com.calvotia.read.ui.fragment;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.SearchHotListData;

import java.util.ArrayList;
import android.view.View;

public final class TabSearchDataObserver implements Observer {
    public final TabSearchFragment fragment;

    public TabSearchDataObserver(TabSearchFragment tabSearchFragment) {
        fragment = tabSearchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchHotListData resource = (SearchHotListData) obj;
        this.fragment.getLoadService().showSuccess();
        ArrayList arrayList = this.fragment.hotCategories;
        // The list is cleared before the null check, so a null result or null novels leaves the
        // hot list empty and the area invisible.
        arrayList.clear();
        if (resource != null && resource.getNovels() != null) {
            TabSearchFragment tabSearchFragment = this.fragment;
            tabSearchFragment.reCommendKeywords.setVisibility(resource.getNovels().isEmpty() ? View.INVISIBLE : View.VISIBLE);
            tabSearchFragment.hotCategories.addAll(resource.getNovels());
        } else {
            this.fragment.reCommendKeywords.setVisibility(View.INVISIBLE);
        }

        this.fragment.hotListAdapter.notifyDataSetChanged();
    }
}
