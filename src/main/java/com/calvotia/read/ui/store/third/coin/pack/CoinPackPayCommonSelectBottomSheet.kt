/*
 * Shows a bottom sheet for buying a coin pack, either through a web payment URL or, when the
 * native method is enabled, through the platform product. setupData must run before the sheet
 * builds its views, because initializeData and initializeViews read the product info, product
 * bean, extras and callbacks it stores. initializeData picks the flow. Without economical product
 * info it hands off to platform pay at once; otherwise it wires the pay button and watches user
 * info so a pending web payment can be confirmed. selectedPlatformPay is the shared state that
 * onSelectPayMethodChanged renders into the title, reward, tip, badge and button. Both pay paths
 * clear the dismiss listener installed in onStart before dismissing, so a payment choice does not
 * also fire onCancelCallback.
 */
package com.calvotia.read.ui.store.third.coin.pack

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.support.v4.media.session.a_2
import app.util.DensityUtils
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.databinding.FragmentThirdCoinPackCommonBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodName
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.third.ThirdPaySuccessNotifier
import androidx.work.impl.model.f_2
import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.view.View

class CoinPackPayCommonSelectBottomSheet :
    FitFullScreenBottomSheet<FragmentThirdCoinPackCommonBottomSheetBinding>() {

    /**
     * Holds the pending web payment. The web pay click sets awaitingPay, and every user info
     * update asks tryNotifySuccess whether that payment has completed.
     */
    private val userActionRoundReporter = ThirdPaySuccessNotifier("CoinPackPayCommonSelectBottomSheet")

    /**
     * 是否为深色模式( should be same to the reader page bg color)
     */
    private val isDarkMode by lazy {
        // Lazy, so it is computed once on first access, which happens while the activity is
        // attached. Dark styling applies only inside Reader4Activity when the reader's pageBg
        // setting equals 3.
        activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    companion object {
        /**
         * Computes the same condition as isDarkMode for the given sheet, evaluated fresh on each
         * call instead of cached.
         */
        @JvmStatic
        fun provideLazyValue(sheet: CoinPackPayCommonSelectBottomSheet) =
            sheet.activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    /**
     * The three callbacks come from setupData and may be null, in which case the matching path
     * only dismisses.
     */
    private var onThirdPayClick: (() -> Unit)? = null
    private var onPlatformPayClick: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * The economical product drives the web flow and its price. productBean drives the platform
     * option and the pay button color.
     */
    private var economicalProductInfo: EconomicalProductInfo? = null
    private var productBean: ProductBean? = null
    /**
     * Starts false, so the sheet opens with the web (third-party) option selected.
     */
    private var selectedPlatformPay: Boolean = false

    /**
     * Non-null only when setupData saw a playlet_id. Both pay paths then override
     * KikiChannelManager's source with it.
     */
    private var dramaSourceChannel: String? = null

    /**
     * The caller's own map. The web pay click writes currency, product_id and locale into this
     * same object when it is non-null.
     */
    private var extras: MutableMap<String, Any?>? = null

    override fun initializeData() {
        super.initializeData()
        economicalProductInfo?.let {
            val productAlert = it.product?.present_percent
            if (!productAlert.isNullOrEmpty()) {
                binding.tvPromote.visibility = View.VISIBLE
                // The badge is shown only when present_percent has text. In dark mode its
                // background is drawn at alpha 0.8 instead of 1.
                a_2.a0(binding.tvPromote) { builder ->
                    builder.cornerRadii(
                        DensityUtils.dp(12f), DensityUtils.dp(12f), DensityUtils.dp(12f), 0f
                    )
                    builder.solidColor(
                        withAlpha(
                            if (isDarkMode) {
                                0.8f
                            } else {
                                1f
                            },
                            Color.parseColor("#7C12FE")
                        )
                    )
                }
                binding.tvPromote.text =
                    productAlert
            } else {
                binding.tvPromote.visibility = View.GONE
            }

            // Renders the initial web-option state before the button is wired.
            onSelectPayMethodChanged()
            binding.tvPay.setOnClickListener {
                // The button acts on the current selection. In the web branch nothing happens if
                // the product has no url.
                if (selectedPlatformPay) {
                    callbackPlatformPay()
                } else {
                    economicalProductInfo?.url?.let { payUrl ->
                        dramaSourceChannel?.let {
                            KikiChannelManager.overrideSource(it)
                        }
                        KikiChannelManager.action = KikiChannelManager.Action.CoinPackWeb
                        // Remember that a web payment is pending so the user info refresh can confirm it
                        userActionRoundReporter.awaitingPay = true
                        // A fresh map is used only when the caller passed no extras.
                        val extras = extras ?: mutableMapOf()
                        extras["currency"] = productBean?.currencyCode()
                        // Prefers the economical product's id and falls back to productBean's id.
                        extras["product_id"] =
                            economicalProductInfo?.product?.id ?: productBean?.id
                        extras["locale"] = productBean?.localeFor()?.toLanguageTag()
                        BillingManager.report(payUrl, extras)
                    }
                }
            }
        } ?: run {
            // With no economical product there is no choice to offer, so the platform path runs
            // immediately and closes the sheet.
            callbackPlatformPay()
        }

        // Bound to this sheet's lifecycle. Each user info emission passes isCoinPackVip to the
        // notifier; a true result completes the web payment through callbackThirdPay.
        UserInfoManager.getInstance().userInfoBeanData.observe(this) {
            if (userActionRoundReporter.tryNotifySuccess(UserInfoManager.getInstance().isCoinPackVip()))
                callbackThirdPay()
        }
    }

    private fun callbackThirdPay() {
        // Clear the dismiss listener so the cancel callback is not fired
        dialog?.setOnDismissListener(
            null
        )
        onThirdPayClick?.invoke()
        dismiss()
    }

    /**
     * The source override is applied before onPlatformPayClick, so the platform purchase gets the
     * same channel attribution as the web path.
     */
    private fun callbackPlatformPay() {
        dramaSourceChannel?.let {
            KikiChannelManager.overrideSource(it)
        }
        // Without this, the listener from onStart would also invoke onCancelCallback during
        // dismiss.
        dialog?.setOnDismissListener(
            null
        )
        onPlatformPayClick?.invoke()
        dismiss()
    }

    override fun initializeViews() {
        super.initializeViews()
        val context = requireContext()
        binding.tvTitle.setTextColor(context.getColor(if (isDarkMode) R.color.color_F1F1F1 else R.color.color_333333))
        binding.tvReward.setTextColor(context.getColor(if (isDarkMode) R.color.color_999999 else R.color.color_666666))
        binding.tvTip.setTextColor(context.getColor(if (!isDarkMode) R.color.color_999999 else R.color.color_666666))
        binding.tvPromoteLabel.setTextColor(context.getColor(if (isDarkMode) R.color.color_F1F1F1 else R.color.color_333333))
        a_2.a0(binding.tvPay) { builder ->
            builder.cornerRadius = DensityUtils.dp(25f)
            // Colors come from productBean.color: "yellow" and "purple" have fixed colors. Any
            // other value, or a null bean, uses color_FE4242.
            builder.solidColor(
                when (this@CoinPackPayCommonSelectBottomSheet.productBean?.color) {
                    "yellow" -> Color.parseColor("#891908")
                    "purple" -> Color.parseColor("#5C089C")
                    else -> context.getColor(R.color.color_FE4242)
                }
            )
        }
        a_2.a0(binding.clPromote) { builder ->
            builder.cornerRadius = DensityUtils.dp(12f)
            builder.solidColor(
                Color.parseColor(
                    if (isDarkMode) {
                        "#333333"
                    } else {
                        "#F7F8F9"
                    }
                )
            )
        }
        // The selector icon and the toggle exist only when isNativeMethod is true. Otherwise taps
        // on clPromote are ignored and the selection stays on web.
        binding.ivSelect.visibility =
            if (com.calvotia.read.model.isNativeMethod()) View.VISIBLE else View.GONE
        binding.clPromote.setOnClickListener {
            if (!com.calvotia.read.model.isNativeMethod()) {
                return@setOnClickListener
            }
            selectedPlatformPay = !selectedPlatformPay
            onSelectPayMethodChanged()
        }
    }

    private fun onSelectPayMethodChanged() {
        // Missing values count as 0. Example: coin 100, bonus 20, present 10 and total_bonus 5
        // give 135 for web, but 125 for platform because present is dropped.
        val coin = economicalProductInfo?.product?.coin ?: 0
        val bonus = economicalProductInfo?.product?.bonus ?: 0
        // The extra present coins only apply to the third-party payment
        val present = if (!selectedPlatformPay) economicalProductInfo?.product?.present ?: 0 else 0
        val totalBonus = economicalProductInfo?.product?.total_bonus ?: 0
        val totalCoin = coin + bonus + present + totalBonus
        binding.tvTitle.text = f_2.s("${getString(
            R.string.common_buy_coin
        )} $totalCoin", 1.6f, ResourcesCompat.getFont(requireContext(), R.font.kanit_medium), totalCoin.toString())
        f_2.v(binding.tvReward, coin, bonus, present)
        // The tip shows total_bonus on its own, not the full total.
        binding.tvTip.text = resources.getString(R.string.common_buy_bonus, totalBonus.toString())
        // The badge hides for the platform option, matching the rule that present coins apply only
        // to web payment.
        binding.tvPromote.visibility =
            if (selectedPlatformPay || economicalProductInfo?.product?.present_percent.isNullOrEmpty()) View.GONE else View.VISIBLE
        (if (selectedPlatformPay) productBean else null)?.apply {
            binding.tvPay.text =
                f_2.s("${getString(
                    R.string.subscription_continue
                )} ${this.formatPrice()} /${getPeriodName()}",
                    0.8f, ResourcesCompat.getFont(requireContext(), R.font.kanit_regular),
                    "/" + getPeriodName()
                )
        } ?: run {
            economicalProductInfo?.product?.apply {
                binding.tvPay.text =
                    f_2.s("${getString(
                        R.string.subscription_continue
                    )} ${this.formatPrice()} /${getPeriodName()}",
                        0.8f, ResourcesCompat.getFont(requireContext(), R.font.kanit_regular),
                        "/" + getPeriodName()
                    )
            }
        }
        binding.ivSelect.setImageResource(if (selectedPlatformPay) R.drawable.icon_grey_selected else R.drawable.icon_grey_normal)
    }

    override fun onStart() {
        super.onStart()
        // Re-installed on every onStart. It forwards to the base onDismiss and then reports
        // cancellation.
        dialog?.setOnDismissListener { dialog ->
            super.onDismiss(dialog)
            onCancelCallback?.invoke()
        }
        // Locks the sheet fully expanded and non-draggable so it cannot be swiped into a partial
        // state, then paints its background for the current mode.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            a_2.a0(it) { builder ->
                builder.cornerRadii(DensityUtils.dp(20f), DensityUtils.dp(20f), 0f, 0f)
                builder.solidColor(
                    if (isDarkMode) {
                        Color.parseColor("#222222")
                    } else Color.WHITE
                )
            }
        }
    }

    /**
     * Everything is kept only in fields. A recreated instance therefore starts with null product
     * info and takes the immediate platform path in initializeData.
     */
    fun setupData(
        economicalProductInfo: EconomicalProductInfo?,
        productBean: ProductBean?,
        extras: MutableMap<String, Any?>?,
        onPlatformPayClick: (() -> Unit)?,
        onThirdPayClick: (() -> Unit)?,
        onCancelCallback: (() -> Unit)?,
    ) {
        this.economicalProductInfo = economicalProductInfo
        this.productBean = productBean
        this.onPlatformPayClick = onPlatformPayClick
        this.onThirdPayClick = onThirdPayClick
        this.onCancelCallback = onCancelCallback
        this.extras = extras
        // The current source is captured only when extras holds a non-null playlet_id; otherwise
        // no override is applied later.
        this.dramaSourceChannel =
            KikiChannelManager.source?.takeIf { extras?.get("playlet_id") != null }
    }

}
