/*
 * Hosts a pager with one reading-record page per content-type tab, a cover banner, and a popup
 * shown at most once per user per day. onViewReady builds the pages, links the tab strip through
 * TabLayoutMediator, registers a page-change callback and collects two view-model flows: one
 * drives the banner, the other delivers popup info. Popup info that arrives while the fragment is
 * not showing is held in pendingActivityInfo until onBecomeVisible, which onResume calls.
 * onBecomeVisible also syncs page exposure, triggers loads and reports exposure once per resume
 * cycle. onDestroyView reverses the registrations and clears all view-bound state.
 */
package com.calvotia.read.ui.library

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReadRecordBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ActivityInfoBean
import com.calvotia.read.model.entity.ExposureBean
import com.calvotia.read.model.event.ReadRecordEvent
import com.calvotia.read.track.PageReportTracker
import com.calvotia.read.ui.common.ContentTypeTab
import com.calvotia.read.ui.dialog.ActivityBannerDialog
import com.calvotia.read.utils.UrlRouter
import app.util.DateUtils
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadRecordFragment : HiltReadRecordFragment<FragmentReadRecordBinding>() {
    private val viewModel: ReadRecordViewModel by viewModels()
    /**
     * Each tab's index in this list is its pager position, and the same index is used for pages,
     * tabViews and the tab styling.
     */
    internal val tabs = com.calvotia.read.ui.common.ContentTypeTab.entries.toList()
    /**
     * Rebuilt on every onViewReady and kept index-aligned with tabs, because updatePageExposure
     * matches pages to the pager position by index.
     */
    @JvmField val pages = arrayListOf<ReadRecordPageFragment>()
    private val tabViews = arrayListOf<TextView>()
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ReadRecordPageChangeCallback? = null
    private var activityInfo: ActivityInfoBean? = null
    private var viewedDialog: ActivityBannerDialog? = null
    /**
     * Holds popup info that arrived while isShowingToUser was false. A newer value overwrites an
     * older one, and the value is consumed in onBecomeVisible and dropped in onDestroyView.
     */
    private var pendingActivityInfo: ActivityInfoBean? = null
    /**
     * Feeds both isShowingToUser and the per-page visibility in updatePageExposure.
     */
    var isUserVisible = false
    /**
     * Reset in onPause, so each resume reports exposure once more.
     */
    internal var exposureReported = false
    /**
     * Set in onDestroyView so showViewedDialog will not show a dialog once the view is gone. It is
     * reset when a new view is ready.
     */
    private var destroyed = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentReadRecordBinding {
        return FragmentReadRecordBinding.inflate(inflater, parent, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The same fragment instance can receive a new view after onDestroyView, so the flag must
        // be cleared here.
        destroyed = false
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        pages.clear()
        pages.addAll(
            tabs.map { tab ->
                ReadRecordPageFragment().apply {
                    // Each page gets its tab's position under the "tab_position" key.
                    arguments = Bundle().apply {
                        putInt("tab_position", tab.position)
                    }
                }
            }
        )

        binding.viewPager.apply {
            isUserInputEnabled = true
            // The limit equals the tab count, so every page stays alive and none is recreated when
            // the user swipes between tabs.
            offscreenPageLimit = tabs.size
            // 使用 BookCollectPagerAdapter
            adapter = BookCollectPagerAdapter(
                this@ReadRecordFragment,
                childFragmentManager,
                lifecycle,
                1
            )
        }

        // The mediator adds one TextView per tab in its callback, so the list is emptied first to
        // avoid stale views from an earlier view.
        tabViews.clear()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            // Created in position order, so each tabViews index is its page's, as updateTabStyles reads it.
            tab.customView = TextView(requireContext()).apply { text = tabs[position].getTitle(context) }.also { tabViews.add(it) }
        }.also {
            it.attach()
        }

        val callback = ReadRecordPageChangeCallback(this)
        // The callback is kept in pageChangeCallback so onDestroyView can unregister it.
        binding.viewPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback
        // Styles the current tab right away instead of waiting for a page change.
        updateTabStyles(binding.viewPager.currentItem)

        collectUiEvents(viewModel.uiEvents)

        collectOnStarted(
            collector = { info ->
                activityInfo = info
                val banner = info?.cover
                if (banner?.url.isNullOrEmpty() || info?.expired_at == 0L) {
                    // The banner is hidden when info is null, when it has no cover URL, or when
                    // expired_at is 0, even if a URL is present.
                    binding.ivCover.visibility = View.GONE
                } else {
                    binding.ivCover.visibility = View.VISIBLE
                    Glide.with(binding.ivCover).load(banner?.url).into(binding.ivCover)
                }
            },
            events = viewModel.refreshSignalFlow
        )

        collectOnStarted(
            collector = { activityInfo ->
                if (!isShowingToUser()) {
                    // The popup is deferred rather than dropped; onBecomeVisible shows it once the
                    // fragment is visible again.
                    pendingActivityInfo = activityInfo
                    return@collectOnStarted
                }
                showViewedDialog(activityInfo)
            },
            events = viewModel.loadEventsFlow
        )

        binding.ivCover.setOnClickListener {
            // Clicks do nothing until banner info has arrived.
            val id = activityInfo?.id ?: return@setOnClickListener

            PageReportTracker.reportClick(
                ReadRecordFragment::class.java.name,
                null,
                ExposureBean("position_popup_click", id)
            )
            UrlRouter.handleUrl(requireActivity(), activityInfo?.link)
        }
    }

    @JvmName("readRecordViewModel")
    fun getViewModel() = viewModel

    internal fun onBecomeVisible() {
        // Runs before the visibility check, so pages are marked not visible even when the fragment
        // is hidden.
        updatePageExposure()
        if (!isShowingToUser()) return

        // 只对当前可见的 tab 进行冷加载
        val currentTab = tabs.getOrNull(binding.viewPager.currentItem) ?: ContentTypeTab.Novel
        viewModel.ensureLoaded(currentTab)

        // 检查并触发首次加载
        if (!viewModel.hasPendingLoad) {
            viewModel.hasPendingLoad = true
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.requestViewedActivity()
            }
            // 同一用户同一天只请求一次弹窗
            val key = DataManager.getInstance().getString("viewed_dialog", "")
            // The stored key has the form userId + "=" + today's "yyyy-MM-dd". With no
            // key, the popup is requested; with a key but no logged-in user, it is not.
            val shouldRequestDialog = if (TextUtils.isEmpty(key)) {
                true
            } else {
                val userInfoBean = UserInfoManager.getInstance().getUserInfo()
                if (userInfoBean == null) {
                    false
                } else {
                    val expectedKey = java.lang.StringBuilder().append(userInfoBean.id)
                        .append("=").append(
                            DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
                        ).toString()
                    // A key written for another user or on an earlier day differs from
                    // expectedKey, so the popup is requested again.
                    key != expectedKey
                }
            }
            if (shouldRequestDialog) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.requestViewedDialogActivityIfNeeded()
                }
            }
        }
        // 上报曝光数据
        if (!exposureReported) {
            PageReportTracker.reportPage(ReadRecordFragment::class.java.name, null)
            DataReporterV2Manager.getInstance().reportExposure(
                "position_bookshelf_viewed", mapOf(
                    "items" to listOf(
                        ExposureBean("position_bookshelf_viewed")
                    )
                )
            )
            exposureReported = true
        }

        // Shows any popup that was parked while the fragment was not visible.
        pendingActivityInfo?.let { info ->
            pendingActivityInfo = null
            showViewedDialog(info)
        }
    }

    internal fun isShowingToUser(): Boolean {
        // All five conditions must hold; for example, a resumed fragment that is hidden still
        // counts as not showing.
        return isUserVisible && isAdded && view != null && isResumed && !isHidden
    }

    /**
     * 显示活动弹窗
     */
    private fun showViewedDialog(
        info: ActivityInfoBean
    ) {
        val banner = info.cover
        // A positive width is required because the height at the next step is computed by dividing
        // by it.
        if (banner != null && banner.width > 0) {
            // The dialog is created only on the first call; later calls reuse the same instance.
            if (viewedDialog == null) {
                // Example: on a 1080 px wide screen the banner is 864 px wide, and a 600×300 cover
                // then gets a height of (300/600)·864 = 432 px.
                val bannerWidth = (0.80f * resources.displayMetrics.widthPixels).toInt()
                val bannerHeight = ((banner.height.toFloat() / banner.width) * bannerWidth).toInt()
                val dialogContext = requireContext()
                viewedDialog = ActivityBannerDialog(
                    dialogContext,
                    android.view.Gravity.CENTER,
                    0.8f
                ).apply {
                    this.context = dialogContext
                    this.bannerHeight = bannerHeight
                    this.bannerWidth = bannerWidth
                    this.activityInfo = info
                }
            }
            // Prevents showing a dialog after onDestroyView has run.
            if (!destroyed) {
                viewedDialog?.show()
                val cache = DataManager.getInstance()
                // The per-day key is written only when a user is logged in, in the same
                // userId=date form that onBecomeVisible compares against.
                UserInfoManager.getInstance().getUserInfo()?.let { userInfoBean ->
                    cache.putString(
                        "viewed_dialog", StringBuilder().append(userInfoBean.id)
                            .append("=").append(
                                DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")
                            ).toString()
                    )
                }
            }

        }
    }

    internal fun updatePageExposure() {
        // Returns early without a view, because binding is not available then.
        if (view == null) return
        pages.forEachIndexed { index, page ->
            val isPageVisibleToUser = isUserVisible && index == binding.viewPager.currentItem
            // Only the current page gets true, and only while isUserVisible; every other page is
            // set to false.
            page.initialLoad = isPageVisibleToUser
            page.exposureTracker?.setPageVisible(isPageVisibleToUser)
        }
    }

    internal fun updateTabStyles(selectedIndex: Int) {
        val selectedColor = requireContext().getColor(R.color.color_222022)
        val defaultColor = requireContext().getColor(R.color.color_666666)
        val selectedTypeface = ResourcesCompat.getFont(requireContext(), R.font.pingfangmedium)
        val defaultTypeface = ResourcesCompat.getFont(requireContext(), R.font.pingfangregular)
        // tabViews indices match pager positions, so selectedIndex picks the tab to highlight.
        tabViews.forEachIndexed { index, tabView ->
            val selected = index == selectedIndex
            tabView.setTextColor(
                if (selected) {
                    selectedColor
                } else {
                    defaultColor
                }
            )
            tabView.typeface = if (selected) {
                selectedTypeface
            } else {
                defaultTypeface
            }
            android.support.v4.media.session.a_2.a0(tabView,
                TabBackgroundStyler(
                    selected = selected,
                    selectedColor = selectedColor,
                    normalColor = defaultColor
                )
            )
        }
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The callback is unregistered before the view is released, so it no longer receives page
        // changes.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        tabViews.clear()
        pages.clear()
        pendingActivityInfo = null
        // The dialog is dismissed so it does not outlive the view it was created for.
        viewedDialog?.dismiss()
        viewedDialog = null
        destroyed = true
        super.onDestroyView()
    }

    override fun onPause() {
        // Fragment 不可见时也重置曝光标记，以便下次可见时可以重新上报
        exposureReported = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 回到前台时重新评估可见状态
        onBecomeVisible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: ReadRecordEvent) {
        val contentType = event.contentType
        // Refreshes only tabs that have loaded or are loading. A null contentType refreshes all
        // such tabs; otherwise only tabs with a matching contentType are refreshed.
        viewModel.tabStatesFlow.value
            .filterValues { state -> state.hasLoaded || state.isLoading }
            .filterKeys { tab -> contentType == null || tab.contentType == contentType }
            .keys
            .forEach { tab ->
                viewModel.startLoad(
                    tab = tab,
                    loadType = ReadRecordLoadType.Refresh,
                    forceLoadingPage = false
                )
            }
    }

    companion object
}
