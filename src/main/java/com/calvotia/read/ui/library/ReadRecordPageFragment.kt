/*
 * Shows one tab's reading records in a grid with pull-to-refresh and load-more. onViewReady wires
 * the adapter to an exposure context, creates a BookExposureTracker for the list, and sets a grid
 * of 3 or 6 columns whose span sizes come from ReadRecordSpanSizeLookup. Per-tab states and
 * load-complete events from the parent-scoped view model are passed to ReadRecordPageCollector
 * instances while the view is started. The tracker lives with the view: it is created in
 * onViewReady and released in onDestroyView.
 */
package com.calvotia.read.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.bookstore.BookReadRecordAdapter
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.MainActivity
import com.calvotia.read.databinding.FragmentReadRecordPageBinding
import com.calvotia.read.track.exposure.BookExposureListContext
import com.calvotia.read.track.exposure.BookExposureTracker
import com.calvotia.read.track.exposure.ExposedItemSet
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.widget.RvScrollDirectionView
import com.calvotia.read.utils.DeviceUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * 阅读记录列表页面
 */
class ReadRecordPageFragment : HiltReadRecordPageFragment<FragmentReadRecordPageBinding>(
) {
    /**
     * Scoped to the parent fragment, so sibling pages share one ReadRecordViewModel and this page
     * reads only its own tab's entry.
     */
    internal val viewModel: ReadRecordViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Backing list handed to BookReadRecordAdapter when adapter is first read.
     */
    internal val recordItems: ArrayList<Any> = ArrayList()
    /**
     * Read only when onViewReady builds the tracker, so a change after that point does not reach
     * the current tracker.
     */
    var initialLoad = false
    /**
     * Passed into the BookExposureListContext that is given to the adapter.
     */
    var exposureSession = ExposedItemSet()
    internal var exposureTracker: BookExposureTracker? = null

    internal val adapter: BookReadRecordAdapter by lazy {
        BookReadRecordAdapter(recordItems)
    }
    internal var lastVisibleTime = 0L
    /**
     * This page's tab, from its "tab_position" argument. It is both passed to startLoad and used
     * as the key into tabStatesFlow.
     */
    internal val tab: ContentTypeTab by lazy {
        // A missing argument falls back to position 0.
        ContentTypeTab.fromPosition(arguments?.getInt("tab_position") ?: 0)
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentReadRecordPageBinding {
        return FragmentReadRecordPageBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The first call here creates the lazy adapter around recordItems.
        val adapter = getAdapter()
        val context = BookExposureListContext("library_viewed", exposureSession, "library_viewed")
        adapter.exposureTracker = context

        exposureTracker = BookExposureTracker(
            recyclerView = binding.rvRecord,
            lifecycleOwner = viewLifecycleOwner,
            initialLoad,
        )

        // 根据设备类型设置列数
        val spanCount = if (DeviceUtils.isTablet()) 6 else 3

        binding.rvRecord.apply {
            layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                // The lookup gets this fragment and the column count, for example 3 on a phone.
                spanSizeLookup = ReadRecordSpanSizeLookup(this@ReadRecordPageFragment, spanCount)
            }
            this.adapter = adapter
            // Scrolling up hides MainActivity's reading-record card; scrolling down shows it again.
            setOnScrollDirectionListener { direction ->
                (activity as? MainActivity)?.animateRecordCard(direction == RvScrollDirectionView.ScrollDirectionEnum.DOWN)
            }
        }

        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            // One listener serves both refresh and load-more, so it must tell the two callbacks
            // apart itself.
            val listener = ReadRecordRefreshListener(this@ReadRecordPageFragment, this)
            setOnRefreshListener(listener)
            setOnLoadMoreListener(listener)
        }
        /** 观察tab数据并更新 */
        // Emissions with no entry for this tab are skipped, and a state equal to the last one is
        // not handled again.
        collectOnStarted(ReadRecordPageCollector(this, 1)::emit, viewModel.tabStatesFlow.mapNotNull { it[tab] }.distinctUntilChanged())
        // 观察页面加载完成事件
        collectOnStarted(ReadRecordPageCollector(this, 0)::emit, viewModel.loadCompleteEvents)
    }

    override fun getLoadSirConfig() = LayoutConfig(0)

    fun getAdapter() = adapter

    override val isRefreshLayoutLanguageInternational = true

    override fun onDestroyView() {
        // Released and cleared before the view goes away, so later calls through the nullable
        // field do nothing.
        exposureTracker?.release()
        exposureTracker = null
        super.onDestroyView()
    }

    override fun onReLoading() {
        // Pull-to-refresh is turned off while this tab is reloaded with a Refresh load.
        binding.refreshLayout.setEnableRefresh(false)
        viewModel.startLoad(tab, ReadRecordLoadType.Refresh, true)
    }

    companion object
}
