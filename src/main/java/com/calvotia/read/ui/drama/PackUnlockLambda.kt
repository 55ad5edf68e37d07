/*
 * Serves as a callback for the pack-unlock dialog, with kind choosing the role. Kind 0 handles a
 * package tap by index. Kinds 1 and 2 style backgrounds: the first uses the navigation bar colour
 * with 20dp on two corners, and the second uses the card colour with a 45dp radius. Any other kind
 * reacts to new user info by refreshing the balance.
 */
package com.calvotia.read.ui.drama

import com.calvotia.read.R
import com.calvotia.read.model.entity.UserInfoBean
import app.util.DensityUtils
import background.BackgroundBuilder

class PackUnlockLambda(private val fragment: ShortDramaPackUnlockDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val index = value as Int
                // Taps are ignored while an unlock is pending, so the chosen package cannot change
                // during a purchase.
                if (!fragment.hasPendingUnlock()) {
                    val unlockViewModel = fragment.unlockViewModel
                    val mutableState = unlockViewModel.mutableState
                    val currentState = mutableState.value as? ReadyState
                    if (currentState != null) {
                        val response = currentState.response
                        val option = response.options.getOrNull(index)
                        // Only switch when the package exists and differs from the current selection
                        if (option != null && currentState.selectedIndex != index) {
                            // A new ReadyState with the same response and the new index is
                            // assigned, which replaces the state value seen by observers.
                            mutableState.value = ReadyState(response, index)
                            DebugLog.logDebug(
                                "选择批量解锁套餐：dramaId=" + unlockViewModel.currentDramaId + ", index=" + index +
                                    ", episodeCount=" + option.episodeCount + ", total=" + option.total
                            )
                        }
                    }
                }
            }
            1 -> {
                val builder = value as BackgroundBuilder
                builder.solidColor(fragment.windowNavigationBarColor)
                // The first two radii get 20dp and the last two get 0.
                builder.cornerRadii(DensityUtils.dp(20f).toFloat(), DensityUtils.dp(20f).toFloat(), 0f, 0f)
            }
            2 -> {
                val builder = value as BackgroundBuilder
                builder.solidColor(fragment.requireContext().getColor(R.color.bg_card))
                builder.cornerRadius = DensityUtils.dp(45f).toFloat()
            }
            else -> {
                // The cast only checks the type; updateBalance reads the balance itself, not from
                // this value.
                value as UserInfoBean
                fragment.updateBalance()
            }
        }
    }
}
