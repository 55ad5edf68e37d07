/*
 * Shows a non-draggable bottom sheet where a read pass is bought either through native platform
 * billing or through a web payment link, and redraws the price, the discount and the struck-out
 * original price whenever the payment method changes. A caller first hands in the products, the
 * extra report parameters and three callbacks through setupData. initializeData then either
 * renders the default web-pay state or, when there is no economical product info, goes straight to
 * the platform-pay callback. Tapping the card toggles selectedPlatformPay and redraws; tapping pay
 * either invokes the platform callback or reports the web URL and marks a pay round as awaited,
 * after which a user-info update can close the sheet through the third-pay callback. Each callback
 * path detaches the dismiss listener first, so only a plain dismissal reports cancel.
 */
package com.calvotia.read.ui.store.third.read.pass

import android.graphics.Color
import android.graphics.Paint
import android.support.v4.media.session.a_2
import com.calvotia.read.ui.common.widget.withBackground
import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.databinding.FragmentThirdReadPassCommonBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodName
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.isWeeklyPeriod
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.price.ProductPriceDisplayResolver
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.third.ThirdPaySuccessNotifier
import com.calvotia.read.model.entity.UserInfoBean
import background.BackgroundBuilder
import app.util.DensityUtils
import logging.Logger2
/**
 * 阅读卡支付方式选择弹窗（平台支付 / 网页支付）
 */
class ReadPassCommonSelectBottomSheet : Hilt_ReadPassCommonSelectBottomSheet<FragmentThirdReadPassCommonBottomSheetBinding>() {
    /**
     * Computed once, on first access, so the host activity must already be attached by then. It is
     * true only when the sheet sits on a Reader4Activity and the reader's pageBg setting equals 3.
     */
    private val isDarkMode: Boolean by lazy {
        (activity is Reader4Activity) && (ReadConfigManager.getInstance().pageBg == 3)
    }
    /**
     * This is the platform product; when it is null, the economical product's own product is used
     * instead, both for pricing and for the report.
     */
    private var productBean: SubscriptionInfoBean.ProductBean? = null
    /**
     * This is the web-pay offer, holding its product, its payment methods and its URL. A null
     * value makes initializeData skip rendering and go straight to platform pay.
     */
    private var economicalProductInfo: EconomicalProductInfo? = null
    /**
     * Starts false, so the sheet opens on web pay; it can flip only while isNativeMethod() is
     * true.
     */
    private var selectedPlatformPay = false
    private var onPlatformPayClick: (() -> Unit)? = null
    private var onThirdPayClick: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null
    /**
     * This map is not copied: onConfirmPayClick writes currency, product_id and locale straight
     * into the caller's map before reporting.
     */
    private var extras: MutableMap<String, Any?>? = null

    /**
     * onConfirmPayClick sets awaitingPay when it reports a web payment, and handleUserInfoChanged
     * asks this reporter whether a read-pass change completes that round.
     */
    private val userActionRoundReporter =
        ThirdPaySuccessNotifier("ReadPassCommonSelectBottomSheet")

    /**
     * Clearing the dismiss listener set in onStart keeps dismiss() from also firing
     * onCancelCallback, so a choice reports a single outcome.
     */
    private fun callbackPlatformPay() {
        dialog?.setOnDismissListener(null)
        onPlatformPayClick?.invoke()
        dismiss()
    }

    /**
     * Follows the same order as callbackPlatformPay: listener off, then the third-pay callback,
     * then dismiss.
     */
    private fun callbackThirdPay() {
        dialog?.setOnDismissListener(null)
        onThirdPayClick?.invoke()
        dismiss()
    }

