/*
 * Runs the home screen: a bottom tab bar built from the adverts config, one fragment per tab
 * swapped by hide and show, a continue-reading card for the last book, a floating bubble banner,
 * and a gate for an attribution dialog. The field currentTab is the shared state:
 * refreshTabAdapter, showTabFragment, updateRecordVisibility, reloadBubbleItems and
 * updateAttributionState all read it, so it must be set before they run. initView wires everything
 * once. onNewIntent and onResume re-run the scheme, record, banner and dialog checks, and EventBus
 * events for tab changes, logins and new reading records arrive on the main thread between those
 * calls. onDestroy unregisters from EventBus, cancels queued work and resets the shared
 * attribution report state.
 */
package com.calvotia.read

import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import butterknife.BindView
import ui.click.ItemCallback
import com.calvotia.common.view.adapter.ItemListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calvotia.read.billing.PaymentProductPreheater
import com.calvotia.read.billing.platform.PlayBillingConnector
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.config.AdvertsConfigModel
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserReadRecordManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.Action
import com.calvotia.read.model.entity.HomeTabBean
import com.calvotia.read.model.entity.MainRefreshRecordBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.model.event.LoginEvent
import com.calvotia.read.model.event.MainEvent
import com.calvotia.read.model.event.ReLoginEvent
import com.calvotia.read.model.me.VipExpiredManager
import com.calvotia.read.track.AsyncAttributionMessageManager
import com.calvotia.read.track.AttributionReportManager
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition
import com.calvotia.read.ui.ad.AppOpenAdManager
import com.calvotia.read.ui.bubble.BubbleBannerAdapter
import com.calvotia.read.ui.bubble.BubbleBannerViewModel
import com.calvotia.read.ui.discover.TabDiscover3Fragment
import com.calvotia.read.ui.fragment.TabLibraryFragment
import com.calvotia.read.ui.fragment.TabSearchFragment
import com.calvotia.read.ui.genres.TabGenresFragmentV2
import com.calvotia.read.ui.library.BookCollectPageFragmentV2
import com.calvotia.read.ui.me.TabMeFragment
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.reward.TabRewardsFragmentV2
import com.calvotia.read.utils.ClipboardHelper
import com.calvotia.read.utils.ConsentHelper
import com.calvotia.read.utils.IntercomManager
import app.glue.AsyncAttributionObserver
import app.glue.BaseActivity
import app.glue.ContinueReadClickListener
import app.glue.MainActivityListener
import app.glue.MainBannerCallbacks
import app.glue.MainPageChangeListener
import app.glue.RefreshRunnable
import app.glue.TabMatchConsumer
import home.ExposureFragment
import home.FirstStartFragment
import org.greenrobot.eventbus.ThreadMode
import com.calvotia.read.scheme.SchemeHandler
import com.calvotia.read.ui.HomeTabAdapter
import com.calvotia.read.utils.UrlRouter
import app.session.AnalyticsTrackerProvider
import app.session.SessionRounds
import app.session.UserActionRoundRepository
import app.support.AppCallbacks
import app.track.OpsTaskViewEvent
import app.util.DensityUtils
import logging.Logger2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main activity. As an ItemCallback it also receives tab clicks, which the adapter listener set in
 * initView forwards to onItemClick with the clicked position and bean.
 */
class MainActivity : BaseActivity(), ItemCallback {

    /**
     * Tab bar. initView lays it out as a grid with one column per tab, so every tab sits in a
     * single row, and gives it the window insets listener.
     */
    @BindView(R.id.rvTab)
    lateinit var rvTab: RecyclerView

    /**
     * Assigned in initView. refreshTabAdapter uses it, so calling that method earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabAdapter: HomeTabAdapter
    /**
     * Selected tab. It stays null until initView sets Discover. The record card, the bubble banner
     * and the attribution dialog all compare against it to decide whether to show.
     */
    var currentTab: HomeTab? = null
    /**
     * Latest record received through a MainEvent. Once it is created, its isRefresh flag is set
     * and never cleared here, so every onResume applies and flushes it again.
     */
    var refreshRecord: MainRefreshRecordBean? = null
    /**
     * Ids of the record shown on the card. They are written only when a record passes the
     * five-field check, so an incomplete later record leaves the previous values in place.
     */
    var chapterId: String? = null
    var bookId: String? = null
    var aliasId: String? = null
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread; the
     * !! fails if that thread had no looper.
     */
    val handler = Handler(Looper.myLooper()!!)
    /**
     * True until the first onResume ends. This lets onResume skip the adverts refetch right after
     * initView stamped lastAdRefreshTime.
     */
    var firstResume = true
    /**
     * Time of the last adverts fetch, set in initView and on each refetch in onResume.
     */
    var lastAdRefreshTime = 0L
    /**
     * Minimum gap between adverts refetches. The default is one hour; initView replaces it with
     * the config value in seconds times 1000, so 900 s becomes 900,000 ms.
     */
    var refreshIntervalMs = 3600000L

    // 延迟 2 秒执行的刷新任务，onDestroy 时移除
    val refreshRunnable = RefreshRunnable(this, 1)

    /**
     * Container of the floating banner; refreshBubbleBanner shows or hides it as a whole.
     */
    @BindView(R.id.clMainFloatingBanner)
    lateinit var clMainFloatingBanner: ConstraintLayout

    /**
     * Looping pager. reportBannerExposure reduces its currentItem modulo the item count to find
     * the shown entry.
     */
    @BindView(R.id.vpMainFloatingBanner)
    lateinit var vpMainFloatingBanner: com.zhpan.bannerview.BannerViewPager<BubbleBannerItem>

    @BindView(R.id.ivMainFloatingBannerClose)
    lateinit var ivMainFloatingBannerClose: ImageView

    /**
     * Both are null until initView creates them. The bubble methods check for null first, so they
     * do nothing before then.
     */
    var bannerAdapter: BubbleBannerAdapter? = null
    var bubbleViewModel: BubbleBannerViewModel? = null

