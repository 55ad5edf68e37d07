/*
 * Captures the arguments for either an avatar triangle group (id 0) or a home header backdrop (id
 * 1) and re-runs the chosen composable when invoked with a Composer and an integer. Each
 * constructor fixes its own id. The two branches reuse the same fields for unrelated types, so the
 * field names only describe the id 0 case.
 */
package io.intercom.android.sdk.m5.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.C0_2;

import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderBackdropKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaAvatarBackdrop implements Function2 {
    // Selects which composable this instance recomposes
    public final int classId;
    /**
     * For id 1 this float is passed as the backdrop's first argument rather than as a border
     * width.
     */
    public final float $borderWidth;
    public final Object $borderedColor;
    public final Object $facesContentColor;
    public final int $$default;
    public final int $$changed;
    public final Object $modifier;

    /**
     * Id 0 constructor: the list goes into $facesContentColor and the modifier into $modifier,
     * which is exactly where case 0 reads them.
     */
    public ComposeLambdaAvatarBackdrop(List list, Modifier modifier, C0_2 borderedColor, float f, int i, int i2) {
        this.classId = 0;
        this.$facesContentColor = list;
        this.$modifier = modifier;
        this.$borderedColor = borderedColor;
        this.$borderWidth = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return AvatarTriangleGroupKt.recomposeAvatarTriangleGroup((List) this.$facesContentColor, (Modifier) this.$modifier, (C0_2) this.$borderedColor, this.$borderWidth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                // Here $facesContentColor and $modifier both hold HeaderBackdropStyle values and
                // $borderedColor holds a Function0. This layout is only produced by the id 1
                // constructor.
                return HomeHeaderBackdropKt.recomposeHomeHeaderBackdrop(this.$borderWidth, (HomeUiState.Content.ContentHeader.HeaderBackdropStyle) this.$facesContentColor, (HomeUiState.Content.ContentHeader.HeaderBackdropStyle) this.$modifier, (Function0) this.$borderedColor, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Id 1 constructor: the two styles and the callback are stored in fields named for id 0, and
     * case 1 relies on that placement.
     */
    public ComposeLambdaAvatarBackdrop(float f, HomeUiState.Content.ContentHeader.HeaderBackdropStyle headerBackdropStyle, HomeUiState.Content.ContentHeader.HeaderBackdropStyle headerBackdropStyle2, Function0 function0, int i, int i2) {
        this.classId = 1;
        this.$borderWidth = f;
        this.$facesContentColor = headerBackdropStyle;
        this.$modifier = headerBackdropStyle2;
        this.$borderedColor = function0;
        this.$$changed = i;
        this.$$default = i2;
    }
}
