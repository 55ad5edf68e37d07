/*
 * Feeds a store list of subscription cards, coin-pack cards, a coin product grid and record rows
 * through delegates, and holds the binding steps that the two subscription-card delegates share.
 * Rows live in the shared mutable list, which is filled either by updateData from a Store or by
 * replaceItems from prebuilt rows. Both methods clear the list first and then redraw everything.
 * panelId is set by updateData or by whoever calls replaceItems, and trackPurchase reads it when a
 * product is clicked. The card delegates call bindCard, bindGoButton, bindCountdown and logPricing
 * in that order.
 */
package com.calvotia.read.ui.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import app.util.DateUtils
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.Store
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.entity.SubscriptionInfoBean
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.model.getPeriodName
import com.calvotia.read.model.isWeeklyPeriod
import com.calvotia.read.model.price.ProductPriceDisplayResolver
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.me.bonus.records.RecordAdapterDelegate
import com.calvotia.read.ui.reader.ReaderViewModel
import com.calvotia.read.ui.reward.check.`in`.CheckInStyleLambda
import app.settings.AppSettings
import ui.click.BaseAdapter
import androidx.work.impl.model.f_2
import app.track.PaymentItemClickEvent
import androidx.core.content.res.ResourcesCompat
import kotlin.math.ceil

