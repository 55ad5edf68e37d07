/*
 * Routes a call with an m_2 and an Integer to one of thirty functions in the help center component
 * files and the home screen files, chosen by an id fixed at construction. Each target gets the
 * captured int, the m_2 and the unboxed Integer, and its return value is passed back unchanged.
 * Only the int and the id are stored, so one class serves every target that needs just those three
 * values.
 */
package io.intercom.android.sdk.m5.helpcenter.ui.components;

import androidx.compose.runtime.m_2;

import io.intercom.android.sdk.m5.home.ui.HomeErrorContentKt;
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCardKt;
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.m5.home.ui.components.TicketLinksCardKt;
import io.intercom.android.sdk.m5.home.ui.components.WrapReportingTextKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderBackdropKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;

import kotlin.jvm.functions.Function2;

public final class HelpCenterComponentLambda implements Function2 {
    /**
     * Forwarded unchanged as the first argument of the chosen function.
     */
    public final int capturedArgument;
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    /**
     * The id is stored as given. Values 0 to 28 select their own case, and any other value selects
     * the default branch.
     */
    public HelpCenterComponentLambda(int argument, int id) {
        this.capturedArgument = argument;
        this.switching_field = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The casts come before the switch, so a wrong argument type throws ClassCastException for
        // every id, and a null flags object throws NullPointerException on unboxing.
        int argument = this.capturedArgument;
        m_2 composer = (m_2) composerObject;
        int flags = ((Integer) flagsObject).intValue();
        // For example, new HelpCenterComponentLambda(2, 9) forwards to helpCenterTopBarRestart(2,
        // composer, flags).
        switch (this.switching_field) {
            case 0:
                return ArticleCountComponentKt.articleCountComponentRestart(argument, composer, flags);
            case 1:
                return ArticleResultRowComponentKt.articleResultRowComponentRestart(argument, composer, flags);
            case 2:
                return ArticleRowComponentKt.articleRowComponentRestartFirst(argument, composer, flags);
            case 3:
                return ArticleRowComponentKt.articleRowComponentRestartSecond(argument, composer, flags);
            case 4:
                return BrowseAllHelpTopicsComponentKt.browseAllHelpTopicsComponentRestartFirst(argument, composer, flags);
            case 5:
                return BrowseAllHelpTopicsComponentKt.browseAllHelpTopicsComponentRestartSecond(argument, composer, flags);
            case 6:
                return CollectionRowComponentKt.collectionRowComponentRestartFirst(argument, composer, flags);
            case 7:
                return CollectionRowComponentKt.collectionRowComponentRestartSecond(argument, composer, flags);
            case 8:
                return CollectionSummaryComponentKt.collectionSummaryComponentRestart(argument, composer, flags);
            case 9:
                return HelpCenterTopBarKt.helpCenterTopBarRestart(argument, composer, flags);
            case 10:
                return TeamPresenceComponentKt.teamPresenceComponentRestartFirst(argument, composer, flags);
            case 11:
                return TeamPresenceComponentKt.teamPresenceComponentRestartSecond(argument, composer, flags);
            // Ids 12 and up call functions in the home UI packages; ids 0 to 11 call functions in
            // this help center components package.
            case 12:
                return HomeErrorContentKt.homeErrorContentRestartFirst(argument, composer, flags);
            case 13:
                return HomeErrorContentKt.homeErrorContentRestartSecond(argument, composer, flags);
            case 14:
                return ExternalLinkCardKt.externalLinkCardRestart(argument, composer, flags);
            case 15:
                return NewConversationCardKt.newConversationCardRestartFirst(argument, composer, flags);
            case 16:
                return NewConversationCardKt.newConversationCardRestartSecond(argument, composer, flags);
            case 17:
                return NewConversationCardKt.newConversationCardRestartThird(argument, composer, flags);
            case 18:
                return NewConversationCardKt.newConversationCardRestartFourth(argument, composer, flags);
            case 19:
                return TicketLinksCardKt.ticketLinksCardRestart(argument, composer, flags);
            case 20:
                return WrapReportingTextKt.wrapReportingTextRestart(argument, composer, flags);
            case 21:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartFirst(argument, composer, flags);
            case 22:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartSecond(argument, composer, flags);
            case 23:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartThird(argument, composer, flags);
            // HomeHeaderBackdropKt holds seven targets, ids 21 to 27, which follow the suffixes
            // First to Seventh in order.
            case 24:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartFourth(argument, composer, flags);
            case 25:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartFifth(argument, composer, flags);
            case 26:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartSixth(argument, composer, flags);
            case 27:
                return HomeHeaderBackdropKt.homeHeaderBackdropRestartSeventh(argument, composer, flags);
            case 28:
                return HomeHeaderKt.homeHeaderRestartFirst(argument, composer, flags);
            // Any id outside 0 to 28, such as 29, 30 or -1, ends here and calls
            // homeHeaderRestartSecond.
            default:
                return HomeHeaderKt.homeHeaderRestartSecond(argument, composer, flags);
        }
    }
}
