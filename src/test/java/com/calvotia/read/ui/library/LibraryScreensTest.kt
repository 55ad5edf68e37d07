/*
 * Adds a shelf entry to the signed-in user in the server's store before the library tab starts,
 * then hosts TabLibraryFragment in ContainerActivity. launchLibrary pauses the main looper and
 * marks the library popup as shown before building the host. The test waits for the book's title
 * to appear and walks up from the title's view to the first clickable ancestor. It taps that
 * ancestor and checks that the next started activity is the reader, opened with bookId "101".
 */
package com.calvotia.read.ui.library

import android.content.Intent
import android.view.View
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.server.Store
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.fragment.TabLibraryFragment
import com.calvotia.read.ui.reader.Reader4Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The library tab (in the app's fragment host) against the stub server: the bookshelf; the reading history is ReadRecordsTest. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class LibraryScreensTest {

    /** The library tab; its marketing popup (a home-screen dialog) counts as already shown today. */
    private fun launchLibrary() = ShadowLooper.pauseMainLooper().let { DataManager.getInstance().markBookRecommendLibraryShown(); Robolectric.buildActivity(
        ContainerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, TabLibraryFragment::class.java.name)
    ).setup().get() }

    @Test
    fun tappingTheShelvedNovelOpensTheReader() {
        // The shelf entry must exist before launchLibrary runs, because the tab loads the shelf
        // when it starts.
        signIn().shelf.add(Store.Shelf("9001", 1, "101"))
        val activity = launchLibrary()
        runUntil { "The Lighthouse Keeper" in texts(activity.window.decorView) }
        var row: View = activity.window.decorView.findViewWithText("The Lighthouse Keeper")
        // A title is often a TextView that is not clickable itself, so the loop climbs parents
        // until it reaches the one holding the click handler. Above the decor view the parent is
        // no longer a View, so the cast throws if nothing clickable is found.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Reader4Activity::class.java.name, next.component!!.className)
        // The reader receives the id under the plain "bookId" extra key.
        assertEquals("101", next.getStringExtra("bookId"))
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so this
     * returns the first match that is shown, and first throws if none is.
     */
    private fun View.findViewWithText(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
}