    /**
     * Redraws every price view from the current selection. The local productBean is the platform
     * product on platform pay (falling back to the web product) and the web product otherwise.
     * Example: on web pay with offer_detail.price 0, takeIf drops the price, nativeFirstPrice is
     * null, the time-limited row hides and tvOriginPrice1 shows price/period. With a price of 499,
     * the discount, tvPrice and the struck tvOriginPrice2 show instead.
     */
    private fun onSelectPayMethodChanged() {
        val productBean =
            (if (selectedPlatformPay) (this.productBean
                ?: economicalProductInfo?.product) else economicalProductInfo?.product)
        val originProductBean = this.productBean ?: economicalProductInfo?.product
        val nativeFirstPrice = productBean?.offer_detail?.price
            ?.takeIf { it > 0L }
            ?.let { productBean?.offer_detail }

        // This is the first payment method flagged as the special gateway; only its
        // discountPercent is read, and only when a native discount applies.
        val googlePayConfig =
            economicalProductInfo?.methods?.firstOrNull { it.isSpecialGateway() }
        // The resolver is consulted only on platform pay; on web pay the price comes from the
        // product's formatPrice().
        val nativePriceDisplay = if (selectedPlatformPay && productBean != null) {
            ProductPriceDisplayResolver.resolveNativeOfferPrice(productBean)
        } else {
            null
        }
        val currentPrice = nativePriceDisplay?.currentPrice
            ?: productBean?.formatPrice()
        val hasNativeTimeLimitedDiscount = selectedPlatformPay &&
                nativePriceDisplay?.hasDiscount == true
        // On platform pay, the discount row needs the resolver to report a discount; on web pay,
        // it needs a positive offer price.
        val timeLimitDiscount =
            hasNativeTimeLimitedDiscount ||
                    (!selectedPlatformPay && nativeFirstPrice != null)
        // The struck-out tvPayOrigin always shows on web pay, but on platform pay it shows only
        // alongside a native discount.
        val showOriginPrice = !selectedPlatformPay || hasNativeTimeLimitedDiscount
        val discountPercent = if (hasNativeTimeLimitedDiscount) {
            googlePayConfig?.discountPercent.orEmpty()
        } else {
            productBean?.discount_percent.orEmpty()
        }
        // Without a native discount, the original price is the platform product's price, reached
        // through this@ because the local productBean shadows the field.
        val originPrice = if (hasNativeTimeLimitedDiscount) {
            nativePriceDisplay?.originPrice.orEmpty()
        } else {
            this@ReadPassCommonSelectBottomSheet.productBean?.formatPrice()
                ?: productBean?.formatPrice().orEmpty()
        }
        // Both log calls only record values; they change nothing that is displayed.
        if (selectedPlatformPay) {
            Logger2.d(
                "----",
                "Google商品查询信息：productId=${productBean?.gProductId.orEmpty()}，planId=${productBean?.gBasePlanId.orEmpty()}，后端配置offerId=${googlePayConfig?.offerDetail?.offerId.orEmpty()}（仅日志，不参与匹配）"
            )
            Logger2.d(
                "----",
                "非外显弹窗 商品id=${productBean?.id}，" +
                    "后端配置offerId=${googlePayConfig?.offerDetail?.offerId.orEmpty()}，" +
                    "原生价格=${currentPrice}，原生原价=${nativePriceDisplay?.originPrice.orEmpty()}，" +
                    "是否有原生优惠价=${nativePriceDisplay?.hasDiscount == true}，" +
                    "价格来源=${nativePriceDisplay?.source}"
            )
        }
        // The mask follows the platform product even while web pay is selected, so it stays the
        // same across toggles.
        if (originProductBean != null) {
            binding.ivMask.setBackgroundResource(
                if (originProductBean.isWeeklyPeriod()) R.mipmap.vip_bg8 else R.mipmap.vip_bg7
            )
        }
        binding.tvPay.text =
            getString(R.string.kiki_read_ji_mian_fei) + " $currentPrice"
        binding.tvPayOrigin.visibility = if (showOriginPrice) View.VISIBLE else View.GONE
        binding.tvPayOrigin.text = originPrice

        binding.tvTimeLimited.visibility =
            if (timeLimitDiscount) View.VISIBLE else View.GONE
        binding.tvDiscount.visibility =
            if (timeLimitDiscount) View.VISIBLE else View.GONE
        binding.tvPrice.visibility =
            if (timeLimitDiscount) View.VISIBLE else View.GONE
        binding.tvOriginPrice2.visibility =
            if (timeLimitDiscount) View.VISIBLE else View.GONE
        binding.tvOriginPrice1.visibility =
            if (timeLimitDiscount) View.GONE else View.VISIBLE
        binding.tvDiscount.text = resources.getString(R.string.kiki_read_discount, discountPercent)
        binding.tvOriginPrice2.text = originPrice

        // OR-ing the flag is idempotent, so repeated redraws keep a single strike-through.
        binding.tvOriginPrice2.paint.flags = binding.tvOriginPrice2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvPrice.text = "${currentPrice}/${productBean?.getPeriodName()}"
        binding.tvOriginPrice1.text = "${currentPrice}/${productBean?.getPeriodName()}"
        binding.ivSelect.setImageResource(
            if (selectedPlatformPay) R.mipmap.store_selected else R.mipmap.store_unselect
        )
    }

