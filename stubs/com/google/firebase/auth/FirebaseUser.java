// Stand-in for Firebase Auth (not served); only the members this app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String provider;
    private final String providerToken;

    FirebaseUser(String provider, String providerToken) {
        this.provider = provider;
        this.providerToken = providerToken;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(providerToken, provider));
    }
}
