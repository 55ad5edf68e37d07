/*
 * Hosts the bookshelf tab: a ViewPager2 holds a collected-books page and a reading-record page,
 * and a TabLayout shows them with custom text views that are restyled whenever the page changes.
 * The edit button gathers the current shelf's real books and hands them to the edit screen through
 * ActivityStateHolder; the task button switches the home tab to Rewards. Exposure state comes from
 * outside through setExposure, which reports two shelf slots and then passes "exposed and on this
 * page" down to each child page in refreshExposure. Popup info from LibraryPopupViewModel becomes
 * a BubbleBannerDialog that showRecommendDialog displays once the visibility flag allows it.
 */
package com.calvotia.read.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.calvotia.common.view.BaseMVPFragment
import butterknife.BindView
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookInfoBean
import com.calvotia.read.model.entity.ExposureBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.common.BaseApp
import analytics.LibraryShelfNameProvider
import com.calvotia.read.ui.activity.ActivityStateHolder
import com.calvotia.read.ui.activity.EditBookshelfActivity
import com.calvotia.read.ui.dialog.BubbleBannerDialog
import com.calvotia.read.ui.library.BookCollectFragmentV2
import com.calvotia.read.ui.library.BookCollectPagerAdapter
import com.calvotia.read.ui.library.BookshelfViewModel
import com.calvotia.read.ui.library.LibraryPopupViewModel
import com.calvotia.read.ui.library.ReadRecordFragment
import com.calvotia.track.TrackManager
import androidx.core.content.res.ResourcesCompat
import org.greenrobot.eventbus.EventBus
import presenter.TabLibraryPresenter
import app.util.DensityUtils
import app.util.LogUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * 书架 Tab 页面
 */
class TabLibraryFragment : BaseMVPFragment<TabLibraryPresenter>() {

    @BindView(R.id.reTop)
    lateinit var reTop: RelativeLayout

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager2

    @BindView(R.id.iv_task)
    lateinit var ivTask: ImageView

    @BindView(R.id.iv_edit)
    lateinit var ivEdit: ImageView

    var bookCollectFragment: BookCollectFragmentV2? = null
    var readRecordFragment: ReadRecordFragment? = null
    var viewModel: LibraryPopupViewModel? = null

    // The views are set up in onViewCreated and initData.
    override fun initView(view: View) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header is pushed below the status bar and grows by the same amount. For example, a
        // 72px status bar plus 60dp at density 3 (180px) gives a 252px header with 72px of top
        // padding.
        val statusBarHeight = getResources().getDimensionPixelSize(
            getResources().getIdentifier("status_bar_height", "dimen", "android")
        )
        val newH = statusBarHeight + DensityUtils.dp2px(60f)
        reTop.setPadding(0, statusBarHeight, 0, 0)
        reTop.layoutParams.height = newH

        // The view model is owned by this fragment but built with the activity's default factory.
        // It must exist before initData, which calls requestPopupInfo on it.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)
            .get(LibraryPopupViewModel::class.java)
        // The recommendation is marked as shown as soon as usable info with an image arrives, even
        // before the dialog appears. A null item or an empty image builds nothing, and a dialog
        // built earlier stays in place.
        viewModel!!.popupInfo.observe(viewLifecycleOwner) { item ->
            LogUtils.logDebugTagged(TAG, "getBookRecommendInfo result = $item")
            if (item != null && !item.image.isNullOrEmpty()) {
                DataManager.getInstance().markBookRecommendLibraryShown()
                recommendDialog = BubbleBannerDialog(mContext).apply {
                    popupAction = item.jsbridge
                    trackId = "ops_shelf_popup"
                    imageUrl = item.image
                    bannerItem = item
                    setCancelable(false)
                }
                // This path is one of two that can show the dialog. The other is
                // setUserVisible(true), posted from initData. Whichever runs after the dialog
                // exists shows it, and the flag it clears stops the other one.
                mainHandler.postDelayed(showRecommendRunnable, 1500L)
            }
        }
        // Runs initData below, after the view model exists.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun createPresenter(): TabLibraryPresenter = TabLibraryPresenter(this)

