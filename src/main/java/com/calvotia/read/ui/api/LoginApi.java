/*
 * Retrofit service with one POST call that sends a caller-built request body for a given social
 * type and emits the wrapped token result as an RxJava Observable.
 */
package com.calvotia.read.ui.api;

import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.TokenInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApi {

    /**
     * 三方鉴权登录
     */
    @POST("api/v1/socials/{social_type}/authorizations")
    Observable<HttpResult<TokenInfoBean>> authLogin(@Path("social_type") String social_type, @Body RequestBody requestBody);
}
