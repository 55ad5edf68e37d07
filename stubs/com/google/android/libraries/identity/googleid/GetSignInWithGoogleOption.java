// Stand-in for Google's googleid library (not served), the Google sign-in option of Credential Manager; only the members this app calls.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

import androidx.credentials.GetCustomCredentialOption;

/** Asks Credential Manager for a Google ID token credential for the given server client id. */
public class GetSignInWithGoogleOption extends GetCustomCredentialOption {
    public GetSignInWithGoogleOption(String serverClientId) {
        super(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(serverClientId), bundle(serverClientId), true);
    }

    private static Bundle bundle(String serverClientId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID", serverClientId);
        return bundle;
    }
}
