/*
 * A one-argument function whose id picks one of three conversation handlers (ids 0 to 2) or one of
 * two draw callbacks (any other id). invoke casts its argument to Conversation or to f_2
 * accordingly and returns the target's result.
 */
package io.intercom.android.sdk.m5.components;

import io.intercom.android.sdk.models.Conversation;

import kotlin.jvm.functions.Function1;

public final class ConversationCardLambda implements Function1 {
    // Selects which lambda body this instance runs
    public final int classId;

    public ConversationCardLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The expected argument type depends on the id, so passing a Conversation to id 3 or above
        // throws a ClassCastException.
        switch (this.classId) {
            case 0:
                return ComposableSingletons$ConversationHistoryCardKt$1.handleConversation((Conversation) obj);
            case 1:
                return ComposableSingletons$ConversationHistoryCardKt$2.handleConversation((Conversation) obj);
            case 2:
                return ConversationHistoryCardKt.handleConversation((Conversation) obj);
            case 3:
                return ConversationItemKt.draw((androidx.compose.ui.graphics.drawscope.f_2) obj);
            default:
                return HomeItemKt.draw((androidx.compose.ui.graphics.drawscope.f_2) obj);
        }
    }
}
