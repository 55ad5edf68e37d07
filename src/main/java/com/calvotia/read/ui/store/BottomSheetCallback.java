/*
 * Routes a single argument to one of three static handlers on StoreBottomSheetFragment, chosen by
 * the variant fixed at construction, and passes the captured fragment as each handler's first
 * argument.
 */
package com.calvotia.read.ui.store;

import android.view.View;

import com.calvotia.read.model.entity.UserInfoBean;

import background.BackgroundBuilder;
import kotlin.jvm.functions.Function1;

public final class BottomSheetCallback implements Function1 {
    public final int variant;
    public final StoreBottomSheetFragment this$0;

    public BottomSheetCallback(StoreBottomSheetFragment storeBottomSheetFragment, int i) {
        this.variant = i;
        this.this$0 = storeBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant 0 casts the argument to View and 1 casts it to UserInfoBean; every other value
        // casts it to BackgroundBuilder, so an argument of the wrong type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return StoreBottomSheetFragment.openPromotionPage(this.this$0, (View) obj);
            case 1:
                return StoreBottomSheetFragment.onUserInfoChanged(this.this$0, (UserInfoBean) obj);
            default:
                return StoreBottomSheetFragment.configureBackground(this.this$0, (BackgroundBuilder) obj);
        }
    }
}
