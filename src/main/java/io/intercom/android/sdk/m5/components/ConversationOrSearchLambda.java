/*
 * A zero-argument click action that captures two values. Id 0 passes a callback and a Conversation
 * to the history card's onClick; any other id passes a MetricTracker and a Context to the search
 * card's onClick.
 */
package io.intercom.android.sdk.m5.components;

import android.content.Context;

import io.intercom.android.sdk.metrics.MetricTracker;
import io.intercom.android.sdk.models.Conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConversationOrSearchLambda implements Function0 {
    // Selects which lambda body this instance runs
    public final int classId;
    /**
     * A Function1 for id 0 and a MetricTracker for every other id.
     */
    public final Object $onHistoryClicked;
    /**
     * A Conversation for id 0 and a Context for every other id.
     */
    public final Object $conversation;

    public ConversationOrSearchLambda(int i, Object obj, Object obj2) {
        this.classId = i;
        this.$onHistoryClicked = obj;
        this.$conversation = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ConversationHistoryCardKt$ConversationHistoryCard$2.onClick((Function1) this.$onHistoryClicked, (Conversation) this.$conversation);
            default:
                return SearchBrowseCardKt$SearchBrowseCard$1.onClick((MetricTracker) this.$onHistoryClicked, (Context) this.$conversation);
        }
    }
}
