/*
 * Suspends while collecting reward updates; on success it loads the avatar and fills name, score
 * and level text, then refreshes the level reward state.
 */
package com.calvotia.read.ui.reward

import com.bumptech.glide.Glide
import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectRewardUpdates() {
    missionsViewModel.rewardUpdates.collect {
        when (it) {
            is RewardState.Idle -> {

            }
            is RewardState.Loading -> {

            }
            is RewardState.Success -> {
                glide {
                    Glide.with(this@collectRewardUpdates).load(it.userDataInfo.avatar)
                        .placeholder(R.mipmap.ic_vip_top_head).error(R.mipmap.ic_vip_top_head)
                        .into(binding.ivAvatar)
                }
                // Stored on the fragment so that later claim successes pass the same name to
                // updateLevelRewardState; a null name becomes empty.
                username = it.userDataInfo.username ?: ""
                binding.tvUserName.text = it.userDataInfo.username ?: ""
                binding.tvUserScore.text = it.scoresData.formatCount().toString()
                // The level text uses currentLevel, so level 4 reads LV4.
                binding.tvUserLevel.text = "LV"+it.currentLevel
                updateLevelRewardState(it.currentLevel, it.levelsData, it.userDataInfo.username ?: "")
            }

            is RewardState.Error -> {

            }
        }
    }
}
