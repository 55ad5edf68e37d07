/*
 * Suspends while collecting honor updates; on success it submits the honor list and loads an
 * animated avatar from the app's assets, with the default head image as placeholder and on error.
 */
package com.calvotia.read.ui.reward

import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.calvotia.read.R

internal suspend fun TabRewardsFragment.collectHonorUpdates() {
    missionsViewModel.honorUpdates.collect {
        when (it) {
            is SignInState.Idle -> {

            }
            is SignInState.Success -> {
                honorsAdapter.submitList(it.honorData)
                // The inner it is each item: the first non-null uri is used, and if there is none
                // the avatar is left unchanged.
                it.items.firstNotNullOfOrNull { it.uri }?.let { honorUrl ->
                    glide {
                        Glide.with(this@collectHonorUpdates).asGif()
                            .load(resources.assets.loadFileFromUri(honorUrl.toUri()))
                            .placeholder(R.mipmap.ic_vip_top_head)
                            .error(R.mipmap.ic_vip_top_head).into(binding.ivAvatarGif)
                    }
                }
            }

            is SignInState.Canceled -> {

            }

            is SignInState.Failure -> {

            }
        }
    }
}
