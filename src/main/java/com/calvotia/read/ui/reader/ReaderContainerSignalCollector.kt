/*
 * Dispatches values from several reader flows to ReaderContainerFragment actions, one collector
 * per flow, chosen by the signal number fixed at construction. The branches toggle the menu, show
 * read settings, refresh view resources, close the drawer, open the store sheet, preload
 * recommendations, or show the end page in the host activity. Each branch casts the value to its
 * own type, so a flow must emit the type its signal expects.
 */
package com.calvotia.read.ui.reader

import androidx.core.view.GravityCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

// 按 signal 区分所收集的信号并作相应处理
class ReaderContainerSignalCollector(
    private val fragment: ReaderContainerFragment,
    private val signal: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Signals 0 to 5 have their own branches; any other number falls through to the end-page
        // branch, which casts the host activity to Reader4Activity.
        when (signal) {
            0 -> {
                // 是否显示菜单
                (value as Boolean).run {
                    // The Boolean is not passed on, so each emission flips the menu rather than
                    // setting a given state.
                    fragment.toggleMenu()
                }
            }

            1 -> {
                // 是否显示阅读配置
                (value as Boolean).run {
                    fragment.showReadSettingsMenu(this)
                }
            }

            // A Long value only acts as a trigger; a null emission skips the action.
            2 -> {
                (value as Long?)?.run {
                    fragment.setViewRes()
                }
            }

            3 -> {
                // 关闭侧边抽屉
                (value as Long?)?.run {
                    val drawerLayout = fragment.binding.drawerLayout
                    val gravity = GravityCompat.START
                    drawerLayout.closeDrawer(gravity)
                }
            }

            4 -> {
                // 是否展示商城
                (value as Long).run {
                    val dialog = fragment.childFragmentManager.fragmentFactory.instantiate(
                        fragment.requireContext().classLoader,
                        StoreBottomSheetFragment::class.java.name
                    )
                    // The store sheet is shown with no arguments.
                    dialog.arguments = null
                    (dialog as BottomSheetDialogFragment).show(
                        fragment.childFragmentManager,
                        StoreBottomSheetFragment::class.java.name
                    )
                }
            }

            5 -> {
                // 检查滞留页相关信号
                (value as BookDetailsBean?)?.run {
                    fragment.retainViewModel.preloadRecommendBooks(id, fragment.readerViewModel.menuVisibleState.value)
                }
            }

            else -> {
                // 展示结束页
                (value as Long).run {
                    (fragment.activity as Reader4Activity).showEndPageFragment()
                }
            }
        }
    }
}
