/*
 * Exercises the coin, unlock and transaction record screens against the stub server. The @Before
 * step signs in with 100 coins, unlocks one chapter and checks in through direct HTTP calls, so
 * the server already holds those records when a screen first loads. launch builds a screen on a
 * paused looper, and shown lays the window out at phone size and reads its texts. Each test waits
 * for its expected texts, and the last one also drives the bonus activation dialog and checks the
 * coin charge.
 */
package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.R
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.ui.fragment.TransactionRecordsFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The older account screens' records, started from an explicit intent for a user who checked in and paid for a chapter. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class RecordsScreensTest {

    @Before
    fun userWithRecords() {
        signIn { coin = 100 }
        // Goes straight to the server before any screen exists, with unlock_confirmed set to 1, so
        // the unlock record is already stored when the screens load.
        post("api/v2/novels/101/chapters/10103", """{"unlock_confirmed":1}""")
        // The check-in is made the same way. The tests below see it as the "check-in" row and as
        // the single grant on the stored user.
        post("api/v1/user/check-in", "{}")
    }

    /**
     * Calls the stub server directly with the signed-in user's bearer token and returns the body
     * text. use closes the response, and a missing body fails the test through !!.
     */
    private fun post(path: String, json: String): String = OkHttpClient().newCall(Request.Builder().url(StubbedApp.server.baseUrl() + path)
        .header("Authorization", "Bearer " + TokenInfoManager.getInstance().tokenInfo.access_token)
        .post(json.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

    /** Started on a paused main looper, as the pager's pages attach while the first frame lays out. */
    private inline fun <reified T : Activity> launch(): T = ShadowLooper.pauseMainLooper().let {
        Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)).setup().get()
    }

    /** The texts the screen shows, laid out on a phone-sized window. */
    private fun Activity.shown(): List<String> {
        val root = window.decorView
        // EXACTLY specs fix the window at 1080 by 1920 whatever the layouts ask for. The measure
        // and layout pass gives the lists a size to bind rows into, so their texts can be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    @Test
    fun coinRecordsShowTheCheckInBonus() {
        val activity = launch<MeCoinsRecordsActivity>()
        awaitUntil("the check-in record") { "check-in" in activity.shown() }
    }

    @Test
    fun unlockRecordsShowThePaidChapter() {
        val activity = launch<MeUnlockChapterRecordsActivity>()
        awaitUntil("the unlock record") { "The Lighthouse Keeper" in activity.shown() }
    }

    @Test
    fun transactionRecordsShowBonusUnlocksAndPurchases() {
        // Creates an order for product 1, takes the id from its data object and marks that order
        // paid, so a purchase record exists before the screen is launched.
        StubbedApp.server.markOrderPaid(JSONObject(post("api/v2/orders", """{"product_id":"1"}""")).getJSONObject("data").getString("id"))
        val activity = launch<TransactionRecordsActivity>()
        // containsAll needs one text from each list at the same time: the check-in bonus, the
        // unlocked chapter and the bought pack.
        awaitUntil("the three lists") { activity.shown().containsAll(listOf("check-in", "The Lighthouse Keeper", "100 Coins")) }
    }

    @Test
    fun expiredBonusIsActivatedForCoins() {
        // single() fails unless the check-in left exactly one grant. That same grant object is
        // kept and watched below.
        val grant = StubbedApp.server.store().lastUser().grants.single()
        // Setting expiresAt one second in the past puts the grant in the expired state before the
        // screen loads.
        grant.expiresAt = System.currentTimeMillis() - 1000
        val coins = StubbedApp.server.store().lastUser().coin
        val activity = launch<TransactionRecordsActivity>()
        awaitUntil("the bonus row") { activity.shown().contains("check-in") }
        // Several TransactionRecordsFragment pages are attached. The one whose record_type
        // argument is 0 is taken, and the first row of its rvRecord list is the one tapped.
        val page = activity.supportFragmentManager.fragments.first { it is TransactionRecordsFragment && it.requireArguments().getInt("record_type") == 0 }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvRecord)!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvStatus)!!.performClick()
        // tvBuy on the dialog the status tap opened confirms the activation.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBuy)!!.performClick()
        awaitUntil("the activation") { grant.expiresAt > System.currentTimeMillis() }
        // The expected charge is the grant amount divided by 10 and rounded up. A grant of 10
        // costs (10 + 9) / 10 = 1 coin, and one of 15 costs 24 / 10 = 2.
        assertEquals(coins - (grant.amount + 9) / 10, StubbedApp.server.store().lastUser().coin)
    }
}
