/*
 * Shows the result of a third-party purchase. On creation it asks the view model to check the
 * order's status, then turns the view model's loading, success, failure, retry-guide and error
 * flows into a progress indicator or one of several alert dialogs. Each dialog's dismiss listener
 * finishes the activity, so the screen lasts only as long as its result dialog. The one exception
 * is the retry button, which removes that listener and checks the order again with the retry flag
 * set. The isRetry field links the two passes, changing which dialog a later error shows.
 */
package com.calvotia.read.ui.store.third

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.read.ui.common.widget.withBackground
import app.util.DateUtils
import app.util.DensityUtils
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.MainActivity
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogAlertBinding
import com.calvotia.read.databinding.FragmentThirdPurchaseResultBinding
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.ProduceInfo
import com.calvotia.read.model.event.ChangeTabEvent
import com.calvotia.read.model.withAlpha
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ThirdPurchaseResultActivity : Hilt_ThirdPurchaseResultActivity<FragmentThirdPurchaseResultBinding>() {
    companion object {
        const val ORDER_ID = "orderId"
        const val PRODUCT_TYPE = "productType"
        const val IS_READ_PAGE = "isReadPage"
        /**
         * Builds the intent with the three extras under the keys above. Null ids are stored as
         * given and turn into empty strings when the lazy fields below read them.
         */
        fun Context.start(orderId: String?, productType: String?, isReadPage: Boolean) {
            val intent = Intent(this, ThirdPurchaseResultActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(PRODUCT_TYPE, productType)
            intent.putExtra(IS_READ_PAGE, isReadPage)
            // FLAG_ACTIVITY_NEW_TASK lets this extension be called on a non-Activity context, such
            // as the application context, without a runtime error.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Read from the intent once, on first access. A missing extra becomes an empty string, which
     * initializeData treats as a reason to close the screen.
     */
    val orderId: String by lazy { intent?.getStringExtra(ORDER_ID).orEmpty() }
    val productType: String by lazy { intent?.getStringExtra(PRODUCT_TYPE).orEmpty() }
    /**
     * Set only by the failure dialog's retry button. Once true, errorEvent shows the customer
     * guide instead of another failure dialog.
     */
    var isRetry: Boolean = false
    /**
     * Defaults to false when the extra is absent, which makes goHomeIfNeed open the main screen.
     */
    val isReadPage: Boolean by lazy {
        intent?.getBooleanExtra(IS_READ_PAGE, false) ?: false
    }
    val viewModel: ThirdPurchaseViewModel by viewModels()


    /**
     * Runs the first status check with the retry flag false. Without a product type the success
     * dialog could not be chosen, so the screen closes before any query.
     */
    override fun initializeData() {
        super.initializeData()
        if (productType.isEmpty()) {
            finish()
            return
        }
        // An empty order id closes the screen instead of querying the order
        orderId.ifEmpty {
            finish()
            null
        }?.takeIf { it.isNotEmpty() }?.let { viewModel.checkOrderStatus(orderId, false) }
    }

    override fun initializeViews() {
        super.initializeViews()

        lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and started again on the next start, so no dialog is shown while the activity is in
            // the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loadingState.collect {
                        if (it) showProgressDialog() else hideProgressDialog()
                    }
                }

                launch {
                    viewModel.paySuccessEvent.collect {
                        showSuccessDialog()
                    }
                }
                launch {
                    viewModel.payFailEvent.collect {
                        showPayFailDialog()
                    }
                }
                launch {
                    viewModel.retryGuideEvent.collect {
                        showRetryGuideCustomer()
                    }
                }

                launch {
                    viewModel.errorEvent.collect {
                        // The same error leads to different dialogs on the two passes. On the
                        // first check the user gets a retry button, but after one retry they get
                        // the guide, which has no retry.
                        if (isRetry) {
                            showRetryGuideCustomer()
                        } else {
                            showPayFailDialog()
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the coin-pack success dialog. The OK button may open the home screen first, then
     * dismisses. The close icon only dismisses. Either way the dismiss listener finishes this
     * activity.
     */
    internal fun showCoinPackSuccess() {
        val dialog = object : CustomKDialog<DialogAlertBinding>(this) {
            @SuppressLint("SetTextI18n")
            override fun initializeViews() {
                super.initializeViews()

                binding.clContent.withBackground {
                    allRadius(DensityUtils.dpToPx(12f).toFloat())
                    color(Color.WHITE)
                }
                binding.tvBtn.withBackground {
                    allRadius(DensityUtils.dpToPx(24f).toFloat())
                    color(this@ThirdPurchaseResultActivity.getColor(2131099773))
                }
                binding.ivDecorate.withBackground {
                    // Only the top two corners are rounded, 12 dp each, so the decoration sits
                    // flush with the top of the 12 dp content card.
                    radius(DensityUtils.dpToPx(12f).toFloat(), DensityUtils.dpToPx(12f).toFloat(), 0f, 0f)
                    // The gradient runs from the button color at 20% alpha at the top to color int
                    // 0, which is fully transparent, at the bottom.
                    colors(withAlpha(0.2f, this@ThirdPurchaseResultActivity.getColor(2131099773)), 0)
                    orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                }

                binding.apply {
                    tvTitle.setText(R.string.congratulations_you_have_unlocked_coins_pack)

                    // The message is the localized prefix, a space, and the coin-pack subscription
                    // end formatted as month/day/year. A missing subscription passes null to
                    // formatUtc.
                    tvMessage.text = this@ThirdPurchaseResultActivity.resources.getString(R.string.the_subscription_will_end) + " " + DateUtils.formatUtc(
                        UserInfoManager.getInstance().getUserInfo()
                            .coins_pack_subscription?.expired_at_iso, "MM/dd/yyyy")
                    tvBtn.setText(R.string.label_dialog_ok)
                    tvBtn.setOnClickListener {
                        goHomeIfNeed()
                        dismiss()
                    }
                    ivClose.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

    /**
     * Same layout and button handling as the coin-pack dialog, but the title and the end date come
     * from the VIP subscription.
     */
    internal fun showReadPassSuccess() {
        val dialog = object : CustomKDialog<DialogAlertBinding>(this) {
            @SuppressLint("SetTextI18n")
            override fun initializeViews() {
                super.initializeViews()

                binding.clContent.withBackground {
                    allRadius(DensityUtils.dpToPx(12f).toFloat())
                    color(Color.WHITE)
                }
                binding.tvBtn.withBackground {
                    allRadius(DensityUtils.dpToPx(24f).toFloat())
                    color(this@ThirdPurchaseResultActivity.getColor(2131099773))
                }
                binding.ivDecorate.withBackground {
                    radius(DensityUtils.dpToPx(12f).toFloat(), DensityUtils.dpToPx(12f).toFloat(), 0f, 0f)
                    colors(withAlpha(0.2f, this@ThirdPurchaseResultActivity.getColor(2131099773)), 0)
                    orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                }

                binding.apply {
                    tvTitle.setText(R.string.congratulations_you_have_unlocked_Read_Pass)

                    tvMessage.text = this@ThirdPurchaseResultActivity.resources.getString(R.string.the_subscription_will_end) + " " + DateUtils.formatUtc(
                        UserInfoManager.getInstance().getUserInfo().vip_subscription?.expired_at_iso, "MM/dd/yyyy")

                    tvBtn.setText(R.string.label_dialog_ok)
                    tvBtn.setOnClickListener {
                        goHomeIfNeed()
                        dismiss()
                    }
                    ivClose.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

    /**
     * The failure dialog shows only a title. Its message view is hidden, and its button starts a
     * second status check.
     */
    internal fun showPayFailDialog() {
        val dialog = object : CustomKDialog<DialogAlertBinding>(this) {
            @SuppressLint("SetTextI18n")
            override fun initializeViews() {
                super.initializeViews()

                binding.clContent.withBackground {
                    allRadius(DensityUtils.dpToPx(12f).toFloat())
                    color(Color.WHITE)
                }
                binding.tvBtn.withBackground {
                    allRadius(DensityUtils.dpToPx(24f).toFloat())
                    color(this@ThirdPurchaseResultActivity.getColor(2131099773))
                }
                binding.ivDecorate.withBackground {
                    radius(DensityUtils.dpToPx(12f).toFloat(), DensityUtils.dpToPx(12f).toFloat(), 0f, 0f)
                    colors(withAlpha(0.2f, this@ThirdPurchaseResultActivity.getColor(2131099773)), 0)
                    orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                }

                binding.apply {
                    tvTitle.setText(R.string.unlock_failed_please_try_again)

                    tvMessage.isVisible = false

                    tvBtn.setText(R.string.retry)
                    tvBtn.setOnClickListener {
                        // Must be set before the new check, so an error from the retry reaches the
                        // retry-guide branch.
                        isRetry = true
                        // Retrying must not close the activity when this dialog goes away
                        setOnDismissListener(null)
                        // Passes true as the retry flag, then dismisses. Because the listener was
                        // removed, the activity stays open to show the next result.
                        orderId.ifEmpty {
                            this@ThirdPurchaseResultActivity.finish()
                            null
                        }?.takeIf { it.isNotEmpty() }?.let { viewModel.checkOrderStatus(orderId, true) }
                        dismiss()
                    }
                    ivClose.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

    private fun showSuccessDialog() {
        // Only the coin-pack and read-pass types get a dialog. For any other type a success event
        // shows nothing, and the activity stays open.
        when (productType) {
            ProduceInfo.TYPE_COIN_PACK -> {
                showCoinPackSuccess()
            }
            ProduceInfo.TYPE_READ_PASS -> {
                showReadPassSuccess()
            }
        }
    }

    /**
     * When opened from the reading page, the method returns without navigating, and the dismiss
     * that follows finishes this activity.
     */
    fun goHomeIfNeed() {
        if (isReadPage) {
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        // Asks the default EventBus's subscribers to switch to the Discover tab after the main
        // activity has been started.
        EventBus.getDefault().post(ChangeTabEvent(HomeTab.Discover))
    }

    /**
     * Shown for retry-guide events and for errors after a retry. It has no retry action, so both
     * buttons just dismiss and finish the activity.
     */
    fun showRetryGuideCustomer() {
        val dialog = object : CustomKDialog<DialogAlertBinding>(this) {
            @SuppressLint("SetTextI18n")
            override fun initializeViews() {
                super.initializeViews()

                binding.clContent.withBackground {
                    allRadius(DensityUtils.dpToPx(12f).toFloat())
                    color(Color.WHITE)
                }
                binding.tvBtn.withBackground {
                    allRadius(DensityUtils.dpToPx(24f).toFloat())
                    color(this@ThirdPurchaseResultActivity.getColor(2131099773))
                }
                binding.ivDecorate.withBackground {
                    radius(DensityUtils.dpToPx(12f).toFloat(), DensityUtils.dpToPx(12f).toFloat(), 0f, 0f)
                    colors(withAlpha(0.2f, this@ThirdPurchaseResultActivity.getColor(2131099773)), 0)
                    orientation(GradientDrawable.Orientation.TOP_BOTTOM)
                }

                binding.apply {
                    // With the title gone, the message carries the whole text, which is the
                    // reverse of the failure dialog.
                    tvTitle.isGone = true

                    tvMessage.setText(R.string.upgrade_failed_please_try_again)

                    tvBtn.setText(R.string.got_it)
                    tvBtn.setOnClickListener {
                        dismiss()
                    }
                    ivClose.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }
        dialog.setOnDismissListener {
            finish()
        }
        dialog.show()
    }

}
