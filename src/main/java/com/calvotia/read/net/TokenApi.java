package com.calvotia.read.net;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * token相关的接口
 */
public interface TokenApi {


    /**
     * 刷新token
     */
    @POST("api/v1/authorizations/refresh")
    Call<HttpResult<TokenInfoBean>> refreshToken();
}
