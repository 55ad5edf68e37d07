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
import app.bookstore.MissionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import message.MessageDialogBuilder
import org.greenrobot.eventbus.EventBus
import app.util.DateUtils
import app.util.DensityUtils
import logging.Logger2
import java.util.HashMap

class TabRewardsFragmentV2 : BaseRewardFragment<FragmentTabRewardsBinding>() {

    // ==================== 外部参数 ====================
    private val isTopLevel by lazy { arguments?.getInt("level") != 1 }

    // 评分弹窗
    private var customDialog: CustomKDialog? = null
    private var rateDialog: RateDialog? = null
    private var rateFeedbackDialog: RateFeedbackDialog? = null
    private var rateSuccessDialog: RateSuccessDialog? = null

    var isVisibleToUser = false
    var hasScrolled = false
    var isBannerReady = false
    var firstLoad = true

    private lateinit var dailySectionHeaderBinding: LayoutRewardsSectionHeaderBinding
    private lateinit var weeklySectionHeaderBinding: LayoutRewardsSectionHeaderBinding

    companion object {
        private const val TAG = "TabRewardsFragmentV2"

        /**
         * A level of 1 makes the page second-level. Any other value, or no arguments at all, makes
         * it top-level.
         */
        fun newInstance(level: Int): TabRewardsFragmentV2 {
            return TabRewardsFragmentV2().apply {
                arguments = Bundle().apply { putInt("level", level) }
            }
        }
    }

    // ViewModels
    private val missionsViewModel: MissionsViewModelV2 by viewModels()
    private val rewardsViewModel by viewModels<RewardPreloadViewModel>()
    val signViewModel: SignViewModel by activityViewModels()

    // ==================== ViewModel ====================
    private val ratingViewModel by viewModels<RewardsRatingViewModel>()

    // ==================== Adapter ====================
    private val dailyAdapter = MissionAdapter(arrayListOf())
    private val oneTimeAdapter = MissionAdapter(arrayListOf())
    private val weeklyAdapter = MissionAdapter(arrayListOf())

    // ==================== 回调表 ====================
    private val groupActions = HashMap<Int, (MissionsBean.DailyBean, Boolean) -> Unit>(7)

    // ==================== 生命周期 ====================

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentTabRewardsBinding {
        return FragmentTabRewardsBinding.inflate(inflater, parent, false)
    }

    override val loadSirConfig: LayoutConfig?
        get() = LayoutConfig(0, 6)

    /**
     * Groups 5, 8, 9 and 10 share one handler. Every other group takes the Discover fallback in
     * onMissionClick.
     */
    override fun onFirstStart() {
        // 按任务 group 注册点击处理
        groupActions.put(5) { data, f -> missionsViewModel.handleMissionAction(data, f) }
        groupActions.put(8) { data, f -> missionsViewModel.handleMissionAction(data, f) }
        groupActions.put(9) { data, f -> missionsViewModel.handleMissionAction(data, f) }
        groupActions.put(10) { data, f -> missionsViewModel.handleMissionAction(data, f) }
        Logger2.debug(TAG, "requestBlockingMissions()")
        // true requests the blocking first load. Later refreshes on show and on a day change pass
        // false.
        missionsViewModel.requestMissions(true)
    }

    override fun onReLoading() {
        retrySignDataIfNeeded()
        Logger2.debug(TAG, "requestBlockingMissions()")
        missionsViewModel.requestMissions(true)
    }

