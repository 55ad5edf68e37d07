/*
 * A bottom dialog that shows a drama's title, cover and expandable description, built from
 * fragment arguments. onViewInit reads the arguments and dismisses the dialog when there are none.
 * It also styles the views, loads the cover with Glide and links the description's expand and
 * collapse clicks to updateContentHeight, which sizes the content area. The expanded flag and the
 * exposure flag are saved in onSaveInstanceState and restored in onCreate, so onStart sends the
 * exposure event at most once for each dialog. The Glide request is cleared in onDestroyView.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogShortDramaInfoBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import app.track.PopupExposureEvent
import com.calvotia.read.ui.widget.expandable.StatusType

internal class ShortDramaInfoDialog : BaseBottomDialogFragment<DialogShortDramaInfoBinding>() {

    companion object {
        val LIGHT_TEXT_COLOR = Color.parseColor("#D9D9D9")

        val DARK_TEXT_COLOR = Color.parseColor("#303030")
    }

    override val dialogConfig =
        DialogWindowConfig(cancelable = false, canceledOnTouchOutside = false, dimAmount = 0.2f)

    override val windowNavigationBarColor: Int get() = DARK_TEXT_COLOR

    override fun shouldSkipCollapsedState() = true

    /**
     * True while the description is expanded; it sets the content height and is kept across
     * recreation.
     */
    private var expanded = false

    /**
     * Set once the exposure event is sent, so onStart skips sending it again, also after
     * recreation.
     */
    private var exposureTracked = false

    private var requestManager: RequestManager? = null

    override val isEdgeToEdge = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogShortDramaInfoBinding.inflate(inflater, container, false)

    override fun onViewReady(root: View) {
        androidx.work.impl.model.f_2.m(binding.clContent)
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        val item = readArguments()
        // Without arguments there is nothing to show, so the dialog is dismissed before any view
        // is filled.
        if (item == null) {
            dismissSafely(true)
            return
        }

        android.support.v4.media.session.a_2.a0(binding.clContent, BackgroundStyler2(12))
        android.support.v4.media.session.a_2.a0(binding.viewDragHandle, BackgroundStyler2(13))
        androidx.work.impl.model.f_2.i(binding.tvDramaCategoryBadge)
        binding.tvDramaTitle.text = item.title
        // The request manager is kept so onDestroyView can clear the cover load.
        Glide.with(this).also { requestManager = it }
            .load(item.coverUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_default_cover).centerCrop()
            )
            .into(binding.ivDramaCover)
        binding.tvDramaDescription.setExpandOrContractClickListener { type ->
            expanded = type == StatusType.STATUS_EXPAND
            updateContentHeight()
        }
        // Runs once before any click, so a restored expanded flag sets the height from the start.
        updateContentHeight()
        binding.tvDramaDescription.setContent(item.description)
        DebugLog.logDebug(
            "短剧信息弹窗展示：dramaId=" + item.dramaId + ", episode=" + item.episodeIndex
        )
    }

    private fun readArguments(): ShortDramaItem? {
        // Only a missing bundle returns null; missing strings become empty, and a missing episode
        // is read as 0 and raised to 1.
        val args = arguments ?: return null
        return ShortDramaItem(
            dramaId = args.getString("arg_id").orEmpty(),
            title = args.getString("arg_title").orEmpty(),
            category = args.getString("arg_category").orEmpty(),
            description = args.getString("arg_description").orEmpty(),
            coverUrl = args.getString("arg_cover_url").orEmpty(),
            viewCount = args.getString("arg_view_count").orEmpty(),
            episodeIndex = args.getInt("arg_current_episode").coerceAtLeast(1)
        )
    }

    private fun updateContentHeight() {
        val showExpandButton = !expanded
        binding.tvDramaDescription.setNeedExpend(showExpandButton)
        // 内容上限取屏幕高度的 65%；折叠时用 WRAP_CONTENT，展开时用固定的最大高度。
        val maxHeightPx = (resources.displayMetrics.heightPixels * 0.65f).toInt()
        binding.clContent.setMaxHeight(maxHeightPx)
        val targetHeight = if (showExpandButton) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            maxHeightPx
        }
        val params = binding.clContent.layoutParams
        // Returning when the height already matches avoids setting the layout params again, which
        // would request another layout.
        if (params?.height == targetHeight) return
        (binding.clContent.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)).apply {
            height = targetHeight
        }.let {
            binding.clContent.layoutParams = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expanded = savedInstanceState?.getBoolean("state_expanded") ?: false
        exposureTracked = savedInstanceState?.getBoolean("state_exposure_tracked") ?: false
    }

    override fun onDestroyView() {
        // The cover load is cleared while the binding is still valid, before super.onDestroyView
        // is called.
        requestManager?.clear(binding.ivDramaCover)
        requestManager = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dramaId = readArguments()?.dramaId?.takeUnless { it.isBlank() } ?: return
        if (exposureTracked || isRemoving) {
            return
        }
        // Exposure counts only once the dialog window is actually showing.
        if (dialog?.isShowing != true) {
            return
        }
        exposureTracked = true
        PopupExposureEvent("drama_introduction", null, null, dramaId).track()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state_expanded", expanded)
        outState.putBoolean("state_exposure_tracked", exposureTracked)
    }
}
