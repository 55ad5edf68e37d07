/*
 * Shows a non-cancelable offer dialog for the subscription product held by the shared
 * DiscoverViewModel, filling in its title, prices, highlighted description and a live countdown to
 * the product's expiry. onViewInit binds everything once and starts a coroutine that recomputes
 * the remaining time every second, dismissing when it reaches zero. Dismissal happens through
 * close, subscribe or expiry, and onDismiss always reports through a fragment result whether a
 * product was ever bound. countDownJob is shared by the launch site and both teardown callbacks,
 * which cancel it.
 */
package com.calvotia.read.ui.dialog

import app.track.PopupExposureEvent
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.calvotia.common.view.BaseDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogLimitedTimeSubBinding
import com.calvotia.read.model.price.ProductPriceDisplayResolver
import com.calvotia.read.ui.discover.DiscoverViewModel
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.track.ChannelManager
import app.util.DateUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

class LimitedTimeSubDialog : BaseDialogFragment<DialogLimitedTimeSubBinding>() {

    private var countDownJob: Job? = null
    /**
     * Set only after a product is found, so a dismissal caused by a missing product reports false
     * to the result listener.
     */
    private var hasBoundProduct: Boolean = false
    val storeViewModel: StoreViewModel by activityViewModels()
    val discoverViewModel: DiscoverViewModel by activityViewModels()

    /**
     * With cancel and outside-touch disabled, only the close button, the subscribe button or the
     * countdown expiring can dismiss the dialog.
     */
    override val dialogConfig = DialogWindowConfig(cancelable = false, canceledOnTouchOutside = false, dimAmount = 0f)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLimitedTimeSubBinding {
        return DialogLimitedTimeSubBinding.inflate(inflater, container, false)
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        val product = discoverViewModel.subProduct
        
        // With no product there is nothing to show, so the dialog closes before any tracking or
        // binding runs.
        if (product == null) {
            dismissSafely(true)
            return
        }
        
        hasBoundProduct = true

        // 埋点：弹窗展示
        PopupExposureEvent("limited_time_weekly_subscription_free_read", "", "", null).track()
        ChannelManager.getInstance().enterPage(LimitedTimeSubDialog::class.java.simpleName)

        binding.ivClose.setOnClickListener {
            dismissSafely(false)
        }

        // The fallback title is set first and replaced only when the product supplies a non-empty
        // subscription text.
        binding.tvTitle.setText(R.string.limited_time_sub_title_fallback)

        product.limited_time_description?.subscription?.takeIf { it.isNotEmpty() }?.let {
            binding.tvTitle.text = it
        }

        // 价格
        val priceDisplay = ProductPriceDisplayResolver.resolveDisplayPrice(product)
        val price = priceDisplay.currentPrice
        val originPrice = priceDisplay.originPrice
        // 导购弹窗价格日志打印：当前售价、原价和折扣状态。
        ProductPriceDisplayResolver.logPriceDisplay(
            "LimitedTimeSubDialog",
            product,
            priceDisplay,
            price,
            originPrice,
            null
        )

        // Description: dark text, highlighted in bold red from the first digit on
        val description = getString(R.string.limited_time_sub_desc)
        val spannable = SpannableString(description)
        spannable.setSpan(
            ForegroundColorSpan(0xFF333333.toInt()),
            0,
            description.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For a description such as "Save 50% now", the first digit is at index 5, so "50% now"
        // becomes bold and accent-coloured while "Save " keeps the dark base colour.
        val firstDigitIndex = description.indexOfFirst { it.isDigit() }
        if (firstDigitIndex >= 0) {
            val end = description.length
            spannable.setSpan(StyleSpan(Typeface.BOLD), firstDigitIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(0xFFFE12A4.toInt()), firstDigitIndex, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvDesc.text = spannable
        binding.tvFirstWeek.setText(R.string.limited_time_first_week_title)

        binding.tvPrice.text = price
        binding.tvOriginPrice.text = originPrice
        binding.tvOriginPrice.paintFlags = binding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // INVISIBLE rather than GONE keeps the struck-through price's space, so the layout does
        // not shift when there is no discount.
        binding.tvOriginPrice.visibility = if (priceDisplay.hasDiscount) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.tvBenefit.text = getString(R.string.limited_time_benefit, originPrice)
        binding.btnSubscribe.text = getString(R.string.limited_time_subscribe_cta, price)
        binding.tvEndsIn.setText(R.string.limited_time_ends_in)
        binding.tvSubFirstSeparator.text = ":"
        binding.tvSubSecondSeparator.text = ":"

        a_2.a0(binding.tvSubHour) { }
        a_2.a0(binding.tvSubMinute) { }
        a_2.a0(binding.tvSubSecond) { }

        binding.btnSubscribe.setOnClickListener {
            dismissSafely(false)
            storeViewModel.select(product)
        }

        // Cancels any loop from an earlier call so two countdowns never run against the same
        // views.
        countDownJob?.cancel()
        countDownJob = null
        // Launched in the view lifecycle scope, so the loop also stops when the view is destroyed.
        countDownJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                // expired_at is in seconds and is converted to milliseconds. Remaining time is
                // recomputed from the clock on each tick, so delay drift does not accumulate.
                val remainingMillis = product.expired_at * 1000 - DateUtils.currentTimeMillis()
                // Once the offer has expired, the loop dismisses the dialog and stops.
                if (remainingMillis <= 0) {
                    dismissSafely(false)
                    break
                }
                updateCountDown(remainingMillis)
                delay(1000)
            }
        }
    }

    private fun updateCountDown(remainingMillis: Long) {
        // Clamps non-positive input to all zeros, although the loop never passes such a value.
        if (remainingMillis <= 0) {
            binding.tvSubHour.setText("00")
            binding.tvSubMinute.setText("00")
            binding.tvSubSecond.setText("00")
            return
        }

        // For example, 3,725,400 ms gives 3,725 s, which is 1 h, 2 min and 5 s, shown as "01",
        // "02" and "05". Hours are not wrapped, so 100 hours shows "100".
        val totalSeconds = remainingMillis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60

        binding.tvSubHour.setText(hours.formatTwoDigits())
        binding.tvSubMinute.setText(minutes.formatTwoDigits())
        binding.tvSubSecond.setText(seconds.formatTwoDigits())
    }

    override fun onDestroyView() {
        // Stops the ticking loop before the binding's views go away.
        countDownJob?.cancel()
        countDownJob = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        countDownJob?.cancel()
        countDownJob = null
        // Posted on every dismissal path, including the early missing-product one, so a listener
        // on the parent fragment manager always learns the outcome.
        parentFragmentManager.setFragmentResult(
            "limited_time_sub_dialog_dismissed",
            Bundle().apply {
                putBoolean(LimitedTimeSubDialog.RESULT_KEY_HAS_BOUND_PRODUCT, hasBoundProduct)
            }
        )
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * Locale.US keeps the digits ASCII whatever the device locale is.
         */
        fun Long.formatTwoDigits(): String = String.format(Locale.US, "%02d", this) // 两位格式：2 -> "02"
        private const val RESULT_KEY_HAS_BOUND_PRODUCT = "has_bound_product"

    }
}
