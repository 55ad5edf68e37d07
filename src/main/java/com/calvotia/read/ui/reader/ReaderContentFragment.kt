/*
 * Drives the reading screen: it sets up the reader list's orientation, paging and page size, feeds
 * pages into ReaderAdapter, and reacts to the view model's flows and to the user, VIP and
 * ad-config observers. Its setup runs in a fixed order: the views and collectors are wired first,
 * then after runMigrationOnce finishes off the main thread, the scroll way, page size and initial
 * data are applied. The companion holds static entry points that small listener and runnable
 * objects call with this fragment, so they share its private state. That shared state includes the
 * swipe-guide popup fields, the measured container and ad heights that page sizing uses, and the
 * scroll direction that chapter preloading reads.
 */
package com.calvotia.read.ui.reader

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import analytics.ChapterDetailsProvider
import com.calvotia.read.ui.common.widget.withBackground
import bounce.BounceDecor
import bounce.BounceEdgeDecorator
import bounce.BounceStateListener
import bounceadapter.RecyclerViewBounceAdapter
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.App
import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding
import com.calvotia.read.databinding.FragmentReader4ContentBinding
import com.calvotia.read.databinding.LayoutReaderSwipeGuidePopupBinding
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.UserInfoBean
import background.BackgroundBuilder
import androidx.fragment.app.FragmentActivity
import com.calvotia.read.model.UnlockSetting
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.event.MainEvent
import com.calvotia.read.model.event.ReadRecordEvent
import com.calvotia.read.model.me.VipExpiredManager
import com.calvotia.read.model.needsChapterUpdate
import app.analytics.AttributionHelper
import com.calvotia.read.ui.UnlockType
import com.calvotia.read.ui.activity.Task2Activity
import com.calvotia.read.ui.ad.AdBannerView
import com.calvotia.read.ui.ad.BannerLoadCallback
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.reader.notification.ReaderContinueNotificationNotifier
import com.calvotia.read.ui.reader.notification.ReaderContinueNotificationState
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendCoordinator
import com.calvotia.read.utils.TextFormatUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.session.UserActionRoundRepository
import app.session.SessionRounds
import app.track.PanelTracker
import app.util.DateUtils
import app.util.DensityUtils
import logging.Logger2
import javax.inject.Inject
import kotlin.math.max

@AndroidEntryPoint
class ReaderContentFragment: Hilt_ReaderContentFragment<FragmentReader4ContentBinding>() {

    /**
     * Measured height of the content container; it stays 0 until the first layout, and after that
     * it only grows.
     */
    var containerHeight = 0
    /**
     * Largest height the ad background has reported so far; it is subtracted from the page height
     * and added to the list's bottom padding.
     */
    private var adHeight = 0
    /**
     * Bottom padding last applied to the reader list, which is the page-index label height plus
     * adHeight.
     */
    internal var paddingBottom = 0
    val readerLayoutManager = LinearLayoutManager(context)
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * Set by scrollListener from the sign of each pure-axis scroll, and read by tryPreloadIfNeed
     * to choose which neighbouring chapter to load.
     */
    internal var scrollDirection = ScrollDirection.None
    internal val readerViewModel: ReaderViewModel by activityViewModels()
    internal val storeViewModel: StoreViewModel by activityViewModels()
    internal val readerNativeAdViewModel: ReaderNativeAdViewModel by activityViewModels()
    /**
     * Scoped to this fragment, unlike the three activity-scoped view models above, so reward
     * preload state does not outlive the fragment.
     */
    internal val readerRewardPreloadViewModel: ReaderAdPreloadViewModel by viewModels()
    /**
     * Created on first use so that storeViewModel is only read once the fragment is attached; its
     * book id falls back to an empty string when no id resolves.
     */
    private val coinPackRecommendCoordinator by lazy {
        CoinPackRecommendCoordinator(
            hostFragment = this@ReaderContentFragment,
            storeViewModel = storeViewModel,
            popupExposureBookIdProvider = { resolvePaymentBookId().orEmpty() },
            showLoading = {
                showFragmentProgress()
            },
            hideLoading = {
                hideFragmentProgress()
            },
        )
    }

    @Inject
    lateinit var readerContinueNotificationNotifier: ReaderContinueNotificationNotifier

    /**
     * Created in initializeViews; the adapter reads it through a lambda, so it always sees the
     * current value.
     */
    internal var adUnlockHolder: ChapterUnlockManager? = null
    internal var nativeAdView: NativeAdView? = null
    private var lastDragState = 0
    internal var readScrollWay: Int? = null
    var isEntryUnlockPage = false
    /**
     * Kind 0 tracks the content container and kind 1 the ad background; both are removed again in
     * onDestroyView.
     */
    private val contentLayoutChangeListener = LayoutChangeListener(this, 0)
    private val adLayoutChangeListener = LayoutChangeListener(this, 1)


