/*
 * Exposes a TokenRefreshApi built with ApiConfig on the first request and returned from the field
 * after that. The class sends no request itself.
 */
package com.calvotia.read.model.login;

import app.api.ApiConfig;
import com.calvotia.read.net.TokenRefreshApi;

import com.calvotia.common.model.BaseModel;

public class TouristsLoginModel extends BaseModel implements TouristsLoginContract.ITouristsLoginModel {
    private TokenRefreshApi tokenRefreshApi;

    public final TokenRefreshApi getTokenRefreshApi() {
        if (tokenRefreshApi == null) {
            tokenRefreshApi = new ApiConfig().create(TokenRefreshApi.class);
        }
        return tokenRefreshApi;
    }
}
