/*
 * Bottom sheet offering ways to unlock an episode. It reads the drama id, episode number and price
 * text from its arguments, fills the title and price labels, and gives each of four options a
 * click listener tagged with that option's name. If it has no arguments, it dismisses itself right
 * away. It is set up as not cancelable and not closable by outside touches, and it dims the window
 * behind it to 0.2.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.a_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogShortDramaUnlockBinding
import com.calvotia.read.ui.dialog.BackgroundStyler2
import androidx.work.impl.model.f_2

class ShortDramaUnlockDialog : BaseBottomDialogFragment<DialogShortDramaUnlockBinding>() {

    companion object {
        /**
         * Also used as the navigation bar color.
         */
        val backgroundColor: Int = Color.parseColor("#15151A")
    }


    override val dialogConfig = DialogWindowConfig(
        canceledOnTouchOutside = false,
        cancelable = false,
        dimAmount = 0.2f
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogShortDramaUnlockBinding =
        DialogShortDramaUnlockBinding.inflate(inflater, container, false)

    override val windowNavigationBarColor: Int get() = backgroundColor

    private val enablePullDrag: Boolean = true

    override val isEdgeToEdge: Boolean = false

    override fun onViewInit(savedInstanceState: Bundle?) {
        // Episode index is clamped to at least 1; missing strings become empty
        val payload = arguments?.let { args ->
            DialogItem(
                dramaId = args.getString("arg_id") ?: "",
                episodeIndex = args.getInt("arg_current_episode").coerceAtLeast(1),
                unlockPriceText = args.getString("arg_unlock_price_text") ?: ""
            )
        }
        // The payload is null only when the fragment has no arguments bundle; the dialog then
        // closes instead of showing empty labels.
        if (payload == null) {
            dismissSafely(true)
            return
        }
        // A missing episode argument reads as 0 from the Bundle and is shown as episode 1.
        val episodeIndex = payload.episodeIndex
        a_2.a0(binding.clContent, BackgroundStyler2(18))
        a_2.a0(binding.viewDragHandle, BackgroundStyler2(19))
        a_2.a0(binding.clSingleUnlockOption, BackgroundStyler2(20))
        a_2.a0(binding.clBatchUnlockOption, BackgroundStyler2(21))
        a_2.a0(binding.clWeeklyVipOption, BackgroundStyler2(22))
        a_2.a0(binding.clWeeklyVipDiscountOption, BackgroundStyler2(23))
        a_2.a0(binding.tvAllSeriesBadge, BackgroundStyler2(24))

        // A blank price falls back to 20; for example, an empty argument makes the single-unlock
        // label read "20 +200".
        val priceText = payload.unlockPriceText.ifBlank { "20" }
        // The formatted episode-number string is nested inside the sheet title format.
        binding.tvUnlockTitle.text = getString(R.string.short_drama_unlock_sheet_episode_title, getString(R.string.episode_number, episodeIndex))
        binding.tvUnlockEpisode.text =
            getString(R.string.short_drama_unlock_sheet_episode_prefix, priceText)
        binding.tvSingleUnlockPrice.text =
            priceText + " +200"

        // All four listeners share the same payload and first argument; only the option tag
        // differs.
        binding.clSingleUnlockOption.setOnClickListener(DialogClickListener(2, payload, "single_episode"))
        binding.clBatchUnlockOption.setOnClickListener(DialogClickListener(2, payload, "coin_pack"))
        binding.clWeeklyVipOption.setOnClickListener(DialogClickListener(2, payload, "weekly_vip"))
        binding.clWeeklyVipDiscountOption.setOnClickListener(DialogClickListener(2, payload, "weekly_vip_discount"))
        DebugLog.logDebug("短剧解锁弹窗展示：dramaId=${payload.dramaId}, episode=$episodeIndex")
    }

    /**
     * Returning true here makes the sheet skip its collapsed state.
     */
    override fun shouldSkipCollapsedState(): Boolean = enablePullDrag

    override fun onViewReady(root: View) {
        f_2.m(binding.clContent)
    }

}
