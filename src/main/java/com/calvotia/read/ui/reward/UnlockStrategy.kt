package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.AdPosition

/**
 * One reward ad position's preload decision and the reason logged when it is not preloaded.
 */
data class UnlockStrategy(
    val position: AdPosition,
    val availability: RewardPreloadAvailability,
    val reason: String,
)
