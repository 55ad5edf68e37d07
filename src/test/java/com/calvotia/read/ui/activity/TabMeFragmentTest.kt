/*
 * Hosts TabMeFragment in ContainerActivity for a user named at sign-in, then changes that user's
 * coins on the server. It checks that the tab shows the new amount, the name and a recommended
 * novel, and that the settings row opens the settings screen.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.fragment.TabMeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's Me tab, hosted in ContainerActivity: the account as the server now has it, its recommendations, and its settings row. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabMeFragmentTest {

    @Test
    fun showsTheAccountFetchedAnewAndOpensSettings() {
        val app = RuntimeEnvironment.getApplication()
        // The returned user is the server-side record, so changing it afterwards changes what the
        // server answers.
        val user = signIn { nickname = "Ada Reader" }
        // Changed on the server after sign-in: only the tab's own fetch can show it.
        user.coin = 250
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, TabMeFragment::class.java.name)).setup().get()
        val coins = activity.findViewById<TextView>(R.id.tvCoinsNum)!!
        awaitUntil("the fetched coins") { coins.text.toString() == "250" }
        // The name is read after the coins have appeared, once the fetched account is on screen.
        assertEquals("Ada Reader", activity.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
        val root = activity.window.decorView
        // The window is measured and laid out on each poll so the recommendation list binds its
        // rows. Texts are read from that list alone, not the whole window.
        awaitUntil("the recommended novels") {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            "The Lighthouse Keeper" in texts(activity.findViewById<View>(R.id.rvBookRecommend)!!)
        }

        activity.findViewById<View>(R.id.tvSettings)!!.performClick()
        // The intent fired by the tap is built into a real SettingsActivity. A title matching
        // settings_title shows the row led to the settings screen.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.settings_title), settings.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
    }
}
