package com.calvotia.read.ui.reward

/**
 * Switches the check-in button label depending on whether today is already signed.
 */
internal suspend fun TabRewardsFragmentV2.collectSignLongFlow() {
    signViewModel.signState.collect { state ->
        binding.btnCheckin.text = if (state.todaySigned) "✅ 已签到" else "✅ 签到"
    }
}
