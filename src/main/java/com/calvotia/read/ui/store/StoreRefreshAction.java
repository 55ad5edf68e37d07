/*
 * Refreshes the store's data when invoked. It refetches user info and reloads the product list for
 * the adapter's current content type. If the adapter holds a ReaderViewModel, it then fetches
 * store info and reloads the current chapter, in that order. Both kinds run the same steps, so the
 * kind does not change the behaviour.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.ui.reader.ReaderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoreRefreshAction implements Function0 {
    public final int kind;
    public final StoreAdapter store;

    public StoreRefreshAction(StoreAdapter productsDelegate, int i) {
        this.kind = i;
        this.store = productsDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserInfoManager.getInstance().fetchUserInfo(null);
                StoreAdapter productsDelegate = this.store;
                // The content type is read from the delegate each time this runs, not captured when
                // it is built.
                productsDelegate.storeViewModel.getProductList(productsDelegate.getContentTypeValue());
                // The field is read once into a local, so both null checks and both calls use the
                // same reference.
                ReaderViewModel readerViewModel = productsDelegate.readerViewModel;
                if (readerViewModel != null) {
                    readerViewModel.fetchStoreInfo();
                }
                if (readerViewModel != null) {
                    readerViewModel.reloadCurrentChapter();
                }
                return Unit.INSTANCE;
            // This branch repeats case 0 step for step. An edit to one branch must be copied to
            // the other, or the two kinds will start to behave differently.
            default:
                UserInfoManager.getInstance().fetchUserInfo(null);
                StoreAdapter productsDelegate2 = this.store;
                productsDelegate2.storeViewModel.getProductList(productsDelegate2.getContentTypeValue());
                ReaderViewModel readerViewModel2 = productsDelegate2.readerViewModel;
                if (readerViewModel2 != null) {
                    readerViewModel2.fetchStoreInfo();
                }
                if (readerViewModel2 != null) {
                    readerViewModel2.reloadCurrentChapter();
                }
                return Unit.INSTANCE;
        }
    }
}