    /**
     * Tab fragments. showTabFragment creates each one on first show and adds it with its HomeTab
     * name as tag; after recreation, onCreate finds them again by that tag.
     */
    var libraryFragment: TabLibraryFragment? = null
    var discoverFragment: TabDiscover3Fragment? = null
    var searchFragment: TabSearchFragment? = null
    var meFragment: TabMeFragment? = null
    /**
     * Typed as a plain Fragment because onCreate restores whatever sits under the Rewards tag.
     * showTabFragment swaps it for a TabRewardsFragmentV2 when it is of another type.
     */
    var rewardsFragment: androidx.fragment.app.Fragment? = null
    var genresFragment: TabGenresFragmentV2? = null

    /**
     * Continue-reading card. initView, applyRecord, updateRecordVisibility and animateRecordCard
     * set its visibility.
     */
    @BindView(R.id.clRecord)
    lateinit var clRecord: ConstraintLayout

    @BindView(R.id.ivCover)
    lateinit var ivCover: ImageView

    @BindView(R.id.tvBookName)
    lateinit var tvBookName: TextView

    @BindView(R.id.tvChapterName)
    lateinit var tvChapterName: TextView

    @BindView(R.id.tvRead)
    lateinit var tvRead: TextView

    /**
     * Both are loaded together on the first animateRecordCard call, in either direction.
     */
    var slideInAnimation: android.view.animation.Animation? = null
    var slideOutAnimation: android.view.animation.Animation? = null

    /**
     * Tab beans in bar order: Library, Discover and Rewards, then Search and Genres if the config
     * enables them, then Me. That gives four to six entries.
     */
    val tabs: MutableList<HomeTabBean> = ArrayList<HomeTabBean>()
    /**
     * True only after a record with all five fields non-empty was shown. Every place that sets it
     * to false also hides the card.
     */
    var hasCurrentRecord = false

