package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.calvotia.read.AppSession.signIn
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The book screens as the app opens them, against the stub server (StubbedApp.server): a book's
 * details, its chapter catalogue, a tag's book list and search.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class BookScreensTest {

    private inline fun <reified T : Activity> launch(extras: Intent.() -> Unit): T =
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java).apply(extras))
            .setup().get()

    /** Lets the screen's background requests answer and post back, until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    /** Whether the screen, laid out on a phone-sized window, shows a text view reading [text]. */
    private fun Activity.shows(text: String): Boolean {
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        fun find(v: View): Boolean = v.isShown && (v is TextView && v.text.toString() == text ||
            v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(root)
    }

    @Test
    fun bookDetailsShowTheBook() {
        signIn()
        val activity = launch<BookDetailsActivity> { putExtra("id", "101") }
        waitFor { activity.tvTitle.text == "The Lighthouse Keeper" }
        // Add to shelf: the book lands on the caller's shelf on the server
        activity.llAddCollection.performClick()
        waitFor { activity.bookDetails!!.isIs_collected }
        assertTrue(StubbedApp.server.store().lastUser().onShelf("101"))
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Added to library", ShadowToast.getTextOfLatestToast())
        // and a second tap takes it off again
        activity.llAddCollection.performClick()
        waitFor { !activity.bookDetails!!.isIs_collected }
        assertFalse(StubbedApp.server.store().lastUser().onShelf("101"))
    }

    @Test
    fun bookDetailsWithoutABookClose() {
        assertTrue(launch<BookDetailsActivity> {}.isFinishing)
    }

    @Test
    fun chapterCatalogueListsTheChapters() {
        val activity = launch<BookChapterListActivity> { putExtra("id", "101") }
        waitFor { activity.rvChapter.adapter?.itemCount ?: 0 > 0 }
        val rows = activity.rvChapter
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("The Lamp", rows.getChildAt(0).findViewById<TextView>(R.id.tv_chapter)!!.text.toString())
    }

    /** A drama in a section's show-all list opens the drama feed. */
    @Test
    fun aDramaInTheShowAllListOpensTheDramaFeed() {
        val activity = launch<BookTagsActivity> { putExtra("positionId", "311"); putExtra("name", "Short dramas") }
        waitFor { activity.shows("Midnight Contract") }
        var row: View = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "Midnight Contract", View.FIND_VIEWS_WITH_TEXT) }.first()
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        assertEquals(ShortDramaFeedActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tagListShowsTheTagsBooks() {
        val activity = launch<BookTagsActivity> { putExtra("id", "12"); putExtra("name", "Magic") }
        waitFor { activity.shows("Salt and Spells") }
        assertFalse(activity.shows("The Quiet Detective"))
    }

    @Test
    fun searchShowsHotKeywordsAndFindsBooks() {
        // Posted tasks wait for the clock, as on a device: a grid row's bind posts, and a task run at
        // once would lay the grid out again inside its own layout.
        ShadowLooper.pauseMainLooper()
        val activity = launch<SearchActivity> {}
        waitFor { activity.shows("lighthouse") }
        activity.etSearch.setText("Detective")
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { activity.shows("The Quiet Detective") }
    }
}
