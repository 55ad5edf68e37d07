/*
 * Kotlin one-argument function that routes its argument to a static method of the bottom-sheet
 * fragment, chosen by kind. Kind 0 passes it on as a UserInfoBean to onUserInfoUpdated; any other
 * kind passes it as a BackgroundBuilder to buildBackground.
 */
package com.calvotia.read.ui.book.pack;

import com.calvotia.read.model.entity.UserInfoBean;

import background.BackgroundBuilder;

import kotlin.jvm.functions.Function1;

public final class PackUnlockResultHandler implements Function1 {
    public final int kind;
    public final PackUnlockBottomSheetFragment fragment;

    public PackUnlockResultHandler(PackUnlockBottomSheetFragment packUnlockBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = packUnlockBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check to the type the chosen case expects, so the wrong
        // type throws ClassCastException. The result is whatever the fragment method returns.
        switch (this.kind) {
            case 0:
                return PackUnlockBottomSheetFragment.onUserInfoUpdated(this.fragment, (UserInfoBean) obj);
            default:
                return PackUnlockBottomSheetFragment.buildBackground(this.fragment, (BackgroundBuilder) obj);
        }
    }
}