    /**
     * With product info, the sheet renders web pay and wires the pay button; without it, the sheet
     * dismisses at once through the platform-pay callback.
     */
    override fun initializeData() {
        super.initializeData()
        if (economicalProductInfo != null) {
            onSelectPayMethodChanged()
            binding.clPay.setOnClickListener {
                onConfirmPayClick(it)
            }
        } else {
            callbackPlatformPay()
        }

        // The observer uses the sheet as its lifecycle owner, so updates stop with the sheet; each
        // emission may complete a pending web payment.
        UserInfoManager.getInstance().userInfoBeanData.observe(
            this
        ) {
            handleUserInfoChanged()
        }
    }

    /** The pay tap: platform pay when it is selected, else the web payment's report. */
    private fun onConfirmPayClick(view: View?) {
        if (selectedPlatformPay) {
            callbackPlatformPay()
        } else {
            // With no URL, the tap does nothing and no pay round is marked as awaited.
            val url = economicalProductInfo?.url ?: return
            KikiChannelManager.action = KikiChannelManager.Action.ReadPassWeb
            // This is set before reporting, so a read-pass change that arrives afterwards can
            // count as this round's success.
            userActionRoundReporter.awaitingPay = true
            val params = extras ?: mutableMapOf()
            params["currency"] = productBean?.currencyCode()
            // The web offer's product id takes precedence over the platform product's id.
            params["product_id"] =
                economicalProductInfo?.product?.id ?: productBean?.id
            params["locale"] = productBean?.localeFor()?.toLanguageTag()
            BillingManager.report(url, params)
        }
    }

