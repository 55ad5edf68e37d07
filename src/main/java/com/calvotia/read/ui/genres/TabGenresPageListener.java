/*
 * Reports an analytics CLICK event carrying the category name each time the genres pager selects a
 * page.
 */
package com.calvotia.read.ui.genres;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.model.Categories;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class TabGenresPageListener extends ViewPager2.OnPageChangeCallback {
    public final TabGenresFragmentV2 fragment;

    public TabGenresPageListener(TabGenresFragmentV2 tabGenresFragmentV2) {
        super();
        this.fragment = tabGenresFragmentV2;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        TabGenresFragmentV2.Companion companion = TabGenresFragmentV2.Companion;
        TabGenresFragmentV2 tabGenresFragmentV2 = this.fragment;
        GenresViewModel viewModel = tabGenresFragmentV2.getViewModel();
        // Page positions are offset by one into the tab list: page 0 reads tab 1, and page 2 reads
        // tab 3. getOrNull returns null past the end of the list.
        Categories categories = (Categories) CollectionsKt.getOrNull(tabGenresFragmentV2.getTabList(), position + 1);
        String name = categories != null ? categories.getName() : null;
        viewModel.getClass();
        // No event is sent when the tab or its name is null.
        if (name == null) {
            return;
        }
        HashMap hashMap = new HashMap();
        // Payload keys: position is fixed to position_category_tab, and classifyName is set to the
        // tab name.
        hashMap.put("position", "position_category_tab");
        hashMap.put("classifyName", name);
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", hashMap);
    }
}
