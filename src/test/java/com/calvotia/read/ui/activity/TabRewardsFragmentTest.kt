/*
 * Hosts TabRewardsFragment in ContainerActivity for a user signed in with Google, passing level
 * PAGE_LEVEL_1 as the fragment's arguments. It waits for the check-in button and two missions,
 * then checks in. It then takes the offer dialog's video option and expects the day's bonus to
 * double.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signInWithGoogle
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.fragment.TabRewardsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** The other version's MVP Rewards tab, hosted in ContainerActivity with the arguments its newInstance gives the home tab. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabRewardsFragmentTest {

    @Test
    fun showsTheMissionsThenChecksInAndDoublesItWithAnAd() {
        val user = signInWithGoogle()
        ShadowLooper.pauseMainLooper()
        val app = RuntimeEnvironment.getApplication()
        // EXTRA_FRAGMENT_ARGS carries the Bundle that ContainerActivity hands to the fragment,
        // here holding only the level.
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(app, ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, TabRewardsFragment::class.java.name)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_ARGS, Bundle().apply { putInt("level", TabRewardsFragment.PAGE_LEVEL_1) })).setup().get()
        val root = activity.window.decorView
        fun layOut() {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        val checkNow = activity.findViewById<TextView>(R.id.tvCheckNow)!!
        // Both must hold together: the button still reads check_now, and the texts include both
        // the daily and the weekly mission.
        awaitUntil("the week's check-in and the daily and weekly missions") {
            layOut()
            checkNow.text.toString() == app.getString(R.string.check_now) && texts(root).containsAll(listOf("Read 3 chapters", "Add a book to your library"))
        }

        checkNow.performClick()
        // The button switching to watch_ad_to_claim marks the check-in as done. The stored user's
        // checkIns must then hold today's ISO date.
        awaitUntil("today's check-in and the watched-ad offer") { checkNow.text.toString() == app.getString(R.string.watch_ad_to_claim) }
        assertTrue(user.checkIns.contains(LocalDate.now().toString()))
        // the offer to double it: a watched ad claims today's reward again
        val dialog = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(R.id.tvDialogBonus) != null }
        assertEquals("+10 Bonus", dialog.findViewById<TextView>(R.id.tvDialogBonus)!!.text.toString())
        dialog.findViewById<View>(R.id.llVideo)!!.performClick()
        // 20 is the check-in's 10 plus the same 10 again from the watched ad, matching the "+10
        // Bonus" label.
        awaitUntil("the doubled reward") { user.bonus() == 20 }
    }
}
