/*
 * Dialog that shows the coins just earned and offers extraRewardCoins more in return for watching
 * a rewarded ad. Each tap on claim builds a rewarded-ad controller for the optional pop-up reward
 * position and its mission-center scene. The listener runs and the dialog closes from the ad
 * callbacks. The close icon only dismisses.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import com.calvotia.read.ui.ad.RewardAdController as RewardAdLauncher
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogExtraCoinClaimBinding
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.event.AdsActionEvent

class ExtraCoinClaimDialog(
    private val coins: Int,
    private val fragment: TabRewardsFragment,
    private val extraRewardCoins: Int,
    private val listener: () -> Unit,
    context: Context,
) : CustomKDialog<DialogExtraCoinClaimBinding>(context) {

    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()
        // For coins = 30 and extraRewardCoins = 60 the two labels read "+30 " and "+60 ", each
        // followed by the diamonds string.
        binding.tvCoins.text = "+$coins " + fragment.getString(R.string.diamonds)
        binding.tvMoreCoin.text = "+$extraRewardCoins "+fragment.getString(R.string.diamonds)
        // Closing here skips listener entirely.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvClaim.setOnClickListener {

            // The controller is built anew on each tap and is not stored; the final argument is an
            // empty string.
            RewardAdLauncher(
                fragment.requireActivity(),
                AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
                fragment, object : RewardStateListener {
                    override fun onStart() {}

                    // A failed video (no reward), like a finished one, still runs listener and
                    // dismisses.
                    override fun onRewardResult(earnedReward: Boolean) {
                        // An earned reward returns early, so listener and dismiss run from
                        // onDismissed instead.
                        if (earnedReward) return
                        listener()
                        dismiss()
                    }

                    override fun onDismissed() {
                        listener()
                        dismiss()
                    }
                },
                AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_OPTIONAL, ""
            )
        }
    }

}
