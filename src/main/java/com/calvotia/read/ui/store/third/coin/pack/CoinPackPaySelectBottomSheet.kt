/*
 * Presents a non-draggable, full-height bottom sheet where the user picks how to pay for a coin
 * pack, then hands the purchase either back to the caller's platform flow or to a third-party
 * billing order. The host must call setupData before the sheet is shown: view setup reads
 * productBean, and data setup reads economicalProductInfo. Without economicalProductInfo, the
 * sheet passes straight to the platform callback. The adapter reports selections and More-row taps
 * back into onSelectPayMethodChanged and onShowMoreClicked, which redraw the totals, price and
 * protocol text or rebuild the list. Both pay exits clear the dismiss listener first, so
 * onCancelCallback runs only when the sheet closes some other way.
 */
package com.calvotia.read.ui.store.third.coin.pack

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.work.impl.model.f_2
import android.support.v4.media.session.a_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.R
import com.calvotia.read.billing.third.ThirdBillingManager
import com.calvotia.read.databinding.FragmentThirdCoinPackBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.getPeriodLabel
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.withAlpha
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.third.PayMethodAdapter
import app.util.DensityUtils
import androidx.core.content.res.ResourcesCompat

class CoinPackPaySelectBottomSheet :
    Hilt_CoinPackPaySelectBottomSheet<FragmentThirdCoinPackBottomSheetBinding>() {

    private val storeViewModel: StoreViewModel by activityViewModels()
    /**
     * Dark styling applies only when the host is Reader4Activity and the reader's pageBg setting
     * equals 3. It is computed once on first use, so later changes to that setting do not reach
     * this sheet.
     */
    private val isDarkMode by lazy { activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3 }

    /**
     * Starts empty and is filled by setupPayMethodList. The first lambda runs when the user picks
     * a method, the second when the More row is tapped.
     */
    private val payTypeAdapter by lazy {
        PayMethodAdapter(
            ArrayList(),
            isDarkMode,
            {
                onSelectPayMethodChanged()
            },
            {
                onShowMoreClicked()
            }
        )
    }

    private var economicalProductInfo: EconomicalProductInfo? = null

    private var productBean: SubscriptionInfoBean.ProductBean? = null

    /**
     * Map supplied by the caller, which the third-party purchase writes gateway, method, currency,
     * product_id and locale into. When non-null, the caller's own map object is changed on each
     * pay tap.
     */
    private var extras: MutableMap<String, Any?>? = null

    private var onPlatformPayClick: (() -> Unit)? = null

    private var onThirdPayClick: (() -> Unit)? = null

    /**
     * Invoked from the dismiss listener set in onStart, so it fires on any close that does not go
     * through the two pay callbacks.
     */
    private var onCancelCallback: (() -> Unit)? = null

    /**
     * True while special-gateway methods are folded behind a More row. It is decided in
     * initializeData and cleared for good by onShowMoreClicked.
     */
    private var showMore = true

    @SuppressLint("UseCompatLoadingForDrawables", "UseKtx")
    override fun initializeViews() {
        super.initializeViews()
        requireContext().let { context ->
            binding.tvTitle.setTextColor(context.getColor(if (isDarkMode) R.color.color_F3F3F5 else R.color.color_222222))
            binding.tvReward.setTextColor(context.getColor(if (isDarkMode) R.color.color_C5C5C8 else R.color.color_A6A6B1))
            binding.tvTip.setTextColor(context.getColor(if (isDarkMode) R.color.color_A6A6B1 else R.color.color_C5C5C8))
            binding.tvTip2.setTextColor(
                withAlpha(
                    if (isDarkMode) 1f else 0.7f,
                    context.getColor(if (isDarkMode) R.color.color_A6A6B1 else R.color.color_C5C5C8)
                )
            )
            binding.tvProtocolTitle.setTextColor(context.getColor(if (isDarkMode) R.color.color_A6A6B1 else R.color.color_C5C5C8))
            binding.tvProtocolContent.setTextColor(context.getColor(if (isDarkMode) R.color.color_A6A6B1 else R.color.color_C5C5C8))
            binding.tvProtocolTitle.let { tv ->
                tv.setCompoundDrawablesWithIntrinsicBounds(
                    if (isDarkMode) R.mipmap.coin_pack_arrow_up_white else R.mipmap.coin_pack_arrow_up_black, 0,
                    if (isDarkMode) R.mipmap.coin_pack_arrow_down_white else R.mipmap.coin_pack_arrow_down_black, 0
                )
            }
            a_2.b0(binding.clTop) {
                it.cornerRadii(DensityUtils.dpToPx(20f), DensityUtils.dpToPx(20f), 0f, 0f)
                it.solidColor(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
            }
            a_2.b0(binding.sclProtocol) {
                it.solidColor(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
            }
            a_2.b0(binding.clBottom) {
                it.solidColor(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
            }
            a_2.b0(binding.viewShadow) {
                it.colors = (
                    intArrayOf(
                        0,
                        if (isDarkMode) Color.parseColor("#222222") else Color.WHITE
                    )
                )
                it.orientation = (GradientDrawable.Orientation.TOP_BOTTOM)
            }
            // The button fill follows productBean's color name, read here, so setupData must run
            // before views are initialized. Any other value, null included, falls back to
            // color_E94F2E.
            a_2.b0(binding.tvPay) {
                it.cornerRadius = DensityUtils.dpToPx(25f)
                it.solidColor(
                    when (productBean?.color) {
                        "yellow" -> Color.parseColor("#891908")

                        "purple" -> Color.parseColor("#5C089C")

                        else -> context.getColor(R.color.color_E94F2E)
                    }
                )
            }
            a_2.b0(binding.rcvPayType) {
                it.cornerRadius = DensityUtils.dpToPx(12f)
                it.solidColor(Color.parseColor(if (isDarkMode) "#333333" else "#F7F8F9"))
            }
            binding.rcvPayType.adapter = payTypeAdapter
            binding.rcvPayType.layoutManager = LinearLayoutManager(requireContext())
            // Dividers are black or white at 10% alpha, depending on the theme.
            binding.rcvPayType.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(ColorDrawable(
                        withAlpha(
                            0.1f,
                            Color.parseColor(if (isDarkMode) "#FFFFFF" else "#000000")
                        )
                    ))
                }
            )
            // Tapping the offset area closes the sheet, which reaches onCancelCallback through the
            // dismiss listener.
            binding.viewOffset.setOnClickListener { dismiss() }
        }
    }

    override fun initializeData() {
        super.initializeData()
        // Posted so the size calculation runs after layout, once the measured heights are
        // non-zero.
        binding.clTop.post {
            adjustOffsetViewHeight()
        }
        // The More row appears only when the native method applies, there are at least two
        // methods, and one of them uses a special gateway. Example: [card, special] on native
        // gives true; a single special method gives false.
        economicalProductInfo?.let { product ->
            showMore =
                isNativeMethod() && product.methods.size > 1 && product.methods.any { it.isSpecialGateway() }
            setupPayMethodList()
            // Preselects the method whose gateway matches the product's default_gateway, falling
            // back to the first method. An empty list passes null.
            payTypeAdapter.selectMethod(product.methods.find {
                product.product?.default_gateway == it.gateway
            } ?: product.methods.firstOrNull())
            // Fills the title, reward, price and protocol text for the preselected method before
            // any user interaction.
            onSelectPayMethodChanged()
            binding.tvPay.setOnClickListener {
                payTypeAdapter.selectedMethod?.let { selectPayMethod ->
                    val isVip = selectPayMethod.isSpecialGateway()
                    // Special gateways go through the caller's platform flow and close the sheet;
                    // all other methods create a third-party order here.
                    if (isVip) {
                        callbackPlatformPay()
                    } else {
                        economicalProductInfo?.let { productInfo ->
                            KikiChannelManager.action = KikiChannelManager.Action.CoinPackWeb
                            ThirdBillingManager.buyThirdSkuByPreCreatedOrder(
                                productInfo = productInfo.product,
                                method = selectPayMethod.method,
                                gateway = selectPayMethod.gateway,
                                extras = (extras ?: mutableMapOf()).apply {
                                    // These keys are overwritten on every tap, so repeated taps
                                    // send the latest selection.
                                    put("gateway", selectPayMethod.gateway)
                                    put("method", selectPayMethod.method)
                                    put("currency", productBean?.currencyCode())
                                    // product_id prefers the economical product's id and falls
                                    // back to productBean's id only when that is null.
                                    put(
                                        "product_id",
                                        economicalProductInfo?.product?.id ?: productBean?.id
                                    )
                                    put("locale", productBean?.localeFor()?.toLanguageTag())
                                },
                                successCallback = {
                                    showFragmentProgressDialog()
                                },
                                finishCallback = {
                                    hideFragmentProgressDialog()
                                }
                            )
                        }
                    }
                }
            }
        } ?: callbackPlatformPay()
        // Whenever user info updates and the account reports isCoinPackVip, control passes to
        // onThirdPayClick and the sheet closes. The observer is bound to this fragment's
        // lifecycle.
        UserInfoManager.getInstance().userInfoBeanData.observe(this, Observer<Any?> {
            if (UserInfoManager.getInstance().isCoinPackVip) {
                callbackThirdPay()
            }
        })
    }

    /**
     * The collapsed state lists non-special methods plus a trailing More item. The expanded state
     * lists all methods on native and only non-special ones elsewhere. Example: on native, [card,
     * wallet, special] shows card, wallet, More; after More it shows card, wallet, special.
     */
    private fun setupPayMethodList() {
        economicalProductInfo?.let { product ->
            val list = if (showMore) {
                product.methods.filter { !it.isSpecialGateway() }
            } else {
                if (isNativeMethod()) {
                    product.methods
                } else {
                    product.methods.filter { !it.isSpecialGateway() }
                }
            }.map {
                PayMethodAdapterItem<PayMethod>(PayMethodAdapterType.CoinPack, it)
            }.toMutableList()
            if (showMore) {
                list.add(PayMethodAdapterItem<PayMethod>(PayMethodAdapterType.More, null))
            }
            payTypeAdapter.setItems(list)
        }
    }

    override fun onStart() {
        super.onStart()
        // Replacing the listener bypasses DialogFragment's own dismiss handling, so
        // super.onDismiss is called here by hand before the cancel is reported.
        dialog?.setOnDismissListener {
            super.onDismiss(it)
            onCancelCallback?.invoke()
        }
        // 强制拉起BottomSheet高度
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        // A MATCH_PARENT height, together with STATE_EXPANDED and dragging turned off, keeps the
        // sheet at full height.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet?.requestLayout()
        bottomSheet?.let {
            BottomSheetBehavior.from(it).apply {
                isDraggable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Only stores the arguments and redraws nothing, so a call made after the views are
     * initialized has no visible effect.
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

    // 适应高度
    private fun adjustOffsetViewHeight() {
        // Gives the offset view whatever height the container has beyond the top card, the
        // protocol title and an 8dp gap. Example: a 2000 px container, 1200 px card, 100 px title
        // and 8dp = 24 px at density 3 leave 676 px.
        val height =
            binding.cdlContent.height - binding.clTop.height - binding.tvProtocolTitle.height - DensityUtils.dpToPx(8f).toInt()
        binding.viewOffset.layoutParams.height = height
        binding.viewOffset.requestLayout()
    }

    // 回调继续原平台购买
    private fun callbackPlatformPay() {
        // Clearing the listener first stops dismiss() from also firing onCancelCallback.
        dialog?.setOnDismissListener(null)
        onPlatformPayClick?.invoke()
        dismiss()
    }

    // 回调三方支付回调
    private fun callbackThirdPay() {
        dialog?.setOnDismissListener(null)
        onThirdPayClick?.invoke()
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun onSelectPayMethodChanged() {
        payTypeAdapter.selectedMethod?.let { method ->
            val bonusDay = economicalProductInfo?.product?.total_bonus ?: 0
            binding.tvTitle.text = f_2.s(
                "${getString(R.string.kiki_store_coin_recharge)} " +
                        "${method.coin + method.bonus + (method.present) + bonusDay}",
                1.6f,
                ResourcesCompat.getFont(requireContext(), R.font.kiki_barlow_italic),
                "${method.coin + method.bonus + (method.present) + bonusDay}",
            )
            f_2.v(binding.tvReward, method.coin, method.bonus, method.present)
            binding.tvTip.text =
                resources.getString(R.string.kiki_store_coin_recharge_bonus_tip, "$bonusDay")
            val isVip = method.isSpecialGateway()
            // Special-gateway methods take their price from productBean when present, otherwise
            // from the economical product; other methods always use the economical product. If
            // both are null, the pay text is left unchanged.
            val priceCalculate = if (isVip) {
                productBean ?: economicalProductInfo?.product
            } else {
                economicalProductInfo?.product
            }
            priceCalculate?.let {
                binding.tvPay.text = f_2.s(
                    "${getString(R.string.kiki_store_iap_price)} " +
                            "${it.formatPrice(false)} " +
                            "/${it.getPeriodLabel()}",
                    0.8f,
                    ResourcesCompat.getFont(requireContext(), R.font.kiki_barlow_medium),
                    "/${it.getPeriodLabel()}"
                )
            }
            // A missing config gives null protocol text. Special gateways show product_desc; all
            // other methods show product_desc_web.
            val config = AdvertsConfigManager.getInstance().config
            binding.tvProtocolContent.text = if (isVip) {
                config?.product_desc
            } else {
                config?.product_desc_web
            }
        }
    }

    private fun onShowMoreClicked() {
        // Expanding is one-way, since nothing sets showMore back to true.
        showMore = false
        setupPayMethodList()
    }

}
