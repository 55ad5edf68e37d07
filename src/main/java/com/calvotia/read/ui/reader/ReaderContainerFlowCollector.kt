/*
 * Reacts to reader flow values with one fixed action per collector instance, chosen by caseIndex
 * at construction. Each branch casts the value to the type its flow carries, then calls into the
 * reader fragment, its view model or its host activity.
 */
package com.calvotia.read.ui.reader

import androidx.core.view.GravityCompat
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import kotlinx.coroutines.flow.FlowCollector

class ReaderContainerFlowCollector(
    private val readerFragment: ReaderContainerFragment,
    private val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Example: an instance built with 3 closes the start drawer for each non-null Long, and
        // one built with 4 opens the store sheet for each Number.
        when (caseIndex) {
            0 -> {
                // The cast only checks the type; toggleMenu runs on every emission, true or false
                // alike.
                val show = value as Boolean
                readerFragment.toggleMenu()
                return
            }

            1 -> {
                val showGesture = value as Boolean
                readerFragment.showReadSettingsMenu(showGesture)
                return
            }

            2 -> {
                // Only null is skipped; any non-null timestamp, 0 included, triggers setViewRes.
                if (value as Long? != null) {
                    readerFragment.setViewRes()
                }
                return
            }

            3 -> {
                if (value as Long? != null) {
                    readerFragment.binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
                return
            }

            4 -> {
                val openStore = value as Number
                val storeFragment = readerFragment.childFragmentManager.fragmentFactory
                    .instantiate(
                        readerFragment.requireContext().classLoader,
                        StoreBottomSheetFragment::class.java.name
                    ) as StoreBottomSheetFragment
                storeFragment.arguments = null
                storeFragment.show(
                    readerFragment.childFragmentManager,
                    StoreBottomSheetFragment::class.java.name
                )
                return
            }

            5 -> {
                // A null BookDetailsBean still reaches bindPullUnlockGuide.
                val event = value as BookDetailsBean?
                readerFragment.controlPanelGuideController.bindPullUnlockGuide(event)
                // Recommended books are preloaded only for loaded details, and the current menu
                // visibility goes with the request.
                if (event != null) {
                    readerFragment.retainViewModel.preloadRecommendBooks(
                        event.id,
                        readerFragment.readerViewModel.menuVisibleState.value
                    )
                }
                return
            }

            else -> {
                // Every caseIndex outside 0 to 5, negative ones included, lands here; the activity
                // cast throws if the host is not a Reader4Activity.
                val openEnd = value as Number
                (readerFragment.activity as Reader4Activity).showEndPageFragment()
                return
            }
        }
    }
}
