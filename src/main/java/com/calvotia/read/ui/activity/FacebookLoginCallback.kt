package com.calvotia.read.ui.activity

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import logging.Logger2

/**
 * LoginActivity's Facebook login result: the access token goes on to the Firebase sign-in; a
 * cancel or an error is only logged.
 */
class FacebookLoginCallback(val activity: LoginActivity) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        LoginCallback(activity).firebaseAuth(FacebookAuthProvider.getCredential(result.accessToken.token))
    }

    override fun onCancel() {
        Logger2.log("Facebook auth cancel")
    }

    override fun onError(error: FacebookException) {
        Logger2.log("Facebook auth failed: " + error.message)
    }
}
