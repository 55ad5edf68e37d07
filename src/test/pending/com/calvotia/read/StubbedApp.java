package com.calvotia.read;

import com.calvotia.read.server.StubServer;

/**
 * The app as the tests and the start command run it: App itself, with its base-URL setting pointed at the backend
 * stand-in before App.onCreate runs (robolectric.properties names this class as the application).
 */
public class StubbedApp extends App {

    /** Started once per test JVM sandbox; tests read and steer the backend through it. */
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) server = StubServer.start();
        getSharedPreferences("kiki", MODE_PRIVATE).edit().putString("key_dev_env_url", server.baseUrl()).commit();
        super.onCreate();
    }
}
