/*
 * On each user-info update from UserInfoManager, calls a8.i_2.b() and then, in the scope that
 * A0_2.a returns for the captured StoreViewModel, starts StoreViewModel$afterPurchase$1$1 with the
 * captured G0 through H_2.A.
 */
package com.calvotia.read.ui.store;

import androidx.lifecycle.A0_2;

import com.calvotia.read.model.db.UserInfoManager;

import kotlinx.coroutines.Q_2;
import kotlinx.coroutines.flow.G0;

public final class UserInfoChangeListener implements UserInfoManager.OnUserInfoListener {
    public final StoreViewModel $viewModel;
    public final G0 $premiumExpires;

    public UserInfoChangeListener(StoreViewModel storeViewModel, G0 g0) {
        this.$viewModel = storeViewModel;
        this.$premiumExpires = g0;
    }

    @Override // com.calvotia.read.model.db.UserInfoManager.OnUserInfoListener
    public final void onUserInfoUpdated() {
        a8.i_2.b();
        c1.a_2 scope = A0_2.a(this.$viewModel);
        oa.f_2 dispatcher = Q_2.a;
        kotlinx.coroutines.H_2.A(scope, kotlinx.coroutines.internal.p_2.a, null, new StoreViewModel$afterPurchase$1$1(this.$premiumExpires, null), 2);
    }
}
