/*
 * Drives the reward sign-in fragment through a splash-style ad. It shows a progress dialog when
 * the ad starts and hides it once loading ends. When the ad is dismissed, it asks the fragment to
 * report the extra reward.
 */
package com.calvotia.read.ui.reward.check.`in`

import ads.SplashAdListener
import com.calvotia.common.view.hideFragmentProgressDialog
import com.calvotia.common.view.showFragmentProgressDialog
import com.calvotia.read.ui.dialog.FallbackH5Dialog

class RewardSignListener(
    private val fragment: RewardSignModuleFragment
) : SplashAdListener {

    override fun onStart() {
        fragment.showFragmentProgressDialog()
    }

    override fun onAdDismissed() {
        fragment.reportEarnExtraReward()
    }

    override fun onAdLoaded(isSuccess: Boolean) {
        fragment.hideFragmentProgressDialog()
        // If loading failed, an H5 dialog takes the ad's place. It is passed the third element of
        // the current sign date state, plus positive, show and close actions keyed by the codes 1,
        // 0 and 1.
        if (!isSuccess) {
            FallbackH5Dialog.loadAndShowWithDefaults(
                context = fragment.requireContext(),
                fragment = fragment,
                tabor = "3",
                positive = RewardActionRunnable(fragment = fragment, action = 1),
                supplySign = fragment.signViewModel.signDateState.value.third,
                module = "mission_center",
                showAction = DialogShowAction(fragment, 0),
                closeAction = DialogShowAction(fragment, 1)
            )
        }
    }
}
