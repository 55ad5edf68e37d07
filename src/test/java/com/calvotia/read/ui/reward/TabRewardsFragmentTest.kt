/*
 * Robolectric tests drive the rewards tab inside ContainerActivity against the stub server.
 * hostCheckedIn signs a guest in and posts a check-in for that token, so the Check in mission can
 * be claimed. It then pauses the main looper and starts the host activity. The test polls with
 * awaitUntil and calls layOut on each try, so the RecyclerView binds its rows before texts reads
 * them. claimCheckIn taps the row's status view and waits until the server records a 5-token
 * grant, after which the success dialog and the partner mission's outgoing link are checked.
 */
package com.calvotia.read.ui.reward

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.texts
import com.calvotia.read.StubbedApp
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.store.signInGuest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The other version's Rewards tab (ui.reward.TabRewardsFragment), hosted in ContainerActivity: its missions, claiming one (paid, and its success dialog shown), and the H5 mission's page. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabRewardsFragmentTest {

    @Test
    fun showsTheMissionsAndClaimingOnePaysItsBonus() {
        val activity = hostCheckedIn(TabRewardsFragment::class.java.name, null)
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<TabRewardsFragment>().single()
        val root = activity.window.decorView
        // The RecyclerView creates rows only after it has been measured and laid out, so each poll
        // lays out the decor view before reading its texts.
        awaitUntil("the missions") { layOut(root); texts(root).containsAll(listOf("Check in", "Read 3 chapters", "Add a book to your library")) }

        claimCheckIn(tab.binding.rvDaily)
        // The dialog is matched by type, so an earlier dialog of another kind cannot satisfy the
        // wait.
        awaitUntil("the claim's dialog") { (ShadowDialog.getLatestDialog() as? ClaimSuccessDialog)?.isShowing == true }
        assertTrue("+5 Tokens" in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()

        // The H5 mission opens its partner page.
        val rows = tab.binding.rvDaily
        // Finds the bound row that shows the partner text; singleOrNull gives null while that row
        // is unbound, and also gives null if two rows match.
        fun partnerRow() = (0 until rows.childCount).map { rows.getChildAt(it) }.singleOrNull { "Visit our partner" in texts(it) }
        // Only bound rows are children of the list, so scrolling to the last adapter position is
        // what brings the partner row in among them.
        awaitUntil("the partner mission") { rows.scrollToPosition(rows.adapter!!.itemCount - 1); layOut(root); partnerRow() != null }
        partnerRow()!!.findViewById<View>(R.id.tvStatus)!!.performClick()
        // nextStartedActivity consumes the intent, so each poll sees only a newly started one; the
        // check passes once its data URI ends with the partner page path.
        awaitUntil("the partner page") { shadowOf(activity).nextStartedActivity?.dataString?.endsWith("pages/partner.html") == true }
    }
}

/** Checked in today (on the server), so the "Check in" mission waits to be claimed; then the tab hosted in ContainerActivity. */
internal fun hostCheckedIn(fragmentClass: String, args: Bundle?): ContainerActivity {
    val token = signInGuest()
    val checkIn = Request.Builder().url(StubbedApp.server.baseUrl() + "api/v1/user/check-in")
        .header("Authorization", "Bearer " + token.access_token)
        .post("{}".toRequestBody("application/json".toMediaType())).build()
    // The check-in goes through a plain OkHttpClient with the bearer token. The response is closed
    // unread, because only its effect on the server matters.
    OkHttpClient().newCall(checkIn).execute().close()
    // Pausing the main looper before the activity is built keeps posted work queued until the
    // looper is idled later.
    ShadowLooper.pauseMainLooper()
    return Robolectric.buildActivity(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
        .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, fragmentClass)
        .putExtra(ContainerActivity.EXTRA_FRAGMENT_ARGS, args)).setup().get()
}

internal fun layOut(root: View) {
    // EXACTLY specs of 1080 x 1920 pixels give the tree a fixed size, so children lay out without
    // a real window.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 1080, 1920)
}

/** Taps the "Check in" row's claim button; its prize (5) is paid on the server. */
internal fun claimCheckIn(rows: RecyclerView) {
    // single fails the test if no bound row shows Check in, or if more than one does.
    val row = (0 until rows.childCount).map { rows.getChildAt(it) }.single { "Check in" in texts(it) }
    row.findViewById<View>(R.id.tvStatus)!!.performClick()
    // Passes once the last user's grants hold one with source Check in and amount 5, that is, once
    // the server has paid the claim.
    awaitUntil("the claimed bonus") { StubbedApp.server.store().lastUser().grants.any { it.source == "Check in" && it.amount == 5 } }
}
