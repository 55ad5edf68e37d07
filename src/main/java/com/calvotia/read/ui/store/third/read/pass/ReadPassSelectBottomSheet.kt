/*
 * Shows a full-height bottom sheet that lets a reader pick how to pay for a read pass, either
 * through the platform store or through web payment methods supplied in an EconomicalProductInfo.
 * A caller must call setupData before the sheet starts, because initializeData reads those fields
 * to build the method list and preselect a method. Each selection rebuilds the price card, pay
 * button, daily price and protocol text from the chosen method, then logs the shown prices. The
 * sheet ends through exactly one of three callbacks: platform pay, third-party pay (also fired
 * when the user becomes a read-pass holder) or cancel on a plain dismiss.
 */
package com.calvotia.read.ui.store.third.read.pass

import logging.Logger2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.a_2
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import app.util.DensityUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.showFragmentProgress
import com.calvotia.read.R
import com.calvotia.read.billing.third.ThirdBillingManager
import com.calvotia.read.databinding.FragmentThirdReadPassBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodDays
import com.calvotia.read.model.getPeriodName
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.getPriceValue
import com.calvotia.read.model.isWeeklyPeriod
import com.calvotia.read.model.price.ProductPriceDisplayResolver
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.third.PayMethodAdapter

import com.calvotia.read.ui.common.widget.withBackground
import com.calvotia.read.model.entity.UserInfoBean
import background.BackgroundBuilder

import java.text.NumberFormat
import java.util.Currency

class ReadPassSelectBottomSheet : FitFullScreenBottomSheet<FragmentThirdReadPassBottomSheetBinding>() {
    private var onPlatformPayClick: (() -> Unit)? = null
    private var onThirdPayClick: (() -> Unit)? = null
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * The dismiss listener is cleared before dismiss(), so closing the sheet to pay does not also
     * fire onCancelCallback through onSheetDismissed.
     */
    private fun callbackPlatformPay() {
        dialog?.setOnDismissListener(null)
        onPlatformPayClick?.invoke()
        dismiss()
    }

    /**
     * Uses the same order as callbackPlatformPay. It is reached from onUserInfoChanged once the
     * user is a read-pass holder, so the caller's third-party path runs and the cancel callback
     * stays silent.
     */
    private fun callbackThirdPay() {
        dialog?.setOnDismissListener(null)
        onThirdPayClick?.invoke()
        dismiss()
    }

