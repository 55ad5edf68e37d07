/*
 * Starts a coroutine in the caller's scope and hands it one Firestore document snapshot for
 * consumeFirestoreSnapshot. It returns without waiting for that work to finish.
 */
package com.calvotia.read.track

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun AsyncAttributionMessageManager.listenForUser(
    scope: CoroutineScope,
    databaseId: String,
    collection: String,
    documentKey: String,
    data: Map<String, Any>?,
    exists: Boolean,
    fromCache: Boolean,
    hasPendingWrites: Boolean
) {
    // 在协程中处理快照，collection 同时作为原始集合传入
    scope.launch {
        // Snapshot fields are passed through unchanged.
        consumeFirestoreSnapshot(
            databaseId,
            collection,
            documentKey,
            data,
            exists,
            fromCache,
            hasPendingWrites,
            collection
        )
    }
}
