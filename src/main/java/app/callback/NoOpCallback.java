/*
 * Stateless singleton AppEventCallback that declares no members of its own.
 */
package app.callback;

import app.events.AppEventCallback;

public final class NoOpCallback implements AppEventCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }
}
