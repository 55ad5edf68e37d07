/*
 * When a ViewPager2 page is selected, this reports the matching category. It reads the fragment's
 * tab list at position plus one and, if a named category is there, sends a CLICK event through
 * DataReporterV2Manager. The event carries the tab-position tag and the category name.
 */
package com.calvotia.read.ui.genres;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.model.Categories;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;

import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class TabGenresPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final TabGenresFragmentV2 fragment;

    public TabGenresPageChangeListener(TabGenresFragmentV2 tabGenresFragmentV2) {
        this.fragment = tabGenresFragmentV2;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        TabGenresFragmentV2.Companion companion = TabGenresFragmentV2.Companion;
        TabGenresFragmentV2 tabGenresFragmentV2 = this.fragment;
        GenresViewModel viewModel = tabGenresFragmentV2.getViewModel();
        // pages are offset by one from the category list
        Categories categories = (Categories) CollectionsKt.getOrNull(tabGenresFragmentV2.getTabList(), position + 1);
        // With the offset, page 0 reads index 1 and page 2 reads index 3; an index past the list
        // end makes getOrNull return null.
        String name;
        if (categories != null) {
            name = categories.getName();
        } else {
            name = null;
        }
        viewModel.getClass();
        // A missing category or a null name ends the call with no event sent.
        if (name == null) {
            return;
        }
        // Both keys are fixed strings; only classifyName varies with the selected page.
        HashMap map = new HashMap<>();
        map.put("position", "position_category_tab");
        map.put("classifyName", name);
        DataReporterV2Manager.getInstance().reportEvent("CLICK", map);
    }
}