    /**
     * Reads the texts and visibilities the binding currently holds, so it gives a true picture
     * only when called after onSelectPayMethodChanged has filled the views, which is where it is
     * called. Hidden views are logged with a placeholder instead of stale text. Native prices come
     * from the passed display price, or from resolving the product. Third-party prices always come
     * from the economical product, falling back to buildFallbackPrice with true.
     */
    private fun logSelectedPaymentPrice(
        method: PayMethod,
        product: SubscriptionInfoBean.ProductBean?,
        displayPrice: ProductPriceDisplayResolver.DisplayPrice?
    ) {
        // This is the same product choice as displayProduct in onSelectPayMethodChanged: the
        // caller's productBean wins over the economical product.
        val priceProduct = this.productBean ?: economicalProductInfo?.product
        val nativePrice = displayPrice ?: priceProduct?.let { ProductPriceDisplayResolver.resolveNativeOfferPrice(it) }
        val thirdPartyPrice = economicalProductInfo?.product?.let {
            ProductPriceDisplayResolver.resolveThirdPartyPrice(it) ?: ProductPriceDisplayResolver.buildFallbackPrice(it, true)
        }
        val originLine = if (binding.tvPayOrigin.visibility == View.VISIBLE) {
            binding.tvPayOrigin.text
        } else {
            "不显示"
        }
        val discountText = if (binding.tvDiscount.visibility == View.VISIBLE) binding.tvDiscount.text else "不显示"
        Logger2.log(
            "----",
            "ReadPass支付价格：支付方式=${if (method.isSpecialGateway()) "原生" else "三方"}，" +
                "name=${method.name}，gateway=${method.gateway}，method=${method.method}，" +
                "商品id=${product?.id}，最终按钮=${binding.tvPay.text}，" +
                "划线价=$originLine，卡片价=${binding.tvPrice.text}，" +
                "每日价=${binding.tvGo.text}，优惠文案=$discountText，" +
                "原生当前价=${nativePrice?.currentPrice ?: "无"}，原生原价=${nativePrice?.originPrice ?: "无"}，" +
                "原生优惠=${nativePrice?.hasDiscount ?: false}，原生来源=${nativePrice?.source ?: "无"}，" +
                "三方当前价=${thirdPartyPrice?.currentPrice ?: "无"}，三方原价=${thirdPartyPrice?.originPrice ?: "无"}，" +
                "三方优惠=${thirdPartyPrice?.hasDiscount ?: false}，三方来源=${thirdPartyPrice?.source ?: "无"}，" +
                "支付方式offer价=${method.offerDetail?.price ?: 0L}，支付方式offerId=${method.offerDetail?.offerId.orEmpty()}，" +
                "discountPercent=${method.discountPercent.orEmpty()}，discountDifferencePercent=${method.discountDifferencePercent.orEmpty()}，" +
                "后端原价=${product?.price ?: 0L}，后端优惠价=${product?.discount_price ?: 0L}"
        )
    }
    /**
     * onStart replaces the dialog's dismiss listener with this method, so the fragment's own
     * onDismiss is called here by hand before the cancel callback.
     */
    private fun onSheetDismissed(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancelCallback?.invoke()
    }
    /**
     * Set only through setupData. A null value makes initializeData skip the chooser and go
     * straight to platform pay.
     */
    private var economicalProductInfo: EconomicalProductInfo? = null
    /**
     * The caller's product. It drives the native price, the struck-through price, the currency and
     * the locale sent with web orders.
     */
    private var productBean:SubscriptionInfoBean.ProductBean? = null
    /**
     * Caller-owned map that onPayClick writes the payment keys into before handing it to
     * ThirdBillingManager.
     */
    private var extras : MutableMap<String,Any?>? = null

    /** 是否为暗黑 */
    private val isDarkMode by lazy {
        // True only when the host is a Reader4Activity and the reader's page background setting
        // equals 3. Being lazy, it is fixed at first read, so a setting change does not restyle an
        // open sheet.
        activity is Reader4Activity && ReadConfigManager.getInstance().getPageBg() == 3
    }

    /**
     * Built lazily with an empty list and the dark-mode flag. The first lambda refreshes the price
     * views on each selection. The second runs on the More row, expanding the list by clearing
     * showMore and rebuilding it.
     */
    private val payTypeAdapter by lazy {
        PayMethodAdapter(
            ArrayList(),
            isDarkMode,
            {
                onSelectPayMethodChanged()
            }, {
                showMore = false
                setupPayMethodList()
            }
        )
    }
    /**
     * 是否展示更多按钮
     */
    private var showMore = true
    /**
     * The offset height is computed in a post because clTop and cdlContent only have their
     * measured heights after layout.
     */
    override fun initializeData() {
        super.initializeData()

        binding.clTop.post {
            updateOffsetHeight()
        }
        economicalProductInfo?.let {
            val nativeEnabled = isNativeMethod()
            val productBean = it.product
            // The list starts collapsed only if native payment is on, there are at least two
            // methods, and one of them is a special gateway. Example: three methods, one of them
            // native, with native on, gives collapsed: two web rows plus a More row.
            showMore = nativeEnabled && it.methods.size > 1 && it.methods.any { method -> method.isSpecialGateway() }
            setupPayMethodList()
            // The local productBean is the economical product, not the field. Its default_gateway
            // picks the preselected method, falling back to the first method. With an empty list
            // nothing is selected, so the price update and pay tap do nothing.
            val selectedPayMethod = it.methods.firstOrNull {
                    method -> productBean != null && method.gateway == productBean.default_gateway
            } ?: it.methods.firstOrNull()
            payTypeAdapter.selectMethod(selectedPayMethod)
            onSelectPayMethodChanged()

            binding.clPay.setOnClickListener {
                onPayClick(it)
            }
        } ?: run {
            /*没有远端 直接使用原生*/
            callbackPlatformPay()
        }


        /**
         * 监听用户信息，已是ReadPass用户时回调三方支付
         */
        UserInfoManager.getInstance().userInfoBeanData.observe(this) {
            onUserInfoChanged()
        }
    }

