// Stand-in for Firebase Firestore (not served): a small in-memory store; only the members this app calls.
package com.google.firebase.firestore;

public final class MemoryCacheSettings {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public MemoryCacheSettings build() {
            return new MemoryCacheSettings();
        }
    }
}
