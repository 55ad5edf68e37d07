/*
 * Adapts two static methods of Reader4RetainBottomFragment to a Kotlin Function0. Kind 0 builds
 * the cover adapter, any other kind resolves the book id, and the method is called again on every
 * invoke.
 */
package com.calvotia.read.ui.reader.retain;

import kotlin.jvm.functions.Function0;

public final class RetainArgSupplier implements Function0 {
    public final int kind;
    public final Reader4RetainBottomFragment fragment;

    public RetainArgSupplier(Reader4RetainBottomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Reader4RetainBottomFragment.createCoverAdapter(this.fragment);
            default:
                return Reader4RetainBottomFragment.resolveBookId(this.fragment);
        }
    }
}
