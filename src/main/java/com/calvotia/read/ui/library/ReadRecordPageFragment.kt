package com.calvotia.read.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.bookstore.BookReadRecordAdapter
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReadRecordPageBinding
import com.calvotia.read.track.exposure.BookExposureListContext
import com.calvotia.read.track.exposure.BookExposureTracker
import com.calvotia.read.track.exposure.ExposedItemSet
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.utils.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * 阅读记录列表页面
 */
class ReadRecordPageFragment : HiltReadRecordPageFragment<FragmentReadRecordPageBinding>(
) {
    /**
     * Scoped to the parent fragment, so sibling pages share one LibraryViewModel and this page
     * reads only its own tab's entry.
     */
    private val viewModelDelegate: LibraryViewModel by viewModels(ownerProducer = { requireParentFragment() })
    internal val recordItems: ArrayList<Any> = ArrayList()
    var initialLoad = false
    var exposureSession = ExposedItemSet()
    private var exposureTracker: BookExposureTracker? = null

    private val adapterDelegate: BookReadRecordAdapter by lazy {
        BookReadRecordAdapter(itemList = recordItems)
    }
    private var lastVisibleTime = 0L
    /**
     * This one instance is both passed to startLoad and used as the key into tabStatesFlow, so
     * those two uses must stay in step.
     */
    private val tabDelegate: ContentTypeTab by lazy {
        ContentTypeTab(
            contentType = ContentType.RECORD,
            displayName = ContentType.RECORD.displayName,
            displayDesc = ContentType.RECORD.displayDesc,
        )
    }

    override fun createBinding(inflater: LayoutInflater,container: ViewGroup?): FragmentReadRecordPageBinding {
        return FragmentReadRecordPageBinding.inflate(inflater, container, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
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
                spanSizeLookup = ReadRecordSpanSizeLookup(this@ReadRecordPageFragment, spanCount)
            }
            this.adapter = adapter
            setOnScrollDirectionListener { scrollDirection ->
                updateScrollUserAction(scrollDirection == 0)
                adjustAlphaBySnap()
                if (scrollDirection in 1..2) {
                    // A list with at most one item never slides the banner.
                    if (adapterDelegate.itemCount > 1) {
                        // 如果是向前滚动
                        if (scrollDirection == 1 && !isLineNearTop) {
                            binding.rlSpecialOnline.slideAnimate(SlidingDirection.SLIDE_UP)
                            hidLoadirOnlineRv()
                        }
                        // 如果是向后滚动
                        else if (scrollDirection == 2 && !isLineNearBottom) {
                            binding.rlSpecialOnline.slideAnimate(SlidingDirection.SLIDE_DOWN)
                            hidLoadirOnlineRv(adapterDelegate.itemCount)
                        }
                    }
                }
            }
        }
        adapter.snapHelper = androidx.recyclerview.widget.G_2(this)

        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshListener {
                // Clears an earlier no-more-data state so load-more works again after a refresh.
                resetNoMoreData()
                viewModelDelegate.startLoad(tabDelegate, ReadRecordLoadType.Refresh, false)
            }
            setOnLoadMoreListener {
                viewModelDelegate.startLoad(tabDelegate, ReadRecordLoadType.LoadMore, false)
            }
        }
        /** 观察tab数据并更新 */
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Emissions with no entry for this tab are skipped, and a state equal to the
                    // last one is not handled again.
                    viewModelDelegate.tabStatesFlow.mapNotNull { it[tabDelegate] }.distinctUntilChanged()
                            .collect {
                                // LOADING states are ignored, so the refresh indicator stays up
                                // until a final state arrives.
                                if (it.state == LoadState.LOADING) {
                                } else {
                                    handleTabStateChange(it)
                                }
                            }
                }
                // 观察页面加载完成事件
                launch {
                    observeLoadCompletion()
                }
            }
        }
    }

    override fun getLoadSirConfig() = LayoutConfig(0, 6)

    /**
     * 观察加载完成事件
     */
    private suspend fun observeLoadCompletion() {
        viewModelDelegate.loadCompletionFlow.collect {
            if (negativeFeedbackPopup?.isShowing == true) {
                hideNegativeFeedbackPopup()
            }
        }
    }

    /**
     * 处理tab状态变化
     */
    private fun handleTabStateChange(state: ContentTypeState) {
        val refreshLayout = binding.refreshLayout
        // Called for every handled state, so a pull-to-refresh always ends on success or failure.
        refreshLayout.finishRefresh()
        when (state.state) {
            LoadState.INITIAL -> {
                showLoading()
            }
            LoadState.SUCCESS -> {
                if (state.isEmpty == true) {
                    showLoading(EmptyBuilder())
                } else {
                    showContent()
                }
                // Flattens the groups: two groups of 2 and 3 books give 5 items, each carrying its
                // group's date and header.
                getAdapter().setDiffNewData(state.bookGroups.flatMap {
                    it.books.map { book -> BookReadRecord(it.date, it.header, book) }
                }.toMutableList())
                getAdapter().setGroupData(state.bookGroups.toMutableList())
                // Load-more stays possible only while the server reports more pages.
                refreshLayout.setEnableLoadMore(state.hasMore)
                refreshLayout.finishLoadMore(FinishReason.HAS_MORE)
            }
            LoadState.FAILURE -> {
                // With nothing shown, a failure replaces the page with the error view; otherwise
                // the list stays and a toast appears, using a default text when there is no
                // message.
                if (getAdapter().data.isEmpty()) {
                    showError()
                } else {
                    showLoading(ToastBuilder(state.errorMessage ?: R.string.failed_to_fetch_data.string()))
                }
            }
        }
    }

    fun getAdapter() = adapterDelegate

    override fun isRefreshLayoutLanguageInternational() = true

    override fun onDestroyView() {
        // Released before super because the tracker holds the RecyclerView and the view lifecycle
        // owner.
        exposureTracker?.release()
        exposureTracker = null
        super.onDestroyView()
    }

    override fun onReLoading() {
        binding.refreshLayout.setEnableRefresh(false)
        viewModelDelegate.startLoad(tabDelegate, ReadRecordLoadType.Refresh, true)
    }

    companion object
}
