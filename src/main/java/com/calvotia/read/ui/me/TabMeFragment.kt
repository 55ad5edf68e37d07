/*
 * Builds the profile tab: it fills the header and a VIP card banner from UserInfoManager's cached
 * user info, shows a three-column grid of recommended books, and opens record, settings, login,
 * profile and store screens from click listeners. Data comes through the activity-scoped
 * MeViewModel. Three flows are collected while the view is at least STARTED and handed to
 * TabMeFlowCollector with indexes 0 to 2, and user-info LiveData changes go to UserInfoObserver.
 * Recommendation exposure is edge-triggered: it is reported once each time the component becomes
 * visible or its componentId changes. isRecommendComponentVisible is reset on pause, hide and view
 * destruction so the next appearance reports again.
 */
package com.calvotia.read.ui.me

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.bookstore.RecommendGridAdapter
import app.util.LogUtils
import app.settings.AppSettings
import app.track.BookClickTracker
import app.track.BookComponentExposureTracker
import app.track.ButtonClickTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.billing.PaymentTraceLog
import com.calvotia.read.databinding.FragmentTabMeBinding
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.activity.ProfileActivity
import com.calvotia.read.ui.ad.AdBannerView
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.me.settings.SettingsFragment
import com.calvotia.read.ui.me.sub.records.SubRecordsFragment
import com.calvotia.read.ui.me.unlock.records.ChapterUnlockRecordsFragment
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * "我的" TAB页面
 */
@AndroidEntryPoint
class TabMeFragment : Hilt_TabMeFragment<FragmentTabMeBinding>() {
    /**
     * Last card list pushed into bannerVip. initVipEntre compares a new list against it with List
     * equality, so the banner is rebuilt only when the cards actually differ.
     */
    private var vipCards: List<MeFragmentEntryPoint> = emptyList()

    // 使用共享的MeViewModel，生命周期绑定到Activity
    val meViewModel: MeViewModel by activityViewModels()
    /**
     * Held by the fragment rather than its view, so the same adapter and its items survive
     * onDestroyView and are attached again to the new RecyclerView.
     */
    val recommendAdapter: RecommendGridAdapter by lazy { RecommendGridAdapter(ArrayList<Any>()) }
    
    // 组件曝光埋点状态跟踪
    // 标识推荐组件是否真正进入视口且可见（用于判断当前是否应该触发曝光）
    @JvmField
    var isRecommendComponentVisible: Boolean = false
    // 记录最后一次可见时的组件ID，用于验证是否还是同一个组件
    @JvmField
    var lastVisibleRecommendComponentId: String? = null

    /**
     * At most one pre-draw listener is pending at a time. It is kept so
     * clearPendingRecommendExposureCheck can unregister it from rvBookRecommend's
     * ViewTreeObserver.
     */
    private var pendingRecommendExposurePreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    
    /**
     * showStoreDialog is one flow shared by every instance. With no replay, a value emitted while
     * no fragment is collecting is dropped, and the one-slot buffer lets a non-suspending tryEmit
     * succeed while a collector is still busy.
     */
    companion object {
        // 弹出商店弹窗的事件流
        val showStoreDialog by lazy { MutableSharedFlow<Long>(extraBufferCapacity = 1) }

        /**
         * Returns a new, separate flow with the same buffering; it is not connected to
         * showStoreDialog.
         */
        @JvmStatic
        fun createStoreDialogFlow() = MutableSharedFlow<Long>(extraBufferCapacity = 1)

        /**
         * Returns a new adapter each call, independent of the fragment's recommendAdapter.
         */
        @JvmStatic
        fun createRecommendAdapter() = RecommendGridAdapter(ArrayList<Any>())
    }

