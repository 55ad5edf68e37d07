/*
 * Shows a rewards page with a coin balance, three mission lists (daily, weekly, one-time), a
 * banner ad, and a title bar that fades in as the page scrolls. The lists come from an
 * activity-scoped view model. The missionsFlow extension builds one MissionsBean, but only when
 * the load state is SuccessState, and the fragment collects it while started to refill the three
 * adapters. Tapping a mission claims it when its status is 2; otherwise it runs a handler chosen
 * by the mission's group. Those handlers are registered in initializeData before the first load.
 * The login and profile handlers set isDoingMission, so the next user-info change reloads the
 * missions.
 */
package com.calvotia.read.ui.reward

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentTabRewardsBinding
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.ui.activity.ProfileActivity
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.reward.check.`in`.SignViewModel as CheckInViewModel
import com.calvotia.read.ui.ad.AdBannerView as BannerAdLoader
import com.calvotia.read.ui.ad.RewardAdController as RewardAdLauncher
import com.calvotia.read.ui.ad.RewardStateListener
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.bookstore.MissionAdapter
import com.google.firebase.messaging.MissionClaimListener
import app.util.DensityUtils
import logging.Logger2 as Logger
import androidx.lifecycle.Observer
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.read.utils.BrowserUtils
import com.calvotia.read.model.entity.UserInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import com.calvotia.common.view.SuccessState
import java.util.ArrayList
import java.util.HashMap

// This tab's views under the names they have in the build's layout: the title bar holds the top
// row's back and description icons and its title.
private val FragmentTabRewardsBinding.llTop get() = titleBar
private val FragmentTabRewardsBinding.ivBack get() = titleBar.binding.ivBack
private val FragmentTabRewardsBinding.ivDes get() = titleBar.binding.ivRightIcon
private val FragmentTabRewardsBinding.tvTitle get() = titleBar.binding.tvTitle

// The mission lists as the build's view model shapes them, once each load has succeeded.
internal val MissionsViewModelV2.missionsFlow
    get() = combine(stateFlow, dailyList, weeklyList, oneTimeList) { state, daily, weekly, oneTime ->
        if (state != SuccessState) null else MissionsBean().apply {
            // Rebuilt on every emission of any of the four flows; while the state is not
            // SuccessState the lambda yields null, which filterNotNull drops.
            this.daily = daily
            this.weekly = weekly
            this.one_time = oneTime
        }
    }.filterNotNull()

class TabRewardsFragment : Hilt_TabRewardsFragment<FragmentTabRewardsBinding>() {
    companion object {
        /**
         * Argument key read by isLevel2Page; only level 2 shows the back button and finishes the
         * host activity on exit paths.
         */
        private const val PAGE_LEVEL_KEY = "level"
        const val PAGE_LEVEL_1 = 1
        const val PAGE_LEVEL_2 = 2
    }

    val missionsViewModel by activityViewModels<MissionsViewModelV2>()
    private val signViewModel by activityViewModels<CheckInViewModel>()
    // Set when a mission sends the user to login or profile, and cleared by userInfoObserver once
    // it has triggered one reload.
    private var isDoingMission = false

    // Each section owns its adapter and backing list; setupMissionList replaces a list's contents
    // in place rather than swapping adapters.
    private val dailyAdapter: MissionAdapter = MissionAdapter(ArrayList<MissionsBean.DailyBean>())
    private val weeklyAdapter: MissionAdapter = MissionAdapter(ArrayList<MissionsBean.DailyBean>())
    private val oneTimeAdapter: MissionAdapter = MissionAdapter(ArrayList<MissionsBean.DailyBean>())


    private fun initRecyclerView(view: RecyclerView, adapter: MissionAdapter) {
        adapter.claimListener = onMissionClickListener
        view.layoutManager = LinearLayoutManager(requireContext())
        view.adapter = adapter
        // With no item animator, the full notifyDataSetChanged refreshes redraw without animating;
        // nested scrolling is off so the outer NestedScrollView alone scrolls the page.
        view.itemAnimator = null
        view.isNestedScrollingEnabled = false
    }

