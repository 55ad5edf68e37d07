/*
 * Builds the reader's end page, shown when the book has no further chapter to open, with a
 * recommended-books carousel under the finished book's status. initializeViews styles the page and
 * fills the carousel after the first layout pass, then refills it whenever the view model's
 * chapter list emits. Picking a cover binds that book's title, tags, summary and first-chapter
 * page; the button opens it in the reader. A separate exposure path reports the recommendation
 * block once per current book id while it is really on screen. Hiding, pausing or destroying the
 * page resets this, and a one-shot pre-draw listener re-checks it after layout changes.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import com.calvotia.read.ui.common.widget.withBackground
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.impl.model.updateTagLayout
import analytics.ChapterDetailsProvider
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterReader4ItemEndBinding
import com.calvotia.read.databinding.AdapterRetainBookTagBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.track.event.BookRecommendEvent
import com.calvotia.read.ui.reader.retain.RetainBookAdapter
import com.calvotia.common.view.weigit.ActionBar
import app.analytics.AttributionHelper
import app.track.event.BookClickTracker
import app.track.event.BookComponentExposureTracker
import app.track.event.BookRecommendTracker
import app.util.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 章节已读完（或是无后续新章）。
 */
class ReaderEndFragment : Hilt_ReaderEndFragment<AdapterReader4ItemEndBinding>() {
    /**
     * Static entry points that forward to private members, so that posted runnables, adapters and
     * listeners can drive this fragment without holding its private API.
     */
    companion object {
        /** The cover list's posted scroll (ReaderEndRunnable kind 0), which then posts kind 1. */
        @JvmStatic
        fun applyItems(fragment: ReaderEndFragment, items: List<*>) = with(fragment) {
            // The runnable passes an untyped list, so the element type is only assumed here; a
            // wrong element type would fail later, at first use of an element.
            @Suppress("UNCHECKED_CAST") val books = items as List<BookDetailsBean>
            // A selectPosition above 10 is kept, so a refill stays on the current cover; otherwise
            // the list starts deep in its position range, e.g. 5 books gives position 4998.
            binding.rcvCover.scrollToPosition(
                if (binding.rcvCover.selectPosition > 10) {
                    binding.rcvCover.selectPosition
                } else {
                    books.size * 1000 - 2
                }
            )
            // Posted so the follow-up step runs after the scroll has been applied in a layout
            // pass.
            binding.rcvCover.post(ReaderEndRunnable(this, books))
        }

        /** The recommendations' refresh after the scroll (ReaderEndRunnable kind 1). */
        @JvmStatic
        fun applyItemsUpdate(fragment: ReaderEndFragment, items: List<*>) {
            @Suppress("UNCHECKED_CAST") fragment.onRecommendBooksUpdated(items as List<BookDetailsBean>)
        }

        /**
         * The cover adapter's click and the cover list's selection (ReaderEndFunction kinds 0 and 1),
         * in the order the page makes them, as on the exit-retain sheet.
         */
        @JvmStatic
        fun onItemSelected(fragment: ReaderEndFragment, position: Int): Any = fragment.scrollRecommendCoverTo(position)

        /**
         * Binds the info panel to the book at the given carousel position, the same action as the
         * list's onSelected callback.
         */
        @JvmStatic
        fun onItemReselected(fragment: ReaderEndFragment, position: Int): Any = fragment.bindRecommendBookInfo(position)

        /** Continue reading (the title bar's back), for ReaderClickListener's default kind. */
        @JvmStatic
        fun onContinueReadClick(fragment: ReaderEndFragment, view: View) = fragment.onContinueReadClick()
    }


    /**
     * Shared with the host activity, so book details, recommendations and tracking fields are the
     * ones the reader page also sees.
     */
    private val readerViewModel: ReaderViewModel by activityViewModels()
    /**
     * True while an exposure has been reported and the block is still considered on screen; it is
     * cleared whenever the page stops being visible, so the next appearance reports again.
     */
    private var isRecommendComponentVisible = false
    /**
     * Book id the last exposure was reported for, used with the flag above to skip duplicate
     * reports for the same book.
     */
    private var lastVisibleRecommendComponentId: String? = null
    /**
     * At most one pending pre-draw listener; it is kept so it can be removed before a new one is
     * added or when the view goes away.
     */
    private var pendingRecommendExposurePreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    override fun initializeViews() {
        super.initializeViews()

        // Pads the container below the status bar and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.llContainer) { view, windowInsets ->
            view.updatePadding(top = resources.getStatusBarHeight())
            windowInsets
        }

