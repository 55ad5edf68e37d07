/*
 * Hosts TabGenresFragment in ContainerActivity and checks three things. The server's categories
 * become three tabs, the second tab reads "Fantasy", and the first category's page lists "The
 * Lighthouse Keeper".
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.fragment.TabGenresFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's genres tab, hosted in ContainerActivity: a tab a category, each page its category's books. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabGenresFragmentTest {

    @Test
    fun showsACategoryTabAndItsBooks() {
        signIn()
        // Paused before build, so the fragment's fetches stay queued and run only within the
        // awaitUntil checks.
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, TabGenresFragment::class.java.name)).setup().get()
        val root = activity.window.decorView
        // Measures the whole window at exactly 1080 by 1920 and lays it out. Each poll repeats
        // this so that pages and rows bound since the last check have views whose texts can be
        // read.
        fun layOut() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)!!
        // Waiting for all three tabs first means getTabAt(1) below is never null.
        awaitUntil("the category tabs") { tabs.tabCount == 3 }
        assertEquals("Fantasy", tabs.getTabAt(1)!!.text)
        awaitUntil("the first category's books") { layOut(); "The Lighthouse Keeper" in texts(root) }
    }
}
