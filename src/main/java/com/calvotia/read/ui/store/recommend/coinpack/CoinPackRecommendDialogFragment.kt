/*
 * Shows a coin pack recommendation as a bottom dialog and reports the user's next step to the host
 * through resultCallback at most once. The host sets dialogData, source, extraParams and
 * eventSource before the view is built. afterViewInit hands the data to
 * CoinPackRecommendViewModel, and onViewInit tracks exposure, applies dark or light colors, wires
 * the pay method list and places the content under the header image. Pay method picks in the
 * adapter are written into the view model, which then republishes its state. Cancel, third-party
 * pay failure and purchase start all end in handleResult, where the dispatched flag ensures that
 * dismissal and the callback happen once.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogCoinPackRecommendBinding
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.store.StorePurchaseRequest
import com.calvotia.read.ui.store.third.PayMethodAdapter
import com.calvotia.read.ui.store.third.ThirdPaySuccessNotifier
import androidx.work.impl.model.f_2
import kotlinx.coroutines.launch
import app.util.DensityUtils
import app.track.PopupExposureEvent
import logging.Logger2

/**
 * Coin pack recommendation dialog.
 */
class CoinPackRecommendDialogFragment : BaseBottomDialogFragment<DialogCoinPackRecommendBinding>() {

    /**
     * Scoped to this fragment, so it lives as long as the dialog instance and not the host screen.
     */
    val viewModel by viewModels<CoinPackRecommendViewModel>()

    /**
     * Read once in afterViewInit, so it must be set before the view is created; if it is null,
     * setDialogData is never called.
     */
    var dialogData: CoinPackRecommendDialogUiModel? = null
    /**
     * Called after the dialog is dismissed, with the outcome chosen by handleResult; if it is
     * null, the outcome is only logged.
     */
    var resultCallback: ((CoinPackDisplayStyle) -> Unit)? =
        null

    /**
     * Copied into the view model and used by reportChannelSource.
     */
    var source: String? = null

    /**
     * Set by the first handleResult call; later calls and onThirdPayFailed see it and only log.
     */
    internal var dispatched = false

    /**
     * Decides which branch onCancel takes; markThirdPayInProgress sets it and onThirdPayFailed
     * clears it.
     */
    internal var thirdPayInProgress: Boolean = false

    /** 第三方支付进行中的分支 */
    internal var thirdPayType: ThirdPayType? = null

    /** 第三方支付进行中的商品 */
    internal var selectedPack: StorePurchaseRequest? = null

    /**
     * Set to true when the adapter reports that a pay method was picked.
     */
    internal var isPaymentClosed: Boolean = false

    private var isPaymentStarted: Boolean = false

    enum class ThirdPayType {
        Iap,
        CoinPackSubscription
    }

    /**
     * Forms the base of every payment params map, and its "playlet_id" entry goes into the
     * exposure event.
     */
    var extraParams: Map<String, Any?> = LinkedHashMap<String, Any?>()

    var eventSource: String = "" // 曝光埋点的触发来源

    internal var retryCount: Int = 0

    internal val thirdPaySuccessNotifier = ThirdPaySuccessNotifier("CoinPackRecommendDialogFragment")

