/*
 * Fetches one page of unlocked-chapter records by building the call on a lazily created MeApi and
 * passing it with the callback to the inherited subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

public class UnlockChapterRecordsModel extends BaseModel implements UnlockChapterRecordsContract.IUnlockChapterRecordsModel {

    /**
     * Created on first use by getApi and kept for every later request from this instance.
     */
    private MeApi meApi;

    public static UnlockChapterRecordsModel newInstance() {
        return new UnlockChapterRecordsModel();
    }

    @Override
    public void getUnlockChapterRecords(int page, int size, ResultCallback resultCallback) {
        subscribe(getApi().getUnlockChapterRecords(page, size), resultCallback);
    }

    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }
}
