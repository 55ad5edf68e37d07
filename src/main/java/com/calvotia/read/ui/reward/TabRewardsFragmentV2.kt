/*
 * Shows a rewards page with daily, one-time and weekly mission lists, a sign-in module, a banner
 * ad and rating dialogs, driven by flows from four view models. onViewReady sets up the title bar,
 * lists and banner, then collects every view-model flow while the view is at least STARTED,
 * handing each flow to a collector object that updates this fragment. Mission taps go through
 * onMissionClick, which dispatches on the item's group to handlers registered in onFirstStart.
 * Missions are reloaded on first start, on reload, when the fragment is unhidden and in onResume
 * after the calendar day changes. onDestroyView releases rewarded-ad preloads (only when the page
 * is not top-level), rating debounce state and any open rating dialogs.
 */
package com.calvotia.read.ui.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.LayoutConfig
import com.calvotia.common.view.bindLoadState
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentTabRewardsBinding
import com.calvotia.read.databinding.LayoutRewardsSectionHeaderBinding
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.ui.ad.AdBannerView
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.common.widget.TitleBar
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import com.calvotia.read.ui.reward.check.`in`.SignViewModel
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import app.bookstore.MissionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.ResMessage
import org.greenrobot.eventbus.EventBus
import app.util.DateUtils
import app.util.DensityUtils
import logging.Logger2
import java.util.HashMap

/**
 * The three adapters are built with the fragment and kept across view recreation;
 * setupRecyclerView attaches them to the new RecyclerViews each time the view is created.
 */
class TabRewardsFragmentV2 : BaseRewardFragment<FragmentTabRewardsBinding>() {

    // ==================== 外部参数 ====================
    val isTopLevel by lazy { arguments?.getInt("level") != 1 }

    // 评分弹窗
    var customDialog: CustomKDialog<*>? = null
    /**
     * Each rating dialog is kept in a field so that onPause can check whether it is showing and
     * onDestroyView can dismiss it.
     */
    var rateDialog: RateDialog? = null
    var rateFeedbackDialog: RateFeedbackDialog? = null
    var rateSuccessDialog: RateSuccessDialog? = null

    var isVisibleToUser = false
    var hasScrolled = false
    var isBannerReady = false
    @JvmField var firstLoad = true
    // Set when the user leaves for a login or profile task; the next user-info change reloads the
    // missions.
    @JvmField var rateDialogPending = false

    /**
     * Assigned at the start of onViewReady, so reading these before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dailySectionHeaderBinding: LayoutRewardsSectionHeaderBinding
    lateinit var weeklySectionHeaderBinding: LayoutRewardsSectionHeaderBinding

    companion object {
        const val TAG = "TabRewardsFragmentV2"

        /**
         * The level is read back lazily by isTopLevel. Passing 1 gives a page that is not
         * top-level, and any other value, or creating the fragment with no arguments, gives a
         * top-level page.
         */
        fun newInstance(level: Int): TabRewardsFragmentV2 {
            return TabRewardsFragmentV2().apply {
                arguments = Bundle().apply { putInt("level", level) }
            }
        }

