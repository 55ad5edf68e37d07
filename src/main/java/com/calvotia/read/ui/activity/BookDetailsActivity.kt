/*
 * Shows one book's details page. initView reads the book id, alias id, origin id and attribution
 * chapter data from intent extras or from a deep-link URI, then builds a snapping cover strip and
 * asks for the book's details and its recommendations. While those requests run, skeleton
 * placeholders cover each section and isStartReadDisabled blocks the start-read and shelf buttons.
 * showBookDetails fills the views, clears the placeholders, turns the buttons back on and fetches
 * an activity banner. Shelf changes, report reasons and activity info come back through the
 * view-contract callbacks, EventBus events refresh the collect state or reload the details, and
 * onResume/onPause handle reading-round state and a once-per-book exposure event.
 */
package com.calvotia.read.ui.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.calvotia.placeholder.PiccoloLayout
import com.calvotia.read.R
import com.calvotia.read.databinding.LayoutUnlockPatchMenuBinding
import com.calvotia.read.model.BookshelfBucketInfoBean
import com.calvotia.read.model.action.ActivityInfoContract
import com.calvotia.read.model.book.BookCollectionContract
import com.calvotia.read.model.book.BookDetailsContract
import com.calvotia.read.model.book.BookReportContract
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.model.entity.ActivityInfoBean
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.BookHotTagBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.common.http.callback.ResultCallback
import com.calvotia.read.model.event.BookCollectEvent
import com.calvotia.read.model.event.CollectionEvent
import com.calvotia.read.model.event.LibraryEvent
import com.calvotia.read.model.event.RefreshBookEvent
import com.calvotia.read.track.event.BookVisitEvent
import com.calvotia.read.ui.ad.AdBannerView
import com.calvotia.read.ui.common.widget.TitleBar
import com.calvotia.read.ui.dialog.BookDetailsPopup
import com.calvotia.read.ui.dialog.ReportReasonsDialog
import com.calvotia.read.ui.reader.ReaderOpenManager
import com.calvotia.read.ui.store.bindPurchaser
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.widget.CustomImageView
import com.calvotia.read.ui.widget.GalleryLayoutManager
import com.calvotia.read.ui.widget.expandable.ExpandableTextView
import com.calvotia.read.utils.TextFormatUtils
import com.calvotia.read.utils.ToastUtils
import com.calvotia.read.utils.UrlRouter

import activityinfo.ActivityInfoPresenter
import activityinfo.DefaultActivityInfoObserver
import app.bookstore.BookstoreGridAdapter
import app.bookstore.CoverStripAdapter
import app.bookstore.SimpleListAdapter
import app.bookstore.TagDelegate
import app.api.ApiConfig
import app.api.TemporaryActivityApi
import com.calvotia.common.BaseApp
import com.calvotia.read.ui.widget.ScaleTransformer
import com.calvotia.common.presenter.MultiplePresenter
import com.calvotia.common.model.BaseModel
import com.calvotia.read.data.remote.toRequestBody
import placeholder.PlaceholderHelper
import app.book.BookCollectionAddCallback
import app.book.BookCollectionPresenter
import app.book.BookCollectionSaveCallback
import app.book.BookDetailsCallback
import app.book.BookDetailsPresenter
import app.book.BookReportPresenter
import app.session.SessionRounds
import app.session.UserActionRoundRepository
import app.settings.AppSettings
import app.track.BookComponentExposureTracker
import app.util.DensityUtils
import logging.Logger2
import java.io.Serializable
import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for four contracts. The presenters made in createPresenter send their results
 * back through showBookDetails, onCollectionLoaded, onCollectionRemoved, showReportReasons,
 * showActivityInfo, onReportSubmitted and onFail.
 */