        // Any scroll can move the recommendation block into or out of view, so visibility is
        // re-evaluated on each change.
        binding.sclContent.setOnScrollChangeListener { _, _, _, _, _ ->
            updateRecommendComponentExposureState()
        }

        // Deferred until after layout: setupBookList reads sclContent.height, which is still zero
        // before the first measure.
        binding.rcvCover.post {
            setupView()
            setupBookList()
        }

        // 订阅数据变化
        lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the fragment is at least STARTED and restarts from the
            // flow on each return to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    readerViewModel.chapterListFlow.collect {
                        setupBookList()
                        updateRecommendComponentExposureState()
                        // The list refill changes layout, so the on-screen check is repeated once
                        // the new layout is drawn.
                        requestRecommendExposureCheckAfterNextDraw()
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment cannot be seen, so the visible flag is dropped and any pending check
        // cancelled; showing it again checks both now and after the next draw.
        if (hidden) {
            isRecommendComponentVisible = false
            clearPendingRecommendExposureCheck()
        } else {
            updateRecommendComponentExposureState()
            requestRecommendExposureCheckAfterNextDraw()
        }
    }

    override fun onResume() {
        super.onResume()
        updateRecommendComponentExposureState()
        requestRecommendExposureCheckAfterNextDraw()
    }

    override fun onPause() {
        // Reset before super so no exposure state survives the pause; onResume then reports afresh
        // if the block is visible.
        isRecommendComponentVisible = false
        clearPendingRecommendExposureCheck()
        super.onPause()
    }

    override fun onDestroyView() {
        isRecommendComponentVisible = false
        clearPendingRecommendExposureCheck()
        super.onDestroyView()
    }

    fun setupView() {
        val pageBg = ReadConfigManager.getInstance().pageBg
        // Only background value 3 counts as the dark theme for the icon and text colours below.
        val isDarkTheme = pageBg == 3
        val context = requireContext()
        val bookDetails = readerViewModel.bookDetailsState.value
        // Without book details nothing is styled or wired, including the continue button's click
        // listener.
        if (bookDetails == null) {
            return
        }
        ActionBar.setPaddingTop(binding.root, resources.getStatusBarHeight())
        ActionBar.setTitle(binding.root, bookDetails.title)
        ActionBar.setBackIcon(binding.root, if (isDarkTheme) 2131755258 else 2131755065) {
            onContinueReadClick()
        }

        // 设置背景
        val hostActivity = activity!!
        val backgroundColor = ReadThemeEnum.getReadTheme().backgroundColor
        hostActivity.findViewById<LinearLayout>(R.id.ll_reader_end_bg)!!
            .setBackgroundColor(hostActivity.getColor(backgroundColor))

        // 设置顶部文字颜色
        binding.llContent.tvTitle.setTextColor(
            context.getColor(if (isDarkTheme) R.color.c_ffffff else R.color.c_3f3024)
        )

        // 设置滚动区域背景
        binding.sclContent.setBackgroundColor(
            binding.root.context.getColor(
                ReadThemeEnum.getReadTheme().backgroundColor
            )
        )

        // serial_status 1 shows the "still in progress" text and icon; every other value is
        // treated as having no more chapters.
        if (bookDetails.serial_status == 1) {
            binding.tvUpdateStatus.setText(R.string.book_end_in_progress)
            binding.tvDes.setText(R.string.book_end_stay)
            binding.ivUpdateStatus.setImageResource(R.mipmap.icon_toast_success)
        } else {
            binding.tvUpdateStatus.setText(R.string.book_end_no_more_chapters)
            binding.tvDes.setText(R.string.book_end_discover_new_books)
            binding.ivUpdateStatus.setImageResource(R.mipmap.icon_black_smile)
        }
        binding.tvUpdateStatus.setTextColor(context.getColor(ReadThemeEnum.getReadTheme().statusTextColor))
        binding.ivUpdateStatusDarkMask.isVisible = isDarkTheme
        binding.tvDes.setTextColor(context.getColor(ReadThemeEnum.getReadTheme().desTextColor))

        binding.tvContinueRead.withBackground {
            color(context.getColor(R.color.c_ffd633))
            allRadius((DensityUtils.dpToPx(25f)).toFloat())
        }

        binding.tvTitleName.setTextColor(
            context.getColor(if (isDarkTheme) R.color.c_ffffff else R.color.c_3f3024)
        )
        binding.tvRecommendLabel.setTextColor(
            context.getColor(if (isDarkTheme) R.color.c_ffffff else R.color.c_2a2a2a)
        )

        // The yellow button opens the currently selected recommended book, not the book just
        // finished.
        binding.tvContinueRead.setOnClickListener {
            onRecommendBookClick(context)
        }
    }
    // 设置书籍信息
    private fun setBookInfo(bookDetails: BookDetailsBean?) {
        ReadConfigManager.getInstance().pageBg
        bookDetails ?: return

        // 设置书名
        binding.tvTitleName.text = bookDetails.title

        // Null tags give an empty list, so the tag row is cleared rather than left with the
        // previous book's tags.
        val tags = bookDetails.tags?.map { it.name }?.toMutableList() ?: mutableListOf()

        binding.linTags.updateTagLayout(tags) { context, tag ->
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_retain_book_tag, null)
            val tagBinding = AdapterRetainBookTagBinding.bind(view)
            tagBinding.tvTag.text = tag
            setupTagStyle(tagBinding.tvTag)
            view
        }
        // 设置描述
        binding.tvDesc.text = bookDetails.summary
        // 设置第一章内容
        val mPageInfos = bookDetails.first_chapter_page_info
        // The preview shows the second page of the first chapter, and only when at least two pages
        // exist; otherwise the previous text stays.
        if (mPageInfos != null && mPageInfos.size >= 2) {
            binding.tvChapterContent.textLines = mPageInfos.get(1).textLines
        }

        // 上报推荐事件 - 尾页查看
        BookRecommendTracker.trackRecommend(
            bookDetailsBean = bookDetails,
            position = BookRecommendEvent.Position.End,
            type = BookRecommendEvent.Type.View
        )
    }

    fun setupTagStyle(tv: TextView) {
        val pageBg = ReadConfigManager.getInstance().pageBg
        // Tag colours follow the reading background: values 1, 2 and 3 have their own palette, and
        // any other value falls back to the default.
        when (pageBg) {
            1-> { // 米黄色
                tv.setTextColor(Color.parseColor("#A87414"))
                tv.withBackground {
                    allRadius((DensityUtils.dpToPx(16.5f)).toFloat())
                    color(Color.parseColor("#EAE0C9"))
                }
            }
            2-> {
                tv.setTextColor(Color.parseColor("#3A8B2F"))
                tv.withBackground {
                    allRadius((DensityUtils.dpToPx(16.5f)).toFloat())
                    color(Color.parseColor("#BBDFB6"))
                }
            }
            3-> {
                tv.setTextColor(Color.parseColor("#B790EC"))
                tv.withBackground {
                    allRadius((DensityUtils.dpToPx(16.5f)).toFloat())
                    color(Color.parseColor("#24BFAADA"))
                }
            }
            else-> {
                tv.setTextColor(Color.parseColor("#7620EC"))
                tv.withBackground {
                    allRadius((DensityUtils.dpToPx(16.5f)).toFloat())
                    color(Color.parseColor("#F4EDFD"))
                }
            }
        }
    }

    fun setupBookList() {
        readerViewModel.bookDetailsState.value ?: return
        val books = readerViewModel.recommendBooks
        // With no recommendations the block is hidden and the top section takes the scroll view's
        // full height; otherwise it wraps its content (-2 is WRAP_CONTENT).
        binding.clRecommendNovel.isGone = books.isEmpty()
        binding.clTop.layoutParams.height = if (books.isEmpty()) {
            binding.sclContent.height
        } else {
            -2
        }
        if (books.isEmpty()) {
            // The exposure state is reset here, so a later non-empty list can report again.
            isRecommendComponentVisible = false
            lastVisibleRecommendComponentId = null
            clearPendingRecommendExposureCheck()
            return
        }

        // About four and a half covers fit across the screen after a 60dp margin: a 1080px screen
        // at density 3 gives (1080 - 180) / 4.5 = 200px per cover.
        val itemWtih =
            ((App.instance.screenWidth.toFloat() - DensityUtils.dpToPx(60f)) / 4.5).toInt()

        binding.rcvCover.setup(
            adapter = RetainBookAdapter(books.toMutableList()) { position ->
                scrollRecommendCoverTo(position as Int)
            },
            coverIconWidth = itemWtih,
            onSelected = { position -> bindRecommendBookInfo(position) },
        )

        // Height scales the cover width by 1.5 and by 120/90, so the 200px example gives 200 * 1.5
        // * 120 / 90 = 400px.
        binding.rcvCover.layoutParams.height = (itemWtih * 1.5 * 120 / 90).toInt()
        binding.rcvCover.requestLayout()

        // A copy of the list is posted, so the runnable works on a fixed snapshot of the view
        // model's list.
        binding.rcvCover.post(ReaderEndRunnable(this, ArrayList(books)))

    }

    private fun scrollRecommendCoverTo(position: Int) {
        binding.rcvCover.centerItem(position)
    }

    private fun bindRecommendBookInfo(position: Int) {
        (binding.rcvCover.adapter as? RetainBookAdapter)?.let {
            setBookInfo(it.getBook(position))
        }
    }

    private fun onRecommendBooksUpdated(booksList: List<BookDetailsBean>) {

        // An empty update leaves the carousel and panel unchanged.
        if (booksList.isEmpty()) {
            return
        }

        // A 10px nudge makes the carousel scroll before the selected book is read back.
        binding.rcvCover.smoothScrollBy(10, 0)
        // 更新当前选中书籍的信息
        (binding.rcvCover.adapter as? RetainBookAdapter)?.let {
            setBookInfo(it.getBook(binding.rcvCover.selectPosition))
        }

        updateRecommendComponentExposureState()
        requestRecommendExposureCheckAfterNextDraw()
    }

    private fun onContinueReadClick() {
        // Cleared before the content fragment is shown again; the flag is read by code in the view
        // model and activity.
        readerViewModel.isInitialized = false
        (activity as Reader4Activity).reShowReaderContentFragment()
    }

    private fun onRecommendBookClick(context: Context) {

        // Nothing happens when the adapter is missing or has no book at the selected position.
        val book = (binding.rcvCover.adapter as? RetainBookAdapter)
            ?.getBook(binding.rcvCover.selectPosition) ?: return

        // The component click is reported before the reader opens; the recommend click event
        // follows the open call.
        reportRecommendComponentClick(book.id)

        // Opens at the chapter after the stored first chapter when next_id is present, otherwise
        // at first_chapter_id.
        val nextChapterId = book.first_chapter?.next_id ?:
                    book.first_chapter_id


        ReaderOpenManager.openReader(
            context = context,
            bookId = book.id,
            chapterId = nextChapterId
        )

        // 上报推荐点击事件 - 尾页点击
        BookRecommendTracker.trackRecommend(
            bookDetailsBean = book,
            position = BookRecommendEvent.Position.End,
            type = BookRecommendEvent.Type.Click
        )
    }

    private fun updateRecommendComponentExposureState() {
        val currentBookId = readerViewModel.currentBookId
        // With no current book id there is nothing to attribute the exposure to, so the state is
        // reset and nothing is sent.
        if (currentBookId.isNullOrEmpty()) {
            isRecommendComponentVisible = false
            lastVisibleRecommendComponentId = null
            return
        }
        if (!isRecommendComponentActuallyVisible()) {
            isRecommendComponentVisible = false
            return
        }
        // Reports at most once per book id while the block stays visible; a new current book id
        // reports again even without leaving the screen.
        if (isRecommendComponentVisible && lastVisibleRecommendComponentId == currentBookId) {
            return
        }
        val bucketInfo = readerViewModel.bucketInfo
        BookComponentExposureTracker.track(
            currentBookId,
            currentReaderPageName(),
            bucketInfo?.experimentId,
            bucketInfo?.group,
            bucketInfo?.isFallback
        )
        isRecommendComponentVisible = true
        lastVisibleRecommendComponentId = currentBookId
    }

    private fun isRecommendComponentActuallyVisible(): Boolean {
        // Every condition must hold: fragment added, resumed and shown; block set VISIBLE; part of
        // it on screen; and at least one cover child on screen.
        if (!isAdded || !isResumed || isHidden || view == null) return false
        if (binding.clRecommendNovel.visibility != View.VISIBLE) return false
        if (!binding.clRecommendNovel.isViewVisibleOnScreen()) return false
        return hasVisibleRecommendCoverItem()
    }

    private fun hasVisibleRecommendCoverItem(): Boolean {
        return binding.rcvCover.children.any { it.isViewVisibleOnScreen() }
    }

    /**
     * A view counts as on screen only when visible, attached, and with a non-empty global visible
     * rectangle; a fully clipped view yields false.
     */
    private fun View.isViewVisibleOnScreen(): Boolean {
        if (!isVisible || !isAttachedToWindow) return false
        val rect = Rect()
        if (!getGlobalVisibleRect(rect)) return false
        return rect.width() > 0 && rect.height() > 0
    }

    private fun reportRecommendComponentClick(bookId: String) {
        val bucketInfo = readerViewModel.bucketInfo
        BookClickTracker.track(
            bucketInfo?.isFallback,
            bookId,
            readerViewModel.currentBookId,
            currentReaderPageName(),
            bucketInfo?.experimentId,
            bucketInfo?.group
        )
    }

    /**
     * Schedules one visibility check for the next frame after pending layout, since positions read
     * now could be stale.
     */
    private fun requestRecommendExposureCheckAfterNextDraw() {
        if (view == null) return
        val anchor = binding.rcvCover
        // Any earlier request is dropped first so only one listener is ever registered.
        clearPendingRecommendExposureCheck()
        anchor.post {
            // The fragment may have been removed or hidden before the posted block runs.
            if (!isAdded || view == null || isHidden) return@post
            val viewTreeObserver = anchor.viewTreeObserver
            if (!viewTreeObserver.isAlive) return@post
            val listener = ViewTreeObserver.OnPreDrawListener {
                // The listener removes itself on its first call, so it fires only once; returning
                // true lets that frame draw.
                clearPendingRecommendExposureCheck()
                if (isAdded && isResumed && view != null && !isHidden) {
                    updateRecommendComponentExposureState()
                }
                true
            }
            // Cleared again because another request may have registered a listener between the
            // post and this run.
            clearPendingRecommendExposureCheck()
            pendingRecommendExposurePreDrawListener = listener
            viewTreeObserver.addOnPreDrawListener(listener)
            // Requests a frame so the pre-draw listener fires even when nothing else invalidates
            // the view.
            anchor.postInvalidateOnAnimation()
        }
    }

    private fun clearPendingRecommendExposureCheck() {
        // Without a view the binding cannot be read, so this returns early.
        if (view == null || pendingRecommendExposurePreDrawListener == null) return
        val viewTreeObserver = binding.rcvCover.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(pendingRecommendExposurePreDrawListener)
        }
        pendingRecommendExposurePreDrawListener = null
    }

    private fun currentReaderPageName(): String {
        // Uses the page name the attribution module gives for the reader content page, with
        // "chapter_details_end" when that name is empty.
        return AttributionHelper.findModule(ChapterDetailsProvider::class.java).getTrackPageName(ReaderContentFragment::class.java.simpleName).ifEmpty { "chapter_details_end" }
    }
}
