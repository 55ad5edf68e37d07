/*
 * Dialog that offers a coin reward claimed by watching a rewarded ad. Each tap on claim builds a
 * rewarded-ad controller for the forced-reward position and mission-center scene, with the
 * fragment as host. The listener callback runs and the dialog closes from the ad callbacks. The
 * waiver button only closes the dialog.
 */
package com.calvotia.read.ui.reward

import android.annotation.SuppressLint
import android.content.Context
import com.calvotia.read.ui.ad.RewardAdController as RewardAdLauncher
import com.calvotia.read.ui.ad.RewardStateListener
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogClaimForceAdBinding
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.track.event.AdsActionEvent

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
        // For coins = 50 the label reads "+50 " followed by the diamonds string.
        binding.tvCoins.text = "+$coins " + fragment.getString(R.string.diamonds)
        binding.tvClaim.setOnClickListener {
            // A new controller is built on every tap and is not kept by the dialog; the last
            // argument is an empty string.
            RewardAdLauncher(
                fragment.requireActivity(),
                AdPosition.WELFARE_TASK_FORCE_REWARD,
                fragment,
                object : RewardStateListener {
                    override fun onStart() {}

                    // The listener runs and the dialog closes both when the video fails (no reward)
                    // and when a rewarded video is closed.
                    override fun onRewardResult(earnedReward: Boolean) {
                        // An earned reward does nothing here; listener and dismiss are then left
                        // to onDismissed.
                        if (earnedReward) return
                        listener()
                        dismiss()
                    }

                    override fun onDismissed() {
                        listener()
                        dismiss()
                    }
                },
                AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CLAIM_COINS_FORCE, ""
            )
        }
        binding.tvWaiver.setOnClickListener {
            // Waiving closes the dialog without calling listener, so the caller is not notified.
            dismiss()
        }
    }
}
