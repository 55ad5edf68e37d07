/*
 * Routes a call with an m_2 and an Integer to one of thirty functions across the avatar and
 * conversation UI files, chosen by an id fixed at construction. Each target receives the same
 * three values: the captured int, the m_2 and the unboxed Integer. The target's return value is
 * passed back unchanged. Only an int argument and the id are stored, so adding a target means
 * adding a case and passing its new id to the constructor.
 */
package io.intercom.android.sdk.m5.components.avatar;

import androidx.compose.runtime.m_2;

import io.intercom.android.sdk.m5.conversation.ui.ConversationErrorScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationLoadingScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.ConversationScreenKt;
import io.intercom.android.sdk.m5.conversation.ui.components.AnswerInfoDialogKt;
import io.intercom.android.sdk.m5.conversation.ui.components.HeaderMenuItemRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.InlineSourcesSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.LazyMessageListKt;
import io.intercom.android.sdk.m5.conversation.ui.components.MessageListKt;
import io.intercom.android.sdk.m5.conversation.ui.components.MessageMetadataKt;
import io.intercom.android.sdk.m5.conversation.ui.components.PushNotificationsBannerKt;
import io.intercom.android.sdk.m5.conversation.ui.components.TeammateSheetContentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.UploadSizeLimitDialogKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.BottomBarButtonComponentKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.ConversationBottomBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.GifGridKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.MessageComposerKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.PrivacyPolicyKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.SoundWaveVisualizationKt;

import kotlin.jvm.functions.Function2;

public final class AvatarRouterLambda implements Function2 {
    /**
     * Passed as the first argument to whichever function is chosen; the class does not read or
     * change it otherwise.
     */
    public final int capturedArgument;
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    /**
     * The id is not checked. Values 0 to 28 pick their own case, and every other value, including
     * negatives, goes to the default branch.
     */
    public AvatarRouterLambda(int argument, int id) {
        this.capturedArgument = argument;
        this.switching_field = id;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        // The casts run before the switch, so a wrong argument type throws ClassCastException
        // whatever the id, and a null flags object throws NullPointerException on unboxing.
        int argument = this.capturedArgument;
        m_2 composer = (m_2) composerObject;
        int flags = ((Integer) flagsObject).intValue();
        // For example, an object built as new AvatarRouterLambda(7, 12) calls
        // messageListRestartSecond(7, composer, flags) and returns its result.
        switch (this.switching_field) {
            case 0:
                return AvatarIconKt.avatarIconRestart(argument, composer, flags);
            case 1:
                return ConversationErrorScreenKt.conversationErrorScreenRestart(argument, composer, flags);
            case 2:
                return ConversationLoadingScreenKt.conversationLoadingScreenRestart(argument, composer, flags);
            // Targets from the same file get consecutive ids, here 3 and 4 for
            // ConversationScreenKt. The same holds for 5 and 6, 7 and 8, 11 and 12, 13 and 14, 18
            // to 20, 21 and 22, and 24 to 27.
            case 3:
                return ConversationScreenKt.conversationScreenRestartFirst(argument, composer, flags);
            case 4:
                return ConversationScreenKt.conversationScreenRestartSecond(argument, composer, flags);
            case 5:
                return AnswerInfoDialogKt.answerInfoDialogRestartFirst(argument, composer, flags);
            case 6:
                return AnswerInfoDialogKt.answerInfoDialogRestartSecond(argument, composer, flags);
            case 7:
                return HeaderMenuItemRowKt.headerMenuItemRowRestartFirst(argument, composer, flags);
            case 8:
                return HeaderMenuItemRowKt.headerMenuItemRowRestartSecond(argument, composer, flags);
            case 9:
                return InlineSourcesSheetContentKt.inlineSourcesSheetContentRestart(argument, composer, flags);
            case 10:
                return LazyMessageListKt.lazyMessageListRestart(argument, composer, flags);
            case 11:
                return MessageListKt.messageListRestartFirst(argument, composer, flags);
            case 12:
                return MessageListKt.messageListRestartSecond(argument, composer, flags);
            case 13:
                return MessageMetadataKt.messageMetadataRestartFirst(argument, composer, flags);
            case 14:
                return MessageMetadataKt.messageMetadataRestartSecond(argument, composer, flags);
            case 15:
                return PushNotificationsBannerKt.pushNotificationsBannerRestart(argument, composer, flags);
            case 16:
                return TeammateSheetContentKt.teammateSheetContentRestart(argument, composer, flags);
            case 17:
                return UploadSizeLimitDialogKt.uploadSizeLimitDialogRestart(argument, composer, flags);
            // Ids 18 to 28 reach functions in the composer package, ids 1 to 17 reach the
            // conversation screens and components, and id 0 stays in AvatarIconKt.
            case 18:
                return BottomBarButtonComponentKt.bottomBarButtonComponentRestartFirst(argument, composer, flags);
            case 19:
                return BottomBarButtonComponentKt.bottomBarButtonComponentRestartSecond(argument, composer, flags);
            case 20:
                return BottomBarButtonComponentKt.bottomBarButtonComponentRestartThird(argument, composer, flags);
            case 21:
                return ConversationBottomBarKt.conversationBottomBarRestartFirst(argument, composer, flags);
            case 22:
                return ConversationBottomBarKt.conversationBottomBarRestartSecond(argument, composer, flags);
            case 23:
                return GifGridKt.gifGridRestart(argument, composer, flags);
            case 24:
                return MessageComposerKt.messageComposerRestartFirst(argument, composer, flags);
            case 25:
                return MessageComposerKt.messageComposerRestartSecond(argument, composer, flags);
            case 26:
                return MessageComposerKt.messageComposerRestartThird(argument, composer, flags);
            case 27:
                return MessageComposerKt.messageComposerRestartFourth(argument, composer, flags);
            case 28:
                return PrivacyPolicyKt.privacyPolicyRestart(argument, composer, flags);
            // Id 29 is the last listed target. Any id outside 0 to 28, such as 30 or -1, also ends
            // here and calls soundWaveVisualizationRestart instead of failing.
            default:
                return SoundWaveVisualizationKt.soundWaveVisualizationRestart(argument, composer, flags);
        }
    }
}
