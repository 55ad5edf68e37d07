/*
 * Shows one tab's collected books in a grid driven by a view model shared with the parent
 * fragment, and reports a single component exposure when a recommended book cell is fully on
 * screen. Each emission of this tab's state replaces the list, resets exposure bookkeeping when
 * the content version or component id changes, switches the load-state view and settles the
 * refresh layout. Exposure checks go through scheduleExposureCheck, which posts to the list and
 * adds a one-shot pre-draw listener that calls reportRecommendExposure before the next frame.
 * exposureReported is cleared on pause, view destruction, disabling or when no recommended cell is
 * fully visible, so the event can fire again later.
 */
package com.calvotia.read.ui.library

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.bookstore.AdBannerSection
import app.callback.MultiCallback
import com.calvotia.common.view.LayoutConfig
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.data.repository.BookshelfCollectData
import com.calvotia.read.databinding.FragmentBookCollectPageBinding
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.track.exposure.BookExposureListContext
import com.calvotia.read.track.exposure.BookExposureTracker
import com.calvotia.read.track.exposure.ExposedItemSet
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.widget.RvScrollDirectionView
import com.calvotia.read.utils.DeviceUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import logging.Logger2
import app.track.BookComponentExposureTracker

class BookCollectPageFragmentV2 : HiltBookCollectPageFragmentV2<FragmentBookCollectPageBinding>(){

    /**
     * Set through setExposure; gates scheduling and reporting, and is passed to the tracker as its
     * initial page visibility.
     */
    internal var exposureEnabled: Boolean = false
    private var bucketKey: String? = null
    private var bucketInfo: BookshelfBucketInfoBean? = null
    /**
     * Guard that lets trackComponentExposure fire once until one of the resets clears it.
     */
    private var exposureReported: Boolean = false
    /**
     * Together with preDrawView, holds the pending one-shot listener so removePreDrawListener can
     * detach it from the same observer.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var preDrawView: RvScrollDirectionView? = null
    /**
     * Compared with each state's contentVersion; starts at 0.
     */
    private var sessionId: Long = 0
    /**
     * Scoped to the parent fragment, so every tab page created under that parent uses the same
     * view model instance.
     */
    private val viewModel: BookshelfViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Handed to the adapter and mutated in place, which is why each update ends with
     * notifyDataSetChanged.
     */
    private val books = arrayListOf<BookInfoBean>()

    private val adapter by lazy { AdBannerSection(books) }
    private var exposureTracker: BookExposureTracker? = null
    private var trackedItems: List<BookshelfBucketInfoBean> = emptyList()
    private var exposureContext = ExposedItemSet()

