/*
 * Acts as both the login screen's window-insets listener and its Credential Manager callback. A
 * Google credential goes from onResult to firebaseAuth, then to Firebase sign-in, then to the
 * signed-in user's ID token, and finally to loginPresenter.authLogin. firebaseAuth shows the
 * activity's progress dialog first and hides it on each failure it meets; on success the dialog is
 * still showing when authLogin is called. Because firebaseAuth is public, any AuthCredential can
 * enter the same path.
 */
package com.calvotia.read.ui.activity

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.calvotia.read.track.ThinkingAnalyticsService
import com.calvotia.read.utils.ScrollDistanceUtils
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import logging.Logger2

/**
 * LoginActivity's callbacks: the bottom spacer's padding follows the navigation bar; a Google ID
 * token from Credential Manager, like a Facebook token, signs in to Firebase, and the Firebase
 * ID token with its provider is sent to the server through the login presenter.
 */
class LoginCallback(val activity: LoginActivity) : OnApplyWindowInsetsListener,
    CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom padding is set and the other three sides are set to zero, so any padding
        // the view had in its layout is replaced each time insets arrive.
        v.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(insets))
        // The insets are returned without being consumed, so other listeners and child views still
        // receive them.
        return insets
    }

    override fun onResult(result: GetCredentialResponse) {
        val credential = result.credential
        // Only a custom credential of the Google ID token type holds data that createFrom can
        // parse. Any other credential is logged by its type and stops here, before any progress
        // dialog is shown.
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            // A null access token is passed because the Google ID token alone is enough to build
            // the Firebase credential.
            firebaseAuth(GoogleAuthProvider.getCredential(GoogleIdTokenCredential.createFrom(credential.data).idToken, null))
        } else {
            Logger2.log("Google auth unexpected credential: " + credential.type)
        }
    }

    override fun onError(e: GetCredentialException) {
        // Errors are only logged. No progress dialog has been shown yet, so there is nothing to
        // hide.
        Logger2.log("Google auth failed: " + e.message)
    }

    fun firebaseAuth(credential: AuthCredential) {
        activity.showProgressDialog()
        val auth = activity.firebaseAuth
        auth.signInWithCredential(credential).addOnCompleteListener {
            // A failed task and a successful task without a user are handled the same way, and
            // both end the flow.
            val user = if (it.isSuccessful) it.result?.user else null
            if (user == null) {
                activity.hideProgressDialog()
                return@addOnCompleteListener
            }
            // Passing false lets Firebase return its cached ID token while that token is still
            // valid, instead of forcing a refresh.
            user.getIdToken(false).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The analytics preset properties go along, as in the current login.
                    val socialType = task.result.signInProvider.orEmpty()
                    // The copy constructor builds a new map, so the two login keys are added
                    // without changing the map the service returned.
                    val params = HashMap(ThinkingAnalyticsService.buildPresetProperties())
                    // If Firebase reports no provider, it is sent as an empty string rather than
                    // null, and the same holds for the token below.
                    params["social_type"] = socialType
                    params["access_token"] = task.result.token.orEmpty()
                    activity.loginPresenter.authLogin(socialType, params)
                } else {
                    activity.hideProgressDialog()
                }
            }
        }
    }
}
