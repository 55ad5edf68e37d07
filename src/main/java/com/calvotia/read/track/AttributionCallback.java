/*
 * Adapts a four-argument Kotlin function to the attribution listener. It unpacks the snapshot's
 * data map and its exists, fromCache and hasPendingWrites flags, then passes them, with the stored
 * userId and the fixed names "universal" and "attribution", to listenForUser on the shared
 * AsyncAttributionMessageManager and its scope.
 */
package com.calvotia.read.track;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;


/**
 * Firestore 快照回调：在协程中处理 attribution 文档的变化。
 */
public final class AttributionCallback implements Function4 {
    public final String userId;

    public AttributionCallback(final String userId) {
        this.userId = userId;
    }

    @Override
    public final Object invoke(final Object param1, final Object param2, final Object param3, final Object param4) {
        Map data = (Map) param1;
        // Unboxing needs non-null Booleans; AttributionSnapshotListener passes primitives, so
        // these casts hold on that path.
        boolean exists = (Boolean) param2;
        boolean fromCache = (Boolean) param3;
        boolean hasPendingWrites = (Boolean) param4;

        AsyncAttributionManagerListenForUserKt.listenForUser(AsyncAttributionMessageManager.INSTANCE,
            AsyncAttributionMessageManager.INSTANCE.getScope(), "universal", "attribution", userId, data, exists, fromCache, hasPendingWrites);
        return Unit.INSTANCE;
    }
}
