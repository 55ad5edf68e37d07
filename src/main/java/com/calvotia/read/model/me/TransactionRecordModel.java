/*
 * Issues the account-history network requests. The three paged record lists and bonus activation
 * each build a call on one lazily created MeApi and hand it, with the caller's callback, to the
 * inherited subscribe, so results reach the caller only through that callback.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

public class TransactionRecordModel extends BaseModel implements TransactionRecordContract.ITransactionRecordModel {

    /**
     * Null until the first request; getApi fills it once, and every later call on this instance
     * reuses it.
     */
    private MeApi meApi;

    public static TransactionRecordModel newInstance() {
        return new TransactionRecordModel();
    }

    @Override
    public void getUnlockChapterRecord(int page, int size, ResultCallback resultCallback) {
        // page and size go to the API unchanged; no range check is made here.
        subscribe(getApi().getUnlockChapterRecord(page, size), resultCallback);
    }

    @Override
    public void getBonusTransactionRecord(int page, int size, ResultCallback resultCallback) {
        subscribe(getApi().getBonusTransactionRecord(page, size), resultCallback);
    }

    @Override
    public void getRechargeRecord(int page, int size, ResultCallback resultCallback) {
        subscribe(getApi().getRechargeRecord(page, size), resultCallback);
    }

    @Override
    public void activateBonus(String bonusId, ResultCallback resultCallback) {
        subscribe(getApi().activateBonus(bonusId), resultCallback);
    }

    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }
}