    override fun initializeViews(savedInstanceState: Bundle?) {
    ratingViewModel.fetchRatingState(
            userId = UserInfoManager.getInstance().userInfo?.id,
            isSecondLevel = !isTopLevel
    )

        val rootView = binding.root
        dailySectionHeaderBinding = LayoutRewardsSectionHeaderBinding.bind(rootView.findViewById(R.id.daily_section_header))
        weeklySectionHeaderBinding = LayoutRewardsSectionHeaderBinding.bind(rootView.findViewById(R.id.weekly_section_header))

        dailySectionHeaderBinding.tvSectionTitle.setText(R.string.rewards_cat_daily)
        weeklySectionHeaderBinding.tvSectionTitle.setText(R.string.rewards_cat_weekly)

        binding.titleBar.config = TitleBar.TitleBarConfig(
                title = R.string.txt_daily_bonuses_reward_page_title,
                leftButton = TitleBar.IconButton(R.mipmap.toolbar_backicon, isTopLevel) {
                    requireActivity().finish()
                },
                rightButton = TitleBar.IconButton(R.mipmap.icon_light_store, true) {
                    ContentJumpManager.jumpToStoreCentre("点击Rewards页面商店图标进入")
                },
                titleStyle = TitleBar.TitleStyle(0)
        )

        // Only the daily list passes true, and that value reaches the click handlers as
        // exposureRewards.
        setupRecyclerView(binding.rvDaily, dailyAdapter, true)
        setupRecyclerView(binding.rvWeekly, weeklyAdapter, false)
        setupRecyclerView(binding.rvOneTime, oneTimeAdapter, false)

        // 滚动监听
        binding.nestedView.setOnScrollChangeListener(
                ScrollRewardPopupListener(this)
        )

        // 底部Banner
        val bannerWidth = (App.instance.screenWidth - DensityUtils.dpToPx(30f)).toInt()
        // The banner width is the screen width minus 30dp. For example, a 1080px screen at density
        // 3 gives 1080 - 90 = 990px.
        AdBannerView(
                context = requireContext(),
                container = binding.frBannerAd,
                lifecycleOwner = this,
                payload = AdPosition.WELFARE,
                width = bannerWidth,
                onBackgroundUpdate = ScrollRewardPopupListener(this)
        )

        // 观察变化
        UserInfoManager.getInstance().userInfoBeanData.observe(this, userInfoObserver)

        // This observer is tied to the view lifecycle, while userInfoObserver is bound to the
        // fragment itself and removed in onDestroy.
        AdvertsConfigManager.getInstance().advertsConfigData.observe(viewLifecycleOwner) { data ->
            binding.tvScrollReward.text = data.rewardBonusTitle
        }

        // 观察 ViewModel 状态
        collectUiEvents(missionsViewModel.uiEvents)
        collectUiEvents(ratingViewModel.uiEvents)

        bindLoadState(missionsViewModel.loadState)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // On each state, the OPTIONAL-dimension rewards are pushed to signViewModel,
                    // sorted by rewardDays ascending. An Error, or a Success with id -1, pushes an
                    // empty list and so replaces any earlier rewards. A Success with id -1 still
                    // builds the three sections from infoRes below.
                    missionsViewModel.missionsFlow.collect { state ->
                        handleState<MissionsBean>(
                                state = state,
                                doThis = { fetchBean ->
                                    // 取奖励列表（id == -1 的兜底项用空列表；其余取 infoRes）
                                    val rewards: List<MissionsBean.DailyBean> = when (fetchBean) {
                                        is MissionsBean.Success ->
                                            (if (fetchBean.id == -1) null else fetchBean.infoRes)
                                                    .orEmpty()
                                                    .filter { it.taskDimension == TaskDimension.OPTIONAL }
                                                    .sortedBy { it.rewardDays }
                                        is MissionsBean.Error -> emptyList()
                                    }
                                    signViewModel.applyCachedOptionalRewards(rewards)

                                    when (fetchBean) {
                                        is MissionsBean.Error -> {
                                            fetchBean.message?.let(::showToast)
                                            // On an error, the content and the banner are hidden
                                            // and scrolling is reset to the top.
                                            binding.nestedView.visibility = View.GONE
                                            binding.frBannerAd.visibility = View.GONE
                                            binding.nestedView.scrollTo(0, 0)
                                        }
                                        is MissionsBean.Success ->
                                            binding.rvDaily.post {
                                                // This block is posted to rvDaily's message queue,
                                                // so it runs after the current collect callback
                                                // returns and not inside it.
                                                binding.nestedView.visibility = View.VISIBLE
                                                binding.frBannerAd.visibility = View.VISIBLE
                                                binding.nestedView.scrollTo(0, 0)

                                                // Only DAILY, ONE_TIME and WEEKLY items reach the
                                                // lists. OPTIONAL and any other dimension are left
                                                // out here.
                                                val dimRes = fetchBean.infoRes.groupBy { it.taskDimension }
                                                updateListVisibility(dimRes[TaskDimension.DAILY].orEmpty(),
                                                        binding.dailySectionContainer, dailyAdapter)
                                                updateListVisibility(dimRes[TaskDimension.ONE_TIME].orEmpty(),
                                                        binding.oneTimeSectionContainer, oneTimeAdapter)
                                                updateListVisibility(dimRes[TaskDimension.WEEKLY].orEmpty(),
                                                        binding.weeklySectionContainer, weeklyAdapter)

                                                refreshRewardText()
                                            }
                                    }
                                },
                                onReLoading = {
                                    retrySignDataIfNeeded()
                                },
                                onShowError = {},
                                onDismissLoading = {}
                        )
                    }
                }
            }
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: MissionAdapter, isDaily: Boolean) {
        adapter.onItemClick = { item -> onMissionClick(item, isDaily) }
        adapter.onContentChanged = ScrollRewardPopupListener(this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        // The lists sit inside nestedView, so with nested scrolling disabled the whole page
        // scrolls as one.
        recyclerView.isNestedScrollingEnabled = false
    }

    // 列表为空时隐藏整个分区，否则刷新 Adapter 数据
    private fun updateListVisibility(
            list: List<MissionsBean.DailyBean>,
            container: ViewGroup,
            adapter: MissionAdapter
    ) {
        if (list.isNotEmpty()) {
            container.visibility = View.VISIBLE
            // The adapter is cleared before adding, so the new list replaces the old rows instead
            // of being appended to them.
            adapter.clearData()
            adapter.addData(list)
            return
        }
        // An empty list hides the whole section and still clears the adapter, so no stale rows
        // remain for the next time the section is shown.
        container.visibility = View.GONE
        adapter.clearData()
    }

    /**
     * 从服务端返回的 group 精确路由
     */
    private fun onMissionClick(item: MissionsBean.DailyBean, exposureRewards: Boolean) {
        // A mission with task_status 2 always goes to the view model, whatever its group.
        if (item.task_status == 2) {
            missionsViewModel.handleMissionAction(item, exposureRewards)
            return
        }
        // Groups with no registered action switch the home tab to Discover. The activity is
        // finished only when this page is top-level.
        val action = groupActions[item.group]
        action?.invoke(item, exposureRewards) ?: run {
            EventBus.getDefault().post(ChangeTabEvent(HomeTab.Discover))
            if (isTopLevel) requireActivity().finish()
        }
    }

    // ==================== 签到模块 ====================

    private fun retrySignDataIfNeeded() {
        // The sign dates are fetched only while dateList is empty, so repeated reloads do not
        // refetch data that is already present.
        if (signViewModel.dateList.value.isNotEmpty()) return
        Logger2.debug(TAG, "retrySignModuleIfNeeded() -> request sign date")
        signViewModel.requestSignDate()
    }

    // ==================== 奖励刷新 ====================

    private fun refreshRewardText() {
        // With no user info the coin text is left unchanged.
        UserInfoManager.getInstance().userInfo?.let {
            binding.tvBi.text = "${it.bonus} ${getString(R.string.txt_coin_symbol)}"
        }
    }

    // ==================== 事件监听 ====================

    // Observer 引用供 onDestroy 中移除
    private val userInfoObserver = RewardUserInfoObserver(this)

    override fun onDestroy() {
        UserInfoManager.getInstance().userInfoBeanData.removeObserver(userInfoObserver)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // 根据类型区分缓存清理策略
        if (isTopLevel) {
            Logger2.debug(TAG, "二级福利页销毁，保留福利中心激励视频预加载缓存")
        } else {
            // Reached only when isTopLevel is false, that is, when the fragment was created with
            // level 1. It then clears the preloaded reward ad for every position in
            // rewardAdPositions and empties lastPayloads.
            val ad = rewardsViewModel.adController
            ad.logEvent(
                    "销毁",
                    "页面销毁",
                    "销毁福利页预加载",
                    null,
                    "福利页",
                    ", reason=一级福利页销毁, " + AdMobPreloadManager.dumpCacheState(null)
            )
            TaskRewardEligibility.rewardAdPositions.forEach { position ->
                ad.clearPreload(position, "一级福利页销毁")
            }
            rewardsViewModel.lastPayloads.clear()
        }
        // 清除 ViewModel 防抖状态
        val rating = ratingViewModel
        // ratingViewModel outlives the view. Its debounce job and exitOnce flag are reset so they
        // don't carry over into a recreated view.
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

        // Hiding drops the three mission caches. Showing again refreshes the coin text, the sign
        // data and the missions.
        if (hidden) {
            // 隐藏时清空缓存
            missionsViewModel.dailyCache.clear()
            missionsViewModel.oneTimeCache.clear()
            missionsViewModel.weeklyCache.clear()
        } else {
            // 刷新奖励文字和签到模块
            refreshRewardText()
            // 签到数据为空则重拉
            retrySignDataIfNeeded()

            // 刷新任务列表
            Logger2.debug(TAG, "onHiddenChanged(false) -> refresh missions list")
            Logger2.debug(TAG, "requestRefreshMissions()")
            missionsViewModel.requestMissions(false)
        }
    }

    override fun onPause() {
        Logger2.debug(TAG, "onPause()")

        // 评分弹窗显示中时标记中断时间
        if (rateDialog?.isShowing == true) {
            Logger2.debug("RewardsRatingViewModel", "onPagePaused() rateDialogShowing = true 设置中断时间")
            RewardsRatingViewModel.markInterruptTime(null)
        }

        // The H5 ad result is watched from pause onward. notifyReceiveH5Reward in onResume picks
        // up the reward afterwards.
        missionsViewModel.startObserverH5AdWatchResult()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger2.debug(TAG, "onResume()")

        val today = DateUtils.stampToDate(DateUtils.currentTimeStamp(), "yyyy-MM-dd")

        // Today's date is stored before the comparison, so a day change triggers the reset once.
        // On the first resume pendingSource is null: today is only recorded and nothing is reset.
        val lastDate = rewardsViewModel.pendingSource
        rewardsViewModel.pendingSource = today
        // Dates are compared as "yyyy-MM-dd" strings, so any resume on a different calendar day
        // counts, even a few minutes after midnight.
        if (lastDate != null && lastDate != today) {
            // 跨天时重置预加载状态
            rewardsViewModel.adController.logEvent(
                    "检查",
                    "跨天刷新",
                    "刷新预加载资格",
                    null,
                    "福利页onResume",
                    ", last=$lastDate, today=$today"
            )
            // Every preload eligibility flag and cached mission is cleared before refreshPreloads
            // below runs, so that call sees a fresh day.
            rewardsViewModel.rewardEnabled = false
            rewardsViewModel.h5Enabled = false
            rewardsViewModel.optionalRewardClaimed = false
            rewardsViewModel.optionalRewardReady = false
            rewardsViewModel.dailyTask = null
            rewardsViewModel.missions = emptyList()
            rewardsViewModel.optionalReward = SignRewardState(false, false)
            rewardsViewModel.lastPayloads.clear()
            rewardsViewModel.preloadDisabled = false

            // 重新拉取任务列表与签到数据
            Logger2.debug(TAG, "requestRefreshMissions()")
            missionsViewModel.requestMissions(false)
            signViewModel.requestSignDate()
        }
        // Runs on every resume, after any cross-day reset, with force false.
        rewardsViewModel.refreshPreloads(source = "福利页onResume", force = false)

        missionsViewModel.notifyReceiveH5Reward()

        // 待显示的提示
        val evm = ratingViewModel
        // The pending toast is cleared before posting, so it is shown at most once.
        if (evm.pendingToast) {
            evm.pendingToast = false
            evm.postEvent(MessageDialogBuilder(R.string.rewards_rating_card6_toast_unknown))
        }
    }
}
