package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import ads.RewardAdLauncher
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogClaimForceAdBinding
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.event.AdsActionEvent

/**
 * Shows the coin amount and launches a reward ad when the claim button is tapped.
 */
class ClaimForceDialog(
    private val coins: Int,
    private val fragment: TabRewardsFragment,
    private val listener: () -> Unit,
    context: Context,
) :
    CustomKDialog<DialogClaimForceAdBinding>(context) {

    @SuppressLint("SetTextI18n")
    override fun initializeViews() {
        super.initializeViews()
        binding.tvCoins.text = "+$coins " + fragment.getString(R.string.diamonds)
        binding.tvClaim.setOnClickListener {
            RewardAdLauncher.show(
                fragment.requireActivity(),
                AdPosition.WELFARE_TASK_FORCE_REWARD,
                fragment,
                object : RewardAdCallback {
                    override fun onRewarded(extras: Bundle) {
                    }

                    override fun onVideoStarted() {
                    }

                    // The listener runs and the dialog closes both when the video fails and when
                    // it finishes. onVideoClosed and onRewarded do neither, so in those cases the
                    // dialog stays open.
                    override fun onVideoFailed(extras: Bundle) {
                        listener()
                        dismiss()
                    }

                    override fun onVideoFinished(extras: Bundle) {
                        listener()
                        dismiss()
                    }

                    override fun onVideoClosed(extras: Bundle) {}

                },
                sceneEvent = AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_FORCE
            )
        }
        // Waiving closes the dialog without calling listener.
        binding.tvWaiver.setOnClickListener {
            dismiss()
        }
    }
}
