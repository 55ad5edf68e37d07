/*
 * Hosts the Discover tab. On first start and on reload it asks DiscoverViewModel for the channel
 * list, and showChannels then builds one child page, one tab and one exposure trace per channel.
 * Visibility flows downward: setExposure and onResume copy it into the view model's dialogVisible,
 * and dispatchChildExposure copies it to each child according to currPosition. Flows from the view
 * model are collected only while the view is STARTED. Each pop-up field also serves as a guard, so
 * no second copy is shown while one is held.
 */
package com.calvotia.read.ui.discover

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bookstore.ChannelPagerAdapter
import app.ui.tabs.ScrollDirectionListener
import app.ui.tabs.TabDiscoverChildFragment
import com.calvotia.common.view.BaseFragmentV2
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogBookFreeConfirmBinding
import com.calvotia.read.databinding.FragmentTabDiscover3Binding
import com.calvotia.read.databinding.TabTextViewBinding
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.BubbleBannerItem
import com.calvotia.read.model.GuideAdUnlock
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.ui.store.bindPurchaser
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.ChannelInfoBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.ui.activity.SearchActivity
import com.calvotia.read.ui.dialog.AsyncAttributionDialog
import com.calvotia.read.ui.dialog.BubbleBannerDialog
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog
import com.calvotia.read.ui.reader.ReaderOpenManager
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.widget.RvScrollDirectionView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The Discover tab: one TabDiscoverChildFragment per channel in a ViewPager under the channel
 * tabs, and the home pop-ups (limited-time subscription, guide ad unlock, book recommendation,
 * async attribution) that DiscoverViewModel queues while the tab is visible.
 */
class TabDiscover3Fragment : BaseFragmentV2<FragmentTabDiscover3Binding>(), ScrollDirectionListener {

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view and are
     * shared with other fragments of the same activity.
     */
    val discoverViewModel: DiscoverViewModel by activityViewModels()
    val storeViewModel: StoreViewModel by activityViewModels()

    @JvmField
    val channelInfoBeans = ArrayList<ChannelInfoBean>()
    @JvmField
    val fragments = ArrayList<TabDiscoverChildFragment>()
    /**
     * Index of the page being shown, used for both channelInfoBeans and fragments; showChannels
     * sets it from the pager.
     */
    @JvmField
    var currPosition = 0
    /**
     * exposure records whether the whole tab is visible and is set by setExposure.
     * pendingChannelType holds a channel type requested before it could be opened, with 0 meaning
     * none.
     */
    private var exposure = false
    private var pendingChannelType = 0

    @JvmField
    var limitedTimeSubDialog: LimitedTimeSubDialog? = null
    @JvmField
    var guideAdUnlockDialog: android.app.Dialog? = null
    @JvmField
    var bookRecommendDialog: BubbleBannerDialog? = null

