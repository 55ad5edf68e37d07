package com.calvotia.read.ui.drama

import android.content.Intent
import androidx.core.os.bundleOf
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.ShortDramaUnlockOptionResponse
import com.calvotia.read.server.Store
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

/** The feed screen opens drama "201" from the stub server and plays its first episode, then the one picked. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ShortDramaFeedActivityTest {

    /** A signed-in guest, whose account the server sets up first, opens the feed of drama "201" as its start intent names it. */
    private fun openDrama201(account: Store.User.() -> Unit = {}): ShortDramaFeedActivity {
        signInGuest()
        StubbedApp.server.store().lastUser().account()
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

    /** After episode 3, the top bar's pack entry opens the server's pack (4-6, 10% off) and its unlock charges 45 of 50. */
    @Test
    fun packEntryUnlocksTheNextEpisodesAtTheDiscount() {
        val activity = openDrama201 { coin = 100; unlocked.add("20103") }
        val user = StubbedApp.server.store().lastUser()
        waitFor { activity.binding.ildShortDramaPackUnlock.root.isShown }
        activity.binding.ildShortDramaPackUnlock.root.performClick()
        waitFor(150) { activity.supportFragmentManager.findFragmentByTag("ShortDramaPackUnlockDialog")?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ShortDramaPackUnlockDialog") as ShortDramaPackUnlockDialogFragment
        val options = (dialog.unlockViewModel.state.value as ReadyState).response
        assertEquals(4, options.startEpisode)
        assertEquals(listOf(ShortDramaUnlockOptionResponse(3, 50, 10, 45)), options.options)
        dialog.binding.btnUnlock.performClick()
        waitFor { user.coin == 55 }
        assertTrue(user.unlocked.containsAll(listOf("20104", "20105", "20106")))
    }
}
