/*
 * Sends a third-party login to the server through LoginApi and hands the request, with the
 * caller's callback for the typed token result, to the inherited subscribe.
 */
package com.calvotia.read.model.login;

import app.api.ApiConfig;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;

import java.util.Map;

import remote.LoginApi;

public class LoginModel extends BaseModel implements LoginContract.ILoginContractModel {
    private LoginApi loginApi;

    /** Signs in on the server with the provider (social type) and its token info. */
    public void authLogin(String loginType, Map<String, Object> thirdPartyInfo, ResultCallback<HttpResult<TokenInfoBean>> callback) {
        // The provider info map becomes a JSON request body before the call is built.
        subscribe(getLoginApi().authLogin(loginType, parseRequestBodyByJson(thirdPartyInfo)), callback);
    }

    /**
     * Creates the LoginApi through ApiConfig on first use and returns that same instance
     * afterwards.
     */
    public final LoginApi getLoginApi() {
        if (loginApi == null) {
            loginApi = new ApiConfig().create(LoginApi.class);
        }
        return loginApi;
    }
}
