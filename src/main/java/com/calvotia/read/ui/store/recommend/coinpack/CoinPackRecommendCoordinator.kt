/*
 * Decides, when a product is tapped, whether to show a once-a-day recommendation dialog before
 * buying, and routes the dialog's outcome back to the store view model.
 * showCoinPackRecommendDialog checks a shown-today record keyed by user, language and time zone.
 * If no recommendation applies, it buys directly; otherwise it loads pay options on the host
 * fragment's lifecycle scope, shows the dialog, and records the date only after a successful show.
 * handleCoinPackRecommendNextStep receives the dialog's result, clears the in-progress flag set at
 * launch, and then buys, emits a Play Billing request or fires a host callback. The saved channel
 * is shared by both methods.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.store.StorePlayBillingPurchaseRequest
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.buildAnalyticsParams
import com.calvotia.read.utils.ThreadUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvotia.common.language.LanguageHelper
import logging.Logger2
import java.util.TimeZone

/**
 * 币包推荐弹窗协调器：检查推荐配置与每日展示次数、加载支付方式、展示对话框、路由下一步操作。
 *
 * 流程：
 * 1. [showCoinPackRecommendDialog] 入口，检查推荐商品和当日是否已展示
 * 2. 加载原商品 + 推荐商品的支付方式
 * 3. 展示 [CoinPackRecommendDialogFragment]，传入支付方式
 * 4. 用户操作后由 [handleCoinPackRecommendNextStep] 路由到原商品购买 / Google Pay / 回调
 *
 * @param hostFragment 宿主 Fragment（用于协程 scope、FragmentManager、Activity 检查）
 * @param storeViewModel 商城 VM（执行购买操作）
 * @param popupExposureBookIdProvider 弹窗曝光来源提供者
 * @param showLoading 显示加载弹窗
 * @param hideLoading 隐藏加载弹窗
 * @param onCoinPackThirdPaySuccess 三方支付成功后回调
 * @param onCoinPackThirdPayCancelled 三方支付未完成或创建订单失败后回调
 * @param frequencyStore 每日展示记录存储
 */