    private fun handleUserInfoChanged() {
        // Only a true result closes the sheet, and it does so through the third-pay callback.
        if (userActionRoundReporter.tryNotifySuccess(
                UserInfoManager.getInstance().isReadPass
            )
        ) {
            callbackThirdPay()
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        val context = requireContext()
        binding.tvTitle.setTextColor(
            context.getColor(
                if (isDarkMode) R.color.colorFFD2A4 else R.color.c_8B501C
            )
        )
        binding.tvReward.setTextColor(
            context.getColor(
                if (isDarkMode) R.color.colorDC7011 else R.color.colorFF7F11
            )
        )
        a_2.j(binding.clCard)
        // Gives the pay button 25 dp rounded corners and a solid color from a resource; the
        // companion's roundCornersBackground builds the same look.
        binding.clPay.withBackground {
            allRadius(DensityUtils.dpToPx(25f).toFloat())
            color(requireContext().getColor(R.color.colorF58E00))
        }
        binding.tvPayOrigin.paintFlags =
            binding.tvPayOrigin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The selection icon appears only when the native method is available, matching the early
        // return in onSelectPayMethodClick.
        binding.ivSelect
            .isVisible = isNativeMethod()
        binding.clCard.setOnClickListener {
            onSelectPayMethodClick(it)
        }
    }

    /** The card's tap: toggles between platform and web pay. */
    private fun onSelectPayMethodClick(view: View?) {
        if (!isNativeMethod()) {
            return
        }
        // Each tap flips the choice and redraws at once, so the pay button's price matches the
        // selection on screen.
        selectedPlatformPay = !selectedPlatformPay
        onSelectPayMethodChanged()
    }

    override fun onStart() {
        super.onStart()
        // Because this is set in onStart, it is reattached each time the sheet starts; any
        // dismissal not routed through a callback invokes onCancelCallback.
        dialog?.setOnDismissListener {
            super.onDismiss(it)
            onCancelCallback?.invoke()
        }
        val dialog = dialog
        val mBottomSheetHandlebar =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // If the sheet view is not found, the sheet keeps its default behavior and background.
        if (mBottomSheetHandlebar != null) {
            val behavior = BottomSheetBehavior.from(mBottomSheetHandlebar)
            // Dragging is turned off and the sheet is forced fully expanded, so the user cannot
            // half-collapse it by dragging.
            behavior.isDraggable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            mBottomSheetHandlebar.withBackground {
                radius(DensityUtils.dpToPx(20f).toFloat(), DensityUtils.dpToPx(20f).toFloat(), 0f, 0f)
                color(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
            }
        }
    }

    /**
     * This must run before initializeData, which reads these fields. It redraws nothing itself;
     * the values show at the next redraw.
     */
    fun setupData(
        economicalProductInfo: EconomicalProductInfo?,
        productBean: SubscriptionInfoBean.ProductBean?,
        extras: MutableMap<String, Any?>?,
        onPlatformPayClick: (() -> Unit)?,
        onThirdPayClick: (() -> Unit)?,
        onCancelCallback: (() -> Unit)?
    ) {
        this.economicalProductInfo = economicalProductInfo
        this.productBean = productBean
        this.onPlatformPayClick = onPlatformPayClick
        this.onThirdPayClick = onThirdPayClick
        this.onCancelCallback = onCancelCallback
        this.extras = extras
    }

    /**
     * The sheet's handlers for the read-pass relays (app.readpass.ui's ReadPassCommonClickListener and
     * ReadPassCommonSheetCallback, the store's ReadPassCommonSelectClickListener and
     * ReadPassCommonSelectInvoker). The backgrounds are the sheet's own, on the BackgroundBuilder DSL
     * the relays hand in.
     */
    companion object {
        /**
         * These are static forwarders to the private handlers, so outside relays can drive the
         * sheet without access to its members.
         */
        @JvmStatic
        fun onSelectPayMethodClick(sheet: ReadPassCommonSelectBottomSheet, view: View?) = sheet.onSelectPayMethodClick(view)

        @JvmStatic
        fun onConfirmPayClick(sheet: ReadPassCommonSelectBottomSheet, view: View?) = sheet.onConfirmPayClick(view)

        /**
         * The userInfo argument is ignored, because the handler reads isReadPass from
         * UserInfoManager itself; Unit is returned as Any.
         */
        @JvmStatic
        fun handleUserInfoChanged(sheet: ReadPassCommonSelectBottomSheet, userInfo: UserInfoBean?): Any = sheet.handleUserInfoChanged()

        /** clPay's background. */
        @JvmStatic
        fun roundCornersBackground(sheet: ReadPassCommonSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // Uses the same 25 dp radius and color that initializeViews gives clPay.
            cornerRadius = DensityUtils.dpToPx(25f).toFloat()
            solidColor(sheet.requireContext().getColor(R.color.colorF58E00))
        }

        /** The sheet container's background, set in onStart. */
        @JvmStatic
        fun onStartBackground(sheet: ReadPassCommonSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // Rounds the top-left and top-right corners by 20 dp and leaves the bottom corners
            // square, with the color chosen by isDarkMode, as in onStart.
            cornerRadii(DensityUtils.dpToPx(20f).toFloat(), DensityUtils.dpToPx(20f).toFloat(), 0f, 0f)
            solidColor(if (sheet.isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }

        /** The value of the sheet's isDarkMode lazy (DecodeTask kind 24). */
        @JvmStatic
        fun provideLazyValue(sheet: ReadPassCommonSelectBottomSheet): Boolean = sheet.isDarkMode
    }
}
