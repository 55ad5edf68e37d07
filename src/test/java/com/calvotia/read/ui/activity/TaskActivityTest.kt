/*
 * Drives the missions screen's check-in flow for a user signed in with Google. It signs in, pauses
 * the main looper and builds the activity, then waits until the server's week of rewards and its
 * daily missions have bound. It then taps check-in and confirms the reward dialog. Finally it
 * checks the day on the user's server record, the user's bonus and the balance shown on screen.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signInWithGoogle
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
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

/** The other version's missions page, from an explicit intent (its own start opens Task2Activity), for a user signed in with Google. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TaskActivityTest {

    @Test
    fun showsTheWeekAndMissionsThenChecksIn() {
        val user = signInWithGoogle()
        // Pausing before setup queues the activity's posted callbacks, so they run only while
        // awaitUntil drives the looper.
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(TaskActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), TaskActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvMissions)!!
        val day1 = activity.findViewById<TextView>(R.id.tvCoins01)!!
        // Day one's reward text and the five missions come from separate parts of the server data,
        // so the screen counts as ready only once both have bound.
        awaitUntil("the sign-in week and the daily missions") { day1.text.toString() == "10 Bonus" && list.adapter!!.itemCount == 5 }
        assertEquals("50", activity.findViewById<TextView>(R.id.tvCoins07)!!.text.toString())
        awaitUntil("the mission rows") { "Read 3 chapters" in texts(list) }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.banner)!!.visibility)

        activity.findViewById<View>(R.id.tvCheckNow)!!.performClick()
        // The reward dialog is picked out by holding tvDes, which skips any other shown dialog;
        // first throws if none matches.
        val dialog = ShadowDialog.getShownDialogs().first { it.isShowing && it.findViewById<View>(R.id.tvDes) != null }
        val des = dialog.findViewById<TextView>(R.id.tvDes)!!
        assertEquals("+10 coins", des.text.toString())
        des.performClick()
        val cover1 = activity.findViewById<View>(R.id.ivCover01)!!
        awaitUntil("the first day signed") { cover1.visibility == View.VISIBLE }
        // The server keys check-ins by the ISO text of the date, which is what LocalDate.toString
        // gives.
        assertTrue(user.checkIns.contains(LocalDate.now().toString()))
        assertEquals(10, user.bonus())
        assertEquals("My bonus: 10", activity.findViewById<TextView>(R.id.tvBi)!!.text.toString())
    }
}
