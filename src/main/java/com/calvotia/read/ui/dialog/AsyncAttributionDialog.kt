/*
 * Shows a bottom sheet for the book held in the activity-scoped DiscoverViewModel's
 * asyncAttributionDialogState, and closes at once when that state is null. onViewInit fills the
 * title, summary, cover, serial status, read count and up to two rows of tags, then wires the read
 * button. onStart runs its work once per instance: it clears the message manager's stateFlow if it
 * still holds this same state object, then passes the state's deleteCollection to
 * deleteConsumedMessage. onDismiss sets the view model's state back to null when this dialog had
 * taken one.
 */
package com.calvotia.read.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogAsyncAttributionBinding
import com.calvotia.read.model.AsyncAttributionDialogState
import com.calvotia.read.model.entity.Action
import com.calvotia.read.track.AsyncAttributionMessageManager as AsyncAttributionManager
import com.calvotia.read.ui.discover.DiscoverViewModel
import com.calvotia.read.utils.TextFormatUtils
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import com.bumptech.glide.RequestBuilder
import com.calvotia.read.ui.common.widget.BookTagStyle
import com.calvotia.read.ui.common.widget.BookTagView
import ui.click.ClickDispatcher
import app.util.DensityUtils
import logging.Logger2
class AsyncAttributionDialog : BaseBottomDialogFragment<DialogAsyncAttributionBinding>() {

    private val viewModel: DiscoverViewModel by activityViewModels()
    private var dialogState: AsyncAttributionDialogState? = null
    /**
     * Makes onStart's flow clearing and message deletion run at most once per dialog instance,
     * even when onStart is called again later.
     */
    private var exposureTracked = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAsyncAttributionBinding {
        return DialogAsyncAttributionBinding.inflate(inflater, container, false)
    }

    override val dialogConfig: DialogWindowConfig = DialogWindowConfig(cancelable = false, canceledOnTouchOutside = false, dimAmount = 0f)

    override fun onViewInit(savedInstanceState: Bundle?) {
        val state = viewModel.asyncAttributionDialogState
        // dialogState stays null on this path, so onStart and onDismiss skip all of their own
        // work.
        if (state == null) {
            Logger2.log("AsyncAttribution", "异步补偿归因弹窗无可展示数据，关闭弹窗")
            dismissSafely(true)
            return
        }
        dialogState = state
        a_2.a0(binding.clContent, BackgroundStyler(this, 0))
        a_2.a0(binding.ivDecorate) { }
        a_2.a0(binding.tvStatus, BackgroundStyler(this, 1))
        a_2.a0(binding.tvReadAction, BackgroundStyler(this, 2))

        val action = state.action
        val bookDetails = state.bookDetails
        Logger2.log(
            "AsyncAttribution",
            "异步补偿归因弹窗展示: bookId=${bookDetails.id}, ${action.describeAction()}"
        )
        binding.tvTitle.text = bookDetails.title
        binding.tvDescription.text = bookDetails.summary
        // A null, empty or whitespace-only button name falls back to the fixed label.
        binding.tvReadAction.text = action.btn_name.trimToNull() ?: "Click to Read"
        // One mipmap serves as both the loading placeholder and the error image.
        applyPlaceholder(
            R.mipmap.image_error_place_holder,
            Glide.with(binding.ivCover)
                .load(bookDetails.cover)
                .override(
                    DensityUtils.dp2px(90f).toInt(),
                    DensityUtils.dp2px(120f).toInt()
                )
        ).into(binding.ivCover)
        // A blank label becomes null, and the status view is then hidden rather than shown empty.
        val serialStatus = TextFormatUtils.getLabelByType(bookDetails.serial_status, requireContext()).trimToNull()
        binding.tvStatus.visibility =
            if (serialStatus.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvStatus.text = serialStatus ?: ""
        binding.tvReadCount.text = TextFormatUtils.formatCount(bookDetails.read_num)
        // Trims each name, drops null and blank ones, then removes duplicates while keeping the
        // first, so " Love" and "Love" give one tag.
        val tagNames = bookDetails.tags.orEmpty().mapNotNull { it.name.trimToNull() }
            .asSequence()
            .distinct()
            .toList()
        // Old rows must go first because addTagsTwoRows counts the container's children to stop at
        // two rows.
        binding.llTagContainer.removeAllViews()
        binding.llTagContainer.visibility = if (tagNames.isEmpty()) View.GONE else View.VISIBLE
        if (tagNames.isNotEmpty()) {
            // Posted so the fitting check reads the container's width after layout; at width 0
            // every tag would open a new row and only two tags would show.
            binding.llTagContainer.post { binding.llTagContainer.addTagsTwoRows(tagNames) }
        }

        // The click closes the sheet and hands the action to the host's fragment-result listener.
        binding.tvReadAction.setOnClickListener(ClickDispatcher(3, state, this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (dialogState != null) {
            Logger2.log("AsyncAttribution", "异步补偿归因弹窗已关闭，清空首页队列数据")
            viewModel.asyncAttributionDialogState = null
        }
        super.onDismiss(dialog)
        dialogState?.let {
            Logger2.log("AsyncAttribution", "异步补偿归因弹窗关闭: ${it.action.describeAction()}")
        }
    }

    override fun onStart() {
        super.onStart()
        val state = dialogState ?: return
        if (exposureTracked) return
        exposureTracked = true
        // Under the manager's lock the flow is reset only if it still holds this exact object
        // (===), so a newer state set meanwhile is kept.
        synchronized(AsyncAttributionManager.lock) {
            if (AsyncAttributionManager.stateFlow.value === state) {
                AsyncAttributionManager.stateFlow.value = null
            }
        }
        AsyncAttributionManager.deleteConsumedMessage(state.deleteCollection)
    }

    companion object {
        /**
         * Returns the trimmed text, or null for null, empty or whitespace-only input; "  ab "
         * gives "ab".
         */
        private fun String?.trimToNull(): String? {
            val value = this?.trim().orEmpty()
            return value.takeIf { it.isNotEmpty() }
        }

        fun describeAction(action: Action): String = action.describeAction()

        private fun applyPlaceholder(resId: Int, request: RequestBuilder<Drawable>): RequestBuilder<Drawable> =
            request.placeholder(resId).error(resId)

        /** Adds the tags as tag views in at most two rows; a tag that does not fit in the second row is left out. */
        private fun LinearLayout.addTagsTwoRows(tags: List<String>) {
            val spacing = DensityUtils.dp2px(5f).toInt()
            var row: LinearLayout? = null
            var used = 0
            for (tag in tags) {
                val tagView = BookTagView(context).apply { bindText(tag, BookTagStyle.Regular) }
                tagView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val tagWidth = tagView.measuredWidth + spacing
                // A new row opens when none exists or the tag would overflow the current row. Once
                // there are two rows the tag is skipped, but later, narrower tags can still fit
                // into row two. Example: width 200 px, spacing 5 px, tags 95 px wide, so each
                // counts as 100. Two tags fill a row exactly, the third opens row two, and the
                // fifth is dropped.
                if (row == null || used + tagWidth > width) {
                    if (childCount == 2) continue
                    row = LinearLayout(context).also { addView(it) }
                    used = 0
                }
                row.addView(tagView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = spacing })
                used += tagWidth
            }
        }

        @JvmName("describeActionOf")
        private fun Action.describeAction(): String {
            return "jsbridge={action=$action, btn=$btn_name, params=$params}"
        }
    }
}
