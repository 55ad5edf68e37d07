/*
 * A Robolectric test checks that a stored pending third-party order is checked again when the app
 * returns to the foreground. It signs a guest in, fetches api/v1/user with that token and stores
 * the result. It then starts ShortDramaFeedActivity, saves pending order ord77 with 4 and drains
 * the intents already started. Stopping and restarting the activity moves ProcessLifecycleOwner to
 * CREATED and back, after which ThirdPurchaseResultActivity is expected for ord77 with the
 * coin-pack type.
 */
package com.calvotia.read.ui.store.third

import com.calvotia.read.StubbedApp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.calvotia.read.db.UserThirdPendingOrderManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.model.entity.ProduceInfo
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A third-party order left pending (stored for the user) is checked again: the result screen opens for it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class PendingOrderRecoveryTest {

    @Test
    fun aPendingOrderOpensTheResultScreen() {
        val token = signInGuest().access_token
        loopAsOnADevice()
        val request = Request.Builder().url(StubbedApp.server.baseUrl() + "api/v1/user").header("Authorization", "Bearer $token").build()
        // Fetched with a plain client and parsed by Gson into HttpResult, so the user info stored
        // next matches the server's.
        val user: HttpResult<UserInfoBean> = OkHttpClient().newCall(request).execute().use {
            Gson().fromJson(it.body!!.string(), object : TypeToken<HttpResult<UserInfoBean>>() {}.type)
        }
        UserInfoManager.getInstance().updateUserInfo(user.data)
        val screen = Robolectric.buildActivity(ShortDramaFeedActivity::class.java).setup()
        // runBlocking waits for the suspending save to finish before the lifecycle changes.
        runBlocking { UserThirdPendingOrderManager.getInstance().savePendingOrder("ord77", 4) }
        val app = shadowOf(screen.get().application)
        // Pops each started intent until none is left, so the later wait sees only intents started
        // after the return.
        while (app.nextStartedActivity != null) Unit

        // the user leaves the app and comes back: the process observer checks the pending order
        screen.pause().stop()
        // ProcessLifecycleOwner applies its stop after a delay, which the looper time in waitFor
        // lets run; the test waits for CREATED before resuming.
        waitFor { ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED }
        screen.start().resume()
        // peek leaves the intent queued, so nextStartedActivity on the next line returns that same
        // intent.
        waitFor { app.peekNextStartedActivity()?.component?.className == ThirdPurchaseResultActivity::class.java.name }
        val opened = app.nextStartedActivity
        assertEquals("ord77", opened.getStringExtra(ThirdPurchaseResultActivity.ORDER_ID))
        assertEquals(ProduceInfo.TYPE_COIN_PACK, opened.getStringExtra(ThirdPurchaseResultActivity.PRODUCT_TYPE))
    }
}
