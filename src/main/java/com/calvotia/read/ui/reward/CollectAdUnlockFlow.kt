/*
 * Shows and enables the ad-free button only while the latest ad unlock config is enabled, and
 * otherwise hides and dims it.
 */
package com.calvotia.read.ui.reward

import android.view.View

internal suspend fun TabRewardsFragmentV2.collectAdUnlockFlow() {
    ratingViewModel.adUnlockConfig.collect { config ->
        binding.btnAdFree.visibility = if (config?.enabled == true) View.VISIBLE else View.GONE
        binding.btnAdFree.isEnabled = config?.enabled == true
        binding.btnAdFree.alpha = if (config?.enabled == true) 1f else 0.45f
    }
}
