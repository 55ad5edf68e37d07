/*
 * Dispatches on the constructor's type code, so one callback class serves several roles for the
 * dialog fragment. The payment check reads fragment fields and calls handleResult only after it
 * detects a success. The pay-method branch writes into the fragment's view model and republishes
 * its state. The styling branches cast the argument and set radius and fill, checking
 * fragment.isDarkMode() on every call.
 */
package com.calvotia.read.ui.store.recommend.coinpack

import android.graphics.Color
import app.util.DensityUtils
import com.calvotia.read.R
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.withAlpha
import com.calvotia.read.ui.store.recommend.coinpack.CoinPackRecommendDialogFragment.ThirdPayType
import background.BackgroundBuilder
import logging.Logger2

/**
 * Callbacks used by [CoinPackRecommendDialogFragment], selected by [type].
 *
 * Type 0 checks a pending third-party payment when the user info changes,
 * type 4 selects a pay method, every other type styles a [BackgroundBuilder].
 */
class CoinPackRecommendLambda(
    private val fragment: CoinPackRecommendDialogFragment,
    private val type: Int,
) : (Any?) -> Unit {

    override fun invoke(target: Any?) {
        when (type) {
            // ── Type 0: third-party payment check on user info update ───────
            0 -> {
                // The check stops early if the fragment has already dispatched, no third-party
                // payment is in progress, or no pack is selected, so later user-info updates are
                // ignored.
                if (fragment.dispatched) return
                if (!fragment.thirdPayInProgress) return
                val pending = fragment.selectedPack ?: return
                val isSuccess = when (fragment.thirdPayType) {
                    ThirdPayType.Iap -> {
                        // For Iap, the flag passed to tryNotifySuccess is whether the current coin
                        // value differs from fragment.retryCount, and its return value becomes the
                        // success result.
                        val currentCoin = UserInfoManager.getInstance().getUserInfo()?.coin
                        fragment.thirdPaySuccessNotifier.tryNotifySuccess(currentCoin != fragment.retryCount)
                    }
                    ThirdPayType.CoinPackSubscription -> {
                        UserInfoManager.getInstance().isCoinPackVip
                    }
                    // With no payment type recorded, the check never reports success.
                    null -> false
                }
                if (isSuccess) {
                    Logger2.i("推荐弹窗三方支付成功: productId=" + pending.product.id)
                    // On success, CoinPackHiddenStyle.INSTANCE is handed to handleResult.
                    fragment.handleResult(CoinPackHiddenStyle.INSTANCE)
                }
            }

            // ── Type 1: BackgroundBuilder — rounded, dark/light ─────────────
            1 -> {
                val style = target as BackgroundBuilder
                // The dpToPx result is converted to Float for cornerRadius.
                style.cornerRadius = DensityUtils.dpToPx(12.0f).toFloat()
                style.solidColor(
                    Color.parseColor(
                        if (fragment.isDarkMode()) "#333333" else "#F7F8F9"
                    )
                )
            }

            // ── Type 2: BackgroundBuilder — three rounded corners, accent ───
            2 -> {
                val style = target as BackgroundBuilder
                // Three of the four radii are 12 dp and the fourth is zero.
                style.cornerRadii(
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    DensityUtils.dpToPx(12.0f),
                    0f,
                )
                val base = Color.parseColor("#7C12FE")
                // Dark mode draws the color at 80% alpha, and light mode draws it fully opaque.
                val alpha = if (fragment.isDarkMode()) 0.8f else 1.0f
                style.solidColor(withAlpha(alpha, base))
            }

            // ── Type 3: BackgroundBuilder — fully rounded ───────────────────
            3 -> {
                val style = target as BackgroundBuilder
                style.cornerRadius = DensityUtils.dpToPx(25f).toFloat()
                style.solidColor(fragment.resolveColor(R.color.color_6207e0))
            }

            // ── Type 4: PayMethod selection ─────────────────────────────────
            4 -> {
                val method = target as PayMethod
                // Marks the payment as closed before storing the choice.
                fragment.isPaymentClosed = true
                val vm = fragment.viewModel
                // The method goes to the coin-pack or IAP field depending on vm.isCoinPack, and
                // publishState then pushes the update.
                if (vm.isCoinPack) {
                    vm.coinPackPayMethod = method
                } else {
                    vm.iapPayMethod = method
                }
                vm.publishState()
            }

            // ── Other types: BackgroundBuilder — top rounded only ───────────
            else -> {
                val style = target as BackgroundBuilder
                // The first two radii are 20 dp and the last two are zero.
                style.cornerRadii(
                    DensityUtils.dpToPx(20.0f),
                    DensityUtils.dpToPx(20.0f),
                    0f,
                    0f,
                )
                style.solidColor(
                    if (fragment.isDarkMode()) Color.parseColor("#222222") else Color.WHITE
                )
            }
        }
    }
}
