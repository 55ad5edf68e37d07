/*
 * Checks that a guest who signs in with Google ends up on the Google account. The test signs in as
 * a guest, records the guest token and opens the login screen. Rather than run the credential
 * manager, it passes a GetCredentialResponse with a Google ID token credential straight to
 * LoginCallback.onResult. When the screen finishes, it checks the new access token, the server
 * user's social id and the stored login_type.
 */
package com.calvotia.read.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.StubbedApp.server
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other versions' login screen, from the intent its callers' LoginActivity.start builds: a guest signs in with Google. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class LoginActivityTest {

    @Test
    fun googleSignInReplacesTheGuestWithTheGoogleAccount() {
        signIn()
        val guest = TokenInfoManager.getInstance().tokenInfo.access_token
        ShadowLooper.pauseMainLooper()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        // With the main looper paused, idle() runs the queued startup work so the login rows are
        // laid out and shown before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.ll_fb_login)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.ll_gg_login)!!.isShown)
        assertEquals(app.getString(R.string.agree_tis_des), activity.tvAgreeDes.text.toString())

        activity.findViewById<View>(R.id.view_gg_login)!!.performClick()
        // The account picker's answer (no Google account on this device): an ID token credential.
        val data = Bundle().apply { putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", "google-token-1") }
        // GoogleIdTokenCredential reads the ID token from that bundle key, so a CustomCredential
        // of this type parses as a Google credential.
        LoginCallback(activity).onResult(GetCredentialResponse(CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))

        awaitUntil("the signed-in screen to close") { activity.isFinishing }
        assertNotEquals(guest, TokenInfoManager.getInstance().tokenInfo.access_token)
        // The social id is "google.com:" followed by the ID token from the bundle.
        assertEquals("google.com:google-token-1", server.store().lastUser().social)
        // login_type is read with a default of 0, so 2 shows the sign-in stored it.
        assertEquals(2, DataManager.getInstance().getInt("login_type", 0))
    }
}
