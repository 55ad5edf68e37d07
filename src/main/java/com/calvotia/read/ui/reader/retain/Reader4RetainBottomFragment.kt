/*
 * A bottom-sheet dialog offers the reader a looping row of recommended book covers when they
 * leave, with title, summary and tag chips for the centred book and buttons to quit or open that
 * book. initializeViews sizes the cover row and paints the backgrounds. initializeData fills the
 * adapter from the activity-scoped retain view model's recommendCache for the current book, or
 * taps quit at once when there is nothing to show. The top banner depends on the attribution
 * argument or on a database check for an earlier recommendation today. Component exposure is
 * reported at most once per resumed period through a pre-draw listener, which onPause and
 * onDestroyView clear.
 */
package com.calvotia.read.ui.reader.retain

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.calvotia.read.ui.common.widget.withBackground
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.db.UserBookRecommendRecordManager
import com.calvotia.read.databinding.AdapterRetainBookTagBinding
import com.calvotia.read.databinding.FragmentReaderRetainBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserBookRecommendRecordBeanDao
import com.calvotia.read.model.entity.BookDetailsBean
import app.analytics.AttributionHelper
import com.calvotia.read.track.event.BookRecommendEvent
import com.calvotia.read.ui.reader.ReadThemeEnum
import com.calvotia.read.ui.reader.ReaderOpenManager
import com.calvotia.read.ui.reader.ReaderViewModel
import analytics.ChapterDetailsProvider
import dagger.hilt.android.AndroidEntryPoint
import com.calvotia.track.TrackManager
import app.track.BookClickTracker
import app.track.BookComponentExposureTracker
import app.track.BookRecommendTracker
import app.util.DateUtils
import app.util.DensityUtils
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import androidx.work.impl.model.updateTagLayout
import background.BackgroundBuilder

@AndroidEntryPoint
class Reader4RetainBottomFragment() : Hilt_Reader4RetainBottomFragment<FragmentReaderRetainBinding>() {
    /**
     * A cover click arrives as Any and is cast to Int before the row re-centres on it, so the
     * adapter must pass a position.
     */
    private val coverAdapter: RetainBookAdapter by lazy {
        // 提前初始化 retainViewModel
        retainViewModel
        RetainBookAdapter(ArrayList()) { binding.rcvCover.centerItem(it as Int) }
    }
    /**
     * onQuitClicked calls this after dismiss(); if it is null the sheet just closes.
     */
    var quit: (() -> Unit)? = null
    private val readerViewModel: ReaderViewModel by activityViewModels()
    private val retainViewModel: ReaderRetainViewModel by activityViewModels()
    /**
     * Read once from the reader's book details. A missing id gives an empty string, and
     * initializeData then quits straight away.
     */
    private val bookId: String by lazy { readerViewModel.bookDetailsState.value?.id ?: "" }
    /**
     * Cached on first use, so a theme change while the sheet is open is not seen here.
     * isDarkModeConfigured reads the setting fresh each time.
     */
    private val isDarkMode: Boolean by lazy { ReadConfigManager.getInstance().pageBg == 3 }
    /**
     * Kept so the previous listener can be removed before a new one is added, and when the view
     * goes away.
     */
    private var pendingRecommendExposurePreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Makes exposure report once per visible period. onPause and onDestroyView reset it so the
     * next resume can report again.
     */
    private var hasReportedRecommendComponentExposure = false

