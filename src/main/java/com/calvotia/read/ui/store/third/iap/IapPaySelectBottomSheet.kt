/*
 * A bottom sheet that lets the user pick a payment method for a coin product, then either hands
 * off to platform billing or starts a web payment through a third-party gateway. setupData stores
 * the product, extras and callbacks, and initializeViews and initializeData read them.
 * initializeData builds the method list, picks a default and wires the pay button: special-gateway
 * methods go to callbackPlatformPay, and others report the product URL through BillingManager. A
 * coin-balance observer, gated by ThirdPaySuccessNotifier, detects a finished third-party payment.
 * Each path that closes the sheet after a choice clears the dismiss listener, so onCancelCallback
 * runs only for a plain close.
 */
package com.calvotia.read.ui.store.third.iap

import android.graphics.Color
import android.support.v4.media.session.a_2
import app.util.DensityUtils
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calvotia.read.R
import com.calvotia.read.billing.BillingManager
import com.calvotia.read.databinding.FragmentThirdIapBottomSheetBinding
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.PayMethod
import com.calvotia.read.model.PayMethodAdapterItem
import com.calvotia.read.model.PayMethodAdapterType
import com.calvotia.read.model.currencyCode
import com.calvotia.read.model.formatPrice
import com.calvotia.read.model.isNativeMethod
import com.calvotia.read.model.isSpecialGateway
import com.calvotia.read.model.localeFor
import com.calvotia.read.model.withAlpha
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.reader.Reader4Activity
import com.calvotia.read.ui.store.third.PayMethodAdapter
import com.calvotia.read.ui.store.third.ThirdPaySuccessNotifier
import androidx.core.content.res.ResourcesCompat
import androidx.work.impl.model.f_2