    private val isLevel2Page by lazy {
        // With no arguments, the safe call yields null, which is not equal to 2, so the page
        // counts as level 1.
        arguments?.getInt(PAGE_LEVEL_KEY, 1) == 2
    }
    private val forceCoinNum by lazy {
        // Bonuses above this limit need confirmation before claiming, for example bonus 150
        // against the default 100.
        AdvertsConfigManager.getInstance().getAdvertsConfig()?.tasks_force_reward_coin_limit ?: 100
    }

    private val onMissionClickListener = MissionClaimListener {
        onMissionClick(it)
    }

    // Refreshes the coin text; after a login or profile task the missions are loaded again.
    private val userInfoObserver = Observer<UserInfoBean?> {
        setupUserInfo()
        if (isDoingMission) {
            isDoingMission = false
            missionsViewModel.getMissionsList(false)
        }
    }

    // The handler map must be filled before missions load, because taps on the loaded list look up
    // their handler there.
    override fun initializeData() {
        super.initializeData()
        loadService.showCallback(LoadingCallback::class.java)
        initTaskHandler()
        missionsViewModel.getMissionsList(true)
    }

    override fun needLoader(): Boolean = true

    // The observer is bound to the fragment lifecycle in initializeViews and removed here as well.
    override fun onDestroy() {
        UserInfoManager.getInstance().userInfoBeanData.removeObserver(userInfoObserver)
        super.onDestroy()
    }

    override fun initializeViews() {
        super.initializeViews()
        // Pads the title bar by the status bar height so its icons sit below the status bar while
        // its background extends behind it.
        binding.llTop.setPadding(0, resources.getStatusBarHeight(), 0, 0)
        binding.titleBar.setTitle(R.string.txt_daily_bonuses_reward_page_title)
        binding.ivBack.visibility = if (isLevel2Page) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener { onBackClicked() }
        binding.titleBar.setRightIcon(R.mipmap.reward_ic_describe) { onDescriptionClicked() }

        initRecyclerView(binding.rvDaily, dailyAdapter)
        initRecyclerView(binding.rvWeekly, weeklyAdapter)
        initRecyclerView(binding.rvOneTime, oneTimeAdapter)
        // Only the vertical offset is used, and it drives the title bar's fade and icon swap.
        binding.nestedView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            //改变状态栏模式
            changeStatusBar(scrollY)

        }