    override fun onViewReady(root: View) {
        f_2.m(binding.clContent)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCoinPackRecommendBinding {
        return DialogCoinPackRecommendBinding.inflate(inflater, container, false)
    }

    override fun afterViewInit() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty collection runs only while the view is at least STARTED and restarts each
            // time it returns there.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().uiState.collect { }
            }
        }

        UserInfoManager.getInstance().userInfoBeanData.observe(viewLifecycleOwner) { }

        val pendingData = dialogData
        if (pendingData != null) {
            // Source is assigned before setDialogData so the view model already has it when it
            // processes the data.
            getViewModel().source = source
            getViewModel().setDialogData(pendingData)
        }
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        // playlet_id is sent as a string, or null when the key is absent or its value is null.
        PopupExposureEvent("coin_pack_recommendation", "", eventSource, extraParams["playlet_id"]?.toString()).track()

        a_2.a0(binding.clContent) {
        }
        a_2.a0(binding.llPromotePercent) {
        }

        updateOfferBackground(selected = false)

        a_2.a0(binding.clPaymentMethods) {
        }

        a_2.a0(binding.tvSpecialOfferPayPromote) {
        }

        a_2.a0(binding.tvSubscribe) {
        }

        // isDarkMode is cached by a lazy delegate, so every color below follows the mode read at
        // first access.
        val isDark = isDarkMode()
        val primaryTextColor =
            resolveColor(if (isDark) R.color.white else R.color.color_ff43232b)
        val accentTextColor =
            resolveColor(if (isDark) R.color.l_color_ffffffff else R.color.color_ff862795)
        val payMethodPriceColor =
            resolveColor(if (isDark) R.color.l_color_ffffffff else R.color.color_ff43232b)
        binding.tvTotalPrefix.setTextColor(primaryTextColor)
        binding.tvTotalAmount.setTextColor(primaryTextColor)
        binding.tvReward.setTextColor(accentTextColor)
        binding.tvDailyRewardTip.setTextColor(resolveColor(R.color.l_color_ffffffff))
        binding.tvDailyRewardRenewTip.setTextColor(resolveColor(R.color.l_color_ffffffff))
        binding.tvRecommendedOfferDesc.setTextColor(payMethodPriceColor)
        binding.tvSpecialOfferPayPromoteLabel.setTextColor(primaryTextColor)
        binding.rcvPayType.adapter = getPayTypeAdapter()
        binding.rcvPayType.layoutManager = LinearLayoutManager(requireContext())
        // The dividers use black at 10% alpha in light mode and white at 10% alpha in dark mode.
        binding.rcvPayType.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ColorDrawable(withAlpha(0.1f, Color.parseColor(if (isDark) "#FFFFFF" else "#000000")))
                )
            },
        )

        binding.clRecommendedOffer.setOnClickListener {
        }
        binding.clSpecialOfferPayPromote.setOnClickListener {
        }
        binding.tvSubscribe.setOnClickListener {
        }

        // The listener handles later header size changes; the post covers the first pass, when the
        // height is only known after layout.
        binding.ivHeader.addOnLayoutChangeListener(layoutChangeListener)
        binding.ivHeader.post { syncContentMargin() }
    }

    @JvmName("coinPackViewModel")
    private fun getViewModel(): CoinPackRecommendViewModel {
        return viewModel
    }

    /**
     * 上报 KikiChannelManager 渠道：把 [source] 改写为 source ＋ "_coin_pack_recommendation"
     * （已带后缀时保持不变）。
     *
     * [source] 为空时回退到 KikiChannelManager 当前的渠道；最终渠道为空时只记录日志，不上报。
     */
    private fun reportChannelSource() {
        // Only a null source falls back to KikiChannelManager; a non-null empty source gives an
        // empty channel and is only logged.
        val origin = source ?: KikiChannelManager.source.orEmpty()
        val action = KikiChannelManager.action
        val suffix = "_coin_pack_recommendation"
        val channel = when {
            TextUtils.isEmpty(origin) -> ""
            origin.endsWith(suffix) -> origin
            else -> origin + suffix
        }
        if (channel.isBlank()) {
            Logger2.w("推荐弹窗订单 channel 为空: source=$origin")
            return
        }
        KikiChannelManager.overrideSource(channel)
    }

    /** 根据顶部图实际高度偏移内容区 */
    private fun applyContentTopMargin(headerHeight: Int) {
        // The content is pinned to the header's top and pushed down by 83% of its height, so it
        // overlaps the bottom part of the image; a 400 px header gives a 332 px margin.
        val headerBodyOverlap = (headerHeight * 0.83f).toInt()

        val params = binding.clContent.layoutParams as ConstraintLayout.LayoutParams
        // Returns early when the constraints already match, because assigning layoutParams again
        // would request another layout pass for no change.
        if (params.topToTop == R.id.iv_header &&
            params.topToBottom == -1 &&
            params.bottomToBottom == -1 &&
            params.topMargin == headerBodyOverlap
        ) {
            return
        }

        params.apply {
            topToTop = R.id.iv_header
            topToBottom = -1
            bottomToBottom = -1
            topMargin = headerBodyOverlap
            verticalBias = 0f
        }
        binding.clContent.layoutParams = params
    }

    /** 按顶部图高度同步内容区上边距 */
    fun syncContentMargin() {
        val headerHeight = binding.ivHeader.height
        // A zero width or height means the header has not been laid out yet, so the margin would
        // come out as 0.
        if (binding.ivHeader.width <= 0 || headerHeight <= 0) return
        applyContentTopMargin(headerHeight)
    }

    private fun updateOfferBackground(selected: Boolean) {
        val cornerRadius = DensityUtils.dp(12f).toFloat()
        val surfaceColor = Color.parseColor(if (isDarkMode()) "#333333" else "#FEF6FC")
        // Clamped to at least 1 px so the border stays visible on low-density screens.
        val strokeWidth = DensityUtils.dp(1f).coerceAtLeast(1)

        // The selected look uses two layers: a gradient rectangle, and a solid surface inset by
        // strokeWidth on every side. The gradient shows only as a border. The inner radius is
        // reduced by the stroke to keep the corners concentric; at density 3 that gives a 36 px
        // outer and a 33 px inner radius.
        if (selected) {
            binding.clRecommendedOffer.background = LayerDrawable(
                arrayOf(
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor("#3DFF1855"),
                            Color.parseColor("#3DFC47FF"),
                        ),
                    ).apply {
                        shape = GradientDrawable.RECTANGLE
                        setCornerRadius(cornerRadius)
                    },
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(surfaceColor)
                        setCornerRadius((cornerRadius - strokeWidth).coerceAtLeast(0f))
                    },
                ),
            ).apply {
                setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            }
            return
        }

        a_2.a0(binding.clRecommendedOffer) {
            updateOfferBackground(selected = true)
        }
    }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val width = right - left
            val height = bottom - top
            val oldWidth = oldRight - oldLeft
            val oldHeight = oldBottom - oldTop
            // Fires only when the header has a positive size that differs from the old one; moves
            // that do not change the size are ignored.
            if (width > 0 && height > 0 && (width != oldWidth || height != oldHeight)) {
                applyContentTopMargin(height)
            }
        }

    override fun onDestroyView() {
        // Removed before super so that binding is still reachable here.
        binding.ivHeader.removeOnLayoutChangeListener(layoutChangeListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 再同步一次内容区上边距
        binding.ivHeader.post { syncContentMargin() }
    }

    private fun buildPaymentParams(
        request: StorePurchaseRequest,
        payMethod: PayMethod,
    ): LinkedHashMap<String, Any?> {
        // Builds a new map from extraParams, so the shared map is left as it is; the keys written
        // below replace any entries of the same name.
        return LinkedHashMap<String, Any?>(extraParams).apply {
            put("gateway", payMethod.gateway)
            put("method", payMethod.method)
            put("currency", request.product.currencyCode())
            // Prefers the id of the economical product when one exists, and otherwise uses the
            // main product's id.
            put("product_id", request.economicalProductInfo?.product?.id ?: request.product.id)
            put("locale", request.product.localeFor().toLanguageTag())
        }
    }

    private fun startPurchase() {
        // Throws IllegalStateException with this message when the view model has no selection yet.
        val data = checkNotNull(getViewModel().selection) {
            "Coin pack recommend dialog data is required before purchase."
        }
        val origin = data.originalProduct
        // Whatever was selected, the user goes back to buying the original product through IAP.
        handleResult(ContinueOriginalIapPurchase(product = origin))
    }

    /** 第三方支付失败兜底：重置三方支付状态后按“创建订单失败”分发；已分发过则忽略。 */
    private fun onThirdPayFailed(reason: String) {
        if (dispatched) {
            Logger2.w("推荐弹窗三方支付失败回调已忽略: $reason")
            return
        }
        // The third-party state is cleared before dispatch so that no stale pack or branch remains
        // after the failure.
        thirdPayInProgress = false
        thirdPayType = null
        selectedPack = null
        Logger2.w("推荐弹窗三方支付中断: $reason")
        handleResult(CoinPackSpecialOfferStyle.INSTANCE)
    }

    /** dispatch + 关闭只做一次 */
    internal fun handleResult(result: CoinPackDisplayStyle) {
        // The label is used only for logging; it is computed before the duplicate check so that
        // ignored repeats are logged with their outcome too.
        val resultLabel = when (result) {
            is ContinueOriginalIapPurchase -> "回到原商品 IAP，productId=${result.product.id}"
            is StartOriginalPlayBilling -> "发起原商品 Play Billing，productId=${result.product.id}"
            is StartRecommendationPlayBilling -> "发起推荐商品 Play Billing，productId=${result.product.id}"
            CoinPackHiddenStyle.INSTANCE -> "三方支付成功，关闭 Store"
            CoinPackVisibleListStyle.INSTANCE -> "三方支付取消，保留 Store"
            CoinPackSpecialOfferStyle.INSTANCE -> "三方支付创建订单失败，保留 Store"
            else -> result.toString()
        }
        if (dispatched) {
            Logger2.w("推荐弹窗重复分发已忽略：$resultLabel")
            return
        }
        // Set before dismissal and the callback so that any call made while those run is treated
        // as a repeat.
        dispatched = true
        Logger2.i("推荐弹窗下一步：$resultLabel")
        // The dialog is dismissed before the host is told the outcome.
        dismissSafely(true)
        resultCallback?.invoke(result)
    }

    /** 当前是否深色模式 */
    fun isDarkMode(): Boolean = darkModeDelegate.value

    /**
     * Reads the night-mode bits of the current configuration on first use and keeps that value for
     * this instance; it needs the fragment to be attached to reach resources.
     */
    private val darkModeDelegate = lazy {
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    private val payTypeAdapterDelegate = lazy {
        // The first callback stores a picked method, and the second closes the "more" list; both
        // then call publishState so the UI is rebuilt from view model state.
        PayMethodAdapter(ArrayList(), isDarkMode(), { method ->
            isPaymentClosed = true
            val vm = getViewModel()
            // The pick goes only to the active mode: a coin pack selection updates
            // coinPackPayMethod and leaves iapPayMethod unchanged.
            if (vm.isCoinPack) vm.coinPackPayMethod = method else vm.iapPayMethod = method
            vm.publishState()
        }, {
            // Closing the list turns off only the current mode's "more" flag.
            val vm = getViewModel()
            if (vm.isCoinPack) vm.coinPackMoreEnabled = false else vm.iapMoreEnabled = false
            vm.publishState()
        })
    }

    fun getPayTypeAdapter(): PayMethodAdapter {
        return payTypeAdapterDelegate.value
    }

    private fun getUiState(): CoinPackRecommendDialogState? {
        return getViewModel().uiState.value
    }

    internal fun resolveColor(@androidx.annotation.ColorRes colorRes: Int): Int {
        return requireContext().getColor(colorRes)
    }

    private fun showThirdPayProgress() {
        showFragmentProgress()
    }

    private fun markThirdPayInProgress() {
        // Progress is hidden once the order is under way; from then on a cancel counts as a
        // third-party cancel.
        thirdPayInProgress = true
        hideFragmentProgress()
    }

    private fun failThirdPay() {
        hideFragmentProgress()
        // Hides the progress and then runs the shared failure path, which dispatches
        // CoinPackSpecialOfferStyle unless a result was already dispatched.
        onThirdPayFailed("coin_pack_third_pay_order_failed")
    }

    override fun onCancel(dialog: DialogInterface) {
        Logger2.i("推荐弹窗取消")
        // Without a third-party payment in progress, cancelling goes on to the original IAP
        // purchase. startPurchase throws if there is no selection, and handleResult ignores the
        // call if a result was already dispatched.
        if (!thirdPayInProgress) {
            Logger2.i("推荐弹窗未支付关闭")
            startPurchase()
        } else {
            Logger2.i("推荐弹窗三方支付中关闭")
            // 三方支付中用户取消：按取消分发（handleResult 内部幂等）
            handleResult(CoinPackVisibleListStyle.INSTANCE)
        }
        super.onCancel(dialog)
    }

    companion object {
        const val defaultCode = 0
    }
}
