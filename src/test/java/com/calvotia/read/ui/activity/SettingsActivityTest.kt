/*
 * Opens the settings screen through SettingsActivity.start for a signed-in account marked as not a
 * guest. It checks the title and that the tv_dm and logout rows are shown, then logs out and waits
 * for a guest token and the screen to finish.
 */
package com.calvotia.read.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.TokenInfoBean
import com.google.gson.Gson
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

/** The old settings screen, opened by its start method for a signed-in account: logging out leaves a new guest session. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class SettingsActivityTest {

    @Test
    fun logoutSignsInAsANewGuestAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // The stored token is turned into a JSON tree so is_guest can be set to false. It is then
        // read back into a TokenInfoBean and stored as the current account.
        val account = Gson().toJsonTree(TokenInfoManager.getInstance().tokenInfo).asJsonObject.apply { addProperty("is_guest", false) }
        TokenInfoManager.getInstance().tokenInfo = Gson().fromJson(account, TokenInfoBean::class.java)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingsActivity.start(caller)
        // The looper is paused only after start(), so the screen's queued work runs within the
        // awaitUntil below.
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.settings_title), activity.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.tv_dm)!!.isShown)
        val logout = activity.findViewById<View>(R.id.tv_logout)!!
        assertTrue(logout.isShown)
        logout.performClick()
        // Both must hold in one check: the stored token is a guest one, and the screen is closing.
        awaitUntil("a new guest token") { TokenInfoManager.getInstance().tokenInfo?.is_guest() == true && activity.isFinishing }
        // The account JSON still holds the token from before logout. A differing access token
        // shows a new session, not the old token flagged as a guest.
        assertTrue(TokenInfoManager.getInstance().tokenInfo!!.access_token != account.get("access_token").asString)
    }
}