    companion object{
        /** The page's log tag, for the view model's split-out collectors. */
        const val TAG = "ReaderContentFragment"

        /** The header's task icon click (ReaderClickListener kind 5). */
        @JvmStatic
        fun onTaskIconClick(fragment: ReaderContentFragment, view: View) = with(fragment) {
            // The guide popup is closed before the task screen opens, so it does not stay over the
            // reader.
            dismissSwipeGuidePopup("用户点击阅读页头部任务入口")
            Task2Activity.start(binding.ildHead.ivTask.context)
        }

         // The guide sits 30dp above the bottom edge, closes on its own after 5 seconds, and fades
         // out over 200ms.
         private const val SWIPE_GUIDE_BOTTOM_MARGIN_DP = 30f
         private const val SWIPE_GUIDE_AUTO_DISMISS_MS = 5000L
         private const val SWIPE_GUIDE_FADE_OUT_DURATION_MS = 200L

        /** The content container's layout listener (LayoutChangeListener kind 0). */
        @JvmStatic
        fun onContentLayoutChanged(fragment: ReaderContentFragment, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) = with(fragment) {
        // The first layout only records the height; later layouts re-measure pages only when the
        // height grows. For example, 1800 then 1700 keeps 1800 and does nothing, while 1900
        // triggers setReaderPageSize.
        if (containerHeight == 0) {
            containerHeight = view.height
        }else {
            val newHeight = max(view.height, containerHeight)
            if (containerHeight != newHeight) {
                containerHeight = newHeight
                setReaderPageSize()
                Logger2.info("容器高度变化${containerHeight}")
            }
        }
        }

        /** The ad background's layout listener (LayoutChangeListener kind 1). */
        @JvmStatic
        fun onAdLayoutChanged(fragment: ReaderContentFragment, view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) = with(fragment) {
        // Like the container height, the ad height only grows. If the ad shrinks from 150 to 0,
        // adHeight stays 150, so the reserved space is kept.
        val newHeight = max(view.height, adHeight)
        if (adHeight != newHeight) {
            adHeight = newHeight
            setReaderPageSize()
            Logger2.info("广告高度变化${adHeight}")
        }
        }

        @JvmStatic
        fun getAdUnlockHolder(fragment: ReaderContentFragment) = fragment.adUnlockHolder

        @JvmStatic
        fun getNativeAdView(fragment: ReaderContentFragment) = fragment.nativeAdView

        /** The guide ad-unlock dialog that showGuideAdUnlockIfNeed shows (ReaderActionHandler kind 0). */
        @JvmStatic
        fun createUnlockDialog(fragment: ReaderContentFragment, unlockSettings: UnlockSetting, activity: FragmentActivity): Any =
            GuideAdUnlockDialog(activity, fragment, unlockSettings)

        /** Posted steps of ReaderContentScrollTask kinds 0-2: keep the page in view, save the progress, show the page index. */
        @JvmStatic
        fun restoreScrollPosition(fragment: ReaderContentFragment) = fragment.scrollToPosition()

        @JvmStatic
        fun updateReadProgress(fragment: ReaderContentFragment) = fragment.recordReadProgress()

        @JvmStatic
        fun updateChapterInfo(fragment: ReaderContentFragment) = fragment.setupPageIndex(fragment.readerViewModel.chapterPageState.value)

        /** The user info observer (ReaderContentCallback1 kind 0). */
        @JvmStatic
        fun onUserInfoChanged(fragment: ReaderContentFragment, userInfo: UserInfoBean?): Any = with(fragment) {
            // isReadPass caches the last seen read-pass flag; any change triggers an auto-unlock
            // attempt whatever the balance is.
            val readPass = UserInfoManager.getInstance().isReadPass
            if (isReadPass != readPass) {
                isReadPass = readPass
                Logger2.info("ReaderContentFragment.userInfoBeanData readPassChanged -> tryAutoUnlockCurrentChapter")
                readerViewModel.tryAutoUnlockCurrentChapter()
            } else {
                // With the pass unchanged, an auto-unlock is tried only for a chapter whose book
                // has auto-unlock on and whose bit flag is not set, and only when the balance
                // covers the price.
                val currentState = readerViewModel.chapterPageState.value
                val chapter = currentState?.chapter
                val currentUserInfo = UserInfoManager.getInstance().userInfo
                if (chapter != null &&
                    currentUserInfo != null &&
                    DataManager.getInstance().isAutoUnlock(chapter.novel_id) &&
                    !TextFormatUtils.isBitFlagSet(chapter)
                ) {
                    // Coins and bonus are added together. For example, 30 coins plus 20 bonus
                    // against a total_price of 50 passes, so the unlock path runs and returns
                    // before the adapter refresh.
                    if (currentUserInfo.coin + currentUserInfo.bonus >= chapter.total_price) {
                        Logger2.info("ReaderContentFragment.userInfoBeanData canAutoUnlockCurrentChapter=true -> tryAutoUnlockCurrentChapter")
                        readerViewModel.tryAutoUnlockCurrentChapter()
                        VipExpiredManager.getInstance().checkVipExpiration()
                        syncReadUnlockRewardPreload("阅读页用户状态更新")
                        return@with
                    }
                }
                // When no auto-unlock happens, every page is rebound so that the balance and lock
                // state shown on them follow the new user info.
                readerAdapter.notifyDataSetChanged()
            }
            // Reached on both the read-pass-changed branch and the no-unlock branch; the unlock
            // branch above has already done these two calls before returning.
            VipExpiredManager.getInstance().checkVipExpiration()
            syncReadUnlockRewardPreload("阅读页用户状态更新")
        }

        /** The VIP expiry observer (ReaderContentCallback1 kind 1). */
        @JvmStatic
        fun onVipStatusChanged(fragment: ReaderContentFragment, expired: Boolean?): Any = with(fragment) {
            // The emitted value is ignored, so any VIP expiry change retries the unlock and the
            // preload.
            readerViewModel.tryAutoUnlockCurrentChapter()
            syncReadUnlockRewardPreload("阅读页会员状态更新")
        }

        /** The ad config observer (ReaderContentCallback1 kind 2). */
        @JvmStatic
        fun onAdvertsConfigChanged(fragment: ReaderContentFragment, config: AdvertsConfig?): Any = with(fragment) {
            // force is passed only here, so a new ad config re-runs the preload even where the
            // other callers would be skipped.
            syncReadUnlockRewardPreload("阅读页广告配置更新", force = true)
        }

        /** The swipe guide's background: the guide colour with 12dp corners. */
        @JvmStatic
        fun configureSwipeGuideBackground(fragment: ReaderContentFragment, builder: BackgroundBuilder): Any {
            builder.solidColor(fragment.requireContext().getColor(2131099744))
            builder.cornerRadius = DensityUtils.dpToPx(12f)
            return Unit
        }

        /** The coin-pack coordinator's lazy value and its loading show and hide (ReaderContentCallback0). */
        @JvmStatic
        fun createCoinPackRecommendCoordinator(fragment: ReaderContentFragment): Any = fragment.coinPackRecommendCoordinator

        @JvmStatic
        fun showCoinPackLoading(fragment: ReaderContentFragment): Any = fragment.showFragmentProgress()

        @JvmStatic
        fun hideCoinPackRecommend(fragment: ReaderContentFragment): Any = fragment.hideFragmentProgress()

        /** The swipe guide's fade-out end (PopupRunnable kind 0). */
        @JvmStatic
        fun dismissSwipeGuidePopupWindow(fragment: ReaderContentFragment, popupWindow: PopupWindow) = with(fragment) {
                // Runs when the fade-out ends. If the window is still the current one and showing,
                // dismiss() fires the window's dismiss listener, which clears the state. Otherwise
                // the state is cleared here, and a fade ending for an older window changes
                // nothing.
                if (swipeGuidePopupWindow == popupWindow && popupWindow.isShowing) {
                    popupWindow.dismiss()
                } else if (swipeGuidePopupWindow == popupWindow) {
                    swipeGuidePopupWindow = null
                    isSwipeGuidePopupDismissing = false
                }
        }

        /** The swipe guide's posted show (PopupRunnable kind 1). */
        @JvmStatic
        fun showSwipeGuidePopupWindow(fragment: ReaderContentFragment, window: PopupWindow) = with(fragment) {
            // The posted show may run after the view is gone or after a newer popup has replaced
            // this one; showAtLocation needs the root's window token, so each of those cases
            // abandons the show.
            if (!isAdded || binding.root.windowToken == null || swipeGuidePopupWindow != window) {
                if (swipeGuidePopupWindow == window) {
                    swipeGuidePopupWindow = null
                }
                isSwipeGuidePopupDismissing = false
                Logger2.info("阅读左滑引导不显示：页面未附着或弹窗已失效")
                return@with
            }

            // The shown flag is written only after showAtLocation returns without an exception, so
            // a failed show leaves the guide eligible next time.
            try {
                window.showAtLocation(
                    binding.root,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    DensityUtils.dpToPx(SWIPE_GUIDE_BOTTOM_MARGIN_DP).toInt(),
                )
                // Any earlier auto-dismiss is removed first, so exactly one 5-second timer runs
                // per show.
                binding.root.removeCallbacks(dismissSwipeGuidePopupRunnable)
                binding.root.postDelayed(dismissSwipeGuidePopupRunnable, SWIPE_GUIDE_AUTO_DISMISS_MS)
                DataManager.getInstance().putBoolean(SWIPE_GUIDE_SHOWN_KEY, true)
                Logger2.info("阅读左滑引导显示：PopupWindow 已展示，5秒后自动消失，已记录展示标记")
            } catch (throwable: Exception) {
                swipeGuidePopupWindow = null
                isSwipeGuidePopupDismissing = false
                Logger2.error("阅读左滑引导显示失败：${throwable.message}")
            }
        }
    }

