/*
 * Opens the reader for two books and the drama feed for one drama, so the server records each as
 * read. It then starts MainActivity and taps through Library and Records. The test waits for the
 * records page's banner image and a settled layout before checking that both book titles lie on
 * screen. It checks the Novel and Drama tab labels, taps a book to see the reader start for book
 * 101, then switches to Drama and waits for the watched drama's title. onScreen and tap only
 * consider views that are shown and have a visible rect, so views laid out off screen are never
 * picked.
 */
package com.calvotia.read.ui.library

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.MainActivity
import com.calvotia.read.R
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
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

/** The books read show on the home screen's Library -> Records, and a tap there opens the book; its Drama tab lists the drama watched. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ReadRecordsTest {

    /** The shown view reading [text] that lies on screen, or null. */
    private fun View.onScreen(text: String): View? = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { it.isShown && it.getGlobalVisibleRect(Rect()) }

    /**
     * Climbs from the matched view to its first clickable ancestor. The !! throws if the text is
     * not on screen.
     */
    private fun View.tap(text: String) {
        var v = onScreen(text)!!
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    @Test
    fun recordsListTheBooksReadAndATapOpensOne() {
        val user = signIn()
        ShadowLooper.pauseMainLooper()
        // Each pair is a book id and a chapter id. Each reader is built and the loop then waits
        // until the user's reads hold that book, so the second book opens only after the first is
        // recorded.
        for ((book, chapter) in listOf("101" to "10101", "102" to "10201")) {
            Robolectric.buildActivity(Reader4Activity::class.java, Intent(RuntimeEnvironment.getApplication(), Reader4Activity::class.java)
                .putExtra(Reader4Activity.BOOK_ID, book).putExtra(Reader4Activity.CHAPTER_ID, chapter).putExtra(Reader4Activity.IDX, 1)).setup()
            runUntil { user.reads.any { it.contentId() == book } }
        }
        // The drama feed is opened the same way for drama 201, which gives the Drama tab one
        // entry.
        Robolectric.buildActivity(ShortDramaFeedActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShortDramaFeedActivity::class.java).putExtra(ShortDramaFeedActivity.PARAM_DRAMA_ID, "201")).setup()
        runUntil { user.reads.any { it.contentId() == "201" } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        runUntil { root.onScreen("Library") != null }
        root.tap("Library")
        runUntil { root.onScreen("Records") != null }
        root.tap("Records")
        // once the page's activity banner has come, both books still lie on screen
        val banner = main.supportFragmentManager.fragments.filterIsInstance<TabLibraryFragment>().single().readRecordFragment!!.requireView().findViewById<ImageView>(R.id.iv_cover)!!
        // Requiring the banner's drawable and no pending layout request means the banner's arrival
        // has been laid out, so the visible rects onScreen reads are the final ones.
        assertTrue("Records lists both books", runUntil { banner.drawable != null && !root.isLayoutRequested && root.onScreen("Salt and Spells") != null && root.onScreen("The Lighthouse Keeper") != null })
        val tabs = (banner.parent as View).findViewById<TabLayout>(R.id.tab_layout)!!
        // The labels are read from each tab's custom view. The cast throws if a tab's custom view
        // is missing or is not a TextView.
        assertEquals(listOf("Novel", "Drama"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text.toString() })
        root.tap("The Lighthouse Keeper")
        // This is the intent started by tapping the title: it must target the reader and carry
        // book id 101 under BOOK_ID.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(Reader4Activity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra(Reader4Activity.BOOK_ID))
        // Tapping the Drama label switches the list, and the drama's title must then come on
        // screen.
        root.tap("Drama")
        assertTrue("the Drama tab lists the drama watched", runUntil { root.onScreen("Midnight Contract") != null })
    }
}