class StoreAdapter(
    internal val list: MutableList<Any>,
    @JvmField val storeViewModel: StoreViewModel,
    @JvmField val readerViewModel: ReaderViewModel? = null,
    internal val lifecycle: Lifecycle,
    private val paymentPanelType: String,
    var panelId: String? = null,
    private val source: String? = null,
    private val fromType: Int = 2,
    private val isNewUser: Boolean = false,
    private val productListClickCallback: Function1<*, *>? = null,
    private val type: Int = 1,
    @JvmField val productId: String? = null,
    private val channel: String? = null,
    val bookId: String? = null,
    val isDarkMode: Boolean = false,
    val onRecommendCoinPackClick: ((SubscriptionInfoBean.ProductBean) -> Unit)? = null,
    val contentTypeValue: Int = 1,
    val dramaId: String? = null,
    val fallbackChannelType: String? = null,
) : BaseAdapter<Any>(list) {

    /**
     * The cards and the product grid take their dark style from it.
     */
    val enabled: Boolean get() = isDarkMode

    /** The dark card style, as the coin-pack card's parts name it. */
    val isUserTypeEspritLight: Boolean get() = isDarkMode

    /**
     * Column count of the coin product grid.
     */
    val mode: Int = 3

    /**
     * Each delegate gets this adapter so it can reach the callbacks and the shared helpers below.
     * VipCardItem and VipCardRenewItem split VipCard rows between them by whether the card has a
     * renew period.
     */
    init {
        // 订阅类类型放在前面
        addDelegate(VipCardItem(this))
        addDelegate(VipCardRenewItem(this))
        addDelegate(CoinPackCardDelegate(this))
        addDelegate(ProductListDelegate(this))
        addDelegate(RecordAdapterDelegate(this, 1))
    }

    /**
     * Shows a loaded store: subscription cards first, then coin packs, then the coin products as
     * one grid row.
     */
    fun updateData(store: Store, vipInfo: UserInfoBean?) {
        // Rows from any earlier updateData or replaceItems are dropped, and the list is rebuilt
        // from this Store alone.
        list.clear()
        store.readPassProducts.forEach { list.add(StoreWrapper(it, StoreWrapperType.VipCard)) }
        store.coinsPackProducts.forEach { list.add(StoreWrapper(it, StoreWrapperType.CoinPackCard)) }
        if (store.products.isNotEmpty()) {
            // The whole product list becomes a single row, copied into a new ArrayList so that
            // later changes to the store's list do not reach the row. With no products the grid
            // row is left out, so no empty grid is drawn.
            list.add(StoreWrapper(ArrayList(store.products), StoreWrapperType.StoreProductList))
        }
        // trackPurchase reads this on each click, so it has to follow the store that is currently
        // shown.
        panelId = store.panelId
        notifyDataSetChanged()
    }

    /** Shows the rows a store collector built (StoreCollector, StoreFlowCollector). */
    fun replaceItems(items: List<Any>) {
        // This is the same reset as updateData, but panelId is left unchanged, so the caller has
        // to set it.
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun trackChannel() {
        // An explicit channel takes precedence. Only without one does a chapter-lock entry
        // (fromType 3) set the source, and any other fromType leaves the manager untouched.
        if (channel != null) {
            KikiChannelManager.overrideSource(channel)
        } else if (fromType == 3) {
            KikiChannelManager.source = "chapter_details_lock"
        }
    }

    fun trackPurchase(product: SubscriptionInfoBean.ProductBean) {
        // panelId is read at click time, so the event carries whichever panel was bound last. The
        // price sent is the product's own price field, not the resolved display price.
        PaymentItemClickEvent(
            panelId,
            paymentPanelType,
            source,
            product.price,
            AppSettings.getInstance().pageName,
            productId
        ).track()
    }

    companion object {
        /**
         * These are the characters '0' through '9', the glyphs that maxDigitWidth measures.
         */
        private val digitRange = '0'..'9'

        /**
         * Sets only the parts of the card that depend on the product. Weekly subscriptions get one
         * mask drawable, and every other period gets the other.
         */
        internal fun bindCard(
            adapter: StoreAdapter,
            root: ConstraintLayout,
            ivMask: ImageView,
            tvVipName: TextView,
            tvVipDes: TextView,
            product: SubscriptionInfoBean.ProductBean
        ) {
            android.support.v4.media.session.a_2.j(root)
            val isWeeklySub = product.isWeeklyPeriod()
            ivMask.setBackgroundResource(
                if (isWeeklySub) R.drawable.shape_p_3a2800_c10 else R.drawable.shape_p_004b37_c10
            )
            tvVipName.text = product.title
            // Periods are ISO-8601 durations: P1M picks the month text and P1W the week text. Any
            // other period, for example P1Y, leaves the description blank.
            tvVipDes.text = when (product.period) {
                "P1M" -> App.instance.getString(R.string.read_kiki_pl_pass_card_month)
                "P1W" -> App.instance.getString(R.string.read_kiki_pl_pass_card_week)
                else -> ""
            }
        }

        internal fun bindGoButton(
            adapter: StoreAdapter,
            tvGo: TextView,
            product: SubscriptionInfoBean.ProductBean,
            presentation: VipCardPresentation
        ) {
            android.support.v4.media.session.a_2.a0(tvGo, CheckInStyleLambda(12))
            // The label is the period name followed by " /". It is handed to f_2.s together with
            // 1.3f, the inter_600 font and the presentation's current display price.
            val template = "%s /"
            tvGo.text = f_2.s(
                template.format(product.getPeriodName()),
                1.3f,
                ResourcesCompat.getFont(tvGo.context, R.font.inter_600),
                presentation.priceDisplay.currentPrice
            )
        }

        internal fun bindCountdown(
            adapter: StoreAdapter,
            tvGo: TextView,
            tvCountDown: TextView,
            presentation: VipCardPresentation
        ) {
            // There are two steps. First the go button is re-anchored for the chosen case. Then,
            // only when a countdown is shown, the countdown view is sized and passed to f_2.f0.
            val shouldShowCountdown = presentation.showCountdown
            tvCountDown.visibility = if (shouldShowCountdown) View.VISIBLE else View.GONE
            (tvGo.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Each branch clears the end constraint that the other branch sets, because the
                // same view may last have been bound in the other case.
                if (shouldShowCountdown) {
                    endToEnd = ConstraintLayout.LayoutParams.UNSET
                    endToStart = R.id.tvCountDown
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = 0
                } else {
                    endToStart = ConstraintLayout.LayoutParams.UNSET
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topMargin = 0
                }
                // A bias of 0.5 centres the button between its start and end anchors in both
                // cases.
                horizontalBias = 0.5f
                // Assigning the params back makes the view take the changed constraints.
                tvGo.layoutParams = this
            }

            // Without a countdown the view is GONE, so its width and timer are not set up.
            if (!shouldShowCountdown) return

            android.support.v4.media.session.a_2.a0(tvCountDown, CheckInStyleLambda(11))
            when (val blockWidth = maxDigitWidth(tvCountDown)) {
                else -> {
                    val colonWidth = ceil(tvCountDown.paint.measureText(":")).toInt()
                    // This leaves room for six digit cells and two colons, as in 12:34:56. With a
                    // widest digit of 10 px and a colon of 4 px, the content is 10*6 + 4*2 = 68
                    // px, and the compound padding is added on top. Because every digit gets the
                    // widest cell, the width does not change as the digits tick.
                    val contentWidth = blockWidth * 6 + colonWidth * 2
                    tvCountDown.minimumWidth = contentWidth + tvCountDown.compoundPaddingStart + tvCountDown.compoundPaddingEnd
                    tvCountDown.requestLayout()
                }
            }
            // Passes the countdown length in seconds, along with a ProductPriceBinder and a
            // StoreRefreshAction that both hold this adapter.
            f_2.f0(
                tvCountDown,
                presentation.countdownDurationSeconds,
                ProductPriceBinder(adapter, tvCountDown),
                StoreRefreshAction(adapter, 0)
            )
        }

        internal fun logPricing(
            adapter: StoreAdapter,
            product: SubscriptionInfoBean.ProductBean,
            presentation: VipCardPresentation
        ) {
            val priceDisplay = presentation.priceDisplay
            // Logs under a tag shared by both card layouts. The trailing text summarises the
            // presentation flags, and showOfferDiscountInfo is the same renew-period test that
            // selects VipCardRenewItem.
            ProductPriceDisplayResolver.logPriceDisplay(
                "StoreAdapter.VipCard",
                product,
                priceDisplay,
                priceDisplay.currentPrice,
                priceDisplay.originPrice,
                "isWeeklySubscription=${presentation.isWeeklySubscription}，" +
                    "isMonthlySubscription=${presentation.isMonthlySubscription}，" +
                    "hasSupportedOfferType=${presentation.hasSupportedOfferType}，" +
                    "showOfferCountdown=${presentation.showCountdown}，" +
                    "showOfferDiscountInfo=${presentation.renewPeriod != null}"
            )
        }

        /**
         * Decides which card delegate takes a row. Only VipCard rows holding a ProductBean match,
         * and a row matches when having a renew period equals hasRenewDesc. So for a given time
         * VipCardItem (false) and VipCardRenewItem (true) never both accept the same row.
         */
        internal fun matchesVipCard(
            adapter: StoreAdapter,
            item: StoreWrapper<*>?,
            hasRenewDesc: Boolean
        ): Boolean {
            if (item?.type != StoreWrapperType.VipCard) return false
            val product = item.data as? SubscriptionInfoBean.ProductBean ?: return false
            // The presentation is built from the current time in seconds, the same way the
            // delegates build it when binding.
            val presentation = VipCardPresenter.buildPresentation(product, DateUtils.currentTimeMillis() / 1000)
            return (presentation.renewPeriod != null) == hasRenewDesc
        }

        // Widest digit glyph of the view's paint, used to keep the countdown width stable
        @JvmStatic
        fun maxDigitWidth(tv: TextView): Int {
            val iterator = digitRange.iterator()
            if (!iterator.hasNext()) throw NoSuchElementException()
            // Each glyph width is rounded up before comparing, so widths of 9.2 px and 9.6 px both
            // count as 10. The largest rounded width of the ten digits is returned.
            var iWidth = ceil(
                tv.paint.measureText(iterator.nextChar().toString())
            ).toInt()
            while (iterator.hasNext()) {
                val temw = ceil(
                    tv.paint.measureText(iterator.nextChar().toString())
                ).toInt()
                if (iWidth < temw) iWidth = temw
            }
            return iWidth
        }
    }
}