    companion object {
        private const val ARG_FROM_ATTRIBUTION_LINK = "from_attribution_link"
        /**
         * ConstraintLayout dimension ratios for clTopContainer: the attribution banner uses 98:375
         * in place of the default 68:375.
         */
        private const val DEFAULT_TOP_CONTAINER_RATIO = "W,68:375"
        private const val ATTRIBUTION_TOP_CONTAINER_RATIO = "W,98:375"
        /**
         * Negative top margin in dp that pulls clContent up over the attribution banner.
         */
        private const val ATTRIBUTION_CONTENT_TOP_OVERLAP_DP = 30f

        @JvmStatic
        fun isDarkModeConfigured() = ReadConfigManager.getInstance().pageBg == 3

        // The sheet's quit and read taps (RetainClickListener kinds 0 and 1).
        @JvmStatic
        fun onQuitClicked(fragment: Reader4RetainBottomFragment, view: View) = with(fragment) {
            // Dismisses before running the quit callback, so the callback runs with the sheet
            // already closing.
            dismiss()
            quit?.invoke()
        }

        @JvmStatic
        fun onCoverClicked(fragment: Reader4RetainBottomFragment, view: View) = with(fragment) {
            dismiss()
            // The sheet is dismissed even when no book is at the selected position. In that case
            // nothing is opened or tracked.
            val book = coverAdapter.getBook(binding.rcvCover.selectPosition) ?: return@with
            reportRecommendComponentClick(book.id)
            ReaderOpenManager.openReader(
                context = requireContext(),
                bookId = book.id,
                firstChapterId = book.first_chapter_id
            )
            BookRecommendTracker.trackRecommend(
                book,
                BookRecommendEvent.Position.Quit,
                BookRecommendEvent.Type.Click,
            )
        }

        // The cover list's lazy adapter and the lazy book id, for the other versions' suppliers.
        @JvmStatic
        fun createCoverAdapter(fragment: Reader4RetainBottomFragment): Any = fragment.coverAdapter

        @JvmStatic
        fun resolveBookId(fragment: Reader4RetainBottomFragment): Any = fragment.bookId

        // The cover adapter's click (re-centre) and the cover list's selection.
        @JvmStatic
        fun scrollCoverTo(fragment: Reader4RetainBottomFragment, position: Int): Any = fragment.binding.rcvCover.centerItem(position)

        @JvmStatic
        fun onCoverSelected(fragment: Reader4RetainBottomFragment, position: Int): Any = fragment.onCoverSelected(position)

        // The theme backgrounds (applyThemeTopBackground/applyThemeBackground) on the BackgroundBuilder DSL.
        @JvmStatic
        fun applyThemeTopBackground(fragment: Reader4RetainBottomFragment, builder: BackgroundBuilder): Any {
            // Rounds only the top-left and top-right corners by 20dp, then adds the same solid
            // theme colour as applyThemeBackground.
            builder.cornerRadii(DensityUtils.dp2px(20F), DensityUtils.dp2px(20F), 0, 0)
            return applyThemeBackground(fragment, builder)
        }

        @JvmStatic
        fun applyThemeBackground(fragment: Reader4RetainBottomFragment, builder: BackgroundBuilder): Any =
            builder.solidColor(fragment.requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))
    }

    private fun getFromAttributionLink(): Boolean {
        // Missing arguments or a missing key both count as not coming from an attribution link.
        return arguments?.getBoolean(ARG_FROM_ATTRIBUTION_LINK, false) == true
    }

    /**
     * Makes the material sheet container transparent so the rounded backgrounds of the views show
     * through. onStart calls it because the dialog exists by then.
     */
    private fun initDialogStyle() {
        // 获取 Dialog 的内部容器
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.setBackgroundResource(android.R.color.transparent) // 取消背景
        }
    }

    override fun initializeData() {
        super.initializeData()
        // Kind 0 is quit and kind 1 is read, matching onQuitClicked and onCoverClicked.
        binding.tvQuit.setOnClickListener(RetainClickListener(this, 0))
        binding.tvRead.setOnClickListener(RetainClickListener(this, 1))
        //书籍信息
        if (bookId.isNotEmpty()) {
            // Only recommendations already cached for this book are shown; nothing is fetched
            // here.
            val data = retainViewModel.recommendCache[bookId]?.novels ?: emptyList()
            if (data.isNotEmpty()) {
                coverAdapter.books.clear()
                coverAdapter.books.addAll(data)
                coverAdapter.notifyDataSetChanged()
                // Centres on a position far from zero that is a multiple of the book count (5
                // books → 5000), leaving room to scroll both ways.
                binding.rcvCover.centerItem(data.size * 1000)
                // selectPosition is read after centring, so the info panel matches the cover in
                // the middle.
                setupBookInfo(coverAdapter.getBook(binding.rcvCover.selectPosition))
                // Arms the exposure check now that the row has data to draw.
                requestRecommendExposureCheckAfterNextDraw()
                // Attribution-link showings skip recordRecommend, so they do not count toward the
                // once-a-day check in setupTopState.
                if (getFromAttributionLink()) {
                    Logger2.log("阅读页归因挽留弹窗展示：不写入今日展示记录，bookId=$bookId")
                } else {
                    // 记录书籍ID（异步，不阻塞UI）
                    retainViewModel.recordRecommend(bookId)
                }
            } else {
                // With no recommendations, a synthetic quit tap dismisses the sheet and runs quit
                // through the same path as a real tap.
                binding.tvQuit.performClick()
            }
        } else {
            binding.tvQuit.performClick()
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        val w = App.instance.screenWidth
        // Screen width less 60dp, split into 4.5 cover widths. For example, 1080px at 3x density
        // gives (1080 − 180) / 4.5 = 200px.
        val coverW = ((w - DensityUtils.dp2px(60F)) / 4.5).toInt()
        binding.rcvCover.setup(coverAdapter, coverW, onSelected = { onCoverSelected(it) })
        // 1.5 × 120 / 90 is exactly 2, so the row height is twice the cover width, e.g. 200 →
        // 400px.
        binding.rcvCover.layoutParams.height = (coverW * (1.5) * 120 / 90).toInt()
        binding.rcvCover.requestLayout()
        // Runs after setup, so backgrounds and the top state are applied to views that are already
        // sized.
        setupViewRes()
    }

    private fun setupViewRes() {
        binding.clTop.applyRetainTopBackground()
        binding.ivTop2.applyRetainTopTransitionBackground()
        setupTopState()

        binding.clContent.applyThemeTopBackground()
        binding.clBottom.applyThemeBackground()
        binding.tvQuit.withBackground {
            allRadius((DensityUtils.dp2px(25F)).toFloat())
            color("#FEE7F5".toColorInt())
        }
        binding.tvRead.withBackground {
            allRadius((DensityUtils.dp2px(25F)).toFloat())
            color("#FE12A4".toColorInt())
        }
        binding.tvName.setTextColor(
            if (isDarkMode) requireContext().getColor(R.color.color_F2F2F2)
            else requireContext().getColor(R.color.color_3C3C3C)
        )
    }

    private fun View.applyRetainTopBackground() {
        withBackground {
            radius(DensityUtils.dp2px(20F).toFloat(), DensityUtils.dp2px(20F).toFloat(), 0F, 0F)
            /** 设置渐变色*/
            colors("#FF714F".toColorInt(), "#FF71C9".toColorInt())
            /** 设置渐变方向*/
            orientation(GradientDrawable.Orientation.LEFT_RIGHT)
        }
    }

    private fun View.applyRetainTopTransitionBackground() {
        withBackground {
            colors("#FF714F".toColorInt(), "#FF71C9".toColorInt())
            orientation(GradientDrawable.Orientation.LEFT_RIGHT)
        }
    }

    private fun setupTopState() {
        // The attribution path sets the layout synchronously and returns. The normal path sets the
        // layout now and decides banner visibility after a database query.
        if (getFromAttributionLink()) {
            Logger2.log("阅读页归因挽留弹窗顶部状态：展示归因顶部")
            updateTopContainerRatio(ATTRIBUTION_TOP_CONTAINER_RATIO)
            updateContentTopMargin(-DensityUtils.dp2px(ATTRIBUTION_CONTENT_TOP_OVERLAP_DP).toInt())
            binding.clTopContainer.isVisible = true
            binding.clTop.isVisible = false
            binding.clTopAttribute.isVisible = true
            binding.ivTop2.isVisible = false
            return
        }

        updateTopContainerRatio(DEFAULT_TOP_CONTAINER_RATIO)
        updateContentTopMargin(0)
        // Launched in the view lifecycle scope, so it is cancelled with the view and never touches
        // a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            //如果是今日首次推荐 则展示顶部

            val isFirstRecommend = withContext(Dispatchers.IO) {
                // The continuation is resumed synchronously on the IO thread. A missing DAO or a
                // missing user counts as a first recommendation, so the banner shows.
                suspendCancellableCoroutine { cont ->
                    val dao = (UserBookRecommendRecordManager.sharedLazy.value as UserBookRecommendRecordManager).recordLazy.value as UserBookRecommendRecordBeanDao?
                    if (dao == null) {
                        cont.resume(true)
                        return@suspendCancellableCoroutine
                    }
                    val user = UserInfoManager.getInstance().userInfo
                    if (user == null) {
                        cont.resume(true)
                        return@suspendCancellableCoroutine
                    }

                    // Today's date as yyyy-MM-dd is matched against the Time column together with
                    // the user id. No matching rows means no recommendation yet today.
                    val today = DateUtils.format(DateUtils.currentTime(), "yyyy-MM-dd")
                    val records = dao.queryBuilder()
                        .where(
                            UserBookRecommendRecordBeanDao.Properties.Time.eq(today),
                            UserBookRecommendRecordBeanDao.Properties.UserId.eq(user.id)
                        )
                        .list()
                    cont.resume(records.isEmpty())
                }
            }
            val show = isFirstRecommend
            binding.clTopContainer.isVisible = show
            binding.clTop.isVisible = show
            // The attribution banner is always hidden on the normal path.
            binding.clTopAttribute.isVisible = false

            binding.ivTop2.isVisible = show
            Logger2.log("阅读页普通挽留弹窗顶部状态：今日首次推荐=$show")
        }
    }

    /**
     * Assigns layoutParams back only when the margin changes, which avoids an extra layout
     * request. Views without ConstraintLayout params are left alone.
     */
    private fun updateContentTopMargin(marginTop: Int) {
        val params = binding.clContent.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (params.topMargin == marginTop) {
            return
        }
        params.topMargin = marginTop
        binding.clContent.layoutParams = params
    }

    /**
     * Same pattern as updateContentTopMargin, applied to the ratio string.
     */
    private fun updateTopContainerRatio(ratio: String) {
        val params = binding.clTopContainer.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (params.dimensionRatio == ratio) {
            return
        }
        params.dimensionRatio = ratio
        binding.clTopContainer.layoutParams = params
    }

    /** 阅读主题背景色 */
    private fun View.applyThemeBackground() {
        withBackground {
            color(requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        }
    }

    /** 上方圆角 + 阅读主题背景色 */
    private fun View.applyThemeTopBackground() {
        withBackground {
            radius(DensityUtils.dp2px(20F).toFloat(), DensityUtils.dp2px(20F).toFloat(), 0F, 0F)
            color(requireContext().getColor(ReadThemeEnum.getReadTheme().backgroundColor))
        }
    }

    override fun onStart() {
        super.onStart()
        initDialogStyle()
    }

    override fun onResume() {
        super.onResume()
        requestRecommendExposureCheckAfterNextDraw()
    }

    override fun onPause() {
        // Resetting before super lets the next onResume report exposure afresh, and drops any
        // pending pre-draw listener.
        hasReportedRecommendComponentExposure = false
        clearPendingRecommendExposureCheck()
        super.onPause()
    }

    override fun onDestroyView() {
        hasReportedRecommendComponentExposure = false
        clearPendingRecommendExposureCheck()
        super.onDestroyView()
    }

    private fun onCoverSelected(position: Int) {
        // getBook may return null for the position; setupBookInfo then ignores it.
        setupBookInfo(coverAdapter.getBook(position))
    }

    private fun setupBookInfo(book: BookDetailsBean?) {
        // A null book leaves the previous title, summary and tags in place.
        book ?: return
        binding.tvName.text = book.title
        binding.tvDesc.text = book.summary
        // Books without tags get an empty list, so the tag layout is emptied rather than skipped.
        val tags = book.tags?.map { it.name }?.toMutableList() ?: ArrayList()
        binding.linTags.updateTagLayout(tags) { context, tag -> createBookTagView(context, tag) }
        // Fires on every selection change, so scrolling through covers sends one View event per
        // book that gets centred.
        BookRecommendTracker.trackRecommend(
            book,
            BookRecommendEvent.Position.Quit,
            BookRecommendEvent.Type.View,
        )
    }

    /**
     * Posting waits until the current layout pass is over. The pre-draw listener then fires on the
     * next frame, removes itself and reports exposure. Returning true lets that frame draw, and
     * postInvalidateOnAnimation forces a frame so the listener fires even if nothing else redraws.
     */
    private fun requestRecommendExposureCheckAfterNextDraw() {
        if (view == null) {
            return
        }
        clearPendingRecommendExposureCheck()
        binding.rcvCover.post {
            if (isAdded && isResumed && view != null) {
                val observer = binding.rcvCover.viewTreeObserver
                if (observer.isAlive) {
                    val listener = ViewTreeObserver.OnPreDrawListener {
                        clearPendingRecommendExposureCheck()
                        if (isAdded && isResumed && view != null) {
                            reportRecommendComponentExposureIfNeeded()
                        }
                        true
                    }
                    // Cleared again because another request may have armed a listener between the
                    // post and this run.
                    clearPendingRecommendExposureCheck()
                    pendingRecommendExposurePreDrawListener = listener
                    observer.addOnPreDrawListener(listener)
                    binding.rcvCover.postInvalidateOnAnimation()
                }
            }
        }
    }

    private fun isRecommendComponentVisible(): Boolean {
        // All conditions must hold: resumed, dialog showing, cached books present, root and cover
        // row visible and attached, cover row laid out, and a non-empty trace id from
        // getRecommendation.
        if (isAdded && isResumed) {
            val currentDialog = dialog
            if (currentDialog != null && currentDialog.isShowing && view != null) {
                val books = retainViewModel.recommendCache[bookId]?.novels ?: emptyList()
                if (books.isNotEmpty() &&
                    binding.root.visibility == View.VISIBLE &&
                    binding.root.isAttachedToWindow &&
                    binding.rcvCover.visibility == View.VISIBLE &&
                    binding.rcvCover.isLaidOut
                ) {
                    val traceId = retainViewModel.getRecommendation(bookId)
                    if (!traceId.isNullOrEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun reportRecommendComponentClick(recommendBookId: String) {
        // Bucket details come from the cache entry of the book being read. The clicked recommended
        // book is passed separately as the item.
        val bucketInfo = retainViewModel.recommendCache[bookId]?.bucketInfo
        val trackItems = retainViewModel.recommendCache[bookId]?.bucketInfos ?: emptyList()
        BookClickTracker.trackBookClick(
            recommendBookId,
            retainViewModel.getRecommendation(bookId),
            currentReaderPageName(),
            bucketInfo?.experimentId,
            bucketInfo?.group,
            bucketInfo?.isFallback,
            trackItems,
        )
    }

    private fun reportRecommendComponentExposureIfNeeded() {
        // A report that fails the visibility check leaves the flag unset, so a later resume can
        // try again.
        if (hasReportedRecommendComponentExposure || !isRecommendComponentVisible()) {
            return
        }
        val bucketInfo = retainViewModel.recommendCache[bookId]?.bucketInfo
        val trackItems = retainViewModel.recommendCache[bookId]?.bucketInfos ?: emptyList()
        BookComponentExposureTracker.trackComponentExposure(
            retainViewModel.getRecommendation(bookId),
            currentReaderPageName(),
            bucketInfo?.experimentId,
            bucketInfo?.group,
            bucketInfo?.isFallback,
            trackItems,
        )
        // Set only after the tracker call, so each resumed period sends at most one exposure.
        hasReportedRecommendComponentExposure = true
    }

    private fun clearPendingRecommendExposureCheck() {
        // Without a view the binding cannot be touched. With no pending listener there is nothing
        // to remove.
        if (view == null || pendingRecommendExposurePreDrawListener == null) {
            return
        }
        val observer = binding.rcvCover.viewTreeObserver
        // A dead observer cannot accept removal, but the reference is dropped either way.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(pendingRecommendExposurePreDrawListener)
        }
        pendingRecommendExposurePreDrawListener = null
    }

    private fun currentReaderPageName(): String {
        // Asks the chapter-details module for its track page name, keyed by the provider class
        // name.
        val page = AttributionHelper.findModule(ChapterDetailsProvider::class.java)
            .getTrackPageName(ChapterDetailsProvider::class.java.name)
        // Falls back to the page name last tracked, then to an empty string.
        return page.ifEmpty { TrackManager.getInstance().lastViewPage ?: "" }
    }

    private fun createBookTagView(
        context: Context,
        tagName: String
    ): View {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        // updateTagLayout places the returned view.
        val tagView = LayoutInflater.from(context)
            .inflate(R.layout.adapter_retain_book_tag, null)
        val binding = AdapterRetainBookTagBinding.bind(tagView)
        binding.tvTag.text = tagName

        // 动态设置标签样式
        val pageBg = ReadConfigManager.getInstance().pageBg
        // pageBg is read fresh for each tag, unlike the cached isDarkMode. Values 1, 2 and 3 each
        // get a text colour and matching background; any other value gets the default style.
        when (pageBg) {
            1 -> {// 纸张
                binding.tvTag.setTextColor("#A87414".toColorInt())
                binding.tvTag.applyRetainBookTagPaper()
            }

            2 -> {//护眼绿
                binding.tvTag.setTextColor("#3A8B2F".toColorInt())
                binding.tvTag.applyRetainBookTagGreen()
            }

            3 -> {// 暗黑
                binding.tvTag.setTextColor("#B790EC".toColorInt())
                binding.tvTag.applyRetainBookTagDark()
            }
            else -> {  // 其他
                binding.tvTag.setTextColor("#7620EC".toColorInt())
                binding.tvTag.applyRetainBookTagDefault()
            }
        }

        return tagView
    }

    // 标签背景 #EAE0C9  纸张模式使用
    private fun View.applyRetainBookTagPaper() {
        // Each tag background uses a 16.5dp corner radius.
        withBackground {
            allRadius((DensityUtils.dp2px(16.5F)).toFloat())
            color("#EAE0C9".toColorInt())
        }
    }

    // 标签背景 #BBDFB6  护眼绿模式使用
    private fun View.applyRetainBookTagGreen() {
        withBackground {
            allRadius((DensityUtils.dp2px(16.5F)).toFloat())
            color("#BBDFB6".toColorInt())
        }
    }

    // 标签背景 #24BFAADA  暗黑模式使用
    private fun View.applyRetainBookTagDark() {
        withBackground {
            allRadius((DensityUtils.dp2px(16.5F)).toFloat())
            color("#24BFAADA".toColorInt())
        }
    }

    // 标签背景 #F4EDFD  其他模式使用
    private fun View.applyRetainBookTagDefault() {
        withBackground {
            allRadius((DensityUtils.dp2px(16.5F)).toFloat())
            color("#F4EDFD".toColorInt())
        }
    }
}