    /** Text colour and typeface of the selected and of the other channel tabs. */
    val selectTextInfo by lazy {
        // Lazy because requireContext throws before the fragment is attached. Once computed, the
        // pair is reused for every tab.
        Pair(requireContext().getColor(R.color.color_FE12A4), ResourcesCompat.getFont(requireContext(), R.font.tab_selected))
    }
    val unSelectTextInfo by lazy {
        Pair(requireContext().getColor(R.color.color_A8B0B7), ResourcesCompat.getFont(requireContext(), R.font.tab_unselected))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabDiscover3Binding =
        FragmentTabDiscover3Binding.inflate(inflater, container, false)

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The status bar height comes from the platform's dimension resource. If that resource is
        // not found, the top padding is 0.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        binding.reTop.setPadding(0, statusBarHeight, 0, 0)
        // The search icon shows only when search is not a tab of its own.
        val config = AdvertsConfigManager.getInstance().config
        // A missing config also hides the icon.
        binding.ivSearch.visibility = if (config != null && !config.isSearch_tab) View.VISIBLE else View.GONE
        binding.ivSearch.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.ivTask.setOnClickListener(DiscoverTabClickListener())
        binding.viewPager.addOnPageChangeListener(DiscoverPageChangeListener(this))
        binding.tabLayout.addOnTabSelectedListener(DiscoverTabListener(this))
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when the view is recreated.
        UserInfoManager.getInstance().userInfoBeanData.observe(viewLifecycleOwner, UserInfoObserver(this))
        // The limited-time dialog reports its dismissal through this fragment result. Clearing the
        // field allows it to be shown again, and the view model is told that this pop-up has
        // finished.
        childFragmentManager.setFragmentResultListener("limited_time_sub_dialog_dismissed", viewLifecycleOwner) { _, _ ->
            limitedTimeSubDialog = null
            discoverViewModel.finishLimitedTimeSubDialogShow()
        }
        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // when the view returns, so no flow values are handled while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectDiscoverFlows(this@TabDiscover3Fragment)
            }
        }
    }

    override fun onFirstStart() {
        // The limited-time offer's subscribe button buys through the activity's store view model.
        (activity as AppCompatActivity).bindPurchaser(storeViewModel)
        discoverViewModel.getChannelList()
    }

    override fun onReLoading() {
        // Reloading repeats the same channel request as the first start.
        discoverViewModel.getChannelList()
    }

    /**
     * Builds one page per channel. The tabs carry the channel traces for exposure.
     */
    fun showChannels(list: List<ChannelInfoBean>) {
        // The lists are replaced rather than appended to, so a second call rebuilds every page
        // from the new list.
        channelInfoBeans.clear()
        channelInfoBeans.addAll(list)
        fragments.clear()
        for (bean in list) {
            val fragment = TabDiscoverChildFragment()
            fragment.arguments = bundleOf("channelId" to bean.id)
            fragment.parentFragment = this
            fragments.add(fragment)
        }
        val adapter = ChannelPagerAdapter(childFragmentManager, 1)
        adapter.fragments = fragments
        adapter.channels = channelInfoBeans
        binding.viewPager.adapter = adapter
        // Every page is kept alive off-screen, so switching channels never recreates a child
        // fragment, but all children stay in memory.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Tab i takes its title from channelInfoBeans[i]. This relies on setupWithViewPager having
        // created exactly one tab per adapter page.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i) ?: continue
            val textView = TabTextViewBinding.inflate(layoutInflater).root
            textView.text = channelInfoBeans[i].title
            tab.customView = textView
            setFont(tab, if (i == binding.viewPager.currentItem) selectTextInfo else unSelectTextInfo)
        }
        binding.tabLayout.setTraces(channelInfoBeans.map { it.trace })
        currPosition = binding.viewPager.currentItem
        // The initial page is reported as if it had been clicked, and then its page start is
        // tracked.
        clickTabEvent(currPosition)
        trackPageStart(getCurrentDiscoverPageName())
        // A channel type requested before the list arrived is opened now, and openChannelByType
        // clears it once it is found.
        if (pendingChannelType > 0) openChannelByType(pendingChannelType)
        // The children were just replaced, so exposure is sent again to tell the new children
        // which one is visible.
        dispatchChildExposure()
    }

    fun setFont(tab: TabLayout.Tab?, info: Pair<Int, Typeface?>) {
        val textView = tab?.customView as? TextView ?: return
        textView.setTextColor(info.first)
        textView.typeface = info.second
    }

    /**
     * position must index channelInfoBeans.
     */
    fun clickTabEvent(position: Int) {
        // An empty list returns early. Any other position outside the list would throw.
        if (channelInfoBeans.isEmpty()) return
        val channel = channelInfoBeans[position]
        val map = HashMap<String, Any?>()
        map["position"] = channel.title
        map["channel_id"] = channel.id
        DataReporterV2Manager.getInstance().reportV2Event("CLICK", map)
    }

    /**
     * Only the current channel page reports exposure, and only while the tab is visible.
     */
    fun dispatchChildExposure() {
        // Example: with exposure true and currPosition 2 of four pages, only child 2 is visible.
        // Children 0, 1 and 3 are set invisible and their pending exposure is cancelled, but only
        // when their flag actually changes.
        fragments.forEachIndexed { index, child ->
            val visible = exposure && index == currPosition
            if (child.exposureVisible != visible) {
                child.exposureVisible = visible
                if (!visible) child.cancelPendingExposure()
            }
            if (child.isAdded) child.trackPageState()
        }
        // With no channels, getOrNull returns null and nothing is refreshed.
        fragments.getOrNull(currPosition)?.refreshExposure()
    }

    fun setExposure(exposure: Boolean) {
        this.exposure = exposure
        // MainActivity sets this before it adds the page; the activity's view model is reachable once added
        // (onResume passes it on then).
        if (isAdded) {
            discoverViewModel.dialogVisible = exposure
            dispatchChildExposure()
            // Scheduled pop-up info is fetched only when the tab becomes visible, not when it is
            // hidden.
            if (exposure) discoverViewModel.getSchedulerDialogInfoIfNeed()
        }
    }

    fun checkFPExposure() {
        // Runs the same refresh as the end of dispatchChildExposure, without changing any child's
        // visibility flag.
        fragments.getOrNull(currPosition)?.refreshExposure()
    }

    /**
     * A current channel with id 7 gives discover_channel_7. The result is null before channels
     * load or when currPosition is past the end of the list.
     */
    fun getCurrentDiscoverPageName(): String? =
        channelInfoBeans.getOrNull(currPosition)?.let { "discover_channel_" + it.id }

    /**
     * Opens the first channel of the given type; before the channels arrive it is kept for them.
     */
    fun openChannelByType(type: Int) {
        // Only the first channel of the given type is used. If none matches, or the view is gone,
        // the type waits in pendingChannelType for the next showChannels.
        val index = channelInfoBeans.indexOfFirst { it.type == type }
        if (index < 0 || view == null) {
            pendingChannelType = type
            return
        }
        pendingChannelType = 0
        // Setting currentItem notifies the page-change listener in the same way a swipe does.
        binding.viewPager.currentItem = index
    }

    fun enqueueAsyncAttributionDialog(state: AsyncAttributionDialogState) {
        // The fully qualified name calls the package-level function of the same name, so the call
        // does not resolve to this method.
        com.calvotia.read.ui.discover.enqueueAsyncAttributionDialog(discoverViewModel, state)
    }

    fun showLimitedTimeSubDialog() {
        // A held dialog blocks a second one until the dismissal result above clears the field. The
        // isAdded check keeps show from running on a detached fragment.
        if (limitedTimeSubDialog != null || !isAdded) return
        val dialog = LimitedTimeSubDialog()
        limitedTimeSubDialog = dialog
        dialog.show(childFragmentManager, "LimitedTimeSubDialog")
    }

    fun showGuideAdUnlockDialog(guideAdUnlock: GuideAdUnlock) {
        if (guideAdUnlockDialog != null || !isAdded) return
        // The outer fragment is captured here because, inside the object, this refers to the
        // dialog.
        val fragment = this
        val dialog = object : CustomKDialog<DialogBookFreeConfirmBinding>(requireActivity()) {
            override fun initializeViews() {
                super.initializeViews()
                binding.ivClose.setOnClickListener(GuideAdUnlockCloseListener(this))
                // Continue reading the last book, with the guide ad unlock on.
                binding.tvConfirm.setOnClickListener {
                    dismiss()
                    ReaderOpenManager.openLastReader(fragment.requireContext(), true)
                }
            }
        }
        dialog.setOnDismissListener(DiscoverDialogDismissListener(this, 1))
        // The field is set before show, so a call made during show already finds the guard in
        // place.
        guideAdUnlockDialog = dialog
        dialog.show()
    }

    fun showBookRecommendDialog(item: BubbleBannerItem) {
        if (bookRecommendDialog != null || !isAdded) return
        val dialog = BubbleBannerDialog(requireContext())
        dialog.popupAction = item.jsbridge
        dialog.trackId = "ops_discover_popup"
        dialog.imageUrl = item.image
        dialog.bannerItem = item
        // The dialog is not cancelable, so the back button and taps outside it do not close it.
        dialog.setCancelable(false)
        dialog.setOnDismissListener(DiscoverDialogDismissListener(this, 0))
        bookRecommendDialog = dialog
        dialog.show()
    }

    fun showAsyncAttributionDialog() {
        // Unlike the other pop-ups, this one keeps no field, so each call shows a new instance.
        if (!isAdded) return
        AsyncAttributionDialog().show(childFragmentManager, "AsyncAttributionDialog")
    }

    override fun onScrollDirection(direction: RvScrollDirectionView.ScrollDirectionEnum, view: RvScrollDirectionView) = Unit

    override fun onResume() {
        super.onResume()
        // Restores the view model's flag and each child's exposure when the fragment comes back,
        // but only if the tab was marked visible.
        if (exposure) {
            discoverViewModel.dialogVisible = exposure
            dispatchChildExposure()
            discoverViewModel.getSchedulerDialogInfoIfNeed()
        }
    }

    /**
     * Dismisses the two Dialog-based pop-ups and drops their references. The limited-time dialog
     * fragment is not handled here.
     */
    fun destroy() {
        guideAdUnlockDialog?.dismiss()
        guideAdUnlockDialog = null
        bookRecommendDialog?.dismiss()
        bookRecommendDialog = null
    }

    companion object {
        @JvmStatic
        fun onTabClick(view: View) {
            // Posts a ChangeTabEvent for HomeTab.Rewards on the default EventBus. The view is not
            // read.
            EventBus.getDefault().post(ChangeTabEvent(HomeTab.Rewards))
        }
    }
}
