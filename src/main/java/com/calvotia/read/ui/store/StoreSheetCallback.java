/*
 * Forwards its single argument to a static StoreBottomSheetFragment method picked by kind. Kind 0
 * casts it to View for openPromotionPage, kind 1 to UserInfoBean for onUserInfoChanged, and any
 * other kind to BackgroundBuilder for configureBackground. It returns whatever that method
 * returns. An argument of the wrong type throws ClassCastException.
 */
package com.calvotia.read.ui.store;

import android.view.View;

import com.calvotia.read.model.entity.UserInfoBean;

import background.BackgroundBuilder;
import kotlin.jvm.functions.Function1;

public final class StoreSheetCallback implements Function1 {
    public final int kind;
    public final StoreBottomSheetFragment fragment;

    public StoreSheetCallback(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.kind = i;
        this.fragment = storeBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return StoreBottomSheetFragment.openPromotionPage(this.fragment, (View) obj);
            case 1:
                return StoreBottomSheetFragment.onUserInfoChanged(this.fragment, (UserInfoBean) obj);
            default:
                return StoreBottomSheetFragment.configureBackground(this.fragment, (BackgroundBuilder) obj);
        }
    }
}
