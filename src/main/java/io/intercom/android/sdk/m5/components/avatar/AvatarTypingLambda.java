/*
 * Captures a u_2, a float, two int flag words and either an AvatarWrapper or a
 * CurrentlyTypingState, then forwards them, with the m_2 and Integer given to invoke, to one of
 * three functions. Ids 0 and 1 go to the two sized avatar functions in AvatarIconKt, and id 2 goes
 * to the typing indicator function. The shared content field is cast back to the type the chosen
 * branch needs, so the constructor used and the id must agree.
 */
package io.intercom.android.sdk.m5.components.avatar;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.u_2;

import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TypingIndicatorKt;

import kotlin.jvm.functions.Function2;

public final class AvatarTypingLambda implements Function2 {
    // Selects the function that invoke() forwards to.
    public final int switching_field;
    public final int changedFlags;
    public final float floatValue;
    public final int defaultFlags;
    public final u_2 modifier;
    // Holds an AvatarWrapper or a CurrentlyTypingState, depending on switching_field.
    public final Object content;

    /**
     * Always sets id 2, so the CurrentlyTypingState stored in content reaches the default branch,
     * which casts it back.
     */
    public AvatarTypingLambda(u_2 modifier, CurrentlyTypingState typingState, float floatValue, int changedFlags, int defaultFlags) {
        this.switching_field = 2;
        this.modifier = modifier;
        this.content = typingState;
        this.floatValue = floatValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.switching_field) {
            case 0: {
                AvatarWrapper avatarWrapper = (AvatarWrapper) this.content;
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                // The avatar functions take the wrapper first and the modifier second, while the
                // typing indicator function takes the modifier first.
                return AvatarIconKt.sizedAvatarRestartFirst(avatarWrapper, this.modifier, this.floatValue, this.changedFlags, this.defaultFlags, composer, flags);
            }
            case 1: {
                AvatarWrapper avatarWrapper = (AvatarWrapper) this.content;
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                return AvatarIconKt.sizedAvatarRestartSecond(avatarWrapper, this.modifier, this.floatValue, this.changedFlags, this.defaultFlags, composer, flags);
            }
            // Reached by id 2 and by any id other than 0 or 1. If the second constructor stored a
            // non-null AvatarWrapper in content, the cast here throws ClassCastException.
            default: {
                CurrentlyTypingState currentlyTypingState = (CurrentlyTypingState) this.content;
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                return TypingIndicatorKt.typingIndicatorRestart(this.modifier, currentlyTypingState, this.floatValue, this.changedFlags, this.defaultFlags, composer, flags);
            }
        }
    }

    /**
     * Callers pass id 0 or 1; the object keeps whatever id it is given, with no check.
     */
    public AvatarTypingLambda(AvatarWrapper avatarWrapper, u_2 modifier, float floatValue, int changedFlags, int defaultFlags, int id) {
        this.switching_field = id;
        this.content = avatarWrapper;
        this.modifier = modifier;
        this.floatValue = floatValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
