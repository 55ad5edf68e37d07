/*
 * Takes the app-open ad from config to display. A guest signs in, and the ad config is fetched
 * until it names a hot-start slot. Consent is then asked for on a bare activity, and the manager
 * loads one ad. Taking the activity to the background and back shows that ad; with fill switched
 * off no replacement loads, so the manager ends with no ad and not showing.
 */
package com.calvotia.read.ui.ad

import android.app.Activity
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.store.signInGuest
import com.calvotia.read.ui.store.waitFor
import com.calvotia.read.utils.ConsentCallback
import com.calvotia.read.utils.ConsentHelper
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The app-open ad, with the ad units from the server's settings, shows when the app comes back to the front. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class AppOpenAdManagerTest {

    /**
     * fill is global state; resetting it keeps a failed run from leaving later tests without ads.
     */
    @After
    fun fillAgain() {
        MobileAds.fill = true
    }

    @Test
    fun showsOnAHotStartAndLoadsNoneWithoutFill() {
        signInGuest()
        loopAsOnADevice()
        AdvertsConfigManager.fetchRemoteConfig()
        waitFor { AdvertsConfigManager.findAdvertByPosition(AdPosition.HOT_START_SPLASH) != null }
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        var answered = false
        ConsentHelper.getInstance().requestConsent(screen.get(), object : ConsentCallback {
            override fun onConsentResult(usePersonalized: Boolean) { answered = true }
            override fun hasUserConsent() { answered = true }
        })
        // Either callback counts as an answer, so the ad load starts only after consent is
        // settled.
        waitFor { answered }
        val manager = AppOpenAdManager.INSTANCE
        manager.loadAd()
        waitFor { manager.appOpenAd != null }
        assertEquals("ca-app-pub-3940256099942544/9257395921", manager.appOpenAd.adUnitId)

        // The user leaves and comes back: the ad is shown, then dismissed; without fill no new one comes.
        MobileAds.fill = false
        screen.pause().stop()
        screen.start().resume()
        // A show time above zero and no load in progress mean both the show and the failed reload
        // have finished.
        waitFor { manager.lastShowTime > 0 && !manager.isLoading }
        assertFalse(manager.isShowing)
        assertNull(manager.appOpenAd)
    }
}
