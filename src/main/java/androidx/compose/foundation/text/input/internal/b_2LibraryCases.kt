/*
 * Routes each value a flow emits to one collecting block, chosen by the integer a fixed at
 * construction, and casts the target b to the type that block expects. Cases 0 to 8 pass the value
 * to library objects. Case 10 fills a pack-unlock view model's selected SKU, list and list
 * visibility from an HttpResult. Case 11 stores an attribution dialog state and forwards it only
 * while a dialog is shown. Case 15 replaces purchase records and stamps a refresh time, and case
 * 16 renders a whole coin-pack recommendation dialog from its state. Any other value of a makes
 * emit do nothing.
 */
package androidx.compose.foundation.text.input.internal

import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.CursorAnchorInfo

import com.google.firebase.sessions.SharedSessionRepositoryImpl.NotificationType
import com.calvotia.common.view.LoadStateCallbackMapper
import com.calvotia.common.view.PageLoadState
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogCoinPackRecommendBinding
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.UnlockBatchSku
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.entity.BaseRefreshBean
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.model.isWeeklyPeriod
import com.calvotia.read.ui.book.pack.PackUnlockViewModel
import com.calvotia.read.ui.main.AsyncAttributionViewModel
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.me.sub.records.PurchaseRecordsViewModel
import com.calvotia.read.ui.reward.check.`in`.CheckInStyleLambda
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendDialogFragment
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendDialogState
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendPaymentDisplayStyle
import com.calvotia.read.ui.store.third.ThirdPurchaseViewModel
import com.calvotia.read.utils.ThreadUtils

import kotlinx.coroutines.flow.FlowCollector

import logging.AppLog
import loadsir.LoadService

/**
 * b_2's cases moved out of it, kept out of the build: 0-8 are the served libraries' own collectors
 * (compose text input and platform, datastore, coroutines channels, paging compose,
 * firebase-sessions, on their minified names); the program's cases 10, 11, 15 and 16 have
 * targets written otherwise in the build (PackUnlockViewModel, AsyncAttributionViewModel and
 * PurchaseRecordsViewModel collect on their own StateFlows; CoinPackRecommendDialogFragment
 * renders its state itself).
 *
 * Flow collector that runs one of several collecting blocks, picked by [a].
 */
