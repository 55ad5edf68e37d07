/*
 * A Robolectric test covers IapPaySelectBottomSheet shown over ShortDramaFeedActivity. It signs a
 * guest in, fetches economical-product info for product 1 with that token and shows the sheet.
 * setupData passes in the info along with a callback that records the launch. Once the sheet has a
 * view, the test expects a single pay type and taps pay. It then checks that the application
 * started an ACTION_VIEW intent to the server's pay/checkout with product_id 1 and the guest's
 * token, and that the callback ran.
 */
package com.calvotia.read.ui.store.third.iap

import android.content.Intent
import com.calvotia.read.ui.drama.ShortDramaFeedActivity
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.EconomicalProductInfo
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The pay-method sheet for coins offers the server's web method; paying opens its checkout page for this user. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class IapPaySelectBottomSheetTest {

    @Test
    fun payingByCardOpensTheCheckoutPage() {
        val token = signInGuest().access_token
        loopAsOnADevice()
        val request = Request.Builder().url(StubbedApp.server.baseUrl() + "api/v2/economical-product?product_id=1")
            .header("Authorization", "Bearer $token").build()
        val info: HttpResult<EconomicalProductInfo> = OkHttpClient().newCall(request).execute().use {
            // The TypeToken keeps the generic HttpResult of EconomicalProductInfo type, so Gson
            // can fill data.
            Gson().fromJson(it.body!!.string(), object : TypeToken<HttpResult<EconomicalProductInfo>>() {}.type)
        }
        // any of the app's screens hosts it (the store does); the feed without a drama loads nothing
        val activity = Robolectric.buildActivity(ShortDramaFeedActivity::class.java).setup().get()
        val sheet = IapPaySelectBottomSheet()
        sheet.show(activity.supportFragmentManager, "pay")
        var launched = false
        // Called after show; the trailing lambda sets launched, so the test can confirm that the
        // sheet reported the checkout.
        sheet.setupData(info.data, info.data.product, null, null, null, null) { launched = true }
        waitFor { sheet.view != null }
        // Exactly one pay method is listed, the web method the server offers.
        assertEquals(1, sheet.binding.rcvPayType.adapter!!.itemCount)
        sheet.binding.tvPay.performClick()
        // Peeking does not consume the intent, so nextStartedActivity below returns the same one.
        waitFor { shadowOf(activity.application).peekNextStartedActivity() != null }
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val url = opened.data!!
        assertTrue(url.toString().startsWith(StubbedApp.server.baseUrl() + "pay/checkout"))
        assertEquals("1", url.getQueryParameter("product_id"))
        // The checkout link carries the signed-in guest's bearer token as a query parameter.
        assertEquals(token, url.getQueryParameter("token"))
        assertTrue(launched)
    }
}