    // The tab's presenter makes no requests, so no failure reaches it.
    override fun onFail(code: Int, msg: String?) = Unit

    /**
     * This is only set through setExposure. Until then refreshExposure marks both child pages as
     * not exposed.
     */
    var isExposed: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_tab_library

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The loading layer covers the pages until the delayed post further down calls
        // showSuccess.
        loadService.showCallback(LoadingCallback::class.java)

        // Colours and typefaces must be set before the mediator attaches, because its tab callback
        // reads them while it builds each tab.
        tabSelectedColor = mContext.getColor(R.color.color_1F2A45)
        tabUnselectedColor = mContext.getColor(R.color.color_8B95A6)

        selectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_semibold)
        unselectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
        val contentTitle = getString(R.string.book)
        // Titles and fragments are added in the same order. Index 0 is the collected-books page
        // and index 1 is the reading record, and refreshExposure and showRecommendDialog rely on
        // that mapping.
        tabTitles.add(contentTitle)
        tabTitles.add(getString(R.string.record))
        bookCollectFragment = BookCollectFragmentV2().apply {
            arguments = Bundle()
        }
        fragments.add(bookCollectFragment!!)
        readRecordFragment = ReadRecordFragment().apply {
            arguments = Bundle()
        }
        fragments.add(readRecordFragment!!)
        viewPager.adapter = BookCollectPagerAdapter(
            childFragmentManager,
            lifecycle
        ).apply {
            this.source = this@TabLibraryFragment.fragments
        }
        // With two titles, the limit is 2, so both pages stay created while the other page is
        // showing.
        viewPager.offscreenPageLimit = tabTitles.size
        viewPager.tag = false // 初始不是用户手动设置
        val inflater = LayoutInflater.from(mContext)
        loadTabLayoutMediator(viewPager, inflater).attach()
        viewPager.registerOnPageChangeCallback(loadPageChangeCallback())
        (TrackManager.getInstance().getPageNameFactor("TabLibraryFragment") as? LibraryShelfNameProvider)?.pager = viewPager

        // This runs before any setExposure call, so isExposed is still false here and both
        // children start out not exposed.
        refreshExposure()
        Glide.with(ivTask).load(2131755317).into(ivTask)

        // 500ms later the loading layer gives way to the pages, and setUserVisible(true) tries to
        // show a dialog built from the popup info.
        BaseApp.getHandler().postDelayed({
            loadService.showSuccess()
            setUserVisible(true)
        }, 500L)

        LogUtils.logDebugTagged(
            TAG,
            "requestRecommendInfo() \n 是否展示推荐弹窗 flag = ${DataManager.getInstance().isBookRecommendLibraryDue()}"
        )
        // The result comes back through the popupInfo observer set up in onViewCreated.
        viewModel!!.requestPopupInfo()
    }

    @OnClick(R.id.iv_task, R.id.iv_edit)
    fun onClick(view: View) {
        when (view.id){
            R.id.iv_edit -> {
                // This needs bookCollectFragment, which initData creates. The content type comes
                // from the tab that is selected in that page's view model.
                val contentType = bookCollectFragment!!.getViewModel().selectedTab.value.contentType
                val bookService: BookshelfViewModel =
                    bookCollectFragment!!.getViewModel()
                // Only items with viewType 2 that are neither recommendations nor ads are kept. If
                // nothing passes the filter, the result becomes null rather than an empty list.
                val books = bookService
                    .getTabState(bookService.selectedTab.value)
                    .bookshelfData
                    .items
                    .filter { book: BookInfoBean ->
                        book.viewType == 2 &&
                                !book.isIs_recommend &&
                                !book.isIs_ad
                    }.let {
                        it.takeIf { list -> list.isNotEmpty() }
                    }
                // The books go to the edit screen through a static holder, copied into a new
                // ArrayList, while the content type is also sent as an intent extra below.
                ActivityStateHolder.selectedBooks = books?.let {
                    ArrayList(it)
                }
                ActivityStateHolder.pendingPosition = contentType
                val shareData = ActivityStateHolder.selectedBooks
                val shareCount = shareData?.size ?: 0
                LogUtils.logDebugTagged(
                    "EditBookshelfDataStore",
                    "发布编辑书架共享数据，type=$contentType，数量=$shareCount"
                )
                mContext.startActivity(
                    Intent(mContext, EditBookshelfActivity::class.java).putExtra("content_type", contentType)
                )
                (mContext as Activity).overridePendingTransition(R.anim.edit_shelf_enter, R.anim.edit_shelf_exit)
            }
            R.id.iv_task -> {
                // The task icon does not open a screen itself. It posts an event asking the home
                // screen to switch to the Rewards tab.
                EventBus.getDefault().post(ChangeTabEvent(HomeTab.Rewards))
            }
        }

    }
    
    /**
     * The post from initData runs on BaseApp's handler, not mainHandler, so it can still fire
     * after this point. The isDestroyed flag is what keeps that later call from showing the
     * dialog.
     */
    override fun onDestroy() {
        // 标记页面已销毁，防止回调触发弹窗
        isDestroyed = true
        // 清理 Handler 和回调
        mainHandler.removeCallbacksAndMessages(null)
        // 释放 Dialog
        recommendDialog?.let {
            it.dismiss()
            recommendDialog = null
        }
        super.onDestroy()
    }

    /**
     * Each tab gets its own inflated TextView. Only position 0 starts with the selected colour and
     * typeface, matching the pager's first page.
     */
    fun loadTabLayoutMediator(viewPager: ViewPager2, inflater: LayoutInflater) =
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val tabView = inflater.inflate(
                R.layout.item_tab_layout_bookcover, null, false
            ) as TextView
            tabView.text = tabTitles[position]
            val isFirstTab = position == 0
            tabView.setTextColor(if (isFirstTab) tabSelectedColor else tabUnselectedColor)

            tabView.typeface =
                if (isFirstTab) selectedTypeface else unselectedTypeface

            tab.setCustomView(tabView)
        }

    @JvmField var selectedTypeface: Typeface? = null
    @JvmField var unselectedTypeface: Typeface? = null
    // 标题色/字体随选中态更新
    @JvmField var tabSelectedColor = 0
    @JvmField var tabUnselectedColor = 0
    // ===== 推荐弹窗控制 =====
    @JvmField var recommendDialog: BubbleBannerDialog? = null
    var isVisibleToUser: Boolean = true
    var isDestroyed: Boolean = false
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. It carries
     * only the delayed popup runnable.
     */
    @JvmField val mainHandler = Handler(Looper.myLooper()!!)
    @JvmField val showRecommendRunnable = Runnable {
        showRecommendDialog()
    }

    fun loadPageChangeCallback() =
        object : ViewPager2.OnPageChangeCallback() {
            // Every tab is restyled on each page change. For example, selecting position 1 gives
            // tab 0 the unselected colour and medium font, and tab 1 the selected colour and
            // semibold font.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新 Tab 文字颜色/字体（选中/未选样式切换）
                tabTitles.forEachIndexed { index, _ ->
                    val customView = tabLayout.getTabAt(index)?.customView as TextView
                    val isSelected = index == position
                    customView.setTextColor(if (isSelected) tabSelectedColor else tabUnselectedColor)
                    customView.typeface = if (isSelected) selectedTypeface else unselectedTypeface
                }
                // 切 Tab 是用户行为，标记为已手动设置
                viewPager.tag = true
                refreshExposure()
            }
        }

    /**
     * Both lists are filled in initData. The pager adapter receives this same fragments list as
     * its source.
     */
    val fragments = arrayListOf<Fragment>()
    val tabTitles = arrayListOf<String>()
    @JvmField val tabItems = arrayListOf<Any>()

    fun refreshExposure() {
        // Nothing to do before the views are bound.
        if (!this::viewPager.isInitialized) return
        val currentItem = viewPager.currentItem
        bookCollectFragment?.apply {
            // For example, if the tab is exposed and the pager is on page 1, the collected-books
            // page gets exposureReady false and the record page gets isUserVisible true.
            exposureReady = this@TabLibraryFragment.isExposed && currentItem == 0
            dispatchChildExposure()
        }
        readRecordFragment?.apply {
            isUserVisible = this@TabLibraryFragment.isExposed && currentItem == 1
            // Reports the page exposure when it is shown.
            onBecomeVisible()
            // A page that is no longer visible has its reported flag cleared, so its exposure can
            // be reported again the next time it is shown.
            if (!isUserVisible) {
                exposureReported = false
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hidden-to-shown change re-runs the child exposure pass. Hiding does not call
        // it, and isExposed is left unchanged.
        if (!hidden) {
            refreshExposure()
        }
    }

    fun setExposure(exposure: Boolean) {
        this.isExposed = exposure
        // Each call with true while the fragment is attached reports both slots again. Each report
        // sends a map whose "items" entry holds one ExposureBean named after the slot.
        if (isExposed && isAdded) {
            // position_bookshelf_recommend — 推荐位
            run {
                val data = HashMap<String, Any>()
                val items = ArrayList<ExposureBean>()
                items.add(ExposureBean("position_bookshelf_recommend"))
                data["items"] = items
                DataReporterV2Manager.getInstance().reportExposure(
                    "position_bookshelf_recommend",
                    data
                )
            }
            // position_bookshelf_banner — Banner 位
            run {
                val data = HashMap<String, Any>()
                val items = ArrayList<ExposureBean>()
                items.add(ExposureBean("position_bookshelf_banner"))
                data["items"] = items
                DataReporterV2Manager.getInstance().reportExposure(
                    "position_bookshelf_banner",
                    data
                )
            }
        }
        // The child pages are updated whether or not anything was reported, so a call with false
        // marks both pages as not exposed.
        refreshExposure()
    }

    /**
     * 设置用户可见状态，控制推荐弹窗展示：
     * - 可见时尝试展示推荐弹窗；
     * - 不可见时取消待执行的展示并关闭正在显示的弹窗。
     */
    fun setUserVisible(userVisible: Boolean){
        // Passing true only re-arms the flag and tries to show the dialog now. If no dialog has
        // been built yet, the 1.5s runnable tries again later.
        isVisibleToUser = userVisible
        if (userVisible){
            showRecommendDialog()
        }else{
            mainHandler.removeCallbacks(showRecommendRunnable)
            if (recommendDialog?.isShowing == true){
                recommendDialog?.dismiss()
            }
        }
    }

    // 页面未销毁、可见且弹窗未展示过时才展示，展示后不再因可见状态重复触发
    fun showRecommendDialog() {
        // A dialog is shown only if it exists, the visible flag is set and its contentReady is
        // false. The page source is "library_shelf" on page 0 and "library_viewed" on any other
        // page.
        if (!isDestroyed) {
            val dialog = recommendDialog
            if (dialog != null && isVisibleToUser && !dialog.contentReady) {
                // Clearing the flag makes any further trigger do nothing until
                // setUserVisible(true) sets it again.
                isVisibleToUser = false
                if (!dialog.isShowing) {
                    val source = if ((viewPager?.currentItem ?: 0) == 0) "library_shelf" else "library_viewed"
                    recommendDialog!!.pageSource = source
                    recommendDialog?.show()
                }
            }
        }
    }

    companion object {
        private const val TAG = "TabLibraryFragment"
    }
}
