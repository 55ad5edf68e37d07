package com.calvotia.read.ui.activity

import android.app.Activity
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/**
 * The other version's subscription page, opened from the intent its start method builds: it loads the
 * VIP plans, then waits for Play's prices; with no Play Store billing never connects, so no plan page
 * is shown (the code's own rule: the page shows nothing before its products are merged).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class SubscriptionActivityTest {

    @Test
    fun loadsTheVipPlansAndWaitsForPlayPrices() {
        signIn()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SubscriptionActivity.start(caller)
        val intent = shadowOf(caller).nextStartedActivity
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        awaitUntil("the subscription info") { activity.subscriptionInfoBean != null }
        assertEquals(listOf("VIP Weekly"), activity.subscriptionInfoBean.products.map { it.title })
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.frlSubscription))
    }
}
