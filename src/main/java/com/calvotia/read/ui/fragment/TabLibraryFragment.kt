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
import com.calvotia.read.track.TrackServiceLocator
import com.calvotia.read.ui.activity.EditBookshelfActivity
import com.calvotia.read.ui.activity.EditBookshelfDataStore
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.dialog.RecommendDialog
import com.calvotia.read.ui.library.BookCollectFragmentV2
import com.calvotia.read.ui.library.BookCollectViewModel
import com.calvotia.read.ui.library.LibraryPagerAdapter
import com.calvotia.read.ui.library.LibraryViewModel
import com.calvotia.read.ui.library.ReadRecordFragment
import executor.AppExecutors
import fonts.FontLoader
import presenter.TabLibraryPresenter
import tracker.PageTracker
import app.util.DensityUtils
import app.util.LogUtils
import java.util.ArrayList
import java.util.HashMap

/**
 * 书架 Tab 页面
 */
class TabLibraryFragment : BaseMVPFragment<TabLibraryPresenter>() {

    @BindView
    lateinit var reTop: RelativeLayout

    @BindView
    lateinit var tabLayout: TabLayout

    @BindView
    lateinit var viewPager: ViewPager2

    @BindView
    lateinit var ivTask: ImageView

    @BindView
    lateinit var ivEdit: ImageView

    var bookCollectFragment: BookCollectFragmentV2? = null
    var readRecordFragment: ReadRecordFragment? = null
    var viewModel: LibraryViewModel? = null

    override fun onViewCreated(view: View) {
        // The status bar height is looked up by its platform dimen name. The top bar gets it as
        // top padding and grows by it plus 60dp. Example: a 24px status bar at density 3 gives 24
        // + 180 = 204px.
        val statusBarHeight = getResources().getDimensionPixelSize(
            getResources().getIdentifier("status_bar_height", "dimen", "android")
        )
        val newH = statusBarHeight + DensityUtils.dp2px(60f)
        reTop.setPadding(0, statusBarHeight, 0, 0)
        reTop.layoutParams.height = newH

        // The ViewModel is scoped to this fragment but built with the activity's default factory.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)
            .get(LibraryViewModel::class.java)
        // Only the typeface follows contentTab here. Index 0 maps to BOOK and index 1 to RECORD,
        // and tabs without a TextView custom view are skipped.
        viewModel!!.contentTab.observe(viewLifecycleOwner) { contentTab: ContentTypeTab ->
            tabTitles.forEachIndexed { index, title ->
                val tabView = tabLayout.getTabAt(index)?.customView
                if (tabView is TextView) {
                    val isCurrentTab = if (index == 0) {
                        contentTab == ContentTypeTab.BOOK
                    } else {
                        contentTab == ContentTypeTab.RECORD
                    }
                    tabView.typeface = if (isCurrentTab) selectedTypeface else unselectedTypeface
                }
            }
        }
    }

    override fun createPresenter(): TabLibraryPresenter = TabLibraryPresenter(this)

    var isExposed: Boolean = false

    override val layoutId: Int
        get() = R.layout.fragment_tab_library

    override fun initViews() {
        loadService.showCallback(LoadingCallback::class.java)

        // Colors and typefaces must be set before the mediator attaches, because its tab callback
        // reads them.
        tabSelectedColor = mContext.getColor(R.color.color_1F2A45)
        tabUnselectedColor = mContext.getColor(R.color.color_8B95A6)

        selectedTypeface = FontLoader.load(R.font.poppins_semibold, requireContext())
        unselectedTypeface = FontLoader.load(R.font.poppins_medium, requireContext())
        val contentTitle = getString(R.string.book)
        // Title order must match fragment order: index 0 is the bookshelf and index 1 the read
        // record. refreshExposure and showRecommendDialog rely on these indexes.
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
        viewPager.adapter = LibraryPagerAdapter(
            childFragmentManager,
            lifecycle
        ).apply {
            this.fragments = this@TabLibraryFragment.fragments
        }
        // The offscreen limit equals the tab count, so both pages stay created while swiping.
        viewPager.offscreenPageLimit = tabTitles.size
        // False means no user tab switch yet; onPageSelected sets it to true.
        viewPager.tag = false // 初始不是用户手动设置
        val inflater = LayoutInflater.from(mContext)
        // The adapter must already be set, because TabLayoutMediator.attach throws
        // IllegalStateException without one.
        loadTabLayoutMediator(viewPager, inflater).attach()
        viewPager.registerOnPageChangeCallback(loadPageChangeCallback())
        TrackServiceLocator.get(PageTracker::class.java).viewPager = viewPager

        refreshExposure()
        Glide.with(ivTask).load(2131755317).into(ivTask)

        // The dialog is created 500ms later, then setUserVisible(true) tries to show it.
        AppExecutors.mainHandler.postDelayed({
            recommendDialog = RecommendDialog(mContext)
            setUserVisible(true)
        }, 500L)

        LogUtils.log(
            TAG,
            "requestRecommendInfo() \n 是否展示推荐弹窗 flag = ${DataManager.getInstance().isShowRecommend()}"
        )
        viewModel!!.load()
    }