        //广告
        val screenWidth = App.instance.screenWidth.toFloat() - DensityUtils.dpToPx(30f)
        // The banner width is the screen width minus 30dp; when no ad is returned its container is
        // hidden instead of leaving an empty gap.
        BannerAdLoader(
            requireContext(),
            binding.frBannerAd,
            this, AdPosition.WELFARE,
            screenWidth.toInt(),
            { hasAd: Boolean, _ ->
                if (!hasAd) binding.frBannerAd.visibility = View.GONE
            })
        UserInfoManager.getInstance().userInfoBeanData.observe(this, userInfoObserver)
        // Under repeatOnLifecycle(STARTED), every collector below is cancelled when the fragment
        // stops and started again when it restarts.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectBonuses() }
                // The H5 mission's page opens once its url is fetched; the progress shown for the
                // fetch goes when the view model stops loading.
                launch { missionsViewModel.loading.collect { if (!it) hideFragmentProgressDialog() } }
                // Each stage reward event is cast to String and opened as a URL.
                launch { missionsViewModel.stageRewardEvents.collect { BrowserUtils.openUrl(requireContext(), it as String) } }
                // Each successful load hides the loading callback, refreshes the coin text and
                // refills all three sections; an empty section is hidden.
                missionsViewModel.missionsFlow.collect { missions ->
                    loadService.showSuccess()
                    setupUserInfo()
                    setupMissionList(missions.daily.orEmpty(), binding.rvDaily, dailyAdapter)
                    setupMissionList(missions.weekly.orEmpty(), binding.rvWeekly, weeklyAdapter)
                    setupMissionList(missions.one_time.orEmpty(), binding.rvOneTime, oneTimeAdapter)
                }
            }
        }
    }

    // Tracks which icon set is showing, so resources are swapped only when scrollY crosses 300 and
    // not on every scroll event.
    private var isWhite: Boolean = true
    private fun changeStatusBar(scrollY: Int) {
        if (scrollY <= 300) {
            if (!isWhite) {
                isWhite = true
                binding.ivBack.setImageResource(R.mipmap.reward_ic_back_wh)
                binding.ivDes.setImageResource(R.mipmap.reward_ic_describe)
                binding.tvTitle.setTextColor(requireContext().getColor(R.color.reward_top_bg_color))
            }
            // The background alpha grows linearly up to 300px, for example scrollY 150 gives
            // 150/300*255 = 127.5, passed as 127.
            val alpha = scrollY.toFloat() / 300 * 255
            binding.llTop.setBackgroundColor(Color.argb(alpha.toInt(), 255, 255, 255))
        } else {
            // Past 300px the background becomes a solid color and the icons and title switch to
            // their white variants.
            if (isWhite) {
                isWhite = false
                binding.llTop.setBackgroundResource(R.color.reward_top_bg_color)
                binding.ivBack.setImageResource(R.mipmap.reward_ic_back)
                binding.ivDes.setImageResource(R.mipmap.reward_ic_describe_wh)
                binding.tvTitle.setTextColor(requireContext().getColor(R.color.white))
            }
        }
    }

    // Maps a mission group to its action; any group missing here falls through to the Discover tab
    // in onMissionClick.
    private val taskHandler = HashMap<Int, (MissionsBean.DailyBean) -> Unit>(7)

    // Keys are mission group ids
    private fun initTaskHandler() {
        // Groups 5, 8, 9 and 10 are handled on this page; every other group leaves it.
        taskHandler[5] = { runTaskWithRewardAd(it) }
        taskHandler[8] = { runDailyTaskAction(it) }
        taskHandler[9] = { requireLoginForMission(it) }
        taskHandler[10] = { openProfileForMission(it) }
    }

    // Any task type other than 1 shows a rewarded ad, and closing the ad reports the mission
    // through reportAds(bean, false) whether or not the reward was earned.
    private fun runTaskWithRewardAd(dailyBean: MissionsBean.DailyBean) {
        if (dailyBean.task_type != 1) {
            Logger.log("TabRewardsFragment", "显示激励适配广告")
            RewardAdLauncher(
                activity,
                AdPosition.WELFARE_TASK_REWARD,
                this,
                object : RewardStateListener {
                    override fun onStart() {}
                    override fun onRewardResult(earnedReward: Boolean) {}
                    override fun onDismissed() = missionsViewModel.reportAds(dailyBean, false)
                },
                AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_TASK,
                "",
            )
            return
        }
        // Task type 1 scrolls the daily section into view
        val startVal = binding.nestedView.scrollY
        // Scrolls so the daily list sits just under the title bar; for example, scrollY 800 with
        // rvDaily.top 400 and a bar 120 high animates to 280.
        ValueAnimator.ofInt(
            startVal, binding.rvDaily.top - binding.llTop.height
        ).apply {
            addUpdateListener {
                onTaskScrollAnimationUpdate(
                    it
                )
            }
            start()
        }
    }


    // Any task type other than 1 shows progress and requests the mission's H5 URL; the progress
    // dialog is hidden when loading turns false, and the page opens from stageRewardEvents.
    private fun runDailyTaskAction(dailyBean: MissionsBean.DailyBean) {
        if (dailyBean.task_type != 1) {
            showFragmentProgressDialog()
            missionsViewModel.getH5Url(dailyBean)
            return
        }
        val startVal = binding.nestedView.scrollY
        ValueAnimator.ofInt(
            startVal, binding.rvDaily.top - binding.llTop.height
        ).apply {
            addUpdateListener {
                onTaskScrollAnimationUpdate(
                    it
                )
            }
            start()
        }
    }

    // Only a missing or guest token opens login; an already logged-in user gets no action from
    // this tap.
    private fun requireLoginForMission(dailyBean: MissionsBean.DailyBean) {
        val token = TokenInfoManager.getInstance().getTokenInfo()
        if (token == null || token.is_guest) {
            LoginFragment.start(requireContext())
            isDoingMission = true
        }
    }

    // Always sets isDoingMission, so returning with changed user info reloads the missions.
    private fun openProfileForMission(dailyBean: MissionsBean.DailyBean) {
        isDoingMission = true
        val context = requireContext()
        context.startActivity(Intent(context, ProfileActivity::class.java))
    }

    private fun onBackClicked() {
        requireActivity().finish()
    }

    private fun onDescriptionClicked() {
        TaskDescDialog(requireContext()).show()
    }

    // The animator was built with ofInt, so its animated value is an Int.
    private fun onTaskScrollAnimationUpdate(animator: ValueAnimator) {
        binding.nestedView.scrollTo(0, animator.animatedValue as Int)
    }


    // Status 2 claims the bonus; every other status runs the group's action.
    private fun onMissionClick(bean: MissionsBean.DailyBean) {
        when (bean.task_status) {
            2 -> {
                // Large bonuses are reported only after the user confirms in the non-cancelable
                // dialog; smaller ones are reported at once.
                if (bean.bonus > forceCoinNum) {
                    showClaimForceDialog(bean.bonus) {
                        missionsViewModel.reportAds(bean, false)
                    }
                } else {
                    missionsViewModel.reportAds(bean, false)
                }
            }

            else -> {
                val handler = taskHandler[bean.group]
                if (handler == null) {
                    // An unhandled group switches the home screen to Discover; a level-2 page also
                    // closes its activity so that switch can be seen.
                    EventDispatcher.getDefault().post(ChangeTabEvent(HomeTab.Discover))
                    if (isLevel2Page) requireActivity().finish()
                    return
                }
                handler(bean)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupMissionList(
        list: List<MissionsBean.DailyBean>,
        view: View,
        adapter: MissionAdapter,
    ) {
        // An empty list hides its section and leaves the adapter's old items untouched.
        if (list.isNotEmpty()) {
            view.visibility = View.VISIBLE
            adapter.tasks.clear()
            adapter.tasks.addAll(list)
            adapter.notifyDataSetChanged()
        } else {
            view.visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding clears the view model's index collections, and showing again refreshes the coin
        // text and reloads the missions.
        if (hidden) {
            missionsViewModel.dailyIndexes.clear()
            missionsViewModel.weeklyIndexes.clear()
            missionsViewModel.oneTimeIndexes.clear()
        } else {
            setupUserInfo()
            missionsViewModel.getMissionsList(false)
        }
    }

    // Starts watching for an H5 ad result before the page leaves the foreground; onResume then
    // asks the view model to deliver any H5 reward.
    override fun onPause() {
        missionsViewModel.startObserverH5AdWatchResult()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        missionsViewModel.notifyReceiveH5Reward()
    }

    @SuppressLint("SetTextI18n")
    private fun setupUserInfo() {
        // With no stored user info the coin text keeps its previous value; otherwise it reads as
        // the bonus followed by the coin label.
        val info = UserInfoManager.getInstance().getUserInfo()
        if (info != null) binding.tvBi.text = "${info.bonus} ${getString(R.string.coin)}"
    }

    // The dialog cannot be dismissed by back or outside taps, so it closes only through its own
    // buttons, which may run the callback.
    private fun showClaimForceDialog(num: Int, callback: () -> Unit) {
        val dialog = ClaimForceDialog(num, this, callback, requireContext())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Public and non-cancelable like the force-claim dialog; it also receives the extra amount
    // alongside the base amount.
    fun showExtraCoinClaimDialog(num: Int, extra: Int, callback: () -> Unit) {
        val dialog = ExtraCoinClaimDialog(num, this, extra, callback, requireContext())
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
