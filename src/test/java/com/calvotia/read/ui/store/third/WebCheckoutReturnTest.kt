package com.calvotia.read.ui.store.third

import android.content.Intent
import android.net.Uri
import com.calvotia.read.StubbedApp
import com.calvotia.read.model.entity.ProduceInfo
import com.calvotia.read.ui.deeplink.DeepLinkHandleActivity
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The web checkout makes the user's unpaid order; the page's link back to the app opens the result screen for it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class WebCheckoutReturnTest {

    @Test
    fun theCheckoutPagesLinkBackOpensTheResultScreenForItsOrder() {
        val token = signInGuest().access_token
        loopAsOnADevice()
        val page = OkHttpClient().newCall(Request.Builder().url(StubbedApp.server.baseUrl() + "pay/checkout?product_id=5&token=$token").build())
            .execute().use { it.body!!.string() }
        val order = StubbedApp.server.store().lastOrder()!!
        assertEquals(0, order.status)
        // the user taps the page's link: the browser hands it to the app, which is running (the home screen's start is past)
        DeepLinkHandleActivity.isColdStart = false
        val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val link = Robolectric.buildActivity(DeepLinkHandleActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(back))).setup().get()
        waitFor { shadowOf(link).peekNextStartedActivity()?.component?.className == ThirdPurchaseResultActivity::class.java.name }
        val opened = shadowOf(link).nextStartedActivity
        assertEquals(order.id, opened.getStringExtra(ThirdPurchaseResultActivity.ORDER_ID))
        assertEquals(ProduceInfo.TYPE_COIN_PACK, opened.getStringExtra(ThirdPurchaseResultActivity.PRODUCT_TYPE))
    }
}
