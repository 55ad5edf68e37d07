// Stand-in for Firebase Firestore (not served): a small in-memory store; only the members this app calls.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String id) {
        synchronized (firestore.documents) {
            return firestore.documents.computeIfAbsent(path + "/" + id, p -> new DocumentReference());
        }
    }
}
