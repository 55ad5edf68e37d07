package com.calvotia.read.ui.drama

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** J20: the feed screen opens drama "201" from the stub server and plays its first episode. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ShortDramaFeedActivityTest {

    @Test
    fun opensTheDramaAndPlaysItsFirstEpisode() {
        signInGuest()
        loopAsOnADevice()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShortDramaFeedActivity::class.java)
            .putExtra(ShortDramaFeedActivity.PARAM_DRAMA_ID, "201")
        val activity = Robolectric.buildActivity(ShortDramaFeedActivity::class.java, intent).setup().get()
        waitFor { activity.feedViewModel.feedStates.value is Ready }
        assertEquals(6, (activity.feedViewModel.feedStates.value as Ready).items.size)
        waitFor { activity.feedAdapter.itemCount == 6 }
        waitFor { StubbedApp.server.store().lastUser().reads.isNotEmpty() }
        assertEquals("20101", StubbedApp.server.store().lastUser().reads.last().partId())
    }
}
