/*
 * Hosts the reading screen inside a single container. Setup consumes any continue-reading
 * notification extras, blocks screenshots, and puts a ReaderContainerFragment into fl_container
 * for the book id taken from the intent. An end-page fragment is created only on first use, and
 * after that it is swapped with the reading container by hiding one and showing the other. A new
 * intent either reuses the current reader, when a continue-notification points at the book already
 * open, or clears the view models and builds the reader again. The screen is kept on from onResume
 * until onPause.
 */
package com.calvotia.read.ui.reader

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivityRead4Binding
import com.calvotia.read.model.db.ChapterManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.ui.activity.BookChapterListActivity
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.reader.notification.ReaderContinueNotificationNotifier
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.track.ContinueReadingClickEvent
import app.util.CallbackRegistry
import logging.Logger2

/**
 * 阅读页面主Activity
 * 采用Fragment容器架构，支持阅读内容和结束页的切换
 */
@AndroidEntryPoint
class Reader4Activity : Hilt_Reader4Activity<ActivityRead4Binding>() {
    
    /**
     * 阅读内容Fragment实例
     */
    private var readerContainerFragment: ReaderContainerFragment? = null
    
    /**
     * 结束页Fragment实例
     */
    private var endPageFragment: ReaderEndFragment? = null

    /**
     * Used only to cancel the continue-reading notification once its intent has been consumed.
     */
    @Inject
    lateinit var readerContinueNotificationNotifier: ReaderContinueNotificationNotifier
    
    /**
     * 初始化视图组件
     * 设置窗口标志并加载阅读内容
     */
    override fun initializeViews() {
        super.initializeViews()

        // Runs before the fragment is set up. The extras it reads are removed afterwards, so a
        // repeated call on the same Intent object returns early and does not track the click
        // twice.
        consumeContinueNotificationIntent(intent)
        
        // 设置窗口安全标志，防止截屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        setupReaderContentFragment()
    }

    private fun consumeContinueNotificationIntent(intent: Intent?) {
        // Comparing with true covers both a null intent and a missing extra, so only an explicit
        // true goes on.
        if (intent?.getBooleanExtra(
                FROM_CONTINUE_NOTIFICATION,
                false
            ) != true
        ) {
            return
        }

        val bookId = intent.getStringExtra(BOOK_ID)
        // When the extra is absent, 0 is passed to the tracking event unchanged.
        val notificationCreatedAtMillis = intent.getLongExtra(
            CONTINUE_NOTIFICATION_CREATED_AT_MILLIS,
            0L
        )
        intent.removeExtra(FROM_CONTINUE_NOTIFICATION)
        intent.removeExtra(CONTINUE_NOTIFICATION_CREATED_AT_MILLIS)
        readerContinueNotificationNotifier.cancelNotification()
        // A failure in tracking is caught and logged, so it cannot stop the reader from opening.
        runCatching {
            ContinueReadingClickEvent(bookId, notificationCreatedAtMillis).track()
        }.onFailure { error ->
            Logger2.e(TAG, "上报继续阅读通知点击事件失败：${error.stackTraceToString()}")
        }
    }
    
    /**
     * Activity销毁时清理资源
     */
    override fun onDestroy() {
        CallbackRegistry.getInstance()
        
        // 栈中不存在章节目录页时重置 ChapterManager
        var i = 0
        // Looks for a BookChapterListActivity among the registered callbacks. If the loop ends
        // without a break, i equals the size; for example, two entries and no match leave i at 2,
        // which clears the cached chapters.
        while (i < CallbackRegistry.callbacks.size) {
            if (BookChapterListActivity::class.java == (CallbackRegistry.callbacks[i] as Activity).javaClass) {
                break
            }
            i++
        }
        if (i >= CallbackRegistry.callbacks.size) {
            ChapterManager.getInstance().setBookChapters(null, null)
        }
        
        // The base class is torn down only after the chapter cache decision has been made.
        super.onDestroy()
    }
    
    /**
     * 获取ReaderViewModel实例
     * 如果Activity正在结束或已销毁，返回null
     */
    fun getReaderViewModel(): ReaderViewModel? {
        // Returns null while finishing or destroyed, so callers such as resolveReaderTrackBookId
        // fall back to the intent.
        if (isFinishing || isDestroyed) {
            return null
        }
        // Gives the activity-scoped instance, which stays the same until onNewIntent clears
        // viewModelStore.
        return ViewModelProvider(this).get(ReaderViewModel::class.java)
    }
    
    companion object {
        const val TAG = "Reader4Activity"
        /**
         * Intent传参的key值
         */
        const val BOOK_ID = "bookId"              // 书籍ID
        const val NOVEL_ID = "novel_id"           // 小说ID
        const val CHAPTER_ID = "chapter_id"       // 章节ID
        const val CHAPTER_PAGE_INDEX = "chapter_page_index" // 章节内页码
        const val ALIAS_ID = "alias_id"           // 别名ID
        const val ORIGIN_NOVEL_ID = "origin_novel_id" // 原始小说ID
        const val FROM_FREE = "from_free"         // 是否为免费模式
        const val IDX = "idx"                            // 索引
        const val POSITION = "position"            // 位置
        const val GUIDE_AD_UNLOCK = "guide_ad_unlock"    // 是否为广告解锁引导
        const val FROM_CONTINUE_NOTIFICATION = "from_continue_notification" // 是否来自继续阅读通知
        /**
         * Holds a long value, which is read with a default of 0.
         */
        const val CONTINUE_NOTIFICATION_CREATED_AT_MILLIS = "continue_notification_created_at_millis"
        const val FROM_ATTRIBUTION_LINK = "from_attribution_link" // 是否来自归因链接

    }

