// Stand-in for Firebase Firestore (not served): a small in-memory store; only the members this app calls.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/** One in-memory database per name; documents live as long as the process. */
public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> DATABASES = new HashMap<>();
    final Map<String, DocumentReference> documents = new HashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static synchronized FirebaseFirestore getInstance(String database) {
        return DATABASES.computeIfAbsent(database, d -> new FirebaseFirestore());
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }
}
