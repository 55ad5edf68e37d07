/*
 * Process-wide holder of one shared OkHttpClient, Retrofit and HttpCommonInterceptor.
 * RetrofitServiceManager fills these on its first construction, and later instances reuse them
 * instead of building new clients.
 */
package com.calvotia.common.http;

import com.calvotia.common.http.interceptor.HttpCommonInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * @description: HttpManager的实例类，持有成员变量OkHttpClient，Retrofit
 */

public final class HttpManager {

    private static volatile HttpManager instance;
    private HttpCommonInterceptor httpCommonInterceptor;

    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    /**
     * Double-checked locking: the volatile field lets threads see a fully built instance, and the
     * second null check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.mOkHttpClient = okHttpClient;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public HttpCommonInterceptor getHttpCommonInterceptor() {
        return httpCommonInterceptor;
    }

    public void setHttpCommonInterceptor(HttpCommonInterceptor httpCommonInterceptor) {
        this.httpCommonInterceptor = httpCommonInterceptor;
    }

}