    @OnClick
    fun onClick(view: View) {
        when (view.id){
            R.id.ivEdit -> {
                val contentType = bookCollectFragment!!.getViewModel().tabSelector.currentTab.value.contentType
                val bookService: BookCollectViewModel =
                    bookCollectFragment!!.getViewModel()
                // Only viewType 2 entries that are neither recommendations nor ads are shared. An
                // empty result becomes null, so sharedBooks is null rather than an empty list.
                val books = bookService
                    .getTabState(bookService.tabSelector.currentTab.value)
                    .books
                    .data
                    .filter { book: BookInfoBean ->
                        book.viewType == 2 &&
                                !book.isIs_recommend &&
                                !book.isIs_ad
                    }.let {
                        it.takeIf { list -> list.isNotEmpty() }
                    }
                // Copied into a new ArrayList, so the edit screen holds its own list instead of
                // the tab state's.
                EditBookshelfDataStore.sharedBooks = books?.let {
                    ArrayList(it)
                }
                EditBookshelfDataStore.contentType = contentType
                val shareData = EditBookshelfDataStore.sharedBooks
                val shareCount = shareData?.size ?: 0
                LogUtils.log(
                    "EditBookshelfDataStore",
                    "发布编辑书架共享数据，type=$contentType，数量=$shareCount"
                )
                mContext.startActivity(
                    Intent(mContext, EditBookshelfActivity::class.java).putExtra("content_type", contentType)
                )
                (mContext as Activity).overridePendingTransition(2130772000, 2130772001)
            }
            R.id.ivTask -> {
                Wa.d_2.b().f(ChangeTabEvent(HomeTab.Rewards))
            }
        }

    }
    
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
     * Position 0 starts styled as selected, matching the pager's initial item 0.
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

    var selectedTypeface: Typeface? = null
    var unselectedTypeface: Typeface? = null
    // 标题色/字体随选中态更新
    var tabSelectedColor = 0
    var tabUnselectedColor = 0
    // ===== 推荐弹窗控制 =====
    var recommendDialog: RecommendDialog? = null
    var isVisibleToUser: Boolean = true
    var isDestroyed: Boolean = false
    /**
     * Bound to the looper of the thread creating the fragment; the !! throws if that thread has no
     * looper.
     */
    val mainHandler = Handler(Looper.myLooper()!!)
    val showRecommendRunnable = Runnable {
        showRecommendDialog()
    }

    fun loadPageChangeCallback() =
        object : ViewPager2.OnPageChangeCallback() {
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

    val fragments = arrayListOf<Fragment>()
    val tabTitles = arrayListOf<String>()
    val tabItems = arrayListOf<Any>()

    /**
     * Each child counts as exposed only while this fragment is exposed and its page is current.
     * The record page clears exposureReported when hidden, so it reports again on its next
     * showing.
     */
    fun refreshExposure() {
        val currentItem = viewPager?.currentItem ?: return
        bookCollectFragment?.apply {
            exposureVisible = this@TabLibraryFragment.isExposed && currentItem == 0
            dispatchChildExposure()
        }
        readRecordFragment?.apply {
            exposureVisible = this@TabLibraryFragment.isExposed && currentItem == 1
            updateExposureState()
            if (exposureVisible) {
                reportExposure()
            } else {
                exposureReported = false
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshExposure()
        }
    }

    /**
     * Both positions are reported on every call with true while the fragment is added; child
     * exposure is refreshed either way.
     */
    fun setExposure(exposure: Boolean) {
        this.isExposed = exposure
        if (isExposed && isAdded) {
            // position_bookshelf_recommend — 推荐位
            run {
                val data = HashMap<String, Any>()
                val items = ArrayList<ExposureBean>()
                items.add(ExposureBean("position_bookshelf_recommend"))
                data["items"] = items
                DataReporterV2Manager.getInstance().reportPosition(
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
                DataReporterV2Manager.getInstance().reportPosition(
                    "position_bookshelf_banner",
                    data
                )
            }
        }
        refreshExposure()
    }

    /**
     * 设置用户可见状态，控制推荐弹窗展示：
     * - 可见时尝试展示推荐弹窗；
     * - 不可见时取消待执行的展示并关闭正在显示的弹窗。
     */
    fun setUserVisible(userVisible: Boolean){
        // Stored first, because showRecommendDialog reads it.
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
        if (!isDestroyed) {
            val dialog = recommendDialog
            if (dialog != null && isVisibleToUser && !dialog.hasShown) {
                // Cleared before showing, so later calls do nothing until setUserVisible(true) is
                // called again.
                isVisibleToUser = false
                if (!dialog.isShowing) {
                    // Page 0 reports library_shelf, any other page library_viewed.
                    val source = if ((viewPager?.currentItem ?: 0) == 0) "library_shelf" else "library_viewed"
                    recommendDialog!!.sourcePage = source
                    recommendDialog?.show()
                }
            }
        }
    }

    companion object {
        private const val TAG = "TabLibraryFragment"
    }
}
