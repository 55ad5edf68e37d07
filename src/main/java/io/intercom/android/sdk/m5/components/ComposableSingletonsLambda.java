/*
 * A single Function0 class that stands in for many zero-argument lambdas. The integer given at
 * construction picks which static invokeAction target runs on each call to invoke. The instance
 * holds no other state, so one object per id can be shared freely, and invoke returns whatever the
 * chosen target returns.
 */
package io.intercom.android.sdk.m5.components;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonsLambda implements Function0 {
    // Selects which lambda body this instance runs
    public final int classId;

    /**
     * Any int is accepted here; nothing restricts it to the 0 to 24 range matched in invoke, and
     * other values are only resolved when invoke runs.
     */
    public ComposableSingletonsLambda(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Dispatch depends only on the stored id, and ids 0 to 24 map one to one to the listed
        // targets. Renumbering or inserting a case changes which action every existing holder of
        // that id runs.
        switch (this.classId) {
            case 0:
                return ComposableSingletons$ConversationEndedCardKt$2.invokeAction();
            case 1:
                return ComposableSingletons$ConversationEndedCardKt$3.invokeAction();
            case 2:
                return ComposableSingletons$ConversationEndedCardKt$4.invokeAction();
            case 3:
                return ComposableSingletons$ConversationItemKt$1.invokeAction();
            case 4:
                return ComposableSingletons$ConversationItemKt$2.invokeAction();
            case 5:
                return ComposableSingletons$ConversationItemKt$3.invokeAction();
            case 6:
                return ComposableSingletons$ConversationItemKt$4.invokeAction();
            case 7:
                return ComposableSingletons$EmptyStateKt$1.invokeAction();
            case 8:
                return ComposableSingletons$EmptyStateKt$4.invokeAction();
            case 9:
                return ComposableSingletons$FooterNoticeKt$4.invokeAction();
            case 10:
                return ComposableSingletons$FooterNoticeKt$5.invokeAction();
            case 11:
                return ComposableSingletons$IntercomErrorScreenKt$1.invokeAction();
            case 12:
                return ComposableSingletons$IntercomPrimaryButtonKt$1.invokeAction();
            case 13:
                return ComposableSingletons$IntercomPrimaryButtonKt$2.invokeAction();
            case 14:
                return ComposableSingletons$PoweredByBadgeKt$1.invokeAction();
            case 15:
                return ComposableSingletons$PoweredByBadgeKt$3.invokeAction();
            case 16:
                return ComposableSingletons$TopActionBarKt$1.invokeAction();
            case 17:
                return ComposableSingletons$TopActionBarKt$2.invokeAction();
            case 18:
                return ComposableSingletons$TopActionBarKt$3.invokeAction();
            case 19:
                return ComposableSingletons$TopActionBarKt$4.invokeAction();
            case 20:
                return ComposableSingletons$TopActionBarKt$5.invokeAction();
            case 21:
                return ComposableSingletons$TopActionBarKt$8.invokeAction();
            case 22:
                return ConversationEndedCardKt$ConversationEndedCard$1.invokeAction();
            case 23:
                return HomeItemKt.invokeAction();
            case 24:
                return IntercomPrimaryButton.invokeAction();
            // Reached by id 25 and by any other unmatched value, negatives included, so this
            // target is also the fallback for every id outside the listed cases.
            default:
                return TopActionBarKt.invokeAction();
        }
    }
}