    companion object {
        const val defaultTabIndex = 0

        /**
         * Sends a fragment the show callback its type expects. The first matching branch wins, so
         * a fragment that is both a FirstStartFragment and an ExposureFragment only gets
         * onFirstStart, and null matches no branch. Exceptions are printed and dropped, so a
         * failing callback cannot stop showTabFragment.
         */
        fun notifyFragmentShown(fragment: androidx.fragment.app.Fragment?) {
            try {
                when(fragment){

                    is FirstStartFragment -> {
                        fragment.onFirstStart()
                    }

                    is ExposureFragment -> {
                        fragment.reportExposure()
                    }
                    is TabSearchFragment -> {
                        fragment.reportPageView()
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * When true, hasBubbleToShow returns false, which keeps the banner hidden even on Discover.
     */
    var suppressBubble: Boolean = false
    /**
     * Set in initView; while it is null, updateAttributionState does nothing.
     */
    var attributionViewModel: com.calvotia.read.ui.main.AsyncAttributionViewModel? = null

    override fun getLayoutId() = R.layout.activity_main
    /**
     * Order matters here. The tabs must exist before the adapter is built, and currentTab is set
     * before showTabFragment. showTabFragment creates discoverFragment before
     * progressHomeTabByDeepLink may ask it to open a channel. Both view models exist before
     * reloadBubbleItems and updateAttributionState read them.
     */
    override fun initView(){

        Logger2.log("MainActivity","initView()")
        // 启动支付连接
        (PlayBillingManager.getInstance().connector as PlayBillingConnector).startConnect()

        AppOpenAdManager.INSTANCE.showIfAvailable(this, null)

        // If the config is null, neither optional tab is added.
        val advertsAdapter = AdvertsConfigManager.getInstance().config

        tabs.add(HomeTabBean(getString(R.string.library_shelf), R.drawable.select_libray2, R.drawable.select_libray1, false, HomeTab.Library))
        tabs.add(HomeTabBean(getString(R.string.tab_discover), R.drawable.select_discover2, R.drawable.select_discover1, true, HomeTab.Discover))
        tabs.add(HomeTabBean(getString(R.string.tab_reward), R.drawable.select_rewards2, R.drawable.select_rewards1, false, HomeTab.Rewards))

        // 搜索 Tab：仅当配置开启时显示
        if (advertsAdapter?.isSearch_tab == true) {
            tabs.add(HomeTabBean(getString(R.string.tab_search), R.drawable.select_search2, R.drawable.select_search1, false, HomeTab.Search))
        }
        // Genres Tab：仅当配置开启时显示
        if (advertsAdapter?.isGenre_tab == true) {
            tabs.add(HomeTabBean(getString(R.string.tab_category), R.drawable.select_category2, R.drawable.select_category1, false, HomeTab.Genres))
        }
        tabs.add(HomeTabBean(getString(R.string.tab_me), R.drawable.select_me2, R.drawable.select_me1, false, HomeTab.Me))
        // Worked counts: with no optional tab the bar has 4 items and itemType 12, with one
        // optional tab it has 5 items and 10, and with both it has 6 items and 12.
        val itemCount = tabs.size
        // 5 个 Tab 时使用 10，否则使用 12
        val itemType = if(itemCount == 5) 10 else 12
        // 每个 Tab 占一列
        val layoutManager = GridLayoutManager(this, itemCount)
        rvTab.setLayoutManager(layoutManager)
        //创建适配器
        tabAdapter = HomeTabAdapter(tabs, itemType)
        rvTab.setAdapter(tabAdapter)

        // Clicks go to this activity's onItemClick. Long clicks return false, so they are not
        // consumed.
        tabAdapter.setItemListener(object : ItemListener<HomeTabBean> {
            override fun onItemClick(itemView: View, data: HomeTabBean, position: Int) = this@MainActivity.onItemClick(position, data)
            override fun onItemLongClick(itemView: View, data: HomeTabBean, position: Int) = false
        })
        // The start tab is always Discover. progressHomeTabByDeepLink then only opens a channel
        // inside it, because its changeTab call returns early for the tab that is already current.
        currentTab = HomeTab.Discover
        showTabFragment()
        progressHomeTabByDeepLink(intent)

        // 配置气泡 Banner
        bannerAdapter = BubbleBannerAdapter()
        // Activity-scoped, so the same view model instance serves every observer registered here.
        bubbleViewModel = ViewModelProvider(this, defaultViewModelProviderFactory).get(BubbleBannerViewModel::class.java)
        vpMainFloatingBanner.setAdapter(bannerAdapter)
        vpMainFloatingBanner.setCanLoop(true)
        // Auto-plays with a 2000 ms interval. The indicator gets transparent colors and is hidden.
        vpMainFloatingBanner.setAutoPlay(true)
        vpMainFloatingBanner.setInterval(2000)
        vpMainFloatingBanner.setIndicatorSliderColor(0x00000000, 0x00000000)
        vpMainFloatingBanner.setIndicatorVisibility(View.GONE)

        vpMainFloatingBanner.setOnPageClickListener(MainBannerCallbacks(this@MainActivity))
        vpMainFloatingBanner.registerOnPageChangeCallback(MainPageChangeListener(this@MainActivity))
        vpMainFloatingBanner.setLifecycleRegistry(lifecycle)
        // Starts empty; items arrive through refreshData in reloadBubbleItems.
        vpMainFloatingBanner.create(ArrayList())

        ivMainFloatingBannerClose.setOnClickListener(ContinueReadClickListener(this, 1))

        // 观察气泡数据
        bubbleViewModel!!.banners.observe(this, AsyncAttributionObserver(this, 0))
        bubbleViewModel!!.requestBannerItems()

        // Copies whatever banners holds at this point, possibly nothing yet, into currentItems.
        reloadBubbleItems()
        // Registered only once the views and view models exist, because the handlers below touch
        // them; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // 归因弹窗初始化
        val attributionModel = ViewModelProvider(this)
            .get(com.calvotia.read.ui.main.AsyncAttributionViewModel::class.java)
        attributionViewModel = attributionModel
        attributionModel.dialogState.observe(
            this,
            AsyncAttributionObserver(this, 1)
        )
        // Results posted under this request key reach MainBannerCallbacks while this activity is
        // at least started, as the lifecycle-aware listener delivers them.
        supportFragmentManager.setFragmentResultListener(
            "async_attribution_dialog_request",
            this,
            MainBannerCallbacks(this)
        )
        updateAttributionState()

        // 从 DataManager sp 中读取阅读记录
        Logger2.log("----","从DataManager sp 中读取阅读记录")
        val currentChapter = DataManager.getInstance().getString("curr_chapter_name")
        val chapterId = DataManager.getInstance().getString("curr_chapter_id")
        val bookId = DataManager.getInstance().getString("curr_book_id")
        val cover = DataManager.getInstance().getString("curr_book_cover")
        val bookName = DataManager.getInstance().getString("curr_book_name")
        // A missing alias falls back to "0" and a missing idx to 0. Only the five strings below
        // decide whether a record exists.
        val aliasId = DataManager.getInstance().getString("alias_id", "0")
        val idx = DataManager.getInstance().getInt("idx", 0)

        // Same five-field test as applyRecord; any empty or null value hides the card.
        if (TextUtils.isEmpty(currentChapter) ||
            TextUtils.isEmpty(chapterId) ||
            TextUtils.isEmpty(bookId) ||
            TextUtils.isEmpty(cover) ||
            TextUtils.isEmpty(bookName)
        ) {
            clRecord.visibility = View.GONE
            hasCurrentRecord = false
        } else {
            this.chapterId = chapterId
            this.bookId = bookId
            hasCurrentRecord = true
            this.aliasId = aliasId
            // chapterIndex receives the stored idx. The App fields below take the record as they
            // stand: appBuildId gets the chapter id, appChannel the book id and activityCount the
            // index.
            chapterIndex = idx

            // 更新 App 的值
            App.instance.appBuildId = chapterId
            App.instance.appChannel = bookId
            App.instance.activityCount = idx

            Logger2.log("----", "DataManager sp 取的数据更新到 App bookId=${bookId} chapterId= ${chapterId} idx= $idx")
            // showRecordCard ends in updateRecordVisibility, so the card only appears if the
            // current tab is Discover or Library.
            showRecordCard(cover, bookName, currentChapter)
        }

        clRecord.setOnClickListener(ContinueReadClickListener(this, 0))

        // The same runnable instance is posted, so removeCallbacks in onDestroy cancels it if it
        // is still queued.
        handler.postDelayed(refreshRunnable, 2000)

        processScheme2()
        ClipboardHelper.getInstance().showClipboardDialog(this)

        // 激活归因监听
        AsyncAttributionMessageManager.updateListening(UserInfoManager.getInstance().getUserInfo())

        val reportManager = AttributionReportManager.getInstance()
        // reportIfNeed runs on a new thread and hands any resulting action to
        // processAttributionAction.
        Thread { reportManager.reportIfNeed { action -> processAttributionAction(action) } }.start()

        // 记录首次启动时间
        lastAdRefreshTime = System.currentTimeMillis()

        // 从配置中获取刷新时间间隔（秒转换为毫秒）
        val config = AdvertsConfigManager.getInstance().config
        // With no config, the one-hour default stays. A configured 0 means any resume at least 1
        // ms after the last fetch refetches.
        if (config != null) {
            val intervalSeconds = config.app_setting_refresh_interval
            refreshIntervalMs = intervalSeconds * 1000L
        }

        ConsentHelper.getInstance().requestConsent(this, AppCallbacks())

        // 检查 VIP 过期状态
        VipExpiredManager.getInstance().checkVipExpiration()
        // 登录 Intercom
        IntercomManager.getInstance().loginIntercomUser()

        // 为底部标签栏设置 inset 监听
        val navBar = rvTab
        val navListener = MainActivityInsetsListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(navBar, navListener)
    }

    /**
     * 判断当前是否有气泡可展示：仅在发现 Tab、未被压制时，
     * 且缓存列表非空才可见。
     */
    fun hasBubbleToShow(): Boolean {
        // Also false before initView has created the adapter.
        return currentTab == HomeTab.Discover && !suppressBubble && bannerAdapter != null && bubbleViewModel?.currentItems?.isNotEmpty() == true
    }

    /**
     * Consumes the channel-type extra. A missing extra reads as 0 and, like any value of 0 or
     * less, returns false. Otherwise the extra is removed so the same intent cannot open the
     * channel again, Discover is selected, and its fragment, if it exists, opens that channel
     * type. A true result tells onNewIntent to skip its other steps.
     */
    fun progressHomeTabByDeepLink(intent: android.content.Intent): Boolean {
        val tabType = intent.getIntExtra("extra_discover_channel_type", 0)
        if (tabType <= 0) return false
        intent.removeExtra("extra_discover_channel_type")
        changeTab(ChangeTabEvent(HomeTab.Discover))
        discoverFragment?.openChannelByType(tabType)
        return true
    }

    /**
     * 为归因入口的跳转打标，并拼成 scheme 交给 SchemeHandler 处理
     */
    fun processAttributionAction(action: Action?) {
        // This can be reached from the worker thread started in initView. Nothing is done once
        // the activity is inactive.
        if (action != null && !isFinishPage()) {
            // A null map is replaced so the attribution flag can always be added. The flag then
            // keeps the query part built below non-empty.
            if (action.params == null) {
                action.params = HashMap()
            }
            action.params!!.put("from_attribution_link", true)
            Logger2.log("AsyncAttribution", "归因入口跳转打标：action=" + action.action + " params=" + action.params)
            Logger2.log("SchemeHandler", "process() action = $action")
            try {
                // Builds "calvotia_bridge:<action>?k=v&..." with a trailing '&'. For example,
                // action "book" with the flag gives
                // "calvotia_bridge:book?from_attribution_link=true&". Key order follows the map's
                // iteration order.
                val builder = StringBuilder("calvotia_bridge:" + action.action)
                val params = action.params
                if (params != null) {
                    builder.append("?")
                    // Keys and values are appended through their string form, with no URL
                    // encoding.
                    for (key in params.keys) {
                        builder.append(key)
                        builder.append("=")
                        builder.append(params[key])
                        builder.append("&")
                    }
                }
                val str = builder.toString()
                Logger2.log("SchemeHandler", "process() str = $str")
                SchemeHandler.instance.process(this, Uri.parse(str))
            } catch (e: Exception) {
                // 跳转失败时忽略
            }
        }
    }


    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because processScheme2 and later reads of intent use the
        // activity's stored intent, not this parameter.
        setIntent(intent)
        Logger2.log("MainActivity","onNewIntent()")

        // When the intent carried a channel type, only the dialog gate is refreshed. The refresh,
        // scheme, clipboard and report steps do not run.
        if (progressHomeTabByDeepLink(intent)) {
            updateAttributionState()
            return
        }

        // From here on, the same steps as in initView run again for the new intent.
        handler.postDelayed(refreshRunnable, 2000)

        processScheme2()
        ClipboardHelper.getInstance().showClipboardDialog(this)

        Logger2.log("MainActivity","onNewIntent() reportIfNeed")

        val reportManager = AttributionReportManager.getInstance()
        val listener = MainActivityListener(this)
        // Here a MainActivityListener receives the result, whereas initView passes a lambda that
        // calls processAttributionAction.
        Thread { reportManager.reportIfNeed(listener) }.start()

        updateAttributionState()

    }

    /**
     * Runs the scheme handler on the current intent's data, which may be null, then routes the
     * pending link kept on App. It is called from initView and from onNewIntent after setIntent.
     */
    fun processScheme2() {
        val data = intent.data
        Logger2.log("MainActivity","processScheme() uri = $data")
        SchemeHandler.instance.process(this, data)
        // The link StartActivity kept (rewritten web link, push url or splash ad link).
        UrlRouter.handleUrl(this, App.instance.pendingLinkUrl)
    }

    /**
     * 更新记录数据并显示记录卡片
     */
    fun applyRecord(bookId: String?, chapterId: String?, chapterName: String?, cover: String?, bookName: String?, source: String?, idx: Int) {
        // 如果值为空或 null，隐藏记录卡片
        if (TextUtils.isEmpty(chapterName) ||
            TextUtils.isEmpty(chapterId) ||
            TextUtils.isEmpty(bookId) ||
            TextUtils.isEmpty(cover) ||
            TextUtils.isEmpty(bookName)) {
            clRecord.visibility = View.GONE
            hasCurrentRecord = false
            return
        }

        // 更新记录值
        this.chapterId = chapterId
        this.bookId = bookId
        hasCurrentRecord = true
        this.aliasId = source
        // source is kept as aliasId and idx as chapterIndex. Both callers in this class pass the
        // cached record's chapterIndex for idx.
        chapterIndex = idx

        Logger2.log("----","更新 App 内的 bookId= ${bookId} chapterId= $chapterId idx=$idx")

        // 更新全局缓存的阅读记录ID
        App.instance.appBuildId = chapterId
        App.instance.appChannel = bookId
        App.instance.activityCount = idx

        // 显示记录卡片
        showRecordCard(cover, bookName, chapterName)

    }

    /**
     * 根据当前 Tab 和记录状态控制记录卡片的显示/隐藏
     * - 没有阅读记录：不处理
     * - Discover、Library Tab：显示
     * - 其他 Tab：不显示
     */
    fun updateRecordVisibility() {
        // Returns without touching the card when there is no record, because the card was already
        // hidden wherever hasCurrentRecord became false.
        if (!hasCurrentRecord) {
            return
        }

        // A null currentTab falls into the else branch and hides the card.
        when (currentTab) {
            HomeTab.Discover, HomeTab.Library-> {
                clRecord.visibility = View.VISIBLE
            }
            // Me、Rewards 等其他 Tab：不显示
            else -> {
                clRecord.visibility = View.GONE
            }
        }
    }

    /**
     * Marks as selected exactly the bean whose tag equals currentTab and redraws the whole bar.
     * The card and the banner then follow the new tab, so this must run after currentTab changes.
     */
    fun refreshTabAdapter() {
        for (i in 0 until tabs.size) {
            tabs[i].setSelect(currentTab == tabs[i].tag)
        }
        tabAdapter.notifyDataSetChanged()
        updateRecordVisibility()
        reloadBubbleItems()
    }

    /**
     * 展示阅读记录卡片
     * @param cover 书封图片 URL
     * @param bookName 书名
     * @param chapterName 章节名称
     */
    fun showRecordCard(cover: String?, bookName: String?, chapterName: String?) {
        // 设置书名
        tvBookName.text = bookName

        // 设置章节信息
        val chapterText = String.format(getString(R.string.find_last_time), chapterName)
        // String.format fills the placeholder of find_last_time with the chapter name. The cover
        // below is center-cropped and rounded by 6 dp converted to pixels, and icon_book_default
        // shows while it loads.
        tvChapterName.text = chapterText

        // 使用 Glide 加载封面图片
        Glide.with(ivCover)
            .load(cover)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    DensityUtils.dp2px(6f)
                )
            )
            .placeholder(R.mipmap.icon_book_default)
            .into(ivCover)

        // 根据当前 Tab 和记录状态控制显示/隐藏
        updateRecordVisibility()
    }

    /**
     * 阅读记录卡片的显示/隐藏动画
     *
     * @param isShow true 表示显示，false 表示隐藏
     */
    fun animateRecordCard(isShow: Boolean) {
        // 没有当前记录，或者当前不在 Discover / Library Tab，则确保隐藏
        if (!hasCurrentRecord ||
            (currentTab != HomeTab.Discover && currentTab != HomeTab.Library)) {
            // When the card does not belong on screen, it is hidden at once, without animation.
            if (clRecord.visibility == View.VISIBLE) {
                clRecord.visibility = View.GONE
            }
            return
        }

        // Animations start only when the visibility actually changes, so repeated calls with the
        // same flag do nothing.
        if (isShow) {
            // 显示动画
            if (slideInAnimation == null) {
                // Both animations are loaded together whenever neither exists yet, whichever
                // direction asked first.
                slideInAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    this, R.anim.slide_in_left_to_right
                )
                slideOutAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    this, R.anim.slide_out_left_to_right
                )
            }

            if (clRecord.visibility == View.GONE) {
                clRecord.visibility = View.VISIBLE
                clRecord.startAnimation(slideInAnimation)
            }
        } else {
            // 隐藏动画
            if (slideInAnimation == null) {
                slideInAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    this, R.anim.slide_in_left_to_right
                )
                slideOutAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    this, R.anim.slide_out_left_to_right
                )
            }

