package com.calvotia.read.ui.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.BookstoreBannerAdapter
import com.calvotia.read.AppSession.texts
import com.calvotia.read.MainActivity
import com.calvotia.read.model.HomeTab
import com.calvotia.read.ui.activity.BookDetailsActivity
import com.calvotia.read.ui.start.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The home tabs as the app reaches them (the splash signs in and opens MainActivity), against the
 * stub server: the Discover feed with its channels and sections, its pop-ups and the Genres
 * tab.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class DiscoverTabTest {

    /** Lets the screen's background requests answer and post back, until [done] or 20 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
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

    /** The first shown view under [v] that [p] takes, depth first. */
    private fun find(v: View, p: (View) -> Boolean): View? = if (v.isShown && p(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    /** The splash signs in as a guest and hands on to the home screen (prompts dismissed, its Skip tapped). */
    private fun openHome(): MainActivity {
        // posted work waits for the clock, as on a device (unpaused, an image set in a pre-draw pass re-enters the traversal)
        ShadowLooper.pauseMainLooper()
        val start = Robolectric.buildActivity(StartActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), StartActivity::class.java)).setup().get()
        var next: Intent? = null
        waitFor {
            val started = shadowOf(start).nextStartedActivity
            // the notification-permission prompt (a system screen): the user dismisses it
            if (started != null && started.component == null) shadowOf(start).receiveResult(started, Activity.RESULT_CANCELED, null)
            next = started?.takeIf { it.component?.className == MainActivity::class.java.name }
            if (next == null) start.findViewById<View>(start.resources.getIdentifier("ll_skip", "id", start.packageName))
                ?.takeIf { it.isShown }?.performClick()
            next != null
        }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun discoverShowsTheChannelsAndTheirSections() {
        val home = openHome()
        waitFor { home.shows("Novels") && home.shows("Dramas") }
        waitFor { home.shows("Popular now") && home.shows("The Quiet Detective") }
    }

    @Test
    fun aBookCardOpensItsDetails() {
        val home = openHome()
        waitFor { home.shows("New this week") && home.shows("Salt and Spells") }
        // the section: the nearest group that holds both the header and the section's list
        var section = find(home.window.decorView) { it is TextView && it.text.toString() == "New this week" }!!
        while (find(section) { it is RecyclerView } == null) section = section.parent as View
        // a finger on the card's title lands on its nearest clickable ancestor
        var card = find(section) { it is TextView && it.text.toString() == "Salt and Spells" }!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        val details = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("102", details.getStringExtra("id"))
    }

    @Test
    fun theFeedScrollsOverEverySectionStyle() {
        val home = openHome()
        waitFor { home.shows("Popular now") }
        val feed = find(home.window.decorView) { it is RecyclerView && it.adapter is BookstoreBannerAdapter } as RecyclerView
        waitFor { feed.adapter!!.itemCount == 14 }
        val rows = sortedMapOf<Int, List<String>>()
        repeat(60) {
            for (i in 0 until feed.childCount) rows[feed.getChildAdapterPosition(feed.getChildAt(i))] = texts(feed.getChildAt(i))
            feed.scrollBy(0, 300)
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        }
        // styles 3, 5, 6, 7, 8 (a shelf of tags), 9 (its title a row of its own, then one row a book), 10, 11
        fun row(title: String) = rows.values.first { it.firstOrNull() == title }
        for (title in listOf("Top picks", "Spotlight", "Staff favourites", "Quick reads", "Just updated", "Keep exploring"))
            assertTrue("$title: ${row(title)}", "The Lighthouse Keeper" in row(title))
        assertTrue(row("On the shelf").containsAll(listOf("Sea", "Magic", "Detective")))
        assertEquals(listOf("Reader's choice"), rows[8])
        assertTrue("The Quiet Detective" in rows[11]!!)
    }

    @Test
    fun aSectionBoundIntoANewRowViewShowsItsBooksAgain() {
        val home = openHome()
        waitFor { home.shows("Popular now") }
        val feed = find(home.window.decorView) { it is RecyclerView && it.adapter is BookstoreBannerAdapter } as RecyclerView
        waitFor { feed.adapter!!.itemCount == 14 }
        val adapter = feed.adapter as BookstoreBannerAdapter
        fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else if (v is TextView) listOf(v.text.toString())
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        // each section in a view of its own, then again in a new one, as the list does when a section comes back while
        // the view that first showed it shows another
        fun shown(position: Int) = adapter.createViewHolder(feed, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView.let {
            it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
            texts(it)
        }
        val first = (0 until 14).map(::shown)
        assertEquals(first, (0 until 14).map(::shown))
        // the second round finds each list's books cached: "Popular now" (style 2) and "Top picks" (style 3) show them
        assertTrue(first[1].toString(), "The Quiet Detective" in first[1])
        assertTrue(first[3].toString(), "The Lighthouse Keeper" in first[3])
    }

    @Test
    fun discoverPopsUpTheMarketingPopup() {
        val home = openHome()
        val discover = home.supportFragmentManager.findFragmentByTag(HomeTab.Discover.name) as TabDiscover3Fragment
        // no limited-time offer and no book to continue: the server's home popup shows
        waitFor { discover.bookRecommendDialog?.isShowing == true }
        assertEquals("Welcome gift", discover.discoverViewModel.bubbleBannerItem!!.name)
        assertNull(discover.limitedTimeSubDialog)
    }

    @Test
    fun genresTabShowsTheCategoriesAndTheirBooks() {
        val home = openHome()
        // Posted tasks wait for the clock from here, as on a device: the genre pager (ViewPager2)
        // posts while it commits its pages, and a task run at once would re-enter that commit.
        ShadowLooper.pauseMainLooper()
        home.currentTab = HomeTab.Genres
        home.showTabFragment()
        waitFor { home.shows("Romance") && home.shows("Fantasy") }
        waitFor { home.shows("The Lighthouse Keeper") }
    }
}
