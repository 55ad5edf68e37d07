/*
 * Shows a bottom sheet where the user pays for a product either through a third-party web flow or
 * through the platform's own payment. `setupData` must run before the sheet is shown, because
 * `initializeViews` and `initializeData` read the fields it fills. Tapping the promo card switches
 * between the two methods, and each switch redraws the total and the price. The pay button either
 * hands off to the platform callback or reports a web-pay event and marks a purchase as awaiting.
 * A later coin change on the observed user info then fires the third-party callback. Each pay path
 * clears the dismiss listener before closing, so the cancel callback runs only on a plain dismiss.
 */
package com.calvotia.read.ui.store.third.iap

import android.graphics.Color
import android.support.v4.media.session.a_2
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.databinding.FragmentThirdIapCommonBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.third.ThirdPaySuccessNotifier
import androidx.work.impl.model.f_2
import app.util.DensityUtils
import androidx.core.content.res.ResourcesCompat

class IapPayCommonSelectBottomSheet : FitFullScreenBottomSheet<FragmentThirdIapCommonBottomSheetBinding>() {
    /**
     * False means the third-party path is selected. It can only flip when `isNativeMethod()` is
     * true.
     */
    private var selectedPlatformPay = false
    private var economicalProductInfo: EconomicalProductInfo? = null
    private var productBean: SubscriptionInfoBean.ProductBean? = null
    private var extras: MutableMap<String, Any?>? = null
    private var dramaSourceChannel: String? = null
    private var onPlatformPayClick: (() -> Unit)? = null
    private var onThirdPayClick: (() -> Unit)? = null
    private var onThirdPayLaunch: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    /**
     * `awaitingPay` is set when the web flow launches. A true result from `tryNotifySuccess` is
     * what triggers `callbackThirdPay`.
     */
    private val userActionRoundReporter = ThirdPaySuccessNotifier("IapPayCommonSelectBottomSheet")

    override fun initializeViews() {
        super.initializeViews()
        val context = requireContext()
        binding.tvTitle.setTextColor(
            context.getColor(if (isDarkMode()) R.color.c_FFFFFFFF else R.color.c_333333)
        )
        binding.tvReward.setTextColor(
            context.getColor(if (isDarkMode()) R.color.color_FFC500 else R.color.c_FF9E0B)
        )
        binding.tvPromoteLabel.setTextColor(
            context.getColor(if (isDarkMode()) R.color.c_FFFFFFFF else R.color.c_333333)
        )
        // Applies a rounded background configured by the block
        a_2.a0(binding.tvPay) { builder ->
            builder.cornerRadius = DensityUtils.dp(25f)
            builder.solidColor(requireContext().getColor(R.color.c_F1EEFF))
        }
        a_2.a0(binding.clPromote) { builder ->
            builder.cornerRadius = DensityUtils.dp(12f)
            builder.solidColor(
                when (isDarkMode()) {
                    true -> "#333333".toColorInt()
                    false -> "#F7F8F9".toColorInt()
                }
            )
        }
        // When no native method is available, the select icon is hidden and the tap below returns
        // early, so `selectedPlatformPay` stays false.
        binding.ivSelect.isVisible = isNativeMethod()
        binding.clPromote.setOnClickListener {
            if (!isNativeMethod()) return@setOnClickListener
            selectedPlatformPay = !selectedPlatformPay
            onSelectPayMethodChanged()
        }
    }

