/*
 * Loads unlock options for the current drama behind a progress dialog, then shows the pack unlock
 * dialog only if the activity can still host it and the options reached a ready state.
 */
package com.calvotia.read.ui.drama

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import com.hjq.toast.Toaster

internal suspend fun ShortDramaFeedActivity.loadPackUnlockDialog(
    fragmentManager: FragmentManager,
    activityScope: CoroutineScope
) {
    showProgressDialog()
    try {
        // A null job means there is no load to wait for, and the state is read as it stands.
        unlockViewModel.loadOptions(getDramaId())?.join()
        activityScope.ensureActive()
        // Showing after state is saved would throw, so these cases return quietly.
        if (isFinishing
            || isDestroyed
            || fragmentManager.isStateSaved
            || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            return
        }

        if (unlockViewModel.state.value !is ReadyState) {
            val message = "Unable to load unlock options. Please try again."
            if (message.isNotBlank()) Toaster.show(message)
            return
        }

        hideProgressDialog()
        // Blocks the store sheet until the dialog transaction commits.
        suppressStoreSheet = true
        // The store sheet is allowed again once the dialog transaction has been committed.
        val transaction = fragmentManager.beginTransaction()
            .runOnCommit { suppressStoreSheet = false }
        val fragment = ShortDramaPackUnlockDialogFragment()
        fragment.arguments = Bundle().apply { putString("drama_id", getDramaId()) }
        fragment.show(transaction, "ShortDramaPackUnlockDialog")
    } finally {
        hideProgressDialog()
    }
}
