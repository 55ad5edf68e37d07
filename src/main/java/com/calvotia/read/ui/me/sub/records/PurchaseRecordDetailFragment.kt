/*
 * Shows the details of one purchase record passed in the fragment arguments, and offers a dialog
 * that confirms cancelling it. The record and a check-cancel flag are read lazily from the
 * arguments. initializeData asks the activity-scoped view model whether the record can be
 * cancelled, but only when that flag is set. initializeViews fills the views from the record and
 * then collects three view-model flows while the fragment is started. The dialog's confirm button
 * sends the same record back to the view model's cancelPurchase.
 */
package com.calvotia.read.ui.me.sub.records

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.support.v4.media.session.a_2
import com.calvotia.common.view.weigit.ActionBar
import background.BackgroundBuilder
import app.util.DensityUtils
import com.calvotia.common.view.BaseKFragment
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogAlertBinding
import com.calvotia.read.databinding.FragmentPurchaseRecordDetailsBinding
import com.calvotia.read.model.PurchaseRecords
import com.calvotia.read.model.formatDateMinute
import com.calvotia.read.model.formatRecordPrice
import com.calvotia.read.model.withAlpha
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 购买明细详情页。
 */
class PurchaseRecordDetailFragment : BaseKFragment<FragmentPurchaseRecordDetailsBinding>() {

    // ==================== 伴生对象 ====================

