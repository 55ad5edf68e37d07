/*
 * Adapts four static callbacks of Reader4RetainBottomFragment to one Kotlin Function1, picking one
 * by the kind fixed at construction. Kinds 0 and 1 unbox the argument as an Integer cover
 * position, and kind 2 and every other kind cast it to BackgroundBuilder. A wrong argument type
 * throws ClassCastException.
 */
package com.calvotia.read.ui.reader.retain;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class RetainArgFunction implements Function1 {
    public final int kind;
    public final Reader4RetainBottomFragment fragment;

    public RetainArgFunction(Reader4RetainBottomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Reader4RetainBottomFragment.scrollCoverTo(this.fragment, ((Integer) obj).intValue());
            case 1:
                return Reader4RetainBottomFragment.onCoverSelected(this.fragment, ((Integer) obj).intValue());
            case 2:
                return Reader4RetainBottomFragment.applyThemeTopBackground(this.fragment, (BackgroundBuilder) obj);
            default:
                return Reader4RetainBottomFragment.applyThemeBackground(this.fragment, (BackgroundBuilder) obj);
        }
    }
}
