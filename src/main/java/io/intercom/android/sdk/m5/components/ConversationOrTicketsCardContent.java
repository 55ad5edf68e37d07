/*
 * Captures a modifier, title, list and caption callback, and re-runs either the conversation
 * history card (id 0) or the recent tickets card (any other id) when invoked with a Composer and
 * an integer. Both targets share one parameter order, so the fields keep concrete types and need
 * no casts beyond invoke's own two arguments.
 */
package io.intercom.android.sdk.m5.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.tickets.RecentTicketsCardKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationOrTicketsCardContent implements Function2 {
    // Selects which composable this instance recomposes
    public final int classId;
    public final int $$changed;
    public final int $$default;
    public final List $avatarsForTickets;
    public final Function1 $onCaptionClicked;
    public final String $title;
    public final Modifier $titleModifier;

    /**
     * The id comes last, after changed and default. Because the fields are declared with concrete
     * types, a wrong id cannot cause a cast failure; it only selects the other card.
     */
    public ConversationOrTicketsCardContent(Modifier modifier, String str, List list, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.$titleModifier = modifier;
        this.$title = str;
        this.$avatarsForTickets = list;
        this.$onCaptionClicked = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ConversationHistoryCardKt.recomposeConversationHistoryCard(this.$titleModifier, this.$title, this.$avatarsForTickets, this.$onCaptionClicked, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            // Any non-zero id, including negatives, recomposes the recent tickets card.
            default:
                return RecentTicketsCardKt.recomposeRecentTicketsCard(this.$titleModifier, this.$title, this.$avatarsForTickets, this.$onCaptionClicked, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
