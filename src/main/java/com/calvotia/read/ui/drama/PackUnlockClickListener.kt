/*
 * Handles the pack-unlock dialog's clicks, with kind choosing the action: 0 starts a batch unlock
 * of the selected package, 1 dismisses the dialog, and any other value reloads the package options
 * for the drama. The unlock path reads the ready state and the user's balance, then hands the work
 * to the balance view model and keeps the resulting job on the unlock view model.
 */
package com.calvotia.read.ui.drama

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import com.calvotia.read.model.db.UserInfoManager

class PackUnlockClickListener(private val fragment: ShortDramaPackUnlockDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (fragment.hasPendingUnlock()) return
                val currentState = fragment.unlockViewModel.state.value as? ReadyState ?: return
                val response = currentState.response
                val startEpisode = response.startEpisode ?: return
                val option = response.options.getOrNull(currentState.selectedIndex) ?: return
                val userInfo = UserInfoManager.getInstance().getUserInfo()
                if (userInfo == null) {
                    // Without cached user info it only starts fetching it and stops, so the user
                    // has to tap again once the info arrives.
                    fragment.balanceViewModel.ensureUserInfoJob()
                    return
                }
                // Coin and bonus are summed as Long. For example, 300 coin plus 50 bonus gives
                // 350, so a package totalling 400 opens the store with 400.
                val availableCoin = userInfo.coin.toLong() + userInfo.bonus
                if (availableCoin < option.total) {
                    fragment.showStore(option.total)
                    return
                }
                // A null job means an unlock is already running or the drama has changed
                val viewModel = fragment.balanceViewModel
                val unlockJob = if (viewModel.playbackState.value is ShortDramaUnlockState.Unlocking || viewModel.dramaId != fragment.getDramaId()) {
                    null
                } else {
                    // The state is set to Unlocking before the coroutine starts, so a second tap
                    // hits the first condition and gets no job.
                    viewModel.playbackState.value = ShortDramaUnlockState.Unlocking(viewModel.selectedEpisodeId.value.orEmpty())
                    viewModel.viewModelScope.async { viewModel.unlockBatchEpisodes(fragment.getDramaId(), option, startEpisode) }
                }
                if (unlockJob != null) {
                    // Only a freshly launched job is stored, followed by the button refresh and
                    // the result observation.
                    fragment.unlockViewModel.collectJob = unlockJob
                    fragment.updateUnlockButton()
                    fragment.observeUnlockRequest()
                }
            }
            1 -> {
                fragment.dismissSafely(false)
            }
            else -> {
                fragment.unlockViewModel.loadOptions(fragment.getDramaId(), true)
            }
        }
    }
}