    companion object {
        /**
         * Argument key under which the record is stored as a Serializable.
         */
        private const val RECORD = "record"
        private const val NEED_CHECK_CANCEL = "need_check_cancel"

        /**
         * Finishes the whole host activity instead of popping a back stack, and does nothing once
         * the fragment is detached and activity is null.
         */
        internal fun onBackClicked(fragment: PurchaseRecordDetailFragment, view: View) {
            fragment.activity?.finish()
        }

        /**
         * The !! throws if the arguments carried no record. The dialog is dismissed right after
         * the request, so the outcome is seen only through the flows collected in initializeViews.
         */
        private fun onConfirmCancelClicked(fragment: PurchaseRecordDetailFragment, dialog: CancelConfirmDialog, view: View) {
            val vm = fragment.viewModel
            val currentRecord = fragment.record!!
            vm.cancelPurchase(currentRecord)
            dialog.dismiss()
        }

        fun onCloseClicked(dialog: CancelConfirmDialog, view: View) {
            dialog.dismiss()
        }

        private fun configureBackground(builder: BackgroundBuilder) {
            builder.solidColor(0xFFFFFFFF.toInt())
            builder.cornerRadius = DensityUtils.dpToPx(12F)
        }

        private fun configureContentBackground(builder: BackgroundBuilder) {
            builder.cornerRadius = DensityUtils.dpToPx(12F)
            builder.solidColor(0xFFFFFFFF.toInt())
        }

        private fun configureButtonBackground(fragment: PurchaseRecordDetailFragment, builder: BackgroundBuilder) {
            builder.cornerRadius = DensityUtils.dpToPx(24F)
            builder.solidColor(fragment.requireContext().getColor(R.color.colorPrimary))
        }

        /**
         * The first two radii are 12dp and the last two are zero. The gradient runs top to bottom
         * from the primary color at 20% alpha to fully transparent.
         */
        private fun configureDecorateBackground(fragment: PurchaseRecordDetailFragment, builder: BackgroundBuilder) {
            builder.cornerRadii(
                DensityUtils.dpToPx(12F), DensityUtils.dpToPx(12F),
                0F, 0F,
            )
            val alphaColor = withAlpha(0.2F, fragment.requireContext().getColor(R.color.colorPrimary))
            builder.colors = intArrayOf(alphaColor, 0x00000000)
            builder.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    // ==================== 成员变量 ====================

    val record: PurchaseRecords? by lazy { arguments?.getSerializable(RECORD) as PurchaseRecords? }

    /**
     * getBoolean already yields false for a missing key, and the elvis operator covers arguments
     * being null.
     */
    val needCheckCancel: Boolean by lazy { arguments?.getBoolean(NEED_CHECK_CANCEL) ?: false }

    /**
     * Scoped to the activity, so the instance outlives this fragment's view and is shared with
     * anything else in the same activity.
     */
    val viewModel: PurchaseRecordDetailViewModel by activityViewModels()

    // ==================== 生命周期 ====================

    override fun initializeData() {
        super.initializeData()
        val currentRecord = record
        // Runs only when both a record and the flag are present, and its result is reported
        // through the view-model flows rather than returned.
        if (currentRecord != null && needCheckCancel) {
            viewModel.checkPurchaseRecordCancelable(currentRecord)
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // With no record there is nothing to show, so the screen closes before any binding is
        // touched.
        if (record == null) {
            activity?.finish()
            return
        }

        binding.root.apply {
            ActionBar.setPaddingTop(this, this@PurchaseRecordDetailFragment.resources.getStatusBarHeight())
            ActionBar.setTitle(this, getString(R.string.purchase_record_detail_title))
            ActionBar.setBackIcon(this, R.drawable.ic_back) { view ->
                onBackClicked(this@PurchaseRecordDetailFragment, view)
            }
        }

        a_2.a0(binding.clTop) { configureBackground(it) }

        val currentRecord = record
        if (currentRecord != null) {
            binding.tvName.text = currentRecord.title
            // changeType 1 shows the recharge label, 2 shows refund, and any other value leaves
            // the text empty.
            binding.tvType.text = when (currentRecord.changeType) {
                1 -> resources.getString(R.string.change_type_recharge)
                2 -> resources.getString(R.string.change_type_refund)
                else -> ""
            }

            binding.tvPrice.text = currentRecord.formatRecordPrice()

            // The expiry time wins when it is non-empty. For example, an expiredAtIso of "" falls
            // back to paidAtIso before formatting to minutes.
            val timeIso = if (currentRecord.expiredAtIso.isNotEmpty()) {
                currentRecord.expiredAtIso
            } else {
                currentRecord.paidAtIso
            }
            binding.tvTime.text = timeIso.formatDateMinute()

            // Type 1 also hides the type row, and type 4 shows the purple artwork only for the
            // exact string "purple". Any type outside 1 to 4 keeps the layout's default icon.
            when (currentRecord.productType) {
                1 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_goose)
                    binding.tvType.visibility = View.GONE
                    binding.tvTypeLabel.visibility = View.GONE
                }

                2, 3 -> {
                    binding.ivIcon.setImageResource(R.drawable.ic_coin)
                }

                4 -> {
                    if (currentRecord.color == "purple") {
                        binding.ivIcon.setImageResource(R.drawable.ic_headline_bg)
                    } else {
                        binding.ivIcon.setImageResource(R.drawable.ic_headline_pink_bg)
                    }
                }
            }
        }

        // repeatOnLifecycle cancels these collectors below STARTED and relaunches them on return.
        // Each flow gets its own child coroutine because collect suspends, and a single coroutine
        // would never reach the later flows. Each collector gets an integer tag, 0, 1 or 2, for
        // its flow.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.loading.collect(PurchaseRecordDetailCollector(this@PurchaseRecordDetailFragment, 0)) }
                launch { viewModel.cancelSuccess.collect(PurchaseRecordDetailCollector(this@PurchaseRecordDetailFragment, 1)) }
                launch { viewModel.state.collect(PurchaseRecordDetailCollector(this@PurchaseRecordDetailFragment, 2)) }
            }
        }
    }

    /**
     * Holds the fragment to reach its view model, its record and its context for the primary
     * color.
     */
    class CancelConfirmDialog(
        private val fragment: PurchaseRecordDetailFragment,
        context: Context,
    ) : CustomKDialog<DialogAlertBinding>(context) {

        override fun initializeViews() {
            super.initializeViews()
            a_2.a0(binding.clContent) { configureContentBackground(it) }
            a_2.a0(binding.tvBtn) { configureButtonBackground(fragment, it) }
            a_2.a0(binding.ivDecorate) { configureDecorateBackground(fragment, it) }
            binding.tvTitle.setText(R.string.purchase_record_cancel_title)
            binding.tvMessage.setText(R.string.purchase_record_cancel_message)
            binding.tvBtn.setText(R.string.purchase_record_cancel_confirm_text)
            binding.tvBtn.setOnClickListener { view ->
                onConfirmCancelClicked(fragment, this@CancelConfirmDialog, view)
            }
            binding.ivClose.setOnClickListener { view ->
                onCloseClicked(this@CancelConfirmDialog, view)
            }
        }
    }
}
