// Stand-in for Firebase Firestore (not served): a small in-memory store; only the members this app calls.
package com.google.firebase.firestore;

/** Every snapshot here is from the store itself with nothing pending. */
public class SnapshotMetadata {
    public boolean isFromCache() {
        return false;
    }

    public boolean hasPendingWrites() {
        return false;
    }
}
