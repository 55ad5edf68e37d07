/*
 * Declares the guest login, token refresh and user-extras endpoints, and the first two decode a
 * TokenInfoBean.
 */
package com.calvotia.read.net;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * userLogin posts to the same refresh path as TokenApi.refreshToken but returns an Observable
 * instead of a Retrofit Call.
 */
public interface TokenRefreshApi {

    /**
     * 游客登录
     */
    @POST("api/v1/authorizations/guest")
    Observable<HttpResult<TokenInfoBean>> touristsLogin(@Body RequestBody body);


    /**
     * 用户登录
     */
    @POST("api/v1/authorizations/refresh")
    Observable<HttpResult<TokenInfoBean>> userLogin();


    /**
     * 上报用户额外信息
     */
    @POST("api/v2/user/extras")
    Observable<HttpResult<String>> extras(@Body RequestBody body);
}
