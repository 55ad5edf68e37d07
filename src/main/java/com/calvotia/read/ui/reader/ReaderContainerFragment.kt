/*
 * Hosts the reader screen: a drawer that holds the chapter list and the reading view, plus title,
 * bottom and settings panels that slide in and out. Panel visibility follows a boolean in the
 * activity-scoped ReaderViewModel. Setting that value from a click, from the drawer opener or from
 * the companion helper reaches toggleMenu through a collector. Other flows collected while the
 * fragment is STARTED refresh the chapter list, trigger chapter jumps in the content fragment and
 * pass store product choices to the view model. A coroutine reports read time every 30 seconds,
 * and a one-time control-panel guide is gated by a device-wide stored flag.
 */
package com.calvotia.read.ui.reader

import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.BaseKFragment
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.databinding.FragmentReader4ContainerBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.reader.retain.ReaderRetainViewModel
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.bindPurchaser
import com.calvotia.read.utils.TextFormatUtils
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.DateUtils
import logging.Logger2
class ReaderContainerFragment : BaseKFragment<FragmentReader4ContainerBinding>() {
    val readerViewModel: ReaderViewModel by activityViewModels()
    internal val storeViewModel: StoreViewModel by activityViewModels()
    internal val retainViewModel: ReaderRetainViewModel by activityViewModels()

    private var mTopInAnim: Animation? = null
    private var mTopOutAnim: Animation? = null
    private var mBottomInAnim: Animation? = null
    private var mBottomOutAnim: Animation? = null

    var currentChapterDetailsBean: ChapterDetailsBean? = null

    private var chapterListFragment: Reader4ChapterListFragment? = null

    var readerContentFragment: ReaderContentFragment? = null

    /**
     * Lazy with NONE does no synchronization, so this must only be touched from the main thread.
     * All uses in this class are on the main thread: click handling, posted runnables,
     * initializeViews and Main-dispatched collectors.
     */
    internal val controlPanelGuideController by lazy(LazyThreadSafetyMode.NONE) {
        forwardControlPanelGuideController(this)
    }

    /**
     * Called from the drawer's insets listener with the top system-bar inset. The reading view and
     * the chapter list both get that value as top padding, so neither draws under the status bar.
     */
    fun applyTopSystemBarInsets(statusBarHeight: Int) {
        binding.readView.setPadding(0, statusBarHeight, 0, 0)
        binding.frgChapterList.setPadding(0, statusBarHeight, 0, 0)
    }

    // 有 Uri 时从查询参数读取（String/Boolean），否则读取 Intent extras
    private inline fun <reified T> getPayloadData(key: String): T? {
        // A deep-link Uri takes priority. With one present, String and Boolean come from its query
        // parameters and every other type falls back to the Intent extras. A Boolean parameter is
        // true only when it reads "true" in any letter case, false for any other text, and null
        // when the parameter is absent.
        val uriData = activity?.intent?.data
        if (uriData != null) {
            return when (T::class) {
                String::class -> uriData.getQueryParameter(key) as T?
                Boolean::class -> uriData.getQueryParameter(key)?.toBoolean() as T?
                else -> activity?.intent?.extras?.get(key) as T?
            }
        }
        return activity?.intent?.extras?.get(key) as T?
    }

    private fun hideBottom() {
        // Returns early when the settings panel is already GONE, so the out animation never
        // replays on a hidden panel.
        if (binding.frlBottomSettings.visibility == View.GONE) {
            return
        }
        initMenuAnim()
        binding.frlBottomSettings.startAnimation(mBottomOutAnim)
        binding.frlBottomSettings.visibility = View.GONE
    }