    /**
     * Tab taken from the "tab_position" argument, falling back to position 0 when it is absent.
     */
    private val contentTab by lazy { ContentTypeTab.fromPosition(arguments?.getInt("tab_position") ?: 0) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookCollectPageBinding {
        return FragmentBookCollectPageBinding.inflate(inflater, container, false)
    }

    /**
     * Disabling clears the reported flag so that re-enabling can report again; a check is only
     * scheduled while a view exists, because scheduling reads the binding.
     */
    fun setExposure(enabled: Boolean) {
        exposureEnabled = enabled
        exposureTracker?.setPageVisible(enabled)
        if (!enabled) {
            exposureReported = false
        }
        if (enabled && isAdded && view != null) {
            scheduleExposureCheck()
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        getBookAdapter().exposureTracker = BookExposureListContext(
            "library_shelf",
            exposureContext,
            "library_following"
        )
        exposureTracker = BookExposureTracker(
            binding.rvBooks,
            viewLifecycleOwner,
            exposureEnabled
        )

        // Six columns on tablets, three otherwise; an item with viewType 4 fills a whole row, so
        // on a phone it gets span 3 and every other item gets 1, as do positions past the end of
        // books.
        binding.rvBooks.layoutManager = GridLayoutManager(requireContext(), if (DeviceUtils.isTablet()) 6 else 3).apply {
            spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (position < books.size && books[position].viewType == 4) {
                    spanCount
                } else 1

            }
        }
        binding.rvBooks.adapter = getBookAdapter()

        getBookAdapter().itemClickListener = MultiCallback(this, 7)

        binding.refreshLayout.apply {
            setEnableLoadMore(true)
            setOnRefreshListener {
                onReLoading()
            }
            setOnLoadMoreListener {
                viewModel.loadBookshelf(contentTab, BookCollectLoadType.LoadMore, true)
            }
        }

        binding.rvBooks.setOnScrollDirectionListener(BookCollectScrollListener(this))
        binding.rvBooks.setOnScrollStatusListener { scheduleExposureCheck() }

        // Collects only this tab's entry: mapNotNull drops maps that lack it and
        // distinctUntilChanged skips equal states.
        collectOnStarted({ viewState ->
            if (sessionId != viewState.contentVersion) {
                sessionId = viewState.contentVersion
                exposureContext = ExposedItemSet()
                getBookAdapter().exposureTracker = getBookAdapter().exposureTracker?.copy(
                    sessionState = exposureContext
                )
                exposureTracker?.let {
                    it.exposureState.exposureRecords.clear()
                    it.scheduleEvaluation()
                }
            }

            // Any non-success state renders an empty BookshelfCollectData, which clears the list
            // behind the error or loading view.
            val data = if (viewState.callbackClass == SuccessCallback::class.java) viewState.bookshelfData else BookshelfCollectData()
            // A different component id means a different recommendation block, so its exposure may
            // be reported anew.
            if (bucketKey != data.componentId) {
                exposureReported = false
            }
            bucketKey = data.componentId
            bucketInfo = data.bucketInfo
            trackedItems = data.bucketInfos
            books.clear()
            books.addAll(data.items)
            getBookAdapter().notifyDataSetChanged()
            if (exposureEnabled) {
                scheduleExposureCheck()
            }

            // The previous callback is read before switching so that only real transitions are
            // logged.
            val preCallbackClazz = loadService.getCurrentCallback()
            loadService.showCallback(viewState.callbackClass)
            if (viewState.callbackClass != SuccessCallback::class.java) {
                binding.root.clearAnimation()
            }
            if (preCallbackClazz != viewState.callbackClass) {
                Logger2.log(
                    "LibraryBookshelf",
                    "书架状态切换：tab=$contentTab, ${preCallbackClazz?.simpleName} -> " +
                            "${viewState.callbackClass.simpleName}, " +
                            "列表数量=${getBookAdapter().itemCount}, " +
                            "内容可见性=${binding.root.visibility}, " +
                            "内容动画=${binding.root.animation != null}"
                )
            }

            // 加载完成
            if (!viewState.isLoading) {
                // With hasMore false, the load-more footer ends in its no-more-data state instead
                // of a plain finish.
                binding.refreshLayout.finishRefresh()
                if (viewState.hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            // Applied on every emission, including while loading, so the footer always follows the
            // latest hasMore.
            if (viewState.hasMore) {
                binding.refreshLayout.setNoMoreData(false)
            } else {
                binding.refreshLayout.setNoMoreData(true)
            }
        }, viewModel.tabStatesFlow.mapNotNull { it[contentTab] }.distinctUntilChanged())
    }

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig(0)

    /**
     * Removes only while the observer is alive, but clears both fields either way, so repeated
     * calls are harmless.
     */
    fun removePreDrawListener() {
        val listener = preDrawListener
        val view = preDrawView

        if (listener != null && view != null && view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }

        preDrawListener = null
        preDrawView = null
    }

    override val isRefreshLayoutLanguageInternational = true

    /**
     * Tracker, pending listener and ad views are released before super, while the binding can
     * still be reached.
     */
    override fun onDestroyView() {
        exposureTracker?.release()
        exposureTracker = null
        exposureReported = false
        removePreDrawListener()
        // 销毁时释放各自广告实例。
        getBookAdapter().adContainer?.removeAllViews()
        getBookAdapter().adView?.destroy()
        getBookAdapter().adView = null
        getBookAdapter().earlierAdViews.forEach { it.destroy() }
        getBookAdapter().earlierAdViews.clear()
        super.onDestroyView()
    }

    /**
     * Resetting here lets the exposure be reported again after the page returns; onResume
     * schedules the new check.
     */
    override fun onPause() {
        exposureReported = false
        removePreDrawListener()
        super.onPause()
    }

    /**
     * Clears the no-more-data state before asking the view model for a Refresh load of this tab.
     */
    override fun onReLoading() {
        binding.refreshLayout.setNoMoreData(false)
        viewModel.loadBookshelf(contentTab, BookCollectLoadType.Refresh, true)
    }

    override fun onResume() {
        super.onResume()
        if (exposureEnabled) {
            scheduleExposureCheck()
        }
    }

    fun getBookAdapter(): AdBannerSection = adapter
    fun getBucketKey(): String? = bucketKey
    fun getBucketInfo(): BookshelfBucketInfoBean? = bucketInfo
    fun getTrackedItems(): List<BookshelfBucketInfoBean> = trackedItems

    // 推荐书籍完整可见时，只上报一次组件曝光
    fun reportRecommendExposure() {
        val componentId = bucketKey
        // Any failed precondition also resets the flag, so a later valid check counts as a fresh
        // exposure.
        if (!exposureEnabled || !isAdded || !isResumed || view == null || componentId.isNullOrEmpty() || isHidden) {
            exposureReported = false
            return
        }
        val layoutManager = binding.rvBooks.layoutManager as? GridLayoutManager ?: return
        val firstPos = layoutManager.findFirstVisibleItemPosition()
        val lastPos = layoutManager.findLastVisibleItemPosition()
        if (firstPos < 0 || lastPos < 0 || firstPos > lastPos) {
            exposureReported = false
            return
        }
        // Full visibility means the global visible rect matches the cell size; a 300x450 cell
        // showing only 300x200 does not count.
        val hasFullVisibleRecommendCell = (firstPos..lastPos).any { pos ->
            if (books.getOrNull(pos)?.isIs_recommend != true) return@any false
            val view = layoutManager.findViewByPosition(pos)
            if (view == null || view.visibility != View.VISIBLE) return@any false
            val rect = Rect()
            if (!view.getGlobalVisibleRect(rect)) return@any false
            return@any rect.width() >= view.width && rect.height() >= view.height
        }
        if (!hasFullVisibleRecommendCell) {
            exposureReported = false
            return
        }
        // Only the first fully visible check after a reset sends the event; later checks leave it
        // untouched.
        if (exposureReported) return
        BookComponentExposureTracker.trackComponentExposure(
            pageComponentId = componentId,
            pageName = "library_shelf",
            experimentId = bucketInfo?.experimentId,
            experimentGroup = bucketInfo?.group,
            isFallback = bucketInfo?.isFallback,
            abTestInfos = trackedItems
        )
        exposureReported = true
    }

    /**
     * Removing before the post and again inside it leaves at most one pending listener, even when
     * scroll updates and data updates schedule checks in quick succession.
     */
    private fun scheduleExposureCheck() {
        val recyclerView = binding.rvBooks
        removePreDrawListener()
        recyclerView.post {
            removePreDrawListener()
            // 下一次绘制前检查推荐位曝光
            val listener = ViewTreeObserver.OnPreDrawListener {
                removePreDrawListener()
                reportRecommendExposure()
                // Returning true lets the frame draw normally after the check.
                true
            }
            preDrawListener = listener
            preDrawView = recyclerView
            recyclerView.viewTreeObserver.addOnPreDrawListener(listener)
        }
    }

    companion object

}
