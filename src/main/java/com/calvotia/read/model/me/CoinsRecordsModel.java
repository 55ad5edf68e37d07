/*
 * Fetches one page of coin records through a lazily created MeApi and hands the call, together
 * with the caller's callback, to the inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

public class CoinsRecordsModel extends BaseModel implements CoinsRecordsContract.ICoinsRecordsRecordModel {
    private MeApi meApi;

    public static CoinsRecordsModel newInstance() {
        return new CoinsRecordsModel();
    }

    @Override
    public void getCoinsRecords(int page, int size, ResultCallback resultCallback) {
        subscribe(getApi().getCoinsRecords(page, size), resultCallback);
    }

    /**
     * Creates the MeApi on first use and returns the same cached instance on every later call.
     */
    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }
}
