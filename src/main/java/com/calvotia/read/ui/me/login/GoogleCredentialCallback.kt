package com.calvotia.read.ui.me.login

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import logging.Logger2

/**
 * Result of the Google sign-in request: a Google ID token goes on to the Firebase sign-in; any
 * other credential, or a failure, ends the attempt with a log line.
 */
class GoogleCredentialCallback(private val fragment: LoginFragment) :
    CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {

    override fun onResult(result: GetCredentialResponse) {
        val credential = result.credential
        if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            fragment.firebaseAuth(GoogleIdTokenCredential.createFrom(credential.data).idToken)
        } else {
            Logger2.log("Google auth unexpected credential: " + credential.type)
        }
    }

    override fun onError(e: GetCredentialException) {
        Logger2.log("Google auth failed: " + e.message)
    }
}