class IapPaySelectBottomSheet :
    Hilt_IapPaySelectBottomSheet<FragmentThirdIapBottomSheetBinding>() {
    private var economicalProductInfo: EconomicalProductInfo? = null
    private var productBean: SubscriptionInfoBean.ProductBean? = null
    private var extras: MutableMap<String, Any?>? = null
    private var dramaSourceChannel: String? = null
    private var onPlatformPayClick: (() -> Unit)? = null

    // 返回三方支付回调
    private var onThirdPayClick: (() -> Unit)? = null

    // 拉起支付页面
    private var onThirdPayLaunch: (() -> Unit)? = null

    // 关闭回调
    private var onCancelCallback: (() -> Unit)? = null

    private val userActionRoundReporter = ThirdPaySuccessNotifier("IapPaySelectBottomSheet")

    /**
     * Lazy, so activity and the reader setting are read on first use, after the fragment is
     * attached. It is true only inside Reader4Activity with pageBg 3.
     */
    private val isDarkMode: Boolean by lazy {
        // 阅读4主题为夜间模式
        activity is Reader4Activity && ReadConfigManager.getInstance().pageBg == 3
    }

    /**
     * The first lambda refreshes the title and price when the selection changes. The second clears
     * showMore and rebuilds the list, which drops the More row and, when isNativeMethod() is true,
     * adds the special-gateway methods.
     */
    private val payTypeAdapter: PayMethodAdapter by lazy {
        PayMethodAdapter(ArrayList(), isDarkMode, {
            onSelectPayMethodChanged()
        }, {
            showMore = false
            setupPayMethodList()
        })
    }

    /**
     * Starts true but is recomputed in initializeData before the list is first built.
     */
    private var showMore = true

    override fun initializeViews() {
        super.initializeViews()
        val ctx = requireContext()
        binding.tvTitle.setTextColor(
            ctx.getColor(
                if (isDarkMode) R.color.color_FFFFFF_black_85
                else R.color.color_000000_all_65
            )
        )
        binding.tvReward.setTextColor(
            ctx.getColor(
                if (isDarkMode) R.color.color_FFFFFF_black_55
                else R.color.color_FF8B28_all_100
            )
        )
        a_2.a0(binding.tvPay) { builder ->
            builder.cornerRadius = DensityUtils.dp(25f)
            builder.solidColor(requireContext().getColor(R.color.color_FF3DB6_all_100))
        }
        a_2.a0(binding.rcvPayType) { builder ->
            builder.cornerRadius = DensityUtils.dp(12f)
            builder.solidColor(Color.parseColor(if (isDarkMode) "#333333" else "#F7F8F9"))
        }
        binding.rcvPayType.adapter = payTypeAdapter
        binding.rcvPayType.layoutManager = LinearLayoutManager(requireContext())
        // The divider is white on dark backgrounds and black on light ones, both at 10% alpha, so
        // it stays faint in either theme.
        val dividerItemDecoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL).apply {
            val transColor = Color.parseColor(if (isDarkMode) "#FFFFFF" else "#000000")
            val finalColor = withAlpha(0.1f, transColor)
            setDrawable(ColorDrawable(finalColor))
        }
        binding.rcvPayType.addItemDecoration(dividerItemDecoration)
    }

    override fun initializeData() {
        super.initializeData()
        // The list starts collapsed only when the method is native, there are at least two methods
        // and at least one is a special gateway. For example, [card, special] gives a card row
        // plus a More row.
        economicalProductInfo?.let { economicalProductInfo ->
            showMore =
                isNativeMethod()
                        && economicalProductInfo.methods.size > 1 && economicalProductInfo.methods
                    .any { it.isSpecialGateway() }
            setupPayMethodList()
            // The first method flagged defaultSelected wins, otherwise the first method. An empty
            // list selects null, so the pay button then does nothing.
            payTypeAdapter.selectMethod(
                economicalProductInfo.methods.firstOrNull { it.defaultSelected }
                    ?: economicalProductInfo.methods.firstOrNull()
            )
            onSelectPayMethodChanged()
            binding.tvPay.setOnClickListener {
                payTypeAdapter.selectedMethod?.let { payMethod ->
                    if (payMethod.isSpecialGateway()) {
                        callbackPlatformPay()
                    } else {
                        // 三方支付
                        (this@IapPaySelectBottomSheet.economicalProductInfo?.url)?.let { event ->
                            dramaSourceChannel?.let { KikiChannelManager.overrideSource(it) }
                            KikiChannelManager.action = KikiChannelManager.Action.IAPWeb
                            // Set before launching, so a coin change seen later by the observer
                            // can count as the result of this payment.
                            userActionRoundReporter.awaitingPay = true
                            onThirdPayLaunch?.invoke()
                            // When the caller passed extras, that same map is written into, so the
                            // caller sees these keys afterwards.
                            val params = extras ?: LinkedHashMap<String, Any?>()
                            params["gateway"] = payMethod.gateway
                            params["method"] = payMethod.method
                            params["currency"] = productBean?.currencyCode()
                            // The id comes from the economical product first, then from
                            // productBean.
                            params["product_id"] =
                                this@IapPaySelectBottomSheet.economicalProductInfo?.product?.id ?: productBean?.id
                            params["locale"] = productBean?.localeFor()?.toLanguageTag()
                            BillingManager.report(event, params)
                        }
                    }
                }
            }
        } ?: callbackPlatformPay()
        // The balance is captured once here, and every later user-info emission is compared
        // against it.
        val lastCoin = UserInfoManager.getInstance().userInfo?.coin ?: 0
        // 金币变化时判断三方支付结果
        UserInfoManager.getInstance().userInfoBeanData.observe(this) {
            // The notifier gets whether the balance differs and decides whether this counts as
            // success. Only a true result closes the sheet through the third-party callback.
            if (userActionRoundReporter.tryNotifySuccess(
                    UserInfoManager.getInstance().userInfo?.coin != lastCoin
                )
            ) {
                callbackThirdPay()
            }
        }
    }

    private fun callbackPlatformPay() {
        dramaSourceChannel?.let { KikiChannelManager.overrideSource(it) }
        // The listener is removed first so that dismissing here does not also fire
        // onCancelCallback. dismissAllowingStateLoss still dismisses if the state is already
        // saved.
        dialog?.setOnDismissListener(null)
        onPlatformPayClick?.invoke()
        dismissAllowingStateLoss()
    }

    private fun callbackThirdPay() {
        // The listener is removed for the same reason as in callbackPlatformPay: this dismissal is
        // a result, not a cancel.
        dialog?.setOnDismissListener(null)
        onThirdPayClick?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * The title shows the total coins, present + bonus + coin. For example, 100 + 20 + 10 appends
     * "130", and that number is also passed on its own.
     */
    private fun onSelectPayMethodChanged() {
        payTypeAdapter.selectedMethod?.let { payMethod ->
            binding.tvTitle.text = f_2.s(getString(
                R.string.buy_coin_to_unlock_all_episodes_in_this_series
            ).plus(
                " "
            ).plus(
                payMethod.present + payMethod.bonus + payMethod.coin
            ),
                1.6f,
                ResourcesCompat.getFont(requireContext(), R.font.inter_bold),
                (payMethod.present + payMethod.bonus + payMethod.coin).toString()
            )
            f_2.v(binding.tvReward, payMethod.coin, payMethod.bonus, payMethod.present)
            // A special gateway shows productBean's price and falls back to the economical
            // product. Other methods always show the economical product's price. If neither
            // exists, the button text is left as it was.
            val snapshotPriceProduct =
                if (payMethod.isSpecialGateway()) (productBean ?: economicalProductInfo?.product) else economicalProductInfo?.product
            snapshotPriceProduct?.let {
                binding.tvPay.text =
                    getString(R.string.pay_text).plus(
                        " "
                    ).plus(it.formatPrice())
            }
        }
    }

    private fun setupPayMethodList() {
        economicalProductInfo?.let { economicalProductInfo ->
            val targetList = if (showMore) {
                economicalProductInfo.methods
                    .filter { !it.isSpecialGateway() }
            } else {
                if (isNativeMethod()) {
                    economicalProductInfo.methods
                } else {
                    economicalProductInfo.methods
                        .filter { !it.isSpecialGateway() }
                }
            }
            val items = ArrayList<PayMethodAdapterItem<PayMethod>>()
            targetList.forEach {
                items.add(PayMethodAdapterItem<PayMethod>(PayMethodAdapterType.Iap, it))
            }
            val targetItems = items.toMutableList()
            if (showMore) {
                targetItems.add(
                    PayMethodAdapterItem<PayMethod>(
                        PayMethodAdapterType.More,
                        null
                    )
                )
            }
            payTypeAdapter.setItems(targetItems)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so it is re-registered on each start. The pay paths null it out before
        // dismissing.
        dialog?.setOnDismissListener {
            super.onDismiss(it)
            onCancelCallback?.invoke()
        }
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { view ->
                a_2.a0(view) { builder ->
                    val f = DensityUtils.dp(20f)
                    builder.cornerRadii(f, f, 0f, 0f)
                    builder.solidColor(if (isDarkMode) Color.parseColor("#222222") else Color.WHITE)
                    // Fully expanded and not draggable, so the sheet cannot be swiped partway or
                    // away.
                    val behavior = BottomSheetBehavior.from(view)
                    behavior.isDraggable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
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
        // The current channel source is captured only when the extras carry a playlet_id. It is
        // restored with overrideSource just before either payment path runs.
        dramaSourceChannel = if (extras?.get("playlet_id") != null) KikiChannelManager.source else null
        this.onPlatformPayClick = onPlatformPayClick
        this.onThirdPayClick = onThirdPayClick
        this.onThirdPayLaunch = onThirdPayLaunch
        this.onCancelCallback = onCancelCallback
    }
}
