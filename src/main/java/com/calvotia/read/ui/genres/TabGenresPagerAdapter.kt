/*
 * Supplies one BookCategoryFragmentV2 per category for the genres ViewPager2. It reads the host's
 * tabList on every call and passes each category id through the fragment arguments.
 */
package com.calvotia.read.ui.genres

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotia.read.model.Categories
import logging.Logger2

/**
 * 分类页的 ViewPager2 适配器，页数为分类列表去掉首尾两项。
 */
internal class TabGenresPagerAdapter(
    private val fragment: TabGenresFragmentV2,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val list = fragment.tabList
        // The position is shifted by one to skip the leading marker item, so position 0 reads
        // tabList[1]. A missing item or a null id falls back to "0".
        val categoryId = (list.getOrNull(position + 1) as Categories?)?.id ?: "0"
        Logger2.debug(
            "TabGenresFragmentV2",
            "createFragment position=" + "$position" + " categoryId=" + categoryId
        )
        val page = BookCategoryFragmentV2()
        val bundle = Bundle()
        bundle.putString("categoryId", categoryId)
        page.arguments = bundle
        return page
    }

    override fun getItemCount(): Int {
        // The two marker items are excluded and the count never goes below zero. For example, a
        // list of 5 gives 3 pages and an empty list gives 0.
        val size = (fragment.tabList.size - 2).coerceAtLeast(0)
        Logger2.debug("TabGenresFragmentV2", "itemCount=" + size)
        return size
    }
}
