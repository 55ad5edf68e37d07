/*
 * Keeps the reader's state in flows and loads a book's details, chapters, unlock status, store
 * products, chapter list and recommendations on IO coroutines. initData sets currentBookId and
 * awaits the book details, then starts the opening chapter load and the other requests, which may
 * finish in any order. ChapterPaginator splits each chapter response into pages on the Default
 * dispatcher, and the result goes to pageDataState tagged with Current, Forward or Backward. Only
 * Current loads drive the loading, error and chapter detail values. Unlock actions reload the
 * chapter in view with extra request flags, and applyReadConfig pushes the read settings into
 * ChapterProvider's paints before a relayout.
 */
package com.calvotia.read.ui.reader

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvotia.common.BaseApp
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.App
import com.calvotia.read.data.repository.BookRepository
import com.calvotia.read.data.repository.PurchaseRepository
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.model.Store
import com.calvotia.read.model.book.BookChapterModel
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.event.BookChapterListBean
import com.calvotia.read.track.event.BulkUnlockEvent
import com.calvotia.read.ui.reader.provider.ChapterProvider
import com.calvotia.read.utils.TextFormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.calvotia.read.model.StoreWrapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.DensityUtils
import logging.Logger2
import kotlin.math.min

class ReaderViewModel(
    val bookRepository: BookRepository,
    val userInfoManager: UserInfoManager,
    private val purchaseRepository: PurchaseRepository
) : ViewModel() {

    /**
     * Set only by a successful _refreshBookInfo and null until then; store info loading and
     * isAllChaptersUnlocked return early while it is null.
     */
    val bookDetailsState = MutableStateFlow<BookDetailsBean?>(null)
    /**
     * Holds the chapter from the last Current load; Forward and Backward preloads never replace
     * it. Used as the fallback when no page is in view yet.
     */
    val chapterDetailState = MutableStateFlow<ChapterDetailsBean?>(null)
    /**
     * One char per chapter, made from the hex status turned into binary. '1' counts as unlocked in
     * isAllChaptersUnlocked and the snapshot log. Null until the first successful status request.
     */
    val unlockStatusState = MutableStateFlow<CharArray?>(null)
    /**
     * Replaced only when a request succeeds with a non-null list; a failed request keeps the
     * earlier list.
     */
    val chapterListState = MutableStateFlow<List<BookChapterListBean>>(emptyList())
    /**
     * True while the title and bottom menus are open.
     */
    val batchUnlockState = MutableStateFlow(false)
    val storeInfoState = MutableStateFlow<Store?>(null)
    /**
     * True when the settings panel is asked for in place of the bottom menu.
     */
    val unlockingState = MutableStateFlow(false)
    /**
     * The page the reader shows now.
     */
    val chapterPageState = MutableStateFlow<ReaderUiState?>(null)
    /**
     * Pages of the chapter just laid out, and where they go in the list.
     */
    val pageDataState = MutableStateFlow<ChapterPageResult?>(null)
    /**
     * Gets the response message of a failed Current chapter load, or a fixed message when the
     * unlock status request fails.
     */
    val errorState = MutableStateFlow<Any?>(null)
    /**
     * Starts at LoadingCallback. Switched to ErrorCallback when the book details or a Current
     * chapter fail to load.
     */
    val loadingCallbackState = MutableStateFlow<Class<*>?>(LoadingCallback::class.java)
    /**
     * Written together with autoUnlockEnabled in initData and _toggleAutoUnlock, so observers see
     * the same flag the requests use.
     */
    val autoUnlockState = MutableStateFlow(false)
    /**
     * A new timestamp after a display setting (background, scroll way, font) changed.
     */
    val chapterListFlow = MutableStateFlow(0L)
    /**
     * A new timestamp after a layout setting (size, spacing, font) changed.
     */
    val userInfoFlow = MutableStateFlow(0L)
    /**
     * Whether the book is on the shelf.
     */
    val collectedFlow = MutableStateFlow(false)
    /**
     * Set by initData; the book details, unlock status, chapter list and recommendation requests
     * return early while it is null.
     */
    var currentBookId: String? = null
    /**
     * Filled by fetchRecommendBooks, with bucketInfo falling back to the first entry of
     * bucketInfos.
     */
    var bucketInfo: BookshelfBucketInfoBean? = null
    var recommendBooks: List<BookDetailsBean> = emptyList()
    var isInitialized = false
    /**
     * Read per book from DataManager in initData, and sent as autoUnlock 1 or 0 with every chapter
     * request.
     */
    var autoUnlockEnabled: Boolean = false
    /**
     * With no replay, an emission made while nothing collects is dropped. With a collector, one
     * event can wait in the buffer, and tryEmit returns false beyond that.
     */
    val chapterEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * Same buffering as chapterEvents; it gets a timestamp after a confirmed unlock request
     * succeeds.
     */
    val unlockEvents =
        MutableSharedFlow<Any?>(0, 1)
    val menuVisibleState = MutableStateFlow(false)
    /**
     * The chapter a batch unlock starts from, set when the pack sheet is asked for.
     */
    val packState = MutableStateFlow<BookChapterListBean?>(null)
    /**
     * showUnlockBatchDialog writes this before packState changes, so PackUnlockFlowCollector reads
     * the position that opened the sheet.
     */
    var bulkUnlockPosition: BulkUnlockEvent.Position =
        BulkUnlockEvent.Position.ReadTitleMenu
    /**
     * The page index inside the chapter to show once its pages are laid out.
     */
    var pageMode: Int = 1
    /**
     * Screen size less 30 dp across and 60 dp down, truncated to Int for pagination. If dp2px(30f)
     * returns 90, a 1080 px wide screen gives 990.
     */
    var pageWidth =
        App.instance.screenWidth - DensityUtils.dp2px(30.0f)
    var pageHeight =
        App.instance.screenHeight - DensityUtils.dp2px(60.0f)
    /**
     * Set only around Current chapter requests; waitLoadingStatus polls it.
     */
    var loadingInProgress: Boolean = false
    val isRequesting get() = loadingInProgress

    companion object {
        // 把阅读设置（字号、颜色、字体）应用到阅读器画笔
        @JvmStatic
        fun applyReadConfig() {
            val paints = ChapterProvider.getInstance()
            val config = ReadConfigManager.getInstance()
            // Row spacing is scaled by a tenth and truncated: rowsSpace 15 gives 1, and 25 gives
            // 2.
            paints.paragraphSpacing = (config.rowsSpace * 0.1f).toInt()
            config.scrollWay
            val themeIndex = config.pageBg
            // pageBg indexes both textColors and bgColors, so both tables need an entry for each
            // theme index; an index out of range throws.
            paints.textColor = ChapterProvider.textColors[themeIndex]
            paints.textSize = config.textSize
            paints.textFont = ChapterProvider.fonts[config.textFont]
            val backgroundColor = ChapterProvider.bgColors[config.pageBg]
            val titlePaint: Paint = paints.mChapterPaint
            val tipPaint: Paint = paints.mChapterTitlePaint
            val headerPaint: Paint = paints.mMarginPaint
            val contentPaint: Paint = paints.mMainBodyPaint
            val linePaint: Paint = paints.mBatteryPaint
            linePaint.strokeWidth = 2.0f
            // A colour or size of 0 counts as unset and leaves those paints as they were.
            if (paints.textColor != 0) {
                contentPaint.color = paints.textColor
                tipPaint.color = paints.textColor
                titlePaint.color = paints.textColor
                headerPaint.color = paints.textColor
                linePaint.color = paints.textColor
            }
            if (paints.textSize != 0) {
                contentPaint.textSize = paints.textSize.toFloat()
                // Every size derives from the body size; at 40 px, tipPaint gets 20, titlePaint 56
                // and headerPaint 24. linePaint gets colour and stroke width only.
                tipPaint.textSize = paints.textSize * 0.5f
                titlePaint.textSize = paints.textSize * 1.4f
                headerPaint.textSize = paints.textSize * 0.6f
            }
            // An empty font path means the system default typeface. Any other path is loaded from
            // the app assets, and Typeface.createFromAsset throws if that asset is missing.
            if (TextUtils.isEmpty(paints.textFont)) {
                val typeface = Typeface.DEFAULT
                contentPaint.typeface = typeface
                titlePaint.typeface = typeface
                tipPaint.typeface = typeface
                headerPaint.typeface = typeface
                return
            }
            val typeface = Typeface.createFromAsset(BaseApp.getContext().assets, paints.textFont)
            contentPaint.typeface = typeface
            titlePaint.typeface = typeface
            tipPaint.typeface = typeface
            headerPaint.typeface = typeface
        }
    }

    /**
     * Opens the book: its details, then the chapter asked for (by id, else the chapter the reader
     * last read, else the first), shown at the given page.
     */
    fun initData(bookId: String, idx: Int?, chapterId: String?, chapterPageIndex: Int) {
        currentBookId = bookId
        pageMode = chapterPageIndex
        autoUnlockEnabled = DataManager.getInstance().isAutoUnlock(bookId)
        autoUnlockState.value = autoUnlockEnabled
        // The steps below run in order in one IO coroutine. The chapter, unlock status, store and
        // list loads each launch their own coroutine, so only the book details and the
        // recommendations are awaited here.
        viewModelScope.launch(Dispatchers.IO) {
            // Without book details nothing else loads, and the error page is requested.
            val book = _refreshBookInfo() ?: run {
                loadingCallbackState.value = ErrorCallback::class.java
                return@launch
            }
            // If no id results here and idx is null, loadChapterDetail returns at once and no
            // chapter loads.
            val firstChapterId = chapterId ?: book.first_chapter_id ?: book.first_chapter?.id
            loadChapterDetail(chapterId = firstChapterId, chapterIndex = idx, bookId = bookId)
            refreshUnlockStatusOnly()
            fetchStoreInfo()
            getChapterList()
            fetchRecommendBooks()
        }
    }

    /**
     * Asks for one chapter with the given unlock parameters and lays it out. The server answers a
     * locked chapter, or one the balance cannot pay, with its opening text, which becomes a
     * preview page.
     */
    fun loadChapterDetail(
        chapterId: String? = null,
        chapterIndex: Int? = null,
        bookId: String?,
        chapterPageDataType: ChapterPageDataType = ChapterPageDataType.Current,
        setup: (BookChapterModel.ChapterDetailsParams) -> Unit = {}
    ) {
        // A request with both id and index null is dropped without any state change.
        if (chapterId == null && chapterIndex == null) return
        viewModelScope.launch(Dispatchers.IO) {
            // Only a Current load drives the loading flag and the loading page. Forward and
            // Backward are preloads and go out with preload 1.
            if (chapterPageDataType == ChapterPageDataType.Current) {
                loadingInProgress = true
                loadingCallbackState.value = LoadingCallback::class.java
            }
            val params = BookChapterModel.ChapterDetailsParams()
            params.novelId = bookId
            params.chapterId = chapterId
            // A missing index goes to the server as 0.
            params.currIdx = chapterIndex ?: 0
            params.autoUnlock = if (autoUnlockEnabled) 1 else 0
            params.preload = if (chapterPageDataType == ChapterPageDataType.Current) 0 else 1
            // setup runs after the defaults are set, so callers can add unlock flags or override
            // them.
            setup(params)
            val response = bookRepository.getBookChapterDetails(params, autoUnlockEnabled, bookDetailsState.value).first()
            val chapter = response.data
            // Cleared before the result is checked, so a failed request does not leave
            // waitLoadingStatus polling.
            if (chapterPageDataType == ChapterPageDataType.Current) loadingInProgress = false
            if (chapter == null) {
                Logger2.log("[${chapterPageDataType}]章节请求失败：${response.code} ${response.message}")
                // A failed preload is only logged, and the page in view stays.
                if (chapterPageDataType == ChapterPageDataType.Current) {
                    errorState.value = response.message
                    chapterEvents.tryEmit(ReaderChapterEvent.Failed(response.message))
                    loadingCallbackState.value = ErrorCallback::class.java
                }
                return@launch
            }
            if (chapterPageDataType == ChapterPageDataType.Current) {
                // Stored before pagination, so the fallback chapter is already updated when the
                // pages arrive.
                chapterDetailState.value = chapter
            }
            _loadChapter(chapter, chapterPageDataType)
            // Fires only for a successful response to a request whose setup set unlockConfirmed to
            // 1, as manualConfirmUnlockChapter does, and only after the new pages are published.
            if (response.isSuccess && params.unlockConfirmed == 1) {
                unlockEvents.tryEmit(System.currentTimeMillis())
            }
        }
    }

    // 获取解锁方式弹窗的数据
    fun fetchStoreInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _fetchStoreInfo()
        }
    }

    private suspend fun _fetchStoreInfo() {
        // Book details must be loaded first; initData ensures this by awaiting _refreshBookInfo
        // before it calls fetchStoreInfo.
        if (bookDetailsState.value == null) {
            Logger2.log("bookDetailsState.value为空没有走读取书籍详情的请求")
            return
        }
        val response = purchaseRepository.getProducts(1).first()
        if (response.isSuccess) {
            // A null result is stored too, which clears any earlier store info.
            storeInfoState.value = response.data
        }
    }

    // 取下一章或上一章并排版
    fun loadChapter(
        chapterDetailsBean: ChapterDetailsBean,
        chapterPageDataType: ChapterPageDataType
    ) {
        // Forward takes next_id and Backward takes prev_id; Current loads the same chapter again.
        // The direction is passed on so the pages carry it.
        val id = when (chapterPageDataType) {
            ChapterPageDataType.Forward -> chapterDetailsBean.next_id
            ChapterPageDataType.Backward -> chapterDetailsBean.prev_id
            ChapterPageDataType.Current -> chapterDetailsBean.id
        }
        // The first and last chapters have no neighbour in that direction.
        if (id.isInvalidChapterId()) return
        // No index is sent, so currIdx goes to the server as 0 alongside the id.
        loadChapterDetail(chapterId = id, bookId = chapterDetailsBean.novel_id, chapterPageDataType = chapterPageDataType)
    }

    /**
     * Lays out the chapter for the current page size and publishes the pages.
     */
    private suspend fun _loadChapter(
        chapterDetailsBean: ChapterDetailsBean,
        chapterPageDataType: ChapterPageDataType
    ) {
        // Page size is truncated to Int. The book details, which may still be null, and the
        // read-pass flag go to the paginator.
        val pages = withContext(Dispatchers.Default) {
            ChapterPaginator.splitIntoPages(chapterDetailsBean, bookDetailsState.value, pageWidth.toInt(), pageHeight.toInt(), userInfoManager.isReadPass)
        }
        // Each call replaces the previous result; the load type tells a collector whether the
        // pages are the current chapter or a neighbour.
        pageDataState.value = ChapterPageResult(chapterPageDataType, pages)
    }

    // 输出章节解锁状态快照日志
    fun logUnlockStatusSnapshot(
        source: String?,
        chapterIndex: Int?,
        bookId: String?,
        hex: String?,
        status: String?,
        chapterId: String?
    ) {
        val statusLength = status?.length ?: 0
        // updated_chapter serves as the chapter count; 0 or less means the status is not capped.
        // Example: status "11101" with 3 chapters counts "111", and with 0 chapters all 5 chars
        // count.
        val totalChapters = bookDetailsState.value?.updated_chapter ?: 0
        // 只统计书籍总章节数以内的状态位
        val countedStatus = status?.take(
            if (totalChapters > 0) min(totalChapters, statusLength) else statusLength
        ) ?: ""
        // Chars other than '1' and '0' fall into neither count.
        val unlockedCount = countedStatus.count { it == '1' }
        val lockedCount = countedStatus.count { it == '0' }
        val unlockedRanges = if (countedStatus.isEmpty()) {
            "[]"
        } else {
            // 连续已解锁的章节合并为区间（章节号从1开始），最多列出20段
            val ranges = ArrayList<String>()
            // rangeStart is the 1-based number of the first '1' in the open run, or -1 when no run
            // is open.
            var rangeStart = -1
            var rangeCount = 0
            countedStatus.forEachIndexed { index, c ->
                val chapterNo = index + 1
                if (c == '1') {
                    if (rangeStart == -1) {
                        rangeStart = chapterNo
                    }
                } else if (rangeStart != -1) {
                    // A '0' at index i ends the run at chapter number i, the chapter before it.
                    // Example: "1101" gives ranges 1-2 and 4. rangeCount also counts runs past the
                    // first 20.
                    rangeCount++
                    if (ranges.size < 20) {
                        ranges.add(if (rangeStart == index) rangeStart.toString() else "$rangeStart-$index")
                    }
                    rangeStart = -1
                }
            }
            // A run that reaches the end closes at the string length, which is the last counted
            // chapter number.
            if (rangeStart != -1) {
                rangeCount++
                if (ranges.size < 20) {
                    val end = countedStatus.length
                    ranges.add(if (rangeStart == end) rangeStart.toString() else "$rangeStart-$end")
                }
            }
            // With more than 20 runs, the first 20 are listed and the suffix carries the total
            // count, such as 25.
            if (rangeCount > 20) {
                ranges.joinToString(prefix = "[", postfix = ", ... 共${rangeCount}段]")
            } else {
                ranges.joinToString(prefix = "[", postfix = "]")
            }
        }
        // Gives a 1-based result. If the counted status has no '0' but the book has more chapters
        // than status chars, the first chapter past the status is reported: "111" with 5 chapters
        // gives 4. Otherwise the result is -1.
        val firstLocked = countedStatus.indexOf('0')
        val firstLockedIdx = if (firstLocked >= 0) {
            firstLocked + 1
        } else if (totalChapters > statusLength) {
            statusLength + 1
        } else {
            -1
        }
        Logger2.log(
            "章节解锁状态快照：source=$source, bookId=$bookId, chapterId=${chapterId ?: ""}" +
                    ", idx=${chapterIndex ?: 0}, hex=${hex ?: ""}, 状态位长度=$statusLength" +
                    ", 统计章节数=${countedStatus.length}, 已解锁章节数=$unlockedCount" +
                    ", 已解锁章节范围=$unlockedRanges, 状态内未解锁数=$lockedCount" +
                    ", 首个未解锁idx=$firstLockedIdx, 书籍总章节=$totalChapters"
        )
    }

    fun reloadCurrentChapter() {
        // Prefers the chapter of the page in view and falls back to the last Current load; does
        // nothing when neither exists. The reload runs as Current, so the loading page shows.
        val chapter = chapterPageState.value?.chapter ?: chapterDetailState.value ?: return
        loadChapterDetail(chapterId = chapter.id, bookId = chapter.novel_id)
    }

    /**
     * Lays the current chapter out again, after the page size or a layout setting changed.
     */
    fun refreshPages() {
        val chapter = chapterPageState.value?.chapter ?: chapterDetailState.value ?: return
        // The page shown now is kept.
        chapterPageState.value?.let { pageMode = it.pageIndex }
        // Uses the chapter already held, so no request goes out; only pagination runs again.
        viewModelScope.launch(Dispatchers.IO) {
            _loadChapter(chapter, ChapterPageDataType.Current)
        }
    }

    fun reParseChapterDetail() {
        // The paints are updated before the relayout, so the new pages are measured with the new
        // settings.
        applyReadConfig()
        refreshPages()
    }

    // 请求书籍详情的数据
    fun refreshBookInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshBookInfo()
        }
    }

    private suspend fun _refreshBookInfo(): BookDetailsBean? {
        // Returns null without a book id, or on a failed or empty response, and leaves the earlier
        // state untouched.
        val bookId = currentBookId ?: return null
        val resp = bookRepository.bookDetails(bookId).first()
        val book = resp.data
        if (resp.isSuccess && book != null) {
            bookDetailsState.value = book
            // collectedFlow follows the server's flag each time the details load.
            collectedFlow.value = book.isIs_collected
            return book
        }
        return null
    }

    fun refreshUnlockStatusOnly() {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshUnlockStatusOnly()
        }
    }

    // 仅刷新章节解锁状态
    private suspend fun _refreshUnlockStatusOnly() {
        val id = currentBookId ?: return
        val resp = bookRepository.unlockStatus(id).first()
        // On success the decoded status replaces the whole array. On failure the previous array
        // stays.
        if (resp.isSuccess) {
            val statusString = TextFormatUtils.hexToBinary(resp.data?.unlockStatus ?: "")
            unlockStatusState.value = statusString.toCharArray()
        } else {
            errorState.value = "请求失败"
        }
    }

    // 章节目录
    fun getChapterList() {
        val id = currentBookId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val resp = bookRepository.getBookChapters(1, id).first()
            val list = resp.data?.list
            // Needs both success and a non-null list before anything changes.
            if (resp.isSuccess && list != null) chapterListState.value = list
        }
    }

    // 尾页推荐
    private suspend fun fetchRecommendBooks() {
        val id = currentBookId ?: return
        val resp = bookRepository.getRecommendBooks(10, id).first()
        // A response without data keeps the earlier recommendations and bucket info.
        val data = resp.data ?: return
        bucketInfo = data.bucketInfo ?: data.bucketInfos.firstOrNull()
        recommendBooks = data.novels
    }

    fun addBookShelves(map: HashMap<String, String>) {
        viewModelScope.launch(Dispatchers.IO) {
            val resp = bookRepository.addBookShelves(map).first()
            if (resp.isSuccess) {
                // Both the flow and the held book details are marked collected, so a later read of
                // either agrees.
                collectedFlow.value = true
                bookDetailsState.value?.setIs_collected(true)
            }
            // chapterListFlow gets a new timestamp on the main thread whether or not the add
            // succeeded.
            withContext(Dispatchers.Main) { chapterListFlow.value = System.currentTimeMillis() }
        }
    }

    // 开启了批量解锁且仍有未解锁章节（或状态位不完整）时返回true
    fun isAllChaptersUnlocked(): Boolean {
        val book: BookDetailsBean = bookDetailsState.value ?: return false
        if (book.isBatchUnlockEnabled != 1) return false
        if (this.userInfoManager.isReadPass) return false
        val status: CharArray? = unlockStatusState.value
        if (status == null) return false
        val total = book.updated_chapter
        // A status shorter than the chapter count counts as still having locked chapters: 4 chars
        // for 6 chapters gives true. A count of 0 or less also gives true.
        if (total <= 0 || status.size < total) return true
        var i = 0
        // Only the first total chars are checked: "1110" with 3 chapters gives false.
        while (i < total) {
            if (status[i] != '1') {
                return true
            }
            i++
        }
        return false
    }

    // 从当前章节打开批量解锁弹窗
    fun showUnlockBatchDialog(position: BulkUnlockEvent.Position) {
        // The position is stored even when no chapter is held and packState stays unchanged.
        bulkUnlockPosition = position
        val chapter = chapterPageState.value?.chapter ?: chapterDetailState.value ?: return
        // Only id and idx are copied from the current chapter; these are the two fields
        // PackUnlockFlowCollector turns into sheet arguments.
        packState.value = BookChapterListBean().apply {
            id = chapter.id
            idx = chapter.idx
        }
    }

    // 店铺选中商品后刷新余额
    fun onProductSelected(event: Any?) {
        userInfoManager.fetchUserInfo(null)
    }

    // 切换自动解锁开关状态
    fun toggleAutoUnlock() {
        viewModelScope.launch(Dispatchers.IO) {
            _toggleAutoUnlock()
        }
    }

    private suspend fun _toggleAutoUnlock() {
        // The flag is kept per user and book; turning it on unlocks the chapter in view at once.
        autoUnlockEnabled = !autoUnlockEnabled
        // The per-book flag is saved before the state flow changes.
        DataManager.getInstance().saveAutoUnlock(currentBookId, autoUnlockEnabled)
        autoUnlockState.value = autoUnlockEnabled
        // Turning the flag off unlocks nothing. Turning it on runs the same checks as
        // tryAutoUnlockCurrentChapter.
        if (autoUnlockEnabled) _tryAutoUnlockCurrentChapter()
    }

    // 尝试自动解锁当前章节
    fun tryAutoUnlockCurrentChapter() {
        viewModelScope.launch(Dispatchers.IO) {
            _tryAutoUnlockCurrentChapter()
        }
    }

    private suspend fun _tryAutoUnlockCurrentChapter() {
        if (!autoUnlockEnabled) return
        val currentChapter = chapterPageState.value?.chapter ?: chapterDetailState.value ?: return
        // Only a locked chapter the balance can pay is unlocked.
        if (TextFormatUtils.isBitFlagSet(currentChapter)) return
        // Without user info nothing happens.
        val userInfo = userInfoManager.userInfo ?: return
        // Coins and bonus are added: coin 30 with bonus 20 pays a total_price of 50 but not 51.
        if (userInfo.coin + userInfo.bonus < currentChapter.total_price) return
        manualConfirmUnlockChapter()
    }

    /**
     * Unlocks the chapter in view with coins and bonus; on success the server deducts the price and
     * returns the full chapter.
     */
    fun manualConfirmUnlockChapter() {
        val chapter = chapterPageState.value?.chapter ?: chapterDetailState.value ?: return
        // Reloads the chapter as Current with unlockConfirmed 1; a successful response also emits
        // on unlockEvents.
        loadChapterDetail(chapterId = chapter.id, bookId = chapter.novel_id) { it.setUnlockConfirmed(1) }
    }

    /**
     * Unlocks a chapter after a rewarded ad or an H5 ad has been watched.
     */
    fun watchAdUnlockChapter(chapter: ChapterDetailsBean, isRewardAd: Boolean, isH5AdReward: Boolean) {
        // The H5 flag takes precedence; otherwise the plain ad flag is set. Either way the chapter
        // reloads as Current.
        loadChapterDetail(chapterId = chapter.id, bookId = chapter.novel_id) {
            if (isH5AdReward) it.setH5AdFreeUnlock(1) else it.setAdFreeUnlock(1)
        }
    }

    // 挂起等待已有的加载请求完成
    suspend fun waitLoadingStatus() {
        // Polls every 50 ms and returns at once when no Current load is running. Since the flag is
        // cleared after each response, the loop ends once that request answers.
        while (this.loadingInProgress) {
            Logger2.log("等待已有的请求操作完成")
            delay(50L)
        }
    }

    /**
     * The other shape's split-out flow steps (LoadChapterDetailCollector, ReParseChapterDetailCollector,
     * FetchStoreInfoCollector, ToggleAutoUnlockAction) publish here: a parsed chapter's pages, the
     * chapter waiting to be parsed again, the store as its wrapper list with its loading flag, and
     * a pending auto-unlock change.
     */
    val chapterPages = MutableSharedFlow<ChapterResult>(0, 1)
    val reParseChapterDetail = MutableStateFlow<ChapterDetailsBean?>(null)
    val storeInfo = MutableStateFlow<List<StoreWrapper<*>>?>(null)
    var loadingStoreInfo = false
    val autoUnlockChanged = MutableStateFlow<Boolean?>(null)
    /** When the chapter list last asked for a chapter (ReaderInsetsListener). */
    val refreshTime = MutableStateFlow(0L)

    /** logUnlockStatusSnapshot in the form ChapterUnlockStatusCollector calls it; the result is not logged. */
    fun logUnlockSnapshot(phase: String?, chapterId: String?, novelId: String?, chapterUnlockStatus: String?, unlockStatus: String?, result: Any?) =
        logUnlockStatusSnapshot(phase, null, novelId, chapterUnlockStatus, unlockStatus, chapterId)
}
