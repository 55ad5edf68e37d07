/*
 * On its first construction, builds one OkHttpClient and one Retrofit and stores them in
 * HttpManager; later constructions take them from there, so all instances share one client.
 * Subclasses supply the base URL, the common headers and an optional token interceptor through the
 * protected hooks, which the constructor calls. Because only the first construction builds
 * anything, only the first instance's hooks take effect. create then turns a Retrofit service
 * interface into an implementation backed by the shared client.
 */
package com.calvotia.common.http;

import com.calvotia.common.http.interceptor.CurlLoggerInterceptor;
import com.calvotia.common.http.interceptor.HttpCommonInterceptor;
import com.calvotia.common.http.ssl.SniSSLSocketFactory;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description: 重点：RetrofitServiceManager
 */

public class RetrofitServiceManager {

    /**
     * Static and public, so each construction overwrites it with the client held in HttpManager.
     */
    public static volatile OkHttpClient mOkHttpClient;
    private final Retrofit mRetrofit;

    /**
     * These values are applied in seconds: 500 s to connect, 200 s per read and 100 s per write.
     */
    private static final int READ_TIMEOUT = 200;
    private static final int WRITE_TIMEOUT = 100;
    private static final int CONNECTION_TIMEOUT = 500;

    public RetrofitServiceManager() {
        // 添加公共请求头
        if (HttpManager.getInstance().getOkHttpClient() == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            Map<String, String> commonParams = getCommonHeadParams();
            HttpCommonInterceptor httpCommonInterceptor = new HttpCommonInterceptor(commonParams);

            builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

            builder.sslSocketFactory(SniSSLSocketFactory.createSSLSocketFactory(), SniSSLSocketFactory.getTrustManagerFactory());

            // Interceptors run in the order they are added: common headers and signature first,
            // then the optional token interceptor, then the curl logger, so the logger sees the
            // fully built request.
            builder.addInterceptor(httpCommonInterceptor);
            Interceptor tokenInterceptor = getTokenInterceptor();
            if (tokenInterceptor != null) {
                builder.addInterceptor(tokenInterceptor);
            }
            builder.addInterceptor(new CurlLoggerInterceptor());

            mOkHttpClient = builder.build();
            HttpManager.getInstance().setOkHttpClient(mOkHttpClient);
            HttpManager.getInstance().setHttpCommonInterceptor(httpCommonInterceptor);
        } else {
            mOkHttpClient = HttpManager.getInstance().getOkHttpClient();
        }

        // 重点！！！！！！初始化Retrofit，并添加添加Gson转换器 ；添加Rx适配器
        if (HttpManager.getInstance().getRetrofit() == null) {
            String host = getBaseUrl();

            // Retrofit consults call adapter factories in the order they are added, so RxJava2
            // return types are matched before FlowCallAdapterFactory is tried.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(host == null ? "" : host)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(new FlowCallAdapterFactory())
                    .client(mOkHttpClient)
                    .build();
            HttpManager.getInstance().setRetrofit(mRetrofit);
        } else {
            mRetrofit = HttpManager.getInstance().getRetrofit();
        }
    }

    /**
     * Returns a Retrofit-generated implementation of the service interface whose calls go through
     * the shared client and its interceptors.
     */
    public <T> T create(final Class<T> service) {
        return mRetrofit.create(service);
    }

    /**
     * These hooks return null unless a subclass overrides them. A null header map leaves request
     * headers unchanged by HttpCommonInterceptor, and a null token interceptor is simply not
     * added.
     */
    protected String getBaseUrl() {
        return null;
    }

    protected Map<String, String> getCommonHeadParams() {
        return null;
    }

    protected Interceptor getTokenInterceptor() {
        return null;
    }

    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;
    }

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) {
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

}
