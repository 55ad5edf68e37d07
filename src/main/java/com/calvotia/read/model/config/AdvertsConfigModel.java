package com.calvotia.read.model.config;

import callback.EventCallback;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

public class AdvertsConfigModel extends BaseModel implements AdvertsConfigContract.IAdvertsConfigModel {

    private UserApi meApi;

    public final void fetchAdverts(final EventCallback callback) {
        // The API proxy is created on the first fetch and reused by later fetches on this
        // instance.
        if (meApi == null) {
            meApi = new ApiConfig().retrofit.create(UserApi.class);
        }

        subscribe(meApi.fetchAdvertsConfig(), callback);
    }

}
