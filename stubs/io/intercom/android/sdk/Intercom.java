// Stand-in for the Intercom messenger's entry point (the rest of the Intercom SDK is the served library): the support
// chat needs Intercom's servers and a real workspace key, which can't be had here (App passes placeholder keys, which
// the real SDK rejects, after which every client() call throws). Only the members this app calls.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

/** Keeps the user the app registers and the attributes it sends; the messenger itself has no server to show. */
public class Intercom {
    private static Intercom client;

    private String appId;
    private Registration registration;
    private UserAttributes attributes;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
            client.appId = appId;
        }
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom has not been initialized: call initialize() first");
        }
        return client;
    }

    public void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
        this.registration = registration;
        callback.onSuccess();
    }

    public void updateUser(UserAttributes attributes, IntercomStatusCallback callback) {
        this.attributes = attributes;
        callback.onSuccess();
    }

    public void present() {
        Log.i("Intercom", "messenger of workspace " + appId + " for " + registration + ": no support server here");
    }
}
