/*
 * Captures one argument plus the changed and default flags for one of fifteen composables, each
 * called as (argument, changed, default, Composer, Integer), and re-runs it on invoke. The shared
 * constructor sets the id. Only the default branch treats the stored argument as a String; all the
 * other branches cast it to Modifier. Because the signature and the single stored field are the
 * same for every target, all fifteen fit one class, and the id alone decides which screen, row,
 * icon or divider is recomposed.
 */
package io.intercom.android.sdk.m5.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.components.avatar.AvatarIconKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationLoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.MediaInputSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.BubbleMessageRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.NewMessagesRowKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterEmptyScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreenKt;
import io.intercom.android.sdk.m5.helpcenter.ui.components.BrowseAllHelpTopicsComponentKt;
import io.intercom.android.sdk.tickets.TicketDetailContentKt;
import io.intercom.android.sdk.tickets.TicketDetailsLoadingScreenKt;
import io.intercom.android.sdk.tickets.list.ui.TicketsLoadingScreenKt;
import io.intercom.android.sdk.ui.component.IntercomDividerKt;

import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    // Selects which composable this instance recomposes
    public final int classId;
    public final int $$changed;
    public final int $$default;
    /**
     * Despite its name, this holds a Modifier for ids 0 to 13 but a String for id 14 and above.
     */
    public final Object $modifier;

    /**
     * Argument order is value, changed, default, then id. Nothing checks that the stored object's
     * type suits the id, so a mismatch only surfaces as a ClassCastException inside invoke.
     */
    public ComposeScreenLambda(Object obj, int i, int i2, int i3) {
        this.classId = i3;
        this.$modifier = obj;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch obj is cast to Composer and obj2 to Integer, and both are passed through
        // unchanged as the last two arguments.
        switch (this.classId) {
            case 0:
                return ConversationItemKt.recomposeConversationItemPlaceholder((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 1:
                return IntercomChevronKt.recomposeIntercomChevron((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 2:
                return AvatarIconKt.recomposeAvatarIcon((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 3:
                return ConversationLoadingScreenKt.recomposeConversationLoadingScreen((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 4:
                return BubbleMessageRowKt.recomposeBubbleMessageRow((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 5:
                return NewMessagesRowKt.recomposeNewMessagesRow((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 6:
                return HelpCenterEmptyScreenKt.recomposeHelpCenterEmptyScreen((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 7:
                return HelpCenterLoadingScreenKt.recomposeHelpCenterLoadingScreen((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 8:
                return BrowseAllHelpTopicsComponentKt.recomposeBrowseAllHelpTopicsComponent((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 9:
                // Calls the preview entry point of the same component as case 8, so ids 8 and 9
                // differ only in which function of that file runs.
                return BrowseAllHelpTopicsComponentKt.recomposeBrowseAllHelpTopicsPreview((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 10:
                return TicketDetailContentKt.recomposeTicketDetailContent((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 11:
                return TicketDetailsLoadingScreenKt.recomposeTicketDetailsLoadingScreen((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 12:
                return TicketsLoadingScreenKt.recomposeTicketsLoadingScreen((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 13:
                return IntercomDividerKt.recomposeIntercomDivider((Modifier) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            // Any id of 14 or more ends here, and this is the only branch that casts the stored
            // value to String.
            default:
                return MediaInputSheetContentKt.recomposeMediaInputSheetContent((String) this.$modifier, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
