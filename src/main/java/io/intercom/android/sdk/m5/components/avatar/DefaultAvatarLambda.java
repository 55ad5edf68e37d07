/*
 * Holds a long and a k0_2 with an id and, when invoked with one argument, passes them with that
 * argument to one of two painter-state callbacks in AvatarIconKt$DefaultAvatar$1. Id 0 expects a
 * coil.compose f_2 input and calls the first callback; any other id expects a coil.compose e_2 and
 * calls the second. An input of the other type throws ClassCastException.
 */
package io.intercom.android.sdk.m5.components.avatar;

import androidx.compose.runtime.k0_2;

import coil.compose.f_2;

import kotlin.jvm.functions.Function1;

public final class DefaultAvatarLambda implements Function1 {
    public final k0_2 stateHolder;
    public final long packedValue;
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    public DefaultAvatarLambda(long packedValue, k0_2 stateHolder, int id) {
        this.switching_field = id;
        this.packedValue = packedValue;
        this.stateHolder = stateHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.switching_field) {
            case 0:
                f_2 painterState = (f_2) input;
                return AvatarIconKt$DefaultAvatar$1.painterStateCallbackFirst(this.packedValue, this.stateHolder, painterState);
            default:
                coil.compose.e_2 otherPainterState = (coil.compose.e_2) input;
                return AvatarIconKt$DefaultAvatar$1.painterStateCallbackSecond(this.packedValue, this.stateHolder, otherPainterState);
        }
    }
}