    /**
     * Last read-pass value seen; onUserInfoChanged compares against it to spot changes.
     */
    private var isReadPass = false
    /**
     * Any touch on the reader list starts the guide's fade-out. Returning false never intercepts
     * the touch, so scrolling and taps still reach the pages.
     */
    private val swipeGuideTouchDismissListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
            dismissSwipeGuidePopup("用户触摸阅读区域")
            return false
        }
        override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
    private var swipeGuidePopupWindow: PopupWindow? = null
    private var isSwipeGuidePopupDismissing = false
    /**
     * Posted on binding.root by the show path and removed on every dismiss path, so a stale timer
     * never closes a newer popup.
     */
    private val dismissSwipeGuidePopupRunnable = Runnable {
        dismissSwipeGuidePopup("5秒自动消失")
    }

    /**
     * Besides tracking direction, every scroll frame checks whether the next or previous chapter
     * should be preloaded.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only frames that move on one axis set the direction; a frame with both dx and dy
            // nonzero, or both zero, keeps the last one. For example, dx=0 and dy=12 gives
            // Forward.
            if ((dy == 0 && dx!=0)||(dy != 0 && dx == 0)){
                if (dy>0||dx>0){
                    scrollDirection = ScrollDirection.Forward
                }else if (dy<0||dx<0){
                    scrollDirection = ScrollDirection.Backward
                }
            }
            tryPreloadIfNeed()
        }
    }


     /**
      * The list must not be empty, because first() and last() throw on an empty list. A target of
      * 0 or less returns the first page. Otherwise it returns the readable page with that index,
      * or the last readable page, or the last page.
      */
     internal fun findReadablePageByIndex(pages: List<ReaderUiState>, targetPageIndex: Int): ReaderUiState {
        // For example, pages Cover, Content 1 and Content 2 with target 5 find no match, so
        // Content 2 is returned as the last readable page.
        if (targetPageIndex <= 0) return pages.first()
        val safeTarget = if (targetPageIndex < 1) 1 else targetPageIndex
        return pages.firstOrNull { it.isReadableProgressPage() && it.pageIndex == safeTarget }
            ?: pages.lastOrNull { it.isReadableProgressPage() }
            ?: pages.last()
    }

    /**
     * The "bookId" key is tried before "novel_id".
     */
    private fun getBookId(): String? {
        return getPayloadData<String>("bookId") ?: getPayloadData<String>("novel_id")
    }

    // 有 uri 时字符串参数取 query，否则取 intent extras
    private inline fun <reified T> getPayloadData(key: String): T? {
        // With a URI, only String lookups read the query string, so an Int key such as "idx" still
        // comes from the extras.
        val data = activity?.intent?.data
        if (data != null && T::class == String::class) {
            return data.getQueryParameter(key) as T?
        }
        return activity?.intent?.extras?.get(key) as T?
    }

    /**
     * Reader setup waits for the one-time migration, which runs on the IO dispatcher; the launch
     * is tied to the view lifecycle, so setup is skipped if the view is destroyed first.
     */
    override fun initializeData() {
        super.initializeData()
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                App.getInstance().runMigrationOnce()
            }
            initializeReaderDataAfterSlideDefaultMigration()
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        Glide.with(binding.ildHead.ivTask).load(2131755317).into(binding.ildHead.ivTask)
        binding.ildHead.ivTask.setOnClickListener(ReaderClickListener(this, 5))
        // Item prefetch is turned off, so the layout manager creates no page views ahead of
        // scrolling.
        readerLayoutManager.isItemPrefetchEnabled = false
        adUnlockHolder = ChapterUnlockManager(requireActivity(), this).also {
            it.callback = AdCallbackListener(this)
        }
        // The native ad view and unlock holder are passed as lambdas, so the adapter reads their
        // current values when binding.
        readerAdapter = ReaderAdapter(
            ArrayList(),
            { nativeAdView },
            readerViewModel,
            storeViewModel,
            lifecycle,
            binding.rcvReader,
            { adUnlockHolder },
            coinPackRecommendCoordinator::showCoinPackRecommendDialog,
        )
        binding.rcvReader.adapter = readerAdapter
        binding.rcvReader.layoutManager = readerLayoutManager
        binding.rcvReader.addOnItemTouchListener(swipeGuideTouchDismissListener)
        binding.rcvReader.addOnScrollListener(scrollListener)
        binding.rcvReader.addOnScrollListener(ReaderScrollListener(this))
        // 倒序绘制子 View
        binding.rcvReader.setChildDrawingOrderCallback { childCount, i -> childCount - i - 1 }
        // This collector only updates the page index, and the second launch below holds the typed
        // collectors; both stop below STARTED and restart when the view returns.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                readerViewModel.chapterPageState.collect { setupPageIndex(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { readerViewModel.bookDetailsState.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 0)) }
                // Only Long values are forwarded; onRefresh emits System.currentTimeMillis() into
                // unlockEvents.
                launch { readerViewModel.unlockEvents.collect { if (it is Long) ReaderContentFlowCollector(this@ReaderContentFragment, 1).emit(it) } }
                launch { readerViewModel.chapterPageState.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 2)) }
                launch { readerViewModel.pageDataState.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 4)) }
                launch { readerViewModel.chapterListFlow.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 5)) }
                launch { readerViewModel.userInfoFlow.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 6)) }
                launch { readerViewModel.loadingCallbackState.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 7)) }
                launch { readerNativeAdViewModel.nativeAdState.collect(ReaderContentFlowCollector(this@ReaderContentFragment, 8)) }
            }
        }
        setViewRes()
        // The banner width is the screen width minus 30dp, the same horizontal margin that the
        // page width uses.
        val adWidth = App.getInstance().screenWidth.toFloat() - DensityUtils.dpToPx(30f)
        AdBannerView(
            requireContext(),
            binding.flAdView,
            this,
            AdPosition.READ_BOTTOM,
            adWidth.toInt(),
            AdCallbackListener(this),
        )
        // These listeners feed the grow-only heights above, which re-run page sizing.
        binding.clContent.addOnLayoutChangeListener(contentLayoutChangeListener)
        binding.flAdViewBackground.addOnLayoutChangeListener(adLayoutChangeListener)
    }

    override fun needLoader(): Boolean {
        return true
    }

    private fun initializeReaderDataAfterSlideDefaultMigration() {
        setupScrollWay()
        val budId = getBookId()
        // A null or empty id finishes the screen and returns without initializing the reader.
        if (budId.isNullOrEmpty()) {
            activity?.finish()
            return
        }

        // The view model is registered as the details key of the chapter-details analytics module.
        AttributionHelper.findModule(ChapterDetailsProvider::class.java).detailsKey = readerViewModel

        if (budId != null) {
            val roundRepository = UserActionRoundRepository.getInstance()
            // Round state is read and written under a lock on the repository instance; onDestroy
            // locks it the same way.
            synchronized(roundRepository) {
                val userInfo = UserInfoManager.getInstance().userInfo
                if (userInfo == null) {
                    UserActionRoundRepository.log("reader_enter_skip reason=user_null novelId=$budId")
                } else if (budId.isEmpty()) {
                    UserActionRoundRepository.log("reader_enter_skip reason=empty_novel")
                } else {
                    val roundContext = UserActionRoundRepository.bucketOf(userInfo)
                    val now = roundRepository.clock()
                    // The pause state is refreshed first and any expired record is dropped before
                    // the active round is compared with this book.
                    val state = roundRepository.refreshPauseState(roundContext, now, "reader_enter", false)
                    val refreshedState = state?.let {
                        roundRepository.expireRecordIfNeeded(it, roundContext, now, "reader_enter")
                    }
                    if (refreshedState != null) {
                        val activeRound = refreshedState.activeRound
                        // There are three cases: no active round only logs, the same book keeps
                        // its round, and a different book resets the round state through
                        // SessionRounds.reset.
                        if (activeRound == null) {
                            UserActionRoundRepository.log(
                                "reader_enter userId=${roundContext.userId} lang=${roundContext.language} novelId=$budId" +
                                    " roundCount=${refreshedState.roundCount}"
                            )
                        } else if (activeRound.novelId == budId) {
                            UserActionRoundRepository.log(
                                "reader_enter_same_book userId=${roundContext.userId} lang=${roundContext.language}" +
                                    " round=${activeRound.roundNo} novelId=$budId"
                            )
                        } else {
                            roundRepository.saveState(roundContext, SessionRounds.reset(refreshedState))
                            UserActionRoundRepository.log(
                                "reader_enter_different_book userId=${roundContext.userId} lang=${roundContext.language}" +
                                    " roundCount=${refreshedState.roundCount} activeRound=${activeRound.roundNo}" +
                                    " activeNovelId=${activeRound.novelId} novelId=$budId"
                            )
                        }
                    }
                }
            }
            // This first page size is estimated from the screen size; setReaderPageSize later
            // replaces it with measured values.
            readerViewModel.pageWidth = App.getInstance().screenWidth - DensityUtils.dpToPx(30f).toInt();
            // The 44dp is subtracted only in scroll ways 1 and 2. For example, a 2400px screen
            // with 0px at 44dp density 3 → 132px and an 80px status bar gives 2188 in way 1, and
            // 2320 in way 0.
            readerViewModel.pageHeight = App.getInstance().screenHeight - (if (ReadConfigManager.getInstance().scrollWay == 1 || ReadConfigManager.getInstance().scrollWay == 2) DensityUtils.dpToPx(44f).toInt() else 0) - resources.getStatusBarHeight();
            ReaderViewModel.applyReadConfig()
            // 初始数据
            val chapterId = getPayloadData<String>("chapter_id")
            // A missing "idx" stays null, while a missing chapter page index defaults to 0.
            val idx = getPayloadData<Int>("idx")
            val chapterPageIndex = getPayloadData<Int>("chapter_page_index") ?: 0
            Logger2.info(
                "ReaderProgressTrace initData payload bookId=$budId chapterId=$chapterId " +
                    "idx=$idx chapterPageIndex=$chapterPageIndex"
            )
            readerViewModel.initData(budId, idx, chapterId, chapterPageIndex)
            readerNativeAdViewModel.loadNativeAd()
        }
        // The cache is seeded before the observer is attached, so the first delivered value does
        // not count as a read-pass change.
        isReadPass = UserInfoManager.getInstance().isReadPass
        // The observers are bound to the fragment's lifecycle, not the view's, and each forwards
        // to a companion handler by kind number.
        UserInfoManager.getInstance().userInfoBeanData.observe(this@ReaderContentFragment) { ReaderContentCallback1(this@ReaderContentFragment, 0).invoke(it) }

        VipExpiredManager.getInstance().isExpired.observe(this@ReaderContentFragment) { ReaderContentCallback1(this@ReaderContentFragment, 1).invoke(it) }

        AdvertsConfigManager.getInstance().advertsConfigData.observe(this@ReaderContentFragment) { ReaderContentCallback1(this@ReaderContentFragment, 2).invoke(it) }
    }

    /**
     * Only Content, ChapterEnd and Preview pages count as progress positions; Cover and the other
     * page types do not.
     */
    private fun ReaderUiState.isReadableProgressPage(): Boolean {
        return type == ChapterPageType.Content ||
            type == ChapterPageType.ChapterEnd ||
            type == ChapterPageType.Preview
    }

    /**
     * It serves as both the bounce-edge state listener and the banner load callback; it also
     * relays ad-unlock completion to the view model.
     */
    inner class AdCallbackListener(private val target: ReaderContentFragment) :
        BounceStateListener,
        BannerLoadCallback{

        /**
         * Only H5_AD and REWARD_AD set their flags; any other type, or null, passes false for
         * both.
         */
        fun onAdUnlockCompleted(type: UnlockType?, chapter: ChapterDetailsBean) {
            Logger2.info("Reader4Activity", "广告完成去解锁章节")
            val isH5AdReward = UnlockType.H5_AD == type
            val isRewardAd = UnlockType.REWARD_AD == type
            target.readerViewModel.watchAdUnlockChapter(chapter, isRewardAd, isH5AdReward)
        }

        /**
         * The background shows only when an ad is visible and the current page is not a Preview.
         * For example, a loaded ad on a Preview page hides it.
         */
        override fun onResult(isVisible: Boolean, adSize: AdSize?) {
            target.binding.flAdViewBackground.visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                val isPreview = target.readerViewModel.chapterPageState.value?.type == ChapterPageType.Preview
                target.binding.flAdViewBackground.visibility = if (!isPreview) View.VISIBLE else View.GONE
            }
        }

        override fun onRefresh(
            view: BounceDecor,
            newState: Int,
            lastDragState: Int
        ) {
            // The bounce state is handled only when the last adapter item is visible, meaning the
            // reader is at the end of what is loaded.
            if (target.readerAdapter.itemCount>0){
                if (target.readerLayoutManager.findLastVisibleItemPosition() == target.readerAdapter.itemCount - 1 ){
                    Logger2.info("拉动状态：新-${newState}，旧-$lastDragState")
                    // DRAGGING or SETTLING is recorded in the fragment field. A later IDLE right
                    // after a recorded SETTLING counts as a finished pull past the end.
                    when(lastDragState){
                        RecyclerView.SCROLL_STATE_IDLE->{
                            if(target.lastDragState == RecyclerView.SCROLL_STATE_SETTLING){
                                val lastItem = target.readerAdapter.getItemAt(target.readerAdapter.itemCount - 1)
                                if (lastItem != null) {
                                    val book = lastItem.book
                                    val chapter = lastItem.chapter
                                    // When the last page's chapter needs an update for its book,
                                    // auto-unlock is turned on and a timestamp is emitted, which
                                    // the unlockEvents collector picks up.
                                    if (chapter != null && chapter.needsChapterUpdate(book)) {
                                        target.readerViewModel.autoUnlockEnabled = true
                                        target.readerViewModel.unlockEvents.tryEmit(System.currentTimeMillis())
                                    }
                                }
                            }
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING->{
                            target.lastDragState = lastDragState
                        }
                    }
                }
            }

        }
    }

    /**
     * The native ad is destroyed, and its view is detached from its parent before being cleared
     * and destroyed.
     */
    override fun onDestroy() {
        binding.rcvReader.removeOnScrollListener(scrollListener)
        (readerNativeAdViewModel.nativeAdState.value as NativeAd?)?.destroy()
        (nativeAdView?.parent as ViewGroup?)?.removeView(nativeAdView)
        nativeAdView?.removeAllViews()
        nativeAdView?.destroy()
        Logger2.info("阅读器页面结束。")
        if (isEntryUnlockPage) {
            val dataManager = DataManager.getInstance()
            val userInfo = UserInfoManager.getInstance().userInfo
            if (userInfo != null) {
                // The time is stored in milliseconds under a key that includes the user id, as the
                // Discover tab's limited-time offer check (collectSchedulerDialogState) reads it.
                dataManager.putLong("key_entry_unlock_page_time_${userInfo.id}", DateUtils.currentTimeMillis())
            }
        }
        // The round state is only loaded and logged here; nothing is saved on destroy.
        val roundRepository = UserActionRoundRepository.getInstance()
        val budId = getBookId()
        synchronized(roundRepository) {
            val userInfo = UserInfoManager.getInstance().userInfo
            if (userInfo == null) {
                UserActionRoundRepository.log("reader_destroy_keep_context_skip user_null novelId=$budId")
            } else {
                val roundContext = UserActionRoundRepository.bucketOf(userInfo)
                val state = roundRepository.loadState(roundContext)
                UserActionRoundRepository.log(
                    "reader_destroy_keep_context userId=${roundContext.userId} lang=${roundContext.language}" +
                        " roundCount=${state.roundCount} activeRound=${state.activeRound?.roundNo} novelId=$budId"
                )
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Non-immediate dismissal closes the popup at once with no fade, because the view is being
        // torn down.
        dismissSwipeGuidePopup("阅读页视图销毁", immediate = false)
        binding.rcvReader.removeOnItemTouchListener(swipeGuideTouchDismissListener)
        binding.clContent.removeOnLayoutChangeListener(contentLayoutChangeListener)
        binding.flAdViewBackground.removeOnLayoutChangeListener(adLayoutChangeListener)
        super.onDestroyView()
    }


    override fun onPause() {
        // Progress is posted before the fragment pauses, so leaving the screen records the current
        // page.
        recordReadProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        syncReadUnlockRewardPreload("阅读页resume")
    }

    /**
     * Reads the current page from chapterPageState and sends it to other screens through EventBus.
     */
    private fun recordReadProgress() {
        val currentState = readerViewModel.chapterPageState.value
        if (currentState != null) {
            val currentChapter = currentState.chapter
            val currentBook = currentState.book
            EventBus.getDefault().post(MainEvent().apply {
                chapterId = currentChapter?.id
                chapterName = currentChapter?.title
                // A Cover page is reported as index 0, and a missing chapter idx defaults to 1;
                // saveReaderContinueNotificationState applies the same rules.
                chapterIndex = if (currentState.type == ChapterPageType.Cover) 0 else currentState.pageIndex
                idx = currentChapter?.idx ?: 1
                alias_id = currentBook?.alias_id
                bookId = currentBook?.id
                cover = currentBook?.cover
                bookName = currentBook?.title
                updatedChapter = currentBook?.updated_chapter ?: 0
            })
            saveReaderContinueNotificationState(currentState)
        }
        // The read-record event is posted even when no page state exists yet.
        EventBus.getDefault().post(ReadRecordEvent(ContentTypeTab.Novel.contentType))
    }

    // 取当前书 id，依次回退到章节所属书 id 与页面参数
    internal fun resolvePaymentBookId(): String? {
        val currentState = readerViewModel.chapterPageState.value
        return currentState?.book?.id
            ?: currentState?.chapter?.novel_id
            ?: getBookId()
    }

    /**
     * Saves the current position for the continue-reading notification, or removes the
     * notification when the state cannot be saved.
     */
    private fun saveReaderContinueNotificationState(currentState: ReaderUiState) {
        val book = currentState.book
        val chapter = currentState.chapter
        val pageIndex = if (currentState.type == ChapterPageType.Cover) 0 else currentState.pageIndex
        val state = ReaderContinueNotificationState(
            bookId = book?.id ?: chapter?.novel_id.orEmpty(),
            bookName = book?.title.orEmpty(),
            chapterId = chapter?.id,
            chapterName = chapter?.title,
            coverUrl = book?.cover,
            idx = chapter?.idx ?: 1,
            chapterPageIndex = pageIndex,
            aliasId = book?.alias_id,
        )
        // When saveState returns false or throws, the notification is cancelled, so it never
        // points at a position that was not stored.
        try {
            if (readerContinueNotificationNotifier.stateStore.saveState(state)) {
                return
            }
            readerContinueNotificationNotifier.cancelNotification()
            Logger2.info("ReaderContinueNotification", "已清除继续阅读通知：阅读状态无效")
        } catch (throwable: Exception) {
            readerContinueNotificationNotifier.cancelNotification()
            ReaderContinueNotificationNotifier.logError("保存继续阅读通知状态失败", throwable)
        }
    }

    /**
     * Keeps the item at position at its current top offset while moving by insertSize. For
     * example, position 3 with its top at -40 and 5 pages inserted before it scrolls to 8 with
     * offset -40, so the visible page stays still.
     */
    internal fun scrollToPosition(position: Int = readerLayoutManager.findFirstVisibleItemPosition(), insertSize: Int = 0): Job {
        // It runs on the fragment's lifecycleScope, not the view's, and returns the Job so callers
        // can wait on it.
        return lifecycleScope.launch(Dispatchers.Main) {
            val topView = readerLayoutManager.findViewByPosition(position)
            val top = topView?.top ?: 0
            readerLayoutManager.scrollToPositionWithOffset(position + insertSize, top)
        }
    }

    /**
     * Runs on a post, so the list has been laid out; while its width or height is still 0, it
     * posts itself again.
     */
    internal fun setReaderPageSize() {
        binding.rcvReader.post {
            if (binding.rcvReader.width != 0 && binding.rcvReader.height != 0) {
                val pageWidth =
                    (binding.rcvReader.width - DensityUtils.dpToPx(30f)).toInt()
                // The 44dp is subtracted only while the header is hidden (scroll ways 1 and 2),
                // matching the estimate made at startup.
                val headHeight = if (binding.ildHead.root.isVisible) 0 else DensityUtils.dpToPx(44f).toInt()
                val footHeight = binding.tvPageIndex.height
                // For example, a 2000px list with a visible header, a 60px label and a 150px ad
                // gives a page height of 1790 and a bottom padding of 210.
                val pageHeight = binding.rcvReader.height - headHeight - footHeight - adHeight

                val rcHeight = binding.rcvReader.height
                Logger2.info("正文内容区域变化，重新测算正文内容分页；width=$pageWidth, height=$pageHeight")
                readerViewModel.pageWidth = pageWidth
                readerViewModel.pageHeight = pageHeight
                binding.rcvReader.setPadding(0, 0, 0, adHeight + footHeight)
                paddingBottom = footHeight + adHeight
                Logger2.info("正文内容区域padding:$paddingBottom")
                readerAdapter.apply {
                    this.contentHeight = rcHeight
                }.notifyDataSetChanged()
                Logger2.info("预览高度:$rcHeight")
                if (readerViewModel.chapterPageState.value != null){
                    // Pages are re-split only after a chapter is shown, and on a later post, after
                    // the adapter refresh above.
                    binding.rcvReader.post { readerViewModel.refreshPages() }
                }
            } else {
                setReaderPageSize()
            }
        }
    }

    internal lateinit var readerAdapter: ReaderAdapter

    /**
     * True while the view model loads a chapter.
     */
    val busy get() = readerViewModel.isRequesting

    /**
     * Shows the given chapter from its first page.
     */
    fun initJumpToChapterContent(closeDrawerAfterReady: Boolean, chapter: ChapterDetailsBean?) {
        // A null chapter is ignored.
        chapter ?: return
        // pageMode 0 makes the load start from the chapter's first page, the same value
        // setupPageIndex uses for a cover.
        readerViewModel.pageMode = 0
        readerViewModel.loadChapterDetail(chapterId = chapter.id, bookId = chapter.novel_id)
    }

    /**
     * Paints the content, ad and label backgrounds in the theme's background colour; the text
     * colour is shared by page backgrounds 0 to 2, and background 3 uses its own.
     */
    internal fun setViewRes() {
        binding.clContent.setBackgroundColor(requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        binding.flAdViewBackground.setBackgroundColor(requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        binding.tvPageIndex.setBackgroundColor(requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))

        when (ReadConfigManager.getInstance().pageBg) {
            0 -> {
                binding.tvPageIndex.setTextColor(requireContext().getColor(2131099732))
                binding.ildHead.tvName.setTextColor(requireContext().getColor(2131099732))
            }

            1 -> {
                binding.tvPageIndex.setTextColor(requireContext().getColor(2131099732))
                binding.ildHead.tvName.setTextColor(requireContext().getColor(2131099732))
            }

            2 -> {
                binding.tvPageIndex.setTextColor(requireContext().getColor(2131099732))
                binding.ildHead.tvName.setTextColor(requireContext().getColor(2131099732))
            }

            3 -> {
                binding.tvPageIndex.setTextColor(requireContext().getColor(2131099743))
                binding.ildHead.tvName.setTextColor(requireContext().getColor(2131099743))
            }
        }
    }

    /**
     * Scroll way 0 attaches a vertical bounce edge (1), and every other way a horizontal one (0);
     * its state changes reach AdCallbackListener.onRefresh.
     */
    private fun setupEndLoader() {
        val vertical = ReadConfigManager.getInstance().scrollWay == 0
        val orientation = if (vertical) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL
        val decorator = when (orientation) {
            RecyclerView.VERTICAL -> BounceEdgeDecorator(RecyclerViewBounceAdapter(binding.rcvReader), 1)
            RecyclerView.HORIZONTAL -> BounceEdgeDecorator(RecyclerViewBounceAdapter(binding.rcvReader), 0)
            else -> throw IllegalArgumentException("orientation")
        }
        decorator.stateListener = AdCallbackListener(this@ReaderContentFragment)
    }

    /**
     * pageMode is set to 0 on a Cover page, to the page index when the chapter has a total page
     * count, and to 1 otherwise. For example, page 3 of 12 shows "3/12" and sets pageMode to 3.
     */
    internal fun setupPageIndex(currentState: ReaderUiState?) {
        val currentChapterPageIndex = currentState?.pageIndex ?: 0
        val totalChapterPageIndex = currentState?.totalPages ?: 0
        if (currentState?.type == ChapterPageType.Cover) {
            binding.tvPageIndex.text = ""
            readerViewModel.pageMode = 0
        } else if (totalChapterPageIndex > 0) {
            binding.tvPageIndex.text = "$currentChapterPageIndex/$totalChapterPageIndex"
            readerViewModel.pageMode = currentChapterPageIndex
        } else {
            binding.tvPageIndex.text = ""
            readerViewModel.pageMode = 1
        }
        // INVISIBLE keeps the label's height, so footHeight in setReaderPageSize stays the same on
        // pages where the label is hidden.
        binding.tvPageIndex.visibility = if (currentState?.type == ChapterPageType.Content || currentState?.type == ChapterPageType.ChapterEnd) View.VISIBLE else View.INVISIBLE
        binding.tvPageIndex.setBackgroundColor(resources.getColor(ReadThemeEnum.getReadTheme().backgroundColor))
    }


    /**
     * Applies the configured scroll way to the snap helper, orientation, header and page size; it
     * must run after the views exist because it touches the binding.
     */
    internal fun setupScrollWay() {
        // Only way 0 detaches the snap helper; ways 1 and 2 turn the list horizontal and hide the
        // header, and every other value stays vertical.
        pagerSnapHelper.attachToRecyclerView(if(ReadConfigManager.getInstance().scrollWay == 0) null else binding.rcvReader)
        readerLayoutManager.orientation = if(ReadConfigManager.getInstance().scrollWay == 1 || ReadConfigManager.getInstance().scrollWay == 2) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL  //滑动模式
        readScrollWay = ReadConfigManager.getInstance().scrollWay
        binding.ildHead.root.visibility = if (ReadConfigManager.getInstance().scrollWay == 1 || ReadConfigManager.getInstance().scrollWay == 2) View.GONE else View.VISIBLE
        setReaderPageSize()
        setupEndLoader()
    }

    /**
     * This only launches startRewardGuideAnimIfNeed on the view's scope; the returned Job lets
     * callers cancel it.
     */
    @Synchronized
    internal fun showGuideAdUnlockIfNeed(): Job {
        return viewLifecycleOwner.lifecycleScope.launch { startRewardGuideAnimIfNeed() }
    }

    /**
     * The guide shows at most once per device: it needs the new-install flag, the shown flag must
     * be unset, and no guide window may exist yet.
     */
    internal fun showSwipeGuideIfNeed() {
        val dataManager = DataManager.getInstance()
        val isNewInstall = dataManager.getBoolean("key_reader_slide_default_new_install", false)
        val hasShownGuide = dataManager.getBoolean(SWIPE_GUIDE_SHOWN_KEY, false)
        Logger2.info("阅读左滑引导检查：设备级标记，newInstall=$isNewInstall，guideShown=$hasShownGuide，readScrollWay=${ReadConfigManager.getInstance().scrollWay}")

        if (!isNewInstall) {
            Logger2.info("阅读左滑引导不显示：当前安装不是新版本新安装，可能是覆盖安装或本地已有旧数据")
            return
        }
        if (hasShownGuide) {
            Logger2.info("阅读左滑引导不显示：当前设备已展示过左滑引导")
            return
        }
        if (swipeGuidePopupWindow != null) {
            Logger2.info("阅读左滑引导不重复显示：PopupWindow 已创建")
            return
        }
        showSwipeGuidePopup()
    }

    /**
     * The popup is not focusable or touchable, so touches fall through to the reader list, where
     * swipeGuideTouchDismissListener closes it.
     */
    private fun showSwipeGuidePopup() {
        val guideBinding = LayoutReaderSwipeGuidePopupBinding.inflate(LayoutInflater.from(requireContext()))
        guideBinding.root.alpha = 1f
        guideBinding.root.withBackground {
            color(requireContext().getColor(2131099744))
            allRadius((DensityUtils.dpToPx(12f)).toFloat())
        }
        val window = PopupWindow(
            guideBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            false
        ).apply {
            isTouchable = false
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // The window is stored before the show is posted, so showSwipeGuideIfNeed will not create
        // a second one while the post waits.
        swipeGuidePopupWindow = window
        isSwipeGuidePopupDismissing = false

        // Every dismiss path ends here: it resets the fade and the timer, and it clears the stored
        // window only if it is still this window.
        window.setOnDismissListener {
            guideBinding.root.animate().cancel()
            guideBinding.root.alpha = 1f
            binding.root.removeCallbacks(dismissSwipeGuidePopupRunnable)
            if (swipeGuidePopupWindow == window) {
                swipeGuidePopupWindow = null
            }
            isSwipeGuidePopupDismissing = false
        }

        // The show is posted so it runs after the current layout pass; the posted step checks the
        // window token before showing.
        binding.root.post(PopupRunnable(this, window, 1))
    }

    /**
     * immediate=true fades out over 200ms and then dismisses; immediate=false dismisses at once,
     * which is used when the view is destroyed.
     */
    internal fun dismissSwipeGuidePopup(reason: String, immediate: Boolean = true) {
        val popupWindow = swipeGuidePopupWindow ?: return
        binding.root.removeCallbacks(dismissSwipeGuidePopupRunnable)
        if (!immediate) {
            popupWindow.contentView.animate().cancel()
            if (popupWindow.isShowing) {
                Logger2.info("阅读左滑引导关闭：$reason，页面销毁直接关闭")
                popupWindow.dismiss()
            } else {
                swipeGuidePopupWindow = null
                isSwipeGuidePopupDismissing = false
            }
            return
        }

        // If the window was never shown, there is nothing to fade, so the state is cleared
        // directly.
        if (!popupWindow.isShowing) {
            swipeGuidePopupWindow = null
            isSwipeGuidePopupDismissing = false
            return
        }
        // Repeated touches during a fade are ignored, so the fade starts only once.
        if (isSwipeGuidePopupDismissing) return

        isSwipeGuidePopupDismissing = true
        Logger2.info("阅读左滑引导关闭：$reason，开始淡出")
        popupWindow.contentView
            .animate()
            .alpha(0f)
            .setDuration(SWIPE_GUIDE_FADE_OUT_DURATION_MS)
            .withEndAction(PopupRunnable(this, popupWindow, 0))
            .start()
    }

    /**
     * For each attached Preview page whose book is missing or is not in the experiment group, the
     * guide animation is cancelled and, if the guide is visible, started again on a later post.
     */
    internal fun startRewardGuideAnimIfNeed() {
        try {
            binding.rcvReader.post {
                val childCount = binding.rcvReader.childCount
                for (i in 0 until childCount) {
                    val childAt = binding.rcvReader.getChildAt(i)
                    // Holders with no adapter position (-1), such as views being removed, are
                    // skipped.
                    val position = binding.rcvReader.getChildViewHolder(childAt)?.absoluteAdapterPosition ?: -1
                    if (position != -1) {
                        val item = readerAdapter.getItemAt(position)
                        if (item != null && item.type == ChapterPageType.Preview) {
                            val book = item.book
                            if (book == null || !book.isExperimentGroup) {
                                val clGuideReward = AdapterReader4ItemPreviewBinding.bind(childAt).clGuideReward
                                clGuideReward.animator?.cancel()
                                clGuideReward.animator = null
                                if (clGuideReward.visibility == View.VISIBLE) {
                                    clGuideReward.post { clGuideReward.startAnim() }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the book's unlock settings, which may be null before the details load, to the preload
     * view model, which decides whether to preload.
     */
    internal fun syncReadUnlockRewardPreload(reason: String, force: Boolean = false) {
        readerRewardPreloadViewModel.preloadIfAllowed(
            reason,
            readerViewModel.bookDetailsState.value?.unlockSettings,
            force,
        )
    }

    /**
     * Key of the Preview page whose payment panel was last reported; it is cleared when a
     * non-Preview page is shown, so coming back reports the panel again.
     */
    private var visiblePreviewExposureKey: String? = null

    internal fun trackPreviewPaymentPanelExposure(
        currentState: ReaderUiState,
        notice: String?,
        storeItems: List<StoreWrapper<*>>?,
    ) {
        if (currentState.type != ChapterPageType.Preview) {
            visiblePreviewExposureKey = null
            return
        }
        val chapter = currentState.chapter ?: return
        if (notice.isNullOrEmpty()) return
        val userInfo = readerViewModel.userInfoManager.userInfo ?: return
        // The panel is reported only when the balance is below the price and the store list is
        // non-null.
        if (userInfo.coin + userInfo.bonus >= chapter.total_price || storeItems == null) return

        // A payment module counts when a VIP or coin-pack card has data or a product list is
        // non-empty; Info items never count.
        val hasPaymentModule = storeItems.any { wrapper ->
            when (wrapper.type) {
                StoreWrapperType.VipCard, StoreWrapperType.CoinPackCard -> wrapper.data != null
                StoreWrapperType.StoreProductList ->
                    (wrapper.data as? List<*>)?.isNotEmpty() == true
                StoreWrapperType.Info -> false
            }
        }
        if (!hasPaymentModule) return

        // For example, chapter id 77 on page 2 gives "77_2", and the same key is not reported
        // twice in a row.
        val exposureKey = "${chapter.id}_${currentState.pageIndex}"
        if (visiblePreviewExposureKey == exposureKey) return
        visiblePreviewExposureKey = exposureKey
        PanelTracker.trackPanel(
            panelType = notice,
            panelId = "chapter_details_unlock",
            bookId = readerViewModel.bookDetailsState.value?.id,
        )
    }

    /**
     * 分页模式下，滑动到倒数第N页时触发预加载
     */
    internal fun tryPreloadIfNeed(offset: Int = 1) {
        // offset is how many pages before either end the preload starts; the default of 1 preloads
        // once the last page is visible.
        val lastVisible = readerLayoutManager.findLastVisibleItemPosition()
        val totalCount = readerAdapter.itemCount

        when {
            // For example, with 10 pages and the last visible at 9, 9 >= 10 - 1, so scrolling
            // forward loads the chapter after the last page's chapter.
            lastVisible >= totalCount - offset && scrollDirection == ScrollDirection.Forward -> {
                readerAdapter.getItemAt(totalCount - 1)?.chapter?.also {
                    readerViewModel.loadChapter(it, ChapterPageDataType.Forward)
                    Logger2.info("预加载下一章，章节id${it.id}")
                    return
                }
            }
            // When scrolling backward, this fires when the last visible position is below offset,
            // which means only page 0 is in view, and loads the chapter before page 0's chapter.
            lastVisible < offset && scrollDirection == ScrollDirection.Backward -> {
                readerAdapter.getItemAt(0)?.chapter?.also {
                    readerViewModel.loadChapter(it, ChapterPageDataType.Backward)
                    Logger2.info("预加载上一章，章节id${it.prev_id}")
                    return
                }
            }
        }
    }

}

/**
 * Device-wide flag, written only after the guide has been shown, that showSwipeGuideIfNeed checks
 * so the guide is never shown again.
 */
private const val SWIPE_GUIDE_SHOWN_KEY = "key_reader_swipe_guide_shown"
