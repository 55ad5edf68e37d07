/*
 * Applies view-model flow values to the genres tab screen, choosing the handling by mode. Mode 0
 * rebuilds the tab list around two marker items, installs a fresh pager adapter with a single
 * page-change listener, and binds the vertical tab layout. Mode 1 resumes the tab selector. Any
 * other mode shows a LoadSir callback and toggles the tag bar.
 */
package com.calvotia.read.ui.genres

import android.view.View
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.databinding.FragmentTabGenres2Binding
import com.calvotia.read.model.Categories
import kotlinx.coroutines.flow.FlowCollector

/**
 * TabGenresFragmentV2 的 flow 收集器。
 *
 * [mode] = 0 → 分类列表数据
 * [mode] = 1 → 重置左侧标签栏状态（无参数）
 * 其他 → loadsir Callback Class
 */
internal class TabGenresCollector(
    private val fragment: TabGenresFragmentV2,
    private val mode: Int
) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tabCategories = value as List<Categories>
                // An empty list leaves the current tabs and pager untouched.
                if (tabCategories.isEmpty()) return
                // 先清旧数据再添加新数据
                fragment.tabList.clear()
                // The list always starts with a viewType 4 item and ends with a viewType 3 item.
                // TabGenresPagerAdapter skips both, so three categories give five tabs and three
                // pages.
                fragment.tabList.add(Categories().apply { viewType = 4 })
                fragment.tabList.addAll(tabCategories)
                fragment.tabList.add(Categories().apply { viewType = 3 })

                val viewPager = (fragment.binding as FragmentTabGenres2Binding).viewPager
                // Swiping is turned off, so pages change only through code.
                viewPager.isUserInputEnabled = false
                val pagerAdapter =
                    TabGenresPagerAdapter(fragment, fragment.childFragmentManager, fragment.lifecycle)
                // A new adapter is installed on every emission of a non-empty list, so the pager
                // reads the item count again for the rebuilt list.
                viewPager.adapter = pagerAdapter

                // The old listener is removed before the new one is registered, so repeated
                // emissions leave exactly one listener on the pager.
                val pageListener = fragment.pageChangeCallback
                if (pageListener != null) {
                    viewPager.unregisterOnPageChangeCallback(pageListener)
                }
                val newPageListener = TabGenresPageListener(fragment)
                fragment.pageChangeCallback = newPageListener
                viewPager.registerOnPageChangeCallback(newPageListener)

                val vtl = (fragment.binding as FragmentTabGenres2Binding).verticalTabLayout
                vtl.setupWithViewPager2((fragment.binding as FragmentTabGenres2Binding).viewPager)
                // setTabs runs after setupWithViewPager2 and receives the full list, marker items
                // included.
                vtl.setTabs(fragment.tabList)
            }
            1 -> {
                val vtl = (fragment.binding as FragmentTabGenres2Binding).verticalTabLayout
                // Mode 1 ignores its value and only unsuspends and dispatches the tab selector.
                vtl.listSelector.suspended = false
                vtl.listSelector.dispatch()
            }
            else -> {
                // A null class, such as uiState's initial value, changes nothing. The tag bar is
                // visible only for SuccessCallback.
                val loadsirClazz = value as Class<out Callback>?
                if (loadsirClazz != null) {
                    (fragment.binding as FragmentTabGenres2Binding).llTag.clearAnimation()
                    (fragment.binding as FragmentTabGenres2Binding).llTag
                        .visibility = if (loadsirClazz == SuccessCallback::class.java) View.VISIBLE else View.GONE
                    fragment.loadService.showCallback(loadsirClazz)
                }
            }
        }
    }
}
