/*
 * Suspends while collecting reward state; on success it fills the honor and reward lists, then in
 * the glide block loads the avatar and sets name, score and level before refreshing the level
 * reward state.
 */
package com.calvotia.read.ui.reward

import com.bumptech.glide.Glide
import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectRewardState() {
    missionsViewModel.rewardState.collect {
        when (it) {
            is RewardState.Idle -> {

            }

            is RewardState.Loading -> {

            }

            is RewardState.Success -> {
                binding.apply {
                    honorsAdapter.submitList(it.honorsData)
                    rewardsAdapter.submitList(it.rewardsData)
                    glide {
                        Glide.with(this@collectRewardState).load(it.uidData?.avatar)
                            .placeholder(R.mipmap.ic_vip_top_head).error(R.mipmap.ic_vip_top_head)
                            .into(ivAvatar)
                        tvUserName.text = it.uidData?.username ?: ""
                        tvUserScore.text = it.scoresData.formatCount().toString()
                        tvUserLevel.text = "LV"+it.levelsData
                        // The fragment's username property is not updated here.
                        updateLevelRewardState(it.currentLevel, it.levelsData, it.uidData?.username ?: "")
                    }
                    // Set after the glide block call returns, in the Lv. form, replacing the LV
                    // text whenever that block has already run.
                    tvUserLevel.text = "Lv.${it.levelsData}"
                }
            }

            is RewardState.Error -> {

            }
        }
    }
}