internal class CoinPackRecommendCoordinator(
    val hostFragment: Fragment,
    val storeViewModel: StoreViewModel,
    val popupExposureBookIdProvider: () -> String?,
    val showLoading: () -> Unit,
    val hideLoading: () -> Unit,
    val onCoinPackThirdPaySuccess: () -> Unit = {},
    val onCoinPackThirdPayCancelled: () -> Unit = {},
    frequencyStore: CoinPackFrequencyStore = CoinPackFrequencyStore(),
) {
    /** 推荐流程进行中标志，防止重复点击 */
    private var recommendationInProgress = false

    /** 进入推荐流程时保存的渠道值，回到原商品购买前用于恢复 */
    private var channel: String? = null

    /** 每日展示次数控制 */
    private val recommendGate = CoinPackFrequencyStoreHolder(frequencyStore)

    /**
     * 对外入口：点击商品后调用。内部流程：
     * 1. 仅内购商品且配置了推荐商品时才考虑推荐
     * 2. 按用户+语言+时区检查当天是否已展示过
     * 3. 加载支付方式（StoreViewModel.loadCoinPackRecommendPayOptions）
     * 4. 展示底部弹窗（CoinPackRecommendDialogFragment）
     * 5. 展示成功后记录当天已展示
     *
     * 不推荐、宿主无效或弹窗展示失败时回到原商品的默认购买流程。
     */
    fun showCoinPackRecommendDialog(product: ProductBean) {
        // The flag is set just before the loading coroutine starts and is cleared only on
        // fallback, on load failure or when a next step arrives, so taps in between are dropped
        // rather than queued.
        if (recommendationInProgress) {
            Logger2.warn("币包推荐流程进行中，忽略重复点击")
            return
        }
        // 短剧页进入时记录当前渠道，回到原商品购买前恢复。
        channel = KikiChannelManager.source.takeIf { hostFragment.activity is ShortDramaFeedActivity }

        // A null id is still passed to buildShownKey, so the shown record also exists for that
        // case.
        val userId = UserInfoManager.getInstance().userInfo?.id
        val candidateProduct = product.subscription_recommendation
        // Both conditions must hold, so a subscription product or one without
        // subscription_recommendation goes straight to buyProduct below.
        val recommendedProduct = if (candidateProduct != null && product.billingProductType == "inapp") {
            val frequencyStore = recommendGate.frequencyStore
            val languageTag = LanguageHelper.getInstance().getLocale().toLanguageTag()
            val timezoneId = TimeZone.getDefault().id
            // Shown today means the stored value equals today's date formatted in the same time
            // zone that forms part of the key, so a different language or time zone reads a
            // different record.
            val shownToday = frequencyStore.getString(
                CoinPackFrequencyStore.buildShownKey(userId, languageTag, timezoneId),
                "",
            ) == frequencyStore.formatTodayInZone(timezoneId)
            Logger2.info("币包推荐弹窗是今日是否可展示 = ${!shownToday}")
            if (shownToday) null else candidateProduct
        } else {
            null
        }
        if (recommendedProduct == null) {
            storeViewModel.buyProduct(product)
            return
        }

        Logger2.info("展示币包推荐弹窗: 原商品=${product.id}, 推荐商品=${recommendedProduct.id}")
        // Set before launching, so a second tap while pay options load hits the guard above.
        recommendationInProgress = true
        hostFragment.lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            // runCatching also catches CancellationException when the host lifecycle ends, and
            // onFailure rethrows it after hiding the loader.
            val payOptionsResult = runCatching {
                storeViewModel.loadCoinPackRecommendPayOptions(product, recommendedProduct)
            }
            payOptionsResult
                .onSuccess { payOptions ->
                    hideLoading()
                    // The activity is read after the suspending load, and without an
                    // AppCompatActivity the flow falls back to a normal purchase.
                    val activity = hostFragment.activity as? AppCompatActivity
                    if (activity == null) {
                        Logger2.warn("币包推荐弹窗宿主无效，回到原商品购买")
                        recommendationInProgress = false
                        // Restores the channel captured at entry, which is non-null only when the
                        // host activity is a ShortDramaFeedActivity.
                        channel?.let { KikiChannelManager.overrideSource(it) }
                        storeViewModel.buyProduct(product)
                        return@launch
                    }
                    val dialog = CoinPackRecommendDialogFragment()
                    val dialogData = CoinPackRecommendDialogUiModel(
                        originalProduct = product,
                        recommendedProduct = recommendedProduct,
                        payOptions = payOptions,
                    )
                    val originalPayTypes = payOptions.original?.methods
                        ?.joinToString { it.toString() }
                    val recommendedPayTypes = payOptions.recommendation?.methods
                        ?.joinToString { it.toString() }
                    Logger2.info(
                        "推荐弹窗初始化：原商品=${product.id}，推荐商品=${recommendedProduct.id}" +
                            "，原商品支付方式=${originalPayTypes}，推荐商品支付方式=${recommendedPayTypes}"
                    )
                    dialog.dialogData = dialogData
                    val extraParams = activity.buildAnalyticsParams()
                    dialog.extraParams = extraParams.toMap()
                    // The source is set only when the analytics params carry playlet_id, and the
                    // channel saved at entry takes precedence over the current global source.
                    dialog.source = if (extraParams["playlet_id"] == null) {
                        null
                    } else {
                        channel ?: KikiChannelManager.source
                    }
                    dialog.eventSource = popupExposureBookIdProvider().orEmpty()
                    // The dialog reports the user's choice through this reference, and that call
                    // also resets the in-progress flag.
                    dialog.resultCallback = ::handleCoinPackRecommendNextStep
                    // 弹窗已添加时同步刷新其 ViewModel 状态。
                    if (dialog.isAdded) {
                        dialog.viewModel.source = dialog.source
                        dialog.viewModel.setDialogData(dialogData)
                    }
                    // When this returns false, the branch below clears the flag, restores the
                    // channel and buys the original product, and the shown date is not recorded.
                    val showSuccess = dialog.showSafely(
                        hostFragment.childFragmentManager,
                        CoinPackRecommendDialogFragment::class.java.simpleName,
                    )
                    if (!showSuccess) {
                        Logger2.warn("币包推荐弹窗展示失败，回到原商品购买")
                        recommendationInProgress = false
                        channel?.let { KikiChannelManager.overrideSource(it) }
                        storeViewModel.buyProduct(product)
                        return@onSuccess
                    }
                    // 记录当天已展示
                    val shownUserId = UserInfoManager.getInstance().userInfo?.id
                    // Today's date is written only after a successful show, so a failed load or
                    // show leaves the daily allowance unused.
                    val frequencyStore = recommendGate.frequencyStore
                    val languageTag = LanguageHelper.getInstance().getLocale().toLanguageTag()
                    val timezoneId = TimeZone.getDefault().id
                    frequencyStore.putString(
                        CoinPackFrequencyStore.buildShownKey(shownUserId, languageTag, timezoneId),
                        frequencyStore.formatTodayInZone(timezoneId),
                    )
                }
                .onFailure { throwable ->
                    hideLoading()
                    // The flag is cleared before the cancellation check, so a cancelled load does
                    // not block later taps.
                    recommendationInProgress = false
                    // Cancellation is rethrown so coroutine cancellation still works; any other
                    // error ends the flow without buying the original product.
                    if (throwable is CancellationException) throw throwable
                    Logger2.warn("币包推荐支付方式加载失败，停止推荐流程: ${throwable.message}")
                    // A non-blank error message is posted as a toast, and a blank or null one is
                    // only logged.
                    throwable.message
                        ?.takeIf { it.isNotBlank() }
                        ?.let { ThreadUtils.postToast(it) }
                }
        }
    }

    /**
     * 推荐弹窗后续动作回调。
     *
     * 行为分支：
     * - [ContinueOriginalIapPurchase]：恢复渠道后按原商品购买。
     * - [StartOriginalPlayBilling]：以原商品构造 [StorePlayBillingPurchaseRequest] 发送到 buyConsumableWithPlayBillingEvents。
     * - [StartRecommendationPlayBilling]：以推荐商品构造 [StorePlayBillingPurchaseRequest] 发送到 buySubscriptionWithPlayBillingEvents。
     * - [CoinPackHiddenStyle]（三方支付成功）：触发 [onCoinPackThirdPaySuccess]。
     * - [CoinPackVisibleListStyle] / [CoinPackSpecialOfferStyle]（未完成或创建订单失败）：
     *   触发 [onCoinPackThirdPayCancelled]。
     */
    private fun handleCoinPackRecommendNextStep(nextStep: CoinPackDisplayStyle) {
        val cancelledAction = onCoinPackThirdPayCancelled
        val viewModel = storeViewModel
        // Every next step ends the current recommendation, so the flag is cleared before branching
        // and a new tap can start another flow.
        recommendationInProgress = false

        when (nextStep) {
            is ContinueOriginalIapPurchase -> {
                val product = nextStep.product
                Logger2.info("币包推荐回到原商品购买: productId=${product.id}")
                // Only this branch restores the saved channel before buyProduct, which matches the
                // fallback paths in showCoinPackRecommendDialog.
                channel?.let { KikiChannelManager.overrideSource(it) }
                viewModel.buyProduct(product)
            }

            is StartOriginalPlayBilling -> {
                val recommendationChannelValue = nextStep.recommendationChannelValue
                // A blank channel is only logged, and the request is still emitted with it.
                if (recommendationChannelValue.isBlank()) {
                    Logger2.warn("币包推荐原商品 channel 为空")
                }
                val product = nextStep.product
                // The request is built from applyPromotion().clone() of the dialog's product
                // rather than from the product itself.
                val purchaseProduct = product.applyPromotion().clone()
                viewModel.buyConsumableWithPlayBillingEvents.tryEmit(
                    StorePlayBillingPurchaseRequest(purchaseProduct, recommendationChannelValue)
                )
            }

            is StartRecommendationPlayBilling -> {
                val recommendationChannelValue = nextStep.recommendationChannelValue
                if (recommendationChannelValue.isBlank()) {
                    Logger2.warn("币包推荐订阅 channel 为空")
                }
                val product = nextStep.product
                val purchaseProduct = product.applyPromotion().clone()
                // This mirrors the consumable branch, but the recommended product goes to the
                // subscription event stream.
                viewModel.buySubscriptionWithPlayBillingEvents.tryEmit(
                    StorePlayBillingPurchaseRequest(purchaseProduct, recommendationChannelValue)
                )
            }

            // The remaining styles are matched as singleton values, and a successful third-party
            // payment calls onCoinPackThirdPaySuccess, which defaults to a no-op.
            CoinPackHiddenStyle.INSTANCE -> {
                Logger2.info("币包推荐三方支付成功")
                onCoinPackThirdPaySuccess()
            }

            // An unfinished payment and a failed order creation both call the cancelled callback,
            // and only the log message tells them apart.
            CoinPackVisibleListStyle.INSTANCE -> {
                Logger2.info("币包推荐三方支付未完成")
                cancelledAction()
            }

            CoinPackSpecialOfferStyle.INSTANCE -> {
                Logger2.info("币包推荐三方支付创建订单失败，停止推荐流程")
                cancelledAction()
            }
        }
    }
}