class BookDetailsActivity : BaseBookDetailsActivity(), BookDetailsContract.IBookDetailsView,
    BookReportContract.IBookReportView, BookCollectionContract.IBookCollectionView,
    ActivityInfoContract.IActivityInfoView {

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Puts the "id", "position" and "alias_id" extras that initView reads when the intent has
         * no data URI. The gallery list is stored under "data" as a Serializable, and initView
         * casts it to MutableList<BookGalleryBean>, so callers must pass that element type. A null
         * list is allowed; initView replaces it with an empty list.
         */
        @JvmStatic
        fun startBookDetails(context: Context, novelId: String?, galleryList: ArrayList<*>?, entryPosition: String?, aliasId: String?) {
            val intent = Intent(context, BookDetailsActivity::class.java)
            intent.putExtra("id", novelId)
            intent.putExtra("position", entryPosition)
            intent.putExtra("alias_id", aliasId)
            val bundle = Bundle()
            bundle.putSerializable("data", galleryList)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startBookDetailsWithOrigin(context: Context, novelId: String?, galleryList: ArrayList<*>?, entryPosition: String?, aliasId: String?, originNovelId: String?) {
            val intent = Intent(context, BookDetailsActivity::class.java)
            intent.putExtra("id", novelId)
            intent.putExtra("position", entryPosition)
            intent.putExtra("alias_id", aliasId)
            intent.putExtra("origin_novel_id", originNovelId)
            val bundle = Bundle()
            bundle.putSerializable("data", galleryList)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    /**
     * ButterKnife binds these lateinit views. Reading one before binding throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.cl_action)
    lateinit var clAction: ConstraintLayout
    @BindView(R.id.cl_content)
    lateinit var clContent: ConstraintLayout
    @BindView(R.id.fl_ad_view)
    lateinit var flAdView: FrameLayout
    @BindView(R.id.flow_layout)
    lateinit var flowLayout: RecyclerView
    @BindView(R.id.iv_cover)
    lateinit var ivCover: ImageView
    @BindView(R.id.iv_dm_icon)
    lateinit var ivDmIcon: ImageView
    @BindView(R.id.iv_gallery_bg)
    lateinit var ivGalleryBg: CustomImageView
    @BindView(R.id.iv_icon_status)
    lateinit var ivIconStatus: ImageView
    @BindView(R.id.iv_line)
    lateinit var ivLine: ImageView
    @BindView(R.id.ll_add_collection)
    lateinit var llAddCollection: LinearLayout
    @BindView(R.id.ll_book_recommend)
    lateinit var llBookRecommend: LinearLayout
    @BindView(R.id.ll_content)
    lateinit var llContent: ConstraintLayout
    @BindView(R.id.ll_dm_action)
    lateinit var llDmAction: LinearLayout
    @BindView(R.id.ll_time)
    lateinit var llTime: LinearLayout
    /**
     * The PiccoloLayout containers below are wrapped by the PlaceholderHelper fields in
     * initPlaceholders and show skeletons until details arrive.
     */
    @BindView(R.id.pl_add_collection)
    lateinit var plAddCollection: PiccoloLayout
    @BindView(R.id.pl_all)
    lateinit var plAll: PiccoloLayout
    @BindView(R.id.pl_author)
    lateinit var plAuthor: PiccoloLayout
    @BindView(R.id.pl_content)
    lateinit var plContent: PiccoloLayout
    @BindView(R.id.pl_flow_layout)
    lateinit var plFlowLayout: PiccoloLayout
    @BindView(R.id.pl_line)
    lateinit var plLine: PiccoloLayout
    @BindView(R.id.pl_num_info)
    lateinit var plNumInfo: PiccoloLayout
    @BindView(R.id.pl_start_read)
    lateinit var plStartRead: PiccoloLayout
    @BindView(R.id.pl_title)
    lateinit var plTitle: PiccoloLayout
    @BindView(R.id.pl_update_status)
    lateinit var plUpdateStatus: PiccoloLayout
    @BindView(R.id.re_all)
    lateinit var reAll: ConstraintLayout
    @BindView(R.id.rv_book_recommend)
    lateinit var rvBookRecommend: RecyclerView
    @BindView(R.id.rv_gallery)
    lateinit var rvGallery: RecyclerView
    @BindView(R.id.rv_start_read)
    lateinit var rvStartRead: TextView
    @BindView(R.id.scroll_view)
    lateinit var scrollView: NestedScrollView
    @BindView(R.id.tb_title_bar)
    lateinit var titleBar: TitleBar
    @BindView(R.id.tv_author)
    lateinit var tvAuthor: TextView
    @BindView(R.id.tv_content)
    lateinit var tvContent: ExpandableTextView
    @BindView(R.id.tv_day)
    lateinit var tvDay: TextView
    @BindView(R.id.tv_discount)
    lateinit var tvDiscount: TextView
    @BindView(R.id.tv_discount_des)
    lateinit var tvDiscountDes: TextView
    @BindView(R.id.tv_dm_des)
    lateinit var tvDmDes: TextView
    @BindView(R.id.tv_follow_des)
    lateinit var tvFollowDes: TextView
    @BindView(R.id.tv_follow_num)
    lateinit var tvFollowNum: TextView
    @BindView(R.id.tv_hour)
    lateinit var tvHour: TextView
    @BindView(R.id.tv_last_chapter_title)
    lateinit var tvLastChapterTitle: TextView
    @BindView(R.id.tv_mine)
    lateinit var tvMine: TextView
    @BindView(R.id.tv_read_des)
    lateinit var tvReadDes: TextView
    @BindView(R.id.tv_read_num)
    lateinit var tvReadNum: TextView
    @BindView(R.id.tv_seconds)
    lateinit var tvSeconds: TextView
    @BindView(R.id.tv_status)
    lateinit var tvStatus: TextView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_update_status)
    lateinit var tvUpdateStatus: TextView
    @BindView(R.id.view_bottom)
    lateinit var viewBottom: View

    /**
     * Set in createPresenter. Click and load paths dereference them with !!, so createPresenter
     * must have run before those paths execute.
     */
    @JvmField var recommendPresenter: BookDetailsPresenter? = null
    @JvmField var collectPresenter: BookCollectionPresenter? = null
    @JvmField var reportPresenter: BookReportPresenter? = null
    @JvmField var activityInfoPresenter: ActivityInfoPresenter? = null
    /**
     * The same list instance goes to CoverStripAdapter, so adding to it and calling
     * notifyDataSetChanged updates the strip. initView turns null into an empty list, and
     * showBookDetails adds one entry built from the details when the list is empty.
     */
    @JvmField var galleryList: MutableList<BookGalleryBean>? = null
    @JvmField var galleryAdapter: CoverStripAdapter? = null
    /**
     * Position of novelId in galleryList, or 0 when it is not found. Used as the strip's initial
     * position.
     */
    @JvmField var galleryIndex: Int = 0
    /**
     * Latest value handed to showBookDetails, which may be null. The click handlers return early
     * while it is null.
     */
    @JvmField var bookDetails: BookDetailsBean? = null
    @JvmField var menuDialog: BookDetailsPopup? = null
    @JvmField var coverFlag: Boolean = true
    /**
     * Buffer for report reasons. It is handed to ReportReasonsDialog only when the dialog is first
     * created; later calls clear and refill this same instance and reuse that dialog.
     */
    @JvmField val collectionList: ArrayList<Any> = ArrayList()
    @JvmField var listDialog: ReportReasonsDialog? = null
    /**
     * Picks the unlock-patch icon and tint in showBatchUnlockPatch.
     */
    @JvmField var isLightTheme: Boolean = true
    /**
     * Starts true and is set to true again by every details request. It is cleared by
     * showBookDetails, onFail, or an empty id in loadRecommendBooks. While it is true, the
     * start-read and shelf clicks do nothing.
     */
    @JvmField var isStartReadDisabled: Boolean = true
    @JvmField var entryPosition: String? = null
    @JvmField var layoutAnimator: ValueAnimator? = null
    /**
     * Compared with 1009 in the chapter-list click and the action-bar block of showBookDetails.
     * showBookDetails sets it to 1005 on each load.
     */
    @JvmField var readMode = 1005
    @JvmField var activityInfo: ActivityInfoBean? = null
    @JvmField var recommendViewModel: BookDetailsRecommendViewModel? = null
    /**
     * Set by refreshBookInfo so the next showBookDetails skips its BookVisitEvent; showBookDetails
     * then clears it.
     */
    @JvmField var needsRefresh: Boolean = false
    /**
     * These three are filled in initView from extras or URI query parameters and are read only by
     * the start-read click.
     */
    @JvmField var fromAttribution: Boolean = false
    @JvmField var chapterId: String? = null
    @JvmField var chapterIndex: Int? = null
    /**
     * trackBookVisit skips tracking while this is empty.
     */
    @JvmField var bookId: String? = null
    /**
     * Passed to the exposure tracker. Fields of bucketInfo are read null-safely, so a null bucket
     * sends nulls.
     */
    @JvmField var bucketInfo: BookshelfBucketInfoBean? = null
    @JvmField var trackingTags: List<BookshelfBucketInfoBean> = Collections.emptyList()
    /**
     * visitTracked and lastTrackedBookId together limit exposure tracking to once per book id per
     * visible stretch. Pausing, or any failed visibility check, clears visitTracked.
     */
    @JvmField var visitTracked: Boolean = false
    @JvmField var isResumed: Boolean = false
    @JvmField var lastTrackedBookId: String? = null
    /**
     * Pending work attached to rvBookRecommend. clearRecommendCallbacks removes both and nulls
     * them.
     */
    @JvmField var recommendLoadTask: BookRecommendLayoutRunnable? = null
    @JvmField var preDrawListener: BookDetailsPreDrawListener? = null
    /**
     * initView can call finish before it registers with EventBus, so onDestroy checks this flag
     * before unregistering.
     */
    @JvmField var isEventBusRegistered: Boolean = false
    @JvmField var recommendAdapter: BookstoreGridAdapter? = null
    @JvmField val recommendList: ArrayList<Any> = ArrayList()
    /**
     * Created lazily in initPlaceholders; showBookDetails dereferences them with !!.
     */
    @JvmField var titlePlaceholder: PlaceholderHelper? = null
    @JvmField var authorPlaceholder: PlaceholderHelper? = null
    @JvmField var updateStatusPlaceholder: PlaceholderHelper? = null
    @JvmField var numInfoPlaceholder: PlaceholderHelper? = null
    @JvmField var contentPlaceholder: PlaceholderHelper? = null
    @JvmField var flowLayoutPlaceholder: PlaceholderHelper? = null
    @JvmField var linePlaceholder: PlaceholderHelper? = null
    @JvmField var allPlaceholder: PlaceholderHelper? = null
    @JvmField var startReadPlaceholder: PlaceholderHelper? = null
    @JvmField var addCollectionPlaceholder: PlaceholderHelper? = null

    /**
     * The id the page was opened with. The alias checks compare details.id against it.
     */
    @JvmField var novelId: String? = null

    /**
     * Defaults to "0". initView may overwrite it with null from the intent or URI, then puts "0"
     * back.
     */
    @JvmField var originNovelId: String? = "0"

    /**
     * Defaults to "0", but initView overwrites it with the raw extra or query value, which can be
     * null. Every use goes through TextUtils.isEmpty.
     */
    @JvmField var aliasId: String? = "0"

    override fun getLayoutId(): Int = R.layout.activity_book_details

    @OnClick(R.id.iv_cover_027e, R.id.ll_add_collection_02f7, R.id.re_all, R.id.rv_start_read)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_cover_027e -> {
                // Does nothing until showActivityInfo has stored an activity.
                val info = activityInfo ?: return
                UrlRouter.handleUrl(this, info.link)
            }
            R.id.ll_add_collection_02f7 -> {
                val details = bookDetails ?: return
                // Ignored while a details request is pending, so the toggle always works from the
                // collected flag of loaded details.
                if (isStartReadDisabled) return
                // hideProgressDialog is called in onCollectionLoaded, onCollectionRemoved and
                // onFail.
                showProgressDialog()
                if (details.isIs_collected) {
                    val presenter = collectPresenter!!
                    val collectId = details.id
                    val removeCallback = BookCollectionSaveCallback(presenter, collectId)
                    // The `as` cast checks only the raw ResultCallback type; the generic argument
                    // is unchecked.
                    BaseModel.subscribe(presenter.model.getBookApi().removeFromBookshelf(collectId), removeCallback as ResultCallback<HttpResult<String>>)
                } else {
                    val params = HashMap<String, Any>()
                    // Integer.parseInt throws NumberFormatException if details.id is null or not
                    // numeric. For example, "1024" becomes 1024.
                    params["novel_id"] = Integer.parseInt(details.id)
                    val currentId = details.id
                    // Example: opened with novelId "12" and aliasId "7", and the details id is
                    // "12", so alias_id 7 is sent. After a reload for details id "30", no alias_id
                    // is sent.
                    val isAliasBook = currentId != null && novelId != null && currentId == novelId
                    if (isAliasBook && !TextUtils.isEmpty(aliasId)) {
                        params["alias_id"] = aliasId!!
                    }
                    val presenter = collectPresenter!!
                    val addCallback = BookCollectionAddCallback(presenter, params)
                    // The params map is turned into a request body with toRequestBody before the
                    // add call.
                    BaseModel.subscribe(presenter.model.getBookApi().addToBookshelf(params.toRequestBody()), addCallback as ResultCallback<HttpResult<String>>)
                }
            }
            R.id.re_all -> {
                val details = bookDetails ?: return
                // The "data" extra carries ad_free only when readMode is 1009; otherwise it is
                // null.
                val bundle: Serializable? = if (readMode == 1009) details.ad_free else null
                val currentId = details.id
                val isAliasBook = currentId != null && novelId != null && currentId == novelId
                // Example: details id "12" with novelId "12" and aliasId "7" sends "7". Any other
                // combination sends "0".
                val actionNovelId = if (isAliasBook && !TextUtils.isEmpty(aliasId)) aliasId else "0"
                val chapterListId = details.id
                val currentPosition = entryPosition
                val currentUnlockMode = details.unlock_mode
                val currentOriginNovelId = originNovelId
                val currentDetails = bookDetails
                val intent = Intent(this, BookChapterListActivity::class.java)
                intent.putExtra("id", chapterListId)
                intent.putExtra("position", currentPosition)
                intent.putExtra("unlock_mode", currentUnlockMode)
                intent.putExtra("alias_id", actionNovelId)
                intent.putExtra("origin_novel_id", currentOriginNovelId)
                // The whole details object is serialized with Gson so the chapter list gets it as
                // a JSON string.
                intent.putExtra("book_detail", Gson().toJson(currentDetails))
                val chapterBundle = Bundle()
                chapterBundle.putSerializable("data", bundle)
                intent.putExtras(chapterBundle)
                startActivity(intent)
            }
            R.id.rv_start_read -> {
                val details = bookDetails ?: return
                if (isStartReadDisabled) return
                val aliasBookId = details.id
                // Here the alias check compares details.id with novelId, as the collection and
                // chapter-list branches do.
                val isAliasBook = aliasBookId != null && novelId != null && aliasBookId == novelId
                val accessNovelId = if (isAliasBook && !TextUtils.isEmpty(aliasId)) aliasId else "0"

                // An attribution link pointing at chapter 1 opens that chapter directly
                val hasAttributionChapter = fromAttribution && chapterIndex != null && chapterIndex!!.toInt() == 1
                val firstChapterId: String?
                if (hasAttributionChapter) {
                    // When normalizeChapterId returns null, the target falls back to the book's
                    // first_chapter_id.
                    val targetChapterId = ReaderOpenManager.normalizeChapterId(chapterId) ?: details.first_chapter_id
                    firstChapterId = targetChapterId
                } else {
                    firstChapterId = null
                }
                val idx = if (hasAttributionChapter) chapterIndex else null

                if (hasAttributionChapter) {
                    Logger2.debug("BookDetailsActivity", "书籍详情归因首章开始阅读：chapterId=$firstChapterId，chapter_idx=$idx，跳过首章封面=true")
                }

                // Arguments in order: book id, first chapter id, alias id or "0", origin id, a
                // false flag, the attribution chapter id or null, its index or null, entry
                // position, another false flag, and the attribution flag.
                ReaderOpenManager.openReader(
                    this,
                    details.id,
                    details.first_chapter_id,
                    accessNovelId,
                    originNovelId,
                    false,
                    firstChapterId,
                    idx,
                    entryPosition,
                    false,
                    fromAttribution
                )
            }
        }
    }

    override fun initView() {
        // Order of work: parse the launch parameters; stop early if there is no book id; register
        // with EventBus; find the starting cover; set up the popup, view model and placeholders;
        // build the gallery; start loading; then wire scrolling, tag spacing, the banner ad,
        // insets and the purchaser.
        titleBar.applyInsetsListener()
        setupTitleBar(true)
        val intent = intent
        // A non-null data URI means a deep link, so query parameters are used instead of extras.
        // No gallery list comes this way, so galleryList stays null and becomes an empty list
        // further down.
        val uri = intent.data
        entryPosition = intent.getStringExtra("position")
        if (uri == null) {
            novelId = intent.getStringExtra("id")
            @Suppress("UNCHECKED_CAST")
            galleryList = intent.getSerializableExtra("data") as MutableList<BookGalleryBean>?
            aliasId = intent.getStringExtra("alias_id")
            originNovelId = intent.getStringExtra("origin_novel_id")
            fromAttribution = intent.getBooleanExtra("from_attribution_link", false)
            chapterId = ReaderOpenManager.normalizeChapterId(intent.getStringExtra("chapter_id"))
            var index: Int? = null
            val extras = intent.extras
            // extras.get accepts the value whatever type it was stored as. The value is turned
            // into text, normalized, and parsed with toIntOrNull, so 3 and "3" can both yield 3,
            // while non-numeric text yields null.
            if (extras != null && extras.containsKey("chapter_idx")) {
                val idxVal = extras.get("chapter_idx")
                val idxText = ReaderOpenManager.normalizeChapterId(idxVal?.toString())
                if (idxText != null) {
                    index = idxText.toIntOrNull()
                }
            }
            chapterIndex = index
        } else {
            novelId = uri.getQueryParameter("novel_id")
            aliasId = uri.getQueryParameter("alias_id")
            originNovelId = uri.getQueryParameter("origin_novel_id")
            // parseBoolean is true only for "true", ignoring case. A missing parameter gives
            // false.
            fromAttribution = java.lang.Boolean.parseBoolean(uri.getQueryParameter("from_attribution_link"))
            chapterId = ReaderOpenManager.normalizeChapterId(uri.getQueryParameter("chapter_id"))
            chapterIndex = ReaderOpenManager.normalizeChapterId(uri.getQueryParameter("chapter_idx"))?.toIntOrNull()
        }
        Logger2.debug(
            "BookDetailsActivity",
            "书籍详情入口状态：归因入口=$fromAttribution，归因章节ID=${if (TextUtils.isEmpty(chapterId)) "空" else chapterId}，归因章节序号=${if (chapterIndex != null) chapterIndex!! else "空"}"
        )
        // Only originNovelId gets a default here; aliasId can remain null.
        if (originNovelId == null) {
            originNovelId = "0"
        }
        // This early return happens before EventBus registration and before presenters are used.
        // The activity closes without loading anything.
        if (TextUtils.isEmpty(novelId)) {
            Logger2.error(
                "BookDetailsActivity",
                "【书籍详情启动中止】书籍ID为空，来源=${if (uri == null) "intent" else "scheme"}，position=$entryPosition"
            )
            finish()
            return
        }
        EventBus.getDefault().register(this)
        isEventBusRegistered = true

        val targetId = novelId
        val list = galleryList

        // Example: strip ids [5, 9, 12] with novelId 9 gives index 1. novelId 40 logs an error and
        // uses 0. An empty or null list also uses 0.
        val index = if (!list.isNullOrEmpty() && targetId != null) {
            val foundIndex = list.indexOfFirst { targetId == it.id }
            if (foundIndex >= 0) {
                foundIndex
            } else {
                Logger2.error("BookDetailsActivity", "【详情页封面定位异常】点击书籍ID未在封面列表中命中，将回退展示第0项！未命中ID=$targetId")
                0
            }
        } else {
            Logger2.error("BookDetailsActivity", "【详情页封面定位异常】入参无效，将回退到第0项！点击书籍ID=$targetId")
            0
        }

        galleryIndex = index
        menuDialog = BookDetailsPopup(this)
        menuDialog!!.listener = BookDetailsListener(this)
        recommendViewModel = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(BookDetailsRecommendViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so recommendation results are
        // delivered only while the activity is started.
        recommendViewModel!!.recommendBooks.observe(this, RecommendBooksObserver(this))
        // Placeholders are shown before any request starts, so every section shows a skeleton
        // until showBookDetails hides them.
        initPlaceholders()
        // Guarantees a non-null list for the adapter and for the single-entry add in
        // showBookDetails.
        if (galleryList == null) galleryList = ArrayList()
        // Integer division runs before the doubling. Example: width 1080 px at density 3 gives
        // (1080 − 180) / 4 * 2 = 450, the cover height is 598, and the strip height is 60 + 598 =
        // 658.
        val coverWidth = (BaseApp.getContext().resources.displayMetrics.widthPixels - DensityUtils.dp2px(60.0f)) / 4 * 2
        val coverHeight = (coverWidth * 1.33f).toInt()
        rvGallery.layoutParams.height = DensityUtils.dp2px(20.0f) + coverHeight
        val galleryLayoutManager = GalleryLayoutManager()
        val rvGalleryRef = rvGallery
        val idx = galleryIndex
        galleryLayoutManager.recyclerView = rvGalleryRef
        // Math.max keeps the initial position from going below 0.
        galleryLayoutManager.initialPosition = Math.max(0, idx)
        rvGalleryRef.layoutManager = galleryLayoutManager
        // The snap helper and the scroll listener both come from the layout manager and must be
        // attached to the same RecyclerView it was given above.
        galleryLayoutManager.snapHelper.attachToRecyclerView(rvGalleryRef)
        rvGalleryRef.addOnScrollListener(galleryLayoutManager.scrollListener)
        galleryLayoutManager.itemCallback = ScaleTransformer()
        galleryLayoutManager.listener = BookDetailsListener(this)
        galleryAdapter = CoverStripAdapter(galleryList)
        rvGallery.adapter = galleryAdapter
        // Starts the details and recommendation requests for the id the page was opened with.
        loadRecommendBooks(novelId)
        scrollView.setOnScrollChangeListener(BookDetailsListener(this))
        // A 10 dp gap between tags; at density 3 that is 30 px.
        val tagSpacing = (resources.displayMetrics.density * 10.0f).toInt()
        flowLayout.addItemDecoration(SpaceItemDecoration(tagSpacing))
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val horizontalPadding = resources.displayMetrics.density * 30.0f
        // Banner width is the screen width minus 30 dp; at 1080 px and density 3 that is 990 px.
        val bannerWidth = (screenWidth - horizontalPadding).toInt()
        AdBannerView(this, flAdView, this, AdPosition.NOVEL_DETAIL_CENTER, bannerWidth, null)
        val paddingInsetsListener = WindowInsetsPaddingListener(this, 5)
        ViewCompat.setOnApplyWindowInsetsListener(viewBottom, paddingInsetsListener)
        val storeViewModel = ViewModelProvider(this, defaultViewModelProviderFactory)
            .get(StoreViewModel::class.java)
        bindPurchaser(storeViewModel)
    }

    override fun createPresenter(): MultiplePresenter<*> {
        // Registers all four presenters with one MultiplePresenter and keeps a field for each, so
        // the click and load code can reach each presenter's model directly.
        val factory = MultiplePresenter(this)
        recommendPresenter = BookDetailsPresenter()
        factory.addPresenter(recommendPresenter)
        collectPresenter = BookCollectionPresenter()
        factory.addPresenter(collectPresenter)
        reportPresenter = BookReportPresenter()
        factory.addPresenter(reportPresenter)
        activityInfoPresenter = ActivityInfoPresenter()
        factory.addPresenter(activityInfoPresenter)
        return factory
    }

    fun clearRecommendCallbacks() {
        // Removes the posted recommendation task and the pre-draw listener so neither runs after
        // pause or destroy. onResume calls it before posting, so at most one task is pending.
        if (recommendLoadTask != null) {
            rvBookRecommend.removeCallbacks(recommendLoadTask)
            recommendLoadTask = null
        }
        if (preDrawListener == null) return
        val vto = rvBookRecommend.viewTreeObserver
        // Calling ViewTreeObserver methods on an observer that is no longer alive throws
        // IllegalStateException, so the check comes first.
        if (vto.isAlive) {
            vto.removeOnPreDrawListener(preDrawListener)
        }
        preDrawListener = null
    }

    fun refreshCollectStatus() {
        // Needs non-null bookDetails. The background, icon and text colour each switch between two
        // resources based on the collected flag.
        llAddCollection.setBackgroundResource(if (bookDetails!!.isIs_collected) 2131231481 else 2131231484)
        ivIconStatus.setImageResource(if (bookDetails!!.isIs_collected) 2131755277 else 2131755104)
        tvStatus.setTextColor(getColor(if (bookDetails!!.isIs_collected) 2131099743 else 2131099775))
    }

    fun loadRecommendBooks(bookId: String?) {
        // Starts two requests for bookId: recommended books through the view model and book
        // details through the presenter model. An empty id skips both and only makes the start
        // button usable.
        if (TextUtils.isEmpty(bookId)) {
            Logger2.error("BookDetailsActivity", "【书籍详情请求中止】书籍ID为空，无法请求详情")
            rvStartRead.setText(R.string.continue_reading)
            isStartReadDisabled = false
            return
        }
        // The button shows start_reading and stays blocked until showBookDetails or onFail runs.
        rvStartRead.setText(R.string.start_reading)
        isStartReadDisabled = true
        recommendViewModel!!.requestRecommendBooks(bookId!!)

        // The alias id is only sent for the book the page was opened with
        if (TextUtils.isEmpty(aliasId)) {
            val presenter = recommendPresenter!!
            presenter.model.loadBookDetails(bookId, "0", BookDetailsCallback(presenter))
        } else if (bookId == novelId) {
            val presenter = recommendPresenter!!
            presenter.model.loadBookDetails(bookId, aliasId, BookDetailsCallback(presenter))
        } else {
            val presenter = recommendPresenter!!
            presenter.model.loadBookDetails(bookId, "0", BookDetailsCallback(presenter))
        }
    }

    fun initPlaceholders() {
        // Each helper is created once per container with one of two drawables, then marked as
        // showing. A second call shows the skeletons again without creating new helpers.
        if (titlePlaceholder == null) {
            titlePlaceholder = PlaceholderHelper(plTitle)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            titlePlaceholder!!.drawableEnabled = true
        }
        titlePlaceholder!!.showing = true
        titlePlaceholder!!.update()

        if (authorPlaceholder == null) {
            authorPlaceholder = PlaceholderHelper(plAuthor)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            authorPlaceholder!!.drawableEnabled = true
        }
        authorPlaceholder!!.showing = true
        authorPlaceholder!!.update()

        if (updateStatusPlaceholder == null) {
            updateStatusPlaceholder = PlaceholderHelper(plUpdateStatus)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            updateStatusPlaceholder!!.drawableEnabled = true
        }
        updateStatusPlaceholder!!.showing = true
        updateStatusPlaceholder!!.update()

        if (numInfoPlaceholder == null) {
            numInfoPlaceholder = PlaceholderHelper(plNumInfo)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            numInfoPlaceholder!!.drawableEnabled = true
        }
        numInfoPlaceholder!!.showing = true
        numInfoPlaceholder!!.update()

        if (contentPlaceholder == null) {
            contentPlaceholder = PlaceholderHelper(plContent)
                .also { it.placeholderDrawable = getDrawable(2131231057) }
            contentPlaceholder!!.drawableEnabled = true
        }
        contentPlaceholder!!.showing = true
        contentPlaceholder!!.update()

        if (flowLayoutPlaceholder == null) {
            flowLayoutPlaceholder = PlaceholderHelper(plFlowLayout)
                .also { it.placeholderDrawable = getDrawable(2131231057) }
            flowLayoutPlaceholder!!.drawableEnabled = true
        }
        flowLayoutPlaceholder!!.showing = true
        flowLayoutPlaceholder!!.update()

        if (linePlaceholder == null) {
            linePlaceholder = PlaceholderHelper(plLine)
                .also { it.placeholderDrawable = getDrawable(2131231057) }
            linePlaceholder!!.drawableEnabled = true
        }
        linePlaceholder!!.showing = true
        linePlaceholder!!.update()

        if (allPlaceholder == null) {
            allPlaceholder = PlaceholderHelper(plAll)
                .also { it.placeholderDrawable = getDrawable(2131231057) }
            allPlaceholder!!.drawableEnabled = true
        }
        allPlaceholder!!.showing = true
        allPlaceholder!!.update()

        if (startReadPlaceholder == null) {
            startReadPlaceholder = PlaceholderHelper(plStartRead)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            startReadPlaceholder!!.drawableEnabled = true
        }
        startReadPlaceholder!!.showing = true
        startReadPlaceholder!!.update()

        if (addCollectionPlaceholder == null) {
            addCollectionPlaceholder = PlaceholderHelper(plAddCollection)
                .also { it.placeholderDrawable = getDrawable(2131231486) }
            addCollectionPlaceholder!!.drawableEnabled = true
        }
        addCollectionPlaceholder!!.showing = true
        addCollectionPlaceholder!!.update()
    }

    fun trackBookVisit() {
        // Sends one component-exposure event for the current book. It requires a resumed, live
        // activity, a non-empty bookId, a visible recommendation section with items in a grid
        // layout, and at least one child with a non-empty on-screen rectangle. Each failed check
        // clears visitTracked so a later passing call sends again.
        if (!isResumed || isFinishing || isDestroyed) {
            visitTracked = false
            return
        }

        val currentBookId = bookId
        if (TextUtils.isEmpty(currentBookId)) {
            visitTracked = false
            lastTrackedBookId = null
            return
        }

        if (llBookRecommend.visibility != View.VISIBLE
            || rvBookRecommend.visibility != View.VISIBLE
            || recommendList.isEmpty()
            || rvBookRecommend.layoutManager !is GridLayoutManager
        ) {
            visitTracked = false
            return
        }

        var hasVisibleItem = false
        for (i in 0 until rvBookRecommend.childCount) {
            val child = rvBookRecommend.getChildAt(i) ?: continue
            if (child.visibility != View.VISIBLE || !child.isAttachedToWindow) continue

            val visibleRect = Rect()
            // getGlobalVisibleRect returns false when the child is fully clipped. The size checks
            // also reject zero-area rectangles.
            if (child.getGlobalVisibleRect(visibleRect) && visibleRect.width() > 0 && visibleRect.height() > 0) {
                hasVisibleItem = true
                break
            }
        }

        if (!hasVisibleItem) {
            visitTracked = false
            return
        }

        // Example: after tracking "12", another call for "12" returns here. Once bookId becomes
        // "30", the event is sent again.
        if (visitTracked && TextUtils.equals(lastTrackedBookId, currentBookId)) {
            return
        }

        BookComponentExposureTracker.trackComponentExposure(
            currentBookId,
            AppSettings.getInstance().pageName,
            bucketInfo?.experimentId,
            bucketInfo?.group,
            bucketInfo?.isFallback,
            trackingTags
        )
        visitTracked = true
        lastTrackedBookId = currentBookId
    }

    fun setupTitleBar(isLight: Boolean) {
        // isLight picks the icon tint. The back button and the right icon get
        // BookDetailsClickListener with modes 1 and 2, then the unlock patch is refreshed. At
        // initView time bookDetails is still null, so the patch is hidden.
        val iconColor = if (isLight) 2131100848 else 2131099732
        val titleBar = this.titleBar
        val backListener = BookDetailsClickListener(this, 1)
        val binding = titleBar.binding
        binding.ivBack.setImageResource(2131755305)
        val backVisible = titleBar.backVisible
        // A null backVisible counts as visible.
        titleBar.setBackVisible(backVisible ?: true)
        binding.ivBack.setOnClickListener(backListener)
        this.titleBar.setRightIcon(2131755308, BookDetailsClickListener(this, 2))
        this.titleBar.setIconTintRes(iconColor)
        showBatchUnlockPatch()
    }

    fun showBatchUnlockPatch() {
        // Hides the patch when there are no details, when isBatchUnlockEnabled is not 1, or when
        // the user has a read pass. Otherwise it stores the icon, tint, text and click listener on
        // the title bar and copies them onto the patch binding.
        val details = bookDetails
        if (details == null
            || details.isBatchUnlockEnabled() != 1
            || UserInfoManager.getInstance().isReadPass()
        ) {
            titleBar.unlockPatchBinding?.root?.visibility = View.GONE
            return
        }
        val iconColor = if (isLightTheme) 2131100848 else 2131099732
        val iconRes = if (isLightTheme) 2131755141 else 2131755139
        // Example: batchUnlockDiscount 30 becomes "30%", which is placed into discount_off_format.
        val percentText = "${details.batchUnlockDiscount}%"
        val discountText = getString(R.string.discount_off_format, percentText)
        val titleBar = this.titleBar
        titleBar.unlockPatchIconRes = iconRes
        titleBar.unlockPatchTintColor = titleBar.context.getColor(iconColor)
        titleBar.unlockPatchText = discountText
        titleBar.unlockPatchClickListener = BookDetailsClickListener(this, 0)
        // A ViewStub can be inflated only once (a second inflate throws IllegalStateException), so
        // the binding is created on first use and reused afterwards.
        if (titleBar.unlockPatchBinding == null) {
            titleBar.unlockPatchBinding = LayoutUnlockPatchMenuBinding.bind(titleBar.binding.vsUnlockPatchMenu.inflate())
        }
        titleBar.unlockPatchBinding!!.root.visibility = View.VISIBLE
        val patchBinding = titleBar.unlockPatchBinding
        if (patchBinding != null) {
            val patchIcon = titleBar.unlockPatchIconRes
            if (patchIcon != null) {
                patchBinding.ivUnlockPatch.setImageResource(patchIcon.toInt())
            }
            val patchTint = titleBar.unlockPatchTintColor
            if (patchTint != null) {
                patchBinding.ivUnlockPatch.imageTintList = ColorStateList.valueOf(patchTint.toInt())
            } else {
                patchBinding.ivUnlockPatch.imageTintList = null
            }
            val patchText = titleBar.unlockPatchText
            if (patchText != null) {
                patchBinding.tvUnlockPatchDiscount.text = patchText
                // An empty discount text hides the label instead of showing an empty view.
                patchBinding.tvUnlockPatchDiscount.visibility = if (patchText.length > 0) View.VISIBLE else View.GONE
            } else {
                patchBinding.tvUnlockPatchDiscount.visibility = View.GONE
            }
            patchBinding.root.setOnClickListener(titleBar.unlockPatchClickListener)
        }
        val patchBackground = this.titleBar.findViewById<TextView>(R.id.tv_menu_patch)
        // The next step runs only if the title bar has a tv_menu_patch view.
        if (patchBackground != null) {
            android.support.v4.media.session.a_2.a0(patchBackground, BookDetailsCornerRadiusFunction(this))
        }
    }

    override fun onReportSubmitted() {
        // Hides the progress dialog and shows the book_not_available message.
        hideProgressDialog()
        ToastUtils.showToast(getString(R.string.book_not_available))
    }

    override fun showBookDetails(details: BookDetailsBean?) {
        // Stores details even when null. On null it returns with placeholders still showing and
        // the start button still blocked.
        hideProgressDialog()
        bookDetails = details
        if (details == null) return

        // Only when the strip came in empty: one cover is built from the details, marked free when
        // timeLimitedInfoBean is present. galleryList is non-null here because initView filled it.
        if (galleryList == null || galleryList!!.size == 0) {
            val galleryBean = BookGalleryBean()
            galleryBean.id = bookDetails!!.id
            galleryBean.cover = bookDetails!!.cover
            galleryBean.setFree(bookDetails!!.timeLimitedInfoBean != null)
            galleryList!!.add(galleryBean)
            galleryAdapter!!.notifyDataSetChanged()
        }

        titlePlaceholder!!.showing = false
        titlePlaceholder!!.update()
        authorPlaceholder!!.showing = false
        authorPlaceholder!!.update()
        updateStatusPlaceholder!!.showing = false
        updateStatusPlaceholder!!.update()
        numInfoPlaceholder!!.showing = false
        numInfoPlaceholder!!.update()
        contentPlaceholder!!.showing = false
        contentPlaceholder!!.update()
        flowLayoutPlaceholder!!.showing = false
        flowLayoutPlaceholder!!.update()
        linePlaceholder!!.showing = false
        linePlaceholder!!.update()
        allPlaceholder!!.showing = false
        allPlaceholder!!.update()
        startReadPlaceholder!!.showing = false
        startReadPlaceholder!!.update()
        addCollectionPlaceholder!!.showing = false
        addCollectionPlaceholder!!.update()

        // At most 9 tags are shown: 12 tags show the first 9, and 4 tags show all 4. With no tags
        // the list is hidden.
        if (bookDetails!!.tags != null && bookDetails!!.tags.size > 0) {
            val tagList = ArrayList<BookHotTagBean>()
            if (bookDetails!!.tags.size <= 9) {
                tagList.addAll(bookDetails!!.tags)
            } else {
                tagList.addAll(bookDetails!!.tags.subList(0, 9))
            }
            val linearLayoutManager = LinearLayoutManager(this)
            flowLayout.layoutManager = linearLayoutManager
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val tagAdapter = SimpleListAdapter(tagList)
            tagAdapter.addDelegate(TagDelegate())
            flowLayout.adapter = tagAdapter
            flowLayout.visibility = View.VISIBLE
        } else {
            flowLayout.visibility = View.GONE
        }

        tvTitle.text = bookDetails!!.title
        tvAuthor.text = String.format(getString(R.string.book_author_format), bookDetails!!.author)
        // The author row is hidden when the author is empty, even though the formatted text was
        // set.
        plAuthor.visibility = if (TextUtils.isEmpty(bookDetails!!.author)) View.GONE else View.VISIBLE
        tvUpdateStatus.text = TextFormatUtils.getLabelByType(bookDetails!!.serial_status, tvUpdateStatus.context)
        tvUpdateStatus.setBackgroundResource(2131231496)
        tvFollowNum.text = TextFormatUtils.formatCount(bookDetails!!.like_num)
        tvFollowDes.text = getString(R.string.follow_des)
        tvReadNum.text = TextFormatUtils.formatCount(bookDetails!!.read_num)
        tvReadDes.text = getString(R.string.read_des)
        ivLine.visibility = View.VISIBLE
        tvContent.setContent(bookDetails!!.summary)
        tvLastChapterTitle.text = bookDetails!!.last_chapter_title
        refreshCollectStatus()
        flAdView.visibility = View.VISIBLE
        showBatchUnlockPatch()
        // The local DB lookup runs only for a signed-in user and is keyed by novelId, not by
        // details.id. Results go to a BookDetailsListener.
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        if (userInfo != null) {
            DBHelper.getInstance().queryBookDetailsAsync(userInfo.id, novelId, BookDetailsListener(this))
        }
        // Loading is done, so the start and shelf buttons work again.
        rvStartRead.setText(getString(R.string.continue_reading))
        isStartReadDisabled = false
        readMode = 1005
        // Runs only when an action bar is visible. Any running margin animation is cancelled so
        // two animators don't drive the same margin. Because readMode was just set to 1005, both
        // action views end up INVISIBLE.
        if (clAction.visibility == View.VISIBLE || llDmAction.visibility == View.VISIBLE) {
            if (layoutAnimator != null && layoutAnimator!!.isRunning) {
                layoutAnimator!!.cancel()
            }
            if (readMode == 1009) {
                llDmAction.visibility = View.INVISIBLE
            } else {
                clAction.visibility = View.INVISIBLE
            }
            if (readMode == 1005) {
                llDmAction.visibility = View.INVISIBLE
                clAction.visibility = View.INVISIBLE
            }
            val layoutParams = llContent.layoutParams as ViewGroup.MarginLayoutParams
            // Animates the top margin from its current value to 25 dp over 200 ms. Example at
            // density 3: 120 px down to 75 px.
            val anim = ValueAnimator.ofInt(layoutParams.topMargin, DensityUtils.dp2px(25.0f))
            layoutAnimator = anim
            anim.setDuration(200L)
            anim.addUpdateListener(BookDetailsAnimationListener(this, layoutParams))
            anim.start()
        }
        val infoPresenter = activityInfoPresenter!!
        val infoCallback = DefaultActivityInfoObserver(infoPresenter)
        // Requests the temporary activity for novelId; DefaultActivityInfoObserver handles the
        // result.
        BaseModel.subscribe(
            ApiConfig().create(TemporaryActivityApi::class.java).fetchTemporaryActivity(6, novelId),
            infoCallback as ResultCallback<HttpResult<ActivityInfoBean>>
        )
        // getQueryParameter throws UnsupportedOperationException on opaque URIs, so any exception
        // counts as not matched.
        val matched = if (intent.data != null) try {
            java.lang.Boolean.parseBoolean(intent.data!!.getQueryParameter("matched"))
        } catch (_: Exception) {
            false
        } else false
        // Reloads triggered by RefreshBookEvent skip the visit event. chaptersCompleted is true
        // when serial_status is 1, and the source is deeplink when the URI had matched=true.
        if (!needsRefresh) {
            BookVisitEvent().apply {
                bookId = bookDetails!!.id
                chaptersCount = bookDetails!!.chapter_count
                chaptersCompleted = bookDetails!!.serial_status == 1
                source = if (matched) BookVisitEvent.Source.deeplink else BookVisitEvent.Source.normal
                track()
            }
        }
        needsRefresh = false
    }

    override fun onCollectionLoaded() {
        // Marks the book as not collected, updates the button, posts CollectionEvent(false) and
        // LibraryEvent, and shows removed_from_library.
        hideProgressDialog()
        bookDetails!!.isIs_collected = false
        refreshCollectStatus()
        EventBus.getDefault().post(CollectionEvent(bookDetails!!.id, false))
        EventBus.getDefault().post(LibraryEvent())
        ToastUtils.showToast(getString(R.string.removed_from_library))
    }

    override fun onCollectionRemoved() {
        // Marks the book as collected, posts CollectionEvent(true) and LibraryEvent, shows
        // added_to_library, and may start the Play in-app review flow.
        hideProgressDialog()
        bookDetails!!.isIs_collected = true
        refreshCollectStatus()
        EventBus.getDefault().post(CollectionEvent(bookDetails!!.id, true))
        EventBus.getDefault().post(LibraryEvent())
        ToastUtils.showToast(getString(R.string.added_to_library))
        val advertsConfig = AdvertsConfigManager.getInstance().getConfig()
        // A review is requested when there is no ad config or when the config's isReview is true.
        if (advertsConfig == null || advertsConfig.isReview) {
            val context: Context = applicationContext ?: this
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            // The review flow starts only if the request task succeeds, and it is launched on this
            // activity.
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(this, task.result)
                }
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // Failure path: hides progress and makes the start button usable with continue_reading. If
        // it follows a details request, the placeholders stay visible.
        hideProgressDialog()
        rvStartRead.setText(getString(R.string.continue_reading))
        isStartReadDisabled = false
    }

    override fun showReportReasons(reasons: List<*>?) {
        // The buffer is always cleared and null entries are dropped. The dialog is created on the
        // first non-empty list and reused after that. An empty or null list shows nothing.
        hideProgressDialog()
        collectionList.clear()
        if (reasons != null && reasons.size > 0) {
            collectionList.addAll(reasons.filterNotNull())
            if (listDialog == null) {
                listDialog = ReportReasonsDialog(this, collectionList)
                listDialog!!.activity = this
            }
            listDialog!!.show()
        }
    }

    override fun showActivityInfo(info: ActivityInfoBean?) {
        // Stores info even when null, which turns off the banner click. The banner is shown only
        // for a non-null cover with a non-zero expired_at. When a cover exists but expired_at is
        // 0, visibility is left unchanged.
        activityInfo = info
        if (info != null && info.cover != null) {
            if (activityInfo!!.expired_at != 0L) {
                if (ivCover.visibility != View.VISIBLE) {
                    ivCover.visibility = View.VISIBLE
                }
                val coverWidth = activityInfo!!.cover.width.toFloat()
                val coverHeight = activityInfo!!.cover.height.toFloat()
                if (coverWidth > 0.0f && coverHeight > 0.0f) {
                    val layoutParams = ivCover.layoutParams as ViewGroup.MarginLayoutParams
                    // The height keeps the cover's aspect ratio across the screen width minus 30
                    // dp. Example: a 750×300 cover at 1080 px and density 3 gives 300/750 × 990 =
                    // 396 px.
                    layoutParams.height = (coverHeight / coverWidth * (resources.displayMetrics.widthPixels - DensityUtils.dp2px(30.0f))).toInt()
                    ivCover.layoutParams = layoutParams
                }
                (Glide.with(ivCover).load(activityInfo!!.cover.url).centerCrop() as RequestBuilder<*>).into(ivCover)
            }
        } else if (ivCover.visibility == View.VISIBLE) {
            ivCover.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Stops the margin animation, drops pending recommendation work, and unregisters from
        // EventBus only if initView registered.
        if (layoutAnimator != null && layoutAnimator!!.isRunning) {
            layoutAnimator!!.cancel()
        }
        clearRecommendCallbacks()
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this)
            isEventBusRegistered = false
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets later intent.data reads, such as the matched check, see the new intent.
        // initView does not run again here, so the ids keep their first values.
        setIntent(intent)
    }

    override fun onPause() {
        // Clearing both flags means the next onResume can send the exposure event again.
        isResumed = false
        visitTracked = false
        clearRecommendCallbacks()
        super.onPause()
    }

    override fun onResume() {
        // After updating the reading-round state, this runs the exposure check right away and then
        // posts a fresh recommendation-layout task.
        super.onResume()
        val roundRepository = UserActionRoundRepository.getInstance()
        val currentNovelId = novelId
        // Keep the active reading round for this book, or leave it when another book is active
        synchronized(roundRepository) {
            val userInfo = UserInfoManager.getInstance().getUserInfo()
            if (userInfo == null) {
                UserActionRoundRepository.log("context_keep_skip reason=book_detail_resume user_null novelId=$currentNovelId")
            } else if (currentNovelId != null && currentNovelId.length != 0) {
                val roundKey = UserActionRoundRepository.bucketOf(userInfo)
                // Refreshes the pause state at the current clock time. A null result skips the
                // round handling.
                val roundState = roundRepository.refreshPauseState(roundKey, roundRepository.clock.invoke().toLong(), "book_detail_resume", false)
                if (roundState != null) {
                    val activeRound = roundState.activeRound
                    if (activeRound == null) {
                        UserActionRoundRepository.log("context_keep_skip reason=book_detail_resume no_active userId=" + roundKey.userId + " lang="
                                + roundKey.language + " novelId=" + currentNovelId)
                    } else if (activeRound.novelId == currentNovelId) {
                        UserActionRoundRepository.log("context_keep reason=book_detail_resume userId=" + roundKey.userId + " lang=" + roundKey.language + " round="
                                + activeRound.roundNo + " novelId=" + currentNovelId)
                    } else {
                        // A different book is active, so a reset state is saved for this user and
                        // language bucket.
                        roundRepository.saveState(roundKey, SessionRounds.reset(roundState))
                        UserActionRoundRepository.log("context_leave reason=book_detail_resume_different_book userId=" + roundKey.userId + " lang="
                                + roundKey.language + " roundCount=" + roundState.roundCount + " activeRound=" + activeRound.roundNo + " activeNovelId=" + activeRound.novelId
                                + " novelId=" + currentNovelId)
                    }
                }
            } else {
                UserActionRoundRepository.log("context_keep_skip reason=book_detail_resume empty_novel")
            }
        }
        isResumed = true
        trackBookVisit()
        clearRecommendCallbacks()
        // Clearing first leaves at most one posted task on rvBookRecommend.
        recommendLoadTask = BookRecommendLayoutRunnable(this)
        rvBookRecommend.post(recommendLoadTask)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollect(event: BookCollectEvent?) {
        if (event != null && bookDetails != null) {
            bookDetails!!.isIs_collected = event.isCollect
            refreshCollectStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBookInfo(event: RefreshBookEvent?) {
        if (event != null && bookDetails != null) {
            needsRefresh = true
            loadRecommendBooks(bookDetails!!.id)
        }
    }
}
