/*
 * Hosts a tab strip over a ViewPager2 with one page per ContentTypeTab entry. onViewReady builds
 * the title bar, pager and TabLayoutMediator, whose tab factory fills tabViews, and
 * updateTabStyles then restyles that list on start and from the page-change callback. onFirstStart
 * starts the Novel tab's first load only if that tab has neither loaded nor begun loading.
 * onDestroyView unregisters the callback, detaches the mediator and clears tabViews, so a
 * recreated view starts empty.
 */
package com.calvotia.read.ui.me.unlock.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentChapterUnlockRecordsBinding
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.common.widget.TitleBar
import com.calvotia.read.ui.library.TabBackgroundStyler
import androidx.core.content.res.ResourcesCompat

class ChapterUnlockRecordsFragment :
    HiltChapterUnlockRecordsFragment<FragmentChapterUnlockRecordsBinding>() {

    val viewModel: ChapterUnlockRecordsViewModel by viewModels()
    /**
     * Fixed tab order, and the mediator fills tabViews in this order, so updateTabStyles matches
     * tabs by index.
     */
    internal val contentTypeTabs = ContentTypeTab.entries.toList()
    private val tabViews = arrayListOf<TextView>()
    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentChapterUnlockRecordsBinding = FragmentChapterUnlockRecordsBinding.inflate(inflater, container, false)

    override fun onFirstStart() {
        viewModel.stateOf(ContentTypeTab.Novel).let { state ->
            if (!state.hasLoaded && !state.isLoading) {
                viewModel.startLoad(
                    tab = ContentTypeTab.Novel,
                    loadType = ChapterUnlockRecordsLoadType.Initial,
                    refresh = true,
                )
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleBar.applyConfig(
            TitleBar.Config(
                R.string.my_unlocked_chapter_records,
                backIcon = TitleBar.IconConfig(R.drawable.ic_back, true) {
                    requireActivity().finish()
                },
            )
        )

        binding.viewPager.isUserInputEnabled = true
        // A limit equal to the tab count keeps every page alive, so switching tabs never rebuilds
        // a page.
        binding.viewPager.offscreenPageLimit = contentTypeTabs.size
        binding.viewPager.adapter =
            UnlockRecordsPagerAdapter(this, childFragmentManager, lifecycle)

        // Cleared before attaching so views from a previous view instance are not styled with the
        // new ones.
        tabViews.clear()
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { tab, position ->
            tab.setCustomView(R.layout.unlock_records_tab_item)
            val tabTextView = tab.customView?.findViewById<TextView>(R.id.tv_state)
            // Every title but the last gets a trailing bar as a separator: with three tabs,
            // positions 0 and 1 read "Title|" and position 2 reads "Title".
            tabTextView?.text = if (position == contentTypeTabs.indices.last) {
                contentTypeTabs[position].getTitle(requireContext())
            } else {
                "${contentTypeTabs[position].getTitle(requireContext())}|"
            }
            tabTextView?.let { tabViews.add(it) }
        }.also(TabLayoutMediator::attach)

        pageChangeCallback =
            UnlockRecordsPageChangeCallback(this).also(binding.viewPager::registerOnPageChangeCallback)

        // Styles the current page up front, before the callback has reported any selection.
        updateTabStyles(binding.viewPager.currentItem)

        collectUiEvents(viewModel.uiEvents)

    }

    /**
     * Colours and fonts are resolved once per call. Only the view at selectedIndex gets the
     * selected colour and semibold font; all others get the normal colour and bold font.
     */
    internal fun updateTabStyles(selectedIndex: Int) {
        val selectedColor = requireContext().getColor(R.color.cFF84FF00)
        val normalColor = requireContext().getColor(R.color.color_80ffffff)
        val selectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold)
        val normalTypeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_bold)

        tabViews.forEachIndexed { index, textView ->
            val selected = index == selectedIndex
            textView.setTextColor(
                if (selected) {
                    selectedColor
                } else {
                    normalColor
                }
            )
            textView.typeface = if (selected) selectedTypeface else normalTypeface
            // Each view also receives a TabBackgroundStyler built from its selection state and
            // both colours.
            android.support.v4.media.session.a_2.a0(
                textView,
                TabBackgroundStyler(selected, selectedColor, normalColor)
            )
        }
    }

    /**
     * Dropping the callback and mediator references keeps them from holding the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        pageChangeCallback?.let(binding.viewPager::unregisterOnPageChangeCallback)
        pageChangeCallback = null
        tabMediator?.detach()
        tabMediator = null
        tabViews.clear()
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
