/*
 * Captures the arguments for one of two AvatarIconKt avatar functions and replays them each time
 * the object is invoked with an m_2 and an Integer. The constructor used fixes the target: the one
 * that takes AvatarWrapper first selects shapedAvatarRestartFirst, and the one that takes u_2
 * first selects shapedAvatarRestartSecond. All captured fields are final, so every call forwards
 * the same values and only the two invoke arguments vary.
 */
package io.intercom.android.sdk.m5.components.avatar;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.C0_2;
import androidx.compose.ui.graphics.E_2;
import androidx.compose.ui.u_2;

import kotlin.jvm.functions.Function2;

public final class AvatarIconLambda implements Function2 {
    // Selects the function that invoke() forwards to.
    public final int switching_field;
    public final u_2 modifier;
    public final AvatarWrapper avatarWrapper;
    public final C0_2 shape;
    public final boolean flag;
    public final long packedValue;
    public final E_2 graphicsValue;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets switching_field to 0. The static type of the first argument decides between the two
     * constructors, so swapping the first two arguments changes which function runs.
     */
    public AvatarIconLambda(AvatarWrapper avatarWrapper, u_2 modifier, C0_2 shape, boolean flag, long packedValue, E_2 graphicsValue, int changedFlags, int defaultFlags) {
        this.switching_field = 0;
        this.avatarWrapper = avatarWrapper;
        this.modifier = modifier;
        this.shape = shape;
        this.flag = flag;
        this.packedValue = packedValue;
        this.graphicsValue = graphicsValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.switching_field) {
            case 0: {
                // The casts throw ClassCastException if the first argument is not an m_2 or the
                // second is not an Integer, and a null second argument throws NullPointerException
                // on unboxing.
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                // The target receives modifier before avatarWrapper, whatever order the
                // constructor took them in.
                return AvatarIconKt.shapedAvatarRestartFirst(this.modifier, this.avatarWrapper, this.shape, this.flag, this.packedValue, this.graphicsValue, this.changedFlags, this.defaultFlags, composer, flags);
            }
            default: {
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                return AvatarIconKt.shapedAvatarRestartSecond(this.modifier, this.avatarWrapper, this.shape, this.flag, this.packedValue, this.graphicsValue, this.changedFlags, this.defaultFlags, composer, flags);
            }
        }
    }

    /**
     * Sets switching_field to 1, so invoke takes the default branch.
     */
    public AvatarIconLambda(u_2 modifier, AvatarWrapper avatarWrapper, C0_2 shape, boolean flag, long packedValue, E_2 graphicsValue, int changedFlags, int defaultFlags) {
        this.switching_field = 1;
        this.modifier = modifier;
        this.avatarWrapper = avatarWrapper;
        this.shape = shape;
        this.flag = flag;
        this.packedValue = packedValue;
        this.graphicsValue = graphicsValue;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
