package com.calvotia.read.ui.drama

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.StubbedApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J20: the feed screen opens drama "201" from the stub server and plays its first episode. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ShortDramaFeedActivityTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(80) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun opensTheDramaAndPlaysItsFirstEpisode() {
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
