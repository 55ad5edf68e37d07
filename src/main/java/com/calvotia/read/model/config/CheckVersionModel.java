package com.calvotia.read.model.config;

import api.ApiFactory;
import api.MeApi;

import callback.ResponseCallback;

import rx.RxUtils;

public class CheckVersionModel extends RxUtils implements CheckVersionContract.ICheckVersionModel {

    private MeApi meApi;

    public static CheckVersionModel newInstance() {
        return new CheckVersionModel();
    }

    /**
     * Builds MeApi on the first call and reuses it; the response goes to callback via
     * RxUtils.subscribe.
     */
    public final void checkVersion(ResponseCallback callback) {
        if (meApi == null) {
            meApi = new ApiFactory().retrofit.create(MeApi.class);
        }
        RxUtils.subscribe(meApi.checkVersion(), callback);
    }
}
