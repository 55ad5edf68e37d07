package com.calvotia.read.ui.drama

import android.content.Intent
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** J20: the feed screen opens drama "201" from the stub server and plays its first episode, then the one picked. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ShortDramaFeedActivityTest {

    /** A signed-in guest opens the feed of drama "201" as its start intent names it. */
    private fun openDrama201(): ShortDramaFeedActivity {
        signInGuest()
        loopAsOnADevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortDramaFeedActivity::class.java)
            .putExtra(ShortDramaFeedActivity.PARAM_DRAMA_ID, "201")
        return Robolectric.buildActivity(ShortDramaFeedActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensTheDramaAndPlaysItsFirstEpisode() {
        val activity = openDrama201()
        waitFor { activity.feedViewModel.feedStates.value is Ready }
        assertEquals(6, (activity.feedViewModel.feedStates.value as Ready).items.size)
        waitFor { activity.feedAdapter.itemCount == 6 }
        waitFor { StubbedApp.server.store().lastUser().reads.isNotEmpty() }
        assertEquals("20101", StubbedApp.server.store().lastUser().reads.last().partId())
    }

    @Test
    fun anotherEpisodePickedPlaysInTheFirstOnesPlace() {
        val activity = openDrama201()
        waitFor { activity.feedAdapter.itemCount == 6 && activity.player.playbackState.value.episodeId == "20101" }
        // the episode picker's tap on episode 2 (free): the first episode's player is released for the new one
        activity.supportFragmentManager.setFragmentResult("short_drama_episode_selection", bundleOf("episode_number" to 2))
        waitFor { activity.player.playbackState.value.episodeId == "20102" }
        assertEquals("20102", activity.pagerController.currentEpisode()?.episodeId)
        val status = activity.player.playbackState.value.status
        assertTrue("$status", status in setOf(ShortDramaPlayerStatus.PREPARING, ShortDramaPlayerStatus.BUFFERING, ShortDramaPlayerStatus.PLAYING))
    }
}