    fun openChapterListMenu() {
        readerContainerFragment?.openChapterListMenu()
    }
    
    /**
     * 重新显示阅读内容Fragment
     * 用于从结束页返回到阅读页面
     */
    fun reShowReaderContentFragment() {
        // A scroll way of 0 counts as horizontal and gets slide animations; any other value gets
        // fades. Pop animations are 0 because the transaction is not added to the back stack.
        val isHorizontalReading = ReadConfigManager.getInstance().getScrollWay() == 0
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        if (isHorizontalReading) {
            transaction.setCustomAnimations(
                R.anim.reader_top_show,
                R.anim.reader_bottom_hide,
                0,
                0
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.reader_menu_fade_in,
                R.anim.reader_menu_fade_out,
                0,
                0
            )
        }
        
        endPageFragment?.let { transaction.hide(it) }
        readerContainerFragment?.let { transaction.show(it) }
        // Allows the commit even after the state has been saved, so returning from the end page
        // cannot throw.
        transaction.commitAllowingStateLoss()
        
        // Rebinds every page of the reading adapter after the switch.
        readerContainerFragment?.readerContentFragment?.let { contentFragment ->
            contentFragment.readerAdapter.notifyDataSetChanged()
        }
    }

    fun resolveReaderTrackBookId(): String? {
        // Resolution order: the book of the current page state first, then the current chapter's
        // novel_id, then the Data query parameter, then the extras. For example, a state with no
        // book but a chapter novel_id of "42" returns "42".
        val currentBookId = getReaderViewModel()
            ?.chapterPageState
            ?.value
            ?.let { chapterPageBean ->
                chapterPageBean.book?.id
            }
        if (currentBookId != null) {
            return currentBookId
        }

        val currentChapterBookId = getReaderViewModel()
            ?.chapterPageState
            ?.value
            ?.chapter
            ?.novel_id
        if (currentChapterBookId != null) {
            return currentChapterBookId
        }

        return intent?.data?.getQueryParameter(BOOK_ID)
            ?: intent?.extras?.getString(BOOK_ID)
    }
    
    /**
     * 显示结束页Fragment
     * 用于章节结束时显示结束页面
     */
    fun showEndPageFragment() {
        val isHorizontalReading = ReadConfigManager.getInstance().getScrollWay() == 0
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        
        if (isHorizontalReading) {
            transaction.setCustomAnimations(
                R.anim.reader_bottom_show,
                R.anim.reader_top_hide,
                0,
                0
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.reader_content_fade_in,
                R.anim.reader_content_fade_out,
                0,
                0
            )
        }
        
        readerContainerFragment?.let { transaction.hide(it) }
        
        // 首次显示时创建结束页
        if (endPageFragment == null) {
            endPageFragment = ReaderEndFragment()
            transaction.add(
                R.id.fl_container,
                endPageFragment!!,
                "EndPageFragment"
            )
        }
        
        endPageFragment?.let { transaction.show(it) }
        transaction.commit()
        
        // Refreshes the reading adapter the same way as when the reader is shown again.
        readerContainerFragment?.readerContentFragment?.let { contentFragment ->
            contentFragment.readerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * True only for continue-notification intents whose book matches the one currently open.
     */
    private fun shouldReuseReaderForContinueNotification(intent: Intent): Boolean {
        if (!intent.getBooleanExtra(FROM_CONTINUE_NOTIFICATION, false)) {
            return false
        }

        val isSameBook = isSameReaderBook(intent)
        if (isSameBook) {
            Logger2.d(TAG, "继续阅读通知命中当前书籍，复用现有阅读页")
        }
        return isSameBook
    }

    private fun dismissRetainDialogForContinueNotification() {
        readerContainerFragment
            ?.takeIf { it.isAdded }
            ?.dismissRetainDialogForContinueNotification()
    }

    private fun isSameReaderBook(intent: Intent): Boolean {
        val currentState = getReaderViewModel()?.chapterPageState?.value
        if (currentState == null) {
            Logger2.d(TAG, "继续阅读通知不复用：当前阅读状态为空")
            return false
        }

        val currentChapter = currentState.chapter
        val targetBookId = intent.getStringExtra(BOOK_ID)
        // The current book id comes from the book and falls back to the chapter's novel_id.
        val currentBookId = currentState.book?.id ?: currentChapter?.novel_id
        val missingBookIds = targetBookId.isNullOrBlank() || currentBookId.isNullOrBlank()
        // A blank id on either side never counts as a match, even when both are blank.
        val isSameBook = !missingBookIds && targetBookId == currentBookId
        if (!isSameBook) {
            Logger2.d(
                TAG,
                "继续阅读通知不复用：书籍ID${if (missingBookIds) "缺失" else "不一致"}，目标=${targetBookId
                    ?: ""}，当前=${currentBookId ?: ""}"
            )
            return false
        }

        val targetChapterId = intent.getStringExtra(CHAPTER_ID)
        val currentChapterId = currentChapter?.id
        val targetPageIndex = intent.getIntExtra(CHAPTER_PAGE_INDEX, 0)
        // A cover page counts as page 0, so it matches a target page index of 0 or a missing
        // extra.
        val currentPageIndex = when (currentState.type) {
            ChapterPageType.Cover -> 0
            else -> currentState.pageIndex
        }
        // A different chapter or page is only logged; the method still returns true, so the open
        // reader is kept.
        if (
            targetChapterId != currentChapterId ||
            targetPageIndex != currentPageIndex
        ) {
            Logger2.d(
                TAG,
                "继续阅读通知同书复用：目标章节=${targetChapterId
                    ?: ""}，当前章节=${currentChapterId
                    ?: ""}，目标页码=${targetPageIndex}，当前页码=$currentPageIndex"
            )
        }
        return true
    }

