/*
 * Handles two click actions by kind. Any nonzero kind closes the activity, while kind 0 opens the
 * batch pack unlock dialog when the feed is Ready and batch unlock is enabled.
 */
package com.calvotia.read.ui.drama

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ShortDramaFeedClickListener(
  val activity: ShortDramaFeedActivity,
  val kind: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    if (kind != 0) {
      activity.finish()
      return
    }
    val readyState = activity.feedViewModel.feedStateFlow.value as? Ready
    if (readyState == null) {
      return
    }
    if (readyState.batchUnlockEnabled) {
      val manager = activity.supportFragmentManager
      val host = activity
      // The dialog is only loaded while the activity is resumed, not finishing or destroyed, and
      // before its state is saved, because fragment transactions after saving state are not
      // allowed.
      if (host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
        !host.isFinishing &&
        !host.isDestroyed &&
        !manager.isStateSaved
      ) {
        val enterJob = activity.enterJob
        val runningCheckJob = enterJob != null && enterJob.isActive
        // Only one pack unlock dialog may be opened at a time
        if (!runningCheckJob &&
          !activity.ignoreNextEnterInvocation &&
          manager.findFragmentByTag("ShortDramaPackUnlockDialog") == null
        ) {
          activity.loadJob?.cancel()
          val dramaId = activity.getDramaId()
          val episode = activity.pagerController.currentEpisode()
          DebugLog.logDebug("点击短剧批量解锁入口：dramaId=$dramaId, episode=${episode?.episodeIndex}")
          // The launched job is kept in enterJob, which blocks further opens while it is active.
          activity.enterJob = activity.lifecycleScope.launch {
            activity.loadPackUnlockDialog(manager, this)
          }
        }
      }
    }
  }
}
