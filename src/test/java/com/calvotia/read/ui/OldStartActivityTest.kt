/*
 * Launches StartActivity directly with the main looper paused and the stored token cleared, then
 * waits through AppSession.awaitUntil for the skip control to appear. It checks that a guest token
 * was stored, that fl_ads holds exactly one child, and that tapping skip starts MainActivity and
 * finishes the splash.
 */
package com.calvotia.read.ui

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.MainActivity
import com.calvotia.read.R
import com.calvotia.read.model.db.TokenInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's splash, from an explicit intent (nothing starts it): guest sign-in against the stub server, the settings' splash ad, and skip on to the home screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class OldStartActivityTest {

    @Test
    fun signsInAsGuestShowsTheSplashAdAndSkipsToMain() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing the token forces a new sign-in, so the guest check below reflects this run.
        TokenInfoManager.getInstance().clearTokenInfo()
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(StartActivity::class.java, Intent(app, StartActivity::class.java)).setup().get()
        assertTrue(activity.findViewById<View>(R.id.iv_start_logo)!!.isShown)
        val skip = activity.findViewById<View>(R.id.ll_skip)!!
        awaitUntil("the splash ad") { skip.isShown }
        assertTrue(TokenInfoManager.getInstance().tokenInfo!!.is_guest())
        assertEquals(1, activity.findViewById<FrameLayout>(R.id.fl_ads)!!.childCount)
        skip.performClick()
        // No looper idle happens between the click and this check, so MainActivity must be started
        // within the click itself.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