    /** The pay tap: platform pay for the store's method, else a pre-created web order. */
    private fun onPayClick(view: View?) {
        // With no selected method the tap is ignored.
        val payMethod = payTypeAdapter.selectedMethod ?: return
        if (payMethod.isSpecialGateway()) {
            callbackPlatformPay()
        } else {
            val economicalProductInfo = economicalProductInfo ?: return
            // The action is set before the order starts, so tracking attributes this purchase to
            // the read-pass web flow.
            KikiChannelManager.action = KikiChannelManager.Action.ReadPassWeb
            ThirdBillingManager.buyPreCreatedOrder(
                product = economicalProductInfo.product,
                method = payMethod.method,
                gateway = payMethod.gateway,
                extras = (extras ?: mutableMapOf()).apply {
                    put("gateway",payMethod.gateway)
                    put("method",payMethod.method)
                    put("currency",this@ReadPassSelectBottomSheet.productBean?.currencyCode())
                    put("product_id",economicalProductInfo.product?.id?: this@ReadPassSelectBottomSheet.productBean?.id)
                    put("locale",this@ReadPassSelectBottomSheet.productBean?.localeFor()?.toLanguageTag())
                },
                startPay = { showFragmentProgress() },
                payEnd = { hideFragmentProgress() }
            )
        }
    }

