/*
 * Hosts a tabbed pager of bookshelf pages, one per ContentTypeTab, under a top banner ad, all
 * sharing one BookshelfViewModel. onViewReady builds the pages, pager and tab views.
 * updateTabSelection restyles the tabs, and dispatchChildExposure picks the single exposed page on
 * resume. EventBus library events trigger refreshes, and onDestroyView undoes the registrations
 * and releases ad views.
 */
package com.calvotia.read.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentBookCollectBinding
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.track.PageReportTracker
import com.calvotia.read.ui.ad.AdBannerView
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BookCollectFragmentV2 : HiltBookCollectFragmentV2<FragmentBookCollectBinding>() {
    private val bookshelfViewModel by viewModels<BookshelfViewModel>()
    @JvmField val tabs = ContentTypeTab.entries.toList()
    @JvmField val pageFragments = ArrayList<BookCollectPageFragmentV2>()
    private val tabViews = ArrayList<TextView>()
    /**
     * Gate for page exposure: while false, dispatchChildExposure marks every page as not exposed.
     */
    var exposureReady = false

    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: BookCollectPageChangeListener? = null
    private var topBannerAdContainer: FrameLayout? = null

    companion object {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookCollectBinding = FragmentBookCollectBinding.inflate(inflater, container, false)

    /**
     * Reports this page, then makes Novel the selected tab in the view model.
     */
    override fun onFirstStart() {
        PageReportTracker.reportPage(BookCollectFragmentV2::class.java.name, null)
        getViewModel().selectTab(ContentTypeTab.Novel)
    }

    override fun onViewReady(saveInstanceState: Bundle?) {
        EventBus.getDefault().register(this)

        // The banner is built only when the binding holds a new container, and onDestroyView nulls
        // the field, so each recreated view gets one banner. The width is the screen width less
        // 30dp, e.g. 1080px at density 3 gives 1080 - 90 = 990px.
        if (topBannerAdContainer !== binding.flTopBannerAd) {
            topBannerAdContainer = binding.flTopBannerAd
            val topBannerWidthPx = (resources.displayMetrics.widthPixels - 30f * resources.displayMetrics.density).toInt()
            AdBannerView(
                requireContext(),
                binding.flTopBannerAd,
                viewLifecycleOwner,
                AdPosition.LIBRARY_TOP,
                topBannerWidthPx,
                null
            )
        }

        // The list outlives the view, so it is cleared before rebuilding; each page learns its tab
        // through the tab_position argument.
        pageFragments.clear()
        pageFragments.addAll(
            tabs.map { tab ->
                BookCollectPageFragmentV2().apply {
                    arguments = Bundle().apply {
                        putInt("tab_position", tab.position)
                    }
                }
            }
        )
        binding.viewPager.isUserInputEnabled = true
        // A limit equal to the tab count keeps every page alive while swiping.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = BookCollectPagerAdapter(this, childFragmentManager, lifecycle, 0)
        // The mediator appends views in position order, so an index into tabViews equals a pager
        // position, which updateTabSelection relies on.
        tabViews.clear()

        // Each tab gets a custom text view so its style can follow the selected page
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = TextView(requireContext())
            tabView.text = tabs[position].name
            tab.customView = tabView
            tabViews.add(tabView)
        }
        tabLayoutMediator?.attach()

        pageChangeCallback = BookCollectPageChangeListener(this)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        updateTabSelection(binding.viewPager.currentItem)

        collectUiEvents(getViewModel().uiEvents)
    }

    fun getViewModel(): BookshelfViewModel = bookshelfViewModel

    /**
     * Resolves colors and fonts once per call, then gives the tab at activeIndex the selected look
     * and every other tab the idle look; an out-of-range index leaves all idle.
     */
    fun updateTabSelection(activeIndex: Int) {
        val selectedColor = requireContext().getColor(R.color.color_25ba99)
        val idleColor = requireContext().getColor(R.color.color_999999)
        val selectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.semibold)
        val idleTypeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        tabViews.forEachIndexed { index, tabView ->
            val selected = index == activeIndex
            tabView.setTextColor(if (selected) selectedColor else idleColor)
            tabView.typeface = if (selected) selectedTypeface else idleTypeface
            android.support.v4.media.session.a_2.a0(tabView, TabBackgroundStyler(selected, selectedColor, idleColor))
        }
    }

    /**
     * Only the pager's current item can be exposed, and only while exposureReady is set and this
     * fragment is resumed and not hidden. E.g. with three pages and item 1 current, pages 0 and 2
     * get false. The early return avoids the binding when there is no view.
     */
    fun dispatchChildExposure() {
        if (view == null || pageFragments.isEmpty()) return
        val activePosition = binding.viewPager.currentItem
        pageFragments.forEachIndexed { index, fragment ->
            fragment.setExposure(
                exposureReady &&
                    index == activePosition &&
                    isResumed &&
                    !isHidden
            )
        }
    }

    /**
     * Registrations are undone before super while the binding is reachable; each page's ad
     * container is emptied and its ad view destroyed and cleared.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabViews.clear()
        pageFragments.forEach {
            it.getBookAdapter().let { adapter ->
                adapter.adContainer?.removeAllViews()
                adapter.adView?.let { adView ->
                    adView.destroy()
                    adapter.adView = null
                }
            }
        }
        // Clearing this lets the identity check in onViewReady build a banner for the next view.
        topBannerAdContainer = null
        super.onDestroyView()
    }

    override fun onPause() {
        pageFragments.forEach { it.setExposure(false) }
        super.onPause()
    }

    override fun onResume() {
        // Called after super so isResumed is already true when exposure is recomputed.
        super.onResume()
        dispatchChildExposure()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: LibraryEvent) {
        val viewModel = getViewModel()
        val clearContent = event.isClearContent()
        // Only tabs that already loaded or failed are refreshed
        viewModel.tabStatesFlow.value
            .filterValues { it.hasLoaded || it.callbackClass == ErrorCallback::class.java }
            .keys
            .forEach { tab -> viewModel.loadBookshelf(tab, BookCollectLoadType.Refresh, clearContent) }
    }
}
