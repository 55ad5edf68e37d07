/*
 * Three states for a reward preload: eligible, not eligible, or unknown.
 */
package com.calvotia.read.ui.reward

enum class RewardPreloadAvailability {
    Eligible,
    NotEligible,
    Unknown,
}