    /**
     * Called for every user-info emission. The sheet closes through the third-party callback only
     * once isReadPass() is true.
     */
    private fun onUserInfoChanged() {
        if (UserInfoManager.getInstance().isReadPass()) {
            callbackThirdPay()
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        val context = requireContext()
        binding.tvTitle.setTextColor(context.getColor(if(isDarkMode) R.color.color_text_title_dark else R.color.color_FF1D1D1D))
        binding.tvReward.setTextColor(context.getColor(if(isDarkMode) R.color.color_text_sub else R.color.color_text_print))
        binding.tvTip2.setTextColor(
            withAlpha(
                if (isDarkMode) 1f else 0.7f,
                context.getColor(if (isDarkMode) R.color.color_text_print else R.color.color_text_sub)
            )
        )
        binding.tvProtocolTitle.setTextColor(context.getColor(if(isDarkMode) R.color.color_text_print else R.color.color_text_sub))
        binding.tvProtocolContent.setTextColor(context.getColor(if(isDarkMode) R.color.color_text_print else R.color.color_text_sub))

        // Both ends of the protocol title get a ring icon, with a white or black pair chosen by
        // dark mode.
        binding.tvProtocolTitle.setCompoundDrawablesWithIntrinsicBounds(if (isDarkMode) R.mipmap.ic_ring_wave_white else R.mipmap.ic_ring_wave_black, 0, if (isDarkMode) R.mipmap.ic_ring_wave_white_right else R.mipmap.ic_ring_wave_black_right, 0)
        /*背景*/
        a_2.j(binding.clCard)
        // Only the top two corners are rounded, so the card sits flush with the bottom edge of the
        // screen.
        binding.clTop.withBackground {
            radius(DensityUtils.dp(20f).toFloat(), DensityUtils.dp(20f).toFloat(), 0f, 0f)
            color(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }

        binding.sclProtocol.withBackground {
            color(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }

        binding.clBottom.withBackground {
            color(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }

        // The gradient fades from transparent to the sheet color, blending scrolled content into
        // the bottom bar.
        binding.viewShadow.withBackground {
            colors(
                Color.TRANSPARENT,
                if (isDarkMode) Color.parseColor("#222222") else Color.WHITE
            )
            orientation(GradientDrawable.Orientation.TOP_BOTTOM)
        }

        binding.clPay.withBackground {
            allRadius(DensityUtils.dp(25f).toFloat())
            color(context.getColor(R.color.color_brand))
        }

        // The header's original-price line is always drawn struck through. Whether it shows is
        // decided per selection.
        binding.tvPayOrigin.setPaintFlags(binding.tvPayOrigin.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)


        binding.rcvPayType.withBackground {

            allRadius(DensityUtils.dp(12f).toFloat())
            color(Color.parseColor(if (isDarkMode) "#333333" else "#F7F8F9"))
        }

        binding.rcvPayType.adapter = payTypeAdapter
        binding.rcvPayType.layoutManager = LinearLayoutManager(context)
        // Dividers are 10% alpha black, or white in dark mode, so they stay faint on either list
        // background.
        binding.rcvPayType.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ColorDrawable(withAlpha(0.1f, Color.parseColor(if(isDarkMode) "#FFFFFF" else "#000000"))))
            }
        )

        // viewOffset fills the space above the card, so tapping it dismisses the sheet and fires
        // the cancel callback.
        binding.viewOffset.setOnClickListener {
            dismiss()
        }
    }
    override fun onStart() {
        super.onStart()
        // This is re-installed on every start, undoing the null set by the pay callbacks if the
        // sheet starts again.
        dialog?.setOnDismissListener { onSheetDismissed(it) }
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // The container is made transparent and full height so the binding's own rounded
        // backgrounds and offset area control the look.
        bottomSheet?.run {
            setBackgroundResource(android.R.color.transparent)
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            requestLayout()
        }

        bottomSheet?.let {
            // Dragging is turned off and the sheet is forced expanded, so it can only close
            // through the offset tap, a pay path or a dialog dismiss.
            BottomSheetBehavior.from(it).apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    /**
     * Only stores references. It must run before initializeData, and all three callbacks may be
     * null.
     */
    fun setupData(
        economicalProductInfo: EconomicalProductInfo?,
        productBean: SubscriptionInfoBean.ProductBean?,
        extras : MutableMap<String,Any?>?,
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
    }

    /**
     * 设置偏移高度
     */
    private fun updateOffsetHeight() {
        // Example: content 2000px, top 1400px, title 60px and 8dp equal to 24px give an offset of
        // 516px. A title taller than the free space would make this negative.
        binding.viewOffset.layoutParams.height = binding.cdlContent.height - binding.clTop.height - binding.tvProtocolTitle.height - DensityUtils.dp(8f)
        binding.viewOffset.requestLayout()
    }

    /**
     * 设置支付方式列表
     */
    private fun setupPayMethodList() {
        // Special gateways appear only once the list is expanded and native payment is on. In both
        // other cases only web methods are listed, and the More row is appended only while
        // collapsed.
        val economicalProductInfo = economicalProductInfo ?: return

        // 根据折叠状态和原生开关决定显示的支付方式
        val list = if (showMore) {
            // 展示更多按钮时，只显示三方支付
            economicalProductInfo.methods.filter { !it.isSpecialGateway() }
        } else if (isNativeMethod()) {
            // 展开后，原生开关打开时显示全部支付方式
            economicalProductInfo.methods
        } else {
            economicalProductInfo.methods.filter { !it.isSpecialGateway() }
        }
        
        payTypeAdapter.setItems(
            list.map {
                PayMethodAdapterItem<PayMethod>(PayMethodAdapterType.ReadPass, it)
            }.toMutableList().also {
                if (showMore) it.add(PayMethodAdapterItem<PayMethod>(PayMethodAdapterType.More, null))
            })
    }
    /**
     * Native methods price the caller's product through resolveNativeOfferPrice. Web methods price
     * the economical product through formatPrice. Example: a native method with a discount shows
     * the time-limited card and the resolver's origin price struck through. A native method
     * without a discount hides both and shows tvOriginPrice1. A web method always shows the
     * struck-through line: the caller's product price, or its own if none was given.
     */
    private fun onSelectPayMethodChanged() {
        payTypeAdapter.selectedMethod?.let { payMethod ->
            val isOurPlatform = payMethod.isSpecialGateway()
            // 原生支付时优先使用原始product，否则使用economicalProductInfo.product
            val product = if (isOurPlatform) {
                this.productBean ?: economicalProductInfo?.product
            } else {
                economicalProductInfo?.product
            }
            // The mask art follows the caller's product even when a web method is priced from the
            // economical product.
            val displayProduct = this.productBean ?: economicalProductInfo?.product
            val selectedOffer = payMethod.offerDetail
            var originPrice = ""
            val ourPlatformPrice = if (isOurPlatform) {
                product?.let { ProductPriceDisplayResolver.resolveNativeOfferPrice(it) }
            } else {
                null
            }
            val priceText = ourPlatformPrice?.currentPrice ?: product?.formatPrice()
            val hasDirectPlanOffer = isOurPlatform && ourPlatformPrice?.hasDiscount == true
            // For web methods the discount card depends only on the method having an offerDetail,
            // not on any price comparison.
            val showTimeLimitedDiscount = hasDirectPlanOffer || !isOurPlatform && selectedOffer != null
            val showOriginPrice = !isOurPlatform || hasDirectPlanOffer

            originPrice = if (hasDirectPlanOffer) {
                ourPlatformPrice?.originPrice.orEmpty()
            } else {
                this.productBean?.formatPrice()
                    ?: product?.formatPrice() 
                    ?: "" 
            }
            if (isOurPlatform) {
                val productId = product?.gProductId.orEmpty()
                val basePlanId = product?.gBasePlanId.orEmpty()
                val configOfferId = payMethod.offerDetail?.offerId.orEmpty()
                Logger2.log(
                    "----",
                    "Google商品查询信息：productId=$productId，planId=$basePlanId，后端配置offerId=$configOfferId（仅日志，不参与匹配）"
                )
            }
            displayProduct?.let {
                binding.ivMask.setBackgroundResource(if (it.isWeeklyPeriod()) R.mipmap.bg_mask_week else R.mipmap.bg_mask_month)
            }
            // The resolver's daily price is used first. Otherwise the amount is divided by period
            // days. Example: a localized discount price of 999 over a 7-day period formats 9.99 /
            // 7, about 1.43, in the product's locale and currency. A non-zero discount price wins
            // over the localized price.
            val dailyPrice = ourPlatformPrice?.dailyPrice ?: product?.let { bean ->
                val localizedPriceInfo = bean.localized_price_info
                // 没有商品详情时，优先按本地化价格计算每日价
                if (bean.productDetails == null && localizedPriceInfo != null && localizedPriceInfo.currency.isNotEmpty()
                    && (localizedPriceInfo.discountPrice != 0L || localizedPriceInfo.localizedPrice != 0L)
                ) {
                    val localizedAmount = if (localizedPriceInfo.discountPrice != 0L) {
                        localizedPriceInfo.discountPrice
                    } else {
                        localizedPriceInfo.localizedPrice
                    }
                    NumberFormat.getCurrencyInstance(bean.localeFor()).apply {
                        currency = Currency.getInstance(localizedPriceInfo.currency)
                    }.format(localizedAmount / 100.0 / bean.getPeriodDays())
                } else {
                    // Prices are stored in hundredths, hence the division by 100.0 before the
                    // split across days.
                    val priceValue = bean.getPriceValue() / 100.0
                    val periodDays = bean.getPeriodDays()
                    NumberFormat.getCurrencyInstance(bean.localeFor()).apply {
                        currency = Currency.getInstance(bean.currencyCode())
                    }.format(priceValue / periodDays)
                }
            }
            binding.tvPay.setText("${getString(R.string.text_comfirm_payment)} $priceText")
            binding.tvPayOrigin.setVisibility(if (showOriginPrice) View.VISIBLE else View.GONE)
            binding.tvPayOrigin.setText(originPrice)
            binding.tvTimeLimited.setVisibility(if(showTimeLimitedDiscount) View.VISIBLE else View.GONE)
            binding.tvDiscount.setVisibility(if(showTimeLimitedDiscount) View.VISIBLE else View.GONE)
            binding.tvPrice.setVisibility(if(showTimeLimitedDiscount) View.VISIBLE else View.GONE)
            binding.tvOriginPrice2.setVisibility(if(showTimeLimitedDiscount) View.VISIBLE else View.GONE)
            binding.tvOriginPrice1.setVisibility(if(showTimeLimitedDiscount) View.GONE else View.VISIBLE)

            // The discount text uses the method's discountPercent, empty when absent, even though
            // it is only visible when the time-limited card shows.
            binding.tvDiscount.setText(resources.getString(R.string.text_discount, payMethod.discountPercent.orEmpty()))
            binding.tvOriginPrice2.setText(originPrice)
            binding.tvOriginPrice2.paint.flags = binding.tvOriginPrice2.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvPrice.setText("$priceText/${product?.getPeriodName()}")
            binding.tvOriginPrice1.setText("$priceText/${product?.getPeriodName()}")
            binding.tvGo.withBackground {
                colors(
                    Color.parseColor("#F1E5FF"),
                    Color.parseColor("#FFDEF2")
                )
                allRadius(DensityUtils.dp(37f).toFloat())
            }
            binding.tvGo.setText("$dailyPrice/${getString(R.string.text_me_sub_free_day)}")
            val config = AdvertsConfigManager.getInstance().getConfig()
            // Native and web payments each show their own protocol text from the adverts config. A
            // missing config leaves the text null.
            binding.tvProtocolContent.text = if (isOurPlatform) config?.product_desc else config?.product_desc_web
            // This runs last so the log captures the texts and visibilities just set above.
            logSelectedPaymentPrice(payMethod, product, ourPlatformPrice)
        }
    }

    /**
     * The sheet's handlers for the read-pass relays (app.readpass.ui's ReadPassSelectClickListener and
     * ReadPassSelectCallback, the store's ReadPassSelectClickListener and ReadPassSelectInvoker). The
     * backgrounds are the sheet's own, on the BackgroundBuilder DSL the relays hand in.
     */
    companion object {
        /** The offset area's tap above the sheet. */
        @JvmStatic
        fun onCloseClick(sheet: ReadPassSelectBottomSheet, view: View?) = sheet.dismiss()

        @JvmStatic
        fun onPayClick(sheet: ReadPassSelectBottomSheet, view: View?) = sheet.onPayClick(view)

        @JvmStatic
        fun onUserInfoChanged(sheet: ReadPassSelectBottomSheet, userInfo: UserInfoBean?): Any = sheet.onUserInfoChanged()

        @JvmStatic
        fun onPayMethodSelected(sheet: ReadPassSelectBottomSheet, method: PayMethod?): Any = sheet.onSelectPayMethodChanged()

        /** rcvPayType's background. */
        @JvmStatic
        fun applyPayTypeBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // Same radius and colors as the rcvPayType setup in initializeViews, so changes must
            // be made in both places.
            cornerRadius = DensityUtils.dp(12f).toFloat()
            solidColor(Color.parseColor(if (sheet.isDarkMode) "#333333" else "#F7F8F9"))
        }

        /** clTop's background. */
        @JvmStatic
        fun applyTopCornerBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // Matches clTop's setup in initializeViews: 20dp on the top corners only.
            cornerRadii(DensityUtils.dp(20f).toFloat(), DensityUtils.dp(20f).toFloat(), 0f, 0f)
            solidColor(if (sheet.isDarkMode) Color.parseColor("#222222") else Color.WHITE)
        }

        /** sclProtocol's and clBottom's background (the two are the same). */
        @JvmStatic
        fun applySheetBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any =
            builder.solidColor(if (sheet.isDarkMode) Color.parseColor("#222222") else Color.WHITE)

        /**
         * Gives the same result as applySheetBackground, kept as a second entry point.
         */
        @JvmStatic
        fun applyDarkModeBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any = applySheetBackground(sheet, builder)

        /** viewShadow's gradient. */
        @JvmStatic
        fun applyGradientBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // The same transparent-to-sheet-color fade as viewShadow in initializeViews.
            colors = intArrayOf(Color.TRANSPARENT, if (sheet.isDarkMode) Color.parseColor("#222222") else Color.WHITE)
            setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
        }

        /** clPay's background. */
        @JvmStatic
        fun applyButtonBackground(sheet: ReadPassSelectBottomSheet, builder: BackgroundBuilder): Any = with(builder) {
            // Matches clPay in initializeViews. requireContext throws if the sheet is not attached
            // when this runs.
            cornerRadius = DensityUtils.dp(25f).toFloat()
            solidColor(sheet.requireContext().getColor(R.color.color_brand))
        }
    }
}
