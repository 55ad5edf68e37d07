package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.dialog.ActivityDialog
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.fragment.TabDiscover2Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The other version's Discover tab, hosted in ContainerActivity: its channel strip, a channel's books, the activity pop-up, a book opening its details, a channel tap turning the page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabDiscover2FragmentTest {

    @Test
    fun showsTheChannelsAndABookOpensItsDetails() {
        signIn()
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, TabDiscover2Fragment::class.java.name)).setup().get()
        val root = activity.window.decorView
        fun layOut() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        awaitUntil("the channel strip") { layOut(); texts(root).containsAll(listOf("Novels", "Dramas")) }
        awaitUntil("the first channel's books") { layOut(); texts(root).containsAll(listOf("Popular now", "Salt and Spells")) }

        // the server's temporary activity pops up over the tab, with its link
        assertEquals(StubbedApp.server.baseUrl() + "pages/activity", (ShadowDialog.getLatestDialog() as ActivityDialog).link)
        // a book of the "New this week" section: its card (cover, title) takes the tap
        fun rows(v: View): List<View> = (if (v.isShown && v.id == R.id.contentContainer && "Salt and Spells" in texts(v.parent as View)) listOf(v) else emptyList()) +
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        rows(root).first().performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("102", details.getStringExtra("id"))

        // a tap on the strip's second channel turns the pager to that channel's page
        fun tab(v: View): View? = if (v is TextView && v.text.toString() == "Dramas") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tab(g.getChildAt(it)) } }
        tab(activity.findViewById<View>(R.id.tab_layout)!!)!!.performClick()
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager)!!.currentItem)
        awaitUntil("the second channel's dramas") { layOut(); "Midnight Contract" in texts(root) }
    }
}