class b_2LibraryCases(
    @JvmField val b: Any,
    @JvmField val a: Int
) : FlowCollector<Any?> {

    /**
     * Both the value and b are cast again on every emission, so pairing an index with the wrong
     * target or the wrong flow throws ClassCastException. That exception leaves emit and reaches
     * whoever is collecting.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            0 -> {
                // The cast only checks that the flow emits Unit; the value itself is never read.
                value as Unit
                val inputMethodManager = b as z_2
                // Handwriting starts only on API level 34 and above. On older devices the emission
                // has no effect.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputMethodManager.a().startStylusHandwriting(inputMethodManager.a)
                }
            }
            // As in case 0, the Unit value only marks that something happened; a() on the target
            // does the work.
            1 -> {
                value as Unit
                (b as h_2).a()
            }
            2 -> {
                // Each new CursorAnchorInfo is forwarded at once, together with field a of the
                // session reached through r_2's b.
                val cursorAnchorInfo = value as CursorAnchorInfo
                val inputSession = (b as r_2).b as i_2
                inputSession.c().updateCursorAnchorInfo(
                    inputSession.a,
                    cursorAnchorInfo
                )
            }
            3 -> {
                // The callback is read from the state's value at emission time, not at
                // construction. A callback that replaces it therefore receives all later Booleans.
                val isRunning = value as Boolean
                val initialState = isRunning
                val state = b as androidx.compose.runtime.x1_2<*>
                val currentState = state.value as (Boolean) -> Unit
                currentState(initialState)
            }
            4 -> {
                (b as androidx.compose.ui.platform.S0_2).a.h((value as Number).toFloat())
            }
            // Unit here is again only a signal.
            5 -> {
                value as Unit
                val dataStore = b as androidx.datastore.core.n_2<*>
                // The static e is called with true only when h.a() is not a u_2. A repeated signal
                // in that state does nothing.
                if (dataStore.h.a() !is androidx.datastore.core.u_2<*>) {
                    androidx.datastore.core.n_2.e(dataStore, true)
                }
            }
            6 -> {
                // The emitted value is handed to p on the target's d unchanged and without a cast,
                // so this collector accepts any value type.
                val channelWrapper = b as kotlinx.coroutines.channels.h_2<Any?>
                channelWrapper.d.p(value)
            }
            7 -> {
                // Each paging snapshot overwrites e's value, so only the latest one is kept.
                val data = value as androidx.paging.p_2
                val paging = b as androidx.paging.compose.b_2<*>
                paging.e.value = data
            }
            8 -> {
                // The emitted G_2 is stored in i before the static a is called with its a.a and
                // NotificationType.GENERAL.
                val timeProvider = value as com.google.firebase.sessions.G_2
                val sessionInitiator = b as com.google.firebase.sessions.Z_2
                sessionInitiator.i = timeProvider
                com.google.firebase.sessions.Z_2.a(sessionInitiator, timeProvider.a.a, NotificationType.GENERAL)
            }
            10 -> {
                // A null data list leaves all three fields as they were. Otherwise the first
                // element, or null for an empty list, becomes the selected SKU, and the whole list
                // is passed to skuList.
                val httpResult = value as HttpResult<*>
                if ((httpResult.data as List<*>?) != null) {
                    val viewModel = b as PackUnlockViewModel
                    viewModel.selectedSku.k(
                        (httpResult.data as List<*>?)?.firstOrNull() as UnlockBatchSku?
                    )
                    // The same list object goes to skuList after the selected SKU is set, so the
                    // selection is always one of its items or null.
                    viewModel.skuList.k(httpResult.data)
                    // The list is shown only when it has at least one item. An empty list gives
                    // INVISIBLE rather than GONE, so the list keeps its space in the layout.
                    val collection = httpResult.data as Collection<*>?
                    viewModel.listVisibility.l(
                        null,
                        if (collection != null && !collection.isEmpty()) View.VISIBLE else View.INVISIBLE
                    )
                }
            }
            11 -> {
                // A null state is allowed here and means there is no dialog.
                val dialogState = value as AsyncAttributionDialogState?
                val asyncVM = b as AsyncAttributionViewModel
                // currentDialog always records the latest state, even while no dialog is shown.
                asyncVM.currentDialog = dialogState
                val mutableDialogState = asyncVM.mutableDialogState
                // A null state is always forwarded to clear the observable. A non-null state
                // reaches it only while dialogShown is true; before that it is held in
                // currentDialog alone.
                if (dialogState == null) {
                    mutableDialogState.j(null)
                } else {
                    if ((dialogState) != null && asyncVM.dialogShown) {
                        mutableDialogState.j(dialogState)
                    }
                }
            }
            15 -> {
                // A null data or a null list becomes an empty mutable list, so records never
                // receives null. A non-null list is copied with toMutableList.
                val httpResult = value as HttpResult<*>
                val viewModel = b as PurchaseRecordsViewModel
                viewModel.records.l(
                    null,
                    (httpResult.data as BaseRefreshBean<*>?)?.list?.toMutableList() ?: ArrayList<Any?>()
                )
                // The refresh time is stamped after the records are set, on every emission,
                // including empty ones.
                viewModel.refreshTime.a(System.currentTimeMillis())
            }
            16 -> {
                // A null state is ignored, and the dialog keeps what it last showed.
                val state = value as CoinPackRecommendDialogState?
                if (state != null) {
                    val paymentDisplayStyle = state.paymentDisplayStyle
                    val fragment = b as CoinPackRecommendDialogFragment
                    val payOptions2 = state.payOptions
                    val selectedPayMethod2 = state.selectedPayMethod
                    val subscribeButtonProduct = state.subscribeButtonProduct
                    val displayProduct = state.displayProduct
                    val offerSelected = state.offerSelected
                    // The when is exhaustive over the three display styles, so adding a style
                    // needs a branch here and in the payment section below.
                    val styleName = when (paymentDisplayStyle) {
                        CoinPackRecommendPaymentDisplayStyle.Hidden -> "隐藏"
                        CoinPackRecommendPaymentDisplayStyle.VisibleList -> "外显支付列表"
                        CoinPackRecommendPaymentDisplayStyle.SpecialOffer -> "非外显 special"
                    }
                    // packName, styleName and selectedPayTypeLog feed only the log lines below; no
                    // view reads them.
                    val packName = if (offerSelected) "推荐商品" else "原商品"
                    val productId = displayProduct.id
                    val subButtonProductId = subscribeButtonProduct.id
                    // With no selected method, a fixed placeholder is logged instead of the
                    // gateway, method and special-gateway flag.
                    val selectedPayTypeLog = selectedPayMethod2?.let { paymentMethod ->
                        val originRegion = if (paymentMethod.isSpecialGateway()) "是" else "否"
                        "网关=${paymentMethod.gateway}，方法=${paymentMethod.method}，原生=${originRegion}"
                    } ?: "无"
                    // The log records the pack chosen, the product shown, the product on the
                    // button, the payment style, the selection and the number of methods. That
                    // number is 0 when payOptions or its methods are null.
                    AppLog.log(buildString {
                        append("推荐弹窗刷新：")
                        append("当前套餐=").append(packName)
                        append("，展示商品=").append(productId)
                        append("，按钮商品=").append(subButtonProductId)
                        append("，支付区域=").append(styleName)
                        append("，当前选择=").append(selectedPayTypeLog)
                        append("，支付方式数=").append(payOptions2?.payMethods?.size ?: 0)
                    })
                    // The bonus amount is turned into a string once, so the same text can be put
                    // into the reward sentence and then searched for in it.
                    val amountText = state.recommendedExtraBonus.toString()
                    (fragment.binding as DialogCoinPackRecommendBinding).tvRecommendedOfferTitle.setText(R.string.read_coin_pack_recommend_special_offer_label)
                    // The amount is inserted into the localised reward string, and the highlight
                    // below depends on it appearing there word for word.
                    val offerDesc = fragment.getString(
                        R.string.read_coin_pack_recommend_special_offer_reward,
                        amountText
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvRecommendedOfferDesc.text = SpannableString(offerDesc).apply {
                        // indexOf finds the first match. For example, amount 300 in "Get 300
                        // extra" starts at index 4, so indices 4 to 7 get the highlight colour. If
                        // the string does not contain the amount, the index is -1 and the text
                        // stays plain.
                        val amountIndex = offerDesc.indexOf(amountText)
                        if (amountIndex >= 0) {
                            setSpan(
                                ForegroundColorSpan(fragment.resolveColor(R.color.read_price_highlight)),
                                amountIndex,
                                amountIndex + amountText.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    (fragment.binding as DialogCoinPackRecommendBinding).ivProductLabel.setImageResource(
                        if (!offerSelected) R.drawable.icon_product_day else
                            if (displayProduct.isWeeklyPeriod()) R.drawable.icon_product_week else R.drawable.icon_product_month
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).ivCornerTag.setImageResource(
                        if (offerSelected) R.drawable.bg_coin_pack_recommend_special_corner else R.drawable.bg_coin_pack_recommend_regular_corner
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).ivHeader.setVisibility(
                        if (offerSelected) View.VISIBLE else View.INVISIBLE
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvTotalAmount.setText(state.totalAmount.toString())
                    (fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.setVisibility(
                        if (state.promotePercent != null) View.VISIBLE else View.GONE
                    )
                    // The current percent comes first, then the candidate list. Duplicates are
                    // dropped before conversion to whole-number strings, so current 20.0 with
                    // candidates [10.0, 20.0, 35.5] gives ["20", "10", "35"]. Two values that
                    // truncate to the same integer, such as 20.0 and 20.5, both stay in the list.
                    val promotePercent = state.promotePercent
                    val widthCandidates = (
                        (if (promotePercent != null) listOf(promotePercent) else emptyList()) +
                            state.promotePercentCandidates
                        ).distinct().map { it.toInt().toString() }
                    (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentNumber.setWidthCandidates(
                        widthCandidates
                    )
                    // measureMaxWidth gets the same strings that were just set as width
                    // candidates, so the measured width covers the widest one.
                    val promotePercentMinimumWidth = (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentNumber.measureMaxWidth(
                        widthCandidates
                    )
                    // The width of the prefix view's current text, measured with that view's own
                    // Paint.
                    val promotePercentPrefixWidth = (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentPlus.getPaint().measureText(
                        (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentPlus.getText().toString()
                    )
                    // The suffix is measured the same way as the prefix.
                    val promotePercentSuffixWidth = (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentSuffix.getPaint().measureText(
                        (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentSuffix.getText().toString()
                    )
                    // Width is start padding + prefix + widest number + suffix + end padding,
                    // rounded up. For example, 8 + 10.2 + 30.5 + 12.1 + 8 = 68.8 px gives 69.
                    val promotePercentWidthPx = kotlin.math.ceil(
                        (
                            (fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.paddingStart +
                                promotePercentPrefixWidth +
                                promotePercentMinimumWidth +
                                promotePercentSuffixWidth +
                                (fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.paddingEnd
                            ).toDouble()
                    ).toInt()
                    // setMinimumWidth and requestLayout run only when the width changes, so
                    // emissions that repeat the same candidates add no layout pass.
                    if ((fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.minimumWidth != promotePercentWidthPx) {
                        (fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.setMinimumWidth(promotePercentWidthPx)
                        (fragment.binding as DialogCoinPackRecommendBinding).llPromotePercent.requestLayout()
                    }
                    // The second argument of showNumber reads both flags as the previous render
                    // left them, before the reset just below. It is true only if isPaymentClosed
                    // became true after the last render while thirdPayPending stayed true.
                    promotePercent?.let {
                        (fragment.binding as DialogCoinPackRecommendBinding).tvPromotePercentNumber.showNumber(
                            it.toInt(),
                            fragment.isPaymentClosed && fragment.thirdPayPending
                        )
                    }
                    // These assignments must stay after showNumber. Moved above it,
                    // isPaymentClosed would already be false and the flag pair passed to
                    // showNumber would always be false.
                    fragment.thirdPayPending = true
                    fragment.isPaymentClosed = false
                    // The reward view gets the coin count, bonus plus dailyTotalBonus as one
                    // figure, and extraBonus.
                    kotlin.reflect.w_2.t(
                        (fragment.binding as DialogCoinPackRecommendBinding).tvReward,
                        state.coin,
                        state.bonus + state.dailyTotalBonus,
                        state.extraBonus
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvDailyRewardTip.setVisibility(
                        if (offerSelected) View.VISIBLE else View.INVISIBLE
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvDailyRewardRenewTip.setVisibility(
                        if (offerSelected) View.VISIBLE else View.INVISIBLE
                    )
                    // The daily tips get text only for the offer. When the offer is not selected
                    // they are just made invisible and keep their earlier text.
                    if (offerSelected) {
                        (fragment.binding as DialogCoinPackRecommendBinding).tvDailyRewardTip.setText(
                            fragment.getString(R.string.read_coin_pack_recommend_daily_reward_tip, state.instantBonus.toString(), state.dailyBonus.toString())
                        )
                        (fragment.binding as DialogCoinPackRecommendBinding).tvDailyRewardRenewTip.setText(
                            R.string.read_coin_pack_recommend_daily_reward_renew_tip
                        )
                    }
                    // The offer background follows the same offerSelected flag as the header,
                    // corner tag and tips above.
                    fragment.updateOfferBackground(offerSelected)
                    (fragment.binding as DialogCoinPackRecommendBinding).ivRecommendedOfferSelect.setImageResource(
                        if (offerSelected) R.drawable.icon_read_coin_pack_recommend_selected else R.drawable.icon_read_coin_pack_recommend_unselected
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvRecommendedOfferTitle.setTextColor(
                        if (offerSelected) fragment.resolveColor(R.color.read_price_highlight) else
                            if (fragment.isDarkMode()) fragment.resolveColor(R.color.read_common_text_color) else fragment.resolveColor(
                                R.color.read_common_text_secondary
                            )
                    )
                    // paymentMethodsVisible decides whether the area shows at all.
                    // paymentDisplayStyle then picks which of the two payment views fills it.
                    val paymentMethodsVisible = state.paymentMethodsVisible
                    val visiblePayMethodItems = state.visiblePayMethodItems
                    // Without visible methods the whole payment area, the list and the
                    // special-offer row are all hidden.
                    if (!paymentMethodsVisible) {
                        // payOptions is null-safe here, so a missing payOptions logs the text null
                        // as the method list.
                        AppLog.log("推荐弹窗隐藏支付区域：原因=接口没有返回三方支付方式，商品=${displayProduct.id}，支付方式=${payOptions2?.payMethods?.joinToString(transform = CheckInStyleLambda(18))}")
                        (fragment.binding as DialogCoinPackRecommendBinding).clPaymentMethods.setVisibility(View.GONE)
                        (fragment.binding as DialogCoinPackRecommendBinding).rcvPayType.setVisibility(View.GONE)
                        (fragment.binding as DialogCoinPackRecommendBinding).clSpecialOfferPayPromote.setVisibility(View.GONE)
                        // The adapter is emptied but still receives the selected method, so its
                        // selection matches the state even while nothing is listed.
                        fragment.payTypeAdapter.setPayMethods(ArrayList())
                        fragment.payTypeAdapter.setSelectedPayMethod(selectedPayMethod2)
                    } else {
                        (fragment.binding as DialogCoinPackRecommendBinding).clPaymentMethods.setVisibility(View.VISIBLE)
                        // With the area visible, Hidden changes nothing further. rcvPayType, the
                        // special-offer row and the adapter keep what the previous render set.
                        when (paymentDisplayStyle) {
                            CoinPackRecommendPaymentDisplayStyle.Hidden -> {
                            }
                            CoinPackRecommendPaymentDisplayStyle.VisibleList -> {
                                // The log records the number of visible methods, whether more
                                // exist, and the current selection in the same form as the refresh
                                // log above.
                                AppLog.log("推荐弹窗展示外显支付列表：方式数=${visiblePayMethodItems.size}，是否还有更多=${state.showMorePayMethods}，当前选择=${selectedPayMethod2?.let { paymentMethod ->
                                    "网关=${paymentMethod.gateway}，方法=${paymentMethod.method}，原生=${if (paymentMethod.isSpecialGateway()) "是" else "否"}"
                                } ?: "无"}")
                                (fragment.binding as DialogCoinPackRecommendBinding).rcvPayType.setVisibility(View.VISIBLE)
                                (fragment.binding as DialogCoinPackRecommendBinding).clSpecialOfferPayPromote.setVisibility(View.GONE)
                                fragment.payTypeAdapter.setSelectedPayMethod(selectedPayMethod2)
                                // The visible items are copied into a new mutable list before the
                                // adapter gets them.
                                fragment.payTypeAdapter.setPayMethods(visiblePayMethodItems.toMutableList())
                            }
                            CoinPackRecommendPaymentDisplayStyle.SpecialOffer -> {
                                // The row is clickable and enabled, and its check icon is shown,
                                // only when specialOfferSwitchSelectable is true. The icon shows
                                // the selected image when platform payment is chosen.
                                val selectedPayTypeIsPlatform = state.specialOfferSelectedPlatformPay
                                val promotePercentText = state.specialOfferPaymentPromoteText
                                val specialSelected = state.specialOfferSwitchSelectable
                                // The log records whether platform or third-party payment is
                                // current, whether switching to platform is allowed, and the
                                // promote text, or a placeholder when that text is null.
                                AppLog.log(buildString {
                                    append("推荐弹窗展示非外显special：")
                                    append("当前=").append(if (selectedPayTypeIsPlatform) "原生支付" else "三方支付")
                                    append("，允许切原生=").append(if (specialSelected) "是" else "否")
                                    append("，加赠标=").append(promotePercentText ?: "无")
                                })
                                (fragment.binding as DialogCoinPackRecommendBinding).rcvPayType.setVisibility(View.GONE)
                                (fragment.binding as DialogCoinPackRecommendBinding).clSpecialOfferPayPromote.setVisibility(View.VISIBLE)
                                (fragment.binding as DialogCoinPackRecommendBinding).clSpecialOfferPayPromote.setClickable(specialSelected)
                                (fragment.binding as DialogCoinPackRecommendBinding).clSpecialOfferPayPromote.setEnabled(specialSelected)
                                (fragment.binding as DialogCoinPackRecommendBinding).ivSpecialOfferPaySelect.setVisibility(
                                    if (specialSelected) View.VISIBLE else View.GONE
                                )
                                (fragment.binding as DialogCoinPackRecommendBinding).ivSpecialOfferPaySelect.setImageResource(
                                    if (selectedPayTypeIsPlatform) R.drawable.icon_read_pay_selected else R.drawable.icon_read_pay_unselected
                                )
                                (fragment.binding as DialogCoinPackRecommendBinding).tvSpecialOfferPayPromote.setText(promotePercentText ?: "")
                                (fragment.binding as DialogCoinPackRecommendBinding).tvSpecialOfferPayPromote.setVisibility(
                                    if (!selectedPayTypeIsPlatform && promotePercentText != null && !promotePercentText.isBlank()) View.VISIBLE else View.GONE
                                )
                                // The list is hidden in this style, so the adapter is cleared and
                                // given no selection.
                                fragment.payTypeAdapter.setSelectedPayMethod(null)
                                fragment.payTypeAdapter.setPayMethods(ArrayList())
                            }
                        }
                    }
                    (fragment.binding as DialogCoinPackRecommendBinding).tvSubscribe.setText(
                        if (offerSelected) fragment.getString(R.string.read_coin_pack_recommend_subscribe_price, subscribeButtonProduct.formatPrice()) else
                            fragment.getString(R.string.read_vip_care_you_id, subscribeButtonProduct.formatPrice())
                    )
                    (fragment.binding as DialogCoinPackRecommendBinding).tvSubscribe.setTextColor(
                        fragment.requireContext().getColor(R.color.common_white)
                    )
                }
            }
        }
    }
}
