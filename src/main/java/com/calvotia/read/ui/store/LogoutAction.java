/*
 * Refresh step bound to a StoreAdapter. It asks UserInfoManager to fetch user info and
 * reinitialises the store view model for the adapter's content type. When a reader view model is
 * attached, it also refetches store info and then reloads the current chapter.
 */
package com.calvotia.read.ui.store;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.ui.reader.ReaderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LogoutAction implements Function0 {
    public final int variant;
    public final StoreAdapter holder;

    public LogoutAction(StoreAdapter storeAdapter, int i) {
        this.variant = i;
        this.holder = storeAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches run the same sequence, so the variant does not change the outcome.
        switch (this.variant) {
            case 0: {
                UserInfoManager.getInstance().fetchUserInfo(null);
                StoreAdapter storeAdapter = this.holder;
                storeAdapter.storeViewModel.initData(storeAdapter.getContentTypeValue());
                // The reader view model is read once into a local and null-checked before each
                // use, so an adapter without one still refreshes user info and store data.
                ReaderViewModel readerViewModel = storeAdapter.readerViewModel;
                if (readerViewModel != null) {
                    readerViewModel.fetchStoreInfo();
                }
                // The chapter reload runs only after fetchStoreInfo has been called on the same
                // reader view model.
                if (readerViewModel != null) {
                    readerViewModel.reloadCurrentChapter();
                }
                return Unit.INSTANCE;
            }
            default: {
                UserInfoManager.getInstance().fetchUserInfo(null);
                StoreAdapter storeAdapter = this.holder;
                storeAdapter.storeViewModel.initData(storeAdapter.getContentTypeValue());
                ReaderViewModel readerViewModel = storeAdapter.readerViewModel;
                if (readerViewModel != null) {
                    readerViewModel.fetchStoreInfo();
                }
                if (readerViewModel != null) {
                    readerViewModel.reloadCurrentChapter();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
