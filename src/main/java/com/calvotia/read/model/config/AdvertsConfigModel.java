/*
 * Fetches the advert configuration over the network, passing the request to the BaseModel
 * subscribe helper, which reports the outcome to the given callback.
 */
package com.calvotia.read.model.config;

import com.calvotia.common.http.callback.ResultCallback;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

public class AdvertsConfigModel extends BaseModel implements AdvertsConfigContract.IAdvertsConfigModel {

    private UserApi meApi;

    public final void fetchAdverts(final ResultCallback callback) {
        // The API client is built on the first fetch and reused by later fetches on the same
        // instance.
        if (meApi == null) {
            meApi = new ApiConfig().create(UserApi.class);
        }

        subscribe(meApi.fetchAdvertsConfig(), callback);
    }

}