            if (clRecord.visibility == View.VISIBLE) {
                // 播放隐藏动画
                clRecord.startAnimation(slideOutAnimation)
                clRecord.visibility = View.GONE
            }
        }
    }

    /**
     * 仅在发现 Tab 可见时允许展示归因弹窗，并补发挂起的弹窗状态
     */
    fun updateAttributionState() {
        // Here visible means the Discover fragment is added and not hidden. Tab switches, new
        // intents and resumes all re-evaluate this gate, so a held-back state appears as soon as
        // Discover is shown again.
        val model = attributionViewModel
        if (model != null && !isFinishPage()) {
            val homeFragment = discoverFragment
            val shown = currentTab == HomeTab.Discover &&
                    homeFragment != null &&
                    homeFragment.isAdded &&
                    !homeFragment.isHidden
            model.canShowDialog = shown
            val pending = model.pendingState
            if (pending != null && shown) {
                model.mutableDialogState.value = pending
            }
        }
    }

    /**
     * 根据当前 Tab 同步气泡缓存数据，并刷新 ViewPager
     * - 发现 Tab：使用 ViewModel.banners 的当前值
     * - 其它 Tab：重置缓存并刷新显示
     */
    fun reloadBubbleItems() {
        // Does nothing before initView has created the view model.
        val viewModel = bubbleViewModel ?: return
        if (currentTab == HomeTab.Discover) {
            val list = viewModel.banners.value ?: emptyList()
            // toList copies the list, so later changes to the live value do not alter
            // currentItems; the pager also gets its own ArrayList copy. Resetting the cursor and
            // clearing the seen keys makes every banner count as new after a return to Discover.
            viewModel.currentItems = list.toList()
            viewModel.currentIndex = -1
            viewModel.pending = false
            viewModel.seenBannerKeys.clear()
            vpMainFloatingBanner?.refreshData(ArrayList(list))
        } else {
            // On other tabs, currentItems becomes empty, which makes hasBubbleToShow false, so
            // refreshBubbleBanner below hides the banner. The pager keeps its old pages.
            viewModel.currentItems = emptyList()
            viewModel.currentIndex = -1
            viewModel.pending = false
            viewModel.seenBannerKeys.clear()
        }
        refreshBubbleBanner()
    }

    /**
     * 刷新 Banner 展示状态（显示/隐藏与启动/停止轮播）
     */
    fun refreshBubbleBanner() {
        // Looping starts only with more than one item; a single banner stays still.
        if (hasBubbleToShow()) {
            clMainFloatingBanner?.visibility = View.VISIBLE
            vpMainFloatingBanner?.let {
                val viewModel = bubbleViewModel
                if (viewModel != null && viewModel.currentItems.size > 1) it.startLoop()
            }
            // Records the shown page and reports its exposure.
            recordBannerPosition()
        } else {
            // The hidden path resets the cursor and the seen keys, so the same page is reported
            // again once the banner comes back.
            clMainFloatingBanner?.visibility = View.GONE
            vpMainFloatingBanner?.stopLoop()
            bubbleViewModel?.let {
                it.currentIndex = -1
                it.pending = false
                it.seenBannerKeys.clear()
            }
        }
    }

    fun recordBannerPosition() {
        // Inside this let, a null view model returns from recordBannerPosition itself, because let
        // is inlined.
        vpMainFloatingBanner?.let { vp ->
            val viewModel = bubbleViewModel ?: return
            val pos = vp.currentItem
            // The cursor moves and pending is set only when the cursor was unset or the pager now
            // shows another page. The exposure report runs either way.
            if (viewModel.currentIndex == -1 || pos != viewModel.currentIndex) {
                viewModel.currentIndex = pos
                viewModel.pending = true
            }
            // 位置更新后立刻尝试上报曝光
            reportBannerExposure()
        }
    }

    fun reportBannerExposure() {
        if (!hasBubbleToShow()) return
        val v: View? = clMainFloatingBanner
        if (v == null || v.visibility != View.VISIBLE) return

        // Non-null here, because hasBubbleToShow passed.
        val viewModel = bubbleViewModel!!
        val idx = viewModel.currentIndex

        // 按当前页位置取模得到对应的实体，已上报过的跳过
        var item: BubbleBannerItem? = null
        if (idx != -1 && viewModel.currentItems.isNotEmpty()) {
            val size = viewModel.currentItems.size
            // Maps the pager position into the list. With 3 items, position 7 gives 7 % 3 = 1. A
            // negative position such as -4 gives remainder -1, which is corrected to 3 + (-1) = 2.
            val remainder = idx % size
            val logical = if (remainder < 0) size + remainder else remainder
            item = viewModel.currentItems[logical]
            // The key combines the item and the pager position, so each item/position pair is
            // reported at most once. This holds until seenBannerKeys is cleared on tab reload, on
            // resume, or when the banner is hidden.
            if (item != null && viewModel.seenBannerKeys.contains(viewModel.bannerKey(item, viewModel.currentIndex))) {
                item = null
            }
        }
        if (item == null) return

        // The event is tracked and the key stored only when the discover page has a non-empty
        // name. Otherwise the key stays unseen, and a later call can still report the item.
        val pageName = discoverFragment?.getCurrentDiscoverPageName()

        if(!TextUtils.isEmpty(pageName)){
            OpsTaskViewEvent.track(
                item,
                OpsTaskPosition.FLOAT,
                pageName
            )
            viewModel.seenBannerKeys.add(viewModel.bannerKey(item, viewModel.currentIndex))
        }
    }

    /**
     * Hides every visible tab fragment in one transaction and shows or adds the current one in a
     * second. Both use commitAllowingStateLoss, so they also run after state was saved, and both
     * execute later rather than at once. Each branch clears the exposure flags of the other
     * fragments it handles and calls notifyFragmentShown.
     */
    fun showTabFragment() {
        val manager: FragmentManager = supportFragmentManager
        val ft_show: FragmentTransaction = manager.beginTransaction()
        val ft_hide: FragmentTransaction = manager.beginTransaction()

        // 1. 隐藏当前显示的 fragment
        if (libraryFragment != null && libraryFragment!!.isVisible) {
            // isVisible is false for fragments that are not added or are already hidden, so only
            // the shown fragment goes into the hide transaction.
            ft_hide.hide(libraryFragment!!)
        }
        if (discoverFragment != null && discoverFragment!!.isVisible) {
            ft_hide.hide(discoverFragment!!)
        }
        if (searchFragment != null && searchFragment!!.isVisible) {
            ft_hide.hide(searchFragment!!)
        }
        if (genresFragment != null && genresFragment!!.isVisible) {
            ft_hide.hide(genresFragment!!)
        }
        if (meFragment != null && meFragment!!.isVisible) {
            ft_hide.hide(meFragment!!)
        }
        if (rewardsFragment != null && rewardsFragment!!.isVisible) {
            ft_hide.hide(rewardsFragment!!)
        }
        ft_hide.commitAllowingStateLoss()

        // 2. 显示对应 Tab 的 fragment
        when (currentTab) {
            HomeTab.Library -> {
                if (libraryFragment == null) {
                    val args = Bundle()
                    libraryFragment = TabLibraryFragment()
                    libraryFragment!!.arguments = args
                    libraryFragment!!.setExposure(true)
                    ft_show.add(R.id.layoutContainer, libraryFragment!!, HomeTab.Library.name)
                    ft_show.commitAllowingStateLoss()
                } else {
                    libraryFragment!!.setExposure(true)
                    ft_show.show(libraryFragment!!)
                    ft_show.commitAllowingStateLoss()
                }
                // The other fragments lose their exposure flag, and the Library fragment is told
                // it is visible to the user.
                if(discoverFragment != null) discoverFragment!!.setExposure(false)
                if(genresFragment != null) genresFragment!!.isExposed = false
                libraryFragment?.setUserVisible(true)
                notifyFragmentShown(libraryFragment)
            }
            HomeTab.Discover -> {
                if (discoverFragment == null) {
                    discoverFragment = TabDiscover3Fragment()
                    discoverFragment!!.setExposure(true)
                    ft_show.add(R.id.layoutContainer, discoverFragment!!, HomeTab.Discover.name)
                    ft_show.commitAllowingStateLoss()
                } else {
                    discoverFragment!!.setExposure(true)
                    ft_show.show(discoverFragment!!)
                    ft_show.commitAllowingStateLoss()
                    // Re-shown fragments get onResume called directly, because hide and show do
                    // not run their lifecycle resume.
                    discoverFragment!!.onResume()
                }
                if(libraryFragment != null) libraryFragment!!.setExposure(false)
                if(genresFragment != null) genresFragment!!.isExposed = false
                libraryFragment?.setUserVisible(false)
                // Right after the first add, the commit is still pending, so isAdded is false and
                // this call skips the check.
                if (discoverFragment?.isAdded == true) {
                    discoverFragment!!.checkFPExposure()
                }
                notifyFragmentShown(discoverFragment)
            }
            /**
             * 搜索 Tab
             */
            HomeTab.Search -> {

                if (searchFragment == null) {
                    val args = Bundle()
                    searchFragment = TabSearchFragment()
                    searchFragment!!.arguments = args
                    ft_show.add(R.id.layoutContainer, searchFragment!!, HomeTab.Search.name)
                    ft_show.commitAllowingStateLoss()
                } else {
                    ft_show.show(searchFragment!!)
                    ft_show.commitAllowingStateLoss()
                    searchFragment!!.onResume()
                }

                if (libraryFragment != null) {
                    libraryFragment!!.setUserVisible(false)
                    libraryFragment?.setExposure(false)
                }
                if (discoverFragment != null) {
                    discoverFragment!!.setExposure(false)
                }
                if (genresFragment != null) genresFragment!!.isExposed = false
                notifyFragmentShown(searchFragment)
            }

            /**
             * Genres Tab
             */
            HomeTab.Genres -> {

                if (genresFragment == null) {
                    // With no field reference, a fragment already under the Genres tag is reused
                    // if it has the right type. Any other fragment under that tag is removed and
                    // replaced by a new one.
                    val existing = manager.findFragmentByTag(HomeTab.Genres.name)
                    if (existing is TabGenresFragmentV2) {
                        genresFragment = existing
                        genresFragment!!.setExposure(true)
                        ft_show.show(genresFragment!!)
                        ft_show.commitAllowingStateLoss()
                        genresFragment!!.onResume()
                    } else {
                        if (existing != null) {
                            ft_show.remove(existing)
                        }
                        genresFragment = TabGenresFragmentV2()
                        genresFragment!!.setExposure(true)
                        ft_show.add(R.id.layoutContainer, genresFragment!!, HomeTab.Genres.name)
                        ft_show.commitAllowingStateLoss()
                    }
                } else {
                    genresFragment!!.setExposure(true)
                    ft_show.show(genresFragment!!)
                    ft_show.commitAllowingStateLoss()
                    genresFragment!!.onResume()
                }

                if (libraryFragment != null) libraryFragment!!.setExposure(false)
                if (discoverFragment != null) discoverFragment!!.setExposure(false)
                if (libraryFragment != null) libraryFragment!!.setUserVisible(false)
                notifyFragmentShown(genresFragment)
            }
            HomeTab.Me -> {
                if (meFragment == null) {
                    meFragment = TabMeFragment()
                    ft_show.add(R.id.layoutContainer, meFragment!!, HomeTab.Me.name)
                    ft_show.commitAllowingStateLoss()
                } else {
                    ft_show.show(meFragment!!)
                    ft_show.commitAllowingStateLoss()
                    meFragment!!.onResume()
                }
                if(libraryFragment != null) libraryFragment!!.setExposure(false)
                if(discoverFragment != null) discoverFragment!!.setExposure(false)
                if(genresFragment != null) genresFragment!!.isExposed = false
                if(libraryFragment != null) libraryFragment!!.setUserVisible(false)
                notifyFragmentShown(meFragment)
            }
            HomeTab.Rewards -> {
                if (rewardsFragment == null) {
                    // 尝试从 FragmentManager 中查找已有的 TabRewardsFragmentV2
                    val existing = manager.findFragmentByTag(HomeTab.Rewards.name)
                    // Same reuse-or-replace rule as Genres, applied to the Rewards tag.
                    if (existing is TabRewardsFragmentV2) {
                        rewardsFragment = existing
                        ft_show.show(rewardsFragment!!)
                        ft_show.commitAllowingStateLoss()
                    } else {
                        existing?.let { ft_show.remove(it) }
                        rewardsFragment = TabRewardsFragmentV2.newInstance(1)
                        ft_show.add(R.id.layoutContainer, rewardsFragment!!, HomeTab.Rewards.name)
                        ft_show.commitAllowingStateLoss()
                    }
                } else {
                    // A field holding another fragment type is removed and replaced by a new
                    // TabRewardsFragmentV2 under the same tag.
                    if (rewardsFragment is TabRewardsFragmentV2) {
                        ft_show.show(rewardsFragment!!)
                        ft_show.commitAllowingStateLoss()
                    } else {
                        // 不是 TabRewardsFragmentV2 则重新创建
                        ft_show.remove(rewardsFragment!!)
                        rewardsFragment = TabRewardsFragmentV2.newInstance(1)
                        ft_show.add(R.id.layoutContainer, rewardsFragment!!, HomeTab.Rewards.name)
                        ft_show.commitAllowingStateLoss()
                    }
                }

                if(libraryFragment != null) libraryFragment!!.setExposure(false)
                if(discoverFragment != null) discoverFragment!!.setExposure(false)
                if(genresFragment != null) genresFragment!!.isExposed = false
                notifyFragmentShown(rewardsFragment)
            }
            else -> {}
        }

        // After the switch, the attribution gate follows the new tab, and a RefreshRunnable is
        // posted to run after this call returns.
        updateAttributionState()
        handler.post(RefreshRunnable(this, 3))
    }

    /**
     * Index of the current record, written together with the ids in initView and applyRecord.
     */
    var chapterIndex = 0

    // ==================== Event Bus ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(refreshTabType: ChangeTabEvent) {
        // Ignores an event for the tab that is already shown.
        if (currentTab == refreshTabType.tab) return
        // The AtomicBoolean serves as a mutable flag the consumer can set. The switch is made only
        // if TabMatchConsumer, run over every tab bean, leaves it true.
        val isAdded = AtomicBoolean(false)
        tabs.forEach(TabMatchConsumer(refreshTabType, isAdded))
        if (isAdded.get()) {
            currentTab = refreshTabType.tab
            refreshTabAdapter()
            showTabFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLoginEvent(refreshTabType: ReLoginEvent) {
        // Both login events open the login screen in the same way.
        LoginFragment.start(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLogin(refreshTabType: LoginEvent) {
        LoginFragment.start(this)
    }

    /**
     * 刷新阅读记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRecord(refreshTabType: MainEvent){
        // The latest record is cached with isRefresh set, so onResume applies it again after
        // returning from elsewhere.
        if (refreshRecord == null) refreshRecord = MainRefreshRecordBean()

        Logger2.log("----","refreshRecord 更新阅读记录")
        // Every field of the event is copied into the cached record. The record manager then saves
        // it, and applyRecord shows it at once, because isRefresh was just set.
        refreshRecord!!.bookId = refreshTabType.bookId
        refreshRecord!!.currChapterId = refreshTabType.chapterId
        refreshRecord!!.currBookCover = refreshTabType.cover
        refreshRecord!!.currChapterName = refreshTabType.chapterName
        refreshRecord!!.idx = refreshTabType.idx
        refreshRecord!!.currBookName = refreshTabType.bookName
        refreshRecord!!.aliasId = refreshTabType.alias_id
        refreshRecord!!.chapterIndex = refreshTabType.chapterIndex
        refreshRecord!!.updatedChapter = refreshTabType.updatedChapter
        refreshRecord!!.isRefresh = true

        UserReadRecordManager.getInstance()
            .saveRecord(refreshTabType.chapterIndex, refreshTabType.idx,
                refreshTabType.updatedChapter, refreshTabType.bookId, refreshTabType.chapterId)

        if (refreshRecord != null && refreshRecord!!.isRefresh) {
            applyRecord(refreshRecord!!.bookId, refreshRecord!!.currChapterId, refreshRecord!!.currChapterName, refreshRecord!!.currBookCover,
                refreshRecord!!.currBookName, refreshRecord!!.aliasId, refreshRecord!!.chapterIndex)
            if(refreshRecord != null){
                // The RefreshRunnable runs on the AsyncTask executor, while flushRecords is called
                // here on the main thread.
                AsyncTask.execute(RefreshRunnable(this, 0))
                Logger2.log("----","saveCurrReadCache 更新数据库")
                UserReadRecordManager.getInstance().flushRecords()
            }
        }

    }

    // ==================== Lifecycle ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // After recreation, the field references are pointed back at fragments found by their
        // tab-name tags before super.onCreate runs, so showTabFragment shows found fragments
        // instead of adding duplicates. Genres keeps only a TabGenresFragmentV2; Rewards keeps
        // whatever fragment holds its tag.
        if (savedInstanceState != null) {
            val fragmentManager: FragmentManager = supportFragmentManager
            libraryFragment = fragmentManager.findFragmentByTag(HomeTab.Library.name) as TabLibraryFragment?
            discoverFragment = fragmentManager.findFragmentByTag(HomeTab.Discover.name) as TabDiscover3Fragment?
            val disk = fragmentManager.findFragmentByTag(HomeTab.Genres.name)
            if (disk is TabGenresFragmentV2) {
                genresFragment = disk
            }
            meFragment = fragmentManager.findFragmentByTag(HomeTab.Me.name) as TabMeFragment?
            rewardsFragment = fragmentManager.findFragmentByTag(HomeTab.Rewards.name)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Tears down in this order: event delivery, the scheduled upload, queued runnables and the
     * banner loop, then the Library ad views and the Discover fragment, then the app-open ad
     * callback. Last, the shared AttributionReportManager fields are reset with a fresh latch of
     * count 5, so a later activity can report again.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DataReporterV2Manager.getInstance().cancelScheduledUpload()
        handler.removeCallbacks(refreshRunnable)
        vpMainFloatingBanner?.stopLoop()
        handler.removeCallbacksAndMessages(this)

        if (libraryFragment != null && libraryFragment!!.isAdded) {
            EventBus.getDefault().unregister(libraryFragment!!)
            libraryFragment!!.bookCollectFragment?.let { fragment ->
                fragment.pageFragments.forEach { f ->
                    val bookFragment = f as BookCollectPageFragmentV2
                    val adapter = bookFragment.getBookAdapter()
                    adapter.adContainer?.removeAllViews()
                    // Destroys the ad view and nulls the field only when one exists.
                    adapter.adView?.apply { destroy() }?.let { adapter.adView = null }
                }
            }
        }
        discoverFragment?.let {
            if (it.isAdded) {
                it.destroy()
            }
        }
        if (AppOpenAdManager.INSTANCE.callback != null) {
            AppOpenAdManager.INSTANCE.callback = null
        }

        // 重置归因上报状态
        val reportManager = AttributionReportManager.getInstance()
        reportManager.latch = CountDownLatch(5)
        reportManager.installReferrer = null
        reportManager.deferredLink = null
        reportManager.reported = false
        reportManager.listener = null
        reportManager.attributionAction = null

        super.onDestroy()
    }

    override fun onPause() {
        // Stops auto-play while paused. onResume restarts it through refreshBubbleBanner when more
        // than one item is cached.
        vpMainFloatingBanner?.stopLoop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val repository = AnalyticsTrackerProvider.get()
        // Loading and saving the round state happen under the repository lock, so they cannot
        // interleave with other code that synchronizes on the same object. The state is saved and
        // logged only when SessionRounds.reset changes it.
        synchronized(repository) {
            val user = UserInfoManager.getInstance().getUserInfo()
            if (user == null) {
                UserActionRoundRepository.log("context_leave_skip reason=main_resume user_null")
            } else {
                val bucket = UserActionRoundRepository.bucketOf(user)
                val old = repository.loadState(bucket)
                val next = SessionRounds.reset(old)
                if (next != old) {
                    repository.saveState(bucket, next)
                    UserActionRoundRepository.log(
                        "context_leave reason=main_resume userId=${bucket.userId} " +
                            "lang=${bucket.language} roundCount=${old.roundCount} activeRound=${old.activeRound?.roundNo}"
                    )
                }
            }
        }

        // 进入首页时允许商品预加载，并触发一次预拉取
        PaymentProductPreheater.preloader.homeReady.set(true)
        // homeReady is set before the preload is triggered, and both happen on every resume.
        PaymentProductPreheater.preloader.triggerPreload("进入首页")

        // The first resume is skipped because initView has just set lastAdRefreshTime. Later
        // resumes refetch adverts only once the interval has passed since the last fetch.
        if (!firstResume) {
            val now = System.currentTimeMillis()
            // Example: with the one-hour default, a resume 61 minutes after the last fetch
            // refetches and restamps the time, while one at 59 minutes does not.
            if (now - lastAdRefreshTime > refreshIntervalMs) {
                lastAdRefreshTime = now
                AdvertsConfigModel().fetchAdverts(MainActivityListener(this))
            }
        }
        firstResume = false

        // Because isRefresh is never cleared here, the cached record is reapplied and flushed on
        // each resume.
        if (refreshRecord != null && refreshRecord!!.isRefresh) {
            applyRecord(refreshRecord!!.bookId, refreshRecord!!.currChapterId, refreshRecord!!.currChapterName, refreshRecord!!.currBookCover,
                refreshRecord!!.currBookName, refreshRecord!!.aliasId, refreshRecord!!.chapterIndex)
            if(refreshRecord != null){
                AsyncTask.execute(RefreshRunnable(this, 0))
                Logger2.log("----","saveCurrReadCache 更新数据库")
                UserReadRecordManager.getInstance().flushRecords()
            }
        }
        // 仅重置展示游标状态
        bubbleViewModel?.let {
            // Resetting the cursor makes refreshBubbleBanner report the current page again on each
            // resume.
            it.currentIndex = -1
            it.pending = false
            it.seenBannerKeys.clear()
        }
        refreshBubbleBanner()
        this.updateAttributionState()
    }

    // ==================== ItemCallback Callbacks ====================

    // 处理底部 Tab 的点击跳转事件
    override fun onItemClick(pos: Int, item: Any) {
        // The clicked item must be a HomeTabBean. Unlike changeTab, there is no TabMatchConsumer
        // check, because the bean comes from the bar itself. A click on the current tab is
        // ignored.
        val bean = item as HomeTabBean
        if (bean.tag == currentTab) return
        currentTab = bean.tag
        refreshTabAdapter()
        showTabFragment()
    }

    override fun onItemSelected(item: Any) {
        val bean = item as HomeTabBean
    }

}
