// Stand-in for Google's googleid library (not served), the Google ID token credential; only the members this app calls.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;

/** The ID token a Google credential carries in its data. */
public class GoogleIdTokenCredential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private final String idToken;

    private GoogleIdTokenCredential(String idToken) {
        this.idToken = idToken;
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data.getString(BUNDLE_KEY_ID_TOKEN));
    }

    public String getIdToken() {
        return idToken;
    }
}