    /**
     * 处理新的Intent
     * 当Activity已存在时，通过此方法接收新的Intent
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isContinueNotificationIntent = intent.getBooleanExtra(
            FROM_CONTINUE_NOTIFICATION,
            false
        )
        // Has to be decided before consumeContinueNotificationIntent, because that call removes
        // the FROM_CONTINUE_NOTIFICATION extra this check reads.
        val shouldReuseReader = shouldReuseReaderForContinueNotification(intent)
        if (isContinueNotificationIntent) {
            dismissRetainDialogForContinueNotification()
        }
        consumeContinueNotificationIntent(intent)
        // Stores the new intent, so setupReaderContentFragment and resolveReaderTrackBookId read
        // its book id.
        setIntent(intent)
        if (shouldReuseReader) {
            return
        }
        // Clearing the store makes getReaderViewModel create a fresh ReaderViewModel for the
        // fragment that is built next.
        viewModelStore.clear()
        setupReaderContentFragment()
    }
    
    /**
     * Activity暂停时的处理
     * 只在 Activity 正在结束时（finish）才销毁广告预加载
     */
    override fun onPause() {
        // The preload is destroyed only when the activity is finishing, not on an ordinary pause.
        if (isFinishing) {
            AdMobPreloadManager.preloadReadUnlock("阅读页正在退出，提前销毁预加载")
        }
        super.onPause()
        // 清除屏幕常亮标志
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onProgressDialogShow(dialog: Dialog?) {
        super.onProgressDialogShow(dialog)
        // Both the activity window and the dialog window are drawn edge to edge, so the progress
        // dialog keeps the same layout.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
    }
    
    /**
     * Activity恢复时的处理
     * 设置屏幕常亮标志，防止屏幕在阅读时自动熄灭
     */
    override fun onResume() {
        super.onResume()
        // 设置屏幕常亮标志，防止屏幕在阅读时自动熄灭
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }
    
    /**
     * 窗口焦点改变时的处理
     * 重置窗口显示效果
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Status bar icons are dark on every page background except setting 3.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
                ReadConfigManager.getInstance().getPageBg() != 3
        }
    }

    /**
     * 初始化阅读页Fragment
     * 移除已有结束页，再按 bookId 创建阅读容器Fragment；
     * bookId 优先从 Intent 的 Data 中读取，其次从 Extras 中读取，为空时结束页面
     */
    private fun setupReaderContentFragment() {
        // Any existing end page is removed and the field nulled, so the new book starts in the
        // reader and showEndPageFragment builds a fresh end page.
        endPageFragment?.let { fragment ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
            endPageFragment = null
        }

        // The Data query parameter wins over the extras; for example, a link carrying bookId=7
        // overrides an extra of 9.
        val readerBookId = intent?.data?.getQueryParameter(
            BOOK_ID
        ) ?: getIntent()
            ?.extras
            ?.getString(
                BOOK_ID
            )

        // Without a book id the reader cannot load, so the activity finishes before any fragment
        // is added.
        if (readerBookId.isNullOrEmpty()) {
            Logger2.e(TAG, "【阅读页启动中止】书籍ID为空")
            finish()
            return
        }
        
        readerContainerFragment = ReaderContainerFragment()
        
        // 执行Fragment事务
        val transaction = supportFragmentManager.beginTransaction()
        
        // All four animations are 0, so the reader appears without a transition.
        transaction.setCustomAnimations(0, 0, 0, 0)
        
        // 按书籍ID生成Fragment Tag
        val fragmentTag = "bookId_$readerBookId"
        // Replace removes whatever fragment is in fl_container, including a previous reader
        // container, and tags the new one, for example "bookId_7".
        transaction.replace(
            R.id.fl_container,
            readerContainerFragment!!,
            fragmentTag
        )
        
        transaction.commitAllowingStateLoss()
    }

}
