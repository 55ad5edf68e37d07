package com.calvotia.read.model;

import com.calvotia.read.model.db.TokenInfoManager;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;
import com.calvotia.read.net.HttpRequestManager;
import com.calvotia.read.net.TokenApi;

/**
 * Declares no fields, so an instance carries no state.
 */
public class RefreshTokenModel {

    public static RefreshTokenModel newInstance() {
        return new RefreshTokenModel();
    }

    /**
     * Refreshes the token in the calling thread (TokenInterceptor's) and stores it; returns the new
     * authorization value, or null when no token came back.
     */
    public String getNewToken() {
        try {
            HttpResult<TokenInfoBean> result = new HttpRequestManager().create(TokenApi.class).refreshToken().execute().body();
            if (result != null && result.isSuccess() && result.getData() != null) {
                TokenInfoBean token = result.getData();
                TokenInfoManager.getInstance().setTokenInfo(token);
                return token.getToken_type() + " " + token.getAccess_token();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