    override fun initializeData() {
        super.initializeData()
        // With no `economicalProductInfo` there is no third-party offer, so the sheet goes
        // straight to platform pay in the `run` branch below.
        economicalProductInfo?.let { info ->
            info.product
                ?.present_percent
                ?.takeIf { it.isNotEmpty() }
                ?.let { promote ->
                    binding.tvPromote.isVisible = true
                    a_2.a0(binding.tvPromote) { builder ->
                        builder.cornerRadii(DensityUtils.dp(12f), DensityUtils.dp(12f), DensityUtils.dp(12f), 0f)
                        val baseColor = "#7C12FE".toColorInt()
                        builder.solidColor(withAlpha(if (isDarkMode()) 0.8f else 1f, baseColor))
                    }
                    binding.tvPromote.text = promote
                }
                ?: run { binding.tvPromote.isVisible = false }
            onSelectPayMethodChanged()

            binding.tvPay.setOnClickListener {
                // With platform pay selected, the sheet hands off to the platform callback and
                // closes without reporting anything.
                if (selectedPlatformPay) {
                    callbackPlatformPay()
                    return@setOnClickListener
                }
                // The offer's `url` serves as the event name for `BillingManager.report`. If it is
                // null, the tap does nothing.
                economicalProductInfo?.url?.let { eventName ->
                    dramaSourceChannel?.let { KikiChannelManager.overrideSource(it) }
                    KikiChannelManager.action = KikiChannelManager.Action.IAPWeb
                    // This is set before the event is reported, so the coin update that follows a
                    // purchase is treated as this round's result.
                    userActionRoundReporter.awaitingPay = true
                    onThirdPayLaunch?.invoke()
                    (extras ?: mutableMapOf()).apply {
                        put("currency", productBean?.currencyCode())
                        put(
                            "product_id",
                            economicalProductInfo?.product?.id ?: productBean?.id
                        )
                        put("locale", productBean?.localeFor()?.toLanguageTag())
                    }.let { map ->
                        BillingManager.report(eventName, map)
                    }
                }
            }
        } ?: run {
            callbackPlatformPay()
        }
        // The coin count is taken once, when data is first set up. For example, a start of 100 and
        // a later value of 600 pass `true` to the notifier. An unchanged 100 passes `false`.
        val startCoin = UserInfoManager.getInstance().getUserInfo()?.coin ?: 0
        UserInfoManager.getInstance().userInfoBeanData.observe(this) {
            if (userActionRoundReporter.tryNotifySuccess(
                    UserInfoManager.getInstance().getUserInfo()?.coin != startCoin
                )
            ) {
                callbackThirdPay()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This replaces the dialog's dismiss handling. It still calls the base `onDismiss`, then
        // reports a cancel. Both pay callbacks remove this listener first, so a pay-driven dismiss
        // does not also count as a cancel.
        dialog?.setOnDismissListener { dialog ->
            super.onDismiss(dialog)
            onCancelCallback?.invoke()
        }
        // `design_bottom_sheet` is the Material bottom sheet container. The sheet is locked open,
        // fully expanded and not draggable.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.run {
            BottomSheetBehavior.from(this).apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            a_2.a0(this) { builder ->
                builder.cornerRadii(DensityUtils.dp(20f), DensityUtils.dp(20f), 0f, 0f)
                builder.solidColor(if (isDarkMode()) "#222222".toColorInt() else Color.WHITE)
            }
        }
    }

    private val darkMode: Boolean by lazy {
        // Dark styling applies only inside `Reader4Activity` with `pageBg` 3. Being lazy, it is
        // read once at first use, so the fragment must be attached by then.
        activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    private fun isDarkMode() = darkMode

    private fun onSelectPayMethodChanged() {
        val beans = economicalProductInfo?.product?.coin ?: 0
        val bonus = economicalProductInfo?.product?.bonus ?: 0
        // The present amount counts only on the third-party path. For example, coin 500, bonus 50
        // and present 100 give 650 for third-party but 550 for platform pay.
        val present = (if (!selectedPlatformPay) economicalProductInfo?.product?.present else null) ?: 0
        val total = beans + bonus + present
        binding.tvTitle.text = f_2.s(
            "${getString(R.string.str_txt_you_get)} $total",
            1.6f,
            ResourcesCompat.getFont(requireContext(), R.font.open_sans_bold),
            total.toString()
        )
        f_2.v(binding.tvReward, beans, bonus, present)
        binding.ivSelect.setImageResource(
            if (selectedPlatformPay) {
                R.drawable.vector_select_selected
            } else {
                R.drawable.vector_select_unselected
            }
        )
        // The promo badge is shown only for the third-party path and only when a non-empty percent
        // exists. This matches the check in `initializeData`.
        binding.tvPromote.isVisible = !selectedPlatformPay &&
            !economicalProductInfo?.product?.present_percent.isNullOrEmpty()
        // Platform pay prices from `productBean`, falling back to the third-party product if
        // `productBean` is null. If both are null, the button text is left unchanged.
        val productInfo: SubscriptionInfoBean.ProductBean? = if (selectedPlatformPay) {
            productBean ?: economicalProductInfo?.product
        } else {
            economicalProductInfo?.product
        }
        productInfo?.let { info ->
            binding.tvPay.text =
                getString(R.string.str_btn_pay) + " " + info.formatPrice()
        }

    }

    fun setupData(
        economicalProductInfo: EconomicalProductInfo?,
        productBean: SubscriptionInfoBean.ProductBean?,
        extras: MutableMap<String, Any?>?,
        onPlatformPayClick: (() -> Unit)?,
        onThirdPayClick: (() -> Unit)?,
        onCancelCallback: (() -> Unit)?,
        onThirdPayLaunch: (() -> Unit)? = null
    ) {
        this.economicalProductInfo = economicalProductInfo
        this.productBean = productBean
        this.extras = extras
        // The value is captured only when `extras` holds a non-null "playlet_id". What is stored
        // is the current `KikiChannelManager.source`, not the id itself. It is re-applied through
        // `overrideSource` before either pay path runs.
        this.dramaSourceChannel = extras?.get("playlet_id")
            ?.let { KikiChannelManager.source }
        this.onPlatformPayClick = onPlatformPayClick
        this.onThirdPayClick = onThirdPayClick
        this.onThirdPayLaunch = onThirdPayLaunch
        this.onCancelCallback = onCancelCallback
    }

    private fun callbackPlatformPay() {
        // Inside `with`, `this` is the nullable dialog, while `dismissAllowingStateLoss` resolves
        // to the fragment's own method.
        with(dialog) {
            dramaSourceChannel?.let { KikiChannelManager.overrideSource(it) }
            // Clearing the listener first keeps `onCancelCallback` from firing when the dismiss
            // below runs.
            this?.setOnDismissListener(null)
            onPlatformPayClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun callbackThirdPay() {
        with(dialog) {
            // As on the platform path, the dismiss listener is cleared before closing so this
            // success is not also reported as a cancel.
            this?.setOnDismissListener(null)
            onThirdPayClick?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
