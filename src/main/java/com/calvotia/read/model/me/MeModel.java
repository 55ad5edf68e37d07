/*
 * Fetches recommended novels through getNovelRecommend on a lazily created MeApi and relays the
 * result to the caller's callback via subscribe.
 */
package com.calvotia.read.model.me;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.MeApi;

/**
 * 我的页面
 */
public class MeModel extends BaseModel implements MeContract.IMeModel {
    private MeApi meApi;

    public static MeModel newInstance() {
        return new MeModel();
    }

    @Override
    public void getRecommendNovel(ResultCallback resultCallback) {
        subscribe(getApi().getNovelRecommend(),resultCallback);
    }

    /**
     * Creates the MeApi on the first request and keeps it for later ones.
     */
    private MeApi getApi() {
        if (meApi == null) {
            meApi = new HttpRequestManager().create(MeApi.class);
        }
        return meApi;
    }
}
