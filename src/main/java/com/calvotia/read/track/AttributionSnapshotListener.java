/*
 * Receives Firestore document snapshots for the attribution document and forwards them to an
 * AttributionCallback. Listener errors are logged and dropped; otherwise the snapshot is reduced
 * to its data map and three boolean flags before the call.
 */
package com.calvotia.read.track;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;

import logging.Logger2;

import java.util.Map;

/**
 * Firestore 监听：处理监听异常，并把快照参数透传给 {@link AttributionCallback}。
 */
public final class AttributionSnapshotListener implements EventListener<DocumentSnapshot> {

    public final AttributionCallback listener;

    public AttributionSnapshotListener(final AttributionCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(final DocumentSnapshot value, FirebaseFirestoreException param2) {
        // On an error the callback is not invoked, so AttributionCallback only sees successful
        // events.
        if (param2 != null) {
            Logger2.error("AsyncAttribution", "接收异步补偿归因消息失败: " + param2.getMessage());
            return;
        }
        // A null snapshot is forwarded as null data with exists, fromCache and hasPendingWrites
        // all false.
        Map data = value != null ? value.getData() : null;
        boolean exists = value != null && value.exists();
        boolean fromCache = value != null && value.getMetadata().isFromCache();
        boolean hasPendingWrites = value != null && value.getMetadata().hasPendingWrites();
        listener.invoke(data, exists, fromCache, hasPendingWrites);
    }
}
