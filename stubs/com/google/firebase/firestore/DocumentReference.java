// Stand-in for Firebase Firestore (not served): a small in-memory store; only the members this app calls.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the document's fields; listeners hear the current state at once and then every write, on the main looper. */
public class DocumentReference {
    private Map<String, Object> data;
    private final List<EventListener<DocumentSnapshot>> listeners = new ArrayList<>();

    public synchronized Task<Void> set(Map<String, Object> fields) {
        data = new HashMap<>(fields);
        for (EventListener<DocumentSnapshot> l : listeners) notify(l);
        return Tasks.forResult(null);
    }

    public synchronized ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<DocumentSnapshot> listener) {
        listeners.add(listener);
        notify(listener);
        return () -> {
            synchronized (DocumentReference.this) {
                listeners.remove(listener);
            }
        };
    }

    private void notify(EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = new DocumentSnapshot(data == null ? null : new HashMap<>(data));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (DocumentReference.this) {
                if (!listeners.contains(listener)) return;
            }
            listener.onEvent(snapshot, null);
        });
    }
}
