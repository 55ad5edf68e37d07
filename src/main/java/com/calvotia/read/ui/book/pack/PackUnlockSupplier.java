/*
 * Kotlin no-argument function that returns a value from the bottom-sheet fragment, chosen by kind.
 * Kind 0 returns provideLazyValue(fragment), and any other kind returns
 * provideLazyFallback(fragment). Each call runs the static method again; nothing is cached here.
 */
package com.calvotia.read.ui.book.pack;

import kotlin.jvm.functions.Function0;

public final class PackUnlockSupplier implements Function0 {
    public final int kind;
    public final PackUnlockBottomSheetFragment fragment;

    public PackUnlockSupplier(PackUnlockBottomSheetFragment packUnlockBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = packUnlockBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PackUnlockBottomSheetFragment.provideLazyValue(this.fragment);
            default:
                return PackUnlockBottomSheetFragment.provideLazyFallback(this.fragment);
        }
    }
}