    override fun initializeViews() {
        super.initializeViews()
        // Three columns per row for the recommended book grid.
        binding.rvBookRecommend.layoutManager = GridLayoutManager(context, 3)
        binding.rvBookRecommend.adapter = recommendAdapter
        // Item clicks are routed to MeCallbackHandler, which holds this fragment.
        recommendAdapter.itemClickListener = MeCallbackHandler(this)
        // Every scroll of the root view rechecks exposure. This stays cheap because
        // updateRecommendComponentExposureState reports only on a visibility edge or an id change.
        binding.root.setOnScrollChangeListener { _, _, _, _, _ ->
            updateRecommendComponentExposureState()
        }
        
        // 监听用户信息变化
        UserInfoManager.getInstance().userInfoBeanData.observe(viewLifecycleOwner, UserInfoObserver(this))
        
        // Scoped to the view lifecycle, so collection ends with the view. repeatOnLifecycle
        // cancels the collectors below STARTED and restarts them on the next start.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow is collected in its own child coroutine, because collect suspends and
                // would otherwise block the flows after it.
                launch { meViewModel.recommendBooks.collect(TabMeFlowCollector(this@TabMeFragment, 0)) }
                launch { meViewModel.vipTheme.collect(TabMeFlowCollector(this@TabMeFragment, 1)) }
                launch {
                    showStoreDialog
                        .collect(
                            TabMeFlowCollector(this@TabMeFragment, 2)
                        )
                }
            }
        }
        // Each view gets its own TabMeClickListener with a distinct index from 0 to 8.
        binding.tvUnlock.setOnClickListener(TabMeClickListener(this, 0))
        binding.tvRecord.setOnClickListener(TabMeClickListener(this, 1))
        binding.tvBonusDes.setOnClickListener(TabMeClickListener(this, 2))
        binding.ivEdit.setOnClickListener(TabMeClickListener(this, 3))
        binding.tvHelp.setOnClickListener(TabMeClickListener(this, 4))
        binding.tvSettings.setOnClickListener(TabMeClickListener(this, 5))
        binding.tvLogin.setOnClickListener(TabMeClickListener(this, 6))
        binding.tvSubRecords.setOnClickListener(TabMeClickListener(this, 7))
        binding.tvTopUp.setOnClickListener(TabMeClickListener(this, 8))
        // The adapter is set here once, and initVipEntre later configures and fills the banner.
        binding.bannerVip.setAdapter(VipCardAdapter())
    }

    fun onUnlockRecordsClick() {
        ContainerActivity.start(ChapterUnlockRecordsFragment::class.java, requireContext(), null)
    }

    fun onRecordsClick() {
        ContainerActivity.start(BonusRecordsFragmentV2::class.java, requireContext(), null)
    }

    fun onBonusRecordsClick() {
        ContainerActivity.start(BonusRecordsFragmentV2::class.java, requireContext(), null)
    }

    fun onProfileClick() {
        val context = requireContext()
        context.startActivity(Intent(context, ProfileActivity::class.java))
    }

    /**
     * Shows the fragment progress indicator before starting the upload in the ViewModel.
     */
    fun onUploadLogClick() {
        showFragmentProgress()
        meViewModel.uploadLog()
    }

    fun onSettingsClick() {
        ContainerActivity.start(SettingsFragment::class.java, requireContext(), null)
    }

    fun onLoginClick() {
        LoginFragment.start(requireContext())
    }

    fun onSubRecordsClick() {
        ContainerActivity.start(SubRecordsFragment::class.java, requireContext(), null)
    }

    fun onTopUpClick() {
        // 记录本次支付链路的 traceId
        val currentTimeMillis = System.currentTimeMillis()
        // The id joins the click time and the next sequence number: at 1000 ms, with the counter
        // moving from 4 to 5, it is "topup-1000-5".
        PaymentTraceLog.traceId = "topup-" + currentTimeMillis + "-" + PaymentTraceLog.traceSequence.incrementAndGet()
        // Uses the same timestamp as the id, so later logged steps of this payment trace share one
        // start time.
        PaymentTraceLog.traceStartTime = currentTimeMillis
        LogUtils.log("pay", "支付弹窗点击入口，来源=我的页面 Topup，traceId=" + PaymentTraceLog.traceId)
        // The source is set before the store sheet opens.
        KikiChannelManager.source = "me_purchase_products"
        ButtonClickTracker.trackButtonClick("me_top_up")
        // Instantiated through the child FragmentManager's fragmentFactory rather than a
        // constructor, so any factory installed there is used.
        val storeFragment = childFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, StoreBottomSheetFragment::class.java.name)
        storeFragment.arguments = null
        (storeFragment as BottomSheetDialogFragment)
            .show(childFragmentManager, StoreBottomSheetFragment::class.java.name)
        PaymentTraceLog.logStep("支付弹窗 showBottomSheet 调用完成")
    }

    override fun initializeData() {
        super.initializeData()
        
        // 计算banner宽度：屏幕宽度 - 28dp
        val screenWidth = resources.displayMetrics.widthPixels
        // Converts 28 dp to pixels: on a 1080 px wide screen with density 3.0, the padding is 84
        // px and the banner width is 996 px.
        val padding = 28 * resources.displayMetrics.density // 28dp转换为像素
        val bannerWidth = (screenWidth - padding).toInt()
        // Places the ME_CENTER ad banner inside flAdBannerView at the computed width.
        AdBannerView(context, binding.flAdBannerView, this, AdPosition.ME_CENTER, bannerWidth, null)


        // Fills the header from whatever user info is already cached; UserInfoObserver handles
        // later updates.
        initUserData()
    }

    /**
     * Launched on the fragment's lifecycleScope with the non-immediate Main dispatcher, so the
     * visibility change runs on a later main-loop turn. With no token info, neither view is
     * touched.
     */
    private fun initLoginStatus(): Job = lifecycleScope.launch(Dispatchers.Main) {
        val tokenInfo = TokenInfoManager.getInstance().tokenInfo
        if (tokenInfo != null) {
            // Guests see the login button; registered users see the edit icon instead.
            if (tokenInfo.is_guest) {
                binding.tvLogin.visibility = View.VISIBLE
                binding.ivEdit.visibility = View.GONE
            } else {
                binding.tvLogin.visibility = View.GONE
                binding.ivEdit.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 初始化用户数据
     */
    fun initUserData() {
        // Both helpers run before the null check below. With no cached user, the VIP section is
        // still hidden and the login state still applied.
        initLoginStatus()
        initVipEntre()

        val userInfo = UserInfoManager.getInstance().userInfo
        userInfo?.let {
            binding.tvUserName.text = it.nickname
            // Two spaces follow the colon in the displayed ID.
            binding.tvUserID.text = "ID:  " + it.id
            // Concatenating with an empty string turns the numeric coin and bonus counts into
            // text.
            binding.tvCoinsNum.text = "" + it.coin
            binding.tvBonusNum.text = "" + it.bonus
            Glide.with(binding.ivUserHead)
                .load(it.avatar)
                .placeholder(R.drawable.common_default_head_icon)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivUserHead)
            // Comparing with true also hides the tag when isVip is null.
            binding.ivVipTag.isVisible = it.isVip == true
        }
    }

    /**
     * Builds at most two cards, read-pass first and coin-pack second, each added only when its
     * subscription's isIs_valid is exactly true. With no cached user, the list stays empty.
     */
    private fun initVipEntre() {
        val userInfo = UserInfoManager.getInstance().userInfo
        val cards = buildList {
            if (userInfo == null) return@buildList
            userInfo.vip_subscription
                ?.takeIf { it.isIs_valid == true }
                ?.let { subscription ->
                    add(
                        ReadPassVipCardUiModel(
                            paymentGateway = subscription.payment_gateway,
                            titleColor = "#FFCC41".toColorInt(),
                            descColor = "#CCFFCC41".toColorInt(),
                            title = subscription.title.orEmpty(),
                            desc = MeViewModel.formatExpiryDate(subscription)
                        )
                    )
                }
            // Period codes are trimmed and matched first, and the numeric type is used only when
            // the period is null or unrecognised. Period "P2M" with type 3 gives Quarterly; type 7
            // gives Unknown.
            userInfo.coins_pack_subscription
                ?.takeIf { it.isIs_valid == true }
                ?.let { subscription ->
                    // 优先按 period 编码判断周期，未匹配时按 type 判断
                    val periodCode = when (subscription.period?.trim()) {
                        "P1M" -> VipCardProductPeriod.Monthly
                        "P1Q" -> VipCardProductPeriod.Quarterly
                        "P1W" -> VipCardProductPeriod.Weekly
                        "P1Y" -> VipCardProductPeriod.Yearly
                        else -> when (subscription.type) {
                            0 -> VipCardProductPeriod.None
                            1 -> VipCardProductPeriod.Weekly
                            2 -> VipCardProductPeriod.Monthly
                            3 -> VipCardProductPeriod.Quarterly
                            4 -> VipCardProductPeriod.Yearly
                            else -> VipCardProductPeriod.Unknown
                        }
                    }
                    // Weekly packs use a fixed magenta style, and every other period takes its
                    // style from the subscription's color through getCardStyle.
                    val visuals = when (periodCode) {
                        VipCardProductPeriod.Weekly -> CoinPackCardVisuals(
                            R.drawable.weekly_vip_card_bg,
                            R.drawable.weekly_vip_card_icon,
                            R.drawable.weekly_vip_card_arrow_bg,
                            "#C400A7".toColorInt(),
                            "#CCC400A7".toColorInt()
                        )
                        else -> MeViewModel.getCardStyle(subscription.color)
                    }

                    // The coin-pack card copies its drawables and colours from the chosen visuals.
                    add(
                        CoinPackVipCardUiModel(
                            title = subscription.title.orEmpty(),
                            desc = MeViewModel.formatExpiryDate(subscription),
                            paymentGateway = subscription.payment_gateway,
                            background = visuals.background,
                            vipIcon = visuals.vipIcon,
                            arrowIcon = visuals.arrowIcon,
                            titleColor = visuals.titleColor,
                            descColor = visuals.descColor
                        )
                    )
                }
        }

        // The whole VIP container is hidden when there are no cards.
        binding.clVip.isVisible = cards.isNotEmpty()
        if (cards.isEmpty()) {
            // Clearing the cached list means a later non-empty list never compares equal to a
            // stale one, so the banner is always rebuilt after being hidden.
            vipCards = emptyList()
            return
        }

        if (cards != vipCards) {
            // Pages rotate every 5000 ms, and the indicator is shown only when there is more than
            // one card.
            binding.bannerVip.setInterval(5000)
            binding.bannerVip.setIndicatorVisibility(if (cards.size > 1) View.VISIBLE else View.GONE)
            // The banner is created with an empty list and its cards are supplied by refreshData
            // afterwards. It is tied to the fragment lifecycle, not the view lifecycle.
            binding.bannerVip
                .setIndicatorView(PageIndicator(requireContext(), 0))
                .setLifecycleRegistry(lifecycle)
                .create(mutableListOf<MeFragmentEntryPoint>())
            binding.bannerVip.refreshData(cards.toMutableList())
            // Recorded only after a rebuild, so an equal list next time skips all banner work.
            vipCards = cards
        }
    }

    // ==================== 组件曝光埋点逻辑 ====================
    
    /**
     * 检查推荐组件是否真正在视口中可见
     * 
     * 判断逻辑（必须同时满足）：
     * 1. Fragment 在前台（isAdded && isResumed && !isHidden）
     * 2. Fragment 可见（view != null）
     * 3. 推荐区域 View 可见（visibility == VISIBLE）
     * 4. 数据已加载（recommendBooks 不为空）
     * 5. 推荐区域 View 真正进入视口
     * 
     * @return true 如果推荐组件真正可见，false 否则
     */
    private fun isRecommendComponentActuallyVisible(): Boolean {
        // 1. Fragment 在前台
        if (!isAdded || !isResumed || isHidden || view == null) {
            return false
        }
        
        // 2. 推荐区域 View 可见
        if (binding.clRecommendNovel.visibility != View.VISIBLE) {
            return false
        }
        
        // 3. 数据已加载
        if (meViewModel.recommendBooks.value.novels.isEmpty()) {
            // Reads the ViewModel's current recommendBooks value, so an empty novel list counts as
            // not visible even when the layout is shown.
            return false
        }
        
        // 4. 推荐区域 View 真正进入视口
        // 直接使用全局可见区域判断
        return isViewVisibleOnScreen(binding.clRecommendNovel)
    }

    // 判断某个视图是否在屏幕可见区域内
    private fun isViewVisibleOnScreen(view: View): Boolean {
        if (view.visibility != View.VISIBLE) {
            return false
        }
        if (!view.isAttachedToWindow) {
            return false
        }
        // getGlobalVisibleRect returns false when the view is clipped off-screen. Any visible
        // pixel area with positive width and height counts as on screen, so partial visibility is
        // enough.
        val rect = android.graphics.Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        if (rect.width() <= 0 || rect.height() <= 0) {
            return false
        }
        return true
    }

    fun reportRecommendComponentClick(bookId: String) {
        // Uses the componentId and bucket info current at click time, which may differ from those
        // reported at exposure.
        val recommendBooks = meViewModel.recommendBooks.value
        BookClickTracker.trackBookClick(
            bookId = bookId,
            pageComponentId = recommendBooks.componentId,
            pageName = AppSettings.getInstance().pageName,
            experimentId = recommendBooks.bucketInfo?.experimentId,
            experimentGroup = recommendBooks.bucketInfo?.group,
            isFallback = recommendBooks.bucketInfo?.isFallback,
            abTestInfos = recommendBooks.bucketInfos
        )
    }

    /**
     * Posts to the RecyclerView so the check is set up after the pending layout, then registers a
     * one-shot pre-draw listener. The exposure check thus sees newly laid-out items rather than
     * the state before the next frame.
     */
    fun requestRecommendExposureCheckAfterNextDraw() {
        if (view == null) return
        // Removes any listener left by an earlier request so only the latest request stays
        // pending.
        clearPendingRecommendExposureCheck()
        binding.rvBookRecommend.post {
            if (!isAdded || !isResumed || view == null || isHidden) return@post

            val viewTreeObserver = binding.rvBookRecommend.viewTreeObserver
            if (!viewTreeObserver.isAlive) return@post

            val preDrawListener = ViewTreeObserver.OnPreDrawListener {
                // The listener unregisters itself first, so it runs for exactly one frame.
                clearPendingRecommendExposureCheck()
                if (isAdded && isResumed && view != null && !isHidden) {
                    updateRecommendComponentExposureState()
                }
                // Returning true lets the frame draw normally.
                true
            }

            // Cleared again because another queued post may have registered its listener between
            // this request and this runnable.
            clearPendingRecommendExposureCheck()
            pendingRecommendExposurePreDrawListener = preDrawListener
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Forces a frame on the next animation tick, so the listener fires even when nothing
            // else changes on screen.
            binding.rvBookRecommend.postInvalidateOnAnimation()
        }
    }

    fun clearPendingRecommendExposureCheck() {
        if (view == null) return
        pendingRecommendExposurePreDrawListener?.let { listener ->
            val viewTreeObserver = binding.rvBookRecommend.viewTreeObserver
            // The listener is removed only when the observer is still alive, and the field is
            // cleared either way.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
        pendingRecommendExposurePreDrawListener = null
    }

    /**
     * 更新推荐组件曝光状态并触发埋点
     * 
     * 组件曝光埋点触发时机：
     * 1. 用户切换到"我的"Tab时（onResume）
     * 2. 推荐区域从不可见变为可见状态时（滚动到该区域）
     */
    fun updateRecommendComponentExposureState() {
        val recommendBooks = meViewModel.recommendBooks.value
        val componentId = recommendBooks.componentId
        
        // 1. 检查是否有有效的 componentId
        if (componentId.isNullOrEmpty()) {
            isRecommendComponentVisible = false
            lastVisibleRecommendComponentId = null
            return
        }
        
        // 2. 检查推荐组件是否真正可见
        val isActuallyVisible = isRecommendComponentActuallyVisible()
        // The id is kept while hidden so that, together with the cleared flag, the next appearance
        // of the same component reports again.
        if (!isActuallyVisible) {
            // 不可见时，清除状态但不触发埋点
            isRecommendComponentVisible = false
            // 注意：不清除 lastVisibleRecommendComponentId，用于判断是否需要重新上报
            return
        }
        
        // 3. 只在组件从不可见变为可见时才触发埋点（边缘触发）
        // 如果已经可见且componentId没变，不重复上报（避免滚动时频繁上报）
        if (isRecommendComponentVisible && lastVisibleRecommendComponentId == componentId) {
            // 已经曝光过，不重复上报
            return
        }
        
        // 4. 触发组件曝光埋点（view_book_component）
        val bucketInfo = recommendBooks.bucketInfo
        // With id "A" visible, one report is sent and the flag set. Scrolling within view sends
        // nothing; scrolling away clears the flag; scrolling back reports again. A change to "B"
        // while visible also reports.
        BookComponentExposureTracker.trackComponentExposure(
            pageComponentId = componentId,
            pageName = AppSettings.getInstance().pageName,
            experimentId = bucketInfo?.experimentId,
            experimentGroup = bucketInfo?.group,
            isFallback = bucketInfo?.isFallback,
            abTestInfos = recommendBooks.bucketInfos
        )
        
        // 5. 更新状态
        isRecommendComponentVisible = true
        lastVisibleRecommendComponentId = componentId
    }

    override fun onResume() {
        super.onResume()

        // Checks once now, which may fail before layout. It checks again after the next draw, then
        // asks the ViewModel to refresh user info and recommendations, whose results come back
        // through the collectors.
        updateRecommendComponentExposureState()
        requestRecommendExposureCheckAfterNextDraw()

        meViewModel.getUserInfo()
        meViewModel.requestRecommendBooks()
    }
    
    // ==================== 生命周期管理 ====================
    
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Hidden and isHidden are used by every visibility check, so hiding disables exposure and
        // showing rechecks it now and after the next draw.
        if (hidden) {
            // Fragment 隐藏时清除曝光状态
            isRecommendComponentVisible = false
            clearPendingRecommendExposureCheck()
        } else {
            // Fragment 显示时重新检查曝光状态
            updateRecommendComponentExposureState()
            requestRecommendExposureCheckAfterNextDraw()
        }
    }
    
    override fun onPause() {
        // Fragment 暂停时清除曝光状态
        isRecommendComponentVisible = false
        clearPendingRecommendExposureCheck()
        super.onPause()
    }
    
    override fun onDestroyView() {
        // Fragment 销毁时清除状态
        isRecommendComponentVisible = false
        clearPendingRecommendExposureCheck()
        binding.bannerVip.onDestroy()
        super.onDestroyView()
    }
}
