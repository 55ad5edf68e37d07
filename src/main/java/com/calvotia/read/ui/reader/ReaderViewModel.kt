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
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.track.event.BulkUnlockEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paint.ReaderPaints
import app.util.DensityUtils
import util.Logger
import kotlin.math.min

/**
 * Holds the reader screen's state. Loads run on IO or Default dispatchers, and StateFlow values
 * are set from those threads.
 */
class ReaderViewModel(
    private val bookRepository: BookRepository,
    private val userInfoManager: UserInfoManager,
    private val purchaseRepository: PurchaseRepository
) : ViewModel() {

    val bookDetailsState = MutableStateFlow<BookDetailsBean?>(null)
    val chapterDetailState = MutableStateFlow<ChapterDetailsBean?>(null)
    val unlockStatusState = MutableStateFlow<CharArray?>(null)
    val chapterListState = MutableStateFlow<Any?>(null)
    val batchUnlockState = MutableStateFlow(false)
    val storeInfoState = MutableStateFlow<Any?>(null)
    val unlockingState = MutableStateFlow(false)
    val chapterPageState = MutableStateFlow<Any?>(null)
    val pageDataState = MutableStateFlow<Any?>(null)
    val errorState = MutableStateFlow<Any?>(null)
    /**
     * The screen starts in the loading state until a load sets success or error.
     */
    val loadingCallbackState = MutableStateFlow<Class<*>?>(LoadingCallback::class.java)
    val readProgressState = MutableStateFlow<Any?>(null)
    val retainState = MutableStateFlow<Any?>(null)
    val packState = MutableStateFlow<Any?>(null)
    val autoUnlockState = MutableStateFlow(false)
    var selectedBookId: String? = null
    var bucketInfo: BookshelfBucketInfoBean? = null
    var autoUnlockEnabled: Boolean = false
    /**
     * With no replay, late collectors never see past events. The one-slot buffer lets a single
     * emission wait while the collector is busy.
     */
    val chapterEvents = MutableSharedFlow<Any?>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val unlockEvents =
        MutableSharedFlow<Any?>(0, 1)
    val menuVisibleState = MutableStateFlow(false)
    var bulkUnlockPosition: BulkUnlockEvent.Position =
        BulkUnlockEvent.Position.ReadTitleMenu
    /**
     * This same list is passed to ChapterPageDataUtil and published through chapterPageState.
     * StateFlow skips a value equal to its current one, so assigning the same list again notifies
     * collectors only if the list now compares unequal to the value they already hold.
     */
    val pendingRequests = java.util.ArrayList<Any?>()
    var chapterSnapshots: List<Any?> = emptyList()
    var pageMode: Int = 1
    /**
     * Computed once when the view model is created: the screen width minus 30dp and the screen
     * height minus 60dp.
     */
    var pageWidth =
        App.instance.screenWidth - DensityUtils.dp2px(30.0f)
    var pageHeight =
        App.instance.screenHeight - DensityUtils.dp2px(60.0f)
    var loadingInProgress: Boolean = false
    var chapterLoadPending: Boolean = false

    companion object {
        // 把阅读设置（字号、颜色、字体）应用到阅读器画笔
        @JvmStatic
        fun applyReadConfig() {
            val paints = ReaderPaints.instance
            if (paints.config == null) {
                paints.config = ReadConfigManager.getInstance()
            }
            val config = paints.config!!
            // Line spacing is stored at ten times the pixel value and truncated. For example, 15
            // gives 1.5, which becomes 1.
            paints.lineSpacing = (config.getLineSpacing() * 0.1f).toInt()
            config.getPageTurnMode()
            val themeIndex = config.getThemeIndex()
            paints.textColor = ReaderPaints.textColors[themeIndex]
            paints.textSize = config.getTextSize()
            paints.fontPath = ReaderPaints.fontPaths[config.getFontIndex()]
            val backgroundColor = ReaderPaints.backgroundColors[config.getThemeIndex()]
            val titlePaint: Paint = paints.titlePaint
            val tipPaint: Paint = paints.tipPaint
            val headerPaint: Paint = paints.headerPaint
            val contentPaint: Paint = paints.contentPaint
            val linePaint: Paint = paints.linePaint
            linePaint.strokeWidth = 2.0f
            // A colour of 0 or a size of 0 counts as unset, and the paints keep their previous
            // values.
            if (paints.textColor != 0) {
                contentPaint.color = paints.textColor
                tipPaint.color = paints.textColor
                titlePaint.color = paints.textColor
                headerPaint.color = paints.textColor
                linePaint.color = paints.textColor
            }
            // For example, size 40 gives content 40, tip 20, title 56 and header 24.
            if (paints.textSize != 0) {
                contentPaint.textSize = paints.textSize.toFloat()
                tipPaint.textSize = paints.textSize * 0.5f
                titlePaint.textSize = paints.textSize * 1.4f
                headerPaint.textSize = paints.textSize * 0.6f
            }
            if (TextUtils.isEmpty(paints.fontPath)) {
                val typeface = Typeface.DEFAULT
                contentPaint.typeface = typeface
                contentPaint.typeface = typeface
                headerPaint.typeface = typeface
                return
            }
            // Typeface.createFromAsset throws when the asset path does not exist.
            val typeface = Typeface.createFromAsset(BaseApp.getContext().assets, paints.fontPath)
            contentPaint.typeface = typeface
            contentPaint.typeface = typeface
            headerPaint.typeface = typeface
        }
    }

    fun loadChapterDetail(
        chapterId: String? = null,
        chapterIndex: Int? = null,
        bookId: String?,
        pageMode: Int = 1,
        pageIndex: Int = 0,
        pageSize: Int = 0,
        pageCount: Int = 0,
        autoFetchChapters: Boolean = false,
        chapterPageDataType: ChapterPageDataType = ChapterPageDataType.Current
    ) {
        // The lock covers only the launch call. Overlapping loads are kept apart by the
        // loadingInProgress check inside the coroutine, which waitLoadingStatus also polls.
        synchronized(this@ReaderViewModel) {
            viewModelScope.launch(Dispatchers.IO) {
                if (loadingInProgress) {
                    return@launch  // 已经在加载中，直接返回
                }
                Logger.log("赋值为true")
                loadingInProgress = true
                // 已有数据则直接恢复展示
                val existingChapter: ChapterDetailsBean? = chapterDetailState.value
                // If a chapter is already held, its page position is saved before anything
                // replaces it. A request for that same book and chapter, matched by id or by
                // index, changes nothing.
                if (existingChapter != null) {
                    // 还原位置
                    if (existingChapter.bookId == selectedBookId
                        && (chapterId == existingChapter.id || chapterIndex == existingChapter.idx)
                    ) {
                        return@launch
                    }
                    Logger.log("[${chapterPageDataType}]进行loadChapterDetail之前缓存一下原来的数据")
                    val progress = ChapterPageInfoStore.getChapterProgress(existingChapter.bookId)
                    progress.lastReadPageIndex = chapterDetailState.value!!.pageIndex
                    progress.isLastPage = chapterDetailState.value!!.isLastPage()

                    Logger.log("[${chapterPageDataType}]当前记录:progress.idx=${existingChapter.idx},progress.lastPageIdx=${progress.lastReadPageIndex},isLastPage=${progress.isLastPage}")

                    ChapterPageInfoStore.upsertChapterInfo(
                        progress,
                        chapterDetailState.value!!,
                        chapterPageDataType
                    )
                    chapterLoadPending = true
                    val pageData = ChapterPageDataUtil.getChapterPageData(
                        progress,
                        existingChapter,
                        pageMode,
                        pageIndex, pageSize, pageCount,
                        pendingRequests, chapterPageDataType, ArrayList()
                    )
                    // Cached pages are shown at once. If their scroll mode differs from the
                    // requested pageMode, they are then replaced by a converted copy.
                    if (pageData != null) {
                        Logger.log("[${chapterPageDataType}]进行loadChapterDetail之前，已经有缓存了 直接展示之前的 Page Count=${pageData.mPageCount} 当前位置:progress.pageIndex=${progress.lastReadPageIndex}")
                        pageDataState.value = pageData
                        if (pageData.mScrollMode != pageMode) {
                            pageDataState.value =
                                ChapterPageDataUtil.convertPageMode(pageData)
                        }
                        loadingInProgress = false
                        chapterPageState.value = pendingRequests
                        return@launch
                    } else {
                        // Repagination runs on Default, and the loading view is shown meanwhile.
                        // bucketInfo must be set here, or the !! below throws.
                        withContext(Dispatchers.Default) {
                            Logger.log("[${chapterPageDataType}][对内容分页] progress.idx=${existingChapter.idx}, progress.pageIndex=${progress.lastReadPageIndex}")
                            // 显示加载状态
                            unlockingState.value = true
                            chapterPageState.value = pendingRequests
                            loadingCallbackState.value = LoadingCallback::class.java
                            val chapterPageType = ChapterParam(
                                chapterId = chapterId,
                                chapterIndex = chapterIndex,
                                chapterPageDataType = ChapterPageDataType.Current,
                                bookId = bookId,
                                chpaterTitle = null,
                                pageSize = pageSize,
                                pageCount = pageCount
                            )

                            ReaderHelper.asPage(
                                chapterPageType,
                                existingChapter.paragraphArray,
                                chapterCount = bucketInfo!!.chapter_count,
                                pageCount = pageCount, pageSize = pageSize,
                                thisWindowDpiWidthSizeClass = ReaderHelper.widthDpClass,
                                thisWindowDpiHeightSizeClass = ReaderHelper.heightDpClass,
                                thisWindowDensityDpi = ReaderHelper.windowDensityDpi
                            )

                            // 生成当前页信息
                            ChapterPageInfoStore.upsertChapterInfo(
                                progress,
                                existingChapter,
                                chapterPageDataType
                            )
                            // 生成已经分页的数据
                            val pageData2 = ChapterPageDataUtil.getChapterPageData(
                                progress,
                                existingChapter,
                                pageMode,
                                pageIndex, pageSize, pageCount,
                                pendingRequests, chapterPageDataType, ArrayList()
                            )
                            chapterPageState.value = pendingRequests
                            pageDataState.value = pageData2
                            loadingCallbackState.value = SuccessViewReader::class.java
                            // The flag is cleared on Main before the loading overlay is hidden.
                            withContext(Dispatchers.Main) {
                                loadingInProgress = false
                            }
                            unlockingState.value = false
                        }
                        if (autoFetchChapters) {
                            refreshUnlockStatusOnly()
                            fetchStoreInfo()
                        }
                        return@launch
                    }
                }

                // With neither an id nor an index there is nothing to request, so the call ends.
                if (chapterId == null && chapterIndex == null) return@launch

                // Only the current chapter shows the loading view. Previous and next chapters load
                // without it.
                if (chapterPageDataType == ChapterPageDataType.Current) {
                    unlockingState.value = true
                    loadingCallbackState.value = LoadingCallback::class.java
                    chapterPageState.value = pendingRequests
                }

                val chapterPageType = ChapterParam(
                    chapterId = chapterId,
                    chapterIndex = chapterIndex,
                    chapterPageDataType = ChapterPageDataType.Current,
                    bookId = bookId,
                    chpaterTitle = null,
                    pageSize = pageSize,
                    pageCount = pageCount
                )
                val response = bookRepository.chapterDetail(
                    chapterPageType,
                    ""
                )
                if (response.status == 200) {
                    Logger.log("[${chapterPageDataType}]拿到的response.status==200")
                    unlockingState.value = false
                    //记录当前请求的书id
                    selectedBookId = response.data?.bookId

                    // 显示页信息
                    Logger.log("[${chapterPageDataType}]pageIndex=${response.data?.pageIndex} pageSize=${response.data?.pageSize} pageMode = ${chapterDetailState.value?.pageMode}")

                    chapterDetailState.value = response.data
                    if (autoFetchChapters) {
                        // Publishing the book id asks the chapter list to be loaded.
                        chapterListState.value = response.data?.bookId
                    }
                    if (chapterDetailState.value?.mPageMode == chapterPageType.pageMode) {
                        Logger.log("[${chapterPageDataType}]如果前后的pageMode相同保存位置重要会将之前的pageIndex替换给现在要交给_pageIndex去处理的pageIndex。后续要得出结论pageSize和pageCount是否会因此受到影响")
                    }
                    // 生成章节分页信息
                    val progress = ChapterPageInfoStore.getChapterProgress(bookId)
                    ChapterPageInfoStore.upsertChapterInfo(
                        progress,
                        chapterDetailState.value!!,
                        chapterPageDataType
                    )
                    // 生成页数据
                    val pageData: PageData? = ChapterPageDataUtil.getChapterPageData(
                        progress,
                        chapterDetailState.value!!,
                        pageMode,
                        pageIndex, pageSize, pageCount,
                        pendingRequests, chapterPageDataType, ArrayList()
                    )

                    // 更新显示
                    pageDataState.value = pageData

                    // 阅读进度记录
                    chapterDetailState.value!!.pageMode =
                        ReaderHelper.getViewMode(
                            ReaderHelper.windowSizeClass()
                        )
                    // In view mode 1 both fields take the requested pageIndex. In any other mode
                    // both take the chapter's saved lastReadPageIndex.
                    readProgressState.value = ChapterPageInfo(
                        protraitPageIndex =
                            if (ReaderHelper.getViewMode(
                                    ReaderHelper.windowSizeClass()
                                ) == 1
                            ) {
                                pageIndex
                            } else {
                                chapterDetailState.value!!.lastReadPageIndex
                            }
                        ,
                        lastReadPageIndex = if (ReaderHelper.getViewMode(
                                ReaderHelper.windowSizeClass()
                            ) == 1
                        ) {
                            pageIndex
                        } else {
                            chapterDetailState.value!!.lastReadPageIndex
                        }
                    )

                    if (autoFetchChapters) {
                        tryAutoUnlockCurrentChapter()
                        fetchStoreInfo()
                    }

                } else {
                    // Any status other than 200 hides the unlock view and switches the page to the
                    // error callback.
                    Logger.log("[${chapterPageDataType}]拿到的response.status==其他")
                    unlockingState.value = false
                    errorState.value = "请求失败"
                    loadingCallbackState.value = ErrorCallback::class.java
                }
            }
        }
    }

    // 获取解锁方式弹窗的数据
    fun fetchStoreInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _fetchStoreInfo()
        }
    }

    /**
     * Store info is requested only after book details are loaded, since the book id and A/B fields
     * come from them.
     */
    private suspend fun _fetchStoreInfo() {
        if (bookDetailsState.value == null) {
            Logger.log("bookDetailsState.value为空没有走读取书籍详情的请求")
            return
        }
        val response = purchaseRepository.storeInfo(
            StoreInfo(
                bookId = bookDetailsState.value?.id,
                screeners = "bonus",
                oneclick = 1,
                isabtest =
                    if (!bookDetailsState.value?.marketing_ab_test_plan_id.isNullOrEmpty() &&
                        !bookDetailsState.value?.marketing_ab_test_group_id.isNullOrEmpty()
                    ) 0 else 1,
                adMonetized = 1
            ),
            bookDetailsState.value?.marketing_ab_test_plan_id,
            bookDetailsState.value?.marketing_ab_test_group_id,
            bookDetailsState.value?.marketing_ab_test_enrolled_ts
        )
        if (response.status == 200) {
            val data = response.data
            val storeInfo: Any? = StoreInfoBeanTransform.convert(data)
            if (storeInfo != null) {
                Logger.log("storeInfoState.value!!.promotion=${data?.promotion}")
                Logger.log("storeInfoState.value!!.promotions=${data?.promotions}")
                Logger.log("storeInfoState.value!!.slots=${data?.slots}")
                Logger.log("storeInfoState.value!!.slots!!.coin=${data?.slots?.coin}")
                Logger.log("storeInfoState.value!!.slots!!.coinPromotion=${data?.slots?.coinPromotion}")
            }

            // A null result from convert is stored too, which clears any earlier store info.
            storeInfoState.value = storeInfo
        }
    }

    // 用已有的章节详情生成页数据，不发起章节详情请求
    fun loadChapter(
        chapterDetailsBean: ChapterDetailsBean,
        chapterPageDataType: ChapterPageDataType
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            _loadChapter(chapterDetailsBean, chapterPageDataType)
        }
    }

    /**
     * Builds pages from the given chapter without a network call. The chapter must have mBookId,
     * or the !! below throws.
     */
    private suspend fun _loadChapter(
        chapterDetailsBean: ChapterDetailsBean,
        chapterPageDataType: ChapterPageDataType
    ) {
        // 生成当前页信息
        val progress =
            chapterDetailsBean.mBookId?.let { ChapterPageInfoStore.getChapterProgress(it) }
        //缓存当前最新章节的id
        progress!!.lastReadChapterId = chapterDetailsBean.id
        ChapterPageInfoStore.upsertChapterInfo(progress, chapterDetailsBean, chapterPageDataType)
        // 生成页数据
        if (chapterDetailsBean.pageIndex > 1 && !progress.isLastPage) {
            progress.lastReadPageIndex = chapterDetailsBean.pageIndex
        }

        // Pages already laid out are reused. When there are none, the chapter is paginated again,
        // which needs bucketInfo.
        var pageData = progress.convertPageMode(
            chapterDetailsBean,
            1,
            0,
            bucketInfo?.chapter_count
        )
        if (pageData == null) {
            progress.mPageDataArray = ReaderHelper.asPage(
                ChapterPageDataType.Current,
                chapterDetailsBean.mParagraphArray,
                chapterDetailsBean.mArrayLen,
                bucketInfo?.chapter_count!!,
                thisWindowDpiWidthSizeClass = ReaderHelper.widthDpClass,
                thisWindowDpiHeightSizeClass = ReaderHelper.heightDpClass,
                thisWindowDensityDpi = ReaderHelper.windowDensityDpi
            )
            pageData = PageData(
                chapterDetailsBean.mLine,
                pageSize = chapterDetailsBean.mPageSize,
                rDMD5 = null,
                isChapterFirstPage = progress.isFirstPageLayout,
                isChapterLastPage = progress.isLastPage,
                scrollMode = progress.mReaderPageMode,
                dataIndex = 0,
                pageCount = progress.mPageCount,
                start = 0,
                end = 0,
                type = if (chapterPageDataType == ChapterPageDataType.LoadPre) ChapterPageMode.PRE else if (chapterPageDataType == ChapterPageDataType.Current) ChapterPageMode.CURR else ChapterPageMode.NEXT
            )
            pageData.mPageIndex = progress.lastReadPageIndex
            pageData.mChapterId = progress.lastReadChapterId
            pageData.mBookId = progress.lastReadBookId
            pageData.mChapterIndex = progress.chapterIndex
            // This is null when mPageLines is null.
            pageData.mPageLines = progress.mPageLines?.get(progress.lastReadPageIndex)
        }
        pageDataState.value = pageData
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
        val totalChapters = bookDetailsState.value?.updated_chapter ?: 0
        // 只统计书籍总章节数以内的状态位
        val countedStatus = status?.take(
            if (totalChapters > 0) min(totalChapters, statusLength) else statusLength
        ) ?: ""
        val unlockedCount = countedStatus.count { it == '1' }
        val lockedCount = countedStatus.count { it == '0' }
        val unlockedRanges = if (countedStatus.isEmpty()) {
            "[]"
        } else {
            // 连续已解锁的章节合并为区间（章节号从1开始），最多列出20段
            val ranges = ArrayList<String>()
            var rangeStart = -1
            var rangeCount = 0
            countedStatus.forEachIndexed { index, c ->
                val chapterNo = index + 1
                if (c == '1') {
                    if (rangeStart == -1) {
                        rangeStart = chapterNo
                    }
                } else if (rangeStart != -1) {
                    // The range end is the 0-based index of the closing character, which equals
                    // the 1-based number of the last '1'. A single chapter prints as one number,
                    // for example "2". Characters other than '0' and '1' close a range but are not
                    // counted as locked.
                    rangeCount++
                    if (ranges.size < 20) {
                        ranges.add(if (rangeStart == index) rangeStart.toString() else "$rangeStart-$index")
                    }
                    rangeStart = -1
                }
            }
            if (rangeStart != -1) {
                rangeCount++
                if (ranges.size < 20) {
                    val end = countedStatus.length
                    ranges.add(if (rangeStart == end) rangeStart.toString() else "$rangeStart-$end")
                }
            }
            // With more than 20 runs, only the first 20 are listed, followed by the total run
            // count.
            if (rangeCount > 20) {
                ranges.joinToString(prefix = "[", postfix = ", ... 共${rangeCount}段]")
            } else {
                ranges.joinToString(prefix = "[", postfix = "]")
            }
        }
        val firstLocked = countedStatus.indexOf('0')
        val firstLockedIdx = if (firstLocked >= 0) {
            firstLocked + 1
        } else if (totalChapters > statusLength) {
            statusLength + 1
        } else {
            -1
        }
        Logger.log(
            "章节解锁状态快照：source=$source, bookId=$bookId, chapterId=${chapterId ?: ""}" +
                    ", idx=${chapterIndex ?: 0}, hex=${hex ?: ""}, 状态位长度=$statusLength" +
                    ", 统计章节数=${countedStatus.length}, 已解锁章节数=$unlockedCount" +
                    ", 已解锁章节范围=$unlockedRanges, 状态内未解锁数=$lockedCount" +
                    ", 首个未解锁idx=$firstLockedIdx, 书籍总章节=$totalChapters"
        )
    }

    fun reloadCurrentChapter() {
        viewModelScope.launch(Dispatchers.IO) {
            _reloadCurrentChapter()
        }
    }

    /**
     * Only chapterDetailState is replaced, and only on status 200. Page data is not rebuilt here.
     */
    private suspend fun _reloadCurrentChapter() {
        if (selectedBookId != null) {
            val chapterBookId: String = selectedBookId
                ?: return
            val chapterId = ""
            val resp =
                bookRepository.chapterDetail(
                    ChapterParam(
                        chapterId,
                        -1,
                        ChapterPageDataType.Current,
                        chapterBookId,
                        "",
                        550000,
                        0
                    ),
                    ""
                )
            Logger.log("刷新章节信息")
            if (resp.status == 200) {
                val bean = resp.data
                chapterDetailState.value = bean
            }
        }
    }

    fun reParseChapterDetail() {
        viewModelScope.launch(Dispatchers.IO) {
            _reParseChapterDetail()
        }
    }

    private suspend fun _reParseChapterDetail() {
        val chapter = chapterDetailState.value
        if (chapter != null) {
            withContext(Dispatchers.IO) {
                chapter.mParagraphArray =
                    if (!chapter.paragraphs.isNullOrEmpty()) {
                        // Kotlin's split(String) matches literally. It splits on the
                        // four-character text backslash, r, backslash, n, not on a real CRLF.
                        chapter.paragraphs!!.split("\\r\\n").toTypedArray()
                    } else {
                        emptyArray()
                    }
                Logger.log("[当前内存的paragraphArray]: ${chapter.mParagraphArray?.size}")
                if (autoUnlockEnabled) {
                    autoUnlockState.value = true
                }
                // loadChapter starts its own coroutine, so this returns before the pages are
                // built.
                loadChapter(
                    chapter,
                    ChapterPageDataType.Current
                )
            }
        }
    }

    // 请求书籍详情的数据
    fun refreshBookInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshBookInfo()
        }
    }

    private suspend fun _refreshBookInfo() {
        if (selectedBookId == null) return
        val resp =
            bookRepository.bookDetails(selectedBookId.toString())
        if (resp.status == 200) {
            val book = resp.data
            bookDetailsState.value = book
            // After the details arrive, the current chapter's pages are rebuilt from memory.
            chapterDetailState.value?.let {
                loadChapter(
                    chapterDetailsBean = it,
                    ChapterPageDataType.Current
                )
            }
        }
    }

    fun refreshUnlockStatusOnly() {
        viewModelScope.launch(Dispatchers.IO) {
            _refreshUnlockStatusOnly()
        }
    }

    // 仅刷新章节解锁状态
    private suspend fun _refreshUnlockStatusOnly() {
        val id = selectedBookId ?: return
        val resp = bookRepository.unlockStatus(id, "") ?: return
        if (resp.status == 200) {
            val statusString = resp.data?.status ?: ""
            // A missing status becomes an empty array, not null. isAllChaptersUnlocked then
            // returns true whenever the book has chapters.
            unlockStatusState.value = statusString.toCharArray()
        } else {
            errorState.value = "请求失败"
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
        // A status shorter than the chapter count, or a count of 0 or less, is treated as having
        // locked chapters.
        if (total <= 0 || status.size < total) return true
        var i = 0
        while (i < total) {
            if (status[i] != '1') {
                return true
            }
            i++
        }
        return false
    }

    // 切换自动解锁开关状态
    fun toggleAutoUnlock() {
        viewModelScope.launch(Dispatchers.IO) {
            _toggleAutoUnlock()
        }
    }

    private suspend fun _toggleAutoUnlock() {
        // The local flag flips first. A failed server update is ignored and the flag stays
        // flipped. The server is called only for a logged-in user with a book id.
        autoUnlockEnabled = !autoUnlockEnabled
        autoUnlockState.value = autoUnlockEnabled
        val bid = selectedBookId
        if (!bid.isNullOrEmpty() && userInfoManager.isLogin) {
            try {
                bookRepository.setBookAutoUnlock(bid, autoUnlockEnabled, userInfoManager.getCurrentUserId())
            } catch (ignored: Exception) {
            }
        }
    }

    // 尝试自动解锁当前章节
    fun tryAutoUnlockCurrentChapter() {
        viewModelScope.launch(Dispatchers.IO) {
            _tryAutoUnlockCurrentChapter()
        }
    }

    private suspend fun _tryAutoUnlockCurrentChapter() {
        if (!autoUnlockEnabled) return
        if (!userInfoManager.isLogin) return
        val currentChapter = chapterDetailState.value ?: return
        if (currentChapter.mChapterIndex < 0) return
        val bid = selectedBookId
        if (bid.isNullOrEmpty()) return
        val unlockResp = bookRepository.unlockStatus(
            bid,
            ""
        )
        // Only this response's status code is used. The checks below read the cached
        // unlockStatusState.
        if (unlockResp.status != 200) return
        val book =
            bookDetailsState.value
                ?: return
        val statusList: CharArray? = unlockStatusState.value
        val idx = currentChapter.mChapterIndex
        // 当前章节已解锁
        val alreadyUnlocked =
            idx >= 0 && statusList != null && statusList.size > idx && statusList[idx] == '1'
        val alreadyOwnedChapter = this.userInfoManager.isOwnedChapter(book.id, idx)
        val alreadyOwnedBook = this.userInfoManager.isChapterPackLike(book.id)
        // The ownership shortcut applies only when the batch flag is 1. In every case, the chapter
        // must be marked '0' and cost coins.
        if ((book.isBatchUnlockEnabled == 1) && (alreadyUnlocked || alreadyOwnedChapter || alreadyOwnedBook)) {
            return
        }
        if (idx < 0) return
        val unlockableAny = unlockStatusState.value
        if (unlockableAny !is CharArray) return
        val unlockableStatus: CharArray = unlockableAny
        if (idx >= unlockableStatus.size || unlockableStatus[idx] != '0') return
        val cost = chapterDetailState.value?.coinCost
        if (cost == null || cost <= 0) return

        withContext(Dispatchers.Main) {
            UIHelper.showToast("加载章节")
        }
        val resp = bookRepository.unlockChapters(bid, intArrayOf(idx))
        // 成功获得状态3解锁章节
        if (resp.status == 200 && resp.data?.success == 3) {
            withContext(Dispatchers.Main) {
                UIHelper.showToast("章节已自动解锁")
            }
            refreshUnlockStatusOnly()
        }
    }

    // 挂起等待已有的加载请求完成
    suspend fun waitLoadingStatus() {
        while (this.loadingInProgress) {
            Logger.log("等待已有的请求操作完成")
            delay(50L)
        }
    }
}