        // 列表为空时隐藏整个分区，否则刷新 Adapter 数据
        fun updateListVisibility(
                list: List<*>,
                container: View,
                adapter: MissionAdapter
        ) {
            // Example: a list of three missions makes the section visible and replaces the
            // adapter's items with those three. An empty list hides the section and still clears
            // the adapter, so items from an earlier load do not stay behind.
            if (list.isNotEmpty()) {
                container.visibility = View.VISIBLE
                adapter.tasks.clear()
                adapter.tasks.addAll(list)
                adapter.notifyDataSetChanged()
                return
            }
            container.visibility = View.GONE
            adapter.tasks.clear()
            adapter.notifyDataSetChanged()
        }
    }

    // ViewModels
    val missionsViewModel: MissionsViewModelV2 by viewModels()
    /**
     * Holds the rewarded-ad preload state that onResume resets after a day change and
     * onDestroyView may release.
     */
    val rewardsViewModel by viewModels<RewardPreloadViewModel>()
    val signViewModel: SignViewModel by activityViewModels()

    // ==================== ViewModel ====================
    val ratingViewModel by viewModels<RewardsRatingViewModel>()

    // ==================== Adapter ====================
    val dailyAdapter = MissionAdapter(arrayListOf<MissionsBean.DailyBean>())
    /**
     * The same MissionAdapter class serves all three sections; setupRecyclerView gives only the
     * daily one the true flag that onMissionClick receives as exposureRewards.
     */
    val oneTimeAdapter = MissionAdapter(arrayListOf<MissionsBean.DailyBean>())
    val weeklyAdapter = MissionAdapter(arrayListOf<MissionsBean.DailyBean>())

    // ==================== 回调表 ====================
    private val groupActions = HashMap<Int, (Any?, Any?) -> Any?>(7)

    // ==================== 生命周期 ====================

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTabRewardsBinding {
        return FragmentTabRewardsBinding.inflate(inflater, parent, false)
    }

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    /**
     * Groups 5, 8, 9 and 10 each get a click handler. Every other group takes the Discover
     * fallback in onMissionClick.
     */
    override fun onFirstStart() {
        // 按任务 group 注册点击处理
        groupActions.put(5, DailyMissionClickHandler(this, 1))
        // The second constructor argument is all that distinguishes the four handlers. The map is
        // filled only here, so a tap before onFirstStart runs always takes the Discover fallback.
        groupActions.put(8, DailyMissionClickHandler(this, 0))
        groupActions.put(9, DailyMissionClickHandler(this, 2))
        groupActions.put(10, DailyMissionClickHandler(this, 3))
        Logger2.debug(TAG, "requestBlockingMissions()")
        // The first load and onReLoading pass true, while the refreshes in onHiddenChanged and
        // onResume pass false; the log labels true as the blocking request.
        missionsViewModel.getMissionsList(true)
    }

    override fun onReLoading() {
        // The sign dates are re-requested only if the list is still empty, so a reload after an
        // error does not fetch sign data a second time.
        retrySignDataIfNeeded()
        Logger2.debug(TAG, "requestBlockingMissions()")
        missionsViewModel.getMissionsList(true)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
    // The second argument is the inverse of isTopLevel, so it is true only for a page created with
    // level 1.
    ratingViewModel.onCurrentUserUpdated(
            UserInfoManager.getInstance().userInfo?.id,
            !isTopLevel
    )

        dailySectionHeaderBinding = binding.layoutDailyHeader
        weeklySectionHeaderBinding = binding.layoutWeeklyHeader

        dailySectionHeaderBinding.tvSectionTitle.setText(R.string.rewards_cat_daily)
        weeklySectionHeaderBinding.tvSectionTitle.setText(R.string.rewards_cat_weekly)

        binding.titleBar.applyConfig(TitleBar.Config(
                titleRes = R.string.txt_daily_bonuses_reward_page_title,
                backIcon = TitleBar.IconConfig(R.mipmap.toolbar_backicon, isTopLevel) {
                    // Both icons run their click blocks on this fragment, so the back icon closes
                    // the whole host activity, and the store sheet is shown on
                    // childFragmentManager and therefore belongs to this fragment.
                    requireActivity().finish()
                },
                // 点击Rewards页面商店图标进入
                rightIcon = TitleBar.IconConfig(R.mipmap.icon_light_store, true) {
                    StoreBottomSheetFragment().show(childFragmentManager, StoreBottomSheetFragment::class.java.name)
                }
        ))

        setupRecyclerView(binding.rvDaily, dailyAdapter, true)
        setupRecyclerView(binding.rvWeekly, weeklyAdapter, false)
        setupRecyclerView(binding.rvOneTime, oneTimeAdapter, false)

        // 滚动监听
        binding.nestedView.setOnScrollChangeListener(
                RewardAdScrollListener(this)
        )

        // 底部Banner
        val bannerWidth = (App.instance.screenWidth - DensityUtils.dpToPx(30f)).toInt()
        // Example: on a 1080 px wide screen where 30 dp converts to 90 px, the banner is asked for
        // 990 px.
        AdBannerView(
                requireContext(),
                binding.frBannerAd,
                this,
                AdPosition.WELFARE,
                bannerWidth,
                RewardAdScrollListener(this)
        )

        // 观察变化
        UserInfoManager.getInstance().userInfoBeanData.observe(this, userInfoObserver)

        // User info is observed against the fragment and is removed in onDestroy. The advert
        // config uses viewLifecycleOwner and stops on its own when the view is destroyed. When the
        // view is recreated, LiveData ignores the repeated observe call because the observer and
        // owner are the same.
        AdvertsConfigManager.getInstance().advertsConfigData.observe(viewLifecycleOwner) { data ->
            RewardsBackgroundAction(this, 2).invoke(data)
        }

        // 观察 ViewModel 状态
        collectUiEvents(missionsViewModel.uiEvents)
        collectUiEvents(ratingViewModel.uiEvents)

        // This binds the page's load state, such as loading and error layouts, to the missions
        // state flow, so failures there can end in onReLoading.
        bindLoadState(missionsViewModel.stateFlow)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Stopping the view cancels every collector below, and starting it again launches them
            // afresh, so state flows send their current value again after each return to the
            // foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector gets its own launch, because collect suspends until the view stops.
                launch { missionsViewModel.dailyList.collect(DailyTaskListCollector(this@TabRewardsFragmentV2)) }
                launch { missionsViewModel.oneTimeList.collect(OneTimeSectionCollector(this@TabRewardsFragmentV2)) }
                launch { missionsViewModel.weeklyList.collect(WeeklySectionCollector(this@TabRewardsFragmentV2)) }
                launch { missionsViewModel.headerBean.collect(PreloadTaskCollector(this@TabRewardsFragmentV2)) }
                // One RewardsStateCollector class serves many flows; the number passed with the
                // fragment tells the instances apart.
                launch { missionsViewModel.loading.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 1)) }
                launch { missionsViewModel.weeklyRefreshAt.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 2)) }
                launch { missionsViewModel.stageRewardEvents.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 3)) }
                launch { missionsViewModel.progressTaskEvents.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 4)) }
                launch { missionsViewModel.progressBonusEvents.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 5)) }
                launch { missionsViewModel.errorEvents.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 6)) }
                launch { ratingViewModel.getRatingStateFlow().collect(RewardsStateCollector(this@TabRewardsFragmentV2, 7)) }
                launch { ratingViewModel.questionnaireEventsFlow.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 8)) }
                launch { signViewModel.checkInFlowCompleted.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 0)) }
                launch { signViewModel.dateList.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 9)) }
                launch { signViewModel.signState.collect(RewardsStateCollector(this@TabRewardsFragmentV2, 10)) }
                launch { missionsViewModel.adRewardEvents.collect(RewardFeedbackEventCollector(this@TabRewardsFragmentV2)) }
                launch { missionsViewModel.claimResultEvents.collect(H5ClaimFailedCollector(this@TabRewardsFragmentV2)) }
            }
        }
    }

    /**
     * Called for each list on every view creation; it replaces the click listener so the isDaily
     * flag is captured for that list.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: MissionAdapter, isDaily: Boolean) {
        adapter.claimListener = com.google.firebase.messaging.MissionClaimListener { item -> onMissionClick(item, isDaily) }
        adapter.rewardPopup = RewardAdScrollListener(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // Nested scrolling is turned off so that the enclosing nestedView does all the scrolling
        // and the scroll listener set in onViewReady sees it.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 从服务端返回的 group 精确路由
     */
    fun onMissionClick(item: MissionsBean.DailyBean, exposureRewards: Boolean) {
        // Status 2 sends the item to reportAds and ends there, whatever its group.
        if (item.task_status == 2) {
            missionsViewModel.reportAds(item, exposureRewards)
            return
        }
        val action = groupActions[item.group]
        // With no handler registered for the group, for example group 3, the fallback switches the
        // home tab to Discover, and a top-level page also finishes its activity.
        action?.invoke(item, exposureRewards) ?: run {
            EventBus.getDefault().post(ChangeTabEvent(HomeTab.Discover))
            if (isTopLevel) requireActivity().finish()
        }
    }

    // ==================== 签到模块 ====================

    private fun retrySignDataIfNeeded() {
        // dateList is read through .value, so the check uses the latest state without waiting for
        // a new emission.
        if (signViewModel.dateList.value.isNotEmpty()) return
        Logger2.debug(TAG, "retrySignModuleIfNeeded() -> request sign date")
        signViewModel.requestSignDate()
    }

    // ==================== 奖励刷新 ====================

    fun refreshRewardText() {
        // Does nothing while no user is stored. Otherwise a bonus of 120 shows as "120 " followed
        // by the coin-symbol string.
        UserInfoManager.getInstance().userInfo?.let {
            binding.tvBi.text = "${it.bonus} ${getString(R.string.txt_coin_symbol)}"
        }
    }

    // ==================== 事件监听 ====================

    // Observer 引用供 onDestroy 中移除
    private val userInfoObserver = RewardUserInfoObserver(this)

    override fun onDestroy() {
        // This is the same instance that onViewReady registered; it lives as long as the fragment,
        // which makes removing it here possible.
        UserInfoManager.getInstance().userInfoBeanData.removeObserver(userInfoObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // 根据类型区分缓存清理策略
        if (isTopLevel) {
            Logger2.debug(TAG, "二级福利页销毁，保留福利中心激励视频预加载缓存")
        } else {
            // Only pages that are not top-level get here; they release every reward-ad position
            // listed in TaskRewardEligibility and drop the stored payloads, so a later page starts
            // preloading from empty.
            val ad = rewardsViewModel.adController
            ad.logAdFlow(
                    "销毁",
                    "页面销毁",
                    "销毁福利页预加载",
                    null,
                    "福利页",
                    ", reason=一级福利页销毁, " + AdMobPreloadManager.rewardCacheSnapshotForLog(null)
            )
            TaskRewardEligibility.rewardAdPositions.forEach { position ->
                ad.coordinator.destroyForPosition(position, "一级福利页销毁")
            }
            rewardsViewModel.lastPayloads.clear()
        }
        // 清除 ViewModel 防抖状态
        val rating = ratingViewModel
        // Cancelling the job and resetting exitOnce keeps a pending debounce from acting on a
        // destroyed view, and lets the next view start with a clean rating state.
        rating.debounceJob?.cancel()
        rating.debounceJob = null
        rating.exitOnce = false
        // 清理评分弹窗，防止 Fragment 销毁后弹窗泄漏
        customDialog?.setOnDismissListener(null)
        customDialog?.dismiss()
        customDialog = null
        rateDialog?.setOnDismissListener(null)
        rateDialog?.dismiss()
        rateDialog = null
        rateFeedbackDialog?.setOnDismissListener(null)
        rateFeedbackDialog?.dismiss()
        rateFeedbackDialog = null
        rateSuccessDialog?.setOnDismissListener(null)
        rateSuccessDialog?.dismiss()
        rateSuccessDialog = null
        super.onDestroyView()
    }

override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger2.debug(TAG, "onHiddenChanged(hidden=$hidden)")

        // While the fragment is hidden, the index maps for all three lists are cleared; showing it
        // again updates the coin text, sign data and missions from the server.
        if (hidden) {
            // 隐藏时清空缓存
            missionsViewModel.dailyIndexes.clear()
            missionsViewModel.oneTimeIndexes.clear()
            missionsViewModel.weeklyIndexes.clear()
        } else {
            // 刷新奖励文字和签到模块
            refreshRewardText()
            // 签到数据为空则重拉
            retrySignDataIfNeeded()

            // 刷新任务列表
            Logger2.debug(TAG, "onHiddenChanged(false) -> refresh missions list")
            Logger2.debug(TAG, "requestRefreshMissions()")
            missionsViewModel.getMissionsList(false)
        }
    }

    override fun onPause() {
        Logger2.debug(TAG, "onPause()")

        // 评分弹窗显示中时标记中断时间
        if (rateDialog?.isShowing == true) {
            Logger2.debug("RewardsRatingViewModel", "onPagePaused() rateDialogShowing = true 设置中断时间")
            ratingViewModel.updateRateBreakTime()
        }

        // Paired with notifyReceiveH5Reward in onResume, which handles any H5 ad result delivered
        // while the page was paused.
        missionsViewModel.startObserverH5AdWatchResult()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger2.debug(TAG, "onResume()")

        // pendingSource holds the day string from the previous resume. It is null on the first
        // resume, so the reset below is skipped then. Resuming on the same day changes nothing,
        // and resuming on a different day clears all preload state.
        val today = DateUtils.stampToDate(DateUtils.currentTimeStamp(), "yyyy-MM-dd")

        val lastDate = rewardsViewModel.pendingSource
        rewardsViewModel.pendingSource = today
        if (lastDate != null && lastDate != today) {
            // 跨天时重置预加载状态
            rewardsViewModel.adController.logAdFlow(
                    "检查",
                    "跨天刷新",
                    "刷新预加载资格",
                    null,
                    "福利页onResume",
                    ", last=$lastDate, today=$today"
            )
            rewardsViewModel.rewardEnabled = false
            rewardsViewModel.missionsReady = false
            rewardsViewModel.optionalRewardClaimed = false
            rewardsViewModel.optionalRewardReady = false
            rewardsViewModel.dailyTask = null
            rewardsViewModel.missions = emptyList()
            rewardsViewModel.optionalReward = SignRewardState(false, false)
            rewardsViewModel.lastPayloads.clear()
            rewardsViewModel.preloadDisabled = false

            // 重新拉取任务列表与签到数据
            Logger2.debug(TAG, "requestRefreshMissions()")
            missionsViewModel.getMissionsList(false)
            signViewModel.requestSignDate()
        }
        // Runs on every resume and after any day-change reset, so preload eligibility is always
        // worked out from the state as it is now.
        rewardsViewModel.refreshPreloads("福利页onResume", false)

        missionsViewModel.notifyReceiveH5Reward()

        // 待显示的提示
        val evm = ratingViewModel
        // The shown flag is cleared before the toast is posted, so the message appears once for
        // each time the flag is set.
        if (evm.isRatingShown()) {
            evm.setRatingShown(false)
            evm.showMessage(ResMessage(R.string.rewards_rating_card6_toast_unknown))
        }
    }
}
