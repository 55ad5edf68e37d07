package com.calvotia.read.model.login;

import api.ApiFactory;
import api.TokenRefreshApi;

import rx.RxUtils;

public class TouristsLoginModel extends RxUtils implements TouristsLoginContract.ITouristsLoginModel {
    private TokenRefreshApi tokenRefreshApi;

    /**
     * Creates TokenRefreshApi on the first call and returns that same instance afterward.
     */
    public final TokenRefreshApi getTokenRefreshApi() {
        if (tokenRefreshApi == null) {
            tokenRefreshApi = new ApiFactory().retrofit.create(TokenRefreshApi.class);
        }
        return tokenRefreshApi;
    }
}