    private fun initMenuAnim() {
        // mTopInAnim serves as the marker that all four animations are loaded. Repeated calls are
        // cheap, and every animating method calls this first so none of the fields is null when
        // used.
        if (mTopInAnim != null) {
            return
        }
        mTopInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.v3_anim_top_in)
        mTopOutAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.v3_anim_top_out)
        mBottomInAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.v3_anim_bottom_in)
        mBottomOutAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.v3_anim_bottom_out)
        // Only the two out animations get a fixed 200 ms; the in animations keep the durations
        // from their resources.
        mTopOutAnim?.duration = 200
        mBottomOutAnim?.duration = 200
    }

    private fun initializeReaderEntryState() {
        // The menu starts visible only when the flag reads exactly true. An absent key, or any
        // other value, gives false and the reader opens with the menu hidden.
        val fromAttributionLink = getPayloadData<Boolean>("from_attribution_link") == true
        readerViewModel.menuVisibleState.value = fromAttributionLink
        Logger2.log("阅读页入口状态：归因入口=$fromAttributionLink")
    }

    /**
     * Started once from initializeViews. The first report comes about 30 s after start, and then
     * one follows every 30 s while the fragment is resumed and the current page state has a book.
     */
    private fun reportReadTime() = lifecycleScope.launch(Dispatchers.IO) {
        var startTimestamp = DateUtils.currentTimeMillis()
        var lastChapterIndex = -1
        if (isDetached) return@launch
        // The loop ends only through the isDetached checks or when lifecycleScope is cancelled as
        // the fragment is destroyed.
        delay(30000)
        while (true) {
            if (isResumed) {
                val readerUiState = readerViewModel.chapterPageState.value
                val bookDetails = readerUiState?.book
                if (bookDetails != null) {
//                  上报阅读时长
                    val durationS = (DateUtils.currentTimeMillis() - startTimestamp) / 1000
                    val originNovelId = getPayloadData<String>("origin_novel_id") ?: "0"
                    val paramMap = HashMap<String, Any?>()
                    paramMap.put("duration", durationS)
                    paramMap.put("novel_id", bookDetails.id)
                    paramMap.put("origin_novel_id", originNovelId)
                    DataReporterV2Manager.getInstance().reportV2Event("READ_TIME", paramMap)
//                  上报有效阅读时长
                    val chapterDetails = readerUiState.chapter
                    // Yields 0 or 1. The first report counts 1. After that, moving forward from
                    // chapter 4 to chapter 6 gives min(1, 2) = 1, staying on chapter 4 gives 0,
                    // and going back to chapter 3 gives -1, which is raised to 0.
                    val effectiveChapterCount = when {
                        lastChapterIndex == -1 -> 1
                        else -> min(1, (chapterDetails?.idx ?: 1) - lastChapterIndex).coerceAtLeast(0)
                    }
                    reportEffectiveReadTime(
                        effectiveChapterCount,
                        startTimestamp,
                        bookDetails.id,
                        originNovelId
                    )
                    lastChapterIndex = chapterDetails?.idx ?: 1
                }
            }
            // The window restarts on every pass, even when nothing was reported because the
            // fragment was paused or had no book. Time spent paused is therefore never added to
            // the next report.
            startTimestamp = DateUtils.currentTimeMillis()
            if (isDetached) return@launch
            delay(30000)
        }
    }

    /**
     * Reapplies theme colours: the drawer background comes from the current ReadThemeEnum theme,
     * and the chapter list colour comes from pageBg.
     */
    internal fun setViewRes() {
        binding.drawerLayout.setBackgroundColor(
            requireContext().getColor(
                ReadThemeEnum.getReadTheme().backgroundColor
            )
        )
        activity?.let {
            // Status bar icons are drawn dark for every pageBg except 3.
            WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars =
                ReadConfigManager.getInstance().pageBg != 3
        }
        // Only pageBg values 0 to 3 set a chapter list colour. Any other value leaves the previous
        // background in place.
        when (ReadConfigManager.getInstance().pageBg) {
            0 -> {
                binding.frgChapterList.setBackgroundColor(
                    requireContext().getColor(
                        2131100848
                    )
                )
            }

            1 -> {
                binding.frgChapterList.setBackgroundColor(
                    requireContext().getColor(
                        2131099768
                    )
                )
            }

            2 -> {
                binding.frgChapterList.setBackgroundColor(
                    requireContext().getColor(
                        2131099757
                    )
                )
            }

            3 -> {
                binding.frgChapterList.setBackgroundColor(
                    requireContext().getColor(
                        2131099732
                    )
                )
            }
        }
    }

    internal fun showReadSettingsMenu(isShowSettingMenu: Boolean) {
        // Opens the settings panel only when asked to, only while the menu flag is true, and only
        // if the settings panel is not yet shown or the bottom menu is still up. It then swaps the
        // bottom menu out for the settings panel.
        if (isShowSettingMenu && (readerViewModel.batchUnlockState.value as Boolean) && (binding.frlBottomSettings.visibility != View.VISIBLE || binding.frlBottomMenu.visibility != View.GONE)) {
            initMenuAnim()
            binding.frlBottomSettings.visibility = View.VISIBLE
            binding.frlBottomSettings.startAnimation(mBottomInAnim)
            binding.frlBottomMenu.startAnimation(mBottomOutAnim)
            binding.frlBottomMenu.visibility = View.GONE
        }
    }

    internal fun toggleMenu() {
        initMenuAnim()
        // Acts only when visibility and the flag disagree. The title bar visible with the flag
        // false hides everything; the title bar gone with the flag true shows it. Calling this
        // again with the same flag, once the views match, does nothing.
        if (binding.frlTitleMenu.visibility == View.VISIBLE && !(readerViewModel.batchUnlockState.value as Boolean)) {
            controlPanelGuideController.dismissGuide("控制面板关闭或系统返回")
            binding.frlTitleMenu.startAnimation(mTopOutAnim)
            binding.frlTitleMenu.visibility = View.GONE
            binding.viewToggleMenu.visibility = View.GONE
            // When the bottom menu is already gone, the settings panel may be the one showing, so
            // hideBottom hides it instead.
            if (binding.frlBottomMenu.visibility == View.VISIBLE) {
                binding.frlBottomMenu.startAnimation(mBottomOutAnim)
                binding.frlBottomMenu.visibility = View.GONE
            } else {
                hideBottom()
            }
            // Clearing unlockingState keeps the settings panel from reopening the next time the
            // menu is shown.
            readerViewModel.unlockingState.value = false
        } else if (binding.frlTitleMenu.visibility == View.GONE && (readerViewModel.batchUnlockState.value as Boolean)) {
            binding.frlTitleMenu.visibility = View.VISIBLE
            binding.frlBottomMenu.visibility = View.VISIBLE
            binding.viewToggleMenu.visibility = View.VISIBLE
            binding.frlTitleMenu.startAnimation(mTopInAnim)
            binding.frlBottomMenu.startAnimation(mBottomInAnim)
            // Posted so the guide runs after the panels just made visible have been laid out.
            binding.clContent.post {
                // 未展示过时显示控制面板引导，并记录当前设备已展示
                val guideController = controlPanelGuideController
                val guideBinding = guideController.binding
                if (guideBinding.flControlPanelGuideOverlay.visibility == View.VISIBLE || !guideController.shouldShowGuide()) {
                    return@post
                }
                // All nine highlight, arrow and text views start invisible. Any fade left on the
                // overlay is cancelled and its alpha reset to 1. ReaderGuideStep, starting from
                // step 0, then reveals them.
                guideBinding.flControlPanelGuidePullUnlockHighlight.visibility = View.INVISIBLE
                guideBinding.ivControlPanelGuidePullUnlockArrow.visibility = View.INVISIBLE
                guideBinding.tvControlPanelGuidePullUnlock.visibility = View.INVISIBLE
                guideBinding.flControlPanelGuideReadingSettingHighlight.visibility = View.INVISIBLE
                guideBinding.ivControlPanelGuideReadingSettingArrow.visibility = View.INVISIBLE
                guideBinding.tvControlPanelGuideReadingSetting.visibility = View.INVISIBLE
                guideBinding.flControlPanelGuideLightDarkModeHighlight.visibility = View.INVISIBLE
                guideBinding.ivControlPanelGuideLightDarkModeArrow.visibility = View.INVISIBLE
                guideBinding.tvControlPanelGuideLightDarkMode.visibility = View.INVISIBLE
                guideBinding.flControlPanelGuideOverlay.animate().cancel()
                guideBinding.flControlPanelGuideOverlay.alpha = 1.0f
                guideBinding.flControlPanelGuideOverlay.visibility = View.VISIBLE
                guideController.isDismissing = false
                // The device-wide shown flag is written before the guide steps run, so the guide
                // does not show again even if it is interrupted.
                guideController.onGuideShown()
                guideBinding.flControlPanelGuideOverlay.post {
                    ReaderGuideStep(guideController, 0).run()
                }
                Logger2.log("阅读控制面板引导显示：已记录当前设备，等待用户任意操作关闭")
            }
        }
    }

    fun dismissRetainDialogForContinueNotification() {
        // Uses a safe cast, so nothing happens when the bottom menu container holds no
        // Reader4BottomMenuFragment.
        val bottomMenuFragment = childFragmentManager.findFragmentById(
            R.id.frl_bottomMenu
        ) as? Reader4BottomMenuFragment
        bottomMenuFragment?.dismissRetainDialogForContinueNotification()
    }

    override fun initializeData() {
        super.initializeData()
        lifecycleScope.launch(Dispatchers.Main) {
            // repeatOnLifecycle cancels every collector below STARTED and relaunches them all when
            // the fragment starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
//                菜单显隐
                launch {
                    readerViewModel.batchUnlockState.collect {
                        toggleMenu()
                    }
                }
//                阅读设置面板
                launch {
                    readerViewModel.unlockingState.collect {
                        showReadSettingsMenu(it)
                    }
                }
//                解锁完成
                launch {
                    readerViewModel.pageDataState.collect {
                        // Uses only the first page. An empty page list, or a page without a book
                        // or chapter, is ignored.
                        val readerUiState = it?.pages?.firstOrNull() ?: return@collect
                        val bookDetailsBean = readerUiState.book ?: return@collect
                        val chapterDetailsBean =
                            readerUiState.chapter ?: return@collect
                        chapterListFragment?.setPageAttrUpdate(
                            readerViewModel.chapterListState.value
                        )
                        // Only the first book seen is stored; later pages never overwrite an
                        // existing value.
                        if (readerViewModel.bookDetailsState.value == null) {
                            readerViewModel.bookDetailsState.value = bookDetailsBean
                        }
                    }
                }
//                店铺信息更新
                launch {
                    readerViewModel.storeInfoState.collect {
                        chapterListFragment?.setPageAttrUpdate(
                            readerViewModel.chapterListState.value
                        )
                    }
                }
//                章节集解析完成
                launch {
                    readerViewModel.chapterEvents.collect { event ->
                        chapterListFragment?.setPageAttrUpdate(
                            readerViewModel.chapterListState.value
                        )
                        // The chapter list is refreshed for every event. While the content
                        // fragment reports busy, though, the event itself is dropped, including
                        // the failure toast and any chapter jump.
                        if (readerContentFragment?.busy == true) return@collect
                        when (event) {
                            ReaderChapterEvent.Loading -> {}
                            is ReaderChapterEvent.Ready -> {}
                            is ReaderChapterEvent.Failed -> {
                                Logger2.log("showToast()-${event.errorHttpMessage}")
                                Toast.makeText(
                                    requireContext(),
                                    event.errorHttpMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                                return@collect
                            }

                            is ReaderChapterEvent.enterChapter -> {
                                // Jumps only when TextFormatUtils.isBitFlagSet returns true for
                                // the chapter; otherwise the event does nothing.
                                if (!TextFormatUtils.isBitFlagSet(event.chapterDetailsBean)) {
                                } else readerContentFragment?.initJumpToChapterContent(
                                    closeDrawerAfterReady = false,
                                    event.chapterDetailsBean
                                )
                            }

                            ReaderChapterEvent.enterBook -> {
                                // Jumps to the chapter already held in chapterPageState, which may
                                // be null.
                                readerContentFragment?.initJumpToChapterContent(
                                    closeDrawerAfterReady = false,
                                    readerViewModel.chapterPageState.value?.chapter
                                )
                            }
                        }
                    }
                }
//                批量解锁
                launch {
                    // Each non-null chapter gets a new PackUnlockCollector bound to this fragment.
                    readerViewModel.packState.collect { chapter ->
                        if (chapter != null) PackUnlockCollector(this@ReaderContainerFragment).emit(chapter)
                    }
                }
//                店铺页返回
                launch {
                    storeViewModel
                        .productState
                        .collect { productInfo ->
                            readerViewModel.onProductSelected(productInfo)
                        }
                }
//                章节详情更新
                launch {
                    readerViewModel.chapterPageState.collect { pageState ->
                        currentChapterDetailsBean = pageState?.chapter
                    }
                }
                launch {
                    // Book details are handed to ReaderContainerFlowCollector with kind 5.
                    readerViewModel.bookDetailsState.collect(ReaderContainerFlowCollector(this@ReaderContainerFragment, 5))
                }
                launch {
                    readerViewModel.unlockEvents.collect { event ->
                        when (event) {
                            is ReaderUnlockEvent.ShowToast -> {
                            }

                            ReaderUnlockEvent.RequestLogin -> {
                            }

                            ReaderUnlockEvent.RequestVip -> {
                            }

                            ReaderUnlockEvent.RequestCoin -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // Order matters only in part. The read-time loop and entry state start before the child
        // fragments are looked up. The collectors reach those fragments through ?., so events that
        // arrive before the lookup are skipped.
        reportReadTime()
        initializeReaderEntryState()
        Logger2.log("进入阅读页，主动刷新用户信息，用于同步跨设备余额")
        // Refreshes user info on every entry, so balances changed on another device show up here.
        readerViewModel.userInfoManager.fetchUserInfo(null)
        chapterListFragment = childFragmentManager.findFragmentById(
            R.id.frgChapterList
        ) as Reader4ChapterListFragment?
        readerContentFragment = childFragmentManager.findFragmentById(
            R.id.readView
        ) as ReaderContentFragment?
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.frlTitleMenu.outlineProvider = ViewOutlineProvider.BOUNDS
        binding.viewToggleMenu.setOnClickListener(ReaderClickListener(this, 4))
        // Binds with whatever book is in bookDetailsState at this moment, possibly null.
        controlPanelGuideController.bindPullUnlockGuide(readerViewModel.bookDetailsState.value)
//        重设背景
        setViewRes()
        (activity as AppCompatActivity?)?.bindPurchaser(
            storeViewModel = storeViewModel,
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.drawerLayout) { _, insets ->
            applyTopSystemBarInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.log("ReaderContainerFragment.onResume")
        // The flag is cleared before the refresh, so one billing report causes exactly one user
        // info refresh.
        if (BillingManager.reported) {
            BillingManager.reported = false
            Logger2.log("非美国地区三方支付成功后，回到 App 主动刷新用户信息")
            readerViewModel.userInfoManager.fetchUserInfo(null)
        }
    }

    fun openChapterListMenu() = lifecycleScope.launch(Dispatchers.Main) {
        // Flipping the flag toggles the menus through the batchUnlockState collector, and then the
        // chapter drawer opens from the start edge.
        readerViewModel.batchUnlockState.value = !(readerViewModel.batchUnlockState.value as Boolean)
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    fun reportEffectiveReadTime(
        readingChapters: Int,
        startTimestamp: Long,
        bookId: String,
        originNovelId: String?,
    ) {
        val paramMap = HashMap<String, Any?>()
        // The position key is added only when the payload carries it.
        getPayloadData<String>("position")
            ?.let { paramMap.put("position", it) }
        // Both timestamps are sent in whole seconds. For example, 125,400 ms becomes 125.
        paramMap.put("enter_ts", startTimestamp / 1000)
        paramMap.put("leave_ts", DateUtils.currentTimeMillis() / 1000)
        paramMap.put("chapter_count", readingChapters)
        paramMap.put("novel_id", bookId)
        paramMap.put("origin_novel_id", originNovelId)
        DataReporterV2Manager.getInstance().reportV2Event("EFFECTIVE_READ", paramMap)
    }


    companion object {
        /** The menu toggle area's click (ReaderClickListener kind 4). */
        @JvmStatic
        fun onContainerClick(fragment: ReaderContainerFragment, view: View) = with(fragment) {
            // Flips the shared flag; the collector in initializeData then calls toggleMenu. The
            // view argument is not used.
            readerViewModel.batchUnlockState.value = !(readerViewModel.batchUnlockState.value as Boolean)
        }

        /** The control-panel guide's lazy initializer (ReaderQuitAction kind 1). */
        @JvmStatic
        fun forwardControlPanelGuideController(fragment: ReaderContainerFragment) = with(fragment) {
        // The guide is shown once per device: shouldShowGuide reads the stored boolean with a
        // default of false, and onGuideShown writes true under the same key.
        ReaderGuideController(
            binding = binding,
            shouldShowGuide = {
                val guideShown = DataManager.getInstance().getBoolean(
                    "key_reader_control_panel_guide_shown",
                    false
                )
                Logger2.log("阅读控制面板引导检查：设备级标记，guideShown=$guideShown")
                if (guideShown) {
                    Logger2.log("阅读控制面板引导不显示：当前设备已展示过控制面板引导")
                    false
                } else {
                    true
                }
            },
            onGuideShown = {
                DataManager.getInstance().putBoolean(
                    "key_reader_control_panel_guide_shown",
                    true
                )
            }
        )
        }
    }
}
