/*
 * Robolectric tests cover ThirdPurchaseResultActivity against the stub server. order creates an
 * order for a product through api/v2/orders and returns its id. open starts the result screen for
 * that id with the coin-pack type. The tests poll shownTitle for the unlocked-pack text or the
 * retry text, then check the server's user balance or order status. One test marks the order paid
 * before the screen opens; the other leaves it unpaid.
 */
package com.calvotia.read.ui.store.third

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calvotia.read.R
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.ProduceInfo
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The payment result screen checks a third-party order at the server and shows what it became. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class ThirdPurchaseResultActivityTest {

    /** An order for [productId] placed at the server as the web checkout does; it starts unpaid. */
    private fun order(token: String, productId: String): String {
        val request = Request.Builder().url(StubbedApp.server.baseUrl() + "api/v2/orders").header("Authorization", "Bearer $token")
            .post("""{"product_id":"$productId"}""".toRequestBody("application/json".toMediaType())).build()
        // Reads data.id from the JSON reply; the body is read inside use, so the response is
        // closed afterwards.
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("id") }
    }

    private fun open(orderId: String): ThirdPurchaseResultActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ThirdPurchaseResultActivity::class.java)
            .putExtra(ThirdPurchaseResultActivity.ORDER_ID, orderId).putExtra(ThirdPurchaseResultActivity.PRODUCT_TYPE, ProduceInfo.TYPE_COIN_PACK)
        return Robolectric.buildActivity(ThirdPurchaseResultActivity::class.java, intent).setup().get()
    }

    /**
     * Looks only at dialogs still showing and skips any whose tv_title is missing or not VISIBLE;
     * it returns null until such a dialog exists.
     */
    private fun shownTitle(): String? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_title)?.takeIf { title -> title.visibility == View.VISIBLE } }?.text?.toString()

    @Test
    fun aPaidCoinPackOrderShowsTheUnlockedPack() {
        val token = signInGuest().access_token
        loopAsOnADevice()
        val id = order(token, "5")
        // Marked paid before the screen opens, so the screen's check finds the order already paid.
        StubbedApp.server.markOrderPaid(id)
        val activity = open(id)
        val unlocked = activity.getString(R.string.congratulations_you_have_unlocked_coins_pack)
        // The title is compared with the string resource rather than literal text, so the check
        // follows the app's strings.
        waitFor { shownTitle() == unlocked }
        // the user was fetched again: the balance shown is the one the paid pack left at the server
        assertEquals(StubbedApp.server.store().lastUser().coin, UserInfoManager.getInstance().getUserInfo()!!.coin)
    }

    @Test
    fun anOrderLeftUnpaidAsksToRetry() {
        val token = signInGuest().access_token
        loopAsOnADevice()
        val activity = open(order(token, "5"))
        // Waits for any title first and then checks which one it is, so a wrong title fails with
        // its text rather than with a timeout.
        waitFor { shownTitle() != null }
        assertEquals(activity.getString(R.string.unlock_failed_please_try_again), shownTitle())
        // The order stays at status 0, as it was created, because nothing paid it.
        assertEquals(0, StubbedApp.server.store().lastOrder()!!.status)
    }
}
