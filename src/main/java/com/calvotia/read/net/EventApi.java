package com.calvotia.read.net;

import com.calvotia.read.model.entity.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Web-to-app attribution (Web2AppReportManager): the events go where the current API posts them
 * (app.api.UserApi.postEvents); the web-to-app info path is the stand-in's own, as no version names one.
 */
public interface EventApi {

    @POST("api/v2/events")
    Observable<HttpResult<String>> reportEvents(@Body RequestBody body);

    @GET("api/v1/web2app")
    Observable<HttpResult<Object>> getWeb2AppInfo();
}
